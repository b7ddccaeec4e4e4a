package app.instagram;

import com.google.gson.annotations.SerializedName;

import graphql.media.ShortcodeMediaContainer;

/**
 * A post read by its shortcode, read by Gson: the graphql object around shortcode_media.
 */
public final class PageResponse {
    @SerializedName("graphql")
    private ShortcodeMediaContainer graphql;

    public ShortcodeMediaContainer getGraphql() {
        return graphql;
    }
}
