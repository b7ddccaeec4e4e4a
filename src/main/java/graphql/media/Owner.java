/*
 * Gson model of the account that owns a media item, mapping snake_case JSON keys to camelCase
 * fields. It holds identity and profile fields and flags for the viewer's relationship, such as
 * blocked, followed or requested. Timeline media and follower counts nest through
 * TimelineMediaCount and FollowedByCount. Boxed types let a missing key stay null rather than
 * becoming false or 0.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class Owner {

    @SerializedName("is_unpublished")
    private Boolean isUnpublished;

    @SerializedName("requested_by_viewer")
    private Boolean requestedByViewer;

    @SerializedName("pass_tiering_recommendation")
    private Boolean passTieringRecommendation;

    @SerializedName("edge_owner_to_timeline_media")
    private TimelineMediaCount edgeOwnerToTimelineMedia;

    @SerializedName("edge_followed_by")
    private FollowedByCount edgeFollowedBy;

    @SerializedName("blocked_by_viewer")
    private Boolean blockedByViewer;

    @SerializedName("restricted_by_viewer")
    private Object restrictedByViewer;

    @SerializedName("followed_by_viewer")
    private Boolean followedByViewer;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("has_blocked_viewer")
    private Boolean hasBlockedViewer;

    @SerializedName("is_embeds_disabled")
    private Boolean isEmbedsDisabled;

    @SerializedName("is_private")
    private Boolean isPrivate;

    @SerializedName("is_verified")
    private Boolean isVerified;

    @SerializedName("profile_pic_url")
    private String profilePicUrl;

    @SerializedName("username")
    private String username;

    @SerializedName("id")
    private String id;
}
