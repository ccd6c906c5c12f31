package com.telrozo.core.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A device with Google Play services, for Robolectric. The served play-services-location client is
 * real code, but the fused provider runs in the Play services process: under Robolectric its bind
 * gets no service and every call fails with API_UNAVAILABLE. These shadows stand for that process,
 * answering from the device's LocationManager (Robolectric's ShadowLocationManager), so that the
 * app's own location code runs as it would on a device. Geocoding stands for the device's
 * geocoder, whose Robolectric shadow can only be given addresses per Geocoder object.
 */
final class PlayServicesShadows {

    private PlayServicesShadows() {
    }

    /** Play services are installed and up to date. */
    @Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
    public static class Available {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** The fused provider: GPS fixes of the device's LocationManager. */
    @Implements(value = FusedLocationProviderClient.class, isInAndroidSdk = false)
    public static class FusedProvider {
        private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

        private static LocationManager locationManager() {
            return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }

        @Implementation
        protected Task<Location> getLastLocation() {
            return Tasks.forResult(locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER));
        }

        @Implementation
        protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            listeners.put(callback, listener);
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener,
                    looper != null ? looper : Looper.myLooper());
            return Tasks.forResult(null);
        }

        @Implementation
        protected Task<Void> removeLocationUpdates(LocationCallback callback) {
            LocationListener listener = listeners.remove(callback);
            if (listener != null) {
                locationManager().removeUpdates(listener);
            }
            return Tasks.forResult(null);
        }
    }

    /** The device's geocoder: knows the addresses of the places in ADDRESSES. */
    @Implements(Geocoder.class)
    public static class Geocoding {
        static final List<Address> ADDRESSES = new ArrayList<>();
        /** Whether a lookup ran on the main thread, where it would block the screen. */
        static volatile boolean calledOnMainThread;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            calledOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
            List<Address> found = new ArrayList<>();
            for (Address address : ADDRESSES) {
                if (found.size() < maxResults && Math.abs(address.getLatitude() - latitude) < 0.01
                        && Math.abs(address.getLongitude() - longitude) < 0.01) {
                    found.add(address);
                }
            }
            return found;
        }
    }
}
