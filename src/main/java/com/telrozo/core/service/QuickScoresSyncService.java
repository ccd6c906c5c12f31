/*
 * Applies the quick-scores feed. Current competition rounds are stored first. If the feed lists a
 * newer fixture version, the run starts FixtureSyncService and stops by returning false. Otherwise
 * it updates match rows in one batch, saves refresh periods, and starts the sync service of each
 * dependent feed whose version changed. Last it applies the sockets settings. Start and finish
 * events are posted around the sync. A feed counts as new through getFeedVersionKey plus the
 * inherited version comparison.
 */
package com.telrozo.core.service;

import android.content.ContentValues;
import android.content.Intent;

import com.getbase.android.db.provider.Batcher;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.response.BaseResponse;
import com.telrozo.core.data.response.QuickScoresResponse;
import com.telrozo.core.event.QuickScoresSyncFinishedEvent;
import com.telrozo.core.event.QuickScoresSyncStartedEvent;
import com.telrozo.core.util.SettingsManager;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class QuickScoresSyncService extends BaseFeedSyncService2 {

	public static final String FEED_NAME = "quickscores";
	public static final String FEED_VERSION = "3";

	public QuickScoresSyncService() {
		super(QuickScoresResponse.class, QuickScoresSyncService.class.getName(), FEED_NAME, FEED_VERSION);
	}

	@Override
	protected boolean preExecuteSync() {
        EventBus.getDefault().post(new QuickScoresSyncStartedEvent());
		return true;
	}

    @Override
    protected boolean executeSync(BaseResponse response) throws Exception {
        QuickScoresResponse.QuickScoresFeedContent feedContent = ((QuickScoresResponse)response).getContent();
        // Maps version keys built by getFeedVersionKey to version numbers held as strings.
        Map<String, String> feedVersions = feedContent.getFeedVersion().getVersions();

        // Rounds are saved before the fixture check, so they are stored even when this run stops
        // for a fixture refresh.
        syncCurrentRounds(feedContent.getCurrentRounds());

        // Check to see if we need to get a new fixture feed first.
        if (isNewFeedVersion(feedVersions, "fixture", "3")) {
            startFixtureSyncService();
            // Returning false here skips the match, refresh period, dependent feed and sockets
            // updates for this run.
            return false;
        }

        syncMatches(feedContent.getMatchList());
        syncRefreshPeriods(feedContent.getLiveRefreshPeriod(), feedContent.getQuickScoreRefreshPeriod());
        syncDependentFeeds(feedVersions);

        syncSocketsConfig(feedContent.getSocketsConfig());

        return true;
    }

    private void syncRefreshPeriods(int liveRefreshPeriod, int quickScoreRefreshPeriod) {
        SettingsManager.setLiveRefreshPeriod(getApplicationContext(), liveRefreshPeriod);
        SettingsManager.setQuickScoreRefreshPeriod(getApplicationContext(), quickScoreRefreshPeriod);
    }

    /**
     * Stores the rounds map in settings and writes each competition's round into its Competition
     * row; a failure at any step is logged and swallowed so the rest of the sync still runs.
     */
    private void syncCurrentRounds(Map<String, String> currentRounds) {
        try {
            if (currentRounds == null)
                return;
            SettingsManager.setCurrentRoundsFromQuickScore(getApplicationContext(), currentRounds);
            // One update per competition ID is queued and the whole batch is applied to the
            // "a.league.live" authority together.
            Batcher batcher = Batcher.begin();
            for (String competitionId : currentRounds.keySet()) {
                ContentValues values = new ContentValues();
                values.put("currentRound", currentRounds.get(competitionId));
                batcher.append(ProviderAction.update(Competition.Db.CONTENT_URI)
                        .where("id=?", competitionId)
                        .values(values));
            }
            batcher.applyBatch("a.league.live", getContentResolver());
        } catch (Exception e) {
            Timber.e(e, "Can't parse current rounds");
        }
    }

    /**
     * Only updates existing Match rows by ID, so a match with no stored row is not added; a null
     * list or a failed batch throws out of executeSync.
     */
    private void syncMatches(List<QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch> matches) throws Exception {
        Batcher batcher = Batcher.begin();
        for (QuickScoresResponse.QuickScoresFeedContent.QuickScoresMatch quickScore : matches) {
            batcher.append(ProviderAction.update(Match.Db.CONTENT_URI)
                    .where("id=?", quickScore.getId())
                    .values(quickScore.getQuickScore().getContentValues()));
        }
        batcher.applyBatch("a.league.live", getContentResolver());
    }

    private void syncDependentFeeds(Map<String, String> feedVersions) throws Exception {
        Timber.d("@@ DEPENDENT FEEDS UPDATE!! ");

        startServiceIfUpdate(feedVersions, "competition",
                "3", CompetitionSyncService.class);
        startServiceIfUpdate(feedVersions, "video",
                "1", VideoSyncService.class);
        startServiceIfUpdate(feedVersions, "ladder",
                "3", LadderSyncService.class);
        startServiceIfUpdate(feedVersions, "settings",
                "2", SettingsSyncService.class);
        startServiceIfUpdate(feedVersions, "stats",
                "3", StatsCentralSyncService.class);
        // The tvguide feed is only checked when the tv_guide_enabled string resource reads "true",
        // in any letter case.
        if (getResources().getString(R.string.tv_guide_enabled).equalsIgnoreCase("true")) {
            startServiceIfUpdate(feedVersions, "tvguide",
                    "3", TVGuideSyncService.class);
        }
    }

    private boolean isNewFeedVersion(Map<String, String> feedVersions, String feedName, String feedVersion) throws Exception {
        return isNewFeedVersion(feedVersions, feedName, feedVersion, "default");
    }

    /**
     * Returns false when the map has no entry for the key, so a feed missing from the feed
     * versions never triggers a sync. A value such as "12" is parsed to 12 and compared by the
     * base class. A non-numeric value throws NumberFormatException up to the caller.
     */
    private boolean isNewFeedVersion(Map<String, String> feedVersions, String feedName, String feedVersion, String feedId) throws Exception {
        final String versionKey = getFeedVersionKey(feedName, feedVersion, feedId);
        if (feedVersions.containsKey(versionKey)) {
            final long newFeedVersion = Long.parseLong(feedVersions.get(versionKey));
            return isNewFeedVersion(newFeedVersion, versionKey);
        }

        return false;
    }

    private void startFixtureSyncService() {
        Timber.d("@@ Should fetch new [fixture] before [quickscores]");

        Intent intent = new Intent(getApplicationContext(), FixtureSyncService.class);
        // Extra set to true on the intent that starts the fixture sync.
        intent.putExtra("start_quickscores_onresult", true);
        startService(intent);
    }

    private void startServiceIfUpdate(Map<String, String> feedVersions, String feedName, String feedVersion, Class serviceClass) throws Exception {
        startServiceIfUpdate(feedVersions, feedName, feedVersion, serviceClass, "default");
    }

    private void startServiceIfUpdate(Map<String, String> feedVersions, String feedName, String feedVersion, Class serviceClass, String feedId) throws Exception {
        if (isNewFeedVersion(feedVersions, feedName, feedVersion, feedId)) {
            // The dependent service is started with a plain intent and gets no extras.
            Intent intent = new Intent(getApplicationContext(), serviceClass);
            startService(intent);
        }
    }

    private void syncSocketsConfig(QuickScoresResponse.QuickScoresFeedContent.SocketsConfig socketsConfig) {
        if (socketsConfig == null) return;

        SettingsManager.setSocketsType(getApplicationContext(), socketsConfig.getType());
        SettingsManager.setSocketsRealm(getApplicationContext(), socketsConfig.getRealm());
        SettingsManager.setMatchUpdateEventTriggersFeedRefresh(getApplicationContext(), socketsConfig.isMatchUpdateEventTriggersFeedRefresh());

        // "alwaysOn" starts and "alwaysOff" stops web sockets; any other type is only saved in
        // settings.
        if ("alwaysOn".equals(socketsConfig.getType())) {
            SMApplicationCore.getInstance().startWebSocketsIfNeeded(0);
        }
        if ("alwaysOff".equals(socketsConfig.getType())) {
            SMApplicationCore.getInstance().stopWebSocketsIfNeeded(0);
        }
    }

    @Override
    protected void postExecuteSync() {
        EventBus.getDefault().post(new QuickScoresSyncFinishedEvent());
    }

    @Override
    public boolean isBundledFeed() {
        return true;
    }
}
