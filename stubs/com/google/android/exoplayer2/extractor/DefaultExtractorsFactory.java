package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for old ExoPlayer 2's DefaultExtractorsFactory. MediaPlayer picks its own extractors;
 * this carries the MP3 flags the app sets.
 */
public class DefaultExtractorsFactory {

    private int mp3ExtractorFlags;

    public DefaultExtractorsFactory setMp3ExtractorFlags(int flags) {
        mp3ExtractorFlags = flags;
        return this;
    }

    public int getMp3ExtractorFlags() {
        return mp3ExtractorFlags;
    }
}
