/*
 * Hosts the match action field screen over a transparent window, choosing a tablet or phone layout
 * from a resource flag. It reads an int event id and a serialized Match from the launching intent
 * and finishes at once if either is absent. On first creation it records the screen view and adds
 * MatchActionFieldFragment2 into the fragment container. The Match is kept for getMatch, the
 * MatchContainer accessor.
 */
package com.telrozo.core.ui.match;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;

public class MatchActionFieldActivity extends Activity implements MatchContainer {
    private Match match;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        getWindow ().setBackgroundDrawableResource (android.R.color.transparent);
        setContentView (getResources ().getBoolean (R.bool.tablet)
            ? R.layout.activity_match_action_field_tablet
            : R.layout.activity_match_action_field);
        ButterKnife.bind (this);

        // The int extra defaults to -1, which marks a missing id; it is widened to long here and
        // narrowed back to int for the fragment.
        long matchEventId = getIntent ().getIntExtra ("match_event_id", -1);
        match = (Match) getIntent ().getSerializableExtra ("match");
        if (matchEventId == -1 || match == null) {
            finish ();
            return;
        }

        // Screen tracking and the fragment come only on first creation; when the activity is
        // recreated from saved state, the system restores the fragment.
        if (savedInstanceState != null) {
            return;
        }

        // track
        SMApplicationCore.getInstance ().trackScreen ("Live Match/Action");
        // A match whose getMs() equals "l" in any case is tracked as live and any other as
        // post-match, so getMs must not return null.
        SMApplicationCore.getInstance ().trackFBScreen (this, match.getMs ().equalsIgnoreCase ("l") ? "Live Match/Action" : "Post Match/Action");

        // set the fragment
        Fragment fragment = MatchActionFieldFragment2.newInstance ((int) matchEventId, false);

        // Add the fragment to the fragment container
        FragmentManager fragmentManager = getFragmentManager ();
        FragmentTransaction transaction = fragmentManager.beginTransaction ();
        transaction.add (R.id.fragment_container, fragment);
        transaction.commit ();
    }

    @Override
    public Match getMatch () {
        return match;
    }
}
