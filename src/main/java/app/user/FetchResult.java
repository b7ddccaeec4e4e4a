package app.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.InstaStoryUser;

/**
 * The story tray (reels_tray), read by Gson: one entry per user with stories.
 */
public final class FetchResult {
    @SerializedName("tray")
    private ArrayList<InstaStoryUser> users;

    public ArrayList<InstaStoryUser> getUsers() {
        return users;
    }
}
