/*
 * Robolectric tests cover the video pager activity built on the Brightcove player. setUp starts
 * the feed host, runs the settings and video sync services, waits for three videos in the
 * database, and opens the activity on the first one. Each test then advances the main looper's
 * clock with playFor to drive playback. The tests check what the first page shows, the move to the
 * next page after a video completes, and the back press handled through the interstitial view.
 */
package com.telrozo.core.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brightcove.player.edge.Catalog;
import com.brightcove.player.event.EventType;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.service.SettingsSyncService;
import com.telrozo.core.service.VideoSyncService;
import com.telrozo.core.ui.ads.interstitial.BaseInterstitialView;
import com.telrozo.core.util.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrightcoveVideoActivityTest {
    /**
     * Filled by the LiveData observer set up in setUp.
     */
    private List<NewsItem> videos;
    private BrightcoveVideoActivity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.startFeedHost();
        // Tasks run directly, so the sync services finish their work inside runService.
        AppHost.runTasksDirectly();
        AppHost.runService(new Intent(RuntimeEnvironment.getApplication(), SettingsSyncService.class));
        AppHost.runService(new Intent(RuntimeEnvironment.getApplication(), VideoSyncService.class));
        // observeForever needs no lifecycle owner and keeps the list up to date while the wait
        // polls for all three videos.
        SMApplicationCore.getInstance().getDatabase().getNewsDao().loadVideos().observeForever(items -> videos = items);
        AppHost.await(() -> videos != null && videos.size() == 3);

        // A bare activity acts as the caller, so the video activity is started the way app screens
        // start it and is then picked up with follow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BrightcoveVideoActivity.startVideoActivity(host, videos.get(0).getId(), videos);
        activity = (BrightcoveVideoActivity) AppHost.follow(host);
    }

    private View page(int position) {
        // Pages are found by the pager's fragment tag for the given position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void playFor(Duration time) {
        // Advancing the main looper's clock runs the player's scheduled events for that span of
        // simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void firstPageShowsItsVideoAndPlaysItOnceNoAdCame() {
        View first = page(0);
        // A one-element array lets the listener lambda record the progress event.
        boolean[] progressed = {false};
        ((com.brightcove.player.view.BaseVideoView) first.findViewById(R.id.brightcove_video_view))
                .getEventEmitter().on(EventType.PROGRESS, event -> progressed[0] = true);
        playFor(Duration.ofSeconds(2));

        // The title shows the current position and the total, starting at 1 of 3.
        assertEquals("1 of 3", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Goal of the round", text(first, R.id.video_title));
        assertFalse(text(first, R.id.video_date).isEmpty());
        assertEquals(View.VISIBLE, first.findViewById(R.id.brightcove_video_view).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.img_video).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.loading).getVisibility());
        assertTrue(progressed[0]);
        // The bottom message panel shows while its message has not been marked seen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_message_panel).getVisibility());
    }

    @Test
    public void completedVideoMovesToTheNextPage() {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Running 2 s past the catalog's video length lets completion fire and the pager move on.
        playFor(Duration.ofMillis(Catalog.VIDEO_DURATION_MS + 2000));

        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 of 3", activity.getSupportActionBar().getTitle().toString());
        assertEquals("Highlights: Rovers v Coastal", text(page(1), R.id.video_title));
        assertEquals(View.VISIBLE, page(1).findViewById(R.id.brightcove_video_view).getVisibility());
        // Leaving the first video hides the bottom panel and stores that its message was seen.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_message_panel).getVisibility());
        assertTrue(SettingsManager.isVideoBottomMessageSeen(activity));
    }

    @Test
    public void backWithAStoredInterstitialGoesThroughTheInterstitial() throws Exception {
        // The interstitial view is private, so reflection reads it to check it exists before back
        // is pressed.
        Field field = BrightcoveVideoActivity.class.getDeclaredField("interstitialView");
        field.setAccessible(true);
        BaseInterstitialView interstitial = (BaseInterstitialView) field.get(activity);
        assertNotNull(interstitial);

        playFor(Duration.ofSeconds(1));
        activity.onBackPressed();

        // The stand-in ad server fills no interstitial, so none is shown and none is counted.
        assertTrue(activity.isFinishing());
        assertNull(interstitial.getPublisherView());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No interstitial was shown, so no prompt view date is stored; either null or empty counts
        // as unset.
        assertTrue(SettingsManager.getPromptViewDate(activity) == null
                || SettingsManager.getPromptViewDate(activity).isEmpty());
    }
}
