package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for old ExoPlayer 2's DefaultBandwidthMeter; see {@link BandwidthMeter}.
 */
public class DefaultBandwidthMeter implements BandwidthMeter {
}
