package com.google.android.exoplayer2;

/**
 * Stand-in for old ExoPlayer 2's DefaultLoadControl: the default buffering policy, which the
 * MediaPlayer-backed player leaves to MediaPlayer.
 */
public class DefaultLoadControl implements LoadControl {
}
