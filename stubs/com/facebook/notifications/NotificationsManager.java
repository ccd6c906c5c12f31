// Stand-in for Facebook In-App Notifications' NotificationsManager: recognises a Facebook card
// payload by its key and presents nothing.
package com.facebook.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import timber.log.Timber;

public final class NotificationsManager {

    /** The push-data key that carries a Facebook in-app notification card. */
    private static final String CARD_PAYLOAD_KEY = "fb_push_card";

    private NotificationsManager() {
    }

    /** True only when the push data carries a non-empty card payload. */
    public static boolean canPresentCard(Bundle notificationBundle) {
        return notificationBundle != null && !TextUtils.isEmpty(notificationBundle.getString(CARD_PAYLOAD_KEY));
    }

    /** Shows no card and posts no notification. */
    public static void presentNotification(Context context, Bundle notificationBundle, Intent launcherIntent) {
        Timber.d("NotificationsManager: Facebook card not presented (no in-app notifications service)");
    }
}
