package app.twitter;

/**
 * One media file of a post in the Twitter download service's reply.
 */
public final class MediaItem {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
