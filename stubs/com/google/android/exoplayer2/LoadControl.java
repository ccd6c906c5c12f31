package com.google.android.exoplayer2;

/**
 * Stand-in for old ExoPlayer 2's LoadControl (buffering policy). Playback goes through
 * android.media.MediaPlayer, which buffers on its own, so this only types what the app passes on.
 */
public interface LoadControl {
}
