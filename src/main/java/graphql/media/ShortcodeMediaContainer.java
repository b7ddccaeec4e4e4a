/*
 * Gson wrapper for the shortcode_media key, and its getter returns null when that key is absent.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class ShortcodeMediaContainer {

    @SerializedName("shortcode_media")
    private ShortcodeMedia shortcodeMedia;

    public final ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }
}
