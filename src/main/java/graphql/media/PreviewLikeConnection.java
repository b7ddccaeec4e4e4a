/*
 * Gson model of preview likes, with a count and an untyped edges list.
 */
package graphql.media;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class PreviewLikeConnection {
    @SerializedName("count")
    private Integer count;

    @SerializedName("edges")
    private List<Object> edges = null;
}
