package com.telrozo.core.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.PagerAdapter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.telrozo.core.R;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.util.SettingsManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * A match screen: extras "match" (Serializable Match), "team_home" and "team_away" (Parcelable
 * Team, may be null) and "from_notification". The presenter lays out the header and tabs; the
 * subclass names its feed (feeds/m/&lt;country&gt;/&lt;feed&gt;/&lt;version&gt;/&lt;matchId&gt;/), parses it and
 * builds the pages. The feed is loaded on each resume, parsed off the main thread and attached to
 * the match, then MatchLiveLoadedEvent tells the pages; the pager is set up on the first load, and a
 * match without data shows the empty view.
 */
public abstract class BaseMatchActivity extends BaseActivity implements MatchContainer, TeamContainer {
    private static OkHttpClient httpClient;

    protected Match match;
    private Team teamHome;
    private Team teamAway;
    private boolean fromNotification;
    private MatchPhonePresenterImpl presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;
    private final Runnable refresh = this::loadFeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        match = (Match) getIntent().getSerializableExtra("match");
        teamHome = getIntent().getParcelableExtra("team_home");
        teamAway = getIntent().getParcelableExtra("team_away");
        fromNotification = getIntent().getBooleanExtra("from_notification", false);

        presenter = new MatchPhonePresenterImpl(this);
        presenter.onCreate(savedInstanceState);
        presenter.setupHeader();
        presenter.setupTitle();
        presenter.setupMatchData();
        presenter.setupActionBarToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
        loadFeed();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(refresh);
        if (call != null) {
            call.cancel();
        }
        presenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * A match opened from a notification or widget has no screen under it, so back leads to the
     * home screen.
     */
    @Override
    public void onBackPressed() {
        if (fromNotification) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.onBackPressed();
    }

    protected abstract String getFeedName();

    protected abstract String getFeedVersion();

    /**
     * Parses the feed's content; runs on the loading thread. Null when it does not parse.
     */
    protected abstract Object parseFeed(String content);

    /**
     * Attaches the parsed feed to the match; runs on the main thread.
     */
    protected abstract void attachFeed(Object data);

    protected abstract boolean isFeedAttached();

    /**
     * The pages, built once the feed is attached.
     */
    protected abstract PagerAdapter createPagerAdapter();

    protected abstract void showEmptyView();

    /**
     * Whether the feed is loaded again every SettingsManager.getLiveRefreshPeriod seconds.
     */
    protected boolean isRefreshing() {
        return false;
    }

    public abstract String getOverviewAdsParam();

    private void loadFeed() {
        handler.removeCallbacks(refresh);
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        String url = getString(R.string.base_url_string) + "feeds/m/" + getString(R.string.feed_country_code) + "/"
                + getFeedName() + "/" + getFeedVersion() + "/" + match.getId() + "/";
        call = httpClient.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.e(e, "Can't load " + url);
                if (!call.isCanceled()) {
                    handler.post(() -> onFeedLoaded(null));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Object data = null;
                try {
                    if (response.isSuccessful()) {
                        // The feed's content may be wrapped in "c", next to its version "v". Jackson
                        // keeps its numbers as written (1.0 stays a decimal), as Parser reads them.
                        JsonNode feed = new ObjectMapper().readTree(response.body().string());
                        data = parseFeed((feed.has("c") ? feed.get("c") : feed).toString());
                    }
                } catch (Exception e) {
                    Timber.e(e, "Can't read " + url);
                } finally {
                    response.close();
                }
                final Object parsed = data;
                handler.post(() -> {
                    if (!call.isCanceled()) {
                        onFeedLoaded(parsed);
                    }
                });
            }
        });
    }

    private void onFeedLoaded(Object data) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (data != null) {
            boolean firstLoad = !isFeedAttached();
            attachFeed(data);
            if (firstLoad) {
                presenter.setupViewPager(createPagerAdapter());
            }
            EventBus.getDefault().post(new MatchLiveLoadedEvent());
        } else if (!isFeedAttached()) {
            showEmptyView();
        }
        int period = SettingsManager.getLiveRefreshPeriod(this);
        if (isRefreshing() && period > 0) {
            handler.postDelayed(refresh, period * 1000L);
        }
    }

    /**
     * Plays a shot's replay header over the pages (phone).
     */
    public void animateShotHeader(LiveMatchOld.Event event) {
        presenter.animateShotHeader(event);
    }

    public MatchPresenter<Match> getPresenter() {
        return presenter;
    }

    @Override
    public Match getMatch() {
        return match;
    }

    @Override
    public Team getTeamHome() {
        return teamHome;
    }

    @Override
    public Team getTeamAway() {
        return teamAway;
    }
}
