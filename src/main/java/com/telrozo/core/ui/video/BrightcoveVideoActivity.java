/*
 * Plays a vertically paged set of news videos. The items come either as a parcelable "items"
 * extra, with the start page from "pager_position" or "item_id", or as "video_ids" loaded from the
 * local news database through LiveData. Selecting a page updates the title, posts PlayVideoEvent,
 * picks padding by whether the item has odds items and releases the previous page's fragment. A
 * BrightcoveVideoCompleteEvent or a single tap below the bottom padding moves to the next page.
 * onCreate may prepare an interstitial from banner settings, a stored date and a view counter, and
 * back press tries it unless the activity was opened from a notification.
 */
package com.telrozo.core.ui.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.event.BrightcoveVideoCompleteEvent;
import com.telrozo.core.event.PlayVideoEvent;
import com.telrozo.core.ui.BaseLifecycleActivity;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.ads.interstitial.BaseInterstitialView;
import com.telrozo.core.ui.ads.interstitial.InterstitialViewFactory;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BrightcoveVideoActivity extends BaseLifecycleActivity {

    /**
     * Replaced in onCreate by the value from UIUtils, so the bound dimension is used only until
     * then.
     */
    @BindDimen(R.dimen.brightcover_page_padding_small) int pagePadding;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.viewpager) VerticalViewPager viewpager;
    @BindView(R.id.bottom_message_panel) LinearLayout bottomMsgPanel;
    @BindView(R.id.btn_bottom_msg_close) ImageButton btnCloseBottomMsg;

    /**
     * Set by TapGestureListener on a touch-down and cleared by the next page selection, which is
     * then logged as a user-driven video attempt; it stays true until some page is selected.
     */
    private boolean onActionDown;

    /**
     * Today at zero time, set in initInterstitial and used both for the date check and when
     * storing the prompt date.
     */
    private Date currDate;
    private SettingsResponse.Banner banner;
    /**
     * The stored interstitial counter, plus one when today is after the stored date.
     */
    private int counter;
    private BaseInterstitialView interstitialView;
    private boolean isShown;
    /**
     * Static, so it outlives this instance. The item-and-flag overload sets it, the item-list
     * overload clears it, and the video-ids overload leaves the last value in place.
     */
    private static boolean isNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);

        // Screen tracking runs only on a fresh start, not when the activity is recreated from
        // saved state.
        if(savedInstanceState == null) {
            SMApplicationCore.getInstance().trackScreen("News Video Play");
            SMApplicationCore.getInstance().trackFBScreen(this, "News Video Play");
            AnalyticsBuilder.trackFBScreenViewEvent("Video Player");
        }

        setupActionBar();

        initInterstitial();

        // Overwrites the ButterKnife-bound dimension with the computed pager padding.
        pagePadding = UIUtils.getVerticalViewPagerPadding(this);

        // The "items" path sets the start page only without saved state; the "video_ids" path
        // fills the pager asynchronously instead.
        if (getListItems() != null) {
            setupViewPager(getListItems());
            if (savedInstanceState == null) {
                setupViewPagerPosition();
            }
        } else
            loadDataItems();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while in the foreground, so completion events advance the pager only
        // then.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the splash screen or the interstitial follows
        // it.
        super.onBackPressed();
        if (isNotification) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        } else if(interstitialView != null) {
            loadAd(currDate);
        }
    }

    /**
     * With a prompt counter of 0, the interstitial is created whenever today is after the stored
     * date. Otherwise the counter counts eligible openings: with a prompt counter of 3 and a
     * stored 1, the count becomes 2 and is saved; on the next opening it reaches 3 and the view is
     * created, without saving. A negative prompt counter creates and saves nothing.
     */
    private void initInterstitial() {
        banner = SMApplicationCore.getInstance().getInterstitialBanners("video");
        currDate = DateUtils.getZeroTimeDate(Calendar.getInstance().getTime());
        if (banner != null) {
            Date date = DateUtils.getPreferenceDate(this, currDate, true);
            if(banner.getPromptCounter() == 0 ) {
               if(currDate.after(date))
                   interstitialView = InterstitialViewFactory.create(this, "video");
            }
            else {
                counter = SettingsManager.getInterstitialViewCounter(this);
                if(currDate.after(date))
                    if(banner.getPromptCounter() != 0)
                        counter++;
                if(banner.getPromptCounter() > 0 && counter == banner.getPromptCounter()){
                    if(currDate.after(date)) {
                        interstitialView = InterstitialViewFactory.create(this, "video");
                    }
                }
                else {
                    if (banner.getPromptCounter() > 0) {
                        SettingsManager.setInterstitialViewCounter(this, counter);
                    }
                }
            }
        }
    }

    /**
     * When both ad views exist, loadAd is called twice and isShown keeps the result of the last
     * call.
     */
    private void loadAd(Date currDate) {
        if (interstitialView.getPublisherView() != null) {
            isShown = interstitialView.loadAd(this);
        }
        if (interstitialView.getFBInterstitialView() != null) {
            isShown = interstitialView.loadAd(this);
        }
        if(isShown) {
            // After a shown ad, today is stored as the prompt date and the counter restarts at 0,
            // so initInterstitial offers no ad again on the same day.
            SettingsManager.setPromptViewDate(this, new SimpleDateFormat("yyyy-MM-dd").format(currDate));
            SettingsManager.setInterstitialViewCounter(this, 0);
        }
    }

    public void loadDataItems() {
        ArrayList<String> videoIds = getIntent().getStringArrayListExtra("video_ids");
        // The LiveData observer may fire more than once, and each emission rebuilds the pager
        // through setupViewPager.
        SMApplicationCore.getInstance().getDatabase().getNewsDao().loadVideoByIds(videoIds)
                .observe(this, newsItems -> setupViewPager(newsItems));
    }

    private void setupBottomMessage() {
        // The hint only makes sense with two or more pages, and it stays hidden once it has been
        // marked as seen.
        if (viewpager.getAdapter().getCount() < 2) return;
        if(!SettingsManager.isVideoBottomMessageSeen(this)) {
            bottomMsgPanel.setVisibility(View.VISIBLE);
            btnCloseBottomMsg.setOnClickListener(v -> hideBottomMessage());
        }
    }

    private void hideBottomMessage() {
        // Returning early keeps page changes from rewriting the seen flag once the panel is gone.
        if(bottomMsgPanel.getVisibility() == View.GONE)
            return;
        bottomMsgPanel.setVisibility(View.GONE);
        SettingsManager.setVideoBottomMessageSeen(this, true);
    }

    private void setupActionBar() {
        setSupportActionBar((Toolbar)findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private VideoPagerAdapter createVideoPagerAdapter(List<NewsItem> items) {
        return new VideoPagerAdapter(getSupportFragmentManager(), items, getCurrentItemPosition());
    }

    private void setupViewPager(List<NewsItem> items) {
        viewpager.setAdapter(createVideoPagerAdapter(items));
        viewpager.setClipChildren(false);
        viewpager.setOffscreenPageLimit(3);
        // Only a first page without odds items gets the largest padding; every other start uses
        // pagePadding.
        if (getCurrentItemPosition() == 0 && !Utils.isEmpty(items) && items.get(0).getOddsItems() == null) {
            viewpager.setPadding(0, getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_highest), 0, getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_highest));
        } else
            viewpager.setPadding(0, pagePadding, 0, pagePadding);
        // Old listeners are removed because setupViewPager can run again on each LiveData
        // emission.
        viewpager.clearOnPageChangeListeners();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                updateTitleText(pos);

                if(onActionDown) {
                    // Uses the list passed to this setupViewPager call, which is the one backing
                    // the current adapter.
                    NewsItem item = items.get(pos);

                    Bundle params = new Bundle();
                    params.putString(AnalyticsBuilder.smParam_video_id, item.getId());
                    params.putString(AnalyticsBuilder.smParam_tap_location_key, "next video tap");
                    params.putString(AnalyticsBuilder.smParam_title_key, item.getHeadline());

                    SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, params);

                    onActionDown = false;
                }

                EventBus.getDefault().post(new PlayVideoEvent(pos));

                if(items.get(pos).getOddsItems() == null) {
                    viewpager.setPadding(0, getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_highest), 0, getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_highest));
                } else {
                    viewpager.setPadding(0, pagePadding, 0, pagePadding);
                }
                // Frees the fragment one page back; moving to an earlier page frees nothing.
                releaseFragmentResources(pos);

                hideBottomMessage();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        final GestureDetector tapGestureDetector = new GestureDetector(this, new TapGestureListener());
        // The detector watches every touch, and its result is returned as whether the touch was
        // consumed.
        viewpager.setOnTouchListener((v, event) -> tapGestureDetector.onTouchEvent(event));

        setupBottomMessage();
    }

    private void doNextViewPagerItem() {
        try {
            if (viewpager == null)
                return;
            // ViewPager clamps the index to the last page, so on the final video this leaves the
            // pager where it is.
            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1, true);
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    private List<NewsItem> getListItems() {
        return getIntent().getParcelableArrayListExtra("items");
    }

    /**
     * "pager_position" wins over "item_id". Otherwise the item id is matched against the "items"
     * list by position: ids a, b, c with "b" give 1. No id or no match gives 0.
     */
    private int getCurrentItemPosition() {
        if(getIntent().hasExtra("pager_position")) {
            return getIntent().getIntExtra("pager_position", 0);
        } else {
            if(!getIntent().hasExtra("item_id")) return 0;
            String itemId = getIntent().getStringExtra("item_id");

            int index = 0;
            for(NewsItem item : getListItems()) {
                if(itemId.equals(item.getId())) return index;
                index++;
            }

            return 0;
        }
    }

    private void setupViewPagerPosition() {
        int pos = getCurrentItemPosition();
        viewpager.setCurrentItem(pos);

        // setCurrentItem on the page the pager is already on fires no onPageSelected, so the title
        // for page 0 is set here.
        if(pos == 0) updateTitleText(pos);
    }

    private void updateTitleText(int pos) {
        // Shows a one-based position and the page count, so index 2 of 5 pages passes "3" and "5".
        getSupportActionBar().setTitle(getString(R.string.video_player_title, String.valueOf(pos + 1), String.valueOf(viewpager.getAdapter().getCount())));
    }

    private void releaseFragmentResources(int position) {
        if(position == 0) return;
        // Looks up the fragment by the "android:switcher:<pager id>:<position>" tag that
        // FragmentPagerAdapter uses; if no fragment has that tag, nothing is released.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + (position - 1));
        if(fragment == null) return;
        ((BrightcoveVideoFragment)fragment).releaseResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.GONE);
            viewpager.setPadding(0, 0, 0, 0);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            viewpager.setPadding(0, pagePadding, 0, pagePadding);
        }
    }

    public static void startVideoActivity(Context ctx, NewsItem item, boolean isFromNotification) {
        ArrayList<NewsItem> items = new ArrayList<>(1);
        items.add(item);
        // The list overload resets isNotification, so the flag has to be assigned after this call,
        // not before it.
        startVideoActivity(ctx, item.getId(), items);
        isNotification = isFromNotification;
    }

    public static void startVideoActivity(Context ctx, String currentItemId, List<NewsItem> items) {
        isNotification = false;
        Intent intent = new Intent(ctx, BrightcoveVideoActivity.class);
        // The cast requires an ArrayList; any other List implementation throws ClassCastException.
        intent.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) items);
        intent.putExtra("item_id", currentItemId);
        ctx.startActivity(intent);
    }

    public static void startVideoActivity(Context ctx, List<String> videoIds) {
        Intent intent = new Intent(ctx, BrightcoveVideoActivity.class);
        // As with the items overload, videoIds must be an ArrayList.
        intent.putStringArrayListExtra("video_ids", (ArrayList<String>) videoIds);
        ctx.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBrightcoveVideoCompleteEvent(BrightcoveVideoCompleteEvent event) {
        // Next Video
        doNextViewPagerItem();
    }

    class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Marks a real touch so that the next page selection is logged as user-initiated.
            if(e.getAction() == MotionEvent.ACTION_DOWN) {
                onActionDown = true;
            }
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap below the screen height minus the bottom padding skips ahead: with a
            // height of 1920 and padding of 200, only taps below y 1720 advance.
            int height = SMApplicationCore.getScreenHeight() - pagePadding;
            if (e.getY() > height)
                doNextViewPagerItem();
            return true;
        }
    }
}
