package com.brightcove.ima;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Stand-in for Brightcove's Google IMA plugin (GoogleIMAComponent). An ad service is not rebuilt:
 * there is no ad server, so no ad is ever played. What the plugin does around the ad is kept:
 * <ol>
 * <li>At the first "play" of each video that has a preroll (an "ad" cue point BEFORE the content,
 * set with "setCuePoint", or ad rules turned on) it holds the content (pauses the view) and emits
 * "adsRequestForVideo" as a request; the app puts "adsRequests" (a List of AdsRequest) into the
 * event's properties and calls respond(event).</li>
 * <li>On the next main-looper message it reports that no ad came: "adError" with
 * {errorMessage, video}, then starts the content again (the view emits "play", "didPlay", ...).
 * </li>
 * </ol>
 */
public class GoogleIMAComponent {

    public static final String ADS_REQUESTS = "adsRequests";

    private final BaseVideoView videoView;
    private final EventEmitter eventEmitter;
    private final boolean useAdRules;
    private final ImaSdkSettings settings;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Whether the current video got a preroll cue point, and whether its preroll was handled. */
    private boolean prerollCuePointSet;
    private boolean prerollDone;

    public GoogleIMAComponent(BaseVideoView videoView, EventEmitter eventEmitter, boolean useAdRules,
                              ImaSdkSettings settings) {
        this.videoView = videoView;
        this.eventEmitter = eventEmitter;
        this.useAdRules = useAdRules;
        this.settings = settings;

        eventEmitter.on(EventType.DID_SET_VIDEO, event -> {
            prerollCuePointSet = false;
            prerollDone = false;
        });
        eventEmitter.on(EventType.SET_CUE_POINT, event -> {
            Object cuePoint = event.properties.get(Event.CUE_POINT);
            if (cuePoint instanceof CuePoint
                    && ((CuePoint) cuePoint).getPositionType() == CuePoint.PositionType.BEFORE
                    && "ad".equals(((CuePoint) cuePoint).getType())) {
                prerollCuePointSet = true;
            }
        });
        eventEmitter.on(EventType.PLAY, event -> onPlay());
    }

    private void onPlay() {
        if (prerollDone || !(prerollCuePointSet || useAdRules)) {
            return;
        }
        prerollDone = true;
        Video video = videoView.getCurrentVideo();
        videoView.pause();

        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.VIDEO, video);
        final boolean[] answered = {false};
        eventEmitter.request(EventType.ADS_REQUEST_FOR_VIDEO, properties, response -> {
            answered[0] = true;
            logRequests(response.properties.get(ADS_REQUESTS));
        });
        if (!answered[0]) {
            Timber.d("IMA stand-in: nobody answered %s", EventType.ADS_REQUEST_FOR_VIDEO);
        }

        mainHandler.post(() -> {
            // The view may have been cleared or given another video meanwhile.
            if (videoView.getCurrentVideo() != video) {
                return;
            }
            Map<String, Object> error = new HashMap<>();
            error.put(Event.VIDEO, video);
            error.put(Event.ERROR_MESSAGE, "No ad: the IMA stand-in has no ad server");
            eventEmitter.emit(EventType.AD_ERROR, error);
            videoView.start();
        });
    }

    private void logRequests(Object adsRequests) {
        if (!(adsRequests instanceof List)) {
            Timber.d("IMA stand-in: the answer carries no ad requests");
            return;
        }
        for (Object request : (List<?>) adsRequests) {
            String tagUrl = request instanceof AdsRequest ? ((AdsRequest) request).getAdTagUrl() : null;
            Timber.d("IMA stand-in: ad request %s, PPID %s: no ad server, no ad",
                    TextUtils.isEmpty(tagUrl) ? "without a tag URL" : tagUrl,
                    settings == null ? null : settings.getPpid());
        }
    }
}
