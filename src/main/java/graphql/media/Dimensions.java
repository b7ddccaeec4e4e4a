package graphql.media;

import json.JsonName;

/**
 * Height and width are boxed, so either can be null instead of zero.
 */
public final class Dimensions {
    @JsonName("height")
    private Integer height;

    @JsonName("width")
    private Integer width;
}
