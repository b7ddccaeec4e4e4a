/*
 * Gson model of a clip's music attribution: the audio id, song and artist names, whether original
 * audio is used, and whether audio should be muted, with a reason. Gson fills the private fields
 * by reflection, and no accessors are declared here.
 */
package graphql.media;

import com.google.gson.annotations.SerializedName;

public final class ClipsMusicAttributionInfo {

    @SerializedName("should_mute_audio")
    private Boolean shouldMuteAudio;

    @SerializedName("should_mute_audio_reason")
    private String shouldMuteAudioReason;

    @SerializedName("audio_id")
    private String audioId;

    @SerializedName("song_name")
    private String songName;

    @SerializedName("artist_name")
    private String artistName;

    @SerializedName("uses_original_audio")
    private Boolean usesOriginalAudio;
}
