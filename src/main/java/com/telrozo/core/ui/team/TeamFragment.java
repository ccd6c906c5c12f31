/*
 * Shows a team profile screen: a collapsing header in team colors with the team logo, a short
 * fixture list, latest articles, tweets, injuries, header detail labels, optional odds, ads and
 * navigation links to further team screens. Data arrives by two paths. Loaders read matches and
 * competitions from content providers straight away. The team-specific bundle is fetched by a sync
 * service and, once the sync-finished event arrives on the EventBus, a third loader reads it back,
 * parses it and binds it through setupViewsMyTeam. The last match list, parsed bundle and raw JSON
 * are kept in fields, saved across recreation and handed to the screens opened from taps.
 */
package com.telrozo.core.ui.team;

import android.animation.Animator;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Competition;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.MyTeam;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.MyTeamSyncFinishedEvent;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.service.MyTeamSyncService;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.DividerItemDecoration;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.ui.match.MatchLiveActivity;
import com.telrozo.core.ui.match.MatchPreviewActivity;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.telrozo.core.util.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for both recycler item taps and plain view clicks, so every tap target
 * set up below needs its id handled in onItemClick or onClick; an unhandled id falls through the
 * switch and does nothing.
 */
public class TeamFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.scroll_view) NestedScrollView scrollView;

    @BindView(R.id.appbar) AppBarLayout appBarLayout;

    @BindView(R.id.header_team) RelativeLayout headerView;

    @BindView(R.id.header_gradient) ImageView headerGradient;

    @BindView(R.id.txt_header_team) TextView txtHeaderTeam;

    @BindView(R.id.txt_header_competition) TextView txtHeaderCompetition;

    @BindView(R.id.txt_title_team_name) TextView txtTitle;

    @BindView(R.id.img_title) ImageView imgTitle;

    @BindView(R.id.team_more_articles) View moreArticles;

    @BindView(R.id.team_more_fixture) View moreFixture;

    @BindView(R.id.team_more_twitter) View moreTwitter;

    @BindView(R.id.banner) ViewGroup bannerPanel;

    @BindView(R.id.app_strip) ViewGroup appStrip;

    @BindView(R.id.img_header_team) ImageView imgHeaderTeam;

    @BindView(R.id.articles_recycler_view) RecyclerView recyclerArticles;

    @BindView(R.id.twitter_recycler_view) RecyclerView recyclerTwitter;

    @BindView(R.id.fixture_recycler_view) RecyclerView recyclerFixture;

    /**
     * The three header detail slots, filled in order by setupDetailsLabels from the bundle's
     * detail labels.
     */
    @BindViews({R.id.team_header_details_item1, R.id.team_header_details_item2, R.id.team_header_details_item3})
    List<LinearLayout> txtDetailsLabel;

    @BindView(R.id.team_injuries_values)
    TextView teamInjuryValues;

    @BindView(R.id.fixture_header)
    View headerFixture;

    @BindView(R.id.articles_header)
    View headerArticles;

    @BindView(R.id.twitter_header)
    View headerTwitter;

    @BindView(R.id.team_injuries_header)
    View headerTeamInjury;

    @BindView(R.id.divider_injury)
    View teamInjuryDivider;

    @BindView(R.id.divider_articles)
    View articlesDivider;

    @BindView(R.id.divider_twitter)
    View twitterDivider;

    @BindView(R.id.divider_almanac)
    View dividerAlmanac;

    @BindView(R.id.articles_container)
    View articlesContainer;

    @BindView(R.id.twitter_container)
    View twitterContainer;

    @BindView(R.id.team_navigation_players)
    View linkPlayers;

    @BindView(R.id.team_navigation_merchandise)
    View linkMerchandise;

    @BindView(R.id.team_navigation_stats)
    View linkStats;

    @BindView(R.id.team_navigation_almanac)
    View linkAlmanac;

    @BindView(R.id.loading)
    View progressView;

    @Nullable @BindView(R.id.odds_container) ViewGroup oddsContainer;
    @Nullable @BindView(R.id.odds_items) ViewGroup oddsItems;

    private Team team;
    private BaseBannerView adView;
    private BaseBannerView appStripView;
    /**
     * Scroll distance in pixels at which the header counts as fully collapsed; setupTitleAlpha
     * divides the app bar offset by it, so it is computed in onActivityCreated before the first
     * alpha call.
     */
    private float headerTranslationY;
    /**
     * Fixture matches currently shown, kept so onSaveInstanceState can store them; only set when a
     * non-empty list is bound.
     */
    private ArrayList<Match> matchList;
    /**
     * Parsed team bundle from the last successful load or restore; null until then, which onResume
     * and the players link both check for.
     */
    private MyTeam data;
    /**
     * Taken from the bundle; the merchandise link does nothing while this is empty or null.
     */
    private String merchandiseUrl;
    private Context context;

    /**
     * Filled by the competition loader; used to name the competition in match analytics and passed
     * to the fixture screen. Stays null, or keeps its previous value, when the provider returns no
     * rows.
     */
    private List<Competition> competitions;
    /**
     * Raw JSON of the bundle as read from the provider, forwarded to the stats screen and saved in
     * instance state; null until a load or restore supplies it.
     */
    private String myTeamJson;
    /**
     * Gates the delayed odds impression check in setupOddsView; cleared once an impression is
     * recorded and set true again on each resume while odds are present.
     */
    private boolean firstTimeVisible = true;
    /**
     * True while the odds view is counted as fully on screen, so further scrolling inside that
     * state records no more impressions; set false when the view leaves full visibility.
     */
    private boolean isNotSeenViewOnScreen = false;

    /**
     * Stores the team as a parcelable under the "team" key that onActivityCreated reads back; a
     * fragment built another way has no arguments there.
     */
    public static TeamFragment newInstance(final Team team) {
        TeamFragment fragment = new TeamFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("team", team);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from the container, so the fragment has to be inflated into a parent;
        // it is used later for night-mode checks.
        context = container.getContext();
        final View view = inflater.inflate(R.layout.fragment_team, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        team = (Team) getArguments().getParcelable("team");

        // Example: a 500 px scrollable header, a 168 px action bar and a 72 px status bar give
        // 260, so the header counts as collapsed after 260 px of scroll.
        headerTranslationY = getResources().getDimensionPixelSize(R.dimen.header_team_scrollable_height2) - UIUtils.getActionBarHeight(getActivity()) - UIUtils.getStatusBarHeight(getActivity().getResources());

        // Loader ids 2 and 0 start the competition and fixture queries at once, independent of the
        // sync, so fixtures can appear before the bundle arrives. Id 16 is used later for the
        // bundle loader; the ids must stay distinct because initLoader reuses any loader already
        // registered under an id.
        getLoaderManager().initLoader(2, null, new CompetitionCursorLoaderCallback());
        getLoaderManager().initLoader(0, null, new MatchCursorLoaderCallback());

        // Only a fresh creation starts the sync and records the screen view; after recreation the
        // saved results are rebound instead, so a rotation neither refetches nor counts a second
        // view.
        if (savedInstanceState == null) {
            startTeamSyncService(progressView, team.getId());

            SMApplicationCore.getInstance().trackScreen("Team Profile");
            SMApplicationCore.getInstance().trackFBScreen(getActivity(), "Team Profile");
            AnalyticsBuilder.trackFBScreenViewEvent("Team Profile");
        } else {
            setupViewsFixture((ArrayList<Match>)savedInstanceState.getSerializable("match_list"));
            // A null team data hides its sections; a later successful load shows them again.
            setupViewsMyTeam((MyTeam)savedInstanceState.getSerializable("team_data"));
            myTeamJson = savedInstanceState.getString("team_json");
        }

        // The banner ad depends on a resource flag; the app strip below is always attempted and
        // hides itself when no view is created.
        if (getActivity().getResources().getBoolean(R.bool.favourites_ads_view_enable))
            setupAdView();

        // Order matters: headerTranslationY must already be set because setupActionBarToolbar
        // calls setupTitleAlpha, and team must be read before the header, title and link setup use
        // it.
        setupAppStripView();
        setupActionBarToolbar();
        setupHeader();
        setupTitle(team);
        setuSectionHeaders();
        setupRecyclerViews();
        setupMoreViews();
        setupLinkViews();
    }

    @Override
    public void onResume() {
        // Rebinding on resume schedules a fresh delayed visibility check, and the flag is set back
        // to true before that check runs 500 ms later, so each return to the screen can record one
        // more impression.
        if (data != null && data.getOdds() != null) {
            setupOddsView(data.getOdds());

            firstTimeVisible = true;
        }

        // Sync-finished events are delivered from the first resume until the fragment is
        // destroyed, so a sync that completes while paused is still picked up.
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration kept from onResume; without it the bus would still hold this
        // instance and call it after destruction.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // data and matchList may be null here; restoring a null hides the team sections or the
        // fixture list respectively.
        outState.putSerializable("match_list", matchList);
        outState.putSerializable("team_data", data);
        outState.putSerializable("team_json", myTeamJson);
    }

    protected void setupActionBarToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The offset grows more negative as the bar collapses, so it is negated into a positive
        // scroll distance.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> setupTitleAlpha(-verticalOffset));

        collapsingToolbar.setTitle(" ");

        // Starts fully expanded: the title is hidden and the header opaque.
        setupTitleAlpha(0);
    }

    public void setupTitle(Team team) {
        // The image manager is keyed by an integer id, so the team id string must parse as an int.
        TeamImageManager2.getInstance().loadSmall(imgTitle, Integer.parseInt(team.getId()));
        txtTitle.setText(team.getName());
    }

    private void setupAppStripView() {
        // A null view from the factory means no strip for this placement, and its container is
        // collapsed.
        appStripView = BannerViewFactory.create(getActivity(), getString(R.string.team_strip));

        if ( appStripView == null) {
            appStrip.setVisibility(View.GONE);

            return;
        }

        appStrip.setVisibility(View.VISIBLE);
        appStrip.addView(appStripView.getView());

        appStripView.loadAd();
    }

    private void setupAdView() {
        // Returns without touching the banner panel when the factory gives no view or the layout
        // lacks banner_parent. Otherwise the parent is cleared first, so setting up again cannot
        // stack a second banner.
        adView = BannerViewFactory.create(getActivity(), getString(R.string.ads_team));

        if (adView == null)
            return;

        ViewGroup panel = bannerPanel.findViewById( R.id.banner_parent );

        if ( panel == null ) return;

        panel.removeAllViews();
        panel.addView(adView.getView());
        bannerPanel.setVisibility(View.VISIBLE);

        adView.loadAd();
    }

    /**
     * Shared setup for the three lists; the touch listener forwards taps to onItemClick, which
     * tells the lists apart by view id.
     */
    private void setupRecyclerView(RecyclerView recyclerView, int orientation) {
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(orientation);
        recyclerView.setLayoutManager(layout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), orientation));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));

        // With nested scrolling off, the lists do not scroll inside the NestedScrollView on their
        // own; the page scrolls as one.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
    }

    private void setupRecyclerViews() {
        setupRecyclerView(recyclerArticles, LinearLayoutManager.HORIZONTAL);
        setupRecyclerView(recyclerTwitter, LinearLayoutManager.HORIZONTAL);
        setupRecyclerView(recyclerFixture, LinearLayoutManager.VERTICAL);
    }

    private void setupLinkViews() {
        // The secondary color must be a parseable color string, since there is no fallback here.
        // The same tint is used for every link icon, replaced by a fixed color in night mode.
        int color = Color.parseColor(team.getTeamSecondaryColor());

        ((TextView)linkPlayers.findViewById(R.id.text)).setText(R.string.players);
        ImageView iconPlayers = (ImageView)linkPlayers.findViewById(R.id.icon);
        iconPlayers.setImageResource(R.drawable.uiicon_players);
        iconPlayers.setColorFilter(UIUtils.isNightModeOn(context) ? Color.parseColor("#5E97FF") : color);
        linkPlayers.setOnClickListener(this);

        ((TextView)linkStats.findViewById(R.id.text)).setText(R.string.stats);
        ImageView iconStats = (ImageView)linkStats.findViewById(R.id.icon);
        iconStats.setImageResource(R.drawable.uiicon_stats);
        iconStats.setColorFilter(UIUtils.isNightModeOn(context) ? Color.parseColor("#5E97FF") : color);
        linkStats.setOnClickListener(this);

        // Almanac and merchandise links depend on build resource flags; when a flag is off the
        // link is hidden and gets no click listener, so onClick never receives its id.
        if (!getResources().getBoolean(R.bool.has_almanac)) {
            linkAlmanac.setVisibility(View.GONE);
            dividerAlmanac.setVisibility(View.GONE);
        } else {
            ((TextView) linkAlmanac.findViewById(R.id.text)).setText(R.string.almanac);
            ImageView iconAlmanac = (ImageView) linkAlmanac.findViewById(R.id.icon);
            iconAlmanac.setImageResource(R.drawable.uiicon_almanac);
            iconAlmanac.setColorFilter(UIUtils.isNightModeOn(context) ? Color.parseColor("#5E97FF") : color);
            linkAlmanac.setOnClickListener(this);
        }

        if (!getResources().getBoolean(R.bool.team_merchandise_link)) {
            linkMerchandise.setVisibility(View.GONE);
        } else {
            ((TextView) linkMerchandise.findViewById(R.id.text)).setText(R.string.merchandise);
            ImageView iconMerchandise = (ImageView) linkMerchandise.findViewById(R.id.icon);
            iconMerchandise.setImageResource(R.drawable.uiicon_merchandise);
            iconMerchandise.setColorFilter(UIUtils.isNightModeOn(context) ? Color.parseColor("#5E97FF") : color);
            linkMerchandise.setOnClickListener(this);
        }
    }

    /**
     * Labels the three More views; onClick handles their ids, and each one's visibility follows
     * whether its section has content.
     */
    private void setupMoreViews() {
        ((TextView)moreArticles.findViewById(R.id.text)).setText(R.string.more_articles);
        ((TextView)moreFixture.findViewById(R.id.text)).setText(R.string.more_fixture);
        ((TextView)moreTwitter.findViewById(R.id.text)).setText(R.string.more_twitter);

        moreArticles.setOnClickListener(this);
        moreFixture.setOnClickListener(this);
        moreTwitter.setOnClickListener(this);
    }

    private void setupHeader() {
        TeamImageManager2.getInstance().loadLarge(imgHeaderTeam, Integer.parseInt(team.getId()));

        txtHeaderTeam.setText(team.getName());
        txtHeaderCompetition.setText(team.getPrimaryCompetitionName());

        int headerHeight = getResources().getDimensionPixelSize(R.dimen.header_team_height2);

        // Newer devices get a patterned bitmap with a circular reveal, and others a flat
        // background color. In both branches night mode uses a fixed color, and a base color that
        // fails to parse falls back to a fixed color instead of throwing.
        if (UIUtils.isNewDevice(getActivity())) {
            int color = 0;
            try {
                color = Color.parseColor(UIUtils.isNightModeOn(context) ? "#232425" : team.getTeamBaseColor());
            } catch (Exception e) {
                color = Color.parseColor(UIUtils.isNightModeOn(context) ? "#232425" : "#000000");
            }
            final ColorDrawable background = new ColorDrawable(color);
            final Bitmap b = UIUtils.createHeaderPatternBitmap(getResources(), background, headerHeight);
            headerGradient.setImageBitmap(b);

            headerGradient.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                @Override
                public void onGlobalLayout() {
                    // Removed first so the reveal runs once, after the first layout has given the
                    // view its size; before layout the measured width and height are zero.
                    headerGradient.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int cx = headerGradient.getMeasuredWidth() / 2;
                    int cy = headerGradient.getMeasuredHeight() / 2;
                    // Uses the full diagonal, so a circle grown from the centre reaches every
                    // corner. Example: a 1080 by 600 view gives about 1235, above the roughly 618
                    // needed from the centre.
                    float finalRadius = (float) Math.hypot(headerGradient.getWidth(), headerGradient.getHeight());

                    Animator anim = ViewAnimationUtils.createCircularReveal(headerGradient, cx, cy, 0, finalRadius);
                    anim.setInterpolator(new AccelerateInterpolator());
                    anim.setDuration(500);
                    anim.start();
                }
            });

        } else {
            int color;
            try {
                color = Color.parseColor(UIUtils.isNightModeOn(context) ? "#232425" : team.getTeamBaseColor());
            } catch (Exception e) {
                color = Color.parseColor(UIUtils.isNightModeOn(context) ? "#232425" : "#000000");
            }
            headerView.setBackgroundColor(color);
        }
    }

    private void setuSectionHeaders() {
        ((TextView)headerArticles.findViewById(R.id.text)).setText(R.string.title_latest_news);
        ((TextView)headerTwitter.findViewById(R.id.text)).setText(R.string.title_twitter);
        ((TextView)headerFixture.findViewById(R.id.text)).setText(R.string.title_fixture);
    }

    /**
     * Binds a parsed bundle. A null bundle hides articles, tweets and injuries but leaves the
     * progress view, odds and detail labels as they are.
     */
    private void setupViewsMyTeam(MyTeam data) {
        if (data == null) {
            hideArticles();
            hideTweets();
            hideTeamInjuries();

            return;
        }
        // Sorted in place by last name, ignoring case, before the bundle is stored, so the players
        // screen later receives them in this order.
        Collections.sort(data.getPlayers(), (p1, p2) -> p1.getLastName().compareToIgnoreCase(p2.getLastName()));
        this.data = data;
        // Hidden only once real data is bound; startTeamSyncService is what showed it.
        progressView.setVisibility(View.GONE);

        merchandiseUrl = data.getMerchandiseURL();
        setupDetailsLabels(data.getDetailsLabels());
        setupTeamInjuries(data.getTeamInjuries());

        // Each section gets a fresh adapter and is shown only when it has items. Otherwise its
        // header, container, divider and More view are hidden together, which also undoes an
        // earlier load that had items.
        if (!Utils.isEmpty(data.getArticles())) {
            headerArticles.setVisibility(View.VISIBLE);
            articlesContainer.setVisibility(View.VISIBLE);
            articlesDivider.setVisibility(View.VISIBLE);
            moreArticles.setVisibility(View.VISIBLE);
            TeamArticlesRecyclerViewAdapter adapter = new TeamArticlesRecyclerViewAdapter(data.getArticles());
            recyclerArticles.setAdapter(adapter);
        } else {
            hideArticles();
        }

        if (!Utils.isEmpty(data.getTweets())) {
            headerTwitter.setVisibility(View.VISIBLE);
            twitterContainer.setVisibility(View.VISIBLE);
            twitterDivider.setVisibility(View.VISIBLE);
            moreTwitter.setVisibility(View.VISIBLE);
            TeamTwitterRecyclerViewAdapter adapter = new TeamTwitterRecyclerViewAdapter(data.getTweets());
            recyclerTwitter.setAdapter(adapter);
        } else {
            hideTweets();
        }

        if (data.getOdds() != null) {
            setupOddsView(data.getOdds());
        }
    }

    private void hideArticles() {
        headerArticles.setVisibility(View.GONE);
        articlesContainer.setVisibility(View.GONE);
        articlesDivider.setVisibility(View.GONE);
        moreArticles.setVisibility(View.GONE);
    }

    private void hideTeamInjuries() {
        headerTeamInjury.setVisibility(View.GONE);
        teamInjuryValues.setVisibility(View.GONE);
        teamInjuryDivider.setVisibility(View.GONE);
    }

    private void hideTweets() {
        headerTwitter.setVisibility(View.GONE);
        twitterContainer.setVisibility(View.GONE);
        twitterDivider.setVisibility(View.GONE);
        moreTwitter.setVisibility(View.GONE);
    }

    private void hideFixture() {
        headerFixture.setVisibility(View.GONE);
        recyclerFixture.setVisibility(View.GONE);
        moreFixture.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the layout has no odds container or there are no odds. Otherwise it
     * rebuilds the odds view. When the odds carry a tracking value, impressions are recorded by
     * two paths that share the two flags: a check 500 ms after binding for a view already fully on
     * screen, and a scroll listener for later scrolls into view.
     */
    private void setupOddsView(final VisualStatStyles.Odds odds) {
        if (oddsContainer == null || odds == null) {
            return;
        }

        oddsContainer.setVisibility(View.VISIBLE);

        // Cleared first so a rebind from onResume or a new load replaces the old odds view instead
        // of adding a second one.
        oddsItems.removeAllViews();
        oddsItems.addView(FeedItemDisplayFragment.createOddsView(getActivity(), oddsItems, odds, null));

        if (!TextUtils.isEmpty(odds.getTracking())) {
            final Handler handler = new Handler();
            // Example: the odds are fully visible on open. After 500 ms one impression is
            // recorded, firstTimeVisible becomes false and isNotSeenViewOnScreen true, so the
            // scroll listener records nothing until the view scrolls partly out and back.
            handler.postDelayed(() -> {
                if (firstTimeVisible && oddsItems != null) {
                    if (ViewUtils.isCompletelyVisible(oddsItems, scrollView)) {
                        isNotSeenViewOnScreen = true;
                        firstTimeVisible = false;

                        AnalyticsBuilder.trackOddsImpression(odds.getTracking());
                    }
                }
            }, 500);

            // A NestedScrollView holds one such listener, so each bind replaces the previous one
            // and only the latest odds are tracked.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (oddsItems == null ) return;

                if (ViewUtils.isView100Visible(oddsItems, scrollView)) {
                    if (!isNotSeenViewOnScreen) {
                        isNotSeenViewOnScreen = true;
                        firstTimeVisible = false;

                        AnalyticsBuilder.trackOddsImpression(odds.getTracking());
                    }
                } else {
                    // Once the view is partly hidden, the next scroll that brings it fully back
                    // records another impression.
                    isNotSeenViewOnScreen = false;
                }
            });
        }
    }

    /**
     * Shows injuries one per line as the player's full name followed by the injury in brackets.
     */
    private void setupTeamInjuries(List<MyTeam.TeamInjuries> teamInjuries) {
        if (Utils.isEmpty(teamInjuries)) {
            hideTeamInjuries();

            return;
        }

        headerTeamInjury.setVisibility(View.VISIBLE);
        teamInjuryValues.setVisibility(View.VISIBLE);
        teamInjuryDivider.setVisibility(View.VISIBLE);
        ((TextView)headerTeamInjury.findViewById(R.id.text)).setText(getString(R.string.injuries));

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < teamInjuries.size(); i++) {
            final MyTeam.TeamInjuries injuries = teamInjuries.get(i);
            // Players are resolved through the application-wide lookup. An injury whose player is
            // not found is skipped, and if none resolve the whole section is hidden.
            final Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(injuries.getPlayerId()));

            if (player != null) {
                builder.append(player.getFullName() + " (" + injuries.getInjury() + ")\n");
            }
        }
        if (builder.length() > 0) {
            // Drops the newline appended after the last entry. Example: two entries build "A
            // (x)\nB (y)\n", which is shown as "A (x)\nB (y)".
            teamInjuryValues.setText(builder.substring(0, builder.length() - 1).toString());
        } else {
            hideTeamInjuries();
        }
    }

    /**
     * An empty or null list leaves the slots showing whatever they already had; label i fills slot
     * i.
     */
    private void setupDetailsLabels(List<MyTeam.DetailsLabel> detailsLabels) {
        if (Utils.isEmpty(detailsLabels))
            return;

        for (int i = 0; i < detailsLabels.size(); i++) {
            final MyTeam.DetailsLabel label = detailsLabels.get(i);

            ((TextView)txtDetailsLabel.get(i).findViewById(R.id.txt_value)).setText(label.getValue());
            ((TextView)txtDetailsLabel.get(i).findViewById(R.id.txt_title)).setText(label.getTitle());
        }
    }

    /**
     * An empty or null list hides the fixture header, list and More view, and matchList is updated
     * only when there are matches.
     */
    private void setupViewsFixture(ArrayList<Match> matches) {
        if (Utils.isEmpty(matches)) {
            hideFixture();

            return;
        }

        recyclerFixture.setVisibility(View.VISIBLE);
        headerFixture.setVisibility(View.VISIBLE);
        moreFixture.setVisibility(View.VISIBLE);

        ((TextView)headerFixture.findViewById(R.id.text)).setText(R.string.title_fixture);

        matchList = matches;
        TeamFixtureRecyclerViewAdapter adapter = new TeamFixtureRecyclerViewAdapter(matches);
        recyclerFixture.setAdapter(adapter);
    }

    /**
     * Maps the collapse fraction to two fades. The title and small logo stay invisible until 80%
     * collapse and are fully opaque at 100%. The header stays opaque up to 40% and is fully
     * transparent by 90%. Example: headerTranslationY 400 with 340 px scrolled gives offset 0.85,
     * title alpha 0.25 and header alpha 0.1.
     */
    private void setupTitleAlpha(float scrolledY) {
        float offset = scrolledY / headerTranslationY;
        offset = UIUtils.clamp(offset, 0, 1);

        float titleAlpha = 5 * offset - 4;
        titleAlpha = UIUtils.clamp(titleAlpha, 0, 1);

        float headerAlpha = 1f - offset * 2 + 0.8f;
        headerAlpha = UIUtils.clamp(headerAlpha, 0, 1);

        txtTitle.setAlpha(titleAlpha);
        imgTitle.setAlpha(titleAlpha);
        headerView.setAlpha(headerAlpha);
    }

    private void startMatchActivity(final Match match) {
        // A match state of "s", in any case, opens the preview screen; every other state opens the
        // live screen.
        Class opener = match.getMs().equalsIgnoreCase("s") ? MatchPreviewActivity.class : MatchLiveActivity.class;
        final Team home = SMApplicationCore.getInstance().getTeamById( String.valueOf( match.getH()));
        final Team away = SMApplicationCore.getInstance().getTeamById(String.valueOf( match.getA()));

        // Both teams must be known to the application lookup. Otherwise a toast is shown and
        // neither the screen nor the analytics event goes out.
        if (home == null || away == null) {
            Toast.makeText(getActivity(), "Match data unavailable", Toast.LENGTH_LONG).show();

            return;
        }

        Intent intent = new Intent(getActivity(), opener);
        intent.putExtra("match", match);
        intent.putExtra("team_home", (Parcelable) home);
        intent.putExtra("team_away", (Parcelable) away);
        getActivity().startActivity(intent);

        // notify fb
        Bundle params = new Bundle();
        {
            params.putString(AnalyticsBuilder.smParam_tap_location_key, "team profile"); // where the user tapped
            params.putString(AnalyticsBuilder.smParam_home_team, home.getName()); // home team name
            params.putString(AnalyticsBuilder.smParam_away_team, away.getName()); // away team name

            // If competitions have not loaded yet, the event carries no competition name; if
            // several share the id, the last one wins.
            if (competitions != null) {
                for (Competition comp : competitions) {
                    if (comp.getId().equalsIgnoreCase(match.getCompetitionId())) {
                        params.putString(AnalyticsBuilder.smParam_competition, comp.getName()); // competition name
                    }
                }
            }

            params.putString(AnalyticsBuilder.smParam_match_state, Utils.getFullMatchStateValue(match.getMs())); // what period the match is/was in
        }
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_match_view, params);
    }

    /**
     * Page 1 lists the team's articles and page 2 its tweets, as chosen in onClick.
     */
    public static void startNewsActivity(Activity activity, int page, Team team) {
        Intent intent = new Intent(activity, TeamNewsActivity.class);
        intent.putExtra("team", (Parcelable) team);
        intent.putExtra("news_type", page);
        activity.startActivity(intent);
    }

    /**
     * Opens the URL through a view intent; nothing opens and nothing is tracked until a URL has
     * been loaded.
     */
    private void startMerchandiseLink() {
        if (TextUtils.isEmpty(merchandiseUrl))
            return;

        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(merchandiseUrl));
        getActivity().startActivity(intent);

        SMApplicationCore.getInstance().trackScreen("Team Profile/Merchandise");
    }

    private void startStatsLink() {
        final Intent intent = new Intent(getActivity(), TeamStatsActivity.class);
        // Null if the link is tapped before the bundle has loaded or been restored.
        intent.putExtra("my_team_json", myTeamJson);
        intent.putExtra("team_nick_name", team.getNickName());
        // Night mode sends a fixed color instead of the secondary color; the almanac screen below
        // always gets the secondary color.
        intent.putExtra("team_color", UIUtils.isNightModeOn(context) ? "#232425" : team.getTeamSecondaryColor());
        intent.putExtra("team", (Parcelable) team);
        getActivity().startActivity(intent);
    }

    private void startAlmanacLink() {
        final Intent intent = new Intent(getActivity(), TeamAlmanacActivity.class);
        intent.putExtra("team_nick_name", team.getNickName());
        intent.putExtra("team_color", team.getTeamSecondaryColor());
        intent.putExtra("team_id", team.getId());
        getActivity().startActivity(intent);
    }

    /**
     * Copies the bundle's players onto the team before starting, since only the team parcelable is
     * passed to the list screen.
     */
    public static void startPlayersListActivity(Activity activity, Team team, MyTeam myTeam) {
        TeamFragment.attachPlayersToMyTeam(team, myTeam);

        Intent intent = new Intent(activity, TeamPlayersListActivity.class);
        intent.putExtra("team", (Parcelable) team);
        activity.startActivity(intent);
    }

    /**
     * Stamps each player with the team id and replaces the team's player list. With a null bundle
     * the team keeps its players. The stamped players are the same objects held by the bundle.
     */
    private static void attachPlayersToMyTeam(Team team, MyTeam myTeam) {
        if (myTeam != null) {
            List<Player> players = new ArrayList<>();

            for (Player player : myTeam.getPlayers()) {
                player.setTeamId(team.getId());
                players.add(player);
            }
            team.setPlayers(players);
        }
    }

    public static void startFixtureActivity(Activity activity, Team team, List<Competition> competitions) {
        Intent intent = new Intent(activity, TeamFixtureActivity.class);
        intent.putExtra("team", (Parcelable) team);
        // The competition list is attached only when it has at least one entry; otherwise the
        // fixture screen gets no such extra.
        if (!Utils.isEmpty(competitions)) {
            intent.putExtra("competition_list", (Serializable)competitions);
        }
        activity.startActivity(intent);
    }

    /**
     * Shows the given progress view and starts the sync service for the team. Completion comes
     * back as the sync-finished event, and setupViewsMyTeam hides the view once data is bound.
     */
    public static void startTeamSyncService(View progressView, String teamId) {
        progressView.setVisibility(View.VISIBLE);
        Context context = progressView.getContext();
        Intent serviceStartIntent = new Intent(context , MyTeamSyncService.class);
        serviceStartIntent.putExtra("team_id", teamId);
        context.startService(serviceStartIntent);
    }

    // ----------------------------------------------------------------
    // RecyclerItemClickListener.OnItemClickListener

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // Dispatches on the recycler's id; each adapter is cast to the type that setupViewsMyTeam
        // or setupViewsFixture installed on that list.
        switch (parent.getId()) {
            case R.id.articles_recycler_view: {
                final TeamArticlesRecyclerViewAdapter adapter = (TeamArticlesRecyclerViewAdapter) parent.getAdapter();
                final NewsItem item = adapter.getItem(position);
                NewsFragment.startNewsActivity(getActivity(), item, view);

                // The item opens whatever its type; only news and video items also send an
                // analytics event.
                if (item.getViewType().equalsIgnoreCase("news")) {
                    Bundle params = new Bundle();
                    params.putString(AnalyticsBuilder.smParam_title_key, item.getHeadline()); // title of the article being viewed
                    params.putString(AnalyticsBuilder.smParam_tap_location_key, "team profile"); // where the user tapped
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view, params);
                } else if (item.getViewType().equalsIgnoreCase("brightcove-video")) {
                    Bundle params = new Bundle();
                    params.putString(AnalyticsBuilder.smParam_video_id, item.getId()); // video id
                    params.putString(AnalyticsBuilder.smParam_tap_location_key, "team profile"); // where the user tapped
                    params.putString(AnalyticsBuilder.smParam_title_key, item.getHeadline()); // title of the video
                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, params);
                }
            } break;

            case R.id.fixture_recycler_view: {
                TeamFixtureRecyclerViewAdapter adapter = (TeamFixtureRecyclerViewAdapter) parent.getAdapter();
                Match match = adapter.getItem(position);
                startMatchActivity(match);
            } break;

            case R.id.twitter_recycler_view:
                final TeamTwitterRecyclerViewAdapter adapter = (TeamTwitterRecyclerViewAdapter) parent.getAdapter();
                NewsFragment.startNewsActivity(getActivity(), adapter.getItem(position), view);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.team_more_fixture:
                startFixtureActivity(getActivity(), team, competitions);
            break;

            case R.id.team_more_articles:
                startNewsActivity(getActivity(), 1, team);
            break;

            case R.id.team_more_twitter:
                startNewsActivity(getActivity(), 2, team);
            break;

            case R.id.team_navigation_players:
                startPlayersListActivity(getActivity(), team, data);
            break;

            case R.id.team_navigation_merchandise:
                startMerchandiseLink();
            break;

            case R.id.team_navigation_stats:
                startStatsLink();
            break;

            case R.id.team_navigation_almanac:
                startAlmanacLink();
            break;
        }
    }

    // ----------------------------------------------------------------
    // EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyTeamSyncFinishedEvent(final MyTeamSyncFinishedEvent event) {
        // initLoader reuses the loader already under id 16, so repeated sync events do not create
        // new loaders; the first event creates it and starts the query.
        getLoaderManager().initLoader(16, null, new MyTeamCursorLoaderCallback());
    }

    // ----------------------------------------------------------------
    // LoaderManager.LoaderCallbacks

    public class MatchCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * Selects fixtures where the team is home or away and adds TIME_SHIFT, the absolute number
         * of seconds between now and the start column s. Sorting by it and limiting to four keeps
         * the four matches nearest to now, past or upcoming. Example: matches tomorrow, 2 days
         * ago, in 5 days, in 10 days and 3 weeks ago keep all but the last.
         */
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            List<String> columns = new ArrayList<>(Arrays.asList(Match.PROJECTION_FIXTURE));
            columns.add("abs(strftime('%s','now') - strftime('%s',s)) as TIME_SHIFT");

            CursorLoader cursorLoader = new CursorLoader(getActivity(), Match.Db.CONTENT_URI,
                    columns.toArray(new String[columns.size()]),
                    "h=? OR a=?", new String[] {team.getId(), team.getId()}, "TIME_SHIFT ASC limit 0,4");

            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            List<Match> matches = new ArrayList<>();
            // Rewinds before reading, because the loader can deliver a cursor that has already
            // been iterated.
            data.moveToPosition(-1);
            while (data.moveToNext()) {
                matches.add(Match.parseCursor(data));
            }
            // An empty result returns without touching the views, so a list already bound from
            // saved state stays shown.
            if (Utils.isEmpty(matches)) {
                return;
            }
            // Replaces the nearest-first query order with chronological order for display.
            Collections.sort(matches, new Comparator<Match>() {
                @Override
                public int compare(Match lhs, Match rhs) {
                    return (lhs.getDateTime().getTime() < rhs.getDateTime().getTime()) ? -1 : 1;
                }
            });
            setupViewsFixture(new ArrayList<>(matches));
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // nothing to do
        }
    }

    /**
     * Reads the team's stored bundle after a sync and binds it.
     */
    class MyTeamCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Selects this team's stored bundle row by id; all columns are fetched, but only json
            // is read.
            CursorLoader loader = new CursorLoader(getActivity(), MyTeam.Db.CONTENT_URI, null, "teamId=" + team.getId(), null, null);
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // Only the first row is used; with no rows or a null cursor the team sections are
            // hidden.
            if (data != null && data.getCount() > 0) {
                data.moveToFirst();
                String json = data.getString(data.getColumnIndex("json"));
                myTeamJson = json;
                MyTeam myTeam = Parser.parseMyTeam(json);
                setupViewsMyTeam(myTeam);
            } else {
                setupViewsMyTeam(null);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Do nothing
        }
    }

    /**
     * Loads every competition for analytics naming and the fixture screen.
     */
    private class CompetitionCursorLoaderCallback implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new CursorLoader(getActivity(), Competition.Db.CONTENT_URI, null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            List<Competition> competitions = new ArrayList<>();

            // Rewinds for the same reason as the match loader, since a cursor can be delivered
            // again.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                competitions.add(Competition.parseCursor(cursor));
            }

            // An empty result keeps whatever list was loaded before.
            if (Utils.isEmpty(competitions)) {
                return;
            }

            TeamFragment.this.competitions = competitions;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    }
}
