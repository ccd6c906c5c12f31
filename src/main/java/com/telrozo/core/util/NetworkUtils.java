/*
 * Reports whether the device has an active network, and whether that network is Wi-Fi, from
 * ConnectivityManager's active network info.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import timber.log.Timber;

public class NetworkUtils {
    /**
     * Check if there is any network connectivity
     */
    public static boolean isConnectedToNetwork(Context context) {
        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        // No active network counts as disconnected, while a network still connecting counts as
        // connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();

        if (!isConnected) {
            Timber.d("@@ Not connected to network");
        }

        return isConnected;
    }

    /**
     * Check if the active network is WiFi
     */
    public static boolean isConnectedToWiFi(Context context) {

        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

        // Any other active type, such as mobile data, returns false.
        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting()
                && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
