/*
 * Names the Facebook app events and their parameter keys used across the app, and logs three
 * events that several screens share. Each tracking method sends one event with one string
 * parameter through the application instance's trackFBEvent, which wraps the pair in a one-entry
 * Bundle. The application instance is read on every call, so these methods can only run after the
 * application has been created.
 */
package com.telrozo.core.analytics;

import com.telrozo.core.SMApplicationCore;

/**
 * The names of the app's Facebook events and of their parameters, and the events logged from
 * several screens.
 */
public class AnalyticsBuilder {
    /**
     * Public event names, for screens that log their own events; each value is the event name
     * exactly as it is logged.
     */
    public static final String smEvent_match_view = "match_view";
    public static final String smEvent_article_view = "article_view";
    public static final String smEvent_video_attempt = "video_attempt";
    public static final String smEvent_video_view = "video_view";
    public static final String smEvent_player_view = "player_view";
    public static final String smEvent_team_view = "team_view";
    public static final String smEvent_team_select = "team_select";
    public static final String smEvent_competition_change = "competition_change";
    public static final String smEvent_preroll_request = "preroll_request";
    public static final String smEvent_preroll_impression = "preroll_impression";
    public static final String smEvent_ad_request = "ad_request";
    public static final String smEvent_ad_visible = "ad_visible";

    /**
     * Public parameter keys, used as Bundle keys when the events above are logged with parameters.
     */
    public static final String smParam_tap_location_key = "tap_location";
    public static final String smParam_home_team = "home_team";
    public static final String smParam_away_team = "away_team";
    public static final String smParam_competition = "competition";
    public static final String smParam_match_state = "match_state";
    public static final String smParam_title_key = "title";
    public static final String smParam_video_id = "video_id";
    public static final String smParam_name = "name";
    public static final String smParam_ad_unit = "ad_unit";

    /**
     * These names are private, so these three events are logged only through the methods below.
     */
    private static final String smEvent_screen_view = "screen_view";
    private static final String smEvent_odds_impression = "odds_impression";
    private static final String smEvent_app_strip_impression = "app_strip_impression";
    private static final String smParam_screen_name = "screen_name";
    private static final String smParam_tracking = "tracking";
    private static final String smParam_analytics_identifier = "analytics_identifier";

    /**
     * A screen was shown, e.g. "Team Profile/Players".
     */
    public static void trackFBScreenViewEvent(String screenName) {
        // For example, "Team Profile/Players" logs screen_view with the parameter screen_name set
        // to "Team Profile/Players".
        SMApplicationCore.getInstance().trackFBEvent(smEvent_screen_view, smParam_screen_name, screenName);
    }

    /**
     * Odds were fully on screen; tracking is the odds' own tracking value.
     */
    public static void trackOddsImpression(String tracking) {
        SMApplicationCore.getInstance().trackFBEvent(smEvent_odds_impression, smParam_tracking, tracking);
    }

    /**
     * The house app-strip ad was shown; the identifier is the ad's analytics identifier.
     */
    public static void trackAppStripImpression(String analyticsIdentifier) {
        // The event carries a single parameter, analytics_identifier, holding the value passed in.
        SMApplicationCore.getInstance().trackFBEvent(smEvent_app_strip_impression, smParam_analytics_identifier, analyticsIdentifier);
    }
}
