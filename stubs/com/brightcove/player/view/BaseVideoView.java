package com.brightcove.player.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Stand-in for the Brightcove Player SDK's BaseVideoView. A renderer is not rebuilt: this plain
 * view draws nothing and simulates the timeline of the video it holds (its duration comes from the
 * Video), emitting the player events on its {@link EventEmitter}:
 * <ul>
 * <li>add(video): "didSetVideo", "didSetSource" {source, video}, "readyToPlay".</li>
 * <li>start(): "play" at once; then, on the main looper, "didPlay", "progress" every
 * {@link #PROGRESS_INTERVAL_MS} ms and "completed" at the end. A listener of "play" may call
 * pause() to hold the content (the ad plugin does, for a preroll) and start() again later.</li>
 * <li>pause(): "didPause" when the content was playing.</li>
 * </ul>
 */
public class BaseVideoView extends FrameLayout {

    static final long PROGRESS_INTERVAL_MS = 500L;

    private final EventEmitter eventEmitter = new EventEmitter();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beginContent = this::beginContent;
    private final Runnable tick = this::tick;

    private BrightcoveMediaController mediaController;
    private Video video;
    /** True from start() until pause/stop/clear/completion. */
    private boolean playRequested;
    /** True while the simulated content timeline runs. */
    private boolean contentPlaying;
    private long positionMs;
    private long lastTickUptimeMs;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public Video getCurrentVideo() {
        return video;
    }

    /** Makes the video the current one (this stand-in holds one video at a time). */
    public void add(Video video) {
        stopPlayback();
        this.video = video;

        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.VIDEO, video);
        eventEmitter.emit(EventType.DID_SET_VIDEO, properties);

        properties = new HashMap<>();
        properties.put(Event.VIDEO, video);
        properties.put(Event.SOURCE, video.getSource());
        eventEmitter.emit(EventType.DID_SET_SOURCE, properties);

        properties = new HashMap<>();
        properties.put(Event.VIDEO, video);
        eventEmitter.emit(EventType.READY_TO_PLAY, properties);
    }

    public void start() {
        if (video == null) {
            Timber.d("BaseVideoView.start(): no video set");
            return;
        }
        if (playRequested) {
            return;
        }
        playRequested = true;

        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.VIDEO, video);
        eventEmitter.emit(EventType.PLAY, properties);

        // A "play" listener may have paused again (an ad plugin holding the content).
        if (playRequested) {
            handler.post(beginContent);
        }
    }

    public void pause() {
        playRequested = false;
        handler.removeCallbacks(beginContent);
        if (contentPlaying) {
            updatePosition();
            contentPlaying = false;
            handler.removeCallbacks(tick);
            eventEmitter.emit(EventType.DID_PAUSE, timeProperties(video));
        }
    }

    public void seekTo(int positionMs) {
        if (contentPlaying) {
            lastTickUptimeMs = SystemClock.uptimeMillis();
        }
        this.positionMs = Math.max(0, positionMs);
    }

    /** Stops the timeline and rewinds; safe to call any number of times. */
    public void stopPlayback() {
        playRequested = false;
        contentPlaying = false;
        handler.removeCallbacks(beginContent);
        handler.removeCallbacks(tick);
        positionMs = 0;
    }

    /** Stops playback and drops the current video. */
    public void clear() {
        stopPlayback();
        video = null;
    }

    private void beginContent() {
        if (video == null || !playRequested) {
            return;
        }
        if (positionMs >= video.getDuration()) {
            positionMs = 0;
        }
        contentPlaying = true;
        lastTickUptimeMs = SystemClock.uptimeMillis();
        eventEmitter.emit(EventType.DID_PLAY, timeProperties(video));
        handler.postDelayed(tick, PROGRESS_INTERVAL_MS);
    }

    private void tick() {
        if (!contentPlaying) {
            return;
        }
        Video current = video;
        updatePosition();
        long duration = current.getDuration();
        if (positionMs >= duration) {
            positionMs = duration;
            contentPlaying = false;
            playRequested = false;
            eventEmitter.emit(EventType.PROGRESS, timeProperties(current));
            eventEmitter.emit(EventType.COMPLETED, timeProperties(current));
            return;
        }
        eventEmitter.emit(EventType.PROGRESS, timeProperties(current));
        // A listener may have paused, stopped or cleared the view.
        if (contentPlaying) {
            handler.postDelayed(tick, Math.min(PROGRESS_INTERVAL_MS, duration - positionMs));
        }
    }

    private void updatePosition() {
        long now = SystemClock.uptimeMillis();
        positionMs += now - lastTickUptimeMs;
        lastTickUptimeMs = now;
    }

    private Map<String, Object> timeProperties(Video current) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.VIDEO, current);
        properties.put(Event.PLAYHEAD_POSITION, (int) positionMs);
        properties.put(Event.DURATION, (int) current.getDuration());
        return properties;
    }
}
