package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

import timber.log.Timber;

/**
 * Stand-in for the Brightcove Player SDK's VideoListener: the answer to
 * {@link Catalog#findVideoByID(String, VideoListener)}.
 */
public abstract class VideoListener {

    public abstract void onVideo(Video video);

    public void onError(String error) {
        Timber.w("Video lookup failed: %s", error);
    }
}
