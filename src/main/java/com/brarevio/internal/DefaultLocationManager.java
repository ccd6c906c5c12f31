/*
 * Keeps the latest device location for the rest of the library. The constructor picks a provider
 * from the granted location permission, seeds the cache with that provider's last known fix and
 * registers itself for updates. After that, onLocationChanged overwrites the cached value that
 * getCurrentLocation returns.
 */
package com.brarevio.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.brarevio.internal.core.LocationManager;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.SPXLog;

public class DefaultLocationManager implements LocationManager, LocationListener {

    private final String TAG = "DefaultLocationManager";

    private SPXContext _ctx;
    private Location _location;

    public DefaultLocationManager(final SPXContext ctx) {
        _ctx = ctx;
        // Update thresholds come from settings, defaulting to 35000 milliseconds and 100 meters,
        // and are read before the listener is registered below.
        Long min_update_time = _ctx.getSettings().getLong("dlm.min_update_time", 35000);
        float min_update_distance = _ctx.getSettings().getFloat("dlm.min_update_distance", 100);
        _location = null;
        String provider = null;

        // Coarse permission is checked first and selects the network provider; only without it
        // does fine permission select the passive provider.
        if (checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            provider = android.location.LocationManager.NETWORK_PROVIDER;
        } else if (checkPermissions(Manifest.permission.ACCESS_FINE_LOCATION)) {
            provider = android.location.LocationManager.PASSIVE_PROVIDER;
        }

        if (provider != null) {
            android.location.LocationManager loc = (android.location.LocationManager)_ctx.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            if (loc != null) {
                try {
                    // Seeding from the last known fix lets getCurrentLocation answer before the
                    // first update arrives, though the result may still be null.
                    _location = loc.getLastKnownLocation(provider);
                    loc.requestLocationUpdates(provider, min_update_time, min_update_distance, this);
                } catch (Exception e) {
                    SPXLog.w(TAG, "Location not enabled.");
                }
            }
        } else {
            SPXLog.w("DefaultLocationManager", "Location permission not granted.");
        }
    }

    @Override
    public Location getCurrentLocation() {
        // Null when no permission was granted, the service was missing, registration threw, or no
        // fix has arrived yet.
        return _location;
    }

    private boolean checkPermissions(String permission) {
        return _ctx.getAppContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onLocationChanged(Location location) {
        _location = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
