/*
 * Hosts the comparison pager as a side-menu screen. When the view is created it reads the tablet
 * and has-players flags from resources and passes them to HeadToHeadFragmentAdapter. On phones the
 * activity's tab layout is bound to the pager. On tablets the tabs are turned off and the pager is
 * padded instead, since the pages sit side by side.
 */
package com.telrozo.core.ui.headtohead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.HomeActivity;
import com.telrozo.core.ui.SideMenuFragment;
import com.telrozo.core.util.UIUtils;

public class HeadToHeadPagerFragment extends BaseFragmentV4 implements SideMenuFragment {

    @BindView(R.id.pager)
    ViewPager pager;

    private boolean isTablet = false;
    private boolean hasPlayers = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_view_pager, container, false);
        ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isTablet = getActivity().getResources().getBoolean(R.bool.tablet);
        hasPlayers = getActivity().getResources().getBoolean(R.bool.has_head_to_head_players);
        setupActionBarMode();
        pager.setAdapter(new HeadToHeadFragmentAdapter(getActivity(), getChildFragmentManager(), isTablet, hasPlayers));
        // With only two pages, a limit of 2 keeps both attached when scrolled away, so each keeps
        // its loader and header state.
        pager.setOffscreenPageLimit(2);

        // The activity is cast to HomeActivity in both branches. On a tablet the vertical padding
        // is 8 dp converted to pixels, and the side padding comes from a dimension.
        if (isTablet) {
            ((HomeActivity)getActivity()).setupTabLayout(null, false, false);
            view.setBackgroundColor(getResources().getColor(R.color.main_tablet_background));
            int verticalPadding = UIUtils.getPixelsForDip(view.getContext(), 8);
            int padding = getResources().getDimensionPixelSize(R.dimen.head_to_head_side_padding);
            pager.setPadding(padding, verticalPadding, padding, verticalPadding);
        } else {
            ((HomeActivity)getActivity()).setupTabLayout(pager, true, true);
        }
    }

    @Override
    public void setupActionBarMode() {
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // Sets standard navigation mode and the screen title; the activity must supply a support
        // action bar, or this call throws.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        actionBar.setTitle(R.string.head_to_head);
    }

    @Override
    public void setActionBarOptions(CharSequence mTitle) {
    }
}
