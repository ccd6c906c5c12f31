/*
 * Shows one almanac year as a vertical stack of feed-item views. newInstance packs the items and
 * colour into the arguments, and onCreateView inflates the layout and binds the container.
 * onActivityCreated runs after that binding, reads the arguments back and fills the container with
 * one FeedItemDisplayFragment view per item.
 */
package com.telrozo.core.ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;

import java.util.ArrayList;

/**
 * One year of a team's almanac: the year's table items, one under the other, titles in the
 * team's colour.
 */
public class TeamAlmanacFragment extends BaseFragment {

    @BindView(R.id.feed_item_container)
    LinearLayout container;

    public static TeamAlmanacFragment newInstance(ArrayList<VisualStatStyles.BaseFeedItem> tableItems, String teamColor) {
        TeamAlmanacFragment fragment = new TeamAlmanacFragment();
        Bundle arguments = new Bundle();
        // The list goes in as a Serializable, so its items must be serializable for the arguments
        // to be saved and restored with the fragment.
        arguments.putSerializable("table_items", tableItems);
        arguments.putString("team_color", teamColor);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_almanac, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ArrayList<VisualStatStyles.BaseFeedItem> items = (ArrayList<VisualStatStyles.BaseFeedItem>) getArguments().getSerializable("table_items");
        String teamColor = getArguments().getString("team_color");

        // The container is emptied first so it holds only the views built by this call.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // True is passed for the first item only, and the team colour is passed through for
            // every item. A null result is skipped, so the container can end up with fewer views
            // than there are items.
            View view = FeedItemDisplayFragment.getInstance().getViewForFeedItem(getActivity(), container, items.get(i), null,
                    false, 0, false, i == 0, teamColor, null, null);
            if (view != null) {
                container.addView(view);
            }
        }
    }
}
