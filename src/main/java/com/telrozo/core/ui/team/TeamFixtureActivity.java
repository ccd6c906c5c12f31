/*
 * Shows one team's fixture list in a FixtureListFragment, with the team taken from the "team"
 * intent extra. The fragment is filtered by the team id and by the "competition_list" extra. The
 * toolbar and status bar are tinted in the team's base color.
 */
package com.telrozo.core.ui.team;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.fixture.FixtureListFragment;
import com.telrozo.core.util.UIUtils;

import java.util.List;

public class TeamFixtureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.activity_myteam_fixture);

        setupActionBarToolbar();

        // Screen views are tracked only on first creation, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("Team Profile/Fixture");
            SMApplicationCore.getInstance().trackFBScreen(this, "Team Profile/Fixture");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile/Fixture");
        }

        // The "team" extra is required, because it is read without a null check before its name,
        // color and id are used.
        Team team = getIntent().getParcelableExtra("team");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle(team.getName() + " Fixture");

        setupActionBarColor(team.getTeamBaseColor());

        FixtureListFragment fragment = FixtureListFragment.newInstance(team.getId(),
                (List) getIntent().getSerializableExtra("competition_list"));

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // This runs on every creation, including after recreation. Using replace keeps a single
        // fixture fragment in the container.
        fragmentManager.replace(R.id.fixture_container, fragment);
        fragmentManager.commit();

    }

    private void setupActionBarColor(String color) {

        // A null color keeps the toolbar's default background. A color that getTeamBaseColor
        // cannot convert falls back to "#000000".
        if (color != null) {

            try {

                getSupportActionBar().setBackgroundDrawable(
                        new ColorDrawable(getTeamBaseColor(color)));
            }
            catch (Exception e) {
                getSupportActionBar().setBackgroundDrawable(
                        new ColorDrawable(getTeamBaseColor("#000000")));
            }
        }

    }

    @Override
    protected void setupStatusBarColor() {
        Team team = getIntent().getParcelableExtra("team");
        // The team is read from the intent here rather than from a field, and the call is skipped
        // when the extra is absent.
        if (team!=null)
            UIUtils.setStatusBarColor(this,team.getTeamBaseColor());
    }
}
