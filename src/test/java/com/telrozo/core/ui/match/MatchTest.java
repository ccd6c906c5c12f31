/*
 * Tests the match centre screens that are reached through MatchStartActivity links. open launches
 * the app, builds MatchStartActivity with the link, waits for it to start the next activity,
 * follows that activity and checks that the start screen finishes. tabs waits for the tab row and
 * page forces a pager page to be created, while pageTexts drops relative ages. The tests compare
 * texts per tab, replay a shot by touch and check where each link leads. They also check that
 * after the refresh period only a live match's data object is replaced.
 */
package com.telrozo.core.ui.match;

import static com.telrozo.core.ui.tvguide.TVGuideTest.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.service.FixtureSyncService;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.ShotDotView;
import com.telrozo.core.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The match centre over the stand-in feeds: 1005 is live (livematch/2/1005), 1001 completed
 * (livematch/2/1001), 1006 scheduled (prematch/2/1006); 1002 and 2001 have no feed.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        // With UTC as the default zone, kick-off times format the same way on any machine, for
        // example "8:00 AM".
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        // The default zone is shared across the JVM, so it is restored for the tests that run
        // after this class.
        TimeZone.setDefault(zone);
    }

    /**
     * Opens a match link as the scores widget or a push does, after the app's start has stored the
     * fixture, and follows the app from MatchStartActivity.
     */
    private static Activity open(Uri link) throws Exception {
        AppHost.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchStartActivity.class).setData(link);
        Activity start = Robolectric.buildActivity(MatchStartActivity.class, intent).setup().get();
        // Peeking leaves the started intent in place for follow to take.
        AppHost.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        Activity match = AppHost.follow(start);
        // The start screen must finish once it has routed to the match screen.
        assertTrue(start.isFinishing());
        return match;
    }

    private static List<String> tabs(Activity activity) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The tabs are added asynchronously, so titles are read only after at least one exists.
        AppHost.await(() -> tabs.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /**
     * The view of the page at position, selected and drawn; news ages ("1 day ago") are left out.
     */
    private static View page(Activity activity, int position) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // smoothScroll false switches at once; instantiateItem and finishUpdate create and commit
        // the page's fragment, and the wait ends once its view has some text.
        pager.setCurrentItem(position, false);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        pager.getAdapter().finishUpdate(pager);
        AppHost.await(() -> page.getView() != null && !texts(page.getView()).isEmpty());
        return page.getView();
    }

    private static List<String> pageTexts(Activity activity, int position) throws Exception {
        List<String> texts = texts(page(activity, position));
        // Texts ending in " ago", such as "1 day ago", depend on the clock and are removed.
        texts.removeIf(text -> text.endsWith(" ago"));
        return texts;
    }

    @Test
    public void widgetLinkOpensTheLiveMatchWithHeaderTabsAndOverview() throws Exception {
        Activity activity = open(Uri.parse("http://match/1005"));

        assertTrue(activity instanceof MatchLiveActivity);
        // A live match shows all nine tabs, in this order.
        assertEquals(asList("Overview", "Commentary", "Shots", "Lineups", "Lineups list", "Player stats", "Players", "Stats",
                "Match trend"), tabs(activity));
        // The first nine app bar texts are the two team names, each split over two lines, the
        // score, the period and minute, and the short score.
        assertEquals(asList("Harbour City", "FC", "1", "0", "2H", "63'", "Northern", "Rovers", "1 : 0"),
                texts(activity.findViewById(R.id.appbar)).subList(0, 9));
        assertEquals(asList("Harbour City top the table after derby win", "Rovers sign experienced defender",
                "1H", "2H", "Shots", "HAR", "1", "0", "6", "NOR", "0", "0", "3",
                "Match odds", "HAR", "1.50", "Draw", "3.40", "NOR", "4.00",
                "Jack Brown", "1 goal", "Ethan Walker", "4 saves", "J. Brown", "23'", "41'", "J. Harris",
                "8:00 AM", "Wednesday, 16 December 2026", "Harbour Park", "Harbour City", "24°C Sunny",
                "Brown heads in the opener\nWalker keeps Rovers in it"), pageTexts(activity, 0));

        // Opened from outside the app, back leads to the home screen.
        activity.onBackPressed();
        // Back from a match opened from outside the app starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveTabsShowTheFeedsData() throws Exception {
        Activity activity = open(Uri.parse("http://match/1005"));
        tabs(activity);

        // The commentary lists the latest event first: 62', then 41', then 23'.
        assertEquals(asList("62'", "NOR", "Leo Young's shot is saved", "41'", "NOR", "Yellow card for James Harris",
                "23'", "HAR", "Goal! Jack Brown heads in the opener", "Assist: Noah Kelly"), pageTexts(activity, 1));
        assertEquals(asList("HAR", "NOR", "1", "L. Ward", "5", "N. Kelly", "9", "J. Brown"), pageTexts(activity, 3));
        assertEquals(asList("L. Ward", "2 saves", "GK", "Saves", "E. Walker", "4 saves", "N. Kelly", "41 passes", "MF",
                "Passes", "J. Harris", "33 passes", "Substitutes", "J. Brown", "L. Young"), pageTexts(activity, 4));
        assertEquals(asList("Attack", "Goals", "Shots", "J. Brown", "1", "3", "L. Young", "0", "2", "Goalkeeping", "Saves",
                "L. Ward", "2"), pageTexts(activity, 5));
        // The players table's default columns, sorted by the first (goals).
        assertEquals(asList("All", "HAR", "NOR", "Goals", "Saves", "9 Brown", "1", "0", "1 Ward", "0", "2", "1 Walker", "0",
                "4", "11 Young", "0", "0"), pageTexts(activity, 6));
        assertEquals(asList("Team stats", "Shots 6 - 3", "Corners 4 - 2"), pageTexts(activity, 7));
        assertEquals(asList("Possession", "Harbour City 58% - 42% Northern Rovers"), pageTexts(activity, 8));
    }

    @Test
    public void touchingAShotReplaysItUnderTheShotHeader() throws Exception {
        Activity activity = open(Uri.parse("http://match/1005"));
        tabs(activity);
        // The shots page's field holds one view per shot, two here.
        ViewGroup field = page(activity, 2).findViewById(R.id.shots_layout);
        assertEquals(asList("Harbour City FC", "Northern Rovers", "Goal", "Saved"), pageTexts(activity, 2));
        assertEquals(2, field.getChildCount());

        View goal = null;
        // The tag is compared with Integer.valueOf(5001), so a null or non-Integer tag simply does
        // not match, and goal stays null if no child matches.
        for (int i = 0; i < field.getChildCount(); i++) {
            if (Integer.valueOf(5001).equals(field.getChildAt(i).getTag())) goal = field.getChildAt(i);
        }
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN starts the replay; three seconds of looper time then let it play.
        goal.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // The screen's shot header (the shots page has one of its own, for the replay screen).
        ViewGroup coordinator = activity.findViewById(R.id.coordinator);
        View header = null;
        // Only direct children of the coordinator are searched, which skips the shots page's own
        // header further down the tree.
        for (int i = 0; i < coordinator.getChildCount(); i++) {
            if (coordinator.getChildAt(i).getId() == R.id.match_shots_header) header = coordinator.getChildAt(i);
        }
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(asList("Goal - Jack Brown", "23' - Header from a corner", "Done"), texts(header));
        // The field is cleared for the replay's passes, each drawn with its player's name (the first
        // pass's start is drawn as the field is cleared, and again with its path).
        assertEquals(asList("Noah Kelly", "Noah Kelly", "Jack Brown"), texts(field));

        // Done hides the header and puts back the two shot dots, the first being a ShotDotView.
        header.findViewById(R.id.btn_match_shots_done).performClick();
        AppHost.idle();
        assertEquals(View.GONE, header.getVisibility());
        assertEquals(2, field.getChildCount());
        assertTrue(field.getChildAt(0) instanceof ShotDotView);
    }

    @Test
    public void pushLinkOpensThePreviewAndAnUnknownMatchTheSplash() throws Exception {
        // A path-only URI with no scheme or host is routed by its path alone.
        Activity activity = open(new Uri.Builder().path("/match/1006").build());

        assertTrue(activity instanceof MatchPreviewActivity);
        assertEquals(asList("Preview", "Head to head", "History", "Key numbers", "Field"), tabs(activity));
        assertEquals(asList("19°C Cloudy", "Preview", "Riverside host Coastal looking for a third straight home win."),
                pageTexts(activity, 0));
        assertEquals(asList("Head to head", "Played 12, Riverside 5, Coastal 4, drawn 3"), pageTexts(activity, 1));
        assertEquals(asList("Last meetings", "2025: Riverside United 1 - 1 Coastal Athletic"), pageTexts(activity, 2));
        assertEquals(asList("Riverside United", "3", "home wins in a row", "Unbeaten at home this season",
                "Coastal Athletic", "8", "goals in the last four games"), pageTexts(activity, 3));
        assertEquals(asList("RIV", "COA", "1", "O. Nguyen", "10", "M. Rossi"), pageTexts(activity, 4));

        // Match 999 is unknown, so the start screen opens SplashActivity and starts
        // FixtureSyncService.
        Activity start = Robolectric.buildActivity(MatchStartActivity.class, new Intent(activity, MatchStartActivity.class)
                .setData(new Uri.Builder().path("/match/999").build())).setup().get();
        AppHost.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals(FixtureSyncService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void completedMatchShowsItsDrivesAndOnlyALiveMatchIsLoadedAgain() throws Exception {
        Activity completed = open(Uri.parse("http://match/1001"));
        assertEquals(asList("Overview", "Drives", "Stats"), tabs(completed));
        assertEquals(asList("Riverside", "Goal", "3 passes", "0:25", "Goal", "Mason Rossi pulls one back", "70'",
                "Harbour", "Goal", "6 passes", "1:10", "Goal", "Jack Brown finishes the move", "12'"), pageTexts(completed, 1));

        Activity live = open(Uri.parse("http://match/1005"));
        tabs(live);
        // The data objects are kept so that identity can be compared after the refresh.
        LiveMatchOld completedData = ((MatchContainer) completed).getMatch().getLiveMatch();
        LiveMatchOld liveData = ((MatchContainer) live).getMatch().getLiveMatch();
        // The live refresh period (quick scores: 30 seconds) passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The wait lasts until the live match holds a new data object; the completed match must
        // keep the same instance.
        AppHost.await(() -> ((MatchContainer) live).getMatch().getLiveMatch() != liveData);
        assertNotSame(liveData, ((MatchContainer) live).getMatch().getLiveMatch());
        assertSame(completedData, ((MatchContainer) completed).getMatch().getLiveMatch());
    }

    @Test
    public void matchesWithoutDataShowTheirEmptyView() throws Exception {
        Activity live = open(Uri.parse("http://match/1002"));
        // The message view appears asynchronously, and its parent holds the title and the text.
        AppHost.await(() -> live.findViewById(R.id.message) != null);
        assertEquals(asList("Match centre", "The data of this match is not available yet."),
                texts((View) live.findViewById(R.id.message).getParent()));
        // With no data, the pager is hidden.
        assertEquals(View.GONE, live.findViewById(R.id.pager).getVisibility());

        Activity preview = open(Uri.parse("http://match/2001"));
        // Match 2001 has no feed but still opens MatchPreviewActivity, which shows the preview's
        // empty message.
        assertTrue(preview instanceof MatchPreviewActivity);
        AppHost.await(() -> preview.findViewById(R.id.message) != null);
        assertEquals(asList("Match preview", "The preview of this match is not available yet."),
                texts((View) preview.findViewById(R.id.message).getParent()));
    }
}
