/*
 * Gson model wrapping a single follower count read from the count key.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class FollowedByCount {
    @SerializedName("count")
    private Integer count;
}
