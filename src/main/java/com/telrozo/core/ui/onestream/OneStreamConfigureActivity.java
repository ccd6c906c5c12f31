/*
 * Builds a checkbox list of one-stream sources grouped under their group titles, and keeps the ids
 * of the checked sources in a set. On Done, save writes that set to settings, posts
 * NewsOneStreamLoadedEvent and finishes. The set starts from the stored choice; when a team id is
 * passed, that team's source ids are added to it. Groups, sources and the team arrive through
 * separate LiveData observers. Each observer redraws the list through showSources, which draws
 * nothing until both the groups and the sources are present. OneStreamSyncService is started on
 * every create.
 */
package com.telrozo.core.ui.onestream;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.OneStreamGroup;
import com.telrozo.core.data.OneStreamSource;
import com.telrozo.core.db.AppDatabase;
import com.telrozo.core.event.NewsOneStreamLoadedEvent;
import com.telrozo.core.service.OneStreamSyncService;
import com.telrozo.core.ui.BaseLifecycleActivity;
import com.telrozo.core.util.SettingsManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Chooses the sources of the one-stream tab, by group; following a team (extra "team_id") starts
 * from that team's sources. Done stores the choice.
 */
public class OneStreamConfigureActivity extends BaseLifecycleActivity {
    private static final String EXTRA_TEAM_ID = "team_id";

    @BindView(R.id.source_list)
    LinearLayout sourceList;

    /**
     * Holds source ids as strings, in the same form SettingsManager stores. Rows are rebuilt from
     * this set, so a redraw keeps the user's ticks.
     */
    private final Set<String> selected = new HashSet<>();
    private List<OneStreamGroup> groups;
    private List<OneStreamSource> sources;

    public static void startActivity(Activity activity, String teamId) {
        Intent intent = new Intent(activity, OneStreamConfigureActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_stream_configure);
        ButterKnife.bind(this);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.one_stream_configure);

        selected.addAll(SettingsManager.getOneStreamSourceSet(this));
        AppDatabase database = SMApplicationCore.getInstance().getDatabase();
        String teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        if (teamId != null) {
            // Integer.parseInt throws NumberFormatException for a non-numeric team id. The team's
            // sources are added to the stored choice and never replace it, and the set ignores ids
            // that are added twice.
            database.getOneStreamTeamDao().loadTeam(Integer.parseInt(teamId)).observe(this, team -> {
                if (team != null && team.getSourceIdList() != null) {
                    selected.addAll(team.getSourceIdList());
                    showSources();
                }
            });
        }
        database.getOneStreamGroupDao().loadAll().observe(this, list -> {
            groups = list;
            showSources();
        });
        database.getOneStreamSourceDao().loadAll().observe(this, list -> {
            sources = list;
            showSources();
        });
        findViewById(R.id.btn_done).setOnClickListener(v -> save());
        startService(new Intent(getApplicationContext(), OneStreamSyncService.class));
    }

    /**
     * Each group's title followed by its sources, checked when chosen.
     */
    private void showSources() {
        if (groups == null || sources == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        // Rows are rebuilt on every emission. Their checked state comes from selected, not from
        // the old views.
        sourceList.removeAllViews();
        for (OneStreamGroup group : groups) {
            TextView header = (TextView) inflater.inflate(R.layout.one_stream_group_header, sourceList, false);
            header.setText(group.getTitle());
            sourceList.addView(header);
            for (OneStreamSource source : sources) {
                // A source is listed only under its own group, so a source whose group is not in
                // the list is never shown.
                if (source.getGroupId() != group.getId()) {
                    continue;
                }
                String id = String.valueOf(source.getId());
                CheckBox row = (CheckBox) inflater.inflate(R.layout.one_stream_source_item, sourceList, false);
                row.setText(source.getTitle());
                // The initial state is set before the listener is attached, so it never fires the
                // listener.
                row.setChecked(selected.contains(id));
                row.setOnCheckedChangeListener((button, checked) -> {
                    if (checked) {
                        selected.add(id);
                    } else {
                        selected.remove(id);
                    }
                });
                sourceList.addView(row);
            }
        }
    }

    private void save() {
        SettingsManager.setOneStreamSourceSet(this, selected);
        // Posting NewsOneStreamLoadedEvent lets its subscribers react to the new choice before the
        // screen closes.
        EventBus.getDefault().post(new NewsOneStreamLoadedEvent());
        finish();
    }
}
