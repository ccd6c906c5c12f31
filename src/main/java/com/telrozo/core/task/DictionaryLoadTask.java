/*
 * Reads every team row and every player row on a background thread into two maps keyed by id,
 * hands both maps to the application object, then posts TeamsLoadedEvent on the main thread. Each
 * table is read in its own try block, so a failure on teams still lets players load. The maps are
 * set even after a failed query, possibly empty or partly filled.
 */
package com.telrozo.core.task;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.collection.ArrayMap;

import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.event.TeamsLoadedEvent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Loads the teams and players dictionary from the database into the application, then posts
 * TeamsLoadedEvent. The first argument must be a Context.
 */
public class DictionaryLoadTask extends AsyncTask<Context, Void, Void> {

    @Override
    protected Void doInBackground(Context... args) {
        // args[0] must be present; calling execute without arguments throws here.
        ContentResolver resolver = args[0].getContentResolver();
        ArrayMap<String, Team> teams = new ArrayMap<>();
        ArrayMap<String, Player> players = new ArrayMap<>();
        // try-with-resources closes the cursor and accepts a null one. The null check in the loop
        // then just skips reading.
        try (Cursor cursor = resolver.query(Team.Db.CONTENT_URI, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Team team = Team.parseCursorFull(cursor);
                // A repeated id keeps the row read last.
                teams.put(team.getId(), team);
            }
        } catch (Exception e) {
            Timber.e(e, "Can't load teams");
        }
        try (Cursor cursor = resolver.query(Player.Db.CONTENT_URI, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Player player = Player.parseCursor(cursor);
                players.put(player.getId(), player);
            }
        } catch (Exception e) {
            Timber.e(e, "Can't load players");
        }
        // Reached whatever happened above, so a failed query replaces the stored map with an empty
        // or partial one.
        SMApplicationCore.getInstance().setTeams(teams);
        SMApplicationCore.getInstance().setPlayers(players);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after doInBackground has set both maps, so subscribers see the
        // new dictionary.
        EventBus.getDefault().post(new TeamsLoadedEvent());
    }
}
