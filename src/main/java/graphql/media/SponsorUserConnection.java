package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * The sponsor user edges are untyped, and the list starts null rather than empty.
 */
public final class SponsorUserConnection {

    @JsonName("edges")
    private List<Object> edges = null;
}
