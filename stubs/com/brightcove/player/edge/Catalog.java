package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Stand-in for the Brightcove Player SDK's Catalog (the Playback API client). There is no
 * Brightcove server here: a lookup builds the Video from the id alone, with a fixed stand-in
 * length of {@link #VIDEO_DURATION_MS}, and answers on the main thread after the current message,
 * as a network answer would.
 */
public class Catalog {

    /** The length every stand-in video gets, since no server tells the real one. */
    public static final long VIDEO_DURATION_MS = 30000L;

    private final String account;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The emitter and policy key are what a server request would need; the stand-in needs neither. */
    public Catalog(EventEmitter eventEmitter, String account, String policyKey) {
        this.account = account;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        Timber.d("Catalog: video %s of account %s", videoId, account);
        mainHandler.post(() -> {
            if (TextUtils.isEmpty(videoId)) {
                listener.onError("No video id given");
                return;
            }
            Map<String, Object> sourceProperties = new HashMap<>();
            sourceProperties.put(Source.VIDEO_ID, videoId);

            Map<String, Object> videoProperties = new HashMap<>();
            videoProperties.put(Video.ID, videoId);
            videoProperties.put(Video.DURATION, VIDEO_DURATION_MS);

            listener.onVideo(new Video(videoProperties, new Source(sourceProperties)));
        });
    }
}
