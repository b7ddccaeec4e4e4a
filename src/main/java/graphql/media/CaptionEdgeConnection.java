/*
 * Gson model of a caption connection that holds only an untyped edges list.
 */
package graphql.media;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class CaptionEdgeConnection {

  @SerializedName("edges")
  private List<Object> edges = null;
}
