/*
 * Robolectric tests cover the TV guide opened from the home screen's side menu. They check which
 * matches, times, delays, day lines and channel logos each pager page lists, and that changing the
 * TV region in settings changes the list. openPage selects a page and waits until every channel
 * logo has loaded. texts and logos share one recursive walk, collect, over visible views. The
 * default time zone is forced to UTC around each test so that match times render the same on every
 * machine. texts is public and is reused by the settings, team and tips tests.
 */
package com.telrozo.core.ui.tvguide;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.settings.SettingsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * The TV guide from the home screen's side menu, over the stand-in guide: region vic has match
 * 1006 (RIV v COA) on 20 Dec on free c1 and pay c2, and 2001 (HAR v COA) on 23 Dec on pay c2;
 * region nsw has 1006 on c2 and 2002 (RIV v NOR) on 24 Dec on c1. Logos: c1 blue, c2 orange.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TVGuideTest {
    /**
     * Logo colours as RGB without alpha, compared with each logo's masked centre pixel.
     */
    private static final int FREE = 0x1E88E5;
    private static final int PAY = 0xF4511E;
    private TimeZone timeZone;

    @Before
    public void setUp() {
        // The previous default zone is kept so tearDown can restore it and later tests see the
        // usual zone.
        timeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
    }

    /**
     * Opens the TV guide from the home screen's menu and shows the page; returns that page's view.
     */
    public static View openPage(HomeActivity home, int page) throws Exception {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_tv_guide));
        // The tab layout becomes visible once the guide's pager is set up, so pages can be
        // addressed after this.
        AppHost.await(() -> home.getTabLayout().getVisibility() == View.VISIBLE);
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ViewPager pager = screen.getView().findViewById(R.id.pager);
        pager.setCurrentItem(page);
        AppHost.idle();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
        // position, which finds the page fragment without touching the adapter.
        View view = screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
        // Waits until at least one logo exists and none still reads 0, meaning every logo bitmap
        // has loaded.
        AppHost.await(() -> logos(view).size() > 0 && !logos(view).contains(0));
        return view;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    /**
     * The centre colour of each channel logo, 0 while it is not loaded.
     */
    static List<Integer> logos(View view) {
        List<Integer> colours = new ArrayList<>();
        collect(view, null, colours);
        return colours;
    }

    /**
     * Walks the tree depth-first, skipping any view that is not VISIBLE together with all its
     * children; a null list turns off collecting that kind of value.
     */
    private static void collect(View view, List<String> texts, List<Integer> logos) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (texts != null && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (logos != null && view.getId() == R.id.img_channel) {
            ImageView logo = (ImageView) view;
            Bitmap bitmap = logo.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) logo.getDrawable()).getBitmap() : null;
            // The mask drops the alpha byte, so an opaque 0xFF1E88E5 centre becomes 0x1E88E5,
            // equal to FREE. A drawable that is not a bitmap counts as 0, the same as not loaded.
            logos.add(bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, logos);
            }
        }
    }

    @Test
    public void guideListsTheRegionsMatchesByDayWithTimeDelayAndChannel() throws Exception {
        View all = openPage((HomeActivity) AppHost.launch(), 0);

        // Each match lists its teams, then a time and delay per channel ("live" or "1 hr"), then
        // its day line; the first match is on two channels, so it has two time rows.
        assertEquals(Arrays.asList("RIV", "v", "COA", "06:00", "live", "06:00", "live", "Sun, 20 Dec 2026",
                "HAR", "v", "COA", "08:00", "1 hr", "Wed, 23 Dec 2026"), texts(all));
        // The logo order follows the channel rows: free then pay for the first match, then pay for
        // the second.
        assertEquals(Arrays.asList(FREE, PAY, PAY), logos(all));
    }

    @Test
    public void payTvPageShowsOnlyPayChannels() throws Exception {
        View pay = openPage((HomeActivity) AppHost.launch(), 2);

        // The pay page drops free channels, so the first match keeps only its pay channel row.
        assertEquals(Arrays.asList("RIV", "v", "COA", "06:00", "live", "Sun, 20 Dec 2026",
                "HAR", "v", "COA", "08:00", "1 hr", "Wed, 23 Dec 2026"), texts(pay));
        assertEquals(Arrays.asList(PAY, PAY), logos(pay));
    }

    @Test
    public void changingTheRegionInSettingsChangesTheList() throws Exception {
        HomeActivity home = (HomeActivity) AppHost.launch();
        View settings = SettingsTest.openSettings(home);
        SettingsTest.choose(settings.findViewById(R.id.settings_tv_region), "New South Wales");

        // The region is stored as the id "nsw" while the row shows the region's label.
        assertEquals("nsw", SMApplicationCore.getTVRegion());
        assertEquals("New South Wales", SettingsTest.text2(settings, R.id.settings_tv_region));
        // Reopening the guide after the choice must list that region's matches and channels.
        View all = openPage(home, 0);
        assertEquals(Arrays.asList("RIV", "v", "COA", "06:00", "live", "Sun, 20 Dec 2026",
                "RIV", "v", "NOR", "08:00", "live", "Thu, 24 Dec 2026"), texts(all));
        assertEquals(Arrays.asList(PAY, FREE), logos(all));
    }
}
