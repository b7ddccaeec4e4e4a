package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * The edges list starts as null, not empty, so edges with no JSON value read as null.
 */
public final class PreviewCommentConnection {
    @JsonName("count")
    private Integer count;

    @JsonName("edges")
    private List<Object> edges = null;
}
