/*
 * Gson model of DASH playback details: eligibility, quality count, and a manifest kept as an
 * untyped Object.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class DashInfo {
    @SerializedName("is_dash_eligible")
    private Boolean isDashEligible;

    @SerializedName("number_of_qualities")
    private Integer numberOfQualities;

    @SerializedName("video_dash_manifest")
    private Object videoDashManifest;
}
