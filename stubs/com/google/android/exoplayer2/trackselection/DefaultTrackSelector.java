package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for old ExoPlayer 2's DefaultTrackSelector: carries the selection factory it is given.
 */
public class DefaultTrackSelector extends TrackSelector {

    private final TrackSelection.Factory trackSelectionFactory;

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public TrackSelection.Factory getTrackSelectionFactory() {
        return trackSelectionFactory;
    }
}
