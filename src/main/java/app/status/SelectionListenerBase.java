package app.status;

/**
 * What a status cell's buttons reach: the page fragment (StatusImagesFragment.SelectionListener).
 */
public interface SelectionListenerBase {
}
