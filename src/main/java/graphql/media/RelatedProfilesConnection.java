package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * The related profile edges are untyped Objects, and the list is null until filled.
 */
public final class RelatedProfilesConnection {

    @JsonName("edges")
    private List<Object> edges = null;
}
