package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for old ExoPlayer 2's BandwidthMeter. MediaPlayer measures nothing it shares, so this
 * only types what the app passes on.
 */
public interface BandwidthMeter {
}
