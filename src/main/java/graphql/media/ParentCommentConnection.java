package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * The count, the paging cursor and the untyped edges are mapped side by side.
 */
public final class ParentCommentConnection {
    @JsonName("count")
    private Integer count;

    @JsonName("page_info")
    private PageInfo pageInfo;

    @JsonName("edges")
    private List<Object> edges = null;
}
