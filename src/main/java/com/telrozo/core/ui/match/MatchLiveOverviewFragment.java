/*
 * Fills the live match overview screen from the match held by the host activity, which the code
 * casts to MatchContainer and, for team abbreviations, to MatchLiveActivity. onActivityCreated,
 * onResume, setUserVisibleHint and the MatchLiveLoadedEvent subscriber all lead to updateView,
 * which does nothing until live data is loaded. Once it is, updateView builds or refreshes each
 * section in turn: news, box scores, top players, timeline, match info, highlights and odds slips.
 * Each section starts as a ViewStub inflated on first use; its stored layout field then tells
 * later updates to clear and refill it instead. Odds slips are inserted after named sections,
 * tagged "odds", and logged as impressions when fully on screen, using shared visibility flags.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.ForegroundRelativeLayout;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.news.DisplayItemRecyclerViewAdapter;
import com.telrozo.core.ui.news.NewsFragment;
import com.telrozo.core.ui.video.BrightcoveVideoActivity;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.telrozo.core.util.ViewUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Handles taps on the news RecyclerView rows through RecyclerItemClickListener, which reports the
 * row position back to onItemClick.
 */
public class MatchLiveOverviewFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener {
    @BindView(R.id.img_match_weather) ImageView imgMatchWeather;
    @BindView(R.id.txt_match_time) TextView txtMatchTime;
    @BindView(R.id.txt_match_venue) TextView txtMatchVenue;
    @BindView(R.id.txt_match_country) TextView txtMatchCountry;
    @BindView(R.id.txt_match_date) TextView txtMatchDate;
    @BindView(R.id.txt_match_temperature) TextView txtMatchTemperature;
    /**
     * Vertical container holding the section stubs and the inserted odds views; getOddsViewIndex
     * and removeAllOddsViews work on its direct children.
     */
    @BindView(R.id.match_overview_container) LinearLayout layout;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;

    @BindView(R.id.match_info_item) LinearLayout matchInfoLayout;
    @BindView(R.id.match_overview_bottom) Space bottomSpaceView;
    /**
     * These section fields stay null until their ViewStub is inflated; a non-null value makes
     * later updates refill the section instead of inflating again, because a ViewStub can only be
     * inflated once.
     */
    private View newsItemsLayout;
    private View highlightslayout;
    private View topPlayerslayout;
    private View boxlayout;
    private ViewGroup timeLineLayout;
    /**
     * Hold the first slip seen for container ids 100 and 101; once set they are kept, so later
     * impressions for that id report this first slip's tracking value.
     */
    private VisualStatStyles.OddsMatchSlip data100, data101;
    /**
     * Match the ids that setupOddsIfAvailable gives the first two odds slip containers, since it
     * counts up from 100.
     */
    private int id100 = 100, id101 = 101;

    /**
     * Read from the host activity in onActivityCreated and again on each MatchLiveLoadedEvent;
     * null before that, which onResume checks for.
     */
    protected Match match;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_match_live_overview, container, false);
        // Binding runs right after inflation so the @BindView fields exist before any updateView
        // call.
        ButterKnife.bind(this, result);

        super.onCreateView(inflater, container, savedInstanceState);

        // Wrap the view in a card view if we are on a tablet
        return UIUtils.inflateCardViewWrapperIfTablet(container, result, R.string.match_title_overview, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Matches the initial true value of busRegistered, so the first onResume does not register
        // a second time.
        EventBus.getDefault().register(this);

        // The host activity must implement MatchContainer or this cast throws.
        match = ((MatchContainer)getActivity()).getMatch();
        // Without loaded live data nothing is drawn yet; the screen is filled later, when
        // MatchLiveLoadedEvent arrives.
        if (match.isLiveMatchLoaded()) updateView();
    }

    /**
     * Starts true because onActivityCreated registers; onPause sets it false and onResume
     * registers again only while it is false.
     */
    private boolean busRegistered = true;
    /**
     * Once the news "see all" row is tapped, later rebuilds show the full news list and keep that
     * row hidden.
     */
    private boolean isSeeAllClicked = false;

    /**
     * Both reset to true on every show and resume, which lets the delayed check in
     * oddsMatchSlipEventTracking log one more impression for slips 100 and 101.
     */
    private boolean firstTimeVisible = true;
    private boolean firstTimeOtherVisible = true;
    /**
     * Set true once a slip has been counted as fully on screen and reset to false when it leaves
     * view; the scroll listener logs only on the change from false to true.
     */
    private boolean isNotSeenViewOnScreen = false;
    private boolean isNotSeenView101OnScreen = false;
    /**
     * Mirrors the latest setUserVisibleHint value; impression tracking reads it.
     */
    private boolean isVisibleToUser = false;

    /**
     * Hiding only records the state. Showing tracks the screen, resets the first-time flags and
     * rebuilds, and updateView returns early if the view does not exist yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(!isVisibleToUser) {
            this.isVisibleToUser = false;
            return;
        }
        if(isVisibleToUser) {
            trackViewScreen();
            this.isVisibleToUser = isVisibleToUser;
            firstTimeVisible = true;
            firstTimeOtherVisible = true;
            updateView();
        }
    }

    private void trackViewScreen() {
        SMApplicationCore.getInstance().trackScreen("Live Match/Scores");
    }

    /**
     * Refreshes on each resume, because events posted while paused are missed after onPause
     * unregisters.
     */
    @Override
    public void onResume() {
        if (match != null && (match.isLiveMatchLoaded())) {
            firstTimeVisible = true;
            firstTimeOtherVisible = true;
            updateView();
        }

        if (!busRegistered){
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Unregistering here and registering in onResume keeps events from reaching a paused
        // fragment.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
        super.onPause();
    }

    /**
     * Delivered on the main thread, so updateView may touch views. The event object is not read;
     * the match is fetched again from the host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        match = ((MatchContainer)getActivity()).getMatch();
        updateView();
    }

    /**
     * Safe to call repeatedly, since each section clears its old content or replaces its adapter
     * before refilling. Detail items are dispatched by type string, where "timeLine" and
     * "timeline" both go to the timeline and unknown types are skipped.
     */
    protected void updateView() {
        if (getActivity() == null || getView() == null) return;

        // A card_view exists only when onCreateView wrapped the content; when it is missing, this
        // step is skipped.
        View cardview = getView().findViewById(R.id.card_view);
        if (cardview != null) cardview.setVisibility(View.VISIBLE);

        if (match != null && match.isLiveMatchLoaded()) {
            LiveMatchOld liveMatch = match.getLiveMatch();

            if (!Utils.isEmpty(liveMatch.getNewsItems())) {
                setupNewsItems(liveMatch.getNewsItems());
            }

            for (LiveMatchOld.LiveMatchScoresDetailItem detail : liveMatch.getScores().getDetailItems()) {
                switch (detail.getType()) {
                    case "boxScores":
                        setupBoxScoresView(detail);
                        break;
                    case "topPlayers":
                        setupTopPlayersView(detail);
                        break;
                    case "timeLine":
                    case "timeline":
                        setupTimeLineView(detail);
                        break;
                }
            }

            setupMatchInfo();
            setupHighlightsIfAvailable();
            // Odds run last so getOddsViewIndex can find the section views inflated above and
            // place slips after them.
            setupOddsIfAvailable();
        }
    }

    /**
     * Old odds views are removed first, so repeated updates do not stack copies. Ids from 100 go
     * only to ODDS_MATCH_SLIP slips whose container is found; for example, with slips [match slip,
     * other type, match slip] the first gets 100 and the third gets 101.
     */
    private void setupOddsIfAvailable() {
        LiveMatchOld olm = match.getLiveMatch();
        if (layout != null && olm != null && olm.getOddsItems() != null) {
            try {
                removeAllOddsViews();
                int i = 100;
                for (VisualStatStyles.OddsMatchSlip oddMatchSlip : olm.getOddsItems()) {
                    View v = FeedItemDisplayFragment.createOddsMatchSlipView(getActivity(), layout, oddMatchSlip, true, null);
                    if (v != null) {
                        v.setTag("odds");
                        // Each slip goes right after its named section. Two slips with the same
                        // "after" value both insert at that section's index + 1, so the later one
                        // ends up above the earlier one.
                        layout.addView(v, getOddsViewIndex(oddMatchSlip.getAfter()));
                    }
                    if(v != null && oddMatchSlip.getType() == FeedItemDisplayFragment.FeedItemType.ODDS_MATCH_SLIP) {
                        View container = v.findViewById(R.id.odds_match_slip_container);
                        if (container != null) {
                            container.setId(i);
                            i++;
                        }
                        // Impression tracking is set up only for slips that carry a tracking
                        // value; container can be null when the layout has no
                        // odds_match_slip_container.
                        if(oddMatchSlip !=  null && !TextUtils.isEmpty(oddMatchSlip.getTracking()))
                            oddsMatchSlipEventTracking(container, oddMatchSlip);
                    }
                }
            } catch (Exception e) {
                // Any exception stops the loop, and slips added before it stay in the layout.
                Timber.e(e);
            }
        }

    }

    /**
     * Two paths log an impression. A check posted 100 ms later, after layout has run, logs each of
     * slips 100 and 101 at most once per show, guarded by the first-time flags. A scroll listener
     * then logs again each time a slip comes fully back into view. setOnScrollChangeListener
     * replaces any earlier listener, so only the one set for the last tracked slip stays active.
     */
    private void oddsMatchSlipEventTracking(View container, VisualStatStyles.BaseFeedItem item) {
        new Handler().postDelayed(() -> {
            if (isVisibleToUser && firstTimeVisible && container != null && container.getId() == id100)
                if(ViewUtils.isCompletelyVisible(container, scrollView)) {
                    isNotSeenViewOnScreen = true;
                    firstTimeVisible = false;
                    if (data100 == null)
                        data100 = (VisualStatStyles.OddsMatchSlip) item;
                    AnalyticsBuilder.trackOddsImpression(data100.getTracking());
                }
            if (isVisibleToUser && firstTimeOtherVisible && container != null && container.getId() == id101)
                if(ViewUtils.isCompletelyVisible(container, scrollView)) {
                    isNotSeenView101OnScreen = true;
                    firstTimeOtherVisible = false;
                    if (data101 == null)
                        data101 = (VisualStatStyles.OddsMatchSlip) item;
                    AnalyticsBuilder.trackOddsImpression(data101.getTracking());
                }
        }, 100);

            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Looked up by id on every scroll, so it finds whichever view holds id 100 after a
                // rebuild.
                View curView = layout.getRootView().findViewById(id100);
                if (curView != null && ViewUtils.isView100Visible(curView, scrollView)) {
                    if (!isNotSeenViewOnScreen) {
                        isNotSeenViewOnScreen = true;
                        firstTimeVisible = false;
                        if (data100 == null)
                            data100 = (VisualStatStyles.OddsMatchSlip) item;
                        AnalyticsBuilder.trackOddsImpression(data100.getTracking());
                    }
                } else
                    isNotSeenViewOnScreen = false;
                curView = layout.getRootView().findViewById(id101);
                if (curView != null && ViewUtils.isCompletelyVisible(curView, scrollView)) {
                    if (!isNotSeenView101OnScreen && isVisibleToUser) {
                        isNotSeenView101OnScreen = true;
                        firstTimeOtherVisible = false;
                        if (data101 == null)
                            data101 = (VisualStatStyles.OddsMatchSlip) item;
                        AnalyticsBuilder.trackOddsImpression(data101.getTracking());
                    }

                } else
                    isNotSeenView101OnScreen = false;
        });
    }

    /**
     * Returns the child index just after the named section, or 0 (top of the container) when after
     * is empty or no section matches. For example, with the top players view at child 3 and after
     * = "topPlayers", the result is 4. Only the lowercase "timeline" matches here.
     */
    private int getOddsViewIndex(String after) {
        if (TextUtils.isEmpty(after)) return 0;

        for (int i = 0; i < layout.getChildCount(); i++) {
            int id = layout.getChildAt(i).getId();
            if (id == R.id.match_scores_box && after.equals("boxScores")) {
                return i+1;
            } else if (id == R.id.match_top_players && after.equals("topPlayers")) {
                return i+1;
            } else if (id == R.id.match_timeline && after.equals("timeline")) {
                return i+1;
            }
        }

        return 0;
    }

    /**
     * Only views tagged "odds" by setupOddsIfAvailable are removed; section views stay.
     */
    private void removeAllOddsViews() {
        // Iterate backwards so removals don't skip adjacent odds views
        for (int i = layout.getChildCount() - 1; i >= 0; i--){
            Object tag = layout.getChildAt(i).getTag();
            if (tag != null && tag.equals("odds"))
                layout.removeViewAt(i);
        }
    }

    /**
     * The first call inflates the stub. With more than two items, only the first two are shown and
     * the see-all row appears unless it was already tapped; for example, five items show two. With
     * two or fewer, all are shown and the see-all row's visibility is not changed. The adapter is
     * rebuilt on every call.
     */
    private void setupNewsItems(ArrayList<NewsDisplayItem> displayItems) {
        boolean doInflate = newsItemsLayout == null;
        View itemview = layout.findViewById(R.id.match_news_items);
        if (doInflate) itemview = ((ViewStub)itemview).inflate();
        newsItemsLayout = itemview;

        final ForegroundRelativeLayout seeAllLayout = (ForegroundRelativeLayout)newsItemsLayout.findViewById(R.id.more_recap);
        ArrayList<NewsDisplayItem> limitedDisplayItems = new ArrayList<>();

        if (displayItems.size() > 2) {
            limitedDisplayItems.add(displayItems.get(0));
            limitedDisplayItems.add(displayItems.get(1));
            seeAllLayout.setVisibility(isSeeAllClicked ? View.GONE : View.VISIBLE);
        }

        final RecyclerView recyclerView = (RecyclerView)newsItemsLayout.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new DisplayItemRecyclerViewAdapter(getActivity(), displayItems.size() <=2 || isSeeAllClicked ? displayItems : limitedDisplayItems));

        // Touch listeners are added only on first inflation, because addOnItemTouchListener would
        // otherwise stack one more listener on each update.
        if (doInflate) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(false);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(recyclerView, this));
        }

        // setOnClickListener replaces the previous listener, so the tap always uses this call's
        // full displayItems list.
        seeAllLayout.setOnClickListener(view -> {
            recyclerView.setAdapter(new DisplayItemRecyclerViewAdapter(getActivity(), displayItems));
            recyclerView.invalidate();

            isSeeAllClicked = true;
            seeAllLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Reads the tapped row from the adapter and opens it by its view type. "news" opens an article
     * and "brightcove-video" opens the player with the adapter's whole news list; other types do
     * nothing. An analytics event follows each launch.
     */
    @Override
    public void onItemClick(RecyclerView parent, View v, int position) {
        DisplayItemRecyclerViewAdapter a = (DisplayItemRecyclerViewAdapter)parent.getAdapter();
        NewsDisplayItem item = a.getItem(position);
        if (item == null) return;

        NewsItem newsItem = item.getNewsItem();
        switch (newsItem.getViewType()) {
            case "news":
                NewsFragment.startNewsActivity(getActivity(), newsItem, v);
                Bundle newsFbProps = new Bundle();
                newsFbProps.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());
                newsFbProps.putString(AnalyticsBuilder.smParam_tap_location_key, "live/post match");
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_article_view, newsFbProps);
                break;
            case "brightcove-video":
                BrightcoveVideoActivity.startVideoActivity(getActivity(), newsItem.getId(), a.getNewsItemList());
                Bundle videoProps = new Bundle();
                videoProps.putString(AnalyticsBuilder.smParam_video_id, newsItem.getId());
                videoProps.putString(AnalyticsBuilder.smParam_tap_location_key, "live/post match");
                videoProps.putString(AnalyticsBuilder.smParam_title_key, newsItem.getHeadline());
                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, videoProps);
                break;
        }

    }
    /**
     * Sets the spacer width to 50 dp converted to pixels for the current screen density.
     */
    private void setupBottomSpaceView() {
        bottomSpaceView.getLayoutParams().width = UIUtils.getPixelsForDip(getActivity(), 50.0f);
    }

    /**
     * Runs only when scores exist and the highlights list is not empty; the shown text comes from
     * getHighligtsText, not from the list.
     */
    private void setupHighlightsIfAvailable() {
        if (match.getLiveMatch().getScores() != null && (!Utils.isEmpty(match.getLiveMatch().getScores().getHighlights()))) {
            String highlightsText = match.getLiveMatch().getScores().getHighligtsText();
            boolean doInflate = highlightslayout == null;
            View itemView = layout.findViewById(R.id.match_highlights);
            if (doInflate) itemView = ((ViewStub)itemView).inflate();
            highlightslayout = itemView;

            ((TextView)(highlightslayout.findViewById(R.id.txt_match_highlights))).setText(highlightsText);
        }
    }

    /**
     * Time uses the locale's short time format and date uses the fixed "EEEE, d MMMM yyyy"
     * pattern. A missing venue shows the unknown_venue string and an empty country.
     */
    private void setupMatchInfo() {
        matchInfoLayout.setVisibility(View.VISIBLE);

        LiveMatchOld liveMatch = match.getLiveMatch();

        txtMatchTime.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(match.getDateTime()));
        txtMatchDate.setText(DateUtils.createStringFromDate(match.getDateTime(), "EEEE, d MMMM yyyy"));
        txtMatchVenue.setText(match.getVenue() != null ? match.getVenue().getName() : getString(R.string.unknown_venue));
        txtMatchCountry.setText(match.getVenue() != null ? match.getVenue().getLocation() : "");
        txtMatchTemperature.setText(liveMatch.getScores().getWeather().getText());
        // The weather icon is requested at the 72x72 size and loaded asynchronously by Picasso.
        String url = ImageUtils.createVersionedImageUrl(getActivity(), liveMatch.getScores().getWeather().getImageVersion(), "72x72");
        Picasso.get().load(url).into(imgMatchWeather);
    }

    /**
     * On refresh, every cell except the first in each row is removed and the row is rebuilt from
     * the headers and the home and away values. For example, a header row with 1 + 4 children
     * loses 4.
     */
    private void setupBoxScoresView(LiveMatchOld.LiveMatchScoresDetailItem data) {
        if (layout == null) return;

        LiveMatchOld.LiveMatchScoresDetailItemBoxScores boxscores = (LiveMatchOld.LiveMatchScoresDetailItemBoxScores)data;

        boolean doInflate = boxlayout == null;
        View itemView = layout.findViewById(R.id.match_scores_box);
        if (doInflate) itemView = ((ViewStub)itemView).inflate();
        boxlayout = itemView;

        final TableRow headerRow = (TableRow)boxlayout.findViewById(R.id.row_scores_box_header);
        final TableRow homeRow = (TableRow)boxlayout.findViewById(R.id.row_scores_box_home);
        final TableRow awayRow = (TableRow)boxlayout.findViewById(R.id.row_scores_box_away);

        if (!doInflate) {
            headerRow.removeViewsInLayout(1, headerRow.getChildCount() - 1);
            homeRow.removeViewsInLayout(1, homeRow.getChildCount() - 1);
            awayRow.removeViewsInLayout(1, awayRow.getChildCount() - 1);
        }

        TeamImageManager2.getInstance().loadSmall((ImageView)boxlayout.findViewById(R.id.img_box_home), match.getH());
        TeamImageManager2.getInstance().loadSmall((ImageView)boxlayout.findViewById(R.id.img_box_away), match.getA());
        ((TextView)boxlayout.findViewById(R.id.txt_box_home)).setText(getTeamHomeAbbreviation());
        ((TextView)boxlayout.findViewById(R.id.txt_box_away)).setText(getTeamAwayAbbreviation());

        // Hide the home and away abbreviations if there are more than 4 columns
        if (boxscores != null && (!Utils.isEmpty(boxscores.getHeaders())) && boxscores.getHeaders().size() > 4) {
            ((TextView)boxlayout.findViewById(R.id.txt_box_home)).setVisibility(View.GONE);
            ((TextView)boxlayout.findViewById(R.id.txt_box_away)).setVisibility(View.GONE);
        }

        for (String header : boxscores.getHeaders()) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.match_scores_box_header_item, headerRow, false);
            TextView t = (TextView) v;
            t.setText(header);
            headerRow.addView(t);
        }
        for (String homeValue : boxscores.getHomeValues()) {
            homeRow.addView(createScoreBoxItemView(homeRow, homeValue));
        }
        for (String awayValue : boxscores.getAwayValues()) {
            awayRow.addView(createScoreBoxItemView(awayRow, awayValue));
        }
    }

    /**
     * The host activity must also be a MatchLiveActivity; a missing team gives an empty
     * abbreviation.
     */
    private String getTeamHomeAbbreviation() {
        Team homeTeam = ((MatchLiveActivity)getActivity()).getTeamHome();
        return homeTeam != null ? homeTeam.getAbbreviation() : "";
    }

    private String getTeamAwayAbbreviation() {
        Team awayTeam = ((MatchLiveActivity)getActivity()).getTeamAway();
        return awayTeam != null ? awayTeam.getAbbreviation() : "";
    }

    /**
     * Serves every row despite the parameter name. The row is passed only for layout params, not
     * attached, and the caller adds the view.
     */
    private View createScoreBoxItemView(TableRow headerRow, String title) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.match_scores_box_item, headerRow, false);
        TextView t = (TextView)v.findViewById(R.id.txt_score_box_item);
        t.setText(title);

        return v;
    }

    /**
     * A boolean resource picks the photo layout or the two-column box layout for top players.
     */
    private void setupTopPlayersView(LiveMatchOld.LiveMatchScoresDetailItem data) {
        if (layout == null) return;

        LiveMatchOld.LiveMatchScoresDetailItemTopPlayers topPlayers = (LiveMatchOld.LiveMatchScoresDetailItemTopPlayers)data;

        boolean isTopPlayerImages = getResources().getBoolean(R.bool.is_match_top_players_images);
        if (isTopPlayerImages) {
            setupTopPlayersImagesView(topPlayers);
        } else {
            setupTopPlayersBoxView(topPlayers);
        }
    }

    /**
     * Fills three fixed slots for players 0, 1 and 2; each slot handles its own errors.
     */
    private void setupTopPlayersImagesView(LiveMatchOld.LiveMatchScoresDetailItemTopPlayers topPlayers) {
        boolean doInflate = topPlayerslayout == null;
        View itemView = layout.findViewById(R.id.match_top_players_images);
        if (doInflate) itemView = ((ViewStub)itemView).inflate();
        topPlayerslayout = itemView;

        setupTopPlayerImageItem(R.id.match_top_player1, topPlayers, 0);
        setupTopPlayerImageItem(R.id.match_top_player2, topPlayers, 1);
        setupTopPlayerImageItem(R.id.match_top_player3, topPlayers, 2);
    }

    /**
     * Errors are caught per slot, so one bad slot does not stop the others. Fewer than three
     * players makes get(idx) throw and skips that slot. A one-word name makes the second nextToken
     * throw after points and first name are already set; a three-word name shows only its first
     * two words.
     */
    private void setupTopPlayerImageItem(int id, LiveMatchOld.LiveMatchScoresDetailItemTopPlayers topPlayers, int idx) {
        try {
            View v = topPlayerslayout.findViewById(id);
            LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer player = topPlayers.getPlayers().get(idx);
            // The app-wide player lookup takes the id as a string; player2 may be null, and the
            // click handler checks for that before adding the name.
            final Player player2 = SMApplicationCore.getInstance().getPlayerById(String.valueOf(player.getPlayerId()));

            ImageView imageView = (ImageView)v.findViewById(R.id.img_player);
            PlayerImageManager.getInstance().loadThumbnail(imageView, player2);
            imageView.setOnClickListener(v1 -> {
                // The profile screen class comes from the app module; the match id and live flag
                // go with the player so that screen can show match context.
                Intent intent = new Intent(getActivity().getApplicationContext(), SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
                intent.putExtra("player", (Parcelable) player2);
                intent.putExtra("match_id", match.getId());
                intent.putExtra("is_live", match.isLiveDataAttached());
                getActivity().startActivity(intent);
                Bundle fbProps = new Bundle();
                fbProps.putString(AnalyticsBuilder.smParam_tap_location_key, "live match");
                if (player2 != null) {
                    fbProps.putString(AnalyticsBuilder.smParam_name, player2.getFullName());
                }

                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, fbProps);
            });

            StringTokenizer tkn = new StringTokenizer( player.getPlayerName() );
            ((TextView)v.findViewById(R.id.txt_player_points)).setText(player.getSubText());
            ((TextView)v.findViewById(R.id.txt_player_first_name)).setText(tkn.nextToken());
            ((TextView)v.findViewById(R.id.txt_player_last_name)).setText(tkn.nextToken());
        } catch (Exception e) {
            Timber.e(e, "Error in top player setup");
        }
    }

    /**
     * Players whose team id equals match.getH() go to the left column and all others to the right,
     * each named from the live match player map by player id. On refresh, both columns are emptied
     * first.
     */
    private void setupTopPlayersBoxView(LiveMatchOld.LiveMatchScoresDetailItemTopPlayers topPlayers) {
        boolean doInflate = topPlayerslayout == null;
        View itemView = layout.findViewById(R.id.match_top_players);
        if (doInflate) itemView = ((ViewStub)itemView).inflate();
        topPlayerslayout = itemView;

        TeamImageManager2.getInstance().loadSmall((ImageView) topPlayerslayout.findViewById(R.id.img_top_players_home), match.getH());
        TeamImageManager2.getInstance().loadSmall((ImageView) topPlayerslayout.findViewById(R.id.img_top_players_away), match.getA());

        final ViewGroup topPlayersLeft = (ViewGroup)topPlayerslayout.findViewById(R.id.top_players_left);
        final ViewGroup topPlayersRight = (ViewGroup)topPlayerslayout.findViewById(R.id.top_players_right);

        if (!doInflate) {
            topPlayersLeft.removeAllViews();
            topPlayersRight.removeAllViews();
        }
        for (LiveMatchOld.LiveMatchScoresDetailItemTopPlayersPlayer topPlayer: topPlayers.getPlayers()) {
            if (topPlayer.getTeamId() == match.getH()) {
                LiveMatchOld.LiveMatchTeamPlayer team = (LiveMatchOld.LiveMatchTeamPlayer) match.getLiveMatch().getPlayers().get(topPlayer.getPlayerId());

                // Inflating with a null parent drops the layout's root params, so addView gives
                // the row default ones.
                View itemView2 = getActivity().getLayoutInflater().inflate(R.layout.match_top_players_left, null);
                TextView t1 = (TextView)itemView2.findViewById(R.id.txt_top_player_title);
                t1.setText(team.getFullName());
                TextView t2 = (TextView)itemView2.findViewById(R.id.txt_top_player_subtitle);
                t2.setText(topPlayer.getSubText());
                topPlayersLeft.addView(itemView2);
            } else {
                LiveMatchOld.LiveMatchTeamPlayer team = (LiveMatchOld.LiveMatchTeamPlayer)match.getLiveMatch().getPlayers().get(topPlayer.getPlayerId());

                View itemView2 = getActivity().getLayoutInflater().inflate(R.layout.match_top_players_right, null);
                TextView t1 = (TextView)itemView2.findViewById(R.id.txt_top_player_title);
                t1.setText(team.getFullName());
                TextView t2 = (TextView)itemView2.findViewById(R.id.txt_top_player_subtitle);
                t2.setText(topPlayer.getSubText());

                topPlayersRight.addView(itemView2);
            }
        }

    }

    /**
     * On refresh the container is emptied and one row is inflated for each event. A "top" or
     * "bottom" border picks the matching background and sets the image container's margins to
     * zero, and "top" also shows the inner divider. Any other border value keeps the layout
     * defaults.
     */
    private void setupTimeLineView(LiveMatchOld.LiveMatchScoresDetailItem data) {
        if (layout == null) {
            return;
        }

        LiveMatchOld.LiveMatchScoresTimeLineItem timeline = (LiveMatchOld.LiveMatchScoresTimeLineItem)data;

        boolean doInflate = timeLineLayout == null;
        View itemView = layout.findViewById(R.id.match_timeline);
        if (doInflate) itemView = ((ViewStub)itemView).inflate();
        timeLineLayout = (ViewGroup)itemView;

        final ViewGroup timelineContainer = (ViewGroup)timeLineLayout.findViewById(R.id.match_timeline_container);

        if (!doInflate) {
            timelineContainer.removeAllViews();
        }

        for (int i = 0; i < timeline.getEvents().size(); i++) {
            LiveMatchOld.LiveMatchScoresTimeLineEvent event = timeline.getEvents().get(i);

            boolean isHome = event.isHomeTeam();
            String name = event.getShortTitle();
            String minutes = event.getTime();
            String border = event.getBorder();

            View timelineItem = getActivity().getLayoutInflater().inflate(R.layout.match_goal_item, null);
            TextView nameHomeText = (TextView)timelineItem.findViewById(R.id.home_player_name);
            TextView minutesHomeText = (TextView)timelineItem.findViewById(R.id.home_minutes);
            TextView nameAwayText = (TextView)timelineItem.findViewById(R.id.away_player_name);
            TextView minutesAwayText = (TextView)timelineItem.findViewById(R.id.away_minutes);
            ImageView eventImageView = (ImageView)timelineItem.findViewById(R.id.event_image);
            View eventImageContainerView = (View)timelineItem.findViewById(R.id.event_image_container);
            View eventDivider = (View)timelineItem.findViewById(R.id.event_inner_divider);

            String url = ImageUtils.createVersionedImageUrl(getActivity(), event.getImage(), "72x72");
            Picasso.get().load(url).into(eventImageView);

            if ("top".equals(border)) {
                eventImageContainerView.setBackgroundResource(R.drawable.match_timeline_item_top);
                eventDivider.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) eventImageContainerView.getLayoutParams();
                imgParams.setMargins(0, 0, 0, 0); // left, top, right, bottom
            } else if ("bottom".equals(border)) {
                eventImageContainerView.setBackgroundResource(R.drawable.match_timeline_item_bottom);
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) eventImageContainerView.getLayoutParams();
                imgParams.setMargins(0, 0, 0, 0); // left, top, right, bottom
            }

            // Each event fills only its own team's side, so the other side's name and minutes keep
            // the layout's default text.
            if (isHome) {
                nameHomeText.setText(name);
                minutesHomeText.setText(minutes);
            } else {
                nameAwayText.setText(name);
                minutesAwayText.setText(minutes);
            }


            timelineContainer.addView(timelineItem);
            timelineItem.setVisibility(View.VISIBLE);
        }
    }

}
