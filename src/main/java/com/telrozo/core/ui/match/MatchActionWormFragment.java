/*
 * Lists match commentary in a RecyclerView and keeps a compact worm view in step with the list's
 * scroll position. Once live data is loaded, updateView rebuilds the adapter from the Match,
 * restores the first fully visible item, and inflates one of two ViewStubs: the soccer variant
 * when the is_soccer resource is true, the other variant otherwise. A single scroll listener then
 * calls onScroll. For the soccer worm it turns the visible range into an indicator index; for the
 * other worm it turns it into a list position plus a slide animation. The match is read from the
 * host MatchContainer in onActivityCreated, in onResume and on each MatchLiveLoadedEvent.
 */
package com.telrozo.core.ui.match;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Match;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchActionWormFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.worm_mini_view)
    ViewStub wormMiniViewStub;
    @BindView(R.id.worm_mini_view2)
    ViewStub wormMiniViewStub2;
    /**
     * Set only when the matching stub is inflated in updateView. The scroll listener that uses
     * them is attached in that same call, so scrolling cannot reach them first.
     */
    MatchActionWormView wormMiniView;
    MatchActionWormView2 wormMiniView2;

    private MatchActionWormListAdapter adapter;
    private Match match;
    private boolean isTablet;
    private boolean isSoccer;

    /**
     * Distance the non-soccer worm slides by when it hides or reappears.
     */
    private int miniWormHeight;

    /**
     * Kept so that each updateView can remove the previous listener before adding a new one,
     * leaving exactly one attached.
     */
    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_action_worm, container, false);
        ButterKnife.bind(this, view);
        setupRecyclerView();

        super.onCreateView(inflater, container, savedInstanceState);
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_commentary, 2);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        miniWormHeight = getResources().getDimensionPixelSize(R.dimen.worm_mini_height);
        isSoccer = getResources().getBoolean(R.bool.is_soccer);
        isTablet = getResources().getBoolean(R.bool.tablet);

        // The host activity must implement MatchContainer.
        match = ((MatchContainer) getActivity()).getMatch();

        if (match.isLiveMatchLoaded()) {
            updateView(match);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            SMApplicationCore.getInstance().trackScreen("Live Match/Action");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Events arrive only while resumed, so data loaded in the meantime is shown here.
        EventBus.getDefault().register(this);
        match = ((MatchContainer) getActivity()).getMatch();
        if (match.isLiveMatchLoaded()) {
            updateView(match);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        match = ((MatchContainer) getActivity()).getMatch();
        updateView(match);
    }

    private void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.divider_shape));
    }

    private int getRecyclerViewScrollPosition() {
        // Returns RecyclerView.NO_POSITION when no item is fully visible.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    protected void updateView(Match match) {
        View cardView = getView().findViewById(R.id.card_view);
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }

        String homeAbbr = null;
        String awayAbbr = null;

        // The host must also be a MatchLiveActivity. Nothing is built until both teams are known,
        // although the card has already been made visible by this point.
        MatchLiveActivity activity = ((MatchLiveActivity) getActivity());

        if (activity.getTeamHome() == null || activity.getTeamAway() == null) {
            return;
        }

        homeAbbr = activity.getTeamHome().getAbbreviation();
        awayAbbr = activity.getTeamAway().getAbbreviation();

        // The position is captured from the old adapter before it is replaced, so a refresh does
        // not jump back to the top.
        int curPos = getRecyclerViewScrollPosition();

        adapter = new MatchActionWormListAdapter(getActivity(), match, homeAbbr, awayAbbr);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(curPos, 0);
        recyclerView.setAdapter(adapter);
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                MatchActionWormFragment.this.onScroll();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        if (isSoccer) {
            //Check if view is already inflated
            if (wormMiniViewStub2.getParent() != null) {//Not inflated yet
                wormMiniView2 = (MatchActionWormView2) wormMiniViewStub2.inflate();
            }
            wormMiniView2.setVisibility(View.VISIBLE);
            wormMiniView2.init(this.match);
        } else {
            //Check if view is already inflated
            if (wormMiniViewStub.getParent() != null) {//Not inflated yet
                wormMiniView = (MatchActionWormView) wormMiniViewStub.inflate();
            }
            wormMiniView.setupWormView(this.match, getResources().getDimensionPixelSize(R.dimen.worm_mini_height),
                    MatchActionWormView.getWormWidth(getActivity()), recyclerView);
        }
    }

    /**
     * visibleItemCount is the number of attached children, which can include partly visible items.
     */
    public void onScroll() {
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        onScrollPhone(firstVisibleItemPosition, visibleItemCount, totalItemCount);
    }

    private void onScrollPhone(int firstVisibleItemPosition, int visibleItemCount, int totalItemCount) {
        // deltaBack is always 0 here, so it leaves the position unchanged and is passed on as 0.
        int deltaBack = 0;
        firstVisibleItemPosition += deltaBack;

        if (isSoccer) {
            // The soccer worm indexes one ahead of the list. With 20 items, 5 visible and first
            // 15, the index becomes 16; 5 + 16 - 1 = 20 reaches the total, so -111 is sent
            // instead.
            firstVisibleItemPosition += 1;
            if (visibleItemCount + firstVisibleItemPosition - 1 >= totalItemCount) {//Last item is visible
                firstVisibleItemPosition = -111;
            }
            wormMiniView2.updateIndicatorPosition(firstVisibleItemPosition);
        } else {
            // Near the end the other worm is pinned to the last item. With 20 items, 5 visible and
            // first 14, 19 >= 19 gives 19.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount - 1)
                firstVisibleItemPosition = totalItemCount - 1;
            wormMiniView.setListProperties(firstVisibleItemPosition, deltaBack);
            // Past the first item the worm is animated to translation 0 with an accelerating 150ms
            // animation and made visible. At the first item it is animated up by its own height
            // over 150ms.
            if (firstVisibleItemPosition > 0) {
                wormMiniView.animate().translationY(-miniWormHeight).setDuration(0);
                wormMiniView.animate().setInterpolator(new AccelerateInterpolator()).translationY(0).setDuration(150);
                wormMiniView.setVisibility(View.VISIBLE);
            } else {
                wormMiniView.animate().translationY(-miniWormHeight).setDuration(150);
            }
        }
    }
}
