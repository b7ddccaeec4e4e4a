package graphql.media;

import java.util.List;
import json.JsonName;

/**
 * Post data read from a shortcode_media object. Most fields are written only by JSON mapping and
 * have no accessor. The annotation silences the resulting unused-field warnings.
 */
@SuppressWarnings("unused")
public final class ShortcodeMedia {
    /**
     * Holds the GraphQL __typename, the name of the object's GraphQL type.
     */
    @JsonName("__typename")
    private String typeName;

    @JsonName("id")
    private String id;

    @JsonName("shortcode")
    private String shortcode;

    @JsonName("dimensions")
    private Dimensions dimensions;

    @JsonName("display_url")
    private String displayUrl;

    @JsonName("display_resources")
    private List<Object> displayResources = null;

    @JsonName("gating_info")
    private Object gatingInfo;

    @JsonName("fact_check_overall_rating")
    private Object factCheckOverallRating;

    @JsonName("fact_check_information")
    private Object factCheckInformation;

    @JsonName("sensitivity_friction_info")
    private Object sensitivityFrictionInfo;

    @JsonName("sharing_friction_info")
    private SharingFrictionInfo sharingFrictionInfo;

    @JsonName("media_overlay_info")
    private Object mediaOverlayInfo;

    @JsonName("media_preview")
    private String mediaPreview;

    @JsonName("owner")
    private Owner owner;

    @JsonName("is_video")
    private Boolean isVideo;

    @JsonName("has_ranked_comments")
    private Boolean hasRankedComments;

    @JsonName("like_and_view_counts_disabled")
    private Boolean likeAndViewCountsDisabled;

    @JsonName("edge_media_to_parent_comment")
    private ParentCommentConnection edgeMediaToParentComment;

    @JsonName("edge_media_to_hoisted_comment")
    private HoistedCommentConnection edgeMediaToHoistedComment;

    @JsonName("edge_media_preview_comment")
    private PreviewCommentConnection edgeMediaPreviewComment;

    @JsonName("comments_disabled")
    private Boolean commentsDisabled;

    @JsonName("commenting_disabled_for_viewer")
    private Boolean commentingDisabledForViewer;

    /**
     * Stored as an Integer, so a value above 2147483647 cannot be held here.
     */
    @JsonName("taken_at_timestamp")
    private Integer takenAtTimestamp;

    @JsonName("edge_media_preview_like")
    private PreviewLikeConnection edgeMediaPreviewLike;

    @JsonName("edge_media_to_sponsor_user")
    private SponsorUserConnection edgeMediaToSponsorUser;

    @JsonName("is_affiliate")
    private Boolean isAffiliate;

    @JsonName("is_paid_partnership")
    private Boolean isPaidPartnership;

    @JsonName("location")
    private Object location;

    @JsonName("nft_asset_info")
    private Object nftAssetInfo;

    @JsonName("viewer_has_liked")
    private Boolean viewerHasLiked;

    @JsonName("viewer_has_saved")
    private Boolean viewerHasSaved;

    @JsonName("viewer_has_saved_to_collection")
    private Boolean viewerHasSavedToCollection;

    @JsonName("viewer_in_photo_of_you")
    private Boolean viewerInPhotoOfYou;

    @JsonName("viewer_can_reshare")
    private Boolean viewerCanReshare;

    @JsonName("is_ad")
    private Boolean isAd;

    @JsonName("edge_web_media_to_related_media")
    private RelatedMediaConnection edgeWebMediaToRelatedMedia;

    @JsonName("encoding_status")
    private Object encodingStatus;

    @JsonName("is_published")
    private Boolean isPublished;

    @JsonName("product_type")
    private String productType;

    @JsonName("title")
    private String title;

    /**
     * A Double, unlike the Integer counts, so fractional durations are kept.
     */
    @JsonName("video_duration")
    private Double videoDuration;

    @JsonName("thumbnail_src")
    private String thumbnailSrc;

    @JsonName("clips_music_attribution_info")
    private ClipsMusicAttributionInfo clipsMusicAttributionInfo;

    @JsonName("edge_related_profiles")
    private RelatedProfilesConnection edgeRelatedProfiles;

    /**
     * The coauthor list starts null, not empty, when the key is absent.
     */
    @JsonName("coauthor_producers")
    private List<Object> coauthorProducers = null;

    @JsonName("accessibility_caption")
    private Object accessibilityCaption;

    @JsonName("dash_info")
    private DashInfo dashInfo;

    @JsonName("has_audio")
    private Boolean hasAudio;

    @JsonName("video_url")
    private String videoUrl;

    /**
     * View and play counts are separate fields, and each can be null.
     */
    @JsonName("video_view_count")
    private Integer videoViewCount;

    @JsonName("video_play_count")
    private Integer videoPlayCount;

    @JsonName("tracking_token")
    private String trackingToken;

    @JsonName("upcoming_event")
    private Object upcomingEvent;

    @JsonName("edge_media_to_tagged_user")
    private TaggedUserConnection edgeMediaToTaggedUser;

    @JsonName("edge_media_to_caption")
    private CaptionEdgeConnection edgeMediaToCaption;

    @JsonName("can_see_insights_as_brand")
    private Boolean canSeeInsightsAsBrand;

    @JsonName("caption_is_edited")
    private Boolean captionIsEdited;

    @JsonName("pinned_for_users")
    private List<Object> pinnedForUsers = null;

    public final String displayUrl() {
        return displayUrl;
    }

    /**
     * Returns a boxed value, which is null when is_video was absent. Unboxing it straight into a
     * boolean would then throw.
     */
    public final Boolean isVideo() {
        return isVideo;
    }

    /**
     * Null unless the JSON set video_url; nothing here ties it to isVideo.
     */
    public final String videoUrl() {
        return videoUrl;
    }
}
