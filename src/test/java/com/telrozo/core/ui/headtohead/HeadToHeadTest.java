/*
 * Exercises the head-to-head screen reached from HomeActivity's side menu, with the h1200dp
 * qualifier so every table is laid out. openPage selects the menu item, waits for the tab row,
 * switches the pager and returns the child fragment of the page's type. Teams are chosen from an
 * AlertDialog list, while players are chosen in a separate activity that pickPlayer drives and
 * then closes. After the picks, AppHost.runStartedServices runs the loads they started, and the
 * tests read the fragment's public views (headerTop, recyclerView, emptyView, progressView).
 */
package com.telrozo.core.ui.headtohead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.tvguide.TVGuideTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;

/**
 * Head to head from the home screen's side menu, over the stand-in feeds: teams 1-2 and 3-4,
 * players 103-106 and 101-104 have comparisons; other pairs have none. A tall screen shows every table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HeadToHeadTest {

    /**
     * Opens head to head from the menu and shows the page; returns that page's fragment.
     */
    private static HeadToHeadFragment openPage(HomeActivity home, int page) throws Exception {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_head_to_head));
        // The wait ends once the tab row is visible, and only then is the content fragment looked
        // up.
        AppHost.await(() -> home.getTabLayout().getVisibility() == View.VISIBLE);
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((ViewPager) screen.getView().findViewById(R.id.pager)).setCurrentItem(page);
        AppHost.idle();
        // Page 0 is taken as the teams page; any other number is taken as the players page.
        Class<?> type = page == 0 ? HeadToHeadTeamFragment.class : HeadToHeadPlayerFragment.class;
        // Returns the first child fragment of that type; if none is found, an AssertionError names
        // the page.
        for (Fragment fragment : screen.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (HeadToHeadFragment) fragment;
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Taps a side's picture and picks the named player in the dialog, then returns to the screen.
     */
    private static void pickPlayer(HomeActivity home, View picture, String name) throws Exception {
        picture.performClick();
        // The picture's click starts the player picker as an activity, which follow returns.
        Activity dialog = AppHost.follow(home);
        // Home is paused by hand, as it would be while the picker covers it, so the performResume
        // call below finds it paused.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        row(dialog.findViewById(R.id.player_list), name).performClick();
        // Tapping a name must finish the picker.
        assertTrue(dialog.isFinishing());
        // performResume is called by reflection with (false, "dialog closed") to bring home back
        // as if the picker had closed; runStartedServices then runs whatever the pick started.
        ReflectionHelpers.callInstanceMethod(Activity.class, home, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "dialog closed"));
        AppHost.runStartedServices();
    }

    /**
     * Searches depth-first for the first TextView whose text equals text exactly, and returns null
     * when none does.
     */
    private static View row(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Reads the texts of the page's list of comparison tables.
     */
    private static List<String> tables(HeadToHeadFragment page) {
        return TVGuideTest.texts(page.recyclerView);
    }

    @Test
    public void teamsTabComparesTheTwoChosenTeams() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        HeadToHeadFragment teams = openPage(home, 0);

        assertEquals("TEAMS", home.getTabLayout().getTabAt(0).getText().toString());
        assertEquals("PLAYERS", home.getTabLayout().getTabAt(1).getText().toString());
        assertEquals(Arrays.asList("No comparison to show", "Tap a logo to choose two teams"), TVGuideTest.texts(teams.emptyView));
        // Each pair holds a logo view and a team name: the tap opens an AlertDialog, its adapter
        // is searched by item, and performItemClick picks that row without a row view.
        for (Object[] pick : new Object[][]{{teams.imgHome, "Harbour City FC"}, {teams.imgAway, "Riverside United"}}) {
            ((View) pick[0]).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            int item = 0;
            while (!pick[1].equals(dialog.getListView().getAdapter().getItem(item))) item++;
            dialog.getListView().performItemClick(null, item, 0);
        }
        // Loads start only after both teams are chosen; the test waits for the adapter, then idles
        // so its rows are bound before they are read.
        AppHost.runStartedServices();
        AppHost.await(() -> teams.recyclerView.getAdapter() != null);
        AppHost.idle();

        // Each team's name is split over two lines, its first word on one and the rest on the
        // other.
        assertEquals(Arrays.asList("Harbour City", "FC", "Riverside", "United"), TVGuideTest.texts(teams.headerTop));
        assertEquals(Arrays.asList("All meetings", "Played 14: Harbour City 6, Riverside 5, drawn 3", "Top scorers",
                "Goals against each other", "Jack Brown", "4", "Mason Rossi", "3"), tables(teams));
        // Once the comparison is shown, the empty message is hidden.
        assertEquals(View.GONE, teams.emptyView.getVisibility());
    }

    @Test
    public void pickingTwoPlayersShowsTheirComparison() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        HeadToHeadFragment players = openPage(home, 1);
        assertEquals(Arrays.asList("No comparison to show", "Tap a picture to choose two players"), TVGuideTest.texts(players.emptyView));

        pickPlayer(home, players.imgHome, "Jack Brown");
        pickPlayer(home, players.imgAway, "Mason Rossi");
        // The adapter is set only once both picks have loaded data.
        AppHost.await(() -> players.recyclerView.getAdapter() != null);
        AppHost.idle();

        assertEquals(Arrays.asList("Jack", "Brown", "Mason", "Rossi"), TVGuideTest.texts(players.headerTop));
        assertEquals(Arrays.asList("2026 season", "Goals", "Jack Brown", "in 9 games", "7", "Mason Rossi", "in 10 games", "5",
                "Shots on target", "Jack Brown", "18", "Mason Rossi", "21", "Brown has scored in both meetings this season."),
                tables(players));
    }

    @Test
    public void tapsBeforeTheTeamsAndPlayersAreLoadedAreIgnored() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        HeadToHeadFragment players = openPage(home, 1);
        HeadToHeadFragment teams = (HeadToHeadFragment) players.getParentFragment().getChildFragmentManager().getFragments()
                .stream().filter(HeadToHeadTeamFragment.class::isInstance).findFirst().get();
        // Clearing the app's team and player lists leaves nothing to choose from when the pictures
        // are tapped.
        SMApplicationCore.getInstance().setTeams(null);
        SMApplicationCore.getInstance().setPlayers(null);

        players.imgHome.performClick();
        teams.imgHome.performClick();

        // A tap with no data must start no picker activity and open no dialog.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pairWithNoDataShowsTheEmptyMessage() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        HeadToHeadFragment players = openPage(home, 1);

        pickPlayer(home, players.imgHome, "Liam Ward");
        pickPlayer(home, players.imgAway, "Noah Kelly");
        // The test waits for the empty view to show and the progress view to be gone together, so
        // the check runs after the load has ended and not before it started.
        AppHost.await(() -> players.emptyView.getVisibility() == View.VISIBLE && players.progressView.getVisibility() == View.GONE);

        assertEquals(Arrays.asList("No comparison to show", "Tap a picture to choose two players"), TVGuideTest.texts(players.emptyView));
        // With no data, no adapter is set on the list.
        assertNull(players.recyclerView.getAdapter());
    }
}
