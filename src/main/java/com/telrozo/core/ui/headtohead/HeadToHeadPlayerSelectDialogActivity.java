/*
 * Builds the whole list at once inside a LinearLayout. For each team, sorted by name, it adds a
 * header followed by that team's players, sorted by last name. A tap stores the player's id under
 * the side's tag and closes the activity. A team with no matching player still gets its header.
 */
package com.telrozo.core.ui.headtohead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrozo.core.R;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.util.SettingsManager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Picks a player for one side of head to head (extra player_tag, "player1" or "player2") among the
 * players of extra "players", listed under their team of extra "teams" by name. The choice is
 * stored in SettingsManager, where HeadToHeadPlayerFragment reads it on resume.
 */
public class HeadToHeadPlayerSelectDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_to_head_player_select);

        final String playerTag = getIntent().getStringExtra("player_tag");
        ArrayList<Player> players = getIntent().getParcelableArrayListExtra("players");
        ArrayList<Team> teams = getIntent().getParcelableArrayListExtra("teams");
        // Both lists must be present in the intent, because a missing extra comes back as null and
        // sorting it would fail. String.valueOf turns a null name into "null", so a nameless team
        // or player does not throw.
        Collections.sort(teams, (t1, t2) -> String.valueOf(t1.getName()).compareTo(String.valueOf(t2.getName())));
        Collections.sort(players, (p1, p2) -> String.valueOf(p1.getLastName()).compareTo(String.valueOf(p2.getLastName())));

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout list = findViewById(R.id.player_list);
        // The players are scanned once per team. Four teams and forty players therefore mean 160
        // comparisons. A player whose team id matches no listed team is never shown.
        for (Team team : teams) {
            TextView header = (TextView) inflater.inflate(R.layout.section_header, list, false);
            header.setText(team.getName());
            list.addView(header);
            for (final Player player : players) {
                // The team id must not be null. A player's null team id simply fails the match.
                if (!team.getId().equals(player.getTeamId()))
                    continue;
                TextView row = (TextView) inflater.inflate(R.layout.team_select_item, list, false);
                row.setText(player.getFullName());
                // Each row's lambda captures its own player and the shared playerTag, so every row
                // writes its own id for the side this screen was opened for.
                row.setOnClickListener(v -> {
                    SettingsManager.setHeadToHeadPlayer(this, playerTag, player.getId());
                    finish();
                });
                list.addView(row);
            }
        }
    }
}
