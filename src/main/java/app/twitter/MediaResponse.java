package app.twitter;

import java.util.List;

/**
 * The Twitter download service's reply, read by Gson: the media of the post.
 */
public final class MediaResponse {
    private List<MediaItem> items;

    public List<MediaItem> getItems() {
        return items;
    }
}
