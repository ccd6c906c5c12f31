// Stand-in for the SpotX SDK's SPXContext: the SDK-wide app context, settings, background pool and
// network manager.
package com.brarevio.internal.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

public interface SPXContext {

    Context getAppContext();

    SharedPreferences getSettings();

    ExecutorService getBackgroundPool();

    NetworkManager getNetworkManager();
}
