/*
 * Checks Parser's static methods on JSON texts: region restrictions by allow and deny lists
 * against the default locale's country, the old live match format with and without home and away
 * swapped by the application class, a news item's media, and null for a live match missing a
 * required section.
 */
package com.telrozo.core.feed.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telrozo.core.SMApplicationCoreImpl;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.types.LiveMatchOld;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ParserTest {
    /**
     * The first player's playerNumber is a string and the second's a number, so both forms go
     * through parsing.
     */
    private static final String LIVE = "{\"matchID\":1005,\"maximumRating\":10,"
            + "\"scores\":{\"homeScore\":\"1\",\"awayScore\":\"0\",\"homeOdds\":\"1.5\",\"awayOdds\":\"4.0\",\"clockStringPeriod\":\"2nd half\",\"clockStringTime\":\"63'\"},"
            + "\"players\":[{\"firstName\":\"Liam\",\"lastName\":\"Ward\",\"playerNumber\":\"1\",\"playerID\":101,\"teamID\":1,\"rating\":7,\"positionPrimary\":\"GK\"},"
            + "{\"firstName\":\"Leo\",\"lastName\":\"Young\",\"playerNumber\":9,\"playerID\":107,\"teamID\":3,\"rating\":6,\"positionPrimary\":\"FW\"}],"
            + "\"matchClock\":{\"currentPeriod\":2,\"secondsElapsedInCurrentPeriod\":1080,\"currentPeriodIsComplete\":false},"
            + "\"actionTimeline\":{}}";

    /**
     * The app as a flavour that shows the away team on the left.
     */
    public static class FlippedApp extends SMApplicationCoreImpl {
        @Override
        public boolean isFlipHomeAwayTeams() {
            return true;
        }
    }

    @Test
    public void restrictionsHideByAllowAndDenyLists() throws Exception {
        String here = Locale.getDefault().getCountry();
        assertFalse(Parser.isRestriction(new JSONObject("{\"type\":\"allow\",\"regions\":[\"" + here + "\"]}")));
        // Allowing only ZZ restricts here, given a default country other than ZZ: an allow list
        // hides wherever it does not name.
        assertTrue(Parser.isRestriction(new JSONObject("{\"type\":\"allow\",\"regions\":[\"ZZ\"]}")));
        assertTrue(Parser.isRestriction(new JSONObject("{\"type\":\"deny\",\"regions\":[\"" + here + "\"]}")));
        // An empty deny list restricts nowhere.
        assertFalse(Parser.isRestriction(new JSONObject("{\"type\":\"deny\",\"regions\":[]}")));
    }

    @Test
    public void liveMatchReadsHomeAndAway() {
        LiveMatchOld match = Parser.parseLiveMatchOld(LIVE);
        assertEquals("1", match.getScores().getHomeScore());
        assertEquals("0", match.getScores().getAwayScore());
        assertEquals("Leo", match.getPlayerById(107).getFirstName());
        // The string "1" comes back as the Integer 1.
        assertEquals(Integer.valueOf(1), match.getPlayerById(101).getNumber());
    }

    /**
     * Config makes FlippedApp the application for this test only, so Parser sees a flipping app:
     * the home score then reads the away "0" and the home odds the away "4.0".
     */
    @Test
    @Config(application = FlippedApp.class)
    public void liveMatchFlipsHomeAndAwayForAFlippedApp() {
        LiveMatchOld match = Parser.parseLiveMatchOld(LIVE.replace("Young", "Stempel"));
        assertEquals("0", match.getScores().getHomeScore());
        assertEquals("4.0", match.getScores().getHomeOdds());
        // The renamed last name comes back as written, so flipping leaves the player's own fields
        // alone.
        assertEquals("Stempel", match.getPlayerById(107).getLastName());
    }

    @Test
    public void newsItemKeepsItsMedia() throws Exception {
        NewsItem item = Parser.parseNewsItemJsonObject(new JSONObject("{\"contentID\":\"n1\",\"displayType\":\"twitter\","
                + "\"viewType\":\"tweet\",\"headline\":\"Club\",\"datetime\":\"2026-12-15T10:00:00Z\",\"providerID\":1,"
                + "\"leadArticle\":0,\"image\":\"\",\"media\":{\"url\":\"http://host/m.png\",\"type\":\"photo\"}}"));
        // The empty image does not stop the media object from being read.
        assertEquals("http://host/m.png", item.getMedia().getUrl());
    }

    @Test
    public void liveMatchWithoutARequiredSectionIsNull() throws Exception {
        JSONObject json = new JSONObject(LIVE);
        json.remove("players");
        // Removing players gives null while the intact text parses, so the null comes from the
        // missing section alone.
        assertNull(Parser.parseLiveMatchOld(json.toString()));
        assertNotNull(Parser.parseLiveMatchOld(LIVE));
    }
}
