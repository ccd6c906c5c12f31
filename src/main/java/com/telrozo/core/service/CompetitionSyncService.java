/*
 * Replaces the stored competitions, teams and players with the content of the competition feed,
 * then starts the reload of the in-memory teams and players dictionary. executeSync builds the
 * Competition and Player lists from the JSON arrays first. Each table is then cleared and refilled
 * in turn: competitions, teams, players. postExecuteSync runs afterwards and starts the dictionary
 * load task.
 */
package com.telrozo.core.service;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Syncs the competition feed: the competitions, and the teams and players dictionary, which is
 * then loaded into memory again.
 */
public class CompetitionSyncService extends BaseFeedSyncService {
    public static final String FEED_NAME = "competition";
    public static final String FEED_VERSION = "3";

    public CompetitionSyncService() {
        super(CompetitionSyncService.class.getName(), FEED_NAME, FEED_VERSION);
    }

    @Override
    protected boolean executeSync(JSONObject content) throws Exception {
        List<Competition> competitions = new ArrayList<>();
        // getJSONArray throws when the key is missing, so a feed without competitions fails before
        // any table is cleared.
        JSONArray competitionsJson = content.getJSONArray("competitions");
        for (int i = 0; i < competitionsJson.length(); i++) {
            JSONObject json = competitionsJson.getJSONObject(i);
            // id and name are required: getString throws if either is absent, and the whole sync
            // fails.
            Competition competition = Competition.create(json.getString("id"), json.getString("name"));
            competition.setShortName(json.optString("shortName", null));
            competition.setTwoLineName(json.optString("twoLineName", null));
            competition.setPlaceholderText(json.optString("placeholderText", null));
            competition.setDisclosureText(json.optString("disclosureText", null));
            // The current round defaults to 1 when the feed omits it.
            competition.setCurrentRound(json.optInt("currentRound", 1));
            competitions.add(competition);
        }

        List<Player> players = new ArrayList<>();
        JSONArray playersJson = content.getJSONArray("players");
        for (int i = 0; i < playersJson.length(); i++) {
            JSONObject json = playersJson.getJSONObject(i);
            Player player = new Player();
            player.setId(json.getString("id"));
            player.setP(json.optString("p", null));
            // The player number defaults to -1 when the feed omits it.
            player.setNum(json.optInt("num", -1));
            // teamId is required, and a player without it makes the sync throw before any table
            // has been cleared.
            player.setTeamId(json.getString("teamId"));
            player.setImageVersion(json.optString("imageVersion", null));
            player.setFirstName(json.optString("firstName", null));
            player.setLastName(json.optString("lastName", null));
            player.setKnownName(json.optString("knownName", null));
            players.add(player);
        }

        // Clearing and then inserting gives a full replace, so competitions the feed no longer
        // lists are dropped.
        getContentResolver().delete(Competition.Db.CONTENT_URI, null, null);
        insertValues(Competition.Db.CONTENT_URI, competitions);
        getContentResolver().delete(Team.Db.CONTENT_URI, null, null);
        // Teams are parsed with LoganSquare from the raw JSON array instead of field by field, so
        // Team's JSON mapping decides which keys are stored.
        insertValues(Team.Db.CONTENT_URI, LoganSquare.parseList(content.getJSONArray("teams").toString(), Team.class));
        getContentResolver().delete(Player.Db.CONTENT_URI, null, null);
        insertValues(Player.Db.CONTENT_URI, players);
        return true;
    }

    @Override
    protected void postExecuteSync() {
        // The dictionary task is started here, after the new teams and players have been written,
        // so that it loads the new rows.
        SMApplicationCore.getInstance().startDictionaryLoadTask(getApplicationContext());
    }
}
