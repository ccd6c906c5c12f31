/*
 * Fires each kind of Facebook tracking call the app makes, with bundle params, a name-value pair,
 * a bare event, a screen view and an odds impression, then checks the SDK's flush, initialisation
 * and auto-logging state.
 */
package com.telrozo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.telrozo.core.analytics.AnalyticsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void facebookEventsAreLoggedAndKeptOnTheDevice() {
        SMApplicationCore app = SMApplicationCore.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_name, "Alex Ward");

        app.trackFBEvent(AnalyticsBuilder.smEvent_player_view, params);
        app.trackFBEvent("Video Playback Began", "Content ID", "v1");
        app.trackFBEvent(AnalyticsBuilder.smEvent_preroll_request);
        app.trackFBScreen(activity, "Team Profile/Players");
        AnalyticsBuilder.trackOddsImpression("odds-1");

        // Events wait for an explicit flush, and the SDK refuses Graph API requests (its settings
        // fetch) while not fully initialised, so nothing leaves the device.
        assertEquals(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY, AppEventsLogger.getFlushBehavior());
        assertFalse(FacebookSdk.isFullyInitialized());
        // Automatic event logging is checked off too, so the SDK does not record its own lifecycle
        // events alongside the app's calls.
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled());
    }
}
