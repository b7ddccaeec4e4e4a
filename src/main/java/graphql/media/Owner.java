package graphql.media;

import json.JsonName;

/**
 * The account that owns a ShortcodeMedia. Every field is boxed or an Object, so any of them can be
 * null. The class has no accessors.
 */
public final class Owner {

    @JsonName("is_unpublished")
    private Boolean isUnpublished;

    @JsonName("requested_by_viewer")
    private Boolean requestedByViewer;

    @JsonName("pass_tiering_recommendation")
    private Boolean passTieringRecommendation;

    @JsonName("edge_owner_to_timeline_media")
    private TimelineMediaCount edgeOwnerToTimelineMedia;

    @JsonName("edge_followed_by")
    private FollowedByCount edgeFollowedBy;

    @JsonName("blocked_by_viewer")
    private Boolean blockedByViewer;

    /**
     * Unlike the other viewer flags, this value is kept as an untyped Object rather than a
     * Boolean.
     */
    @JsonName("restricted_by_viewer")
    private Object restrictedByViewer;

    @JsonName("followed_by_viewer")
    private Boolean followedByViewer;

    @JsonName("full_name")
    private String fullName;

    @JsonName("has_blocked_viewer")
    private Boolean hasBlockedViewer;

    @JsonName("is_embeds_disabled")
    private Boolean isEmbedsDisabled;

    @JsonName("is_private")
    private Boolean isPrivate;

    @JsonName("is_verified")
    private Boolean isVerified;

    @JsonName("profile_pic_url")
    private String profilePicUrl;

    @JsonName("username")
    private String username;

    @JsonName("id")
    private String id;
}
