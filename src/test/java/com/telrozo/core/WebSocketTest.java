/*
 * Runs a local Bayeux server on the port taken from the app's sockets_url string for each test,
 * with the default time zone pinned to UTC meanwhile. The test opens the fixture, waits for the
 * subscriptions, pushes a match update, polls the shown list until the new score appears, then
 * leaves the fixture and waits for the disconnect.
 */
package com.telrozo.core;

import static com.telrozo.core.ui.tvguide.TVGuideTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.navigation.NavigationView;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.fixture.FixtureTest;
import com.telrozo.fayeclient.LocalBayeuxServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Live match updates over the local Bayeux server, at the port of the app's endpoint setting:
 * the quick scores ask for the socket on match days (the fixture). Match 1006 has kicked off
 * (livematch/2/1006: 0-1, 1H 12') while the stored fixture still shows it scheduled.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketTest {
    private final LocalBayeuxServer server = new LocalBayeuxServer();
    private TimeZone zone;

    @Before
    public void startServer() throws Exception {
        zone = TimeZone.getDefault();
        // UTC keeps the kick-off time the list shows, 06:00, the same on any machine; stopServer
        // puts the saved zone back.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        String url = RuntimeEnvironment.getApplication().getString(R.string.sockets_url);
        // The greedy .* makes the group take the digits after the last colon that is followed by
        // digits and a slash; a URL without such a part is left unchanged and parseInt throws.
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1"));
        // Another run on this machine may hold the port for a while.
        for (int attempt = 0; ; attempt++) {
            try {
                server.start(port);
                break;
            } catch (BindException e) {
                if (attempt == 120) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        TimeZone.setDefault(zone);
    }

    private static List<String> shownTexts(HomeActivity home) {
        try {
            // Services the app started since the last look run first, so their results reach the
            // list; checked exceptions become AssertionError because this runs inside await's
            // condition, which cannot throw them.
            AppHost.runStartedServices();
            return texts(FixtureTest.shownList(home));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void fixtureSubscribesAndAMatchUpdateRefreshesTheScoreUntilTheFixtureIsLeft() throws Exception {
        HomeActivity home = FixtureTest.launchFixture();
        AppHost.await(() -> server.getSubscribedChannels().containsAll(Arrays.asList("/test", "/general")));
        assertTrue(shownTexts(home).contains("06:00"));

        // The message carries only the match id, so the score and clock shown next can only come
        // from the app's reaction to it.
        assertEquals(1, server.publish("/general", "{\"type\":\"match-update\",\"matchID\":\"1006\"}"));
        AppHost.await(() -> shownTexts(home).contains("0 - 1"));
        assertTrue(shownTexts(home).contains("1H 12'"));

        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_news));
        AppHost.await(() -> !server.isClientConnected());
        assertFalse(server.getSubscribedChannels().contains("/general"));
    }
}
