package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * The count is stored apart from edges, and edge items stay untyped Objects.
 */
public final class PreviewLikeConnection {
    @JsonName("count")
    private Integer count;

    @JsonName("edges")
    private List<Object> edges = null;
}
