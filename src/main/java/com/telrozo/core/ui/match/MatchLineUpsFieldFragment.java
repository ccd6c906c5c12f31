/*
 * Renders one team's lineup for a match: players marked as on the field are placed at absolute
 * pixel positions over a field image, and section headers plus players not on the field go into
 * three columns (left, center, right) sorted top to bottom. The match comes from the hosting
 * activity, which must implement MatchContainer and TeamContainer, and the match_type argument
 * picks live or preview data. Tapping the home or away panel changes currentTeam and rebuilds
 * everything through updateView. EventBus is registered from onResume to onPause, so
 * MatchLiveLoadedEvent refreshes the view only while resumed. Screen-view tracking is driven by
 * the pager visibility hint together with the pause/resume cycle.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchLiveLoadedEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MatchLineUpsFieldFragment extends BaseFragment {

    /**
     * Values for the match_type argument; any value other than LIVE is treated as preview data by
     * every branch below.
     */
    static final int PREVIEW = 0;
    static final int LIVE = 1;

    /**
     * matchType is read from the arguments in onActivityCreated; currentTeam holds a team id
     * compared with each player's team id, and starts as the home team.
     */
    private int matchType;
    private Match match;
    private int currentTeam;

    /**
     * Column containers for headers and off-field players, chosen by the x coordinate: below 0.5
     * left, exactly 0.5 center, above 0.5 right.
     */
    private LinearLayout subsCenter;
    private LinearLayout subsLeft;
    private LinearLayout subsRight;

    private ImageView fieldImage;
    private TextView homeText;
    private TextView awayText;
    private View teamSwitcher;

    @BindView(R.id.lineups_sponsor)
    ImageView imgSponsor;

    @BindView(R.id.field_layout)
    AbsoluteLayout fieldLayout;

    /**
     * isStillVisible remembers that this page is the visible one; isVisibleToUser is raised only
     * across a pause so the following onResume logs the screen again, then it is cleared on the
     * next visibility change.
     */
    private boolean isVisibleToUser = false;
    private boolean isStillVisible = false;

    /**
     * matchOffset is stored under "pager_position_type" and is only read back in onCreateView for
     * the tablet card wrapper.
     */
    public static MatchLineUpsFieldFragment newInstance(int matchType, int matchOffset) {

        MatchLineUpsFieldFragment frag = new MatchLineUpsFieldFragment();
        Bundle args = new Bundle();
        args.putInt("match_type", matchType);
        args.putInt("pager_position_type", matchOffset);

        frag.setArguments(args);
        return (frag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_line_ups_field, container, false);
        // Binding must happen on the inflated layout itself, because on tablets the returned view
        // is a wrapper around it.
        ButterKnife.bind(this, view);

        view.getContext().getResources().getBoolean(R.bool.tablet);
        super.onCreateView(inflater, container, savedInstanceState);
        return UIUtils.inflateCardViewWrapperIfTablet(container, view, R.string.match_title_lineups, getArguments().getInt("pager_position_type"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the view exists, so setupViews can call getView; the cast throws if the
        // activity is not a MatchContainer.
        match = ((MatchContainer) getActivity()).getMatch();
        matchType = getArguments().getInt("match_type");
        // Matches the initial home-selected state set up in setupViews; the two must stay in sync.
        currentTeam = match.getH();

        setupViews();

        // If data is not loaded yet, nothing is drawn here and the later MatchLiveLoadedEvent
        // triggers updateView instead.
        if (isMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible the screen is tracked at once and isStillVisible is set;
        // isVisibleToUser is cleared straight after so onResume does not log a second time unless
        // a pause intervenes. Example: visible, then app backgrounded and resumed gives two
        // tracked views; hidden before pausing gives none on resume.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = isVisibleToUser;
            this.isStillVisible = isVisibleToUser;

            trackViewScreen();
            this.isVisibleToUser = false;
        } else {
            this.isVisibleToUser = false;
            this.isStillVisible = false;
        }
    }

    private void trackViewScreen() {
        StringBuilder builder = new StringBuilder();
        // Path is "Live Match/Field/Lineup List" or "Pre Match/Field/Lineup List", based on the
        // argument rather than the matchType field so it works before onActivityCreated.
        builder.append((getArguments().getInt("match_type") == LIVE) ? "Live Match" : "Pre Match");
        builder.append("/Field/Lineup List");

        SMApplicationCore.getInstance().trackScreen(builder.toString());
    }

    @Override
    public void onPause() {
        // Re-arms tracking so that returning to this still-visible page counts as a new screen
        // view.
        if (this.isStillVisible) {
            this.isVisibleToUser = true;
        }
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Tracking runs before registering for events; registering here and unregistering in
        // onPause keeps event delivery limited to the resumed state.
        if (this.isVisibleToUser) {
            trackViewScreen();
        }
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because updateView touches views; the match is fetched again
     * from the activity rather than reusing the cached reference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    /**
     * Caches the views updateView needs and wires team switching; must run before any updateView
     * call, since updateView dereferences homeText, awayText, fieldImage, teamSwitcher and the
     * column layouts.
     */
    private void setupViews() {
        ImageView homeButton = (ImageView) getView().findViewById(R.id.home_button);
        ImageView awayButton = (ImageView) getView().findViewById(R.id.away_button);

        final View homePanel = getView().findViewById(R.id.home_panel);
        final View awayPanel = getView().findViewById(R.id.away_panel);

        TeamImageManager2.getInstance().loadSmall(homeButton, match.getH());
        TeamImageManager2.getInstance().loadSmall(awayButton, match.getA());

        awayText = (TextView) getView().findViewById(R.id.away_text);
        homeText = (TextView) getView().findViewById(R.id.home_text);

        homeText.setTextColor(getResources().getColor(R.color.team_lineup_text_on));
        awayText.setTextColor(getResources().getColor(R.color.team_lineup_text_off));

        homePanel.setActivated(true);
        awayPanel.setActivated(false);

        homeButton.setSelected(true);
        awayButton.setSelected(true);
        homeButton.setClickable(true);
        awayButton.setClickable(true);

        fieldImage = (ImageView) getView().findViewById(R.id.field_image);
        subsCenter = (LinearLayout) getView().findViewById(R.id.line_ups_center);
        subsLeft = (LinearLayout) getView().findViewById(R.id.line_ups_left);
        subsRight = (LinearLayout) getView().findViewById(R.id.line_ups_right);
        teamSwitcher = getView().findViewById(R.id.team_switcher);

        // Each listener updates the panel activation and text colors, swaps currentTeam to that
        // side's team id, then redraws the whole lineup for that team.
        View.OnClickListener homeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homePanel.setActivated(true);
                awayPanel.setActivated(false);

                homeText.setTextColor(getResources().getColor(R.color.team_lineup_text_on));
                awayText.setTextColor(getResources().getColor(R.color.team_lineup_text_off));
                currentTeam = match.getH();
                updateView();
            }
        };
        View.OnClickListener awayClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                awayPanel.setActivated(true);
                homePanel.setActivated(false);

                homeText.setTextColor(getResources().getColor(R.color.team_lineup_text_off));
                awayText.setTextColor(getResources().getColor(R.color.team_lineup_text_on));
                currentTeam = match.getA();
                updateView();
            }
        };

        // Both the panel and the team logo respond to taps, sharing the same listener per side.
        homePanel.setOnClickListener(homeClickListener);
        awayPanel.setOnClickListener(awayClickListener);
        homeButton.setOnClickListener(homeClickListener);
        awayButton.setOnClickListener(awayClickListener);

        String sponsorLineups = SettingsManager.getSponsorLineupsImageLight(getActivity());
        // Requests the sponsor image at 640x120; an empty resulting URL hides the sponsor view
        // instead of loading.
        String sponsorLineupsUrl = ImageUtils.createVersionedImageUrl(getActivity(), sponsorLineups, "640x120");
        if (!TextUtils.isEmpty(sponsorLineupsUrl)) {
            Picasso.get().load(sponsorLineupsUrl).into(imgSponsor);
        } else {
            imgSponsor.setVisibility(View.GONE);
        }

    }

    /**
     * True when there is no match or when the data object for the current mode (live or preview)
     * is absent.
     */
    private boolean isMatchDataEmpty() {
        boolean empty = true;
        if (match == null) {
            return true;
        }
        empty = (matchType == LIVE
                ? match.getLiveMatch() != null
                : match.getPreviewMatch() != null) ? false : true;
        return empty;
    }

    /**
     * Assumes match is non-null; reports whether the data for the current mode has finished
     * loading.
     */
    private boolean isMatchLoaded() {
        return matchType == LIVE
                ? match.isLiveMatchLoaded()
                : match.isPreviewMatchLoaded();
    }

    /**
     * Dereferences the live or preview object directly, so callers must check isMatchDataEmpty
     * first, as updateView does.
     */
    private LiveMatchOld.LiveMatchLineUpsField getLineUpsField() {
        return (matchType == LIVE) ? match.getLiveMatch().getLineUpsField() : match.getPreviewMatch().getLineUpsField();
    }

    private SparseArray<LiveMatchOld.LiveMatchTeamPlayer> getPlayers() {
        return (matchType == LIVE) ? match.getLiveMatch().getPlayers() : match.getPreviewMatch().getPlayers();
    }

    /**
     * Rebuilds the lineup from scratch on every call: clears columns and field, lays out headers,
     * then each player of currentTeam. It bails out silently if the activity is gone and logs an
     * error when data is missing.
     */
    protected void updateView() {

        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;

        // Order matters: isMatchDataEmpty is checked first so the getters below never dereference
        // a null live or preview object.
        if (isMatchDataEmpty() || getLineUpsField() == null || getPlayers() == null) {
            Timber.e(new Exception("Data is null"), "");
            return;
        }

        View cardView = getView().findViewById(R.id.card_view);
        if (cardView != null) {
            cardView.setVisibility(View.VISIBLE);
        }

        Team home = ((TeamContainer) getActivity()).getTeamHome();
        Team away = ((TeamContainer) getActivity()).getTeamAway();

        if (home != null) {
            homeText.setText(home.getAbbreviation());
        }
        if (away != null) {
            awayText.setText(away.getAbbreviation());
        }
        teamSwitcher.setVisibility(View.VISIBLE);

        subsCenter.removeAllViews();
        subsRight.removeAllViews();
        subsLeft.removeAllViews();

        // removeAllViews also drops the field image, so it is re-added first to stay underneath
        // the player plates.
        fieldLayout.removeAllViews();
        fieldLayout.addView(fieldImage);

        LiveMatchOld.LiveMatchLineUpsField field = getLineUpsField();

        ArrayList<View> centerList = new ArrayList<>();
        ArrayList<View> rightList = new ArrayList<>();
        ArrayList<View> leftList = new ArrayList<>();

        // Each header's position is a two-element list of fractions, x then y; the y is stored in
        // the tag, with player id 0, so headers sort in among the players of their column.
        for (LiveMatchOld.LiveMatchLineUpsFieldHeader header : field.getHeaders()) {

            ArrayList<Double> position = header.getPosition();
            String xVal = "" + position.get(0);
            String yVal = "" + position.get(1);
            Double xDbl = Double.parseDouble(xVal);
            Double yDbl = Double.parseDouble(yVal);

            PlayerTag tag = new PlayerTag();
            tag.tagPlayerId = 0;
            tag.tagYPosition = yDbl;

            if (xDbl == 0.5) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.sm_live_match_line_ups_header_plate, null);
                TextView headerText = (TextView) view.findViewById(R.id.header_text);
                headerText.setText(header.getTitle());
                view.setTag(tag);

                centerList.add(view);

            } else if (xDbl < 0.5) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.sm_live_match_line_ups_header_plate, null);
                TextView headerText = (TextView) view.findViewById(R.id.header_text);
                headerText.setText(header.getTitle());
                view.setTag(tag);

                leftList.add(view);

            } else if (xDbl > 0.5) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.sm_live_match_line_ups_header_plate, null);
                TextView headerText = (TextView) view.findViewById(R.id.header_text);
                headerText.setText(header.getTitle());
                view.setTag(tag);

                rightList.add(view);

            }
        }
        // Field entries are matched to team players by id in the SparseArray; entries with no
        // match, or belonging to the other team, are skipped.
        for (LiveMatchOld.LiveMatchLineUpsFieldPlayer player : field.getPlayers()) {

            LiveMatchOld.LiveMatchTeamPlayer glym = getPlayers().get(player.getPlayerId());

            // if can't find player, skip
            if (glym == null)
                continue;

            if (glym.getTeamId() != currentTeam)
                continue;

            // A missing position, or null coordinates, fall back to 0.0, which puts an on-field
            // player at the top-left and an off-field player in the left column.
            ArrayList<Double> position = player.getPosition();
            String xVal = "0.0";
            String yVal = "0.0";

            if (position != null) {
                xVal = "" + position.get(0);
                yVal = "" + position.get(1);
                if (xVal.equalsIgnoreCase("null")) {
                    xVal = "0.0";
                }
                if (yVal.equalsIgnoreCase("null")) {
                    yVal = "0.0";
                }
            }

            Double xDbl = Double.parseDouble(xVal);
            Double yDbl = Double.parseDouble(yVal);

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.sm_live_match_line_ups_player_position_plate, null);
            TextView numberText = (TextView) view.findViewById(R.id.player_number);
            final TextView nameText = (TextView) view.findViewById(R.id.player_name);

            if (glym.getNumber() != null) {
                numberText.setText("" + glym.getNumber());
            } else {
                numberText.setText("");
            }

            View ratingView = view.findViewById(R.id.view_raiting);
            // Rating bar: ratio = rating / maximum rating, and the filler view gets weight 1 -
            // ratio. Example: rating 7, maximum 10 gives ratio 0.7 and weight 0.3. A zero ratio or
            // NaN from 0/0 leaves the layout weight unchanged. Only live stats are consulted, so
            // without a live stats table the bar is hidden.
            if (match.getLiveMatch() != null && match.getLiveMatch().getLineUpsStatsTable() != null) {
                float ratingWeight = (float) glym.getRating() / (float) match.getLiveMatch().getLineUpsStatsTable().getMaximumRating();
                if (ratingWeight != 0 && !Float.isNaN(ratingWeight)) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ratingView.getLayoutParams();
                    params.weight = 1.0f - ratingWeight;
                }
            } else {
                ratingView.setVisibility(View.GONE);
            }

            // Plate colors come from the team found by id; if no team is found the layout's
            // default colors stay.
            Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(glym.getTeamId()));
            if (team != null) {
                numberText.setBackgroundColor(Color.parseColor(team.getTeamIconColor()));
                numberText.setTextColor(Color.parseColor(team.getJumperTextColor()));
            }
            nameText.setText(getPlayerName(glym));

            PlayerTag tag = new PlayerTag();
            tag.tagPlayerId = glym.getPlayerId();
            tag.tagTeamId = glym.getTeamId();
            tag.tagYPosition = yDbl;

            view.setTag(tag);
            // Opens the player profile: builds a Player from the lineup entry with the team id
            // from the tag and the image version of a cached Player when one exists, adds match_id
            // only when live data is attached, then logs a player-view event whose name falls back
            // to first plus last name.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    PlayerTag tag = (PlayerTag) v.getTag();
                    int playerId = tag.tagPlayerId;
                    int teamId = tag.tagTeamId;

                    Player p = SMApplicationCore.getInstance().getPlayerById(String.valueOf(glym.getPlayerId()));
                    String pv = null;
                    if (p != null) {
                        pv = p.getImageVersion();
                    }

                    Intent intent = new Intent(getActivity().getApplicationContext(),
                            SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
                    intent.putExtra("player", (Parcelable) Player.newInstance(glym, String.valueOf(teamId), pv));
                    if (match.isLiveDataAttached()) {
                        intent.putExtra("match_id", match.getId());
                    }
                    getActivity().startActivity(intent);

                    Bundle eventValues = new Bundle();
                    eventValues.putString(AnalyticsBuilder.smParam_tap_location_key, (matchType == LIVE) ? "live match" : "pre match");
                    eventValues.putString(AnalyticsBuilder.smParam_name, (p != null) ? p.getFullName() : glym.getFirstName() + " " + glym.getLastName());

                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, eventValues);
                }
            });
            view.setClickable(true);

            // On-field plates must be added to fieldLayout before reading their layout params,
            // because addView gives them AbsoluteLayout.LayoutParams; measuring first makes their
            // size known for positioning.
            if (player.getOnField()) {

                fieldLayout.addView(view);
                view.measure(View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenHeight(), View.MeasureSpec.AT_MOST));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

                DisplayMetrics displayMetrics = new DisplayMetrics();
                Display display = ((WindowManager) getActivity().getSystemService(
                        android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
                display.getMetrics(displayMetrics);

                // A negative x inset widens the virtual field beyond the image; yInset is always 0
                // since it multiplies by zero.
                int xInset = -UIUtils.getPixelsForDip(getActivity(), 40);
                int yInset = (int) (SMApplicationCore.getScreenDensity() * 0);

                // Large and extra-large screens use a wider horizontal inset
                if (((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
                        || ((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)) {
                    xInset = (int) (SMApplicationCore.getScreenDensity() * -60);
                }

                // Positioning maps fractions over a virtual area widened by twice the inset and
                // keeps the plate inside it by subtracting the fraction times its own size.
                // Example: density 2 gives xInset -80; field 1000 px wide, plate 100 px, x 0.5
                // gives 0.5*1160 - 50 = 530, minus 80 = 450, so the plate is centered. x 0 gives
                // -80, clamped to 0.
                fieldImage.measure(View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(SMApplicationCore.getScreenHeight(), View.MeasureSpec.AT_MOST));

                int measuredWidth = fieldImage.getMeasuredWidth() - (xInset * 2);
                int measuredHeight = fieldImage.getMeasuredHeight() - (yInset * 2);

                AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
                params.x = (int) (xDbl * measuredWidth - (xDbl * view.getMeasuredWidth()));
                params.x = params.x + xInset;
                params.y = (int) (yDbl * measuredHeight - (yDbl * view.getMeasuredHeight()));
                params.y = params.y + yInset;

                if (params.x < 0) {
                    params.x = 0;
                }

                // Example: x 1.0 with the numbers above gives 1160 - 100 - 80 = 980; 980 + 100
                // exceeds 1000, so 8dp (16 px at density 2) is subtracted, giving 964.
                if ((params.x + view.getMeasuredWidth()) > fieldImage.getMeasuredWidth()) {
                    params.x -= UIUtils.getPixelsForDip(getActivity(), 8);
                }

            } else {

                // Off-field players go to the same column rule as headers, sorted in below with
                // them by y.
                if (xDbl == 0.5) {
                    numberText.setText(glym.getNumber() != null ? "" + glym.getNumber() : "");
                    nameText.setText(getPlayerName(glym));

                    centerList.add(view);

                } else if (xDbl < 0.5) {
                    numberText.setText(glym.getNumber() != null ? "" + glym.getNumber() : "");
                    nameText.setText(getPlayerName(glym));

                    leftList.add(view);
                } else if (xDbl > 0.5) {
                    numberText.setText(glym.getNumber() != null ? "" + glym.getNumber() : "");
                    nameText.setText(getPlayerName(glym));

                    rightList.add(view);
                }
            }
        }

        // One params object with 4dp vertical margins is shared by every row added to the three
        // columns.
        int dpInPixels = UIUtils.getPixelsForDip(getActivity(), 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dpInPixels, 0, dpInPixels);

        // Sorting is ascending by y; Collections.sort is stable, so a header and player with equal
        // y keep insertion order, headers first.
        Collections.sort(centerList, new PlayerTagComparator());
        for (View v : centerList) {
            subsCenter.addView(v, params);
        }
        Collections.sort(rightList, new PlayerTagComparator());
        for (View v : rightList) {
            subsRight.addView(v, params);
        }
        Collections.sort(leftList, new PlayerTagComparator());
        for (View v : leftList) {
            subsLeft.addView(v, params);
        }
    }

    /**
     * Orders views by the y stored in their PlayerTag; every view sorted must carry a PlayerTag
     * with a non-null y, or unboxing fails.
     */
    private static class PlayerTagComparator implements Comparator<View> {

        @Override
        public int compare(View o1, View o2) {
            PlayerTag t1 = (PlayerTag) o1.getTag();
            PlayerTag t2 = (PlayerTag) o2.getTag();

            if (t1.tagYPosition > t2.tagYPosition) {
                return 1;
            } else if (t1.tagYPosition < t2.tagYPosition) {
                return -1;
            }

            return 0;
        }
    }

    /**
     * View tag for header and player plates; headers use player id 0 and leave team id null.
     */
    public static class PlayerTag {
        public Integer tagPlayerId;
        public Integer tagTeamId;
        public Double tagYPosition;
    }

    /**
     * Prefers the known name, then the last name, and shows "-" when both are empty.
     */
    private String getPlayerName(LiveMatchOld.LiveMatchTeamPlayer player) {

        String name = "-";

        if (!TextUtils.isEmpty(player.getKnownName())) {
            name = player.getKnownName();
        } else if (!TextUtils.isEmpty(player.getLastName())) {
            name = player.getLastName();
        }

        return name;

    }

}
