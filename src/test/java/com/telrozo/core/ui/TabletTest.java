/*
 * Drives the tablet layouts under Robolectric with a landscape sw720dp configuration, going from
 * screen to screen the way a user would. The first test starts the app with AppHost.launch and
 * builds TeamActivity with team "1" passed as a parcelled extra. It then follows each activity
 * that a click starts with AppHost.follow and compares the texts that the shared texts helper
 * collects. The second test opens a match link through MatchStartActivity and touches a shot on
 * the pager's third page. It then passes the replay Intent through a Parcel before building the
 * replay screen from it. AppHost.await and idle run the main looper until loaded content is in
 * place.
 */
package com.telrozo.core.ui;

import static com.telrozo.core.ui.tvguide.TVGuideTest.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.match.MatchActionFieldActivity;
import com.telrozo.core.ui.match.MatchStartActivity;
import com.telrozo.core.ui.team.TeamActivity;
import com.telrozo.core.ui.team.TeamFragmentTablet;
import com.telrozo.core.ui.team.TeamPlayersListActivity;
import com.telrozo.core.ui.team.TeamStatsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The large-screen screens on a tablet (values-sw600dp sets the tablet flag), over the stand-in
 * feeds of team 1 and the live match 1005.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw720dp-land")
public class TabletTest {

    @Test
    public void teamProfileShowsItsCardsAndOpensAllPlayersAsAGridAndTheStatsSideBySide() throws Exception {
        // The app is launched before getTeamById is called below; the cast to Parcelable picks the
        // putExtra overload that parcels the team.
        AppHost.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class);
        intent.putExtra("team", (Parcelable) SMApplicationCore.getInstance().getTeamById("1"));
        Activity team = AppHost.follow(Robolectric.buildActivity(TeamActivity.class, intent).setup().get());
        // This is checked straight after setup, with no wait, so the tablet fragment must already
        // be attached under the content_fragment tag.
        assertTrue(team.getFragmentManager().findFragmentByTag("content_fragment") instanceof TeamFragmentTablet);
        View players = team.findViewById(R.id.team_players_container);
        // The players list fills in asynchronously, so the texts are read only once its adapter is
        // set; subList(0, 5) compares just the header, the link and the first player's cells.
        AppHost.await(() -> ((RecyclerView) players.findViewById(R.id.recycler_view)).getAdapter() != null);
        assertEquals(asList("Players", "All players >", "9", "Jack Brown", "FW"), texts(players).subList(0, 5));

        players.findViewById(R.id.btn_more).performClick();
        // The click on btn_more starts a new activity from team, and follow(team) returns that
        // activity.
        Activity all = AppHost.follow(team);
        assertTrue(all instanceof TeamPlayersListActivity);
        RecyclerView grid = all.findViewById(R.id.players_recycler_view);
        // The wait ends at exactly three child views, one per player, so the grid has laid out
        // every player before its texts are read.
        AppHost.await(() -> grid.getChildCount() == 3);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // Each cell reads name, number, position, which shows the grid lists its cells in order.
        assertEquals(asList("Jack Brown", "9", "FW", "Noah Kelly", "5", "MF", "Liam Ward", "1", "GK"), texts(grid));

        // The stats button belongs to the team screen, not the players list, so the click goes to
        // team and follow(team) takes the next activity that team started.
        team.findViewById(R.id.team_navigation_stats).performClick();
        Activity stats = AppHost.follow(team);
        assertTrue(stats instanceof TeamStatsActivity);
        ViewPager pager = stats.findViewById(R.id.pager);
        AppHost.idle();
        // A page width of 0.45 makes each page take 45% of the pager, so two pages fit side by
        // side; a delta of 0 requires the float to match exactly.
        assertEquals(0.45f, pager.getAdapter().getPageWidth(0), 0);
        assertEquals(asList("Goals", "1", "Jack Brown", "Harbour City FC", "3", "1.0 a game"), texts(pager.getChildAt(0)).subList(0, 6));
    }

    @Test
    public void liveMatchShotOpensTheReplayScreenWithTheLiveData() throws Exception {
        AppHost.launch();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MatchStartActivity.class).setData(Uri.parse("http://match/1005"));
        Activity start = Robolectric.buildActivity(MatchStartActivity.class, link).setup().get();
        // peekNextStartedActivity leaves the intent in place, so follow(start) can still take it
        // once the routing has happened.
        AppHost.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        Activity match = AppHost.follow(start);
        TabLayout tabs = match.findViewById(R.id.tabs);
        AppHost.await(() -> tabs.getTabCount() > 0);
        ViewPager pager = match.findViewById(R.id.pager);
        // smoothScroll false switches page at once; instantiateItem plus finishUpdate make the
        // adapter create and commit the fragment at position 2, so its view exists before the
        // wait.
        pager.setCurrentItem(2, false);
        Fragment shots = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        pager.getAdapter().finishUpdate(pager);
        AppHost.await(() -> shots.getView() != null && ((ViewGroup) shots.getView().findViewById(R.id.shots_layout)).getChildCount() == 2);
        ViewGroup field = shots.getView().findViewById(R.id.shots_layout);
        // Of the two shot views, the one whose tag equals 5001 is taken; if child 0 does not
        // match, child 1 is used without being checked.
        View goal = field.getChildAt(0).getTag().equals(5001) ? field.getChildAt(0) : field.getChildAt(1);

        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) is enough to start the replay activity; no ACTION_UP is
        // sent.
        goal.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent replay = shadowOf(match).getNextStartedActivity();
        assertEquals(MatchActionFieldActivity.class.getName(), replay.getComponent().getClassName());

        // As the OS hands it on: parcelled, so the match and its live data are serialized.
        Parcel parcel = Parcel.obtain();
        // The Intent is written into a Parcel and read back, rewinding with setDataPosition(0) in
        // between, so the replay screen gets only what survives serialization.
        parcel.writeParcelable(replay, 0);
        parcel.setDataPosition(0);
        Intent handed = parcel.readParcelable(Intent.class.getClassLoader());
        Activity screen = Robolectric.buildActivity(MatchActionFieldActivity.class, handed).setup().get();
        // Advancing the main looper by three seconds runs the replay screen's delayed work before
        // the whole window's texts are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(asList("Goal - Jack Brown", "23' - Header from a corner", "Done", "Harbour City FC", "Northern Rovers",
                "Goal", "Saved", "Noah Kelly", "Jack Brown"), texts(screen.getWindow().getDecorView()));
    }
}
