package app.model;

/**
 * A video found for a post: the address of its media file.
 */
public final class VideoInfo {
    public final String url;

    public VideoInfo(String url) {
        this.url = url;
    }
}
