package app.instagram;

/**
 * Native ad load errors are ignored, and nothing in the view changes.
 */
public final class ShareChatAdLoadListener extends w4.c_2 {
    @Override
    public final void c(w4.j_2 error) {
        error.toString();
    }
}
