package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * Caption edges are kept untyped, and the list starts null rather than empty.
 */
public final class CaptionEdgeConnection {

  @JsonName("edges")
  private List<Object> edges = null;
}
