package com.brarevio.internal;

import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * AdvertisingInfo provides a chain of responsibility for
 * Google Play Services Advertising Information.  If Google Play Services
 * is not available then a randomly generated GUID is stored to the device.
 * Once retrieved, a user's AdvertisingInfo is stored for the duration of
 * their application's life and the recorded values are used.  Subsequently
 * if the user enables or disables the limit ad tracking option, then the new
 * value will not be reflected until a new application session (load into memory)
 */
public final class AdvertisingInfo {

    private static final String TAG = AdvertisingInfo.class.getSimpleName();
    private static final String GUID_KEY = "advertising_info.guid";
    private SPXContext _ctx;
    private boolean _hasLoaded = false;
    private Info _currentValues;
    /**
     * Runs at most once; its result is kept for the whole session. If Play Services lookup throws,
     * the stored GUID is used with limit-ad-tracking reported as false.
     */
    private FutureTask<Info> _future = new FutureTask<>(new Callable<Info>() {
        @Override
        public Info call() throws Exception {
            try {
                AdvertisingIdClient.Info ainfo = AdvertisingIdClient.getAdvertisingIdInfo(_ctx.getAppContext());
                return new Info(ainfo.getId(), ainfo.isLimitAdTrackingEnabled());
            } catch(Exception e) {
                SPXLog.i(TAG, "Google Play Services Not Found!");
                return new Info(fetchGUID(), false);
            }
        }
    });

    public AdvertisingInfo(SPXContext ctx) {
        _ctx = ctx;
    }

    /**
     * Must be called before getInfo(). The task only runs once submitted here, so get() would
     * otherwise wait indefinitely.
     */
    public void load() {
        _hasLoaded = true;
        _ctx.getBackgroundPool().submit(_future);
    }

    /**
     * Blocks the calling thread until the background lookup finishes. After that the cached values
     * are returned without waiting.
     */
    public Info getInfo() {
        if (_currentValues == null) {
            try {
                _currentValues = _future.get();
            } catch (InterruptedException e) {
                SPXLog.e(TAG, String.format("AdvertisingInfo.Info.getInfo() Interrupted: %s", e.getMessage()));
            } catch (ExecutionException e) {
                SPXLog.e(TAG, String.format("AdvertisingInfo.Info.getInfo() Execution Exception: %s",e.getMessage()));
            } catch (Exception e) {
                SPXLog.e(TAG, String.format("AdvertisingInfo.Info.getInfo() Exception: %s",e.getMessage()));
            }
            // Any failure while waiting falls back to the stored GUID, so callers never receive
            // null.
            if (_currentValues == null) {
                _currentValues = new Info(fetchGUID(), false);
            }
        }
        return _currentValues;
    }

    /**
     * Reuses the GUID saved in settings, so the same id survives restarts. Only the first call
     * ever generates and stores one.
     */
    private String fetchGUID() {
        String guid = _ctx.getSettings().getString(GUID_KEY, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            saveGUID(guid);
        }
        return guid;
    }

    private void saveGUID(String guid) {
        SharedPreferences.Editor editor = _ctx.getSettings().edit();
        editor.putString(GUID_KEY, guid);
        // apply() persists asynchronously, so this returns before the value is written to disk.
        editor.apply();
    }

    public class Info {
        public String id;
        public boolean isLimitAdTrackingEnabled;

        public Info(String id, boolean isLimitAdTrackingEnabled) {
            this.id = id;
            this.isLimitAdTrackingEnabled = isLimitAdTrackingEnabled;
        }
    }
}
