/*
 * Exercises the news screen from app launch: the sectioned headline list, pull to refresh, opening
 * articles, videos and the full list, the team tab's team picker, tweets, article links and the
 * one-stream source settings. page picks a pager tab and returns its fragment's view, tapRow taps
 * a list row with synthetic touch events, and rows reads the adapter's items as "type headline"
 * strings. page and tapRow are public static, so other tests can call them.
 */
package com.telrozo.core.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.service.NewsSyncService;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.onboard.WebLinkBottomSheet;
import com.telrozo.core.ui.tvguide.TVGuideTest;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The news screen from the app's start, over the stand-in feeds: headlines n1-n4 in the sections
 * "Top stories" and "More news" (with an "All news" row), videos v1-v3, tweets t1-t2, team 1's
 * news nt1-nt2, article bodies of n1 (with a video) and n2, one-stream sources by group.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * The Robolectric application, used below as the context for intents and for SettingsManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The news screen's page of a tab, once its list has rows; null rows are not awaited.
     */
    public static View page(HomeActivity home, int tab, boolean withRows) throws Exception {
        // The news screen is the fragment in content_frame, and its pager holds one child fragment
        // per tab.
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ((ViewPager) screen.getView().findViewById(R.id.pager)).setCurrentItem(tab);
        AppHost.idle();
        // The page fragment is found by the tag a fragment pager adapter gives each page, built
        // from the pager id and the tab position. The idle before this lets the pager create the
        // page.
        View page = screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The wait ends once the adapter is set and at least one row is laid out. Callers pass
        // false for tabs that show no rows, such as the team tab before a team is chosen, or the
        // wait would never end.
        if (withRows) AppHost.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return page;
    }

    public static void tapRow(RecyclerView list, int position) {
        // Scrolling first makes sure the row has a view holder, because
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        list.scrollToPosition(position);
        AppHost.idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getX and getY are relative to the list, so this is the row's centre in the list's own
        // coordinates, which is what the touch events dispatched to the list need.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at the same point go through the list itself, so
        // whichever listener the list or the row uses sees a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        DisplayItemRecyclerViewAdapter adapter = (DisplayItemRecyclerViewAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            NewsDisplayItem item = adapter.getItem(i);
            // Rows without a news item, such as headers and the "All news" row, are read by their
            // own title. For example, the first row reads "header Top stories".
            rows.add(item.getType() + " " + (item.getNewsItem() != null ? item.getNewsItem().getHeadline() : item.getTitle()));
        }
        return rows;
    }

    @Test
    public void homeStartsWithTheHeadlinesInTheirSections() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        RecyclerView list = page(home, 0, true).findViewById(R.id.recyclerView);

        assertEquals("News", home.getSupportActionBar().getTitle().toString());
        // Row 1 is the first headline and row 6 is the "All news" row. The later tests tap these
        // positions.
        assertEquals(Arrays.asList("header Top stories", "news Harbour City top the table after derby win",
                "news Riverside coach backs young squad", "news Rovers sign experienced defender",
                "header More news", "news Coastal Athletic unveil new kit", "all All news"), rows(list));
        // texts reads the drawn views in order: the header's title and subtitle, then the first
        // article's headline and abstract.
        assertEquals(Arrays.asList("Top stories", "The latest from the league", "Harbour City top the table after derby win",
                "Harbour City top the table after derby win. The full story from the league."),
                TVGuideTest.texts(list).subList(0, 4));
    }

    @Test
    public void pullToRefreshRunsTheNewsSyncAndStopsItsSpinner() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        SwipeRefreshLayout swipe = page(home, 0, true).findViewById(R.id.swipe_container);

        ((SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0")).onRefresh();
        // onRefresh is called directly rather than through a swipe gesture, and the spinner is on
        // straight away.
        assertTrue(swipe.isRefreshing());
        // Advancing the main looper by a second lets work posted by onRefresh run, after which the
        // sync service has been started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(NewsSyncService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService().getComponent().getClassName());
        // Running the started service lets the sync finish, and only after that does the spinner
        // stop, as the wait below checks.
        AppHost.runStartedServices();
        AppHost.await(() -> !swipe.isRefreshing());
    }

    @Test
    public void newsItemOpensItsArticleWithTheBodyAndItsVideo() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        // Position 1 is the first headline, just after the "Top stories" header at position 0.
        tapRow(page(home, 0, true).findViewById(R.id.recyclerView), 1);
        Activity article = AppHost.follow(home);

        assertTrue(article instanceof NewsArticleActivity);
        assertEquals("Harbour City top the table after derby win", ((TextView) article.findViewById(R.id.headline_text)).getText().toString());
        LinearLayout body = article.findViewById(R.id.article_body);
        // The article body is filled in asynchronously. Three children are expected: a paragraph,
        // a heading and a quote.
        AppHost.await(() -> body.getChildCount() == 3);
        assertEquals(Arrays.asList("Harbour City moved to the top of the table with a 2-1 derby win over Riverside United.",
                "What the coach said", "The players gave everything tonight."), TVGuideTest.texts(body));

        View video = article.findViewById(R.id.brightcove_video_view);
        assertEquals(View.VISIBLE, article.findViewById(R.id.article_video).getVisibility());
        AppHost.idle();
        // Play swaps the still image for the video view. The video view's visibility is awaited,
        // and the image must then be gone.
        article.findViewById(R.id.btn_play).performClick();
        AppHost.await(() -> video.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, article.findViewById(R.id.img_video).getVisibility());
    }

    @Test
    public void videoOpensTheVideoPagerAndAllRowTheFilteredList() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        // The first row of tab 3 opens the video pager on v3, with all three videos passed as a
        // parcelable list under "items".
        tapRow(page(home, 3, true).findViewById(R.id.recyclerView), 0);
        Intent pager = shadowOf(home).getNextStartedActivity();
        assertEquals(BrightcoveVideoActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("v3", pager.getStringExtra("item_id"));
        assertEquals(3, pager.<NewsItem>getParcelableArrayListExtra("items").size());

        // Row 6 is "All news". It opens the filtered list, which has every headline and no section
        // headers.
        tapRow(page(home, 0, true).findViewById(R.id.recyclerView), 6);
        Activity filtered = AppHost.follow(home);
        RecyclerView list = filtered.findViewById(R.id.recyclerView);
        assertEquals("All news", ((NewsFilteredListActivity) filtered).getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("news Harbour City top the table after derby win", "news Riverside coach backs young squad",
                "news Rovers sign experienced defender", "news Coastal Athletic unveil new kit"), rows(list));
        assertEquals(View.GONE, filtered.findViewById(R.id.empty_message).getVisibility());
    }

    @Test
    public void teamTabAsksForATeamThenShowsTheChosenTeamsNews() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        // With no team chosen the team tab has no rows, so page is told not to wait for them.
        View team = page(home, 1, false);

        assertEquals(View.VISIBLE, team.findViewById(R.id.empty_team).getVisibility());
        team.findViewById(R.id.btnSelectTeam).performClick();
        AppHost.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The picker is a bottom sheet in the news screen's child fragment manager. It is found by
        // its type.
        RecyclerView grid = home.getSupportFragmentManager().findFragmentById(R.id.content_frame).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof TeamSelectBottomSheetDialog).findFirst().get().getView().findViewById(R.id.team_list);
        // Grid positions are not team ids: position 1 chooses team "1" here and position 3 chooses
        // team "2" below.
        AppHost.await(() -> grid.getChildCount() == 4);
        tapRow(grid, 1);
        assertEquals("1", SMApplicationCore.getMyTeamId());
        // Running the services the team choice started loads that team's news into tab 1 and tab
        // 2.
        AppHost.runStartedServices();
        RecyclerView list = page(home, 1, true).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("news Harbour City captain signs new deal", "news Harbour City open training to fans"), rows(list));
        assertEquals("news Harbour City striker named player of the round",
                rows(page(home, 2, true).findViewById(R.id.recyclerView)).get(0));

        // Another team chosen later (as from settings) replaces the first team's news.
        new TeamSelectBottomSheetDialog("settings").show(home.getSupportFragmentManager(), "picker");
        // Idling lets the dialog shown under the tag "picker" create its view before it is looked
        // up.
        AppHost.idle();
        RecyclerView again = home.getSupportFragmentManager().findFragmentByTag("picker").getView().findViewById(R.id.team_list);
        AppHost.await(() -> again.getChildCount() == 4);
        tapRow(again, 3);
        assertEquals("2", SMApplicationCore.getMyTeamId());
        AppHost.runStartedServices();
        // list is the same view as before, so waiting for its rows to change shows the second
        // team's news replacing the first team's in place.
        AppHost.await(() -> rows(list).equals(Arrays.asList("news Riverside United unveil new away kit")));
    }

    @Test
    public void tweetOpensItsImageAndItsLink() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        // Tab 4 is the tweet list.
        RecyclerView list = page(home, 4, true).findViewById(R.id.recyclerView);
        View tweet = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Arrays.asList("Football League", "@league", "Big win tonight! #derby"), TVGuideTest.texts(tweet).subList(0, 3));

        // Tapping the tweet's image opens the image viewer, which gets the image address as its
        // "imageId" extra.
        tweet.findViewById(R.id.media_image_view).performClick();
        Intent image = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsImageViewerDialogActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8790/versioned-images/news/!#SIZE#!/1/t1.png", image.getStringExtra("imageId"));

        // Tapping the second tweet's row opens its link in a bottom sheet.
        tapRow(list, 1);
        AppHost.idle();
        // The sheet is at index 1 because index 0 is the news screen in content_frame.
        assertTrue(home.getSupportFragmentManager().getFragments().get(1) instanceof WebLinkBottomSheet);
    }

    @Test
    public void newsLinkOpensItsArticle() throws Exception {
        AppHost.launch();
        // The link carries only a path, and the start activity resolves the article id n2 from it.
        Intent link = new Intent(context, NewsStartActivity.class).setData(new Uri.Builder().path("/news/n2").build());
        Activity article = AppHost.follow(Robolectric.buildActivity(NewsStartActivity.class, link).setup().get());

        assertTrue(article instanceof NewsArticleActivity);
        // The article is marked as opened from a notification, although it was reached through a
        // link.
        assertTrue(article.getIntent().getBooleanExtra("from_notification", false));
        assertEquals("Riverside coach backs young squad", ((TextView) article.findViewById(R.id.headline_text)).getText().toString());
    }

    @Test
    public void oneStreamFollowsTheTeamsSources() throws Exception {
        // The team is stored before launch, so the one-stream tab already names it in its follow
        // prompt.
        SettingsManager.setMyTeamId(context, "1");
        HomeActivity home = (HomeActivity) AppHost.launch();
        TextView follow = page(home, 5, false).findViewById(R.id.txt_follow_team);
        assertEquals("Follow Harbour City FC", follow.getText().toString());

        follow.performClick();
        Activity configure = AppHost.follow(home);
        LinearLayout sources = configure.findViewById(R.id.source_list);
        // Group titles sit at 0 and 3 and check boxes at 1, 2 and 4. The wait also needs box 1
        // checked, because the saved selection is applied after the list is drawn.
        AppHost.await(() -> sources.getChildCount() == 5 && ((CheckBox) sources.getChildAt(1)).isChecked());
        assertEquals(Arrays.asList("Clubs", "Harbour City FC", "Riverside United", "Media", "League TV"), TVGuideTest.texts(sources));
        // At first Harbour City FC and League TV are checked and Riverside United is not.
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(((CheckBox) sources.getChildAt(1)).isChecked(),
                ((CheckBox) sources.getChildAt(2)).isChecked(), ((CheckBox) sources.getChildAt(4)).isChecked()));

        ((CheckBox) sources.getChildAt(2)).setChecked(true);
        configure.findViewById(R.id.btn_done).performClick();
        assertTrue(configure.isFinishing());
        // After Riverside United is checked too, Done stores three source ids. The stored set is
        // compared as a HashSet, so their order does not matter.
        assertEquals(new HashSet<>(Arrays.asList("11", "12", "21")), SettingsManager.getOneStreamSourceSet(context));
    }
}
