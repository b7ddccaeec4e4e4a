package app.instagram;

import com.google.gson.annotations.SerializedName;

/**
 * The user lookup of a story link, read by Gson: the user's id.
 */
public final class MediaInfoResponse {
    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }

    public static final class User {
        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }
    }
}
