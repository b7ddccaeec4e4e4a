/*
 * Gson model of pagination state: the end cursor and whether another page follows.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class PageInfo {
    @SerializedName("end_cursor")
    private String endCursor;

    @SerializedName("has_next_page")
    private Boolean hasNextPage;
}
