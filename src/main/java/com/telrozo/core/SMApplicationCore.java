package com.telrozo.core;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.collection.ArrayMap;
import androidx.room.Room;

import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.feed.parser.FeedItemModule;
import com.telrozo.core.util.SettingsManager;

import java.util.Locale;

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
}
