// Stand-in for the SpotX SDK's SPXLog: tagged log lines, written through Timber.
package com.brarevio.internal.util;

import timber.log.Timber;

public final class SPXLog {

    private SPXLog() {
    }

    public static void i(String tag, String message) {
        Timber.tag(tag).i(message);
    }

    public static void w(String tag, String message) {
        Timber.tag(tag).w(message);
    }

    public static void e(String tag, String message) {
        Timber.tag(tag).e(message);
    }
}
