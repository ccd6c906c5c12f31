package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for old ExoPlayer 2's TrackSelector: the player's track chooser. The MediaPlayer-backed
 * player lets MediaPlayer choose, so this only types what the app passes on.
 */
public abstract class TrackSelector {
}
