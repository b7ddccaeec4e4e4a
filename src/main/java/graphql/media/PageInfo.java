package graphql.media;

import json.JsonName;

/**
 * Paging state for parent comments. Both fields can be null when they are absent.
 */
public final class PageInfo {
    @JsonName("end_cursor")
    private String endCursor;

    @JsonName("has_next_page")
    private Boolean hasNextPage;
}
