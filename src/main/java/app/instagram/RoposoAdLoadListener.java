package app.instagram;

/**
 * Native ad load failures are ignored; the view is not changed.
 */
public final class RoposoAdLoadListener extends w4.c_2 {
    @Override
    public final void c(w4.j_2 error) {
        error.toString();
    }
}
