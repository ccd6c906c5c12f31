/*
 * Hosts the shared layout of a two-sided comparison: a header with two images and names above a
 * vertical list of stat tables, plus empty and progress views. On activity creation it restores
 * the two ids and colors, then runs the subclass header setup, the list layout, the loader and the
 * sync, in that order. Loader results come back through setupAdapter and sync failures through
 * setupEmptyView. The header's vertical offset is driven by onScrollChanged, with
 * headerHeightDelta as the furthest it may slide up.
 */
package com.telrozo.core.ui.headtohead;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.telrozo.core.R;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.ui.BaseFragmentV4;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Base screen comparing two items side by side. Subclasses supply the header, the sync, the loader
 * id and the loader callbacks, and each subscribes to its sync's error event (registered while
 * resumed). The header slides with the list through the scroll callbacks.
 */
public abstract class HeadToHeadFragment extends BaseFragmentV4 implements ObservableScrollViewCallbacks {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(android.R.id.empty)
    View emptyView;
    @BindView(R.id.loading)
    View progressView;

    @BindView(R.id.txt_head_to_head_empty_line1)
    TextView txtEmptyLine1;
    @BindView(R.id.txt_head_to_head_empty_line2)
    TextView txtEmptyLine2;

    @BindView(R.id.txt_home_top)
    TextView txtHomeTop;
    @BindView(R.id.txt_home_bottom)
    TextView txtHomeBottom;

    @BindView(R.id.txt_away_top)
    TextView txtAwayTop;
    @BindView(R.id.txt_away_bottom)
    TextView txtAwayBottom;

    @BindView(R.id.header_divider)
    View headerDivider;
    @BindView(R.id.header)
    View headerView;
    @BindView(R.id.header_top) View headerTop;
    @BindView(R.id.img_header_home)
    ImageView imgHome;
    @BindView(R.id.img_header_away)
    ImageView imgAway;
    /**
     * Ids of the two compared items; setupLoader does nothing with either one empty.
     */
    protected String itemId1;
    protected String itemId2;
    /**
     * Color strings handed to the adapter when it is built; set them through the setters so night
     * mode can replace them.
     */
    protected String leftColor;
    protected String rightColor;
    private String adsKey;

    /**
     * Largest distance in pixels the header may move up, read from a dimension in
     * onActivityCreated.
     */
    int headerHeightDelta;
    /**
     * Scroll position from which the header starts to move; it is reset only on the first event of
     * a scroll, and a local of the same name shadows it in onScrollChanged.
     */
    int headerTranslationY;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result =  inflater.inflate(R.layout.fragment_head_to_head, container, false);
        ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore before the setup calls below, since setupLoader and the sync read the ids and
        // the adapter later reads the colors.
        if (savedInstanceState != null) {
            itemId1 = savedInstanceState.getString("itemId1");
            itemId2 = savedInstanceState.getString("itemId2");
            leftColor = savedInstanceState.getString("leftColor");
            rightColor = savedInstanceState.getString("rightColor");
        }
        headerHeightDelta = getResources().getDimensionPixelSize(R.dimen.head_to_head_header_height_delta);

        // The list's layout manager is set before the loader starts, so an adapter delivered by
        // the loader always has a layout to use.
        setupHeader();
        setupListView();
        setupLoader();
        startSyncService();
    }

    public String getLeftColor() {
        return leftColor;
    }
    public void setLeftColor(String leftColor) {
        // In night mode the argument is ignored: the left side takes the fixed color string unless
        // flip_home_away_teams is set, in which case it takes the app-specific color.
        // setRightColor makes the opposite choice, so the two sides never draw from the same
        // source.
        if (UIUtils.isNightModeOn(getActivity())) {
            String specColor = UIUtils.getAppSpecificColor(getActivity());
            boolean isFlipSides = getActivity().getResources().getBoolean(R.bool.flip_home_away_teams);
            this.leftColor = !isFlipSides ? "#5E97FF" : specColor;
        }
        else
            this.leftColor = leftColor;
    }

    public String getRightColor() {
        return rightColor;
    }
    public void setRightColor(String rightColor) {
        // Mirror of setLeftColor: with flipping on, the right side gets the fixed string,
        // otherwise the app-specific color; outside night mode the argument is kept.
        if (UIUtils.isNightModeOn(getActivity())) {
            String specColor = UIUtils.getAppSpecificColor(getActivity());
            boolean isFlipSides = getActivity().getResources().getBoolean(R.bool.flip_home_away_teams);
            this.rightColor = isFlipSides ? "#5E97FF" : specColor;
        }
        else
            this.rightColor = rightColor;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("itemId1", itemId1);
        outState.putString("itemId2", itemId2);
        outState.putString("leftColor", leftColor);
        outState.putString("rightColor", rightColor);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribers declared in subclasses receive events only between resume and pause.
        // EventBus rejects registering an object with no @Subscribe method, so every subclass
        // needs one.
        EventBus.getDefault().register(this);
        // The ad view keyed by adsKey follows the same resume, pause and destroy steps as the
        // fragment.
        FeedItemDisplayFragment.getInstance().resumeAdView(adsKey);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        FeedItemDisplayFragment.getInstance().pauseAdView(adsKey);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        FeedItemDisplayFragment.getInstance().destroyAdView(adsKey);
        super.onDestroy();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // On the first event of a scroll, if the header is not fully hidden and the list is
        // already past headerHeightDelta, the current scroll becomes the new baseline. The header
        // then slides from where it is instead of jumping.
        if (firstScroll) {
            float currentHeaderTranslationY = ViewHelper.getTranslationY(headerView);
            if (-headerHeightDelta < currentHeaderTranslationY && headerHeightDelta < scrollY) {
                headerTranslationY = scrollY;
            }
        }
        // The offset is the distance scrolled past the baseline, negated and clamped to [-delta,
        // 0]. With delta 100 and baseline 0, scrollY 40 gives -40 and scrollY 150 gives -100
        // (fully up). With baseline 300, scrollY 300 gives 0 and 340 gives -40.
        float headerTranslationY = ScrollUtils.getFloat(-(scrollY - this.headerTranslationY), -headerHeightDelta, 0);
        // Cancel any running animation first so it cannot overwrite the translation set next.
        ViewPropertyAnimator.animate(headerView).cancel();
        ViewHelper.setTranslationY(headerView, headerTranslationY);
    }

    @Override
    public void onDownMotionEvent() {

    }

    private void setupListView() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
    }

    protected void setupAdapter(ArrayList<VisualStatStyles.BaseFeedItem> statTables) {
        setupProgressView(false);
        // Colors are read here, so the setters must have run before the loader delivers data. The
        // header divider shows only while tables are present.
        HeadToHeadRecyclerAdapter adapter = new HeadToHeadRecyclerAdapter(statTables, getLeftColor(), getRightColor());
        recyclerView.setAdapter(adapter);

        headerDivider.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Called when the pair's feed has no data: no tables, the empty message instead.
     */
    protected void setupEmptyView() {
        setupProgressView(false);
        recyclerView.setAdapter(null);
        headerDivider.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    protected void setupProgressView(boolean bShowProgress) {
        progressView.setVisibility(bShowProgress ? View.VISIBLE : View.GONE);
    }

    protected void setupLoader() {
        // Without both ids nothing is loaded and the divider is hidden; the empty view is left as
        // it was.
        if (TextUtils.isEmpty(itemId1) || TextUtils.isEmpty(itemId2)) {
            headerDivider.setVisibility(View.GONE);
        }
        else {
            // The first time, the loader is created. When it already exists it is restarted, so a
            // new query is built with the current ids; otherwise a changed pair would keep the old
            // results.
            if (getLoaderManager().getLoader(getLoaderId()) == null) {
                getLoaderManager().initLoader(getLoaderId(), null, createLoaderCallback());
            } else {
                getLoaderManager().restartLoader(getLoaderId(), null, createLoaderCallback());
            }
            emptyView.setVisibility(View.GONE);
        }
    }

    protected abstract void setupHeader();
    protected abstract void startSyncService();
    protected abstract int getLoaderId();
    protected abstract LoaderManager.LoaderCallbacks createLoaderCallback();

}
