package graphql.media;

import json.JsonName;

public final class ShortcodeMediaContainer {

    @JsonName("shortcode_media")
    private ShortcodeMedia shortcodeMedia;

    /**
     * Returns null when the shortcode_media value was absent or null.
     */
    public final ShortcodeMedia getShortcodeMedia() {
        return shortcodeMedia;
    }
}
