package graphql.media;

import json.JsonName;

/**
 * Wraps the single count held under Owner's edge_followed_by key.
 */
public final class FollowedByCount {
    @JsonName("count")
    private Integer count;
}
