/*
 * Shows a player's header above a pager of profile tabs, fed by two cursor loaders: one reads the
 * stored profile, and the other reads the live profile for the player and match, but only when a
 * live match id is given. Each finished load stores its profile, or null when the data is missing,
 * and calls onProfileLoaded. onProfileLoaded replaces the pager adapter only when the tab count
 * changes, switches the loading and empty views, and posts PlayerLoaded so the pages redraw from
 * the PlayerProfileContainer getters. When PlayerProfileSyncFinishedEvent arrives, the profile is
 * marked as synced and its loader is restarted. Each page change redraws the header details and
 * match history for the selected tab.
 */
package com.telrozo.core.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.getbase.android.db.loaders.CursorLoaderBuilder;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.PlayerProfile;
import com.telrozo.core.data.PlayerProfileLive;
import com.telrozo.core.data.Team;
import com.telrozo.core.data.types.PlayerProfileDataOld;
import com.telrozo.core.data.types.PlayerProfileHeaderData;
import com.telrozo.core.event.PlayerLoaded;
import com.telrozo.core.event.PlayerProfileSyncFinishedEvent;
import com.telrozo.core.image.PlayerImageManager;
import com.telrozo.core.service.PlayerProfileLiveSyncService;
import com.telrozo.core.service.PlayerProfileSyncService;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A player's profile: the header (photo, name, team, number on the team's jumper colours, the
 * selected tab's details and match history) over the profile's tabs. Extras: "player" (Parcelable
 * Player), "match_id" with "is_live" (default true) while the player's match is live, which adds
 * the live profile's tabs first, and "team_jumper_text_color".
 */
public class PlayerProfileActivity extends BaseActivity implements PlayerProfileContainer {

    /**
     * Uses distinct ids so that the two loaders do not replace each other in this activity's
     * LoaderManager.
     */
    private static final int PROFILE_LOADER = 21;
    private static final int PROFILE_LIVE_LOADER = 22;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_player)
    ImageView playerImage;
    @BindView(R.id.txt_player_name)
    TextView playerName;
    @BindView(R.id.txt_team_name)
    TextView teamName;
    @BindView(R.id.txt_player_number)
    TextView playerNumber;
    @BindView(R.id.header_details)
    LinearLayout headerDetails;
    @BindView(R.id.time_machine)
    LinearLayout timeMachine;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.empty_message)
    View emptyMessage;

    private Player player;
    /**
     * The live match's id; null when the player is not opened from a live match.
     */
    private String matchId;
    private PlayerProfile playerProfile;
    private PlayerProfileLive playerProfileLive;
    /**
     * Decides whether an empty pager shows the loading view (the sync is still pending) or the
     * empty message (the sync has finished).
     */
    private boolean profileSynced;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);
        ButterKnife.bind(this);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        player = getIntent().getParcelableExtra("player");
        // The line-ups give match_id only while live data is attached; the overview always gives
        // it, with is_live.
        if (getIntent().getBooleanExtra("is_live", true)) {
            matchId = getIntent().getStringExtra("match_id");
        }

        setupHeader();
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setupTabHeader(position);
            }
        });

        // Registers before the sync services start, so their finish event reaches this activity.
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        LoaderManager.getInstance(this).initLoader(PROFILE_LOADER, null, profileCallbacks);
        if (matchId != null) {
            LoaderManager.getInstance(this).initLoader(PROFILE_LIVE_LOADER, null, profileLiveCallbacks);
        }
        // Requires the "player" extra, because player.getId is called without a null check.
        startSyncServices();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setupStatusBarColor() {
        // Reads the extra directly and accepts a missing player or an unknown team, in which case
        // the status bar colour is left as it is.
        Player p = getIntent().getParcelableExtra("player");
        Team team = p != null ? SMApplicationCore.getInstance().getTeamById(p.getTeamId()) : null;
        if (team != null)
            UIUtils.setStatusBarColor(this, team.getTeamBaseColor());
    }

    private void startSyncServices() {
        Intent intent = new Intent(this, PlayerProfileSyncService.class);
        intent.putExtra("player_id", player.getId());
        startService(intent);

        if (matchId != null) {
            Intent liveIntent = new Intent(this, PlayerProfileLiveSyncService.class);
            liveIntent.putExtra("player_id", player.getId());
            liveIntent.putExtra("match_id", matchId);
            startService(liveIntent);
        }
    }

    private void setupHeader() {
        getSupportActionBar().setTitle(player.getFullName());
        playerName.setText(player.getFullName());
        playerNumber.setText(player.getNumber(this));
        playerNumber.setVisibility(player.isNumberEmpty() ? View.GONE : View.VISIBLE);
        PlayerImageManager.getInstance().loadImage(playerImage, player);

        Team team = SMApplicationCore.getInstance().getTeamById(player.getTeamId());
        if (team != null) {
            teamName.setText(team.getName());
            int baseColour = UIUtils.parseColor(team.getTeamBaseColor());
            toolbar.setBackgroundColor(baseColour);
            tabs.setBackgroundColor(baseColour);
            playerNumber.setBackgroundColor(baseColour);
            tabs.setSelectedTabIndicatorColor(UIUtils.parseColor(team.getTeamSecondaryColor()));
        }
        // When the extra exists, its value is used even if it is null, and the team lookup is
        // skipped. A null colour leaves the number's text colour unchanged.
        String jumperTextColour = getIntent().hasExtra("team_jumper_text_color")
                ? getIntent().getStringExtra("team_jumper_text_color") : UIUtils.getTeamJumperTextColor(player.getTeamId());
        if (jumperTextColour != null) {
            playerNumber.setTextColor(UIUtils.parseColor(jumperTextColour));
        }
    }

    /**
     * Rebuilds the pages when the number of tabs changed; otherwise the pages redraw themselves on
     * PlayerLoaded from the profiles held here.
     */
    private void onProfileLoaded() {
        // Builds a new adapter on each load so its tab count can be compared. Example: when a live
        // profile with 2 tabs arrives on top of 3 profile tabs, the count goes from 3 to 5 and the
        // adapter is replaced. When the count is unchanged, the existing pages stay and redraw on
        // PlayerLoaded.
        PlayerFragmentAdapter adapter = new PlayerFragmentAdapter(getFragmentManager(), playerProfile, playerProfileLive);
        if (pager.getAdapter() == null || pager.getAdapter().getCount() != adapter.getCount()) {
            pager.setAdapter(adapter);
        }
        boolean empty = adapter.getCount() == 0;
        // With no tabs, the loading view shows until the sync has finished and the empty message
        // shows after it. With any tabs, both are hidden.
        loading.setVisibility(empty && !profileSynced ? View.VISIBLE : View.GONE);
        emptyMessage.setVisibility(empty && profileSynced ? View.VISIBLE : View.GONE);
        // Redraws the header for the current page, because either profile may have changed.
        setupTabHeader(pager.getCurrentItem());
        EventBus.getDefault().post(new PlayerLoaded());
    }

    /**
     * Shows the details and match history of the profile that the tab at position belongs to:
     * live tabs come first, then the main profile's tabs.
     */
    private void setupTabHeader(int position) {
        headerDetails.removeAllViews();
        timeMachine.removeAllViews();

        PlayerProfileDataOld liveData = playerProfileLive != null ? playerProfileLive.getPlayerProfileData() : null;
        int liveSize = liveData != null ? liveData.getTabs().size() : 0;
        PlayerProfileDataOld data = position < liveSize ? liveData : (playerProfile != null ? playerProfile.getPlayerProfileData() : null);
        // Live tabs come first. Example: with 2 live tabs and 3 profile tabs, position 1 is live
        // tab 1 and position 3 is profile tab 1.
        int index = position < liveSize ? position : position - liveSize;
        // A position past the available tabs, such as one reached before a load finishes, leaves
        // the header areas empty.
        if (data == null || index >= data.getTabs().size()) {
            return;
        }

        // Finds the header through the tab's header id. When the id is missing from the headers,
        // no detail rows are added, but the match history is still drawn.
        PlayerProfileHeaderData header = data.getHeaders().get(data.getTabs().get(index).getHeaderId());
        if (header != null) {
            addDetail(header.getPositionLabel(), header.getPosition());
            addDetail(header.getDobLabel(), header.getDob());
            addDetail(header.getHeightLabel(), header.getHeight());
            addDetail(header.getWeightLabel(), header.getWeight());
            addDetail(header.getCountryLabel(), header.getCountry());
        }

        if (data.getTimeMachine() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (PlayerProfileDataOld.HistoryMatchList list : data.getTimeMachine()) {
            TextView title = (TextView) inflater.inflate(R.layout.section_header, timeMachine, false);
            title.setText(list.getTitle());
            timeMachine.addView(title);
            for (PlayerProfileDataOld.HistoryMatch match : list.getMatches()) {
                View row = inflater.inflate(R.layout.player_profile_match_item, timeMachine, false);
                ((TextView) row.findViewById(R.id.txt_round)).setText(match.getRound());
                ((TextView) row.findViewById(R.id.txt_opponent)).setText(match.getOpponentTeamName());
                ((TextView) row.findViewById(R.id.txt_score)).setText(match.getScore());
                ((TextView) row.findViewById(R.id.txt_rating)).setText(String.valueOf(match.getRating()));
                // Only the first character of the result chooses the streak image. An empty result
                // leaves the image unset.
                if (!TextUtils.isEmpty(match.getMatchResult())) {
                    ((ImageView) row.findViewById(R.id.img_result)).setImageDrawable(
                            FeedItemDisplayFragment.streakImageForCharacter(this, match.getMatchResult().charAt(0)));
                }
                timeMachine.addView(row);
            }
        }
    }

    private void addDetail(String label, String value) {
        // Skips empty values, so a label is never shown without a value.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        View item = LayoutInflater.from(this).inflate(R.layout.player_profile_detail_item, headerDetails, false);
        ((TextView) item.findViewById(R.id.txt_value)).setText(value);
        ((TextView) item.findViewById(R.id.txt_title)).setText(label);
        headerDetails.addView(item);
    }

    /**
     * The stored profile may predate the sync; after the sync the profile is read again, and only
     * then is a missing profile shown as empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerProfileSyncFinished(PlayerProfileSyncFinishedEvent event) {
        // Sets the flag before the restart, so the reload's onProfileLoaded can show the empty
        // message instead of the loading view.
        profileSynced = true;
        // restartLoader discards the previous loader and queries the provider again, picking up
        // what the sync stored.
        LoaderManager.getInstance(this).restartLoader(PROFILE_LOADER, null, profileCallbacks);
    }

    @Override
    public PlayerProfile getPlayerProfile() {
        return playerProfile;
    }

    @Override
    public PlayerProfileLive getPlayerProfileLive() {
        return playerProfileLive;
    }

    @Override
    public String getTeamId() {
        return player.getTeamId();
    }

    private final LoaderManager.LoaderCallbacks<PlayerProfile> profileCallbacks = new LoaderManager.LoaderCallbacks<PlayerProfile>() {
        @Override
        public Loader<PlayerProfile> onCreateLoader(int id, Bundle args) {
            // Reads the profile rows for this player, and WRAP_CURSOR turns the cursor into a
            // PlayerProfile.
            return CursorLoaderBuilder
                    .forUri(PlayerProfile.Db.CONTENT_URI)
                    .where("playerId=?", player.getId())
                    .transform(PlayerProfile.WRAP_CURSOR)
                    .build(PlayerProfileActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<PlayerProfile> loader, PlayerProfile data) {
            // A profile whose JSON does not parse has no tabs to show.
            playerProfile = data != null && data.getPlayerProfileData() != null ? data : null;
            onProfileLoaded();
        }

        @Override
        public void onLoaderReset(Loader<PlayerProfile> loader) {
        }
    };

    private final LoaderManager.LoaderCallbacks<PlayerProfileLive> profileLiveCallbacks = new LoaderManager.LoaderCallbacks<PlayerProfileLive>() {
        @Override
        public Loader<PlayerProfileLive> onCreateLoader(int id, Bundle args) {
            // Filters on both the player and the live match id, so only that match's live profile
            // is read.
            return CursorLoaderBuilder
                    .forUri(PlayerProfileLive.Db.CONTENT_URI)
                    .where("playerId=? AND matchId=?", player.getId(), matchId)
                    .transform(PlayerProfileLive.WRAP_CURSOR)
                    .build(PlayerProfileActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<PlayerProfileLive> loader, PlayerProfileLive data) {
            // Applies the same rule as the stored profile: live data that did not parse counts as
            // no live tabs.
            playerProfileLive = data != null && data.getPlayerProfileData() != null ? data : null;
            onProfileLoaded();
        }

        @Override
        public void onLoaderReset(Loader<PlayerProfileLive> loader) {
        }
    };
}
