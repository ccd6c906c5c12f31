/*
 * Plays a tweet's video full screen. onCreate reads the media from the intent and passes its URL
 * to initializePlayer, and onDestroy releases the player the view holds. initializePlayer is
 * static and takes the view it fills, building an ExoPlayer from an adaptive track selector, the
 * default load control and an extractor-based source for the URL.
 */
package com.telrozo.core.ui.news;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.telrozo.core.R;
import com.telrozo.core.data.NewsItem;

/**
 * Plays a tweet's video (extra "news_media") until closed.
 */
public class NewsTwitterVideoDialogActivity extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can reach the player attached to it.
     */
    private SimpleExoPlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_twitter_video);
        playerView = findViewById(R.id.player_view);
        // The extra is required and must be a NewsItem.Media, or the cast or the getVideoUrl call
        // fails.
        NewsItem.Media media = (NewsItem.Media) getIntent().getSerializableExtra("news_media");
        initializePlayer(playerView, media.getVideoUrl(), true);
    }

    @Override
    protected void onDestroy() {
        // Releasing the player frees its decoders and network loading before the activity goes
        // away.
        playerView.getPlayer().release();
        super.onDestroy();
    }

    /**
     * Gives the view a new player of the video, playing as soon as it is ready when asked.
     */
    public static void initializePlayer(SimpleExoPlayerView playerView, String videoUrl, boolean playWhenReady) {
        Context ctx = playerView.getContext();
        // The adaptive selector picks tracks using the bandwidth meter's estimates.
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(ctx,
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())),
                new DefaultLoadControl());
        playerView.setPlayer(player);
        // The user agent is built from the app name; the two nulls pass no event handler and no
        // listener, so load events are not reported.
        player.prepare(new ExtractorMediaSource(Uri.parse(videoUrl),
                new DefaultDataSourceFactory(ctx, Util.getUserAgent(ctx, ctx.getString(R.string.app_name))),
                new DefaultExtractorsFactory(), null, null));
        // False leaves the player prepared but paused.
        player.setPlayWhenReady(playWhenReady);
    }
}
