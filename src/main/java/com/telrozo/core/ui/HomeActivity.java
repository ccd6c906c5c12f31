package com.telrozo.core.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Competition;
import com.telrozo.core.ui.fixture.FixturePagerFragment;
import com.telrozo.core.ui.headtohead.HeadToHeadPagerFragment;
import com.telrozo.core.ui.ladder.LadderPagerFragment;
import com.telrozo.core.ui.news.NewsPagerFragment;
import com.telrozo.core.ui.settings.HomeScreenType;
import com.telrozo.core.ui.settings.SettingsFragment;
import com.telrozo.core.ui.tvguide.TVGuidePagerFragment;
import com.telrozo.core.util.NavigationUtil;
import com.telrozo.core.util.SettingsManager;

import java.util.List;

/**
 * The main screen: the toolbar, the tab row the screens share, the content area that shows one
 * top-level screen at a time and the side menu that switches between them. While it is shown,
 * quick scores are refreshed at the period the quick-scores feed sets.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String STATE_SCREEN = "screen";

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private TabLayout tabLayout;
    private int currentScreen;
    private RecyclerView competitionList;
    private RecyclerItemClickListener competitionClickListener;
    private boolean fromFixture;
    private boolean fromLadder;

    private final Handler refreshHandler = new Handler(Looper.getMainLooper());
    private final Runnable quickScoresRefresh = new Runnable() {
        @Override
        public void run() {
            SMApplicationCore.getInstance().startQuickScoresSyncService(getApplicationContext());
            scheduleQuickScoresRefresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setupActionBarToolbar();

        drawerLayout = findViewById(R.id.drawer_layout);
        tabLayout = findViewById(R.id.tabs);
        competitionList = findViewById(R.id.competition_list);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.getMenu().findItem(R.id.nav_tv_guide).setVisible(getString(R.string.tv_guide_enabled).equalsIgnoreCase("true"));
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout,
                findViewById(R.id.toolbar), R.string.menu_open, R.string.menu_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        if (savedInstanceState != null) {
            currentScreen = savedInstanceState.getInt(STATE_SCREEN);
        } else {
            showScreen(getStartScreen());
        }
    }

    /**
     * The screen the home screen starts with, by the home-screen setting.
     */
    private int getStartScreen() {
        // As settings shows it: "news" is the news screen, any other id the fixture. A screen
        // that is not in the menu gives the menu's first shown screen.
        int itemId = SMApplicationCore.getHomeActivityId().equalsIgnoreCase(HomeScreenType.NEWS.getId()) ? R.id.nav_news : R.id.nav_fixture;
        Menu menu = navigationView.getMenu();
        if (menu.findItem(itemId) != null) {
            return itemId;
        }
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) {
                return menu.getItem(i).getItemId();
            }
        }
        return 0;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SCREEN, currentScreen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scheduleQuickScoresRefresh();
    }

    @Override
    protected void onPause() {
        refreshHandler.removeCallbacks(quickScoresRefresh);
        super.onPause();
    }

    /**
     * A screen's title (the screens call setTitle) goes to the toolbar, whose own title the
     * screens clear.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getSupportActionBar().setTitle(title);
    }

    private void scheduleQuickScoresRefresh() {
        refreshHandler.removeCallbacks(quickScoresRefresh);
        int seconds = SettingsManager.getQuickScoreRefreshPeriod(this);
        if (seconds > 0) {
            refreshHandler.postDelayed(quickScoresRefresh, seconds * 1000L);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        showScreen(item.getItemId());
        return true;
    }

    /**
     * Shows the top-level screen of a side-menu item.
     */
    public void showScreen(int menuItemId) {
        Fragment fragment = createScreen(menuItemId);
        if (fragment == null) {
            return;
        }
        currentScreen = menuItemId;
        tabLayout.setVisibility(android.view.View.GONE);
        competitionList.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .commit();
    }

    private Fragment createScreen(int menuItemId) {
        switch (menuItemId) {
            case R.id.nav_news:
                return new NewsPagerFragment();
            case R.id.nav_fixture:
                return new FixturePagerFragment();
            case R.id.nav_tv_guide:
                return new TVGuidePagerFragment();
            case R.id.nav_ladder:
                return new LadderPagerFragment();
            case R.id.nav_settings:
                return new SettingsFragment();
            case R.id.nav_head_to_head:
                return new HeadToHeadPagerFragment();
            case R.id.nav_my_team:
                startMyTeam();
                return null;
        }
        return null;
    }

    /**
     * Opens the team screen of the user's team; without a team chosen, the team picker.
     */
    private void startMyTeam() {
        String teamId = SMApplicationCore.getMyTeamId();
        if (teamId == null) {
            new TeamSelectBottomSheetDialog("side menu").show(getSupportFragmentManager(), null);
        } else {
            NavigationUtil.startTeamActivity(this, teamId, "side menu");
        }
    }

    /**
     * Shows the tabs of the screen's pager; a null pager hides them. Fixed tabs share the width
     * (filling it when asked), others scroll.
     */
    public void setupTabLayout(ViewPager pager, boolean fixedTabs, boolean fillTabs) {
        if (pager == null) {
            tabLayout.setVisibility(View.GONE);
            return;
        }
        tabLayout.setTabMode(fixedTabs ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(fillTabs ? TabLayout.GRAVITY_FILL : TabLayout.GRAVITY_CENTER);
        tabLayout.setupWithViewPager(pager);
        tabLayout.setVisibility(View.VISIBLE);
    }

    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void hideTabLayout() {
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * The competition backdrop of the fixture and the ladder: a tap reports the position in the
     * given list to the screen's listener.
     */
    public void setupCompetitionRecyclerView(List<Competition> competitions, RecyclerItemClickListener.OnItemClickListener listener) {
        competitionList.setAdapter(new CompetitionRecyclerViewAdapter(competitions));
        if (competitionClickListener != null) {
            competitionList.removeOnItemTouchListener(competitionClickListener);
        }
        competitionClickListener = new RecyclerItemClickListener(competitionList, listener);
        competitionList.addOnItemTouchListener(competitionClickListener);
    }

    /**
     * Opens the competition backdrop over the screen, or closes it when it is open.
     */
    public void playBackdropAnimation() {
        boolean open = competitionList.getVisibility() != View.VISIBLE;
        competitionList.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            competitionList.startAnimation(AnimationUtils.loadAnimation(this, R.anim.backdrop_in));
        }
    }

    /**
     * The filter item shows "close" while the backdrop is open; a null item (a tap in the list) is
     * left as it is.
     */
    public void updateFilterMenuIcon(MenuItem item) {
        if (item != null) {
            item.setIcon(competitionList.getVisibility() == View.VISIBLE ? R.drawable.ic_close_white_24dp : R.drawable.filter_menu);
        }
    }

    /**
     * Which screen's competition list was used last, so that the fixture and the ladder show the
     * competition chosen in the other.
     */
    public void setFromFixture(boolean fromFixture) {
        this.fromFixture = fromFixture;
    }

    public boolean isClickedFromFixture() {
        return fromFixture;
    }

    public void setFromLadder(boolean fromLadder) {
        this.fromLadder = fromLadder;
    }

    public boolean isClickedFromLadder() {
        return fromLadder;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
