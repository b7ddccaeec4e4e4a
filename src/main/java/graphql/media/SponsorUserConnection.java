/*
 * Gson model of sponsor users that keeps only an untyped list of edges.
 */
package graphql.media;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SponsorUserConnection {

    @SerializedName("edges")
    private List<Object> edges = null;
}
