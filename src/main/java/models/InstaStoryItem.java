package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One story of a user (full_detail_info): media type 1 is an image, 2 a video.
 */
public final class InstaStoryItem {
    @SerializedName("media_type")
    private int mediaType;

    @SerializedName("image_versions2")
    private ImageVersions imageVersions;

    @SerializedName("video_versions")
    private List<MediaUrl> videoVersions;

    public int getMediaType() {
        return mediaType;
    }

    public ImageVersions getImageVersions() {
        return imageVersions;
    }

    public List<MediaUrl> getVideoVersions() {
        return videoVersions;
    }

    public static final class ImageVersions {
        @SerializedName("candidates")
        private List<MediaUrl> candidates;

        public List<MediaUrl> getCandidates() {
            return candidates;
        }
    }

    /** An image candidate or a video version: the file's address. */
    public static final class MediaUrl {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
