package app.status;

/**
 * Hands a status cell's save, share, repost and check taps to its page fragment.
 */
public final class StatusImagesFragment$SelectionListener implements SelectionListenerBase {
    public final StatusImagesFragment fragment;

    public StatusImagesFragment$SelectionListener(StatusImagesFragment fragment) {
        this.fragment = fragment;
    }
}
