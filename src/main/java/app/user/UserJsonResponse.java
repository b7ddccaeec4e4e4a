/*
 * Gson maps reel_feed to Reel and its items to the story list.
 */
package app.user;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import models.InstaStoryItem;

/**
 * A user's stories (full_detail_info), read by Gson.
 */
public final class UserJsonResponse {
    @SerializedName("reel_feed")
    private Reel data;

    /**
     * Null when the JSON has no reel_feed; callers must check before calling getItems.
     */
    public Reel getData() {
        return data;
    }

    public static final class Reel {
        @SerializedName("items")
        private ArrayList<InstaStoryItem> items;

        /**
         * Null when reel_feed has no items key.
         */
        public ArrayList<InstaStoryItem> getItems() {
            return items;
        }
    }
}
