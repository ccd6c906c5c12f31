/*
 * Verifies that at startup the app reads the device location through Play services,
 * reverse-geocodes it and stores a short state code with SettingsManager. The class-level shadows
 * serve the fused provider from Robolectric's LocationManager and answer geocoding from a static
 * address list, and the Available shadow reports Play services as present. setUp resets that
 * static list and the main-thread flag, then seeds Melbourne and Sydney. The cases cover full
 * permission, coarse permission alone, no permission (a request with code 999), a grant followed
 * by a live fix, and no Play services. In each of them the app is expected to carry on.
 */
package com.telrozo.core.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.telrozo.core.AppHost;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.util.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Locale;

/**
 * The splash asks for the device's location and stores the Australian state it is in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PlayServicesShadows.FusedProvider.class, PlayServicesShadows.Geocoding.class})
public class LocationTest {
    // The order matters: the no-permission test compares the requested permissions against this
    // array element by element, coarse first.
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private Application app;
    private Location melbourne;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppHost.startFeedHost();
        AppHost.runTasksDirectly();
        // These coordinates lie within the geocoding shadow's 0.01-degree tolerance of the first
        // seeded address, so they resolve to "Victoria".
        melbourne = location(-37.81, 144.96);
        // The shadow's list and flag are static and outlive a single test, so both are reset
        // before seeding; otherwise addresses or a true flag from an earlier test would carry
        // over.
        PlayServicesShadows.Geocoding.ADDRESSES.clear();
        PlayServicesShadows.Geocoding.calledOnMainThread = false;
        // Admin areas are stored as full names, while the assertions expect "vic" and "nsw", so
        // the app maps one to the other.
        PlayServicesShadows.Geocoding.ADDRESSES.add(address(-37.81, 144.96, "Victoria"));
        PlayServicesShadows.Geocoding.ADDRESSES.add(address(-33.87, 151.21, "New South Wales"));
    }

    private static Location location(double latitude, double longitude) {
        // GPS_PROVIDER is the provider the fused-provider shadow reads last-known fixes from and
        // registers live updates with.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static Address address(double latitude, double longitude, String adminArea) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAdminArea(adminArea);
        return address;
    }

    private LocationManager locationManager() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    @Config(shadows = PlayServicesShadows.Available.class)
    public void withPermissionTheStateOfTheDeviceLocationIsStoredAtStart() throws Exception {
        shadowOf(app).grantPermissions(LOCATION);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, melbourne);

        Activity top = AppHost.launch();
        // The state is stored asynchronously after launch, so the test waits for it before
        // asserting.
        AppHost.await(() -> SettingsManager.getState(app) != null);

        assertTrue(top instanceof HomeActivity);
        assertEquals("vic", SettingsManager.getState(app));
        // A lookup made on the main looper would set this flag, so the assertion requires
        // geocoding to run off the main thread.
        assertFalse(PlayServicesShadows.Geocoding.calledOnMainThread);
    }

    @Test
    @Config(shadows = PlayServicesShadows.Available.class)
    public void approximateLocationAloneGivesTheStateWithoutAskingAgain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, melbourne);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.follow(splash);
        AppHost.await(() -> SettingsManager.getState(app) != null);

        assertEquals("vic", SettingsManager.getState(app));
        // A null last request means the splash did not show a permission prompt, because the
        // coarse grant was enough.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    @Config(shadows = PlayServicesShadows.Available.class)
    public void withoutPermissionTheSplashAsksNothingIsStoredAndTheAppGoesOn() throws Exception {
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, melbourne);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No permission is granted here, yet following the splash still has to reach HomeActivity.
        Activity top = AppHost.follow(splash);

        assertTrue(top instanceof HomeActivity);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(999, request.requestCode);
        assertArrayEquals(LOCATION, request.requestedPermissions);
        assertNull(SettingsManager.getState(app));
    }

    @Test
    @Config(shadows = PlayServicesShadows.Available.class)
    public void grantedWhenAskedTheFirstLiveFixGivesTheState() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.follow(splash);

        shadowOf(app).grantPermissions(LOCATION);
        // Grants the permissions first and then calls the result callback directly, as the OS
        // would after the user accepts request 999.
        splash.onRequestPermissionsResult(999, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppHost.idle();
        // No last-known location is set in this test, so nothing can be stored until a live fix
        // arrives.
        assertNull(SettingsManager.getState(app));
        // The simulated fix goes to the listener that the fused-provider shadow registered for the
        // app's update request; Sydney then geocodes to "New South Wales".
        shadowOf(locationManager()).simulateLocation(location(-33.87, 151.21));
        AppHost.await(() -> SettingsManager.getState(app) != null);

        assertEquals("nsw", SettingsManager.getState(app));
    }

    @Test
    public void withoutPlayServicesNothingIsStoredAndTheAppGoesOn() throws Exception {
        shadowOf(app).grantPermissions(LOCATION);
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, melbourne);

        Activity top = AppHost.launch();
        AppHost.idle();

        assertTrue(top instanceof HomeActivity);
        assertNull(SettingsManager.getState(app));
    }
}
