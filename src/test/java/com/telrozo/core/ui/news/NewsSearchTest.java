/*
 * Drives the news search from the home toolbar's search view and checks what the results screen
 * shows. Each test launches the home screen, submits a query with search, then waits in results
 * for an activity to be started and follows it. The cancellation test swaps the static Retrofit
 * client in NewsFindRepository for one whose callbacks are queued instead of run, so the test
 * decides when each answer is delivered.
 */
package com.telrozo.core.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.retrofit.NewsFindRepository;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.tvguide.TVGuideTest;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The news screen's search, answered by the stand-in host from the headlines n1-n4: an article
 * matches when its headline or abstract holds every word.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsSearchTest {

    private static void search(HomeActivity home, String query) {
        // The search item has to be expanded before its action view is used; passing true to
        // setQuery submits the query, as pressing search would.
        MenuItem item = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
    }

    /**
     * The results list the search opens.
     */
    private static Activity results(HomeActivity home) throws Exception {
        // The answer to the search comes back asynchronously, so the results screen is only
        // started later; waiting until an intent is queued keeps follow from running before there
        // is anything to follow.
        AppHost.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return AppHost.follow(home);
    }

    @Test
    public void twoWordsListTheMatchingArticles() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        search(home, "derby City");
        Activity results = results(home);

        // The results screen takes the query text, exactly as typed, as its title.
        assertEquals("derby City", ((NewsFilteredListActivity) results).getSupportActionBar().getTitle().toString());
        RecyclerView list = results.findViewById(R.id.recyclerView);
        AppHost.await(() -> list.getChildCount() > 0);
        // One item means a single headline or abstract holds both words.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Harbour City top the table after derby win", TVGuideTest.texts(list).get(0));
        assertEquals(View.GONE, results.findViewById(R.id.empty_message).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyView() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        search(home, "rovers kit");
        Activity results = results(home);

        assertEquals(View.VISIBLE, results.findViewById(R.id.empty_message).getVisibility());
        // "rovers kit" gives nothing although one headline has "Rovers" and another has "kit",
        // because one article has to hold every word.
        assertEquals(0, ((RecyclerView) results.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Both answers are held until the second search has been made, so the first is cancelled
     * whatever the timing; Retrofit hands a cancelled call's answer to onFailure.
     */
    @Test
    public void newSearchCancelsThePreviousOne() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        BlockingQueue<Runnable> answers = new LinkedBlockingQueue<>();
        Field client = NewsFindRepository.class.getDeclaredField("retrofit");
        client.setAccessible(true);
        // callbackExecutor(answers::add) puts each response callback on the queue rather than
        // running it, so neither search's answer reaches the screen until the loop below runs it.
        // The field is static, so it is set on null.
        client.set(null, NewsFindRepository.getRetrofitClient(home).newBuilder().callbackExecutor(answers::add).build());
        try {
            search(home, "derby city");
            search(home, "coach squad");
            // Two callbacks are expected, one for each search. poll returns null if none arrives
            // within 10 seconds, and calling run on it then fails the test.
            for (int i = 0; i < 2; i++) {
                answers.poll(10, TimeUnit.SECONDS).run();
            }
        } finally {
            // Clearing the static field in finally keeps the queuing client out of later tests,
            // even when a poll fails.
            client.set(null, null);
        }

        AppHost.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The results started carry the second query as their title.
        assertEquals("coach squad", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
        AppHost.idle();
        // After idling, no further activity has been started, so the first search opened nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
