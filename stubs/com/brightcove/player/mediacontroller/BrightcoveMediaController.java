package com.brightcove.player.mediacontroller;

import com.brightcove.player.view.BaseVideoView;

/**
 * Stand-in for the Brightcove Player SDK's BrightcoveMediaController: the player's control bar.
 * A renderer's controls are not rebuilt, so this draws nothing; the app only creates it for a
 * video view and hands it to {@link BaseVideoView#setMediaController}.
 */
public class BrightcoveMediaController {

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
    }
}
