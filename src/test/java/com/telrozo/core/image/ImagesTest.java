/*
 * Checks that team logos and player photos reach their ImageViews with the expected pixels, and
 * that an official SVG logo is rasterised at the expected size on a 640 dpi screen. setUp prepares
 * the AppHost feed host, task running and CompetitionSyncService before it builds the activity
 * that each view test draws into. The load tests attach a fixed-size ImageView, start the load and
 * pass AppHost.await a condition that holds once the view shows a bitmap whose centre pixel has
 * the expected RGB colour.
 */
package com.telrozo.core.image;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGBuilder;
import com.telrozo.core.AppHost;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.service.CompetitionSyncService;
import com.telrozo.core.versioned.imagemanager.SVGImageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives bitmaps real pixel data; without it getPixel would not return the
 * colours the loaders drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.startFeedHost();
        AppHost.runTasksDirectly();
        AppHost.runService(new Intent(RuntimeEnvironment.getApplication(), CompetitionSyncService.class));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ImageView addImageView(int sizeDp) {
        ImageView view = new ImageView(activity);
        // Converts dp to px with the screen density: for example, 48 dp at density 1.5 gives 72
        // px.
        int px = (int) (sizeDp * activity.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(activity);
        // The view is given a square px-by-px size inside a FrameLayout that becomes the
        // activity's content, so it sits in the window at a known size.
        frame.addView(view, new FrameLayout.LayoutParams(px, px));
        activity.setContentView(frame);
        return view;
    }

    /**
     * The cast throws for any drawable that is not a BitmapDrawable, so callers check the type
     * first.
     */
    private static int centreColour(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The mask drops the alpha byte, so an opaque 0xFFC62828 pixel compares equal to 0xC62828.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF;
    }

    @Test
    public void teamLogoLoadsFromTheFeedHost() throws Exception {
        ImageView logo = addImageView(48);
        TeamImageManager2.getInstance().loadSmall(logo, 2);
        // The instanceof test comes first and && short-circuits, so a drawable of another type
        // shown before the bitmap makes the condition false instead of failing the cast in
        // centreColour.
        AppHost.await(() -> logo.getDrawable() instanceof BitmapDrawable && centreColour(logo.getDrawable()) == 0xC62828);
    }

    @Test
    @Config(qualifiers = "xxxhdpi")
    public void officialLogoIsDrawnOnA640DpiPhone() throws Exception {
        SVG svg = new SVGBuilder().readFromString("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\">"
                + "<rect width=\"10\" height=\"10\" fill=\"#C62828\"/></svg>").build();
        // The SVG declares 10×10 units, but the test expects the SMALL bitmap at xxxhdpi to be 50
        // px wide, so the output size does not come from the SVG's own size.
        Bitmap logo = SVGImageManager.retrieveOfficialTeamImageBitmap(svg, SVGImageManager.SMALL);
        assertEquals(50, logo.getWidth());
    }

    @Test
    public void playerPhotoLoadsFromTheFeedHost() throws Exception {
        ImageView photo = addImageView(64);
        PlayerImageManager.getInstance().loadThumbnail(photo, SMApplicationCore.getInstance().getPlayerById("104"), false);
        // 0x78909C is the RGB value the player photo for id "104" must show at its centre.
        AppHost.await(() -> photo.getDrawable() instanceof BitmapDrawable && centreColour(photo.getDrawable()) == 0x78909C);
    }
}
