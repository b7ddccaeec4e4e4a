/*
 * Gson model of one story tray entry; its nested User maps "pk" to a long id, along with the
 * username and the profile picture address.
 */
package models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the story tray (reels_tray): the user whose stories it holds.
 */
public final class InstaStoryUser {
    /**
     * Gson leaves this field null when the entry's JSON has no "user" key.
     */
    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }

    public static final class User {
        @SerializedName("pk")
        private long id;

        @SerializedName("username")
        private String username;

        @SerializedName("profile_pic_url")
        private String profilePicUrl;

        public long getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getProfilePicUrl() {
            return profilePicUrl;
        }
    }
}
