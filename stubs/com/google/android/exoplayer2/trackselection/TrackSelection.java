package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for old ExoPlayer 2's TrackSelection. MediaPlayer picks its own tracks, so a selection
 * and its factory only type what the app passes on.
 */
public interface TrackSelection {

    /** Makes track selections; carried by {@link DefaultTrackSelector}. */
    interface Factory {
    }
}
