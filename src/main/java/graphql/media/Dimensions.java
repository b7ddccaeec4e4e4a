/*
 * Gson model of a media item's height and width, as nullable Integers.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class Dimensions {
    @SerializedName("height")
    private Integer height;

    @SerializedName("width")
    private Integer width;
}
