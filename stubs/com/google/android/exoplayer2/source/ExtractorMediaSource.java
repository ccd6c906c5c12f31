package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;

/**
 * Stand-in for old ExoPlayer 2's ExtractorMediaSource: a media Uri plus how to fetch it, handed
 * to SimpleExoPlayer.prepare. A load error is reported to the event listener on its handler (or
 * at once when the handler is null).
 */
public class ExtractorMediaSource {

    /** Told when the media cannot be loaded. */
    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri uri;
    private final DefaultDataSourceFactory dataSourceFactory;
    private final DefaultExtractorsFactory extractorsFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    public Uri getUri() {
        return uri;
    }

    public DefaultDataSourceFactory getDataSourceFactory() {
        return dataSourceFactory;
    }

    public DefaultExtractorsFactory getExtractorsFactory() {
        return extractorsFactory;
    }

    /** Called by the player when MediaPlayer cannot load or play the Uri. */
    public void reportLoadError(IOException error) {
        if (eventListener == null) {
            return;
        }
        if (eventHandler != null) {
            eventHandler.post(() -> eventListener.onLoadError(error));
        } else {
            eventListener.onLoadError(error);
        }
    }
}
