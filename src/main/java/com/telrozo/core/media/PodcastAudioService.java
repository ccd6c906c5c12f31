/*
 * Plays one podcast episode at a time in a started service. It is driven by intents that carry an
 * action code and an optional Audio item, sent by sendAudioActionServiceIntent or by the
 * notification's buttons. Without a player, only a PLAY with an item does anything:
 * StartPodcastAudioTask creates the player, prepares the item, enters the foreground and starts a
 * one-second timer that redraws the notification and posts AudioProgressEvent on the EventBus.
 * Once a player exists, play, pause, close and seek requests act on it until close releases it.
 * The player, currentUrl, currentAction and the notification text are all read and written on the
 * main thread.
 */
package com.telrozo.core.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.telrozo.core.R;
import com.telrozo.core.data.types.VisualStatStyles.Audio;
import com.telrozo.core.event.AudioProgressEvent;
import com.telrozo.core.ui.HomeActivity;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PodcastAudioService extends Service {

    /**
     * Extra keys shared by the sender, the notification buttons and processIntent; an intent
     * without AUDIO_ACTION reads as 0, which matches no action.
     */
    private static final String AUDIO_ACTION = "action_audio";
    private static final String AUDIO_ITEM_KEY = "audio_item";
    public static final String AUDIO_PROGRESS_VALUE = "audio_progress_value";

    /**
     * The action codes also serve as the PendingIntent request codes for the notification buttons.
     */
    public static final int AUDIO_PAUSE = 110;
    public static final int AUDIO_PLAY = 111;
    public static final int AUDIO_CLOSE = 112;
    public static final int AUDIO_UPDATE_PROGRESS = 114;

    /**
     * The same id is used for startForeground, each notify and the Picasso image target, so every
     * update replaces one notification.
     */
    private static final int NOTIFICATION_ID = 1;

    private SimpleExoPlayer player;
    private String currentUrl;
    private Timer timer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The action the notification currently offers: PAUSE while playing, PLAY while paused.
     */
    private int currentAction = AUDIO_PAUSE;

    /**
     * Number of steps in the progress bar, read from resources on each intent; progress values
     * sent by the UI use the same scale.
     */
    private int maxTimeline;
    private String imageUrl;
    private String title;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        processIntent(intent);
        // START_STICKY lets the system restart the service after it is killed without redelivering
        // an intent, so processIntent gets null and returns.
        return START_STICKY;
    }

    //region --- Action process ---

    /**
     * Process intents.
     */
    protected void processIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        final int action = intent.getIntExtra(AUDIO_ACTION, 0);
        Object audioItem = intent.getSerializableExtra(AUDIO_ITEM_KEY);

        maxTimeline = getResources().getInteger(R.integer.podcast_max_timeline);

        // With no player, only PLAY with an audio item builds one. PAUSE, CLOSE, seek requests and
        // a PLAY without an item are dropped until playback exists.
        if (player == null) {
            if (action == AUDIO_PLAY && audioItem != null) {
                new StartPodcastAudioTask().execute(audioItem);
            }
            return;
        }

        // An action code that matches no case leaves the player unchanged.
        switch (action) {
            case AUDIO_PLAY:
                doPlay(audioItem);
                break;
            case AUDIO_PAUSE:
                doPause();
                break;
            case AUDIO_CLOSE:
                doClose();
                break;
            case AUDIO_UPDATE_PROGRESS:
                doUpdateProgress(intent);
                break;
        }
    }

    private void doUpdateProgress(Intent intent) {
        // A seek from another episode's bar leaves the playing episode where it is.
        Audio audio = (Audio) intent.getSerializableExtra(AUDIO_ITEM_KEY);
        if (audio != null && !TextUtils.equals(audio.getUrl(), currentUrl)) {
            return;
        }
        int progress = intent.getIntExtra(AUDIO_PROGRESS_VALUE, 0);
        // Progress is scaled to the duration: with a maxTimeline of 100, progress 25 on a 240000
        // ms episode seeks to 60000 ms. An intent with no item also seeks.
        long seekToMs = (long) (((double) progress / (double) maxTimeline) * (double) player.getDuration());
        player.seekTo(seekToMs);
    }

    private void doPause() {
        // Pausing makes the notification offer PLAY next.
        currentAction = AUDIO_PLAY;
        player.setPlayWhenReady(false);
    }

    private void doPlay(Object audioItem) {
        currentAction = AUDIO_PAUSE;
        if (audioItem != null) {
            Audio audio = (Audio) audioItem;
            String url = audio.getUrl();
            // Only a new, non-empty URL swaps the source, and setupAudioPlayer starts it; the same
            // URL or no item just resumes.
            if (!TextUtils.isEmpty(url) && !url.equals(currentUrl)) {
                setupAudioPlayer(audio);
                return;
            }
        }
        player.setPlayWhenReady(true);
    }

    private void doClose() {
        currentAction = AUDIO_PAUSE;
        // The timer is null while the start task has not finished yet.
        if (timer != null) {
            timer.cancel();
        }
        // Nulled after release, so the next intent is handled as if no player existed and only a
        // PLAY with an item starts a new one.
        player.stop();
        player.release();
        player = null;

        stopForeground(true);
        // Tells listeners that playback ended: no timeline, progress 0, PLAY as the action to
        // offer, and the URL of the closed episode, since currentUrl is not cleared.
        EventBus.getDefault().post(
                new AudioProgressEvent(null, 0, AUDIO_PLAY, currentUrl));
    }

    private int getActionVisibility(int action) {
        // Only the button matching currentAction is visible; while playing, currentAction is
        // PAUSE, so pause shows and play is gone. The close button's visibility is never changed
        // here.
        return action == currentAction ? View.VISIBLE : View.GONE;
    }
    //endregion

    //region ---Build Notification ---

    private Notification buildForegroundNotification(String timeline, int progress) {
        PendingIntent pendingIntent = null;
        RemoteViews views;
        Notification notification;
        // Tapping the notification body opens HomeActivity.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, HomeActivity.class), PendingIntent.FLAG_IMMUTABLE);

        // set layout
        views = new RemoteViews(getPackageName(), R.layout.podcast_notification);

        // notification button
        Intent intentPause = new Intent(getApplicationContext(), PodcastAudioService.class);
        Intent intentPlay = new Intent(getApplicationContext(), PodcastAudioService.class);
        Intent intentClose = new Intent(getApplicationContext(), PodcastAudioService.class);

        intentPause.putExtra(AUDIO_ACTION, AUDIO_PAUSE);
        intentPlay.putExtra(AUDIO_ACTION, AUDIO_PLAY);
        intentClose.putExtra(AUDIO_ACTION, AUDIO_CLOSE);

        // Distinct request codes are needed because PendingIntent matching ignores extras, so
        // three service intents with one code would collapse into a single PendingIntent carrying
        // one action.
        PendingIntent pendingPauseIntent = PendingIntent.getService(getApplicationContext(), AUDIO_PAUSE, intentPause, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingPlayIntent = PendingIntent.getService(getApplicationContext(), AUDIO_PLAY, intentPlay,PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingCloseIntent = PendingIntent.getService(getApplicationContext(), AUDIO_CLOSE, intentClose, PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.btn_pause, pendingPauseIntent);
        views.setOnClickPendingIntent(R.id.btn_play, pendingPlayIntent);
        views.setOnClickPendingIntent(R.id.btn_close, pendingCloseIntent);

        views.setViewVisibility(R.id.btn_play, getActionVisibility(AUDIO_PLAY));
        views.setViewVisibility(R.id.btn_pause, getActionVisibility(AUDIO_PAUSE));

        views.setTextViewText(R.id.txt_artist, title);
        // Uses the same maxTimeline scale as seek requests; the first build passes 0 and a null
        // timeline.
        views.setProgressBar(R.id.audio_progress_bar, maxTimeline, progress, false);
        views.setTextViewText(R.id.txt_timeline, timeline);
        notification = createNotification(pendingIntent, views);

        try {
            // The literal 1 is the id of the notification Picasso updates once the image loads,
            // matching NOTIFICATION_ID; the image is requested again on every rebuild.
            Picasso.get().load(imageUrl).into(views, R.id.img_logo, 1, notification);
        } catch (Exception e) {
            Timber.e(e, "can't load podcast image");
        }

        return notification;
    }

    private Notification createNotification(PendingIntent pendingIntent, RemoteViews views) {
        String NOTIFICATION_CHANNEL_ID = "smChannelId";
        // Channels exist only from O on, and creating one again with an existing id adds no second
        // channel; low importance keeps the once-a-second updates silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "channelName";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName,
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(chan);
        }
        return new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setCustomContentView(views)
                .setSmallIcon(R.drawable.ic_album_24dp)
                .setContentIntent(pendingIntent)
                .build();
    }
    //endregion

    //region ---Start Audio Task ---

    private class StartPodcastAudioTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The player is created on the main thread, where onPostExecute prepares it with the
            // item.
            createAudioPlayer();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Only hands the item on to onPostExecute; no work is done off the main thread.
            return params[0];
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread, the player's thread. On O and later this is the
            // startForeground call that startForegroundService expects; a close that came first
            // has released the player, so the service leaves the foreground at once.
            if (player == null) {
                startForeground(NOTIFICATION_ID, buildForegroundNotification(null, 0));
                stopForeground(true);
                return;
            }
            setupAudioPlayer((Audio) o);
            // The first notification shows a null timeline and zero progress until the first timer
            // tick.
            startForeground(NOTIFICATION_ID, buildForegroundNotification(null, 0));
            startTimerUpdates();
        }

        private void startTimerUpdates() {
            // Each run of the task creates a new Timer and stores it in the field that doClose
            // cancels.
            timer = new Timer();
            // Refreshes the notification and posts progress every 1000 ms, starting immediately,
            // on the main thread, where the player is used and released.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mainHandler.post(() -> updateAudioState());
                }
            }, 0, 1000);
        }

        private void updateAudioState() {
            // Catches a tick that was queued before close released the player.
            if (player == null) {
                timer.cancel();
                return;
            }

            // timeline
            int progress = (int) (((double) player.getCurrentPosition() / (double) player.getDuration()) * maxTimeline);
            String timeStr = formatTime(player.getCurrentPosition());
            String timeline = timeStr + " / " + formatTime(player.getDuration());
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFICATION_ID, buildForegroundNotification(timeline, progress));
            // Listeners get the same timeline and progress plus currentAction, so on-screen
            // controls can mirror the notification's button.
            EventBus.getDefault().post(
                    new AudioProgressEvent(timeline, progress, currentAction, currentUrl));
        }
    }
    //endregion

    //region --- Audio Player Set up ---

    private void createAudioPlayer() {
        // Adaptive track selection driven by a bandwidth meter, with the default buffering policy.
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        LoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(getApplicationContext(), trackSelector, loadControl);
    }

    private void setupAudioPlayer(Audio audio) {
        // These fields feed every notification rebuild; the title reads artist, a slash, then the
        // episode title.
        currentUrl = audio.getUrl();
        imageUrl = audio.getImage();
        title = audio.getArtist() + " / " + audio.getTitle();

        DefaultDataSourceFactory defaultDataSourceFactory =
                new DefaultDataSourceFactory(
                        getApplicationContext(),
                        Util.getUserAgent(getApplicationContext(), "afl"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // Constant-bitrate seeking lets MP3 files without a seek table still seek, with positions
        // estimated from the bitrate.
        extractorsFactory.setMp3ExtractorFlags(Mp3Extractor.FLAG_ENABLE_CONSTANT_BITRATE_SEEKING);
        ExtractorMediaSource videoSource =
                new ExtractorMediaSource(Uri.parse(currentUrl), defaultDataSourceFactory, extractorsFactory, null, null);
        // Preparing replaces any source already loaded, so this also switches episodes during
        // playback.
        player.prepare(videoSource);
        player.setPlayWhenReady(true);
    }
    //endregion

    //region ---Utils ---

    private String formatTime(long time) {
        Date date = new Date(time);
        // UTC keeps the millisecond count as a plain duration; minutes wrap at the hour, so
        // 3700000 ms (61 min 40 s) prints "01:40".
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }
    //endregion

    //region -------- Simple Method --------

    /**
     * Audio action for starting podcast audio service.
     */
    public static void sendAudioActionServiceIntent(Context context, int action, Bundle data,
                                                    Audio audioItem) {
        // A bundle passed in by the caller is written into and sent as the extras, which is how
        // AUDIO_PROGRESS_VALUE reaches doUpdateProgress.
        if (data == null) {
            data = new Bundle();
        }
        data.putInt(AUDIO_ACTION, action);

        if (audioItem != null) {
            data.putSerializable(AUDIO_ITEM_KEY, audioItem);
        }

        Intent intent = new Intent(context, PodcastAudioService.class);
        intent.putExtras(data);
        // From O on, PLAY with an item starts it as a foreground service, which then calls
        // startForeground once the player is prepared. The other actions reach a player that is
        // already in the foreground, or are dropped with none, so they must not promise
        // startForeground.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && action == AUDIO_PLAY && audioItem != null)
            context.startForegroundService(intent);
        else {
            context.startService(intent);
        }
    }

    // endregion
}
