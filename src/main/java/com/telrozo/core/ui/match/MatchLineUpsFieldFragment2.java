/*
 * Draws one team's line-up on a pitch scaled to the screen, with players on the field placed by
 * absolute coordinates and the rest placed in two substitute rows. Once the activity exists it
 * reads the Match from the hosting MatchContainer and sizes the field. It then renders the preview
 * or live data chosen by the "match_type" argument, if that data is loaded, and renders again on
 * each MatchLiveLoadedEvent. Tapping the home or away panel changes currentTeam and rebuilds every
 * player view. The isVisibleToUser and isStillVisible flags make a resume after a pause, while the
 * fragment was shown, report the screen again.
 */
package com.telrozo.core.ui.match;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindDimen;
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
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MatchLineUpsFieldFragment2 extends BaseFragment {
    /**
     * Values of matchType: the ternaries below test only for LIVE, so any other value selects the
     * preview data.
     */
    static final int PREVIEW = 0;
    static final int LIVE    = 1;

    private Match match;
    //view

    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.txt_home)
    TextView txtHome;
    @BindView(R.id.img_away)
    ImageView imgAway;
    @BindView(R.id.txt_away)
    TextView txtAway;
    @BindView(R.id.home_panel)
    View homePanel;
    @BindView(R.id.away_panel)
    View awayPanel;

    @BindView(R.id.field_layout)
    AbsoluteLayout fieldLayout;
    @BindView(R.id.substitutions_row1)
    LinearLayout subsRow1;
    @BindView(R.id.substitutions_row2)
    LinearLayout subsRow2;

    @BindDimen(R.dimen.match_lineups_margin)
    int sideFieldMargin;
    @BindDimen(R.dimen.match_lineups_player_margin)
    int playerMargin;
    @BindDimen(R.dimen.match_lineup_player_size)
    int playerViewSize;
    @BindDimen(R.dimen.dp52)
    int dp52;


    /**
     * currentTeam holds a team id compared with each player's getTeamId(); it starts as the home
     * id from match.getH().
     */
    private int matchType;
    private int currentTeam;
    /**
     * isVisibleToUser is only true between a pause while shown and the next onResume, so that
     * resume re-tracks the screen; isStillVisible records whether the fragment is currently shown.
     */
    private boolean isVisibleToUser = false;
    private boolean isStillVisible = false;

    /**
     * type picks preview or live data; position is passed to the tablet card wrapper.
     */
    public static MatchLineUpsFieldFragment2 newInstance(int type, int position) {
        MatchLineUpsFieldFragment2 fragment = new MatchLineUpsFieldFragment2();

        Bundle args = new Bundle();
        args.putInt("match_type", type);
        args.putInt("pager_position_type", position);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_line_ups_field2, container, false);

        // ButterKnife fills the @BindDimen sizes here as well as the views, so sideFieldMargin,
        // playerMargin and playerViewSize stay zero until this runs.
        ButterKnife.bind(this, view);

        super.onCreateView(inflater, container, savedInstanceState);

        //Wraps the view inside a card view only if Tablet layout
        View result = UIUtils.inflateCardViewWrapperIfTablet(container, view,
                R.string.match_title_lineups,
                getArguments().getInt("pager_position_type"));
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must implement MatchContainer, or this cast throws
        // ClassCastException.
        this.match = ((MatchContainer) getActivity()).getMatch();
        this.matchType = getArguments().getInt("match_type");
        currentTeam = match.getH();

        setupViews();

        if (isMatchLoaded()) {
            updateView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = isVisibleToUser;
            this.isStillVisible = isVisibleToUser;
            if (getArguments() != null) this.matchType = getArguments().getInt("match_type");

            trackViewScreen();

            this.isVisibleToUser = false;
        } else {
            this.isStillVisible = false;
            this.isVisibleToUser = false;
        }
    }

    private void trackViewScreen() {
        String screenName = matchType == LIVE ? "Live Match" : "Pre Match";
        SMApplicationCore.getInstance().trackScreen(screenName+"/Field/Lineup List");
    }

    @Override
    public void onPause() {
        // If the fragment is paused while shown, arm isVisibleToUser so the next onResume reports
        // the screen again.
        if (isStillVisible) {
            isVisibleToUser = true;
        }
        // Unregistering here and registering in onResume means events only reach a resumed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isVisibleToUser) {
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
     * Delivered on the main thread because updateView touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchLiveLoadedEvent(final MatchLiveLoadedEvent event) {
        this.match = ((MatchContainer) getActivity()).getMatch();
        updateView();
    }

    private boolean isMatchLoaded() {
        return matchType == LIVE ? match.isLiveMatchLoaded() : match.isPreviewMatchLoaded();
    }

    /**
     * True for a null match or when the data matching matchType is missing.
     */
    private boolean isMatchDataEmpty() {
        if (this.match == null) return true;
        boolean result;
        if (matchType == LIVE) {
            result = this.match.getLiveMatch() == null;
        } else {
            result = this.match.getPreviewMatch() == null;
        }
        return result;
    }

    private LiveMatchOld.LiveMatchLineUpsField getLineUpsField() {
        return matchType == LIVE ? match.getLiveMatch().getLineUpsField() : match.getPreviewMatch().getLineUpsField();
    }

    private SparseArray<LiveMatchOld.LiveMatchTeamPlayer> getPlayers() {
        return matchType == LIVE ? match.getLiveMatch().getPlayers() : match.getPreviewMatch().getPlayers();
    }

    /**
     * Screen width minus the margin on both sides, e.g. a 1080 screen with a 16 margin gives 1048.
     */
    private int getFieldWidth() {
        return SMApplicationCore.getScreenWidth() - (sideFieldMargin * 2);
    }

    private void setupViews() {
        if (match == null) return;

        fieldLayout.getLayoutParams().width = getFieldWidth();
        // Height keeps a fixed ratio to width: 1048 × 1.6384 = 1717.04, truncated to 1717.
        // setupPlayerViewPosition reads these layout params back.
        fieldLayout.getLayoutParams().height = (int) (getFieldWidth() * 1.6384);

        // The home panel starts active to match currentTeam being the home id.
        homePanel.setActivated(true);
        awayPanel.setActivated(false);

        homePanel.setOnClickListener(view -> switchTeam(true));
        awayPanel.setOnClickListener(view -> switchTeam(false));
    }

    private void switchTeam(boolean homeTeam) {
        homePanel.setActivated(homeTeam);
        awayPanel.setActivated(!homeTeam);
        txtHome.setTextColor(getResources().getColor(homeTeam ? R.color.team_lineup_text_on : R.color.team_lineup_text_off));
        txtAway.setTextColor(getResources().getColor(homeTeam ? R.color.team_lineup_text_off : R.color.team_lineup_text_on));
        // Selects which team's players updateView keeps.
        currentTeam = homeTeam ? match.getH() : match.getA();
        updateView();
    }

    private void updateView() {
        // Returns quietly when the fragment is detached or the activity is closing, and logs and
        // returns when the line-up data or the players map is missing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (isMatchDataEmpty() || getLineUpsField() == null || getPlayers() == null) {
            Timber.e(new Exception("Data is null"), "");
            return;
        }

        // card_view only exists when the tablet wrapper was inflated, so it may be null.
        View view = getView().findViewById(R.id.card_view);
        if (view != null) view.setVisibility(View.VISIBLE);

        Team homeTeam = ((TeamContainer) getActivity()).getTeamHome();
        Team awayTeam = ((TeamContainer) getActivity()).getTeamAway();

        if (homeTeam != null) txtHome.setText(homeTeam.getAbbreviation());
        if (awayTeam != null) txtAway.setText(awayTeam.getAbbreviation());

        TeamImageManager2.getInstance().loadSmall(imgHome, match.getH());
        TeamImageManager2.getInstance().loadSmall(imgAway, match.getA());

        ArrayList<LiveMatchOld.LiveMatchLineUpsFieldPlayer> players = getLineUpsField().getPlayers();
        // Every earlier child is cleared first, so repeated calls from team switches or new live
        // data don't duplicate players.
        removeFieldViews();

        for (LiveMatchOld.LiveMatchLineUpsFieldPlayer livePlayer : players) {
            // The field entry is joined to its team player by id; entries with no matching player
            // or from the other team are skipped.
            LiveMatchOld.LiveMatchTeamPlayer player = getPlayers().get(livePlayer.getPlayerId());

            if (player != null && player.getTeamId() == currentTeam) {
                View playerView = createPlayerView(player, livePlayer.getOnField());

                // Flags are added before placement, so substitutes show flags too.
                setupFlagsIgAvailable(playerView, livePlayer);

                if (livePlayer.getOnField()) {
                    // Position params must be set before addView so the AbsoluteLayout uses them.
                    setupPlayerViewPosition(playerView, livePlayer);
                    fieldLayout.addView(playerView);
                } else {
                    addSubstitution(playerView);
                }
            }
        }
    }

    private void removeFieldViews() {
        fieldLayout.removeAllViews();
        subsRow1.removeAllViews();
        subsRow2.removeAllViews();
    }

    private void addSubstitution(View playerView) {
        // The first four substitutes fill row one and the rest go to row two, e.g. six substitutes
        // split 4 and 2.
        if (subsRow1.getChildCount() < 4) {
            subsRow1.addView(playerView);
        } else {
            subsRow2.addView(playerView);
        }
    }

    /**
     * Prefers the app-wide player cache and otherwise builds a Player from the live data, with the
     * team id as a string and an empty third argument.
     */
    public Player getPlayer(LiveMatchOld.LiveMatchTeamPlayer liveMatchPlayer) {
        final Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(liveMatchPlayer.getPlayerId()));
        if (player != null) {
            return player;
        } else return Player.newInstance(liveMatchPlayer, String.valueOf(liveMatchPlayer.getTeamId()), "");
    }

    private View createPlayerView(LiveMatchOld.LiveMatchTeamPlayer player, Boolean isOnField) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflating with fieldLayout as the parent but not attaching gives
        // AbsoluteLayout.LayoutParams, which setupPlayerViewPosition casts to.
        View playerView = inflater.inflate(R.layout.match_lineup_player, fieldLayout, false);

        //set up photo
        ImageView photoView = (ImageView) playerView.findViewById(R.id.img_player);
        PlayerImageManager.getInstance().loadThumbnail(photoView, getPlayer(player));

        Team teamHome = SMApplicationCore.getInstance().getTeamById(String.valueOf(player.getTeamId()));

        TextView numberText = (TextView) playerView.findViewById(R.id.txt_player_number);
        ImageView numberIcon = (ImageView) playerView.findViewById(R.id.img_player_number);

        TextView surnameText = (TextView) playerView.findViewById(R.id.txt_surname);

        surnameText.setText(player.getName());
        numberText.setText(String.valueOf(player.getNumber()));

        // Team colours are applied only if the team is found; Color.parseColor throws on a string
        // that is not a valid colour.
        if (teamHome != null) {
            numberText.setTextColor(Color.parseColor(teamHome.getJumperTextColor()));
            numberIcon.setColorFilter(Color.parseColor(teamHome.getTeamIconColor()));
        }

        // Substitutes get dark surname text and a fixed width of dp52.
        if (!isOnField) {
            surnameText.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_text));
            surnameText.setWidth(dp52);
        }

        //handle click event
        playerView.setOnClickListener(clicked -> startPlayer(player));

        return playerView;
    }

    private void startPlayer(LiveMatchOld.LiveMatchTeamPlayer livePlayer) {
        final Intent intent = new Intent(getActivity().getApplicationContext(),
                SMApplicationCore.getInstance().getAppModule().getPlayerProfileActivityClass());
        intent.putExtra("player", (Parcelable) getPlayer(livePlayer));

        // match_id is added only when live data is attached.
        if (match.isLiveDataAttached()) {
            intent.putExtra("match_id", match.getId());
        }
        getActivity().startActivity(intent);

        Bundle params = new Bundle();
        params.putString(AnalyticsBuilder.smParam_tap_location_key, matchType == LIVE ? "live match" : "pre match");
        if (livePlayer != null) params.putString(AnalyticsBuilder.smParam_name, livePlayer.getFullName());
        SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_player_view, params);
    }

    /**
     * Centres the view on the fractional position and then shifts it by playerMargin, e.g. x 0.5,
     * width 1048, size 80, margin 8: 524 − 40 = 484, minus 8 = 476. playerViewSize / 2 is integer
     * division.
     */
    private void setupPlayerViewPosition(View view, LiveMatchOld.LiveMatchLineUpsFieldPlayer livePlayer) {
        final int fieldWidth = fieldLayout.getLayoutParams().width;
        final int fieldHeight = fieldLayout.getLayoutParams().height;

        AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        params.x = (int) (livePlayer.getPositionX() * fieldWidth - playerViewSize / 2) - playerMargin;
        params.y = (int) (livePlayer.getPositionY() * fieldHeight - playerViewSize / 2) - playerMargin;
    }

    private void setupFlagsIgAvailable(View playerView, LiveMatchOld.LiveMatchLineUpsFieldPlayer livePlayer) {
        ViewGroup flagsContainer = (ViewGroup) playerView.findViewById(R.id.flags_container);
        // The container is the player size plus a margin on each side, e.g. 80 + 2 × 8 = 96, and
        // is sized even when there are no flags.
        flagsContainer.getLayoutParams().width = playerViewSize + playerMargin * 2;
        flagsContainer.getLayoutParams().height = playerViewSize + playerMargin * 2;

        if (livePlayer.getFlags() == null) return;

        for (LiveMatchOld.LineUpsFlag flag : livePlayer.getFlags()) {
            ImageView image = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.match_lineup_flag, flagsContainer, false);

            // Picasso loads the image asynchronously, so the view is added before its image
            // arrives.
            Picasso.get()
                    .load(ImageUtils.createVersionedImageUrl(getActivity(), flag.getImage(), "36x36"))
                    .into(image);

            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) image.getLayoutParams();
            // Flag x and y are fractions of the free space, e.g. a container 96 wide with a flag
            // 36 wide: x 1.0 gives 60, the right edge, and x 0 gives the left edge.
            params.x = (int) ((flagsContainer.getLayoutParams().width - image.getLayoutParams().width) * flag.getX());
            params.y = (int) ((flagsContainer.getLayoutParams().height - image.getLayoutParams().height) * flag.getY());
            flagsContainer.addView(image);
        }
    }
}
