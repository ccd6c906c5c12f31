/*
 * Hosts the team screen and puts TeamFragmentTablet or TeamFragment into fragment_container,
 * depending on the tablet resource flag. The team comes from a "team" Parcelable extra or is
 * looked up by the "MyTeam" id; when neither gives a team, the activity finishes. The status bar
 * is tinted from the team's base color.
 */
package com.telrozo.core.ui.team;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.util.UIUtils;

public class TeamActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isTablet = getResources().getBoolean(R.bool.tablet);

        setContentView(isTablet ? R.layout.activity_team_tablet : R.layout.activity_team);
        ButterKnife.bind(this);

        // A phone restoring saved state relies on the fragment manager to restore the fragment; a
        // tablet replaces the fragment on every create.
        if (isTablet || savedInstanceState == null) {
            Team team = initTeam();
            if (team == null) return;
            Fragment fragment = isTablet ? TeamFragmentTablet.newInstance(team) : TeamFragment.newInstance(team);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment, "content_fragment");
            fragmentTransaction.commit();
        }

        if (isTablet) {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");
        }

    }


    @Override
    protected void setupStatusBarColor() {
        Team team = getIntent().getParcelableExtra("team");
        // Only the "team" extra is used here, so a team opened by "MyTeam" id gets no status bar
        // tint.
        if(team != null) UIUtils.setStatusBarColor(this, team.getTeamBaseColor(), 0.3f);
    }

    private Team initTeam() {

        // A Parcelable team in the Intent wins over the id lookup.
        if (getIntent().hasExtra("team")) {
            return getIntent().getParcelableExtra("team");
        }

        String id = getIntent().getStringExtra("MyTeam");
        Team t = SMApplicationCore.getInstance().getTeamById(id);
        if (t == null) {
            // finish() only schedules the close; onCreate adds no fragment for the null team.
            finish();
        }
        return t;
    }

}
