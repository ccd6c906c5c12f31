/*
 * Robolectric tests drive the settings screen opened from the home screen's side menu. They check
 * its rows, the home-screen choice carrying over to the next launch, push topic switches being
 * stored, the legal rows opening web pages, and the apps list starting a view intent. Every test
 * launches the home activity through AppHost and then calls openSettings before touching any row.
 * openSettings, choose and text2 are public static so that other screens' tests, such as the TV
 * guide's region change, can drive settings the same way.
 */
package com.telrozo.core.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.fixture.FixturePagerFragment;
import com.telrozo.core.ui.tvguide.TVGuideTest;
import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Settings from the home screen's side menu, over the stand-in settings feed (push topics news,
 * results, live; apps League Tipping and League Fantasy; about/privacy/terms links).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application context used to read back what the settings screen stored through
     * SettingsManager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens settings from the home screen's menu and waits for the settings feed to be read.
     */
    public static View openSettings(HomeActivity home) throws Exception {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // The menu handler is called directly with the settings item, which replaces the home
        // screen's content frame without going through the drawer.
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_settings));
        // The apps list gets its adapter only after the settings feed is read, so waiting for it
        // means every settings row is bound before the content frame is returned.
        AppHost.await(() -> home.findViewById(R.id.apps_recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.apps_recycler_view)).getAdapter() != null);
        return home.findViewById(R.id.content_frame);
    }

    /**
     * Taps a row and, once the single-choice dialog it opens is shown, chooses the item.
     */
    public static void choose(View row, String item) throws Exception {
        // The tap is repeated inside the wait until the latest dialog is showing, and each pass
        // idles the main looper so a dialog opened by the click can appear.
        AppHost.await(() -> {
            row.performClick();
            AppHost.idle();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Items are matched by their toString text, and every item equal to the given string is
        // clicked; if none matches, nothing is chosen and no error is raised here.
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i).toString())) {
                shadowOf(list).performItemClick(i);
            }
        }
        // Idling lets the choice's handlers run, so callers can read stored values and the row's
        // updated text right after this returns.
        AppHost.idle();
    }

    /**
     * Reads the row's secondary text, which holds the current value, for example "Not selected"
     * before any choice.
     */
    public static String text2(View settings, int rowId) {
        return ((TextView) settings.findViewById(rowId).findViewById(R.id.text2)).getText().toString();
    }

    @Test
    public void settingsShowsItsRowsWithTheAppsVersion() throws Exception {
        View settings = openSettings((HomeActivity) AppHost.launch());

        // TVGuideTest.texts returns every visible non-empty text in depth-first order, so section
        // headers, row order, the apps list and the version line must all match exactly.
        assertEquals(Arrays.asList("Services", "Push notifications", "Choose the alerts you get", "My team", "Not selected",
                "Rate the app", "Share Football League", "Send feedback", "Tell us what you think", "FAQ",
                "Preferences", "Home screen", "News", "TV region", "Not selected",
                "Legal", "About us", "Privacy policy", "Terms of use",
                "League Tipping", "League Fantasy", "Football League version 8.1.16"), TVGuideTest.texts(settings));
    }

    @Test
    public void homeScreenChoiceIsTheNextStartsScreen() throws Exception {
        View settings = openSettings((HomeActivity) AppHost.launch());

        choose(settings.findViewById(R.id.settings_home_screen), "Fixture");

        // The choice is stored as the lower-case id "fixture" while the row shows the label
        // "Fixture".
        assertEquals("fixture", SettingsManager.getHomeActivityId(context));
        assertEquals("Fixture", text2(settings, R.id.settings_home_screen));
        // A fresh launch reads the stored id and must start on the fixture pager instead of the
        // default screen.
        HomeActivity next = (HomeActivity) AppHost.launch();
        assertTrue(next.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FixturePagerFragment);
    }

    @Test
    public void pushScreenStoresTheSwitchedTopics() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        openSettings(home).findViewById(R.id.settings_push_notifications).performClick();
        // The push row starts a separate activity, which AppHost.follow returns from the home
        // activity.
        Activity push = AppHost.follow(home);
        ViewGroup topics = push.findViewById(R.id.push_topics);
        // One switch per topic, so three switches are expected.
        assertEquals(3, topics.getChildCount());

        ((SwitchCompat) topics.getChildAt(1)).setChecked(true);
        ((SwitchCompat) topics.getChildAt(2)).setChecked(true);
        ((SwitchCompat) topics.getChildAt(1)).setChecked(false);

        // Checking the second and third switches and then unchecking the second leaves only the
        // third topic, so the stored list must reflect removals as well as additions.
        assertEquals(Arrays.asList("live"), SettingsManager.getChannelSubscriptions(context));
        assertEquals("Live scores", ((SwitchCompat) topics.getChildAt(2)).getText().toString());
    }

    @Test
    public void aboutAndPolicyRowsOpenTheirPages() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        View settings = openSettings(home);

        settings.findViewById(R.id.settings_about).performClick();
        WebView about = AppHost.follow(home).findViewById(R.id.web_view);
        // The web view's URL stays null until the page load starts, so the URL is read only after
        // the wait.
        AppHost.await(() -> about.getUrl() != null);
        assertEquals("http://127.0.0.1:8790/about", about.getUrl());

        settings.findViewById(R.id.settings_legal_policy).performClick();
        WebView policy = AppHost.follow(home).findViewById(R.id.web_view);
        AppHost.await(() -> policy.getUrl() != null);
        assertEquals("http://127.0.0.1:8790/privacy", policy.getUrl());
    }

    @Test
    public void otherAppsRowOpensTheAppsPage() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        RecyclerView apps = openSettings(home).findViewById(R.id.apps_recycler_view);

        // The second child of the apps list is tapped with a real down/up pair, so the list's own
        // touch handling picks the item; the app answers with an ACTION_VIEW intent instead of an
        // in-app screen.
        tap(apps, apps.getChildAt(1));

        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1:8790/apps/fantasy", page.getDataString());
    }

    /**
     * Sends a down and an up event at the row's centre; getX and getY are relative to the list,
     * which is the parent, so a row at y 100 with height 80 is tapped at y 140. The up event comes
     * 50 ms after the down, which keeps it a short tap.
     */
    private static void tap(RecyclerView list, View row) {
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
