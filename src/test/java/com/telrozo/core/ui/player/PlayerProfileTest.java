/*
 * Opens the player profile from a plain intent, from a live match and from a web link, and checks
 * its tabs, the page shown and the header. open launches the app first, then builds the profile
 * with the player object looked up by id as an extra. tabTitles and shownPage wait until the tabs,
 * and the feed items of the visible page, are drawn before reading their texts. link turns a
 * browsable view intent into an explicit one through the package manager.
 */
package com.telrozo.core.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.service.CompetitionSyncService;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.tvguide.TVGuideTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The player profile over the stand-in feeds: player 103 (Jack Brown, Harbour City FC) has the
 * tabs Season and Career, and in the live match 1005 the live tabs Live and Shots.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileTest {

    /**
     * Starts the profile as its callers do, after the app's start has filled the dictionary.
     */
    private static PlayerProfileActivity open(Intent intent, String playerId) throws Exception {
        AppHost.launch();
        // The intent names the profile class given by the app module, while Robolectric builds
        // PlayerProfileActivity itself from that intent.
        intent.setClass(RuntimeEnvironment.getApplication(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        // The player is looked up by id in the data loaded during launch. The Parcelable cast
        // picks the putExtra overload for parcelables.
        intent.putExtra("player", (Parcelable) SMApplicationCore.getInstance().getPlayerById(playerId));
        return (PlayerProfileActivity) AppHost.follow(Robolectric.buildActivity(PlayerProfileActivity.class, intent).setup().get());
    }

    private static List<String> tabTitles(Activity activity, int count) throws Exception {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Tabs are added once the feed is loaded, so reading them before the expected count is
        // reached would give a short list.
        AppHost.await(() -> tabs.getTabCount() == count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /**
     * The texts of the page shown, once it has drawn its feed items.
     */
    private static List<String> shownPage(Activity activity) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // A one-element array lets the lambda store the page it finds, since a lambda can only
        // capture effectively final locals.
        View[] page = new View[1];
        AppHost.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // Neighbouring pages are children of the pager too. The page shown is the one
                // whose left edge equals the pager's scroll offset, and it only counts once its
                // feed container has children.
                if (child.getLeft() == pager.getScrollX() && ((ViewGroup) child.findViewById(R.id.feed_item_container)).getChildCount() > 0) {
                    page[0] = child;
                }
            }
            return page[0] != null;
        });
        return TVGuideTest.texts(page[0]);
    }

    @Test
    public void playerFromTheTeamsPlayersListShowsHeaderAndTabsWithTheFeedItems() throws Exception {
        PlayerProfileActivity activity = open(new Intent(), "103");

        // Season is the first tab, so its page is the one shown at the start.
        assertEquals(Arrays.asList("Season", "Career"), tabTitles(activity, 2));
        assertEquals(Arrays.asList("2026 season", "Leading scorer with 7 goals in 9 games.", "Goals", "Jack Brown", "in 9 games",
                "7", "Anytime goal scorer", "Brown", "2.40"), shownPage(activity));
        // The header's parent holds the name, team and shirt number, then pairs of value and
        // label, then the "Last matches" rows.
        assertEquals(Arrays.asList("Jack Brown", "Harbour City FC", "9", "Forward", "Position", "12/03/1999", "Born",
                "182 cm", "Height", "78 kg", "Weight", "Australia", "Country", "Last matches",
                "Round 2", "Coastal Athletic", "2-2", "7", "Round 1", "Riverside United", "2-1", "8"),
                TVGuideTest.texts((View) activity.findViewById(R.id.header_details).getParent()));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        // setCurrentItem is called without smooth scrolling, so the Career page is shown as soon
        // as it has drawn.
        assertEquals(Arrays.asList("Career", "Joined Harbour City FC from its youth team in 2022."), shownPage(activity));
        // On the Career tab the header details shrink to position and country.
        assertEquals(Arrays.asList("Forward", "Position", "Australia", "Country"),
                TVGuideTest.texts(activity.findViewById(R.id.header_details)));
    }

    @Test
    public void playerFromALiveMatchAlsoShowsTheLiveTabsFirst() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("match_id", "1005");
        intent.putExtra("is_live", true);
        PlayerProfileActivity activity = open(intent, "103");

        // The match id and live flag add Live and Shots ahead of the season tabs, and Live is the
        // page shown first.
        assertEquals(Arrays.asList("Live", "Shots", "Season", "Career"), tabTitles(activity, 4));
        assertEquals(Arrays.asList("This match", "Goals", "Jack Brown", "23rd minute", "1",
                "Scored the opener against Northern Rovers."), shownPage(activity));
    }

    @Test
    public void playerWithoutAProfileFeedShowsTheEmptyMessageOnceSynced() throws Exception {
        // Player 104 has no profile feed. Once synced, the loading view is hidden, the empty
        // message is shown and no tabs are added.
        PlayerProfileActivity activity = open(new Intent(), "104");

        AppHost.await(() -> activity.findViewById(R.id.empty_message).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void playerLinkOpensTheProfileAndAnUnknownIdTheSplash() throws Exception {
        AppHost.launch();
        // The start activity for player 103 starts the profile and finishes itself.
        Activity start = Robolectric.buildActivity(PlayerStartActivity.class, link("103")).setup().get();
        AppHost.await(() -> shadowOf(start).peekNextStartedActivity() != null);
        Activity profile = AppHost.follow(start);

        assertTrue(profile instanceof PlayerProfileActivity);
        assertTrue(start.isFinishing());
        assertEquals(Arrays.asList("Season", "Career"), tabTitles(profile, 2));

        // An id not in the data sends the start activity to the splash screen and starts the
        // competition sync service.
        Activity unknown = Robolectric.buildActivity(PlayerStartActivity.class, link("999")).setup().get();
        AppHost.await(() -> shadowOf(unknown).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(unknown).getNextStartedActivity().getComponent().getClassName());
        assertEquals(CompetitionSyncService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /**
     * A player link, resolved through the manifest as the system would.
     */
    private static Intent link(String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://league.example/player/" + id));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // The class is the one the package manager resolves for a browsable view intent, so the
        // test relies on the manifest's filter matching player links.
        String activity = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return intent.setClassName(RuntimeEnvironment.getApplication(), activity);
    }
}
