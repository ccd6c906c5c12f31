package com.telrozo.core.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.telrozo.core.R;
import com.telrozo.core.data.response.SettingsResponse;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Small helpers shared by the data layer, the services and the screens.
 */
public class Utils {
    private static final String SYNC_CHANNEL_ID = "smSyncChannel";

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * True while one of the app's activities is in the foreground.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The silent notification a sync service shows while it runs in the foreground.
     */
    public static Notification createFakeNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(SYNC_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(context, SYNC_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
    }

    /**
     * Whether an item restricted to ("allow") or from ("deny") the given regions may be shown in
     * the user's region, the state stored from the location. With no type or no regions it may;
     * with the region unknown, displayIfRegionUnknown decides.
     */
    public static boolean checkIsRegionAllowed(String type, List<String> regions, boolean displayIfRegionUnknown) {
        if (TextUtils.isEmpty(type) || isEmpty(regions)) {
            return true;
        }
        String region = SettingsManager.getState(com.telrozo.core.SMApplicationCore.getInstance());
        if (TextUtils.isEmpty(region)) {
            return displayIfRegionUnknown;
        }
        boolean listed = false;
        for (String r : regions) {
            if (region.equalsIgnoreCase(r)) {
                listed = true;
            }
        }
        if ("allow".equalsIgnoreCase(type)) {
            return listed;
        }
        if ("deny".equalsIgnoreCase(type)) {
            return !listed;
        }
        return true;
    }

    /**
     * The same check for a restrictions block; no block means no restriction.
     */
    public static boolean checkIsRegionAllowed(SettingsResponse.Restrictions restrictions) {
        return restrictions == null
                || checkIsRegionAllowed(restrictions.getType(), restrictions.getRegions(), restrictions.isDisplayIfRegionUnknown());
    }

    /**
     * "[1,2,3]" (quotes and spaces allowed) gives the strings 1, 2 and 3.
     */
    public static List<String> parseStringAsList(String value) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        String inner = value.trim().replaceAll("^\\[|\\]$", "");
        for (String part : inner.split(",")) {
            String item = part.trim().replace("\"", "");
            if (!item.isEmpty()) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * The match state's name for analytics: "s" pre match, "l" live, "c" full time.
     */
    public static String getFullMatchStateValue(String matchState) {
        if ("l".equalsIgnoreCase(matchState)) {
            return "live";
        }
        if ("c".equalsIgnoreCase(matchState)) {
            return "full time";
        }
        return "pre match";
    }

    public static float convertPixelsToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static boolean isSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean appInstalledOrNot(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The text with its accents removed, e.g. "Müller" gives "Muller".
     */
    public static String flattenToASCII(String value) {
        return Normalizer.normalize(value, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    /**
     * The text inside the first pair of parentheses, e.g. "1.2 (8)" gives "8"; the whole text
     * when there are none.
     */
    public static String getStringWithinParentheses(String value) {
        if (value == null) {
            return null;
        }
        int start = value.indexOf('(');
        int end = value.indexOf(')', start + 1);
        return start >= 0 && end > start ? value.substring(start + 1, end).trim() : value.trim();
    }
}
