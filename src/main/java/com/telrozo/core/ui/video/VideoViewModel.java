/*
 * Runs BaseNewsViewModel's loading with VideoSyncService's tab type, so it serves that service's
 * items.
 */
package com.telrozo.core.ui.video;

import com.telrozo.core.service.VideoSyncService;
import com.telrozo.core.ui.news.BaseNewsViewModel;

/**
 * The league's videos.
 */
public class VideoViewModel extends BaseNewsViewModel {
    public VideoViewModel() {
        super(VideoSyncService.TAB_TYPE);
    }
}
