// Stand-in for the SpotX SDK's DefaultSPXContext: the SDK's settings (a private SharedPreferences
// file), a background thread pool, and a DefaultNetworkManager created on first use.
package com.brarevio.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarevio.internal.core.NetworkManager;
import com.brarevio.internal.core.SPXContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultSPXContext implements SPXContext {

    private static final String SETTINGS_NAME = "com.brarevio.v3.settings";

    private final Context _appContext;
    private final SharedPreferences _settings;
    private final ExecutorService _backgroundPool;
    private NetworkManager _networkManager;

    public DefaultSPXContext(final Context appContext) {
        _appContext = appContext;
        _settings = appContext.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        final AtomicInteger count = new AtomicInteger();
        // Daemon threads, so pending SDK work never keeps the process alive.
        _backgroundPool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "SpotX-background-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    @Override
    public Context getAppContext() {
        return _appContext;
    }

    @Override
    public SharedPreferences getSettings() {
        return _settings;
    }

    @Override
    public ExecutorService getBackgroundPool() {
        return _backgroundPool;
    }

    @Override
    public synchronized NetworkManager getNetworkManager() {
        if (_networkManager == null) {
            _networkManager = new DefaultNetworkManager(this);
        }
        return _networkManager;
    }
}
