package com.google.android.exoplayer2.extractor.mp3;

/**
 * Stand-in for old ExoPlayer 2's Mp3Extractor: only the flag the app sets on
 * DefaultExtractorsFactory. MediaPlayer does its own MP3 seeking, so the flag is carried only.
 */
public final class Mp3Extractor {

    /** Seek in MP3s without a seek table by assuming a constant bitrate. */
    public static final int FLAG_ENABLE_CONSTANT_BITRATE_SEEKING = 1;

    private Mp3Extractor() {
    }
}
