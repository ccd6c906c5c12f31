/*
 * A Robolectric test drives tipping from the fixture screen's tips menu through a completed round.
 * Flag taps are stored through SettingsManager as per-match selections. The screen's header then
 * shows how many tips were right, and a per-round tip count is kept. rows forces a layout before
 * reading children, and header reads the count line from the first row.
 */
package com.telrozo.core.ui.tips;

import static com.telrozo.core.ui.tvguide.TVGuideTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.fixture.FixtureTest;
import com.telrozo.core.util.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Tipping from the fixture's tips menu: League round 1 is completed (1001 home won 2-1, 1002 a
 * 0-0 draw, where the list counts an away tip as right).
 */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    /**
     * Measures and lays out the list itself on every wait pass, so rows are attached and have
     * children to read; the 4000 px height leaves room for the header and every row of the round.
     */
    private static RecyclerView rows(TipsActivity tips) throws Exception {
        RecyclerView list = tips.findViewById(R.id.recycler_view);
        AppHost.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            return list.getChildCount() > 0;
        });
        return list;
    }

    private static String header(RecyclerView list) {
        // The correct-count line sits in the first child, the header row.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tips_correct_count)).getText().toString();
    }

    @Test
    public void tippingACompletedRoundShowsTheHeaderWithTheCorrectCount() throws Exception {
        // The footer's sound, as the device's player would take it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        HomeActivity home = FixtureTest.launchFixture();
        shadowOf(home).clickMenuItem(R.id.action_tips);
        TipsActivity tips = (TipsActivity) AppHost.follow(home);
        TabLayout tabs = tips.findViewById(R.id.tabs);
        // The tips screen opens on the third tab, with the competition name as the action bar
        // subtitle.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals("League", tips.getSupportActionBar().getSubtitle());

        // Tab 0 is the completed round; its list is filled once the text "2" appears.
        tabs.getTabAt(0).select();
        AppHost.await(() -> texts(tips.findViewById(R.id.recycler_view)).contains("2"));
        // Rows are fetched again after every tap, because a stored tip rebinds the list and the
        // earlier child views may no longer be shown.
        RecyclerView list = rows(tips);
        list.getChildAt(0).findViewById(R.id.home_flag).performClick();
        assertEquals(UserSelectionTip.UserSelection.Home, SettingsManager.getUserTipSelection(tips).get("1001"));
        // After one right tip out of the round's two matches, the header reads 1 of 2.
        assertEquals("You tipped 1 of 2 correctly", header(rows(tips)));

        rows(tips).getChildAt(2).findViewById(R.id.away_flag).performClick();
        assertEquals(UserSelectionTip.UserSelection.Away, SettingsManager.getUserTipSelection(tips).get("1002"));
        RecyclerView shown = rows(tips);
        // Adding the away tip on match 1002 makes both tips right, so the header reads 2 of 2 and
        // the header's flag list holds one entry per match.
        assertEquals("You tipped 2 of 2 correctly", header(shown));
        RecyclerView flags = shown.getChildAt(0).findViewById(R.id.tips_header_rv);
        assertEquals(2, flags.getAdapter().getItemCount());
        assertTrue(texts(shown).contains(tips.getString(R.string.tips_completed)));
        // The stored count is keyed by round id "1".
        assertEquals(Integer.valueOf(2), SettingsManager.getUserTipCount(tips).get("1"));

        // Tapping a stored tip again, after another row, changes nothing.
        rows(tips).getChildAt(1).findViewById(R.id.home_flag).performClick();
        // Neither the header nor the stored count moves, so a repeated tap must not count a tip
        // twice.
        assertEquals("You tipped 2 of 2 correctly", header(rows(tips)));
        assertEquals(Integer.valueOf(2), SettingsManager.getUserTipCount(tips).get("1"));
    }
}
