package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.Collections;

import timber.log.Timber;

/**
 * Stand-in for old ExoPlayer 2's SimpleExoPlayer: hands playback on to android.media.MediaPlayer.
 * prepare(source) sets the source's Uri (with its User-Agent) and prepares asynchronously;
 * playback starts once prepared if setPlayWhenReady(true) was asked. Position and duration are in
 * milliseconds and read 0 until the media is prepared. Create it on a thread with a Looper (the
 * main thread): MediaPlayer reports there.
 */
public class SimpleExoPlayer {

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private volatile boolean prepared;
    private volatile boolean playWhenReady;
    private boolean released;
    private ExtractorMediaSource source;

    SimpleExoPlayer(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mediaPlayer.setOnPreparedListener(mp -> {
            synchronized (SimpleExoPlayer.this) {
                prepared = true;
                if (playWhenReady) {
                    mp.start();
                }
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Timber.e("MediaPlayer error %d/%d", what, extra);
            prepared = false;
            if (source != null) {
                source.reportLoadError(new IOException("MediaPlayer error " + what + "/" + extra));
            }
            return true;
        });
    }

    public synchronized void prepare(ExtractorMediaSource mediaSource) {
        source = mediaSource;
        prepared = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, mediaSource.getUri(),
                    Collections.singletonMap("User-Agent", mediaSource.getDataSourceFactory().getUserAgent()));
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "Cannot play %s", mediaSource.getUri());
            mediaSource.reportLoadError(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) {
            return;
        }
        if (playWhenReady) {
            mediaPlayer.start();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return prepared ? Math.max(0, mediaPlayer.getDuration()) : 0L;
    }

    public synchronized void seekTo(long positionMs) {
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }

    /** Stops playback; the player can be prepared again. */
    public synchronized void stop() {
        prepared = false;
        mediaPlayer.reset();
    }

    public synchronized void release() {
        prepared = false;
        released = true;
        mediaPlayer.release();
    }

    /** Where video frames are drawn (null: none); used by SimpleExoPlayerView. */
    public synchronized void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (!released) {
            mediaPlayer.setDisplay(holder);
        }
    }
}
