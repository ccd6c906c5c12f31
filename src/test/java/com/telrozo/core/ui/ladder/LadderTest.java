/*
 * Covers the ladder screen opened from HomeActivity's side menu. openLadder selects the menu item,
 * runs the services it started and waits until the first tab's page has a list. The page helper
 * idles the looper, then finds a tab's list through the tab_index argument of the screen's child
 * fragments. The tests compare row texts in order, change the sort through the toolbar's submenu
 * and pick a competition with a touch tap. They also check which activity a row tap starts.
 */
package com.telrozo.core.ui.ladder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.data.FeedVersion;
import com.telrozo.core.data.Ladder;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.team.TeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.telrozo.core.ui.tvguide.TVGuideTest.texts;

/**
 * The ladder from the home screen's side menu, over the stand-in ladder feed: League (tabs Ladder
 * and Goals; sorts Position 1,3,2,4 with a line under row 2, and Name 4,1,3,2) and Cup (one tab,
 * Group A: 2,1,4,3).
 */
@RunWith(RobolectricTestRunner.class)
public class LadderTest {
    private static Fragment openLadder(HomeActivity home) throws Exception {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_ladder));
        // Services that the menu selection started are run before the wait, so the ladder's data
        // can be stored.
        AppHost.runStartedServices();
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // page returns null until the first tab's fragment has a view, and await keeps retrying
        // until then.
        AppHost.await(() -> page(screen, 0) != null);
        return screen;
    }

    /**
     * The list of the ladder tab's page.
     */
    private static RecyclerView page(Fragment screen, int tab) {
        // Idling first lets pending fragment transactions finish; pages without a view yet are
        // skipped, and null means the page is not ready.
        AppHost.idle();
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("tab_index") == tab && page.getView() != null) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    /**
     * Sends ACTION_DOWN and then ACTION_UP 50 ms later at x = 10 and the row's vertical middle, so
     * the list sees a tap. For example, a row with top 100 and height 48 is tapped at y = 124.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, y, 0));
        AppHost.idle();
    }

    private static List<String> rows(String... texts) {
        // Wraps the texts as a List so they can be compared with the texts helper's result.
        return Arrays.asList(texts);
    }

    @Test
    public void ladderShowsItsTabsAndRows() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        Fragment screen = openLadder(home);

        TabLayout tabs = home.getTabLayout();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals("Ladder", tabs.getTabAt(0).getText());
        assertEquals("Goals", tabs.getTabAt(1).getText());
        assertEquals("League", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        RecyclerView ladder = page(screen, 0);
        // The header texts come first, then seven cells per team (position, name, P, W, D, L,
        // PTS), then the Finals footer.
        assertEquals(rows("League", "Top", "P", "W", "D", "L", "PTS",
                "1", "Harbour City FC", "3", "2", "1", "0", "7",
                "2", "Northern Rovers", "3", "1", "1", "1", "4",
                "3", "Riverside United", "3", "1", "0", "2", "3",
                "4", "Coastal Athletic", "3", "0", "2", "1", "2", "Finals"), texts(ladder));
        // The line under the sort's separator row (2) only.
        assertEquals(View.VISIBLE, ladder.getChildAt(2).findViewById(R.id.separator).getVisibility());
        // Child 3, the next laid-out row, keeps its separator hidden.
        assertEquals(View.GONE, ladder.getChildAt(3).findViewById(R.id.separator).getVisibility());
        // The Goals tab shows short names, and GD is GF minus GA written with a sign; for example,
        // 6 - 2 gives "+4".
        assertEquals(rows("League", "Top", "GF", "GA", "GD", "1", "HAR", "6", "2", "+4", "2", "NOR", "4", "4", "0",
                "3", "RIV", "3", "5", "-2", "4", "COA", "2", "4", "-2", "Finals"), texts(page(screen, 1)));
    }

    @Test
    public void ladderOpenedBeforeItsSyncShowsOnceTheSyncStoresIt() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        // Deleting the stored ladder rows and the feed version entry for that key makes the ladder
        // look never synced when it is opened.
        home.getContentResolver().delete(Ladder.Db.CONTENT_URI, null, null);
        home.getContentResolver().delete(FeedVersion.Db.CONTENT_URI, "feedKey=?", new String[]{"ladder:3:default"});

        // Only the first nine texts are compared, enough to show that the synced ladder reached
        // the page.
        assertEquals(rows("League", "Top", "P", "W", "D", "L", "PTS", "1", "Harbour City FC"),
                texts(page(openLadder(home), 0)).subList(0, 9));
    }

    @Test
    public void sortMenuReordersTheRows() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        Fragment screen = openLadder(home);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // performIdentifierAction(1, 0) runs submenu item 1, which the assertions below show is
        // the Name sort: rows become alphabetical and the header reads A-Z.
        toolbar.getMenu().findItem(R.id.ladder_filter).getSubMenu().performIdentifierAction(1, 0);

        assertEquals(rows("League", "A-Z", "P", "W", "D", "L", "PTS",
                "1", "Coastal Athletic", "3", "0", "2", "1", "2",
                "2", "Harbour City FC", "3", "2", "1", "0", "7",
                "3", "Northern Rovers", "3", "1", "1", "1", "4",
                "4", "Riverside United", "3", "1", "0", "2", "3", "Finals"), texts(page(screen, 0)));
        // After the choice, the submenu item is titled Name and is checked.
        assertEquals("Name", toolbar.getMenu().findItem(R.id.ladder_filter).getSubMenu().findItem(1).getTitle());
        assertEquals(true, toolbar.getMenu().findItem(R.id.ladder_filter).getSubMenu().findItem(1).isChecked());
    }

    @Test
    public void competitionListChangesTheLadder() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        Fragment screen = openLadder(home);

        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The filter action shows the competition list, which is idled so that it is laid out
        // before its texts are read.
        toolbar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        RecyclerView competitions = home.findViewById(R.id.competition_list);
        AppHost.idle();
        assertEquals(rows("League", "Cup"), texts(competitions));
        // Position 1 of the competition list is Cup.
        tap(competitions, 1);

        assertEquals("Cup", toolbar.getTitle());
        // Choosing a competition sets the toolbar title and hides the list again.
        assertEquals(View.GONE, competitions.getVisibility());
        // One tab: no tab row.
        assertEquals(View.GONE, home.getTabLayout().getVisibility());
        // Cup's rows end without the Finals footer that League shows.
        assertEquals(rows("Cup", "Group A", "P", "W", "D", "L", "PTS",
                "1", "Riverside United", "3", "2", "1", "0", "7",
                "2", "Harbour City FC", "3", "1", "1", "1", "4",
                "3", "Coastal Athletic", "3", "1", "0", "2", "3",
                "4", "Northern Rovers", "3", "0", "2", "1", "2"), texts(page(screen, 0)));
    }

    @Test
    public void rowOpensTheTeamScreen() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        RecyclerView ladder = page(openLadder(home), 0);

        // A tap at position 0 starts nothing, and a tap at position 2 opens TeamActivity with team
        // id 3.
        tap(ladder, 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(ladder, 2);

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TeamActivity.class.getName(), intent.getComponent().getClassName());
        // The team arrives as a parcelable Team extra under the key team.
        assertEquals("3", ((Team) intent.getParcelableExtra("team")).getId());
    }
}
