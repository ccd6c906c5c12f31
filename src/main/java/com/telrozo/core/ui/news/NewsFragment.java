/*
 * Shows one news tab (headlines, team news, player tweets, videos, tweets or one stream, chosen by
 * the "news_type" argument) as a list in a RecyclerView, with a pull-to-refresh spinner and a few
 * empty states. onActivityCreated reads the arguments and either shows an empty state or picks a
 * view model for the type. loadData observes that view model's LiveData: item and section results
 * set loaded flags, and once isLoaded emits true, setupViews merges the sections with the loaded
 * items into one flat list for the adapter. When "ignore_sections" is set, the items go straight
 * to the adapter instead. A refresh starts a sync service after a delay, and EventBus events end
 * the spinner or trigger a reload. Taps open an article, a video, a web link or a filtered list
 * through static helpers that take the activity as an argument.
 */
package com.telrozo.core.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.SharedElementCallback;
import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.NewsSection;
import com.telrozo.core.event.NewsOneStreamLoadedEvent;
import com.telrozo.core.event.NewsPlayerSyncServiceFinished;
import com.telrozo.core.event.NewsSyncServiceFinished;
import com.telrozo.core.event.NewsTagSelectedEvent;
import com.telrozo.core.event.NewsTeamSyncServiceFinished;
import com.telrozo.core.event.NewsVideoSyncServiceFinished;
import com.telrozo.core.event.TeamSelectedEvent;
import com.telrozo.core.event.VideoSyncServiceFinished;
import com.telrozo.core.event.VideoSyncServiceVFinished;
import com.telrozo.core.service.NewsPlayerSyncService;
import com.telrozo.core.service.NewsTeamSyncService;
import com.telrozo.core.service.NewsTweetsSyncService;
import com.telrozo.core.ui.BaseLifecycleFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.TeamSelectBottomSheetDialog;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.ui.onboard.WebLinkBottomSheet;
import com.telrozo.core.ui.onestream.OneStreamAnimation;
import com.telrozo.core.ui.onestream.OneStreamConfigureActivity;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.ui.video.VideoViewModel;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseLifecycleFragment
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerItemClickListener.OnItemClickListener
{

    /**
     * Values for newsType, read from the "news_type" argument; they select the view model, the
     * analytics screen name, the sync service and the empty-state rules. ONE_STREAM has no case in
     * getNewsViewModel, so vModel stays null for it and loadData returns after checking the empty
     * state.
     */
    public static final int LATEST = 0;
    public static final int TEAM = 1;
    public static final int PLAYER = 2;
    public static final int VIDEO = 4;
    public static final int TWEETS = 5;
    public static final int ONE_STREAM = 6;
    /**
     * Created on the first non-empty list and then reused through setDisplayItems; onDestroyView
     * drops it so a recreated view gets a fresh adapter bound to its own RecyclerView.
     */
    private  DisplayItemRecyclerViewAdapter adapter;
    private int newsType = LATEST;
    /**
     * These three flags are written together in setUserVisibleHint to record whether the tab
     * became visible while resumed or before resuming.
     */
    private boolean fragmentVisible;
    private boolean fragmentOnCreated;
    private boolean fragmentResume;
    private boolean adsLoaded = false;
    /**
     * Every LiveData that loadData observes, kept so the next loadData can detach this fragment's
     * observers first; without that, repeated reloads would stack observers and render the list
     * once per stacked observer.
     */
    private final List<LiveData<?>> observedData = new ArrayList<>();
    @BindView(R.id.btnSelectTeam)
    View btnSelectTeam;

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.empty_team)
    View emptyTeamView;

    @BindView(R.id.empty_one_stream)
    View emptyOneStreamView;

    @BindView(R.id.empty_message)
    View emptyNoDataMessage;

    @BindView(R.id.loading)
    View waitingView;

    @BindView(R.id.swipe_container)
    protected SwipeRefreshLayout swipeLayout;

    /**
     * Scoped to the activity through ViewModelProviders, so two tabs of the same type in one
     * activity share one instance; it stays null while setupEmptyView reports an empty state.
     */
    protected BaseNewsViewModel vModel;

    @BindView(R.id.animation_layout)
    AbsoluteLayout animLayout;

    @BindView(R.id.img_social)
    ImageView imgSocial;

    @BindView(R.id.img_text)
    ImageView imgFakeText;


    /**
     * Lets onResume register only after onPause has unregistered, because EventBus rejects
     * registering the same subscriber twice.
     */
    private boolean busRegistered;
    private AnalyticsBuilder analyticsBuilder;


    private AnimatedVectorDrawableCompat socialVector;
    private AnimatedVectorDrawableCompat textVector;

    /**
     * Static, so it is shared by every instance and read by the static startNewsActivity as the
     * "from_notification" extra; onItemClick resets it to false before opening a tapped item.
     */
    private static boolean isFromNotification;
    /**
     * Read from the optional "news_or_twitter" argument, which newInstance never sets, so it
     * defaults to false; when true the data loads at once and the app strip banner is skipped.
     */
    private boolean fromNewsOrTwitter;
    private String adUnitId;
    /**
     * Only ever set to true, by setUserVisibleHint(true), and then checked in onActivityCreated to
     * decide whether to load immediately.
     */
    private boolean isVisibleToUser;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Packs the tab's arguments; the ad unit is always the latest-list string whatever the type,
     * and no "team_id" is set, so getTeamId falls back to the user's own team.
     */
    public static NewsFragment newInstance(Context ctx, boolean ignoreSections,
                                           int newsType)
    {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("news_type", newsType);
        bundle.putBoolean("ignore_sections", ignoreSections);
        bundle.putString("ad_unit_id", ctx.getResources().getString(R.string.ads_news_list_latest));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind must run before swipeLayout and btnSelectTeam are used just below,
        // since they are injected fields.
        View view = inflater.inflate(R.layout.fragment_news_list2, container, false);
        ButterKnife.bind(this, view);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        btnSelectTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The dialog's label is "team news" for the TEAM tab and "team tweets" for every
                // other type.
                TeamSelectBottomSheetDialog dialog = new TeamSelectBottomSheetDialog(newsType == TEAM ? "team news" : "team tweets");
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        analyticsBuilder = new AnalyticsBuilder();
        // Registered here rather than in onResume so events posted during first creation are
        // received; busRegistered keeps onResume from registering a second time.
        EventBus.getDefault().register(this);
        busRegistered = true;
        newsType = getArguments().getInt("news_type");
        adUnitId = getArguments().getString("ad_unit_id");
        fromNewsOrTwitter = getArguments().getBoolean("news_or_twitter", false);
        isTablet = getResources().getBoolean(R.bool.tablet);

        // The video tab counts as visible straight away; because the fragment is not yet resumed,
        // setUserVisibleHint only logs analytics and sets flags, and the check below then loads
        // the data.
        if (newsType == VIDEO) {
            setUserVisibleHint(true);
        }
        setupRecyclerView(recyclerView);

        // setupEmptyView must run first: when it shows an empty state, no view model is fetched
        // and vModel remains null.
        if (!setupEmptyView()) {
            vModel = getNewsViewModel(newsType);
        }

        updateProgressView(true);

        // Loads now only if the tab is already visible, embedded as a team profile, or showing an
        // unsectioned list; other tabs wait until setUserVisibleHint(true) arrives while resumed.
        if (isVisibleToUser || fromNewsOrTwitter || isIgnoreSections()) {
            loadData();
        }
        if (!fromNewsOrTwitter) {
            setupAppStripView();
        }
    }

    BaseBannerView appStripView;

    @BindView(R.id.app_strip)
    ViewGroup appStrip;

    /**
     * BannerViewFactory may return null for the configured strip, and the strip container is then
     * hidden so it takes no space.
     */
    private void setupAppStripView()
    {
        appStripView = BannerViewFactory.create(getActivity(), getString(R.string.news_strip));
        if (appStripView == null) {
            appStrip.setVisibility(View.GONE);
            return;
        }
        appStrip.setVisibility(View.VISIBLE);
        appStrip.addView(appStripView.getView());
        appStripView.loadAd();
    }

    private String getTeamArgument() {
        return getArguments().getString("team_id");
    }

    private boolean isIgnoreSections() {
        // A missing "ignore_sections" key counts as false, which is the sectioned layout.
        return getArguments().containsKey("ignore_sections") ? getArguments().getBoolean("ignore_sections") : false;
    }

    /**
     * An explicit "team_id" argument wins; a missing or empty one falls back to the application's
     * current team, which may itself be empty.
     */
    private String getTeamId()
    {
        String argument = getTeamArgument();
        return TextUtils.isEmpty(argument) ? SMApplicationCore.getMyTeamId() : argument;
    }

    private boolean isTablet;

    /**
     * Only a true hint has an effect: it logs the screen and, if the fragment is resumed, reloads.
     * For example VIDEO logs "News/Team Videos" to both screen trackers and "Videos" as the screen
     * view event, while ONE_STREAM falls to the default "News/Headlines".
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        //log analytics here when view visible
        if (!isVisibleToUser) {
            return;
        }
        this.isVisibleToUser = true;

        String analyticsView;

        switch (newsType) {
            case TEAM:
                analyticsView = "News/Team News";
                break;
            case PLAYER:
                analyticsView = "News/Team Tweets";
                break;
            case VIDEO:
                analyticsView = "News/Team Videos";
                break;
            case TWEETS:
                analyticsView = "News/Tweets";
                break;
            case LATEST:
            default:
                analyticsView = "News/Headlines";
        }

        SMApplicationCore.getInstance().trackScreen(analyticsView);
        SMApplicationCore.getInstance().trackFBScreen(getActivity(), analyticsView);
        AnalyticsBuilder.trackFBScreenViewEvent(newsType == VIDEO ? "Videos" : analyticsView);

        // When visible and resumed, the data reloads here; when visible before resume, as from
        // onActivityCreated, only the flags change and loading is left to the caller.
        if (isVisibleToUser && isResumed()) {
            fragmentResume = true;
            fragmentVisible = false;
            fragmentOnCreated = true;
            loadData();
        } else if (isVisibleToUser) {
            fragmentResume = false;
            fragmentVisible = true;
            fragmentOnCreated = true;
        } else if (!isVisibleToUser && fragmentOnCreated) {
            fragmentVisible = false;
            fragmentResume = false;
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position)
    {
        // The adapter is read from the parent so the clicked position is resolved against the list
        // that was actually shown; a null item means there is nothing to open.
        DisplayItemRecyclerViewAdapter adapter = (DisplayItemRecyclerViewAdapter)parent.getAdapter();
        NewsDisplayItem item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (item.getType()) {
            // "all" marks a section header, which opens every item of that section in a filtered
            // list.
            case "all":
                startNewsFilteredListActivity(adapter.getItem(position));
                break;
            case "news":

                // Clears the static notification flag so an article opened by a tap is not marked
                // as opened from a notification.
                isFromNotication(false); //reset the flag before opening the item
                startNewsActivity(getActivity(), item.getNewsItem(), view);
                if (item.getViewType().equalsIgnoreCase("news")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());
                    // The tap location is "team profile" when embedded, otherwise "team news" for
                    // the TEAM tab and "headlines" for all other tabs.
                    bundle.putString(AnalyticsBuilder.smParam_tap_location_key, fromNewsOrTwitter ? "team profile"
                            : (newsType == TEAM ? "team news" : "headlines"));
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view, bundle);

                } else if (item.getViewType().equalsIgnoreCase("brightcove-video")) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsBuilder.smParam_video_id, item.getId());
                    bundle.putString(AnalyticsBuilder.smParam_tap_location_key, fromNewsOrTwitter ? "team profile"
                            : (newsType == TEAM ? "team news" : "headlines"));
                    bundle.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, bundle);
                }
                break;
            case "video":
                // Video rows open the in-app player with the adapter's whole item list, so the
                // player can move between the listed videos.
                BrightcoveVideoActivity.startVideoActivity(getActivity(), item.getId(), adapter.getNewsItemList());
                Bundle b = new Bundle();
                b.putString(AnalyticsBuilder.smParam_video_id, item.getId());
                b.putString(AnalyticsBuilder.smParam_tap_location_key, "videos");
                b.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, b);
                break;
        }
    }

    public void startNewsFilteredListActivity(NewsDisplayItem newsHeader) {
        Intent intent = new Intent(getActivity(), NewsFilteredListActivity.class);
        // Resolves the header's id list to display items through vModel, so vModel must be set;
        // the cast means the returned list must be Serializable or a ClassCastException is thrown.
        intent.putExtra("items", (Serializable)vModel.getAllDisplayItems(newsHeader.getItemIdList()));
        intent.putExtra("title", newsHeader.getTitle());
        getActivity().startActivity(intent);
    }

    public static void isFromNotication(boolean b)
    {
        isFromNotification = b;
    }

    /**
     * Dispatches on the item's view type, ignoring case: "news" opens the article screen, "video"
     * opens the item's link through a VIEW intent, "brightcove-video" opens the in-app player and
     * "web" opens a bottom sheet. Any other type, or a null item, does nothing.
     */
    public static void startNewsActivity(Activity ctx, NewsItem feedItem,
                                         View rootContainer)
    {
        if (feedItem == null) {
            return;
        }

        String feedType = feedItem.getViewType();
        if ("news".equalsIgnoreCase(feedType)) {

            Intent intent = new Intent(ctx, NewsArticleActivity.class);
            intent.putExtra("news_item", (Parcelable) feedItem);
            intent.putExtra("news_type", feedItem.getDisplayType());
            intent.putExtra("from_notification", isFromNotification);
            // The shared elements are found by tag inside the tapped row: the background is needed
            // for a scene transition, while the image is optional and is added only when found.
            View view = null;
            View background = null;
            if (rootContainer != null) {
                view = rootContainer.findViewWithTag("news_image");
            }
            if (rootContainer != null) {
                background = rootContainer.findViewWithTag("news_animation_container");
            }

            // Samsung devices and rows without a tagged background fall back to a plain start with
            // no transition.
            if (background != null && !Utils.isSamsungDevice()) {
                List<Pair<View, String>> pairs = new ArrayList<>();
                pairs.add(Pair.create(background, ctx.getString(R.string.transition_article_background)));
                if (view != null)
                    pairs.add(Pair.create(view, ctx.getString(R.string.transition_article_image)));

                ActivityCompat.startActivity(ctx, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(ctx,
                                pairs.toArray(new Pair[pairs.size()])
                        ).toBundle());

                // Registered after starting the activity; the callback fires once the exit
                // transition begins, so the fade-in is still applied to this row's text views.
                setupSharedAnimation(ctx, rootContainer);
            } else {
                ctx.startActivity(intent);
            }
        } else if ("video".equalsIgnoreCase(feedType)) {
            SMApplicationCore.getInstance().trackScreen( "News Video Play");
            SMApplicationCore.getInstance().trackFBScreen(ctx, "News Video Play");
            AnalyticsBuilder.trackFBScreenViewEvent( "Video Player");
            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(feedItem.getLink()));
            ctx.startActivity(viewIntent);
        } else if ("brightcove-video".equalsIgnoreCase(feedItem.getViewType())) {
            BrightcoveVideoActivity.startVideoActivity(ctx, feedItem, isFromNotification);
        } else if ("web".equalsIgnoreCase(feedType)) {
            startWebLink(ctx, feedItem);
        }
    }


    /**
     * The list must really be an ArrayList, since it is cast before being put as a parcelable
     * extra, and the player opens at pager_position.
     */
    public static void startBrighcoveVideoActivity(Context ctx, int position, List<NewsItem> newsItemList) {
        Intent intent = new Intent(ctx, BrightcoveVideoActivity.class);
        intent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) newsItemList);
        intent.putExtra("pager_position", position);
        ctx.startActivity(intent);
    }

    /**
     * An empty link is ignored; ctx must be an AppCompatActivity for the cast that provides the
     * support fragment manager.
     */
    private static void startWebLink(Activity ctx, NewsItem newsItem)
    {
        if (TextUtils.isEmpty(newsItem.getLink())) {
            return;
        }

        WebLinkBottomSheet dialog = WebLinkBottomSheet.newInstance(newsItem.getLink());
        dialog.show(((AppCompatActivity)ctx).getSupportFragmentManager(), null);
    }

    /**
     * Sets an exit callback on the activity that, when the shared-element transition starts, fades
     * the row's headline, date and featured views from invisible to opaque. The views are looked
     * up now, and any missing one is null and skipped. Each call replaces the callback set by the
     * previous one.
     */
    private static void setupSharedAnimation(Activity ctx, View rootView)
    {
        if (Utils.isSamsungDevice()) {
            return;
        }

        final View headlineText = rootView.findViewById(R.id.headline_text);
        final View dateText = rootView.findViewById(R.id.date_text);
        final View txtFeatured = rootView.findViewById(R.id.txt_featured);
        final View imgFeatured = rootView.findViewById(R.id.img_featured);


        ActivityCompat.setExitSharedElementCallback(ctx, new SharedElementCallback()
        {
            @Override
            public void onSharedElementStart(List<String> sharedElementNames,
                                             List<View> sharedElements,
                                             List<View> sharedElementSnapshots)
            {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                startAlphaAnimation(headlineText);
                startAlphaAnimation(dateText);
                startAlphaAnimation(txtFeatured);
                startAlphaAnimation(imgFeatured);


            }
        });
    }

    /**
     * Resets to fully transparent first so the fade always runs from 0 to 1 over 200 ms, starting
     * slowly and speeding up.
     */
    private static void startAlphaAnimation(final View view)
    {
        if (view == null) {
            return;
        }
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(200)
                .setInterpolator(new AccelerateInterpolator()).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers only if onPause unregistered, because the first registration happens in
        // onActivityCreated.
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // EventBus does not keep ordinary events for unregistered subscribers, so events posted
        // while paused are not delivered to this fragment.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
        adsLoaded = false;
        // Removing the callbacks stops the one-stream vectors from restarting themselves in a
        // loop; the current run still plays to its end.
        if (socialVector != null) {
            socialVector.clearAnimationCallbacks();
        }

        if (textVector != null) {
            textVector.clearAnimationCallbacks();
        }

    }


    @Override
    public void setMenuVisibility(final boolean visible)
    {
        super.setMenuVisibility(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is tied to the destroyed RecyclerView, so setupRecyclerViewAdapter must
        // build a new one for the next view.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    protected void loadData() {
        // Rechecked on every load so that an empty state shown since creation stops loading;
        // vModel is null whenever no view model applies.
        if (setupEmptyView()) return;

        if (vModel == null) return;

        // Old observers are detached before new ones are added, so only the newest set of
        // observers renders the list.
        for (LiveData<?> data : observedData) {
            data.removeObservers(this);
        }
        observedData.clear();

        // Clears the loaded flags before new results arrive, so isLoaded does not fire on flags
        // left over from an earlier load.
        vModel.clearLoaded();
        removable(vModel.loadItems()).observe(this,
            list -> {
                // Unsectioned tabs render the item list directly; sectioned tabs only mark the
                // items loaded and wait for the sections. An empty item list shows the no-data
                // message instead.
                if (isIgnoreSections()) {
                    doSetupViews(list, true);
                } else if (Utils.isEmpty(list)) {
                    updateProgressView(false);
                    emptyNoDataMessage.setVisibility(View.VISIBLE);
                } else {
                    vModel.setItemsLoaded(!Utils.isEmpty(list));
                }

            }
        );

        // Unsectioned tabs need neither sections nor the combined flag, so they observe nothing
        // more.
        if (isIgnoreSections()) {
            return;
        }

        removable(vModel.loadSections()).observe(this,
            list -> {
                vModel.setSectionsLoaded(!Utils.isEmpty(list));
            }
        );

        // Rendering happens only when isLoaded emits true; the null list is fine because
        // setupViews reads its data from vModel.
        removable(vModel.isLoaded()).observe(this,
            isLoaded -> {
                if (isLoaded) {
                    doSetupViews(null, false);
                }
            }
        );
    }

    /**
     * Records the LiveData for removal at the next loadData and returns it unchanged, so the call
     * can be chained with observe.
     */
    private <T> LiveData<T> removable(LiveData<T> data) {
        observedData.add(data);
        return data;
    }

    /**
     * After rendering it hides the spinner and the empty views, then clears the loaded flags so
     * the next render waits again for both parts of a fresh load.
     */
    private void doSetupViews(List<NewsItem> list, boolean noSections)
    {
        if (noSections) {
            setupViewsIgnoreSection(list);
        } else {
            setupViews();
        }
        updateProgressView(false);
        emptyNoDataMessage.setVisibility(View.GONE);
        emptyTeamView.setVisibility(View.GONE);
        vModel.clearLoaded();
    }


    /**
     * TEAM and PLAYER view models get a tab type computed from the current team id, which is why a
     * team change fetches the model again; ONE_STREAM and any unknown type return null.
     */
    protected BaseNewsViewModel getNewsViewModel(int newsType)
    {
        switch (newsType) {
            case LATEST:
                return  ViewModelProviders.of(getActivity()).get(NewsViewModel.class);
            case TEAM:
                NewsTeamViewModel vM = ViewModelProviders.of(getActivity()).get(NewsTeamViewModel.class);
                vM.setTabType(NewsTeamSyncService.getTabType(getTeamId()));
                return vM;
            case PLAYER:
                NewsPlayersViewModel v = ViewModelProviders.of(getActivity()).get(NewsPlayersViewModel.class);
                v.setTabType(NewsPlayerSyncService.getTabType(getTeamId()));
                return v;
            case VIDEO:
                return ViewModelProviders.of(getActivity()).get(VideoViewModel.class);
            case TWEETS:
                return ViewModelProviders.of(getActivity()).get(NewsTweetsViewModel.class);
        }
        return null;
    }


    protected void updateProgressView(boolean show)
    {
        waitingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setupViewsIgnoreSection(List<NewsItem> list) {
        // Each news item becomes one display row in the order given, with no headers.
        List<NewsDisplayItem> items = NewsDisplayItem.asDisplayItemsList(list);
        setupRecyclerViewAdapter(recyclerView, items);
    }

    /**
     * Flattens the sections: each section adds its header row followed by its kept items. News and
     * video items are kept only if their id is in the loaded items hash, ad items only if present
     * there with a valid ad, and other items always. For example, a section of three news items
     * with one id missing yields a header and two rows; if all are missing, the header is dropped
     * as well.
     */
    private void setupViews() {
        List<NewsSection> list = vModel.getSections();
        if (list == null) return;
        List<NewsDisplayItem> displayItems = new ArrayList<>();
        for (NewsSection section : list) {
            List<NewsDisplayItem> filteredItems = new ArrayList<>();
            for (NewsDisplayItem item : section.getDisplayItems()) {
                if (item.isNewsOrVideo()) {
                    NewsItem news = (NewsItem) vModel.getItemsHash().get(item.getId());
                    if (news != null) { //exists in news Articles
                        filteredItems.add(item);
                    }
                } else if (item.isAdBannerOrAdNative()) {
                    NewsItem news = (NewsItem) vModel.getItemsHash().get(item.getId());
                    if (news != null && news.hasValidAd()) {
                        filteredItems.add(item);
                    }
                } else {
                    filteredItems.add(item);
                }
            }
            if (!Utils.isEmpty(filteredItems)) {
                displayItems.add(section.asDisplayItem());
                displayItems.addAll(filteredItems);
            }
        }
        setupRecyclerViewAdapter(recyclerView, displayItems);
    }

    private void setupRecyclerViewAdapter(RecyclerView rv, List<NewsDisplayItem> list) {
        // An empty list is ignored, so whatever was shown before stays on screen.
        if (Utils.isEmpty(list)) return;

        if (adapter == null) {
            adapter = new DisplayItemRecyclerViewAdapter(getActivity(), list, newsType);
            rv.setAdapter(adapter);
        } else {
            adapter.setDisplayItems(list, newsType);
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView)
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Row taps come back through RecyclerItemClickListener to onItemClick.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(recyclerView, this));
        // Nested scrolling is turned off so the list does not pass its scroll to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);

    }

    /**
     * Returns true when an empty state has been shown instead of the list. A "team_id" argument
     * skips every check. With no team of the user's own, TEAM and PLAYER show the select-team
     * view; ONE_STREAM with no configured sources shows the animated setup screen with follow
     * links.
     */
    protected boolean setupEmptyView()
    {
        if (!TextUtils.isEmpty(getTeamArgument())) {
            return false;
        }
        String teamId = SMApplicationCore.getMyTeamId();
        if (TextUtils.isEmpty(teamId) && (newsType == TEAM || newsType == PLAYER)) {
            emptyTeamView.setVisibility(View.VISIBLE);
            updateProgressView(false);
            return true;
        } else if (newsType == ONE_STREAM &&
                SettingsManager.getOneStreamSourceSet(getActivity()).size() == 0) {

            emptyOneStreamView.setVisibility(View.VISIBLE);
            setupAnimationVectorViews();
            updateProgressView(false);
            // The follow-team link is shown only when the user has a team, and it opens the
            // configuration for that team.
            if (!TextUtils.isEmpty(teamId)) {
                TextView txtFollow = getView().findViewById(R.id.txt_follow_team);
                txtFollow.setText(getString(R.string.one_stream_follow_team, SMApplicationCore.getMyTeamName()));
                txtFollow.setVisibility(View.VISIBLE);
                txtFollow.setOnClickListener(v -> onFollow(teamId));
            }

            OneStreamAnimation.setupAnimation(getActivity(), animLayout);

            // A null team id opens the one-stream configuration without a preset team, for
            // choosing players.
            getView().findViewById(R.id.txt_follow_players).setOnClickListener(v -> onFollow(null));
            return true;
        }

        return false;
    }

    /**
     * Each vector restarts itself when it ends, giving a continuous loop until onPause removes the
     * callbacks.
     */
    private void setupAnimationVectorViews()
    {
        socialVector = AnimatedVectorDrawableCompat.create(getActivity(), R.drawable.one_stream_social_anim);
        textVector = AnimatedVectorDrawableCompat.create(getActivity(), R.drawable.one_stream_text_anim);

        imgSocial.setImageDrawable(socialVector);
        imgFakeText.setImageDrawable(textVector);

        textVector.start();
        socialVector.start();

        socialVector.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable)
            {
                super.onAnimationEnd(drawable);
                socialVector.start();
            }
        });

        textVector.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable)
            {
                super.onAnimationEnd(drawable);
                textVector.start();
            }
        });

    }

    /**
     * teamId may be null; the configuration screen then opens with no team preselected.
     */
    private void onFollow(String teamId)
    {
        OneStreamConfigureActivity.startActivity(getActivity(), teamId);
    }

    /*
     * This is called when a list view element is swiped down and lets go and we let retry the download
     */
    @Override
    public void onRefresh() {
        // The spinner shows at once and the sync service starts one second later on the main
        // thread; ONE_STREAM and any unknown type fall to the default news sync. The matching
        // finished event hides the spinner.
        swipeLayout.setRefreshing(true);
        new Handler().postDelayed(() -> {
            switch (newsType) {
                case LATEST:
                default:
                    startService( SMApplicationCore.getInstance().getAppModule().getNewsSyncServiceClass());
                    break;

                case TEAM:
                    startService( SMApplicationCore.getInstance().getAppModule().getNewsTeamSyncServiceClass());
                    break;

                case PLAYER:
                    startService( NewsPlayerSyncService.class);
                    break;

                case VIDEO:
                    startService( SMApplicationCore.getInstance().getAppModule().getVideoSyncServiceClass());
                    break;

                case TWEETS:
                    startService( NewsTweetsSyncService.class);
                    break;
            }
            }, 1000
        );
    }

    private void startService(Class name)
    {
        // A null context means the fragment is detached by the time the delayed refresh runs, so
        // no service is started.
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, name);
        // Only the team tab passes "team_id", and only when getTeamId resolves to a non-empty
        // value.
        if (!TextUtils.isEmpty(getTeamId()) && newsType == TEAM) {
            intent.putExtra("team_id", getTeamId());
        }
        context.startService(intent);
    }
    protected void updateView(List<NewsItem> list) {
        // Returns without changes while the activity is gone or finishing, and for a null list.
        if (getActivity() == null || getActivity().isFinishing()) return;

        if (list == null) return;
        // An empty list hides the team and one-stream empty views and shows the no-data message on
        // every tab except ONE_STREAM; a non-empty list hides all three.
        if (list.size() == 0) {
            //This means we have no data for this type of tab eg news, videos etc
            updateProgressView(false);
            emptyTeamView.setVisibility(View.GONE);
            emptyOneStreamView.setVisibility(View.GONE);
            if (newsType != ONE_STREAM) {
                emptyNoDataMessage.setVisibility(View.VISIBLE);
            }
        } else {
            updateProgressView(false);
            emptyTeamView.setVisibility(View.GONE);
            emptyOneStreamView.setVisibility(View.GONE);
            emptyNoDataMessage.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsOneStreamLoadedEvent(final NewsOneStreamLoadedEvent event) {
        // Reruns loadData, which rechecks the one-stream empty state against the current source
        // set.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsSyncServiceFinished(final NewsSyncServiceFinished event) {
        // Each sync-finished handler only ends the refresh spinner; the null check covers a view
        // that is not bound.
        if (swipeLayout != null) swipeLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsPlayerSyncServiceFinished(final NewsPlayerSyncServiceFinished event) {
        if (swipeLayout != null) swipeLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsTeamSyncServiceFinished(final NewsTeamSyncServiceFinished event) {
        if (swipeLayout != null) swipeLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsVideoSyncServiceFinished(final NewsVideoSyncServiceFinished event) {
        if (swipeLayout != null) swipeLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoyncFinished(VideoSyncServiceVFinished event) {
        if (swipeLayout != null) swipeLayout.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamSelectedEvent(TeamSelectedEvent event) {
        // Only team and player tabs depend on the selected team; loadData then rechecks the empty
        // state, and a successful render hides the select-team view.
        if (newsType == TEAM || newsType == PLAYER) {
            // Fetched again so it takes the new team's tab type.
            vModel = getNewsViewModel(newsType);

            loadData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsTagSelectedEvent(final NewsTagSelectedEvent event)
    {
        // Only the video tab opens the filtered list for a selected tag, so other tabs receiving
        // the same event do not open a second copy.
        if (newsType != VIDEO) {
            return;
        }
        startNewsFilteredListActivity(event.getDisplayItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSyncServiceFinished(final VideoSyncServiceFinished event) {
        if (swipeLayout != null) swipeLayout.setRefreshing(false);
    }

}
