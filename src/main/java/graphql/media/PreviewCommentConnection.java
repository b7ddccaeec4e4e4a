/*
 * Gson model of preview comments, with a count and an untyped edges list.
 */
package graphql.media;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class PreviewCommentConnection {
    @SerializedName("count")
    private Integer count;

    @SerializedName("edges")
    private List<Object> edges = null;
}
