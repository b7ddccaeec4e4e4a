/*
 * Gson model of sharing friction: a boolean flag and a URL field kept as an untyped Object.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class SharingFrictionInfo {
    @SerializedName("should_have_sharing_friction")
    private Boolean shouldHaveSharingFriction;

    @SerializedName("bloks_app_url")
    private Object bloksAppUrl;
}
