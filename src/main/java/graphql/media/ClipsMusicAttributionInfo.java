package graphql.media;

import json.JsonName;

/**
 * Music attribution block of a clip. Boxed Boolean fields can hold null when the JSON value is
 * absent or null.
 */
public final class ClipsMusicAttributionInfo {

    @JsonName("should_mute_audio")
    private Boolean shouldMuteAudio;

    @JsonName("should_mute_audio_reason")
    private String shouldMuteAudioReason;

    @JsonName("audio_id")
    private String audioId;

    @JsonName("song_name")
    private String songName;

    @JsonName("artist_name")
    private String artistName;

    @JsonName("uses_original_audio")
    private Boolean usesOriginalAudio;
}
