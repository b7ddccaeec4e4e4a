/*
 * Gson model of tagged users that keeps only an untyped list of edges.
 */
package graphql.media;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class TaggedUserConnection {

    @SerializedName("edges")
    private List<Object> edges = null;
}
