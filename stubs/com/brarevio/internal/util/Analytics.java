// Stand-in for the SpotX SDK's Analytics: an SDK event is logged locally; nothing is sent.
package com.brarevio.internal.util;

import com.brarevio.internal.core.SPXContext;

import org.json.JSONObject;

public final class Analytics {

    private static final String TAG = "SpotX.Analytics";

    private Analytics() {
    }

    /** extra may be null. */
    public static void track(SPXContext ctx, String event, JSONObject extra) {
        SPXLog.i(TAG, "event " + event + (extra != null ? " " + extra : "") + " (not sent)");
    }
}
