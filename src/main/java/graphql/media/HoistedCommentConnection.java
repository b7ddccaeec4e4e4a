package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * The hoisted comment edges list stays null unless the JSON sets it.
 */
public final class HoistedCommentConnection {

  @JsonName("edges")
  private List<Object> edges = null;
}
