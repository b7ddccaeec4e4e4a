package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * The related media edges are untyped Objects, and the list is null until filled.
 */
public final class RelatedMediaConnection {

    @JsonName("edges")
    private List<Object> edges = null;
}
