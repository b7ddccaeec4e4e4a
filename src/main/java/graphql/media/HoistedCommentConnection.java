/*
 * Gson model of hoisted comments that keeps only an untyped list of edges.
 */
package graphql.media;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class HoistedCommentConnection {

  @SerializedName("edges")
  private List<Object> edges = null;
}
