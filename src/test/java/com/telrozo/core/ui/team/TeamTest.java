/*
 * Robolectric tests cover the team screen and the screens it links to: players, stats, almanac,
 * more news, more tweets and the full fixture. The team screen is opened either directly with the
 * team object as extra "team", as openTeam does, or through the side menu's my-team item. shown
 * treats the articles adapter being set as the sign that the team feed is on screen. open taps a
 * link and returns the activity it started via AppHost.follow. texts and tabs read what is on
 * screen once it has settled.
 */
package com.telrozo.core.ui.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.ui.match.MatchLiveActivity;
import com.telrozo.core.ui.match.MatchPreviewActivity;
import com.telrozo.core.ui.news.DisplayItemRecyclerViewAdapter;
import com.telrozo.core.ui.news.NewsArticleActivity;
import com.telrozo.core.ui.news.NewsTest;
import com.telrozo.core.ui.player.PlayerProfileActivity;
import com.telrozo.core.ui.tvguide.TVGuideTest;
import com.telrozo.core.util.NavigationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The team screen over the stand-in team feed of Harbour City FC (team 1) and its sub-screens.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Opens the team screen as the ladder does (extra team), once the team feed is shown.
     */
    private static Activity openTeam(String id) throws Exception {
        // The home launch runs first, so the app core holds the teams that getTeamById looks up
        // below.
        AppHost.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class);
        // The team is put as a Parcelable extra, matching how the screen reads it.
        intent.putExtra("team", (Parcelable) SMApplicationCore.getInstance().getTeamById(id));
        return shown(AppHost.follow(Robolectric.buildActivity(TeamActivity.class, intent).setup().get()));
    }

    private static Activity shown(Activity team) throws Exception {
        // The articles list gets its adapter only once the team feed is shown, so waiting for it
        // marks the screen as ready.
        AppHost.await(() -> ((RecyclerView) team.findViewById(R.id.articles_recycler_view)).getAdapter() != null);
        return team;
    }

    /**
     * Taps a view of the screen and returns the screen it opens.
     */
    private static Activity open(Activity from, int viewId) throws Exception {
        from.findViewById(viewId).performClick();
        return AppHost.follow(from);
    }

    private static List<String> texts(View view) {
        return TVGuideTest.texts(view);
    }

    /**
     * Waits until exactly count tabs exist before reading titles; if fewer tabs are ever added,
     * the wait never succeeds.
     */
    private static List<String> tabs(Activity activity, int count) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        AppHost.await(() -> tabs.getTabCount() == count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    @Test
    public void teamScreenShowsHeaderDetailsInjuriesNearestMatchesArticlesAndTweets() throws Exception {
        Activity team = openTeam("1");

        assertEquals(Arrays.asList("Harbour City FC", "League"), texts(team.findViewById(R.id.header_team)));
        assertEquals(Arrays.asList("1st", "Ladder position"), texts(team.findViewById(R.id.team_header_details_item1)));
        assertEquals(Arrays.asList("5", "Goals"), texts(team.findViewById(R.id.team_header_details_item3)));
        // the injured player 999 is not in the dictionary
        assertEquals("Noah Kelly (Hamstring)", ((TextView) team.findViewById(R.id.team_injuries_values)).getText().toString());
        // The loading indicator must be gone once the feed is shown.
        assertEquals(View.GONE, team.findViewById(R.id.loading).getVisibility());

        TeamFixtureRecyclerViewAdapter fixture = (TeamFixtureRecyclerViewAdapter) ((RecyclerView) team.findViewById(R.id.fixture_recycler_view)).getAdapter();
        List<String> matches = new ArrayList<>();
        for (int i = 0; i < fixture.getItemCount(); i++) {
            // Match ids are read from the adapter rather than the views, so rows not laid out are
            // still counted.
            matches.add(fixture.getItem(i).getId());
        }
        assertEquals(Arrays.asList("1001", "1004", "1005", "2001"), matches);
        // The first row's first three texts are home team, score and away team, for example a 2 -
        // 1 home result.
        assertEquals(Arrays.asList("Harbour City FC", "2 - 1", "Riverside United"),
                texts(((RecyclerView) team.findViewById(R.id.fixture_recycler_view)).getChildAt(0)).subList(0, 3));

        TeamArticlesRecyclerViewAdapter articles = (TeamArticlesRecyclerViewAdapter) ((RecyclerView) team.findViewById(R.id.articles_recycler_view)).getAdapter();
        assertEquals(2, articles.getItemCount());
        assertEquals("Harbour City captain signs new deal", articles.getItem(1).getHeadline());
        assertEquals("Big win tonight! #derby",
                texts(((RecyclerView) team.findViewById(R.id.twitter_recycler_view)).getChildAt(0)).get(0));
        assertEquals(2, ((RecyclerView) team.findViewById(R.id.twitter_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void teamFeedThatArrivesWhileTheScreenIsPausedShowsOnReturn() throws Exception {
        AppHost.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamActivity.class);
        intent.putExtra("team", (Parcelable) SMApplicationCore.getInstance().getTeamById("1"));
        ActivityController<TeamActivity> controller = Robolectric.buildActivity(TeamActivity.class, intent).setup();
        // Pausing before the started services run makes the team feed arrive while the screen is
        // paused. Resuming must then still show it, which shown checks.
        controller.pause();
        AppHost.runStartedServices();
        controller.resume();
        shown(controller.get());
    }

    @Test
    public void matchesAndArticlesOpenTheMatchCentreAndTheArticle() throws Exception {
        Activity team = openTeam("1");
        RecyclerView fixture = team.findViewById(R.id.fixture_recycler_view);

        // Row 3 is match 2001, which opens the preview activity with the match as a Serializable
        // and the away team as a Parcelable. Row 2 is match 1005, which opens the live match
        // centre instead.
        NewsTest.tapRow(fixture, 3);
        Intent preview = shadowOf(team).getNextStartedActivity();
        assertEquals(MatchPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("2001", ((Match) preview.getSerializableExtra("match")).getId());
        assertEquals("Coastal Athletic", ((Team) preview.getParcelableExtra("team_away")).getName());

        NewsTest.tapRow(fixture, 2);
        Intent live = shadowOf(team).getNextStartedActivity();
        assertEquals(MatchLiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("1005", ((Match) live.getSerializableExtra("match")).getId());

        // The first article row opens the news article screen.
        NewsTest.tapRow(team.findViewById(R.id.articles_recycler_view), 0);
        assertEquals(NewsArticleActivity.class.getName(), shadowOf(team).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playersLinkOpensTheTeamFeedsPlayersByLastName() throws Exception {
        Activity players = open(openTeam("1"), R.id.team_navigation_players);

        assertTrue(players instanceof TeamPlayersListActivity);
        RecyclerView list = players.findViewById(R.id.players_recycler_view);
        AppHost.await(() -> list.getChildCount() == 3);
        // Rows are sorted by last name (Brown, Kelly, Ward), and each row shows name, shirt number
        // and position.
        assertEquals(Arrays.asList("Jack Brown", "9", "FW", "Noah Kelly", "5", "MF", "Liam Ward", "1", "GK"), texts(list));
    }

    @Test
    public void statsLinkShowsOneRankingPerStatAndOpensItsPlayers() throws Exception {
        Activity stats = open(openTeam("1"), R.id.team_navigation_stats);

        // One tab per stat, in the order the feed gives them.
        assertEquals(Arrays.asList("Goals", "Assists"), tabs(stats, 2));
        // The first page of the pager holds the first stat's ranking list.
        RecyclerView page = ((ViewPager) stats.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.recycler_view);
        AppHost.await(() -> page.getChildCount() == 3);
        // Each ranking row reads rank, player, team, stat value and a per-game rate; a value of 0
        // gives "0.0 a game".
        assertEquals(Arrays.asList("1", "Jack Brown", "Harbour City FC", "3", "1.0 a game"), texts(page.getChildAt(0)));
        assertEquals(Arrays.asList("3", "Liam Ward", "Harbour City FC", "0", "0.0 a game"), texts(page.getChildAt(2)));

        // Row 1 is the second-ranked player, whose profile opens with the Player as a Parcelable
        // extra.
        NewsTest.tapRow(page, 1);
        Intent player = shadowOf(stats).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Noah Kelly", ((Player) player.getParcelableExtra("player")).getFullName());
    }

    @Test
    public void almanacLinkShowsOneTabPerYear() throws Exception {
        Activity almanac = open(openTeam("1"), R.id.team_navigation_almanac);

        assertEquals("Harbour Almanac", ((TeamAlmanacActivity) almanac).getSupportActionBar().getTitle().toString());
        // One tab per season, with the newest year first.
        assertEquals(Arrays.asList("2026", "2025"), tabs(almanac, 2));
        ViewPager pager = almanac.findViewById(R.id.pager);
        AppHost.await(() -> pager.getChildCount() > 0);
        // The first page shows the newest season's summary.
        assertEquals(Arrays.asList("Season 2026", "League: 1st after round 3. Cup: round 1."), texts(pager.getChildAt(0)));
    }

    @Test
    public void moreArticlesAndMoreTweetsOpenTheTeamsNewsAndFullFixtureItsMatches() throws Exception {
        Activity team = openTeam("1");

        // The more-articles and more-tweets links each open a news list filtered to this team;
        // headlines reads their order from the adapter.
        assertEquals(Arrays.asList("Harbour City captain signs new deal", "Harbour City open training to fans"),
                headlines(open(team, R.id.team_more_articles)));
        assertEquals(Arrays.asList("Harbour City striker named player of the round", "Harbour City keeper back from injury"),
                headlines(open(team, R.id.team_more_twitter)));

        Activity fixture = open(team, R.id.team_more_fixture);
        assertEquals("Harbour City FC Fixture", ((TeamFixtureActivity) fixture).getSupportActionBar().getTitle().toString());
        View list = fixture.findViewById(R.id.list);
        // The full fixture list is filled asynchronously, so the test waits for an opponent's name
        // to appear rather than asserting at once.
        AppHost.await(() -> texts(list).contains("Coastal Athletic"));
    }

    private static List<String> headlines(Activity news) throws Exception {
        RecyclerView list = news.findViewById(R.id.recyclerView);
        // Waits for a non-empty adapter, since an empty one would make the headline list pass as
        // empty.
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        DisplayItemRecyclerViewAdapter adapter = (DisplayItemRecyclerViewAdapter) list.getAdapter();
        List<String> headlines = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            headlines.add(adapter.getItem(i).getNewsItem().getHeadline());
        }
        return headlines;
    }

    @Test
    public void myTeamInTheSideMenuPicksATeamFromTheGridThenOpensItAndAnUnknownTeamClosesTheScreen() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        MenuItem myTeam = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_my_team);
        // With no team chosen yet, the my-team item shows the team-select bottom sheet instead of
        // opening a team.
        home.onNavigationItemSelected(myTeam);
        AppHost.idle();
        RecyclerView grid = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeamSelectBottomSheetDialog).findFirst().get().getView().findViewById(R.id.team_list);
        AppHost.await(() -> grid.getChildCount() == 4);
        // Each grid cell shows its team name over two lines, so the first four texts cover the
        // first two cells.
        assertEquals(Arrays.asList("Coastal", "Athletic", "Harbour City", "FC"), texts(grid).subList(0, 4));
        // The fourth cell stores team "2" as the user's team.
        NewsTest.tapRow(grid, 3);
        assertEquals("2", SMApplicationCore.getMyTeamId());

        // Now that a team is stored, the same menu item opens that team's screen, whose header
        // shows the chosen team.
        home.onNavigationItemSelected(myTeam);
        Activity team = shown(AppHost.follow(home));
        assertTrue(team instanceof TeamActivity);
        assertEquals(Arrays.asList("Riverside United", "League"), texts(team.findViewById(R.id.header_team)));

        // An id with no matching team still starts the team activity, which finishes at once
        // without adding its content fragment.
        NavigationUtil.startTeamActivity(home, "99", "stats");
        Activity unknown = AppHost.follow(home);
        assertTrue(unknown.isFinishing());
        assertEquals(null, unknown.getFragmentManager().findFragmentByTag("content_fragment"));
    }
}
