package com.telrozo.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.collection.ArrayMap;
import androidx.room.Room;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.feed.parser.FeedItemModule;
import com.telrozo.core.util.SettingsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

/**
 * The application: the shared state of the app (the teams and players dictionary, the settings
 * feed's ads, the database) and the start of its services. The app flavour (SMApplicationCoreImpl)
 * decides which services start and which screens it uses.
 */
public abstract class SMApplicationCore extends Application {
    private static SMApplicationCore instance;

    private static int screenWidth;
    private static int screenHeight;
    private static float screenDensity;

    private static final LruCache<String, BitmapDrawable> imageCache = new LruCache<>(64);

    private ArrayMap<String, Team> teams;
    private ArrayMap<String, Player> players;

    private ApplicationModule appModule;
    private FeedItemModule feedItemModule;
    private AppDatabase database;

    private Map<String, String> prompts;
    private List<SettingsResponse.Favouriting> favouriting;
    private List<String> favouritingNationalTeams;
    private HashMap<String, SettingsResponse.Banner> banners = new HashMap<>();
    private HashMap<String, List<SettingsResponse.Banner>> videoBanners = new HashMap<>();
    private HashMap<String, SettingsResponse.Banner> mixedBanners = new HashMap<>();
    private HashMap<String, SettingsResponse.Banner> interstitialBanners = new HashMap<>();
    private SettingsResponse.Banner visualStatsBanner;

    private WebSocketThread webSocketThread;
    private AppEventsLogger facebookLogger;

    public static SMApplicationCore getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;

        appModule = createApplicationModule();
        feedItemModule = createFeedItemModule();
        database = Room.databaseBuilder(this, AppDatabase.class, AppDatabase.DB_NAME).build();
        try {
            // Picasso's own start-up provider is in the library's manifest, which this build does
            // not merge, so the app hands it its context.
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // Kept from an earlier start of the application in this process.
        }
        startFacebookAppEvents();
        // Firebase's own start-up provider is in its library's manifest, which this build does not
        // merge either; its options come from the resources (an app started earlier in this
        // process keeps the one it started).
        FirebaseApp.initializeApp(this);
    }

    /**
     * Starts the services that refresh the news, tweets, videos and widget feeds.
     */
    public abstract void startSyncServices();

    /**
     * True once the teams and players dictionary is in memory.
     */
    public abstract boolean hasLoadedDictionary();

    public abstract void startDictionaryLoadTask(Context context);

    public abstract void startQuickScoresSyncService(Context context);

    public abstract ApplicationModule createApplicationModule();

    public abstract FeedItemModule createFeedItemModule();

    public ApplicationModule getAppModule() {
        return appModule;
    }

    public FeedItemModule getFeedItemModule() {
        return feedItemModule;
    }

    public AppDatabase getDatabase() {
        return database;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static float getScreenDensity() {
        return screenDensity;
    }

    /**
     * Team logos and player photos already decoded, by URL or file name.
     */
    public static LruCache<String, BitmapDrawable> getImageCache() {
        return imageCache;
    }

    public ArrayMap<String, Team> getTeams() {
        return teams;
    }

    public void setTeams(ArrayMap<String, Team> teams) {
        this.teams = teams;
    }

    public ArrayMap<String, Player> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayMap<String, Player> players) {
        this.players = players;
    }

    public Team getTeamById(String id) {
        return teams != null ? teams.get(id) : null;
    }

    public Player getPlayerById(String id) {
        return players != null ? players.get(id) : null;
    }

    /**
     * The device's country, e.g. "AU", which the feeds' allow and deny lists name.
     */
    public String getLocale() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Whether the app shows the away team on the left.
     */
    public boolean isFlipHomeAwayTeams() {
        return getResources().getBoolean(R.bool.flip_home_away_teams);
    }

    /**
     * Whether the app's market is Australia, where the state of the user's location is stored.
     */
    public static boolean isAustralia() {
        return "au".equalsIgnoreCase(instance.getString(R.string.feed_country_code));
    }

    public static String getMyTeamId() {
        return SettingsManager.getMyTeamId(instance);
    }

    public static String getMyTeamName() {
        Team team = instance.getTeamById(getMyTeamId());
        return team != null ? team.getName() : null;
    }

    public static String getHomeActivityId() {
        return SettingsManager.getHomeActivityId(instance);
    }

    public static void setHomeActivityId(Context context, String id) {
        SettingsManager.setHomeActivityId(context, id);
    }

    /**
     * Opens the live-event socket when the stored sockets type asks for one on this screen: 0 the
     * whole app ("alwaysOn"), 1 the fixture ("matchDay"), 2 a live match ("liveMatch").
     */
    public void startWebSocketsIfNeeded(int screen) {
        if (webSocketThread == null && WebSocketThread.isCorrectScreenContext(this, screen)) {
            webSocketThread = new WebSocketThread(SettingsManager.getSocketsRealm(this));
            webSocketThread.start();
        }
    }

    /**
     * Closes the socket when leaving a screen that needed it, unless it is always on.
     */
    public void stopWebSocketsIfNeeded(int screen) {
        if (webSocketThread != null && !WebSocketThread.ALWAYS_ON.equals(SettingsManager.getSocketsType(this))) {
            webSocketThread.close();
            webSocketThread = null;
        }
    }

    public Map<String, String> getPrompts() {
        return prompts;
    }

    public void setPrompts(Map<String, String> prompts) {
        this.prompts = prompts;
    }

    public List<SettingsResponse.Favouriting> getFavouriting() {
        return favouriting;
    }

    public void setFavouriting(List<SettingsResponse.Favouriting> favouriting) {
        this.favouriting = favouriting;
    }

    public List<String> getFavouritingNationalTeams() {
        return favouritingNationalTeams;
    }

    public void setFavouritingNationalTeams(List<String> favouritingNationalTeams) {
        this.favouritingNationalTeams = favouritingNationalTeams;
    }

    /**
     * The banner placed on a screen, by the screen's view identifier; null when it has none.
     */
    public SettingsResponse.Banner getBanner(String viewIdentifier) {
        return banners.get(viewIdentifier);
    }

    public void setBanners(HashMap<String, SettingsResponse.Banner> banners) {
        this.banners = banners;
    }

    public List<SettingsResponse.Banner> getVideoBanners(String key) {
        return videoBanners.get(key);
    }

    public void setVideoBanners(HashMap<String, List<SettingsResponse.Banner>> videoBanners) {
        this.videoBanners = videoBanners;
    }

    public SettingsResponse.Banner getMixedBanner(String viewIdentifier) {
        return mixedBanners.get(viewIdentifier);
    }

    public void setMixedBanners(HashMap<String, SettingsResponse.Banner> mixedBanners) {
        this.mixedBanners = mixedBanners;
    }

    public SettingsResponse.Banner getInterstitialBanners(String key) {
        return interstitialBanners.get(key);
    }

    public void setInterstitialBanners(HashMap<String, SettingsResponse.Banner> interstitialBanners) {
        this.interstitialBanners = interstitialBanners;
    }

    public SettingsResponse.Banner getVisualStatsBanner() {
        return visualStatsBanner;
    }

    public void setVisualStatsBanner(SettingsResponse.Banner visualStatsBanner) {
        this.visualStatsBanner = visualStatsBanner;
    }

    /**
     * Facebook app events are kept on this device: the app id is a placeholder, the SDK logs no
     * events of its own and collects no advertiser id, and events wait for an explicit flush, which
     * the app never asks for. Left not fully initialised, the SDK also refuses its Graph API
     * requests (its settings fetch).
     */
    private void startFacebookAppEvents() {
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
        facebookLogger = AppEventsLogger.newLogger(this);
    }

    public void trackScreen(String screenName) {
        Timber.d("Screen: %s", screenName);
    }

    public void trackEvent(String event) {
        trackEvent(event, null, null);
    }

    public void trackEvent(String event, String label, String value) {
        Timber.d("Event: %s, label: %s, value: %s", event, label, value);
    }

    /**
     * A screen shown in the activity, as a Facebook content view of type "screen".
     */
    public void trackFBScreen(Activity activity, String screenName) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "screen");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, screenName);
        AppEventsLogger.newLogger(activity).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);
    }

    public void trackFBEvent(String event) {
        facebookLogger.logEvent(event);
    }

    public void trackFBEvent(String event, Bundle params) {
        facebookLogger.logEvent(event, params);
    }

    /**
     * An event with one parameter.
     */
    public void trackFBEvent(String event, String param, String value) {
        Bundle params = new Bundle();
        params.putString(param, value);
        trackFBEvent(event, params);
    }

    /**
     * The region the TV guide lists, e.g. "vic"; null until one is chosen in settings.
     */
    public static String getTVRegion() {
        return SettingsManager.getTVRegion(instance);
    }

    public static String getTVRegionName() {
        return SettingsManager.getTVRegionName(instance);
    }

    public static void setTVRegion(Context context, String id, String name) {
        SettingsManager.setTVRegion(context, id, name);
    }

    private String advertisingId;
    private boolean advertisingIdRequested;

    /**
     * The device's advertising id, sent with ad requests as the publisher-provided id: asked of Play
     * Services once, on a background thread; null until it answers, or when it can't.
     */
    public String getAdvertisingId() {
        if (!advertisingIdRequested) {
            advertisingIdRequested = true;
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
                } catch (Exception e) {
                    Timber.d("No advertising id: %s", e.toString());
                }
            });
        }
        return advertisingId;
    }
}
