package com.brarevio.v3;

import android.content.SharedPreferences;
import android.util.Log;

import com.brarevio.internal.ads.CountedAdLoader;
import com.brarevio.internal.ads.TimedAdLoader;
import com.brarevio.internal.core.SPXContext;
import com.brarevio.internal.settings.SettingsLoader;
import com.brarevio.internal.util.Assert;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The <code>SpotXAdBuilder</code> class is used load instances of <code>SpotXAdGroup</code>s.
 * <p/>
 * <h3>Ad Loading</h3>
 * The asynchronous <code>load()</code> call is used to load a specific type of ad; see detailed documentation below:
 * <p/>
 * <dl>
 * <dt><code>loadWithCount()</code></dt>
 * <dd>Load a given number of ads.</dd>
 * </dl>
 * <p/>
 * <dl>
 * <dt><code>loadWithDuration()</code></dt>
 * <dd>Load ads that have a total duration equal to the specified length.</dd>
 * </dl>
 * <p/>
 * Each type of ad load operation returns a <code>SpotXAdGroup</code> instance wrapped in a <code>Future</code>. Any
 * errors that occur during the ad-loading process are caught and made available by the <code>Future</code>.
 * <h3>Examples</h3>
 * <pre>
 * <code>
 *      try {
 *          SpotX.newAdBuilder(channelID)
 *              .param("param_name", "param_value")
 *              .custom("customfield1", "custom_param_value")
 *              .load() // count-based request for a single ad
 *              .get() // block on the requesting thread until the ad group has been loaded
 *              .addObserver(this)
 *              .start();
 *      } catch (final InterruptedException e) {
 *      } catch (final ExecutionException e) {
 *      }
 * </code>
 * </pre>
 */

public class SpotXAdBuilder {
    private static final String TAG = SpotXAdBuilder.class.getSimpleName();
    private JSONObject _params;
    /**
     * Retry count handed to every loader. It is read once from settings at construction, with a
     * default of 0.
     */
    private int _retries;
    private SettingsLoader _settingsLoader;
    private SPXContext _ctx;

    /**
     * Default channel ID to be used for ad-serving
     */

    public final String channelID;

    /**
     * Flag to make requests to the SpotX servers using TLS or not, defaults to false
     */

    public boolean useHTTPS;

    /**
     * Instantiates a new <code>SpotXAdBuilder</code> with the given SPXContext and channelID
     *
     * @param ctx       <code>SPXContext</code> object
     * @param channelID a valid SpotX channelID
     */

    SpotXAdBuilder(final SPXContext ctx, final String channelID) {
        // isEmpty() is called on channelID, so a null channel ID throws a NullPointerException
        // here.
        Assert.test(!channelID.isEmpty(), "A valid channel ID is required");
        _ctx = ctx;
        this.channelID = channelID;
        useHTTPS = false;
        _retries = _ctx.getSettings().getInt("sab.loader_retries", 0);
        _params = new JSONObject();
    }

    /**
     * Instructs whether to request be made via TLS or not.
     *
     * @param useHttps boolean flag
     * @return <code>SpotXAdBuilder</code>
     */

    public SpotXAdBuilder useHTTPS(final boolean useHttps) {
        // Only stored here. It takes effect when load() passes it to the network manager.
        useHTTPS = useHttps;

        return this;
    }

    private void setUseHTTPS(boolean useHTTPS) {
        SharedPreferences.Editor editor =_ctx.getSettings().edit();
        editor.putBoolean("network_request.use_https", useHTTPS);
        editor.commit();

    }

    /**
     * Add a boolean parameter to the JSON ad request
     *
     * @param key   parameter key
     * @param value parameter value
     * @return <code>SpotXAdBuilder</code>
     */

    public SpotXAdBuilder param(final String key, final boolean value) {
        // Booleans are sent as strings, e.g. param("x", true) stores "1".
        return param(key, value ? "1" : "0");
    }

    /**
     * Add a float parameter to the JSON ad request
     *
     * @param key   parameter key
     * @param value parameter value
     * @return <code>SpotXAdBuilder</code>
     */

    public SpotXAdBuilder param(final String key, final float value) {
        // Floats are sent as their string form, e.g. 1.5f is stored as "1.5".
        return param(key, Float.toString(value));
    }

    /**
     * Add a string parameter to the JSON ad request
     *
     * @param key   parameter key
     * @param value parameter value
     * @return <code>SpotXAdBuilder</code>
     */

    public SpotXAdBuilder param(final String key, final String value) {
        // The cast to Object selects the private overload instead of calling this method again.
        return param(key, (Object) value);
    }

    /**
     * Add a string array parameter to the JSON ad request
     *
     * @param key   parameter key
     * @param value parameter value
     * @return <code>SpotXAdBuilder</code>
     */

    public SpotXAdBuilder param(final String key, final String[] value) {
        // The array is stored as a JSON array. A null array fails in Arrays.asList before the null
        // check in the private overload runs.
        return param(key, new JSONArray(Arrays.asList(value)));
    }

    /**
     * All param and custom calls end here. Setting an existing key replaces its value. A value the
     * JSONObject rejects is logged and skipped, and chaining continues.
     */
    private SpotXAdBuilder param(final String key, final Object value) {
        Assert.test(key != null, "name must not be null");
        Assert.test(value != null, "value must not be null");

        try {
            _params.put(key, value);
        } catch (final JSONException ex) {
            Log.w(TAG, "Unable to set parameter " + key, ex);
        }

        return this;
    }

    /**
     * Add a string custom field to the JSON ad request
     *
     * @param name  custom field name
     * @param value custom field value
     * @return <code>SpotXAdBuilder</code>
     */

    public SpotXAdBuilder custom(final String name, final String value) {
        Assert.test(name != null, "Name must not be null");
        // The name is wrapped in custom[...], e.g. custom("genre", "x") stores key
        // "custom[genre]". Locale.ENGLISH keeps the key the same on every device locale.
        return param(String.format(Locale.ENGLISH, "custom[%s]", name), value);
    }

    /**
     * Add a string array custom field to the JSON ad request
     *
     * @param name  custom field name
     * @param value custom field value
     * @return <code>SpotXAdBuilder</code>
     */

    public SpotXAdBuilder custom(final String name, final String[] value) {
        Assert.test(name != null, "Name must not be null");
        return param(String.format(Locale.ENGLISH, "custom[%s]", name), new JSONArray(Arrays.asList(value)));
    }

    /**
     * Access current ad request parameters
     *
     * @return all the parameters that will be used in the ad request
     */

    JSONObject getParams() {
        // Returns the builder's own object, so changes made through it affect later loads.
        return _params;
    }

    /**
     * Asynchronously perform a count-based ad request that will load only a single ad.
     *
     * @return a <code>SpotXAdGroup</code> wrapped in a <code>Future</code>
     * @see SpotXAdGroup
     */

    public Future<SpotXAdGroup> load() {
        // Count-based request for exactly one ad, the same as loadWithCount(1).
        return load(0, 1);
    }

    /**
     * Asynchronously perform a count-based ad request
     *
     * @param count number of ads to load
     * @return a <code>SpotXAdGroup</code> wrapped in a <code>Future</code>
     * @see SpotXAdGroup
     */

    public Future<SpotXAdGroup> loadWithCount(final int count) {
        return load(0, count);
    }

    /**
     * Asynchronously perform a duration-based ad request
     *
     * @param duration requested video length to load
     * @return a <code>SpotXAdGroup</code> wrapped in a <code>Future</code>
     * @see SpotXAdGroup
     */

    public Future<SpotXAdGroup> loadWithDuration(final double duration) {
        return load(duration, 0);
    }

    /**
     * Asynchronously perform a simple ad request
     *
     * @param duration The requested video length to load, or 0 for a count-based request.
     * @param count    The number of ads to load, or 0 for a duration-based request. Only one of duration and count
     *                 may be greater than 0.
     * @return a <code>SpotXAdGroup</code> wrapped in a <code>Future</code>
     * @see SpotXAdGroup
     */
    public Future<SpotXAdGroup> load(final double duration, final int count) {

        // The HTTPS flag reaches the network manager here, each time a load starts.
        _ctx.getNetworkManager().setUseHTTPS(useHTTPS);

        if (duration > 0 && count > 0) {
            Assert.test(false, "Not Yet Implemented");
            return null;
        } else if (duration > 0) {
            // Duration-based request. The loader runs on the background pool, and its result or
            // failure is read through the returned Future.
            final TimedAdLoader ll = new TimedAdLoader(_ctx, channelID, _params, duration, _retries);
            return _ctx.getBackgroundPool().submit(ll);
        } else if (count > 0) {
            // Count-based request, e.g. loadWithCount(3) asks for three ads.
            final CountedAdLoader ll = new CountedAdLoader(_ctx, channelID, _params, count, _retries);
            return _ctx.getBackgroundPool().submit(ll);
        }

        // Reached when neither value is positive, e.g. load(0, 0) or loadWithCount(-1).
        Assert.test(false, "The duration or count must be greater than 0");
        return null;
    }
}
