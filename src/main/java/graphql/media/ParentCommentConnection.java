/*
 * Gson model of top-level comments: a total count, paging state through PageInfo, and untyped
 * edges.
 */
package graphql.media;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ParentCommentConnection {
    @SerializedName("count")
    private Integer count;

    @SerializedName("page_info")
    private PageInfo pageInfo;

    @SerializedName("edges")
    private List<Object> edges = null;
}
