/*
 * Checks how BannerViewFactory picks a banner view, either from a screen name or from a list of
 * banners parsed out of news item JSON with LoganSquare. setUp starts the feed host, makes tasks
 * run directly and runs SettingsSyncService before any factory call. It then gives a plain
 * Activity a vertical LinearLayout as its content, so views can be attached to a window.
 * GraphicsMode NATIVE makes Robolectric render real bitmaps, which the logo pixel check reads. The
 * last two tests add the views to the screen, call loadAd and check what is shown or clicked, or
 * that the screen still works after ads fail to load.
 */
package com.telrozo.core.ui.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.AppHost;
import com.telrozo.core.R;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.service.SettingsSyncService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerViewFactoryTest {
    /**
     * Both fields are rebuilt for every test by setUp, so views added in one test never carry over
     * to the next.
     */
    private Activity activity;
    private LinearLayout screen;

    @Before
    public void setUp() throws Exception {
        AppHost.startFeedHost();
        AppHost.runTasksDirectly();
        AppHost.runService(new Intent(RuntimeEnvironment.getApplication(), SettingsSyncService.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);
    }

    /**
     * Wraps the given banner objects in a news item with a fixed contentID, joining them with
     * commas. Two arguments give "banners":[a,b], and no arguments give "banners":[].
     */
    private static String banners(String... services) {
        StringBuilder json = new StringBuilder("{\"contentID\":\"ad1\",\"banners\":[");
        for (int i = 0; i < services.length; i++) {
            json.append(i > 0 ? "," : "").append(services[i]);
        }
        return json.append("]}").toString();
    }

    @Test
    public void settingsFeedBannersGiveTheirViews() {
        // Known screen names map to their view types, and an unknown name returns null rather than
        // a placeholder view.
        assertTrue(BannerViewFactory.create(activity, "ladder") instanceof DfpBannerView);
        assertTrue(BannerViewFactory.create(activity, "fixture") instanceof FacebookBannerView);
        assertTrue(BannerViewFactory.create(activity, activity.getString(R.string.team_strip)) instanceof AppStripBannerView);
        assertTrue(BannerViewFactory.create(activity, activity.getString(R.string.news_strip)) instanceof AppStripBannerView);
        assertNull(BannerViewFactory.create(activity, "no-such-screen"));
    }

    @Test
    public void newsRowTakesItsFirstBannerThatCanShow() throws Exception {
        String spotx = "{\"service\":\"spotx\",\"adsParams\":{\"channelID\":\"1\"}}";
        // This banner is allowed in one region only and has displayIfRegionUnknown set to false;
        // the assertions below show that it is passed over in this test.
        String denied = "{\"service\":\"dfp\",\"size\":\"300x250\",\"adsParams\":{\"adUnitID\":\"/1/a\"},"
                + "\"restrictions\":{\"type\":\"allow\",\"regions\":[\"WA\"],\"displayIfRegionUnknown\":false}}";
        String nativeAd = "{\"service\":\"facebook\",\"type\":\"native\",\"adsParams\":{\"placementID\":\"1_2\"},\"restrictions\":{}}";

        // The factory walks the list in order: the first two banners give no view, so row falls
        // through to the native banner. Without it, blank is an EmptyBannerView, and an empty list
        // gives null.
        BaseBannerView row = BannerViewFactory.create(activity,
                LoganSquare.parse(banners(spotx, denied, nativeAd), NewsItem.class).getBannerList());
        BaseBannerView blank = BannerViewFactory.create(activity,
                LoganSquare.parse(banners(spotx, denied), NewsItem.class).getBannerList());

        assertTrue(row instanceof FacebookNativeView);
        // The native view reports the MREC placeholder background as its placeholder resource.
        assertEquals(R.drawable.ads_placeholder_mrec_background, row.getPlaceholderResource());
        assertTrue(blank instanceof EmptyBannerView);
        assertNull(BannerViewFactory.create(activity, LoganSquare.parse(banners(), NewsItem.class).getBannerList()));
    }

    @Test
    public void appStripShowsItsColourAndLogoAndOpensItsLink() throws Exception {
        BaseBannerView strip = BannerViewFactory.create(activity, activity.getString(R.string.news_strip));
        screen.addView(strip.getView());
        // The view is attached before loadAd, and the colour and logo are read only after it.
        strip.loadAd();

        ColorDrawable tint = (ColorDrawable) strip.getView().findViewById(R.id.app_strip_container).getBackground();
        // Masking with 0xFFFFFF drops the alpha byte, so only the RGB part of the background
        // colour is compared.
        assertEquals(0xB71C1C, tint.getColor() & 0xFFFFFF);
        ImageView logo = strip.getView().findViewById(R.id.app_strip_image);
        // The logo arrives asynchronously, so the wait lasts until the ImageView holds a
        // BitmapDrawable and not some other drawable.
        AppHost.await(() -> logo.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        // The centre pixel is sampled and masked the same way, which depends on the native
        // graphics mode.
        assertEquals(0xFFD54F, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF);

        strip.getView().performClick();
        // getNextStartedActivity takes the intent that the click started; the strip opens its link
        // as an ACTION_VIEW intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1:8790/apps/tickets", opened.getDataString());
    }

    @Test
    public void adsThatFailToLoadLeaveTheScreenWorking() throws Exception {
        BaseBannerView dfp = BannerViewFactory.create(activity, "ladder");
        BaseBannerView facebook = BannerViewFactory.create(activity, "fixture");
        screen.addView(dfp.getView());
        screen.addView(facebook.getView());

        dfp.loadAd();
        facebook.loadAd();
        // Five seconds of looper time let both ad loads run to their end, here a failure, before
        // pause and resume are called on the DFP view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        dfp.pause();
        dfp.resume();

        // The activity must still be running, and both views must still be children of screen
        // after the failures.
        assertFalse(activity.isFinishing());
        assertSame(screen, dfp.getView().getParent());
        assertSame(screen, facebook.getView().getParent());
        // Both views are destroyed at the end so their ad resources are released after the checks.
        dfp.destroy();
        facebook.destroy();
    }
}
