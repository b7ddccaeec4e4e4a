package graphql.media;

import json.JsonName;

public final class DashInfo {
    @JsonName("is_dash_eligible")
    private Boolean isDashEligible;

    @JsonName("number_of_qualities")
    private Integer numberOfQualities;

    /**
     * The manifest is kept as an untyped Object, so its structure is not mapped here.
     */
    @JsonName("video_dash_manifest")
    private Object videoDashManifest;
}
