/*
 * Draws feed items through FeedItemDisplayFragment into a FrameLayout inside a plain activity and
 * reads back their text and visibility. One test registers a player with SMApplicationCore so that
 * a player row can resolve its name from the id, then draws each item type in turn. A second test
 * checks that match-slip boxes show their odds, hide the draw box when it has no odds, and open
 * their link with ACTION_VIEW. A third checks that streak letters map to drawables and that an
 * unknown character gives null.
 */
package com.telrozo.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.types.VisualStatStyles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedItemDisplayFragmentTest {
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Only the draw odds vary between callers; passing null produces a slip with no draw price,
     * and that box is hidden.
     */
    private static VisualStatStyles.OddsMatchSlip slip(String drawOdds) {
        return new VisualStatStyles.OddsMatchSlip("boxScores", "Match odds", "Home", "1.80", "http://odds.test/home",
                "Draw", drawOdds, "http://odds.test/draw", "Away", "4.10", "http://odds.test/away", "#2E7D32", null,
                null, null, "match-1");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsEveryItemTypeWithItsFields() {
        Player player = new Player();
        player.setId("101");
        player.setFullName("Alex Ward");
        ArrayMap<String, Player> players = new ArrayMap<>();
        players.put("101", player);
        // The player row looks up id "101" in the core's player map, so the player must be
        // registered before the items are drawn.
        SMApplicationCore.getInstance().setPlayers(players);

        List<VisualStatStyles.BaseFeedItem> items = Arrays.asList(
                new VisualStatStyles.SectionHeader("Season", true),
                new VisualStatStyles.TextBlock("A strong start."),
                new VisualStatStyles.SectionHeader("Top scorers", true),
                new VisualStatStyles.StandardPlayerItem("Goals", Collections.singletonList(
                        new VisualStatStyles.PlayerValue("101", "7", "in 9 games"))),
                new VisualStatStyles.Odds("First scorer", "Ward", "3.50", "http://odds.test/ward", null, null, null,
                        null, null, null, "#C62828", null, null, null, "player-1"),
                slip("3.20"),
                new VisualStatStyles.Audio("http://audio.test/ep1.mp3", null, "The Pod", "Episode 1"));
        View[] views = new View[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Only the first item gets true for the i == 0 flag. The assertions show that the
            // first header hides its divider and the later header shows one. The 600 comes back as
            // the audio view's width.
            views[i] = FeedItemDisplayFragment.getInstance().getViewForFeedItem(activity, container, items.get(i), null,
                    false, 600, false, i == 0, "#1e88e5", "#1e88e5", null);
            container.addView(views[i]);
        }

        assertEquals("Season", text(views[0], R.id.feed_item_title));
        assertEquals(View.GONE, views[0].findViewById(R.id.feed_item_divider).getVisibility());
        assertEquals("A strong start.", text(views[1], R.id.feed_item_text));
        assertEquals(View.VISIBLE, views[2].findViewById(R.id.feed_item_divider).getVisibility());
        assertEquals("Goals", text(views[3], R.id.feed_item_title));
        assertEquals("Alex Ward", text(views[3], R.id.player_name));
        assertEquals("7", text(views[3], R.id.player_value));
        assertEquals("in 9 games", text(views[3], R.id.player_sub_text));
        View odds = views[4].findViewById(R.id.player_profile_odds_container);
        assertEquals("First scorer", text(odds, R.id.odds_title));
        // The "3.50" price given to the Odds item shows in the left box.
        assertEquals("3.50", text(odds.findViewById(R.id.odds_left), R.id.odds_box_odds));
        assertEquals("Match odds", text(views[5].findViewById(R.id.odds_match_slip_container), R.id.odds_title));
        assertEquals("Episode 1", text(views[6], R.id.audio_title));
        assertEquals("The Pod", text(views[6], R.id.audio_artist));
        assertEquals(View.VISIBLE, views[6].findViewById(R.id.btn_audio_play).getVisibility());
        assertEquals(600, views[6].getLayoutParams().width);
    }

    @Test
    public void matchSlipBoxesShowTheOddsAndOpenTheirLinks() {
        View view = FeedItemDisplayFragment.createOddsMatchSlipView(activity, container, slip(null), true, null);
        View slip = view.findViewById(R.id.odds_match_slip_container);
        View home = slip.findViewById(R.id.odds_left);

        assertEquals("Home", text(home, R.id.odds_box_title));
        assertEquals("1.80", text(home, R.id.odds_box_odds));
        assertEquals("4.10", text(slip.findViewById(R.id.odds_right), R.id.odds_box_odds));
        assertEquals(View.GONE, slip.findViewById(R.id.odds_draw).getVisibility());

        home.performClick();
        // This dequeues the activity intent the click started, so any earlier start would be
        // returned first.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://odds.test/home", opened.getDataString());
    }

    @Test
    public void streakLettersGiveTheirOwnImages() {
        int win = shadowOf(FeedItemDisplayFragment.streakImageForCharacter(activity, 'W')).getCreatedFromResId();
        // The lowercase 'l' also maps to the loss image, so this letter is matched regardless of
        // case.
        int loss = shadowOf(FeedItemDisplayFragment.streakImageForCharacter(activity, 'l')).getCreatedFromResId();
        int draw = shadowOf(FeedItemDisplayFragment.streakImageForCharacter(activity, 'D')).getCreatedFromResId();

        assertEquals(R.drawable.streak_win, win);
        assertEquals(R.drawable.streak_loss, loss);
        assertEquals(R.drawable.streak_draw, draw);
        // A character that is not a streak letter returns null instead of a drawable.
        assertNull(FeedItemDisplayFragment.streakImageForCharacter(activity, '-'));
    }
}
