package graphql.media;

import json.JsonName;

public final class SharingFrictionInfo {
    @JsonName("should_have_sharing_friction")
    private Boolean shouldHaveSharingFriction;

    /**
     * Kept as an Object, so the JSON type of this value is not fixed here.
     */
    @JsonName("bloks_app_url")
    private Object bloksAppUrl;
}
