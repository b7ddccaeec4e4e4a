/*
 * Gson model of one media item, reached through the shortcode_media key of
 * ShortcodeMediaContainer. Each field maps one snake_case JSON key. Nested objects parse into
 * sibling classes such as Owner, Dimensions, DashInfo and the comment, like, tag and related
 * connections. Keys without a modeled shape are typed Object or List<Object>. Only displayUrl,
 * isVideo and videoUrl are exposed, so a caller can check isVideo to choose between the two URLs,
 * and every other field is parsed but never read here.
 */
package graphql.media;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Suppresses unused warnings for the private fields that Gson fills by reflection but that this
 * class never reads.
 */
@SuppressWarnings("unused")
public final class ShortcodeMedia {
    @SerializedName("__typename")
    private String typeName;

    @SerializedName("id")
    private String id;

    @SerializedName("shortcode")
    private String shortcode;

    @SerializedName("dimensions")
    private Dimensions dimensions;

    @SerializedName("display_url")
    private String displayUrl;

    /**
     * With Object elements, Gson builds each JSON object in the list as a map, so entries have no
     * typed accessors. The null initializer stays in place when the key is absent.
     */
    @SerializedName("display_resources")
    private List<Object> displayResources = null;

    /**
     * An Object-typed field like this one accepts whatever JSON value arrives (object, array,
     * primitive or null) instead of failing on a shape it did not expect.
     */
    @SerializedName("gating_info")
    private Object gatingInfo;

    @SerializedName("fact_check_overall_rating")
    private Object factCheckOverallRating;

    @SerializedName("fact_check_information")
    private Object factCheckInformation;

    @SerializedName("sensitivity_friction_info")
    private Object sensitivityFrictionInfo;

    @SerializedName("sharing_friction_info")
    private SharingFrictionInfo sharingFrictionInfo;

    @SerializedName("media_overlay_info")
    private Object mediaOverlayInfo;

    @SerializedName("media_preview")
    private String mediaPreview;

    @SerializedName("owner")
    private Owner owner;

    /**
     * Boxed Boolean that is null when the key is missing, so unboxing the result of isVideo()
     * directly in a condition would throw a NullPointerException.
     */
    @SerializedName("is_video")
    private Boolean isVideo;

    @SerializedName("has_ranked_comments")
    private Boolean hasRankedComments;

    @SerializedName("like_and_view_counts_disabled")
    private Boolean likeAndViewCountsDisabled;

    @SerializedName("edge_media_to_parent_comment")
    private ParentCommentConnection edgeMediaToParentComment;

    @SerializedName("edge_media_to_hoisted_comment")
    private HoistedCommentConnection edgeMediaToHoistedComment;

    @SerializedName("edge_media_preview_comment")
    private PreviewCommentConnection edgeMediaPreviewComment;

    @SerializedName("comments_disabled")
    private Boolean commentsDisabled;

    @SerializedName("commenting_disabled_for_viewer")
    private Boolean commentingDisabledForViewer;

    /**
     * Parsed as int, so a JSON number above 2147483647 makes Gson throw a JsonSyntaxException
     * instead of returning a value.
     */
    @SerializedName("taken_at_timestamp")
    private Integer takenAtTimestamp;

    @SerializedName("edge_media_preview_like")
    private PreviewLikeConnection edgeMediaPreviewLike;

    @SerializedName("edge_media_to_sponsor_user")
    private SponsorUserConnection edgeMediaToSponsorUser;

    @SerializedName("is_affiliate")
    private Boolean isAffiliate;

    @SerializedName("is_paid_partnership")
    private Boolean isPaidPartnership;

    @SerializedName("location")
    private Object location;

    @SerializedName("nft_asset_info")
    private Object nftAssetInfo;

    @SerializedName("viewer_has_liked")
    private Boolean viewerHasLiked;

    @SerializedName("viewer_has_saved")
    private Boolean viewerHasSaved;

    @SerializedName("viewer_has_saved_to_collection")
    private Boolean viewerHasSavedToCollection;

    @SerializedName("viewer_in_photo_of_you")
    private Boolean viewerInPhotoOfYou;

    @SerializedName("viewer_can_reshare")
    private Boolean viewerCanReshare;

    @SerializedName("is_ad")
    private Boolean isAd;

    @SerializedName("edge_web_media_to_related_media")
    private RelatedMediaConnection edgeWebMediaToRelatedMedia;

    @SerializedName("encoding_status")
    private Object encodingStatus;

    @SerializedName("is_published")
    private Boolean isPublished;

    @SerializedName("product_type")
    private String productType;

    @SerializedName("title")
    private String title;

    @SerializedName("video_duration")
    private Double videoDuration;

    @SerializedName("thumbnail_src")
    private String thumbnailSrc;

    @SerializedName("clips_music_attribution_info")
    private ClipsMusicAttributionInfo clipsMusicAttributionInfo;

    @SerializedName("edge_related_profiles")
    private RelatedProfilesConnection edgeRelatedProfiles;

    @SerializedName("coauthor_producers")
    private List<Object> coauthorProducers = null;

    @SerializedName("accessibility_caption")
    private Object accessibilityCaption;

    @SerializedName("dash_info")
    private DashInfo dashInfo;

    @SerializedName("has_audio")
    private Boolean hasAudio;

    @SerializedName("video_url")
    private String videoUrl;

    /**
     * The same int limit applies to the view and play counts, and an oversized count fails the
     * whole parse.
     */
    @SerializedName("video_view_count")
    private Integer videoViewCount;

    @SerializedName("video_play_count")
    private Integer videoPlayCount;

    @SerializedName("tracking_token")
    private String trackingToken;

    @SerializedName("upcoming_event")
    private Object upcomingEvent;

    @SerializedName("edge_media_to_tagged_user")
    private TaggedUserConnection edgeMediaToTaggedUser;

    @SerializedName("edge_media_to_caption")
    private CaptionEdgeConnection edgeMediaToCaption;

    @SerializedName("can_see_insights_as_brand")
    private Boolean canSeeInsightsAsBrand;

    @SerializedName("caption_is_edited")
    private Boolean captionIsEdited;

    @SerializedName("pinned_for_users")
    private List<Object> pinnedForUsers = null;

    /**
     * Returns display_url exactly as parsed, or null if the key was absent, with no validation.
     */
    public final String displayUrl() {
        return displayUrl;
    }

    /**
     * Returns the boxed flag as parsed, where null means the key was missing, not false.
     */
    public final Boolean isVideo() {
        return isVideo;
    }

    /**
     * Returns video_url exactly as parsed, and null whenever the key is absent.
     */
    public final String videoUrl() {
        return videoUrl;
    }
}
