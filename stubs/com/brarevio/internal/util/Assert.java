// Stand-in for the SpotX SDK's Assert: a failed check is logged and thrown as an
// IllegalStateException carrying its message.
package com.brarevio.internal.util;

public final class Assert {

    private static final String TAG = "SpotX";

    private Assert() {
    }

    public static void test(boolean condition, String message) {
        if (!condition) {
            SPXLog.e(TAG, "Assertion failed: " + message);
            throw new IllegalStateException(message);
        }
    }
}
