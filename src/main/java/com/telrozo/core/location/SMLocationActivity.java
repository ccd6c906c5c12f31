/*
 * Finds the device's location, turns it into an address and, for the Australian build, stores the
 * state abbreviation, then runs the consent flow. onCreate must run first, since it builds the
 * fused client, the request and the one-shot callback. startLocationServices then checks
 * permission, Play Services and an enabled provider before it asks for the last known location. A
 * null last location falls back to live updates, whose callback geocodes and unsubscribes; a known
 * one is fetched again and geocoded. Geocoding runs off the main thread and hands back to it for
 * getConsent, which loads the form that loadForm shows while consent is required.
 */
package com.telrozo.core.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.SettingsManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Subclasses call startLocationServices when they want the state refreshed; inside this class it
 * is called again only after a permission grant.
 */
public class SMLocationActivity extends BaseActivity {

    /**
     * High-accuracy request with no lower bound on the update interval, used only when no last
     * location is cached.
     */
    LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Unsubscribes itself after the first batch it receives, so a live request ends after one
     * delivery.
     */
    private LocationCallback callback;
    /**
     * Request code that ties the permission dialog to onRequestPermissionsResult; results with
     * other codes are ignored there.
     */
    private static final int PERMISSION_ID = 999;

    /**
     * Kept in a field because loadForm reads the consent status from it after getConsent has set
     * it.
     */
    public ConsentInformation consentInformation;
    public ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than lazily, so every later method assumes onCreate has already run.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setFastestInterval(0);

        callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        getAddressFromLocation(location);
                    }
                    if (mFusedLocationClient != null) {
                        mFusedLocationClient.removeLocationUpdates(callback);
                    }
                }
            }
        };
    }

    public void startLocationServices() {
        if (checkPermissions()) {
            if (checkGooglePlayServicesAvailability()) {
                if (isLocationEnabled()) {

                    // Both branches end in geocoding: a null cached location starts live updates
                    // through the callback, and a non-null one is read again by
                    // requestNewLocationData.
                    mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                        @Override
                        public void onComplete(Task<Location> task) {
                            Location location = task.getResult();
                            if (location == null) {
                                mFusedLocationClient.requestLocationUpdates(mLocationRequest, callback, null);
                            } else {
                                requestNewLocationData();
                            }
                        }
                    });
                }
            }
        } else {
            // Only the permission branch reports back; a missing Play Services or a disabled
            // provider ends the call without any message.
            requestPermissions();
        }
    }

    private boolean checkPermissions() {
        // Either permission will do: a user who grants only the approximate (coarse) location
        // still gets the state, and is not asked again.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // method to request for permissions
    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ID);
    }

    // method to check if location is enabled
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either provider counts, so a device with only network positioning still proceeds.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, which is the coarse permission in the order requested; a
        // denial, or a cancelled dialog with empty results, leaves everything as it is.
        if (requestCode == PERMISSION_ID) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationServices();
            }
        }
    }

    /**
     * startLocationServices checks the permission before this method is reached, which is why the
     * lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {
        mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    getAddressFromLocation(location);
                } else {
                    // A null location clears the stored state rather than keeping an older value.
                    SettingsManager.setState(SMLocationActivity.this, null);
                }
            }
        });
    }

    private void getAddressFromLocation(Location location) {
        // The lookup can block on the network, so it runs on a background thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = null;
            try {
                // Only one address is requested, because only the first is read. An IOException skips
                // both the state update and the consent check.
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                Log.d("Tracer", "@5454 Lat -- " + location.getLatitude() + " -- lon -- " + location.getLongitude());

                // An empty result skips both the state update and the consent check, while any
                // non-empty result runs the consent check whatever the region.
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);

                    // For example "New South Wales" becomes "new south wales", maps to "NSW" and
                    // is stored as "nsw"; an area that is not in the table stores null.
                    if (SMApplicationCore.isAustralia() && !TextUtils.isEmpty(address.getAdminArea())) {
                        Timber.d("@5454 Admin area -- " + address.getAdminArea().toLowerCase());
                        String state = getAbbreviatedAUState(address.getAdminArea().toLowerCase());
                        SettingsManager.setState(this, state != null ? state.toLowerCase() : null);
                    }

                    //get European Consent, on the main thread.
                    runOnUiThread(this::getConsent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }

    // maps a lower-case Australian state name to its abbreviation, or null if unknown
    private String getAbbreviatedAUState(String adminArea) {
        // Keys are lower case because the caller lower-cases the admin area first and String
        // switch matching is exact; a null argument would throw, which the caller's isEmpty check
        // prevents.
        switch (adminArea) {
            case "australian capital territory":
                return "ACT";
            case "tasmania":
                return "TA";
            case "northern territory":
                return "NT";
            case "new south wales":
                return "NSW";
            case "south australia":
                return "SA";
            case "queensland":
                return "QLD";
            case "victoria":
                return "VIC";
            case "western australia":
                return "WA";
            default:
                return null;
        }
    }

    //region --------- Local Method --------

    public boolean checkGooglePlayServicesAvailability() {
        // Any status other than SUCCESS, including one the user could resolve by updating, counts
        // as unavailable, and no dialog is shown.
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (status != ConnectionResult.SUCCESS) {
            return false;
        } else {
            return true;
        }
    }

    //endregion

    //region -------- European Consent Management ---------

    private void getConsent() {

        // Default parameters, with no debug settings or underage tag set.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Success loads a form only if one is available; failure is only logged, so the flow runs
        // again only after the next geocoded address.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    //Once the request succeeds, we can use ConsentInformation#isConsentFormAvailable() to check if a consent form is available, and loadForm to load the form.
                    if (consentInformation.isConsentFormAvailable()) {
                        Timber.e("@33 Consent form available.");
                        loadForm();
                    }
                },
                formError -> {
                    // Handle the error.
                    Timber.e("@33 Update Failure- " + formError.getMessage());
                });
    }

    private void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Kept so the most recently loaded form stays reachable from the activity.
                        SMLocationActivity.this.consentForm = consentForm;

                        // Shown only while consent is still required; each dismissal reloads the
                        // form, which reads the status again, so the loop ends once the status
                        // leaves REQUIRED.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    SMLocationActivity.this,
                                    formError -> {
                                        Timber.e("@33 Load Consent form.");
                                        //Handle dismissal by reloading form.
                                        loadForm();
                                    });
                        }
                    }
                },
                formError -> {
                    // A load failure is only logged, and the form is not retried.
                    Timber.e("@33 error --" + formError.getMessage());
                }
        );
    }
    //endregion

}
