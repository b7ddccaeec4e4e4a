package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * The tagged user edges list is null until the JSON mapping fills it.
 */
public final class TaggedUserConnection {

    @JsonName("edges")
    private List<Object> edges = null;
}
