/*
 * Gson model wrapping a single timeline media count read from the count key.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class TimelineMediaCount {

    @SerializedName("count")
    private Integer count;
}
