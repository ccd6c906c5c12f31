/*
 * Drives the phone layout of a match screen. It inflates the layout and binds the views with
 * ButterKnife, then fills the header, scores, collapsed title strip, tab pager and banner ad as
 * the activity calls the MatchPresenter methods. The match and both teams are read through the
 * BaseMatchActivity on every call rather than cached here. onCreate must run first, because it
 * binds every view field and reads the collapse distance that setupTitleAlpha divides by. While
 * the app bar collapses, header text fades out and the compact title fades in. The shot header
 * locks the pager until its Done button unlocks it and posts an event.
 */
package com.telrozo.core.ui.match;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.Match;
import com.telrozo.core.data.types.LiveMatchOld;
import com.telrozo.core.event.MatchShotDoneEvent;
import com.telrozo.core.image.TeamImageManager2;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.LockableViewPager;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.UIUtils;

import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Phone implementation of MatchPresenter; every bound view stays null until onCreate has called
 * ButterKnife.bind.
 */
public class MatchPhonePresenterImpl implements MatchPresenter<Match> {
    /**
     * Owning activity; the current match, teams, resources and ad parameters are all fetched from
     * it on demand.
     */
    private BaseMatchActivity activity;

    @BindView(R.id.coordinator)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.header_gradient)
    ImageView headerGradient;

    @BindView(R.id.img_home_team)
    ImageView imgHomeTeam;
    @BindView(R.id.img_away_team)
    ImageView imgAwayTeam;


    @BindView(R.id.img_title_home)
    ImageView imgTitleHome;
    @BindView(R.id.img_title_away)
    ImageView imgTitleAway;


    @BindView(R.id.txt_home_team_name)
    TextView txtHomeTeamName;
    @BindView(R.id.txt_home_team_nick)
    TextView txtHomeTeamNick;

    @BindView(R.id.txt_away_team_name)
    TextView txtAwayTeamName;
    @BindView(R.id.txt_away_team_nick)
    TextView txtAwayTeamNick;

    @BindView(R.id.txt_title_score)
    TextView txtTitleScore;

    @BindView(R.id.txt_home_team_score)
    TextView txtHomeScore;

    @BindView(R.id.txt_away_team_score)
    TextView txtAwayScore;

    @BindView(R.id.txt_match_state)
    TextView txtMatchState;

    @BindView(R.id.txt_match_time)
    TextView txtMatchTime;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.pager)
    LockableViewPager pager;


    @BindView(R.id.btn_match_shots_done)
    Button btnShotsDone;


    @BindView(R.id.banner)
    ViewGroup bannerPanel;

    /**
     * Its measured height becomes the pager's bottom padding in setupViewPager.
     */
    @BindView(R.id.banner_parent)
    LinearLayout bannerParent;


    /* ShotHeader  */
    @BindView(R.id.match_shots_header)
    ViewGroup headerShots;
    @BindView(R.id.img_shots_header)
    ImageView imgShotsHeader;
    @BindView(R.id.txt_title)
    TextView txtShotTitle;
    @BindView(R.id.txt_sub_title)
    TextView txtShotSubTitle;

    @BindView(R.id.loading)
    View progressView;

    /**
     * Stays null when BannerViewFactory returns no banner, which is why every lifecycle method
     * checks it first.
     */
    private BaseBannerView adView;

    //animation
    private int headerTranslationY;

    /**
     * Only stores the activity; no view exists yet, so nothing may be touched before onCreate.
     */
    public MatchPhonePresenterImpl(BaseMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity.setContentView(R.layout.activity_match4);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the
        // activity's content view.
        ButterKnife.bind(this, activity);
        // Pixel distance the app bar must scroll to count as fully collapsed; setupTitleAlpha
        // divides by it.
        headerTranslationY = getResources().getDimensionPixelSize(R.dimen.header_match_scrollable_height);
        // The spinner stays visible until setupViewPager or one of the empty-view methods hides
        // it.
        progressView.setVisibility(View.VISIBLE);
        //hide title information
        setupTitleAlpha(0);
        // The ad is set up last, since it needs the bound bannerPanel.
        setupAdView();
    }


    private Resources getResources() {
        return activity.getResources();
    }

    @Override
    public void onResume() {
        if (adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
    }

    @Override
    public void onDestroy() {
        // The banner view is detached from its parent before destroy, so the layout no longer
        // holds it.
        if (adView != null) {
            ((ViewGroup) adView.getView().getParent()).removeView(adView.getView());
            adView.destroy();
        }
        // Also clears the ad views held by the shared FeedItemDisplayFragment instance.
        FeedItemDisplayFragment.getInstance().clearAdViews();
        recycleBitmaps();
    }

    private void recycleBitmaps() {
        // A drawable that is missing or not a BitmapDrawable throws here, for example when
        // setupHeader took the gradient-background branch. The exception is only logged, and a
        // failure on the first bitmap skips the second.
        try {
            ((BitmapDrawable) headerGradient.getDrawable()).getBitmap().recycle();
            ((BitmapDrawable) imgShotsHeader.getDrawable()).getBitmap().recycle();
        } catch (Exception ex) {
            Timber.e(ex, "Can't recycle bitmaps");
        }
    }

    /**
     * Has no body, so updates passed here change nothing on this layout.
     */
    @Override
    public void updateMatch(Match match) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void setupViewPager(final PagerAdapter adapter) {
        // Runs only while the pager has no adapter, so later calls leave the existing pages and
        // tabs in place.
        if (pager == null || pager.getAdapter() == null) {
            progressView.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
            pager.setAdapter(adapter);


            // Read after setAdapter, so this is the pager's index for the new adapter; it stays -1
            // only when the adapter passed in was null.
            int currentItem = -1;
            if (pager.getAdapter() != null) {
                currentItem = pager.getCurrentItem();
            }

            // The banner's height in pixels keeps the pages clear of it.
            int y = bannerParent.getHeight();
            // The height is 0 if the banner has not been laid out yet, in which case no padding is
            // added.
            pager.setPadding(0, 0, 0, y);

            if (currentItem != -1) {
                // Selecting and tracking here reports the first page to analytics, since no
                // page-change callback fires for it.
                pager.setCurrentItem(currentItem);
                trackScreenViews(pager.getAdapter().getPageTitle(currentItem).toString());
            }

            tabs.setupWithViewPager(pager);
            // Three or fewer pages share the width in fixed tabs; with five pages, for example,
            // the tabs scroll.
            tabs.setTabMode(adapter.getCount() <= 3 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
            tabs.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager) {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Calling super keeps the tab tap switching the pager before the custom
                    // handling runs.
                    super.onTabSelected(tab);
                    onTabChanged(adapter, tab.getPosition());
                }
            });


            // Change the current page
            pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs) {
                @Override
                public void onPageSelected(int position) {
                    // Calling super keeps the tab indicator following swipes; every selected page
                    // is then reported to analytics.
                    super.onPageSelected(position);
                    onTabChanged(adapter, position);
                    CharSequence charSequence = adapter.getPageTitle(position);

                    // The adapter must return a title for every position, or toString throws here.
                    trackScreenViews(charSequence.toString());
                }
            });

            if (currentItem != -1) {
                // Selected again after both listeners are attached.
                pager.setCurrentItem(currentItem);
            }
        }
    }

    /**
     * Renames tab titles to analytics screen names before sending them to two trackers. With ms
     * "l" and page "Commentary", the page becomes "Action", the screen is "LiveMatch Action" and
     * the event is "LiveMatch action". With ms "s" and "Head to Head", the result is "PreMatch
     * Headtohead" and "PreMatch headtohead". For ms "c", the screen prefix is "LiveMatch " because
     * it only tests for "s", while the event prefix is "PostMatch ".
     */
    private void trackScreenViews(String page) {
        if (activity.getMatch().getMs().equalsIgnoreCase("s")) {
            if (page.equalsIgnoreCase("head to head")) {
                page = "Headtohead";
            } else if (page.equalsIgnoreCase("field")) {
                page = "Field Lineuplist";
            }
        } else {
            if (page.equalsIgnoreCase("shots")) {
                page = "Field Shots";
            } else if (page.equalsIgnoreCase("lineups") || page.equalsIgnoreCase("lineups field")) {
                page = "Field Lineuplist";
            } else if (page.equalsIgnoreCase("commentary") || page.equalsIgnoreCase("drives")) {
                page = "Action";
            }
        }
        SMApplicationCore.getInstance().trackFBScreen(activity, (activity.getMatch().getMs().equalsIgnoreCase("s") ? "PreMatch " : "LiveMatch ") + page);
        AnalyticsBuilder.trackFBScreenViewEvent((activity.getMatch().getMs().equalsIgnoreCase("l") ? "LiveMatch " : activity.getMatch().getMs().equalsIgnoreCase("c") ? "PostMatch " : "PreMatch ") + page.toLowerCase());
    }

    @Override
    public void setMatchHeaderType(String status) {

    }

    @Override
    public void setupMatchData() {
        // Copies the raw score and state strings straight from the match, without any period
        // splitting.
        txtAwayScore.setText(activity.getMatch().getAs());
        txtHomeScore.setText(activity.getMatch().getHs());
        txtMatchState.setText(activity.getMatch().getCs());
    }


    @Override
    public void setupLiveMacthHeader() {

    }


    @Override
    public void setupLiveMatchData() {
        Match match = activity.getMatch();
        Timber.d("@22 setupLiveMatchData " + match.getHs() + " : " + match.getAs());
        // The title score is set before the check, so it updates even when the live data has not
        // loaded.
        setTitle(getResources().getString(R.string.match_title_score, match.getHs(), match.getAs()));
        if (match.isLiveMatchLoaded()) {
            match.getLiveMatch().getScores();


            setTitle(getResources().getString(R.string.match_title_score, match.getHs(), match.getAs()));
            txtHomeScore.setText(match.getHs());
            txtAwayScore.setText(match.getAs());


            // Splits the state into a period label and a clock, worked through in
            // getPeriodStrings.
            String[] periodStrings = getPeriodStrings(match.getCs(), match.getCsf());
            if (periodStrings != null) {
                // An empty part leaves the previous state text in place rather than clearing it.
                if (!TextUtils.isEmpty(periodStrings[0])) {
                    txtMatchState.setText(periodStrings[0]);
                }

                // The clock line is shown only when a second token exists and hidden otherwise.
                if (!TextUtils.isEmpty(periodStrings[1])) {
                    txtMatchTime.setText(periodStrings[1]);
                    txtMatchTime.setVisibility(View.VISIBLE);
                } else {
                    txtMatchTime.setVisibility(View.GONE);
                }

            }

        }

    }

    /**
     * Returns null for an empty cs. When cs equals csf, the whole of cs goes in slot 0 and slot 1
     * stays null. Otherwise only the first two space-separated tokens are kept: "Q3 12:45" gives
     * "Q3" and "12:45", "2nd Half 45'" gives "2nd" and "Half", and "Halftime" gives "Halftime" and
     * null.
     */
    private String[] getPeriodStrings(String cs, String csf) {
        if (TextUtils.isEmpty(cs)) {
            return null;
        }

        String[] items = new String[2];
        if (cs.equals(csf)) {
            items[0] = cs;
        } else {
            StringTokenizer stringTokenizer = new StringTokenizer(cs, " ");
            items[0] = stringTokenizer.nextToken();
            items[1] = stringTokenizer.hasMoreTokens() ? stringTokenizer.nextToken() : null;
        }

        return items;
    }


    @Override
    public void setupHeader() {
        Timber.d("@44@ setupHeader");

        // Names and large logos are set whether or not the team objects are available; only the
        // gradient needs both teams.
        UIUtils.setupTwoLineTeamName(activity.getTeamHome(), txtHomeTeamName, txtHomeTeamNick);
        UIUtils.setupTwoLineTeamName(activity.getTeamAway(), txtAwayTeamName, txtAwayTeamNick);


        TeamImageManager2.getInstance().loadLarge(imgHomeTeam, activity.getMatch().getH());
        TeamImageManager2.getInstance().loadLarge(imgAwayTeam, activity.getMatch().getA());


        if (activity.getTeamHome() != null && activity.getTeamAway() != null) {
            GradientDrawable gradientDrawable;
            // Night mode uses one fixed dark colour at both ends; otherwise the gradient runs from
            // the home team's base colour to the away team's.
            if (UIUtils.isNightModeOn(activity)) {
                gradientDrawable = UIUtils.createHeaderGradientDrawable("#232425", "#232425");
            } else {
                gradientDrawable = UIUtils.createHeaderGradientDrawable(activity.getTeamHome().getTeamBaseColor(), activity.getTeamAway().getTeamBaseColor());
            }

            // On this branch the pattern is rendered into two bitmaps, one at the header height
            // and one at 108 dp for the shot header; recycleBitmaps later frees these two.
            if (UIUtils.isNewDevice(activity)) {

                int height = getResources().getDimensionPixelSize(R.dimen.header_match_height);
                Bitmap bitmap = UIUtils.createHeaderPatternBitmap(getResources(), gradientDrawable, height);
                headerGradient.setImageBitmap(bitmap);

                Bitmap shotBitmap = UIUtils.createHeaderPatternBitmap(getResources(), gradientDrawable, UIUtils.getPixelsForDip(activity, 108));
                imgShotsHeader.setImageBitmap(shotBitmap);
            } else {
                // The same drawable instance is set as the background of both views.
                headerGradient.setBackgroundDrawable(gradientDrawable);
                headerShots.setBackgroundDrawable(gradientDrawable);
            }

            // The Done button is wired only when both teams are present.
            btnShotsDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelShotHeader();
                }
            });
        }
    }

    /**
     * Hides the shot header, unlocks the pager and posts MatchShotDoneEvent so EventBus
     * subscribers can react.
     */
    private void cancelShotHeader() {
        headerShots.setVisibility(View.GONE);
        pager.setIsLocked(false);

        EventBus.getDefault().post(new MatchShotDoneEvent());
    }

    /**
     * Has no body, so tab changes currently trigger only the pager switch and the analytics call.
     */
    private void onTabChanged(final PagerAdapter adapter, int position) {
    }

    /**
     * Records a "Shot Replay" screen with both trackers, then fills the shot header with the event
     * text and a subtitle formed as time, " - " and the sub text. The header is shown and the
     * pager locked until cancelShotHeader runs.
     */
    public void animateShotHeader(LiveMatchOld.Event updateEvent) {
        SMApplicationCore.getInstance().trackScreen("Shot Replay");
        SMApplicationCore.getInstance().trackFBScreen(activity, "Shot Replay");

        txtShotTitle.setText(updateEvent.getText());
        txtShotSubTitle.setText(updateEvent.getTime() + " - " + updateEvent.getSubText());
        headerShots.setVisibility(View.VISIBLE);

        pager.setIsLocked(true);
    }

    @Override
    public void setTitle(String title) {
        txtTitleScore.setText(title);
    }

    /**
     * Loads the small logos for the collapsed title strip, which setupTitleAlpha fades in.
     */
    @Override
    public void setupTitle() {
        TeamImageManager2.getInstance().loadSmall(imgTitleHome, activity.getMatch().getH());
        TeamImageManager2.getInstance().loadSmall(imgTitleAway, activity.getMatch().getA());
    }

    private void setupAdView() {
        // The factory may return null, in which case no banner is shown and the lifecycle methods
        // skip the ad.
        adView = BannerViewFactory.create(activity, activity.getOverviewAdsParam());

        if (adView == null) return;

        // This local shadows the bannerParent field and is looked up inside bannerPanel.
        final ViewGroup bannerParent = (ViewGroup) bannerPanel.findViewById(R.id.banner_parent);
        final View bottom = bannerPanel.findViewById(R.id.bottom_separator);

        if (bannerParent == null) return;

        // Old children are cleared so only the new banner view sits in the container.
        bannerParent.removeAllViews();

        bannerParent.addView(adView.getView());
        bannerPanel.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        // The ad is loaded only after its view is attached and the panel made visible.
        adView.loadAd();
    }

    @Override
    public void setupMatchPreviewEmptyView() {
        if (activity != null && !activity.isFinishing()) {
            try {
                // Inflating the stub and setting text can fail, for example once the stub has
                // already been replaced. Any exception is only logged, and the spinner is still
                // hidden afterwards.
                View emptyMessage = ((ViewStub) activity.findViewById(R.id.empty_message)).inflate();
                TextView txt = (TextView) emptyMessage.findViewById(R.id.text);
                txt.setText(getResources().getString(R.string.preview_title));
                TextView txtMessage = (TextView) emptyMessage.findViewById(R.id.message);
                txtMessage.setText(getResources().getString(R.string.empty_preview_message));
            } catch (Exception ex) {
                Timber.e(ex, "can't inflate empty view");
            }
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupMatchLiveEmptyView() {
        if (activity != null && !activity.isFinishing()) {
            try {
                View emptyMessage = ((ViewStub) activity.findViewById(R.id.empty_message)).inflate();
                TextView txt = (TextView) emptyMessage.findViewById(R.id.text);
                txt.setText(getResources().getString(R.string.empty_live_title));
                TextView txtMessage = (TextView) emptyMessage.findViewById(R.id.message);
                txtMessage.setText(getResources().getString(R.string.empty_live_message));
            } catch (Exception ex) {
                Timber.e(ex, "can't inflate empty view");
            }
            // Unlike the preview variant, the live variant also hides the pager.
            pager.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setupActionBarToolbar() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is expanded and grows more negative as it
                // collapses, so negating it gives a positive scroll distance.
                setupTitleAlpha(-verticalOffset);
            }
        });
    }

    /**
     * Maps the scroll distance to a 0..1 collapse fraction a. The title alpha is 5a-4, clamped, so
     * it stays 0 until a reaches 0.8. The header alpha is 1-(2a-1), clamped, so it stays 1 until a
     * reaches 0.5 and is 0 at full collapse. With headerTranslationY 200 and scroll 180, a is 0.9,
     * the title alpha 0.5 and the header alpha 0.2.
     */
    protected void setupTitleAlpha(float scroll) {
        float alpha = UIUtils.clamp(scroll / (float) headerTranslationY, 0, 1f);
        float titleAlpha = UIUtils.clamp(5 * alpha - 4, 0, 1f);
        float headerAlpha = 1 - UIUtils.clamp(2 * alpha - 1, 0, 1f);

        imgTitleHome.setAlpha(titleAlpha);
        imgTitleAway.setAlpha(titleAlpha);
        txtTitleScore.setAlpha(titleAlpha);

        txtHomeScore.setAlpha(headerAlpha);
        txtAwayScore.setAlpha(headerAlpha);
        txtHomeTeamName.setAlpha(headerAlpha);
        txtAwayTeamName.setAlpha(headerAlpha);
        txtMatchState.setAlpha(headerAlpha);
        txtHomeTeamNick.setAlpha(headerAlpha);
        txtAwayTeamNick.setAlpha(headerAlpha);
        if (txtMatchTime != null)
            txtMatchTime.setAlpha(headerAlpha);
    }


    /**
     * Exposes the bound app bar to callers outside this presenter.
     */
    public AppBarLayout getAppbarLayoout() {
        return appbar;
    }

    /**
     * Exposes the bound root coordinator layout.
     */
    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }


}
