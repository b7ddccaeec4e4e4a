package graphql.media;

import json.JsonName;

/**
 * Wraps the single count held under Owner's edge_owner_to_timeline_media key.
 */
public final class TimelineMediaCount {

    @JsonName("count")
    private Integer count;
}
