package com.telrozo.core.service;

import android.content.ContentValues;

import com.getbase.android.db.provider.Batcher;
import com.getbase.android.db.provider.ProviderAction;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.feed.parser.Parser;

import org.json.JSONObject;

/**
 * Refreshes one match after a live-socket "match-update" message (String extra json, holding the
 * message with the match's matchID): the match's live feed is fetched and its score and clock
 * update the match row, so the fixture shows them.
 */
public class MatchUpdateSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "livematch";
    public static final String FEED_VERSION = "2";

    private String matchId;

    public MatchUpdateSyncService() {
        super(MatchUpdateSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean preExecuteSync() {
        try {
            matchId = new JSONObject(getIntent().getStringExtra("json")).getString("matchID");
        } catch (Exception e) {
            return false;
        }
        setFeedId(matchId);
        return true;
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        LiveMatchOld liveMatch = Parser.parseLiveMatchOld(content.toString());
        if (liveMatch == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(Match.Db.HS, liveMatch.getScores().getHomeScore());
        values.put(Match.Db.AS, liveMatch.getScores().getAwayScore());
        values.put(Match.Db.CS, liveMatch.getScores().getClockStringTime());
        values.put(Match.Db.CSF, liveMatch.getScores().getClockStringPeriod());
        values.put(Match.Db.MS, Match.STATE_LIVE);
        Batcher.begin()
                .append(ProviderAction.update(Match.Db.CONTENT_URI).where("id=?", matchId).values(values))
                .applyBatch("a.league.live", getContentResolver());
        return true;
    }
}
