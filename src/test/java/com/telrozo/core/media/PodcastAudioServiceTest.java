/*
 * Drives PodcastAudioService through the audio feed item's view. setUp registers a 200-second
 * media source for the episode URL, builds the view and subscribes to AudioProgressEvents on the
 * default EventBus. deliver() takes each intent the app started and hands it to a single service
 * instance, created with the first intent and reused, so playback state carries across clicks as
 * it would in a running service. The assertions read the foreground notification, the recorded
 * events (filtered by URL) and the view's button, timeline and seek bar. tearDown unsubscribes and
 * sends a close to any service that was created.
 */
package com.telrozo.core.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.AudioProgressEvent;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The Audio feed item's view drives PodcastAudioService; each intent the view starts is handed to
 * the service as the OS would. The episode is 200 s long (ShadowMediaPlayer).
 */
@RunWith(RobolectricTestRunner.class)
public class PodcastAudioServiceTest {
    private static final String URL = "http://127.0.0.1:8790/podcasts/ep1.mp3";
    /**
     * A copy-on-write list lets await stream over the events while the subscriber keeps adding to
     * them, without a ConcurrentModificationException.
     */
    private final List<AudioProgressEvent> events = new CopyOnWriteArrayList<>();
    private Activity activity;
    private View audioView;
    private PodcastAudioService service;

    @Before
    public void setUp() {
        AppHost.runTasksDirectly();
        // MediaInfo takes a duration of 200000 ms and a preparation delay of 0. 200 s prints as
        // "03:20", which is what the timeline assertions expect.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(200000, 0));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        audioView = FeedItemDisplayFragment.getInstance().getViewForFeedItem(activity, container,
                new VisualStatStyles.Audio(URL, "http://127.0.0.1:8790/podcasts/ep1.png", "The Pod", "Episode 1"),
                null, false, 0, false, true, null, null, null);
        container.addView(audioView);
        // Registered after the view is built, and unregistered in tearDown so that this test
        // instance stops collecting events afterwards.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            // Closing the service makes its player stop before the next test; 99 only serves as a
            // start id.
            service.onStartCommand(new Intent().putExtra("action_audio", PodcastAudioService.AUDIO_CLOSE), 0, 99);
        }
    }

    @Subscribe
    public void onAudioProgressEvent(AudioProgressEvent event) {
        events.add(event);
    }

    /** Hands the intent the app started last to the service, and returns it. */
    private Intent deliver() {
        // This dequeues the oldest started-service intent that has not been read yet. If the app
        // started nothing since the last call it returns null, and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PodcastAudioService.class.getName(), intent.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(PodcastAudioService.class, intent).create().get();
        }
        // The intent goes to onStartCommand explicitly even after create, because building the
        // service does not deliver a start command.
        service.onStartCommand(intent, 0, 1);
        AppHost.idle();
        return intent;
    }

    private void awaitEvent(Predicate<AudioProgressEvent> condition) throws InterruptedException {
        AppHost.await(() -> events.stream().anyMatch(e -> URL.equals(e.getUrl()) && condition.test(e)));
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void clickAndAwait(String buttonText) throws InterruptedException {
        // Clearing the list first means the await below can match only events posted after this
        // click.
        events.clear();
        audioView.findViewById(R.id.btn_audio_play).performClick();
        deliver();
        // The play button's label toggles between "Play" and "Pause", so waiting for the given
        // label confirms that the service's new state reached the view.
        AppHost.await(() -> buttonText.equals(text(audioView, R.id.btn_audio_play)));
    }

    @Test
    public void audioItemPlaysItsUrlInTheForegroundWithTitleAndArtist() throws Exception {
        audioView.findViewById(R.id.btn_audio_play).performClick();
        Intent play = deliver();

        assertEquals(PodcastAudioService.AUDIO_PLAY, play.getIntExtra("action_audio", 0));
        assertEquals(URL, ((VisualStatStyles.Audio) play.getSerializableExtra("audio_item")).getUrl());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        View shown = notification.contentView.apply(activity, null);
        assertEquals("The Pod / Episode 1", text(shown, R.id.txt_artist));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.btn_pause).getVisibility());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_play).getVisibility());
        // The "03:20" ending is the 200 s episode length, and the next action is pause because
        // playback has started.
        awaitEvent(e -> e.getNextAction() == PodcastAudioService.AUDIO_PAUSE && e.getTimeline().endsWith("03:20"));
        AppHost.await(() -> "Pause".equals(text(audioView, R.id.btn_audio_play)));
    }

    @Test
    public void playWithoutAnItemAndACloseBeforeThePlayerIsPreparedAreSafe() throws Exception {
        PodcastAudioService.sendAudioActionServiceIntent(activity, PodcastAudioService.AUDIO_PLAY, null, null);
        deliver();
        // A play action with no audio item must not put the service in the foreground.
        assertNull(shadowOf(service).getLastForegroundNotification());

        audioView.findViewById(R.id.btn_audio_play).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The play and close start commands run back to back with no idle in between, so the close
        // arrives before the queued preparation has run.
        service.onStartCommand(play, 0, 2);
        service.onStartCommand(new Intent().putExtra("action_audio", PodcastAudioService.AUDIO_CLOSE), 0, 3);
        AppHost.idle();

        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals("Play", text(audioView, R.id.btn_audio_play));
    }

    @Test
    public void pauseSeekAndCloseChangeTheStateAndPostProgress() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // A half-hour zone: the timeline is a duration, not a time of day.
        TimeZone.setDefault(TimeZone.getTimeZone("Australia/Adelaide"));
        try {
            clickAndAwait("Pause");
            clickAndAwait("Play");
            awaitEvent(e -> e.getNextAction() == PodcastAudioService.AUDIO_PLAY);

            SeekBar seekBar = audioView.findViewById(R.id.audio_seek_bar);
            // The expected "00:50 / 03:20" implies a 0–1000 scale, since 250/1000 of 200 s is 50
            // s.
            seekBar.setProgress(250);
            // setProgress from code does not end a touch, so the listener's stop callback is
            // called directly; it starts the seek intent.
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            // Cleared after the seek intent is started but before it is delivered, so the await
            // matches only the progress posted by the seek.
            events.clear();
            deliver();
            awaitEvent(e -> e.getProgress() == 250 && "00:50 / 03:20".equals(e.getTimeline()));
            AppHost.await(() -> "00:50 / 03:20".equals(text(audioView, R.id.audio_timeline)));

            clickAndAwait("Pause");
            PodcastAudioService.sendAudioActionServiceIntent(activity, PodcastAudioService.AUDIO_CLOSE, null, null);
            deliver();
            // After a close the service posts an event with no timeline, zero progress and play as
            // the next action, and the view resets its seek bar to 0 from it.
            awaitEvent(e -> e.getTimeline() == null && e.getProgress() == 0
                    && e.getNextAction() == PodcastAudioService.AUDIO_PLAY);
            assertTrue(shadowOf(service).isForegroundStopped());
            assertEquals("Play", text(audioView, R.id.btn_audio_play));
            assertEquals(0, seekBar.getProgress());
        } finally {
            // The default time zone is global to the JVM, so it is restored even if an assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }
}
