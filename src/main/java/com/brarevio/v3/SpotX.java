package com.brarevio.v3;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarevio.internal.DefaultSPXContext;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.util.Analytics;
import com.brarevio.internal.util.Assert;
import com.brarevio.internal.util.SPXLog;

/**
 * Details and configuration settings for the SpotX V3 Android SDK
 * <p/>
 * This class can be used to initialize the SDK. Interaction with this class is usually unnecessary after
 * initialization.
 */

public final class SpotX {
    /**
     * The version of the SpotX V3 Android SDK currently in use
     */
    public static final String version = "3.1.1";

    private static final String TAG = SpotX.class.getSimpleName();
    /**
     * Single SDK-wide context. It is set once by initialize and every other method here requires
     * it.
     */
    private static SPXContext _ctx;

    /**
     * This class should not be instantiated
     */

    private SpotX() {
    }

    /**
     * Initialize SpotX if necessary and track the application launch
     *
     * @param c Android context
     */

    public static void initialize(final Context c) {
        Assert.test(c != null, "Context must not be null");

        // Only the first call creates the context and tracks the launch. Later calls only warn, so
        // a different Context passed later is ignored.
        if (_ctx == null) {
            // The application context is stored, so this static field does not hold on to the
            // Activity or Service that was passed in.
            _ctx = new DefaultSPXContext(c.getApplicationContext());

            Analytics.track(_ctx, "launch", null);
        } else {
            SPXLog.w(TAG, "SpotX has already been initialized!");
        }
    }

    /**
     * Set a boolean configuration value
     * <p/>
     * This method is intended to modify the SDK configuration in a persistent manner. Configuration values are stored
     * in the application's shared preferences.
     *
     * @param key   Configuration value parameter
     * @param value Configuration value
     */

    public static void setConfigurationValue(final String key, final boolean value) {
        Assert.test(_ctx != null, "SpotX has not been initialized!");

        final SharedPreferences.Editor editor = _ctx.getSettings().edit();
        editor.putBoolean(key, value);
        // apply() writes to disk asynchronously. The new value is visible to the getters below
        // right away.
        editor.apply();
    }

    /**
     * Set a string configuration value
     * <p/>
     * This method is intended to modify the SDK configuration in a persistent manner. Configuration values are stored
     * in the application's shared preferences. If null is used as the configuration value, the configuration parameter
     * will be removed altogether; this is often useful for clearing string values from shared preferences.
     *
     * @param key   Configuration value parameter
     * @param value Configuration value
     */

    public static void setConfigurationValue(final String key, final String value) {
        Assert.test(_ctx != null, "SpotX has not been initialized!");

        final SharedPreferences.Editor editor = _ctx.getSettings().edit();
        // A null value removes an existing key instead of storing null.
        if (value == null && _ctx.getSettings().contains(key)) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }
    /**
     * Return a string for the key specified.
     * @param key The key associated with the string.
     * @return String value for the key or an empty string if key doesn't exist.
     */
    public static String getConfigurationString(final String key) {
        Assert.test(_ctx != null, "SpotX has not been initialized!");

        // A missing key returns "" rather than null, so an unset key reads the same as one set to
        // "".
        return _ctx.getSettings().getString(key, "");
    }

    /**
     * Return a boolean for the key specified.
     * @param key The key associated with the boolean.
     * @return Boolean value for the key or false if key doesn't exist.
     */
    public static Boolean getConfigurationBoolean(final String key) {
        Assert.test(_ctx != null, "SpotX has not been initialized!");

        // A missing key returns false.
        return _ctx.getSettings().getBoolean(key, false);
    }

    /**
     * Instantiate an new instance of SpotXAdBuilder with the provided channelID
     *
     * @param channelID a valid SpotX channel ID
     * @return a new SpotXAdBuilder instance
     * @see SpotXAdBuilder
     */

    public static SpotXAdBuilder newAdBuilder(final String channelID) {
        Assert.test(_ctx != null, "SpotX has not been initialized!");

        // Each call returns a new builder with its own empty parameter set.
        return new SpotXAdBuilder(_ctx, channelID);
    }
}
