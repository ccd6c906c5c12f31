/*
 * Turns team logos, given as SVG pictures or bitmaps, into Android bitmaps whose pixel size
 * follows the current display density and screen layout. getSize is the shared lookup: it reads
 * densityDpi and screen layout from the SMApplicationCore singleton and picks a canvas size, an
 * inner drawing rectangle and an overlay drawable id from fixed tables. The SVG and Bitmap
 * overloads of retrieveTeamImageBitmap draw the logo onto a canvas of that size, then paint an
 * overlay or frame on top of it. retrieveOfficialTeamImageBitmap keeps its own square tables, and
 * the teamId overload loads a raw SVG resource by a built name and uses one fixed table whatever
 * the display. No state is kept between calls; each call reads the display again.
 */
package com.telrozo.core.versioned.imagemanager;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParseException;
import com.larvalabs.svgandroid.SVGBuilder;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.util.UIUtils;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Holds only static helpers and the nested Size value type, so callers never need an instance.
 */
public class SVGImageManager {
    /**
     * Size codes 0 to 3 taken as the size argument by every method below; any other value matches
     * no case in the tables and leaves the dimensions at zero.
     */
    public final static int SMALL = 0;
    public final static int MEDIUM = 1;
    public final static int LARGE = 2;
    public final static int XLARGE = 3;

    /**
     * Reads a static int field named variableName from class c by reflection; for a static field
     * Field.getInt ignores its object argument, so passing the Field itself does no harm. Any
     * failure (no such field, no access, a non-int type) is logged and turns into -1.
     */
    public static int getResId(String variableName, Context context, Class<?> c) {
        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            Timber.e(e, "");
            return -1;
        }
    }

    /**
     * Result of getSize; its fields are package-private and only getSize fills them, after the
     * no-argument constructor.
     */
    public static class Size {
        int width;
        int height;
        /**
         * Area inside the width by height canvas that the SVG picture is stretched into, leaving a
         * margin for the overlay.
         */
        Rect bounds;
        /**
         * Drawable id of the overlay; 0 means none, which retrieveTeamImageBitmap(SVG, int) checks
         * before decoding.
         */
        int overlayId;

        public Size() {
        }

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Rect getBounds() {
            return bounds;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getOverlayId() {
            return overlayId;
        }
    }


    /**
     * Picks the size in two stages: densityDpi first, and only densities other than 560, 640 and
     * 480 go on to the screen-layout check and then a second density switch. Example: a 320 dpi
     * phone with a normal layout and MEDIUM gives 66 by 46 with bounds (6, 4, 60, 38), so the
     * picture fills 54 by 34 with margins of 6 left, 4 top, 6 right and 8 bottom. An unmatched
     * density or size code returns zero width and height, empty bounds and overlay id 0.
     */
    public static Size getSize(int size) {
        Size svgSize = null;
        int width = 0;
        int height = 0;
        Rect bounds = new Rect();
        int overlayId = 0;

        WindowManager wm = (WindowManager) SMApplicationCore.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        // Density in dots per inch, compared against the DisplayMetrics constants below.
        int iDpi = metrics.densityDpi;

        switch (iDpi) {
            // The 560 and 640 dpi tables set no overlayId, so these screens get the picture
            // without an overlay.
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                switch (size) {
                    case SMALL:
                        width = 78;
                        height = 61;
                        bounds = new Rect(6, 6, 64, 53);
                        break;
                    case MEDIUM:
                        width = 133;
                        height = 93;
                        bounds = new Rect(10, 6, 123, 80);
                        break;
                    case LARGE:
                        width = 320;
                        height = 226;
                        bounds = new Rect(12, 8, 308, 200);
                        break;
                    case XLARGE:
                        width = 480;
                        height = 342;
                        bounds = new Rect(14, 8, 466, 310);
                        break;
                    default:
                        break;
                }
                break;
            // The 480 dpi table has the same numbers as the XLARGE layout table below, except for
            // the XLARGE bounds, which are (12, 8, 348, 234) here and (10, 6, 350, 234) there.
            case DisplayMetrics.DENSITY_XXHIGH:
                switch (size) {
                    case SMALL:
                        width = 58;
                        height = 46;
                        overlayId = R.drawable.team_flag_small_overlay;
                        bounds = new Rect(4, 4, 54, 38);
                        break;
                    case MEDIUM:
                        width = 100;
                        height = 68;
                        overlayId = R.drawable.team_flag_medium_overlay;
                        bounds = new Rect(8, 4, 92, 58);
                        break;
                    case LARGE:
                        width = 240;
                        height = 168;
                        overlayId = R.drawable.team_flag_large_overlay;
                        bounds = new Rect(10, 6, 230, 152);
                        break;
                    case XLARGE:
                        width = 360;
                        height = 252;
                        overlayId = R.drawable.team_flag_xlarge_overlay;
                        bounds = new Rect(12, 8, 348, 234);
                        break;
                    default:
                        break;
                }
                break;

            default:
                // Masking keeps only the size bits of screenLayout. The layout test is reached
                // only here, so a 480 dpi device with a large screen still uses the 480 dpi table
                // above.
                int layoutSize = SMApplicationCore.getInstance().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

                // A large layout reuses the 320 dpi numbers whatever its actual density, so a 240
                // dpi large tablet gets 160 by 114 for LARGE, not 120 by 86.
                if(layoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    System.out.println("******************************************** LARGE SELECTED ****************************************");
                    switch(size) {
                        case SMALL:
                            width = 38;
                            height = 30;
                            overlayId = R.drawable.team_flag_small_overlay;
                            bounds = new Rect(4,4,34,24);
                            break;
                        case MEDIUM:
                            width = 66;
                            height = 46;
                            overlayId = R.drawable.team_flag_medium_overlay;
                            bounds = new Rect(6,4,60,38);
                            break;
                        case LARGE:
                            width = 160;
                            height = 114;
                            overlayId = R.drawable.team_flag_large_overlay;
                            bounds = new Rect(8,6,152,102);
                            break;
                        case XLARGE:
                            width = 240;
                            height = 172;
                            overlayId = R.drawable.team_flag_xlarge_overlay;
                            bounds = new Rect(10,6,230,155);
                            break;
                    }
                } else if(layoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    System.out.println("******************************************** XLARGE SELECTED ****************************************");
                    switch(size) {
                        case SMALL:
                            width = 58;
                            height = 46;
                            overlayId = R.drawable.team_flag_small_overlay;
                            bounds = new Rect(4,4,54,38);
                            break;
                        case MEDIUM:
                            width = 100;
                            height = 68;
                            overlayId = R.drawable.team_flag_medium_overlay;
                            bounds = new Rect(8,4,92,58);
                            break;
                        case LARGE:
                            width = 240;
                            height = 168;
                            overlayId = R.drawable.team_flag_large_overlay;
                            bounds = new Rect(10,6,230,152);
                            break;
                        case XLARGE:
                            width = 360;
                            height = 252;
                            overlayId = R.drawable.team_flag_xlarge_overlay;
                            bounds = new Rect(10,6,350,234);
                            break;
                    }
                } else {
                    // Reached only by normal, small or undefined layouts; here the density alone
                    // picks the table.
                    switch (iDpi) {
                        case DisplayMetrics.DENSITY_TV:
                            System.out.println("******************************************** LARGE SELECTED ****************************************");
                            // TV density uses the same sizes as 320dpi
                        case DisplayMetrics.DENSITY_XHIGH:
                            switch (size) {
                                case SMALL:
                                    width = 38;
                                    height = 30;
                                    overlayId = R.drawable.team_flag_small_overlay;
                                    bounds = new Rect(4, 4, 34, 24);
                                    break;
                                case MEDIUM:
                                    width = 66;
                                    height = 46;
                                    overlayId = R.drawable.team_flag_medium_overlay;
                                    bounds = new Rect(6, 4, 60, 38);
                                    break;
                                case LARGE:
                                    width = 160;
                                    height = 114;
                                    overlayId = R.drawable.team_flag_large_overlay;
                                    bounds = new Rect(8, 6, 152, 102);
                                    break;
                                case XLARGE:
                                    width = 240;
                                    height = 172;
                                    overlayId = R.drawable.team_flag_xlarge_overlay;
                                    bounds = new Rect(10, 6, 230, 155);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case DisplayMetrics.DENSITY_HIGH:
                            switch (size) {
                                case SMALL:
                                    width = 29;
                                    height = 23;
                                    overlayId = R.drawable.team_flag_small_overlay;
                                    bounds = new Rect(3, 2, 27, 19);
                                    break;
                                case MEDIUM:
                                    width = 50;
                                    height = 35;
                                    overlayId = R.drawable.team_flag_medium_overlay;
                                    bounds = new Rect(4, 2, 45, 28);
                                    break;
                                case LARGE:
                                    width = 120;
                                    height = 86;
                                    overlayId = R.drawable.team_flag_large_overlay;
                                    bounds = new Rect(5, 3, 114, 76);
                                    break;
                                case XLARGE:
                                    width = 180;
                                    height = 127;
                                    overlayId = R.drawable.team_flag_xlarge_overlay;
                                    bounds = new Rect(6, 3, 173, 113);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case DisplayMetrics.DENSITY_MEDIUM:
                            switch (size) {
                                case SMALL:
                                    width = 19;
                                    height = 15;
                                    overlayId = R.drawable.team_flag_small_overlay;
                                    bounds = new Rect(2, 2, 16, 11);
                                    break;
                                case MEDIUM:
                                    width = 33;
                                    height = 23;
                                    overlayId = R.drawable.team_flag_medium_overlay;
                                    bounds = new Rect(3, 2, 29, 18);
                                    break;
                                case LARGE:
                                    width = 80;
                                    height = 57;
                                    overlayId = R.drawable.team_flag_large_overlay;
                                    bounds = new Rect(4, 3, 75, 50);
                                    break;
                                case XLARGE:
                                    width = 120;
                                    height = 86;
                                    overlayId = R.drawable.team_flag_xlarge_overlay;
                                    bounds = new Rect(5, 3, 114, 75);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        // Densities with no table, such as 120 or 400 dpi, end up here and keep
                        // the zero initial values.
                        default:
                            break;
                    }
                }
                break;
        }
        // The Size is always built, even when no case matched, so callers get zeros instead of
        // null.
        svgSize = new Size();
        svgSize.height = height;
        svgSize.width = width;
        svgSize.bounds = bounds;
        svgSize.overlayId = overlayId;

        return svgSize;
    }



    /**
     * Draws an official team logo into a square bitmap whose side depends on density and layout,
     * with the picture stretched over the whole bitmap. The density and layout order matches
     * getSize, except that 560 and 640 dpi have no table of their own and use the 480 dpi sizes.
     */
    public static Bitmap retrieveOfficialTeamImageBitmap(SVG svgImage, int size) {
        // The picture is read before any sizing; it is drawn only after the table below has chosen
        // the square.
        Picture picture = svgImage.getPicture();

        int width = 0;
        int height = 0;

        Rect rect = new Rect();

        WindowManager wm = (WindowManager) SMApplicationCore.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        int iDpi = metrics.densityDpi;

        // 560, 640 and 480 dpi are matched before the layout check. Every other density goes
        // through screen layout first.
        switch (iDpi) {
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
            case DisplayMetrics.DENSITY_XXHIGH:
                switch (size) {
                    case SMALL:
                        width = 50;
                        height = 50;
                        rect = new Rect(0, 0, 50, 50);
                        break;
                    case MEDIUM:
                        width = 84;
                        height = 84;
                        rect = new Rect(0, 0, 84, 84);
                        break;
                    case LARGE:
                        width = 220;
                        height = 220;
                        rect = new Rect(0, 0, 220, 220);
                        break;
                    case XLARGE:
                        width = 340;
                        height = 340;
                        rect = new Rect(0, 0, 340, 340);
                        break;
                    default:
                        break;
                }
                break;

            default:
                // Only densities other than 560, 640 and 480 get here. Layout takes priority over
                // density, so a 320 dpi tablet with an xlarge layout gets 340 pixels for XLARGE.
                int screenLayout = SMApplicationCore.getInstance().getResources().getConfiguration().screenLayout;
                int screenSize = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

                if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    switch (size) {
                        case SMALL:
                            width = 30;
                            height = 30;
                            rect = new Rect(0, 0, 30, 30);
                            break;
                        case MEDIUM:
                            width = 52;
                            height = 52;
                            rect = new Rect(0, 0, 52, 52);
                            break;
                        case LARGE:
                            width = 144;
                            height = 144;
                            rect = new Rect(0, 0, 144, 144);
                            break;
                        case XLARGE:
                            width = 220;
                            height = 220;
                            rect = new Rect(0, 0, 220, 220);
                            break;
                    }
                } else if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    switch (size) {
                        case SMALL:
                            width = 50;
                            height = 50;
                            rect = new Rect(0, 0, 50, 50);
                            break;
                        case MEDIUM:
                            width = 84;
                            height = 84;
                            rect = new Rect(0, 0, 84, 84);
                            break;
                        case LARGE:
                            width = 220;
                            height = 220;
                            rect = new Rect(0, 0, 220, 220);
                            break;
                        case XLARGE:
                            width = 340;
                            height = 340;
                            rect = new Rect(0, 0, 340, 340);
                            break;
                    }
                } else {
                    // Normal and smaller layouts fall back to density alone. Example: 240 dpi with
                    // LARGE gives a 108 by 108 bitmap.
                    switch (iDpi) {
                        case DisplayMetrics.DENSITY_XHIGH:
                            switch (size) {
                                case SMALL:
                                    width = 30;
                                    height = 30;
                                    rect = new Rect(0, 0, 30, 30);
                                    break;
                                case MEDIUM:
                                    width = 52;
                                    height = 52;
                                    rect = new Rect(0, 0, 52, 52);
                                    break;
                                case LARGE:
                                    width = 144;
                                    height = 144;
                                    rect = new Rect(0, 0, 144, 144);
                                    break;
                                case XLARGE:
                                    width = 220;
                                    height = 220;
                                    rect = new Rect(0, 0, 220, 220);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        case DisplayMetrics.DENSITY_HIGH:
                            switch (size) {
                                case SMALL:
                                    width = 22;
                                    height = 22;
                                    rect = new Rect(0, 0, 22, 22);
                                    break;
                                case MEDIUM:
                                    width = 40;
                                    height = 40;
                                    rect = new Rect(0, 0, 40, 40);
                                    break;
                                case LARGE:
                                    width = 108;
                                    height = 108;
                                    rect = new Rect(0, 0, 108, 108);
                                    break;
                                case XLARGE:
                                    width = 167;
                                    height = 167;
                                    rect = new Rect(0, 0, 167, 167);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case DisplayMetrics.DENSITY_MEDIUM:
                            switch (size) {
                                case SMALL:
                                    width = 14;
                                    height = 14;
                                    rect = new Rect(0, 0, 14, 14);
                                    break;
                                case MEDIUM:
                                    width = 26;
                                    height = 26;
                                    rect = new Rect(0, 0, 26, 26);
                                    break;
                                case LARGE:
                                    width = 70;
                                    height = 70;
                                    rect = new Rect(0, 0, 70, 70);
                                    break;
                                case XLARGE:
                                    width = 108;
                                    height = 108;
                                    rect = new Rect(0, 0, 108, 108);
                                    break;
                                default:
                                    break;
                            }
                            break;

                        // Other densities, including TV and 120 dpi, leave width, height and rect
                        // at zero here; unlike getSize, TV has no fall-through to the 320 dpi
                        // table.
                        default:
                            break;
                    }
                }
                break;
        }

        Bitmap bitmap = null;
        // ARGB_8888 keeps full 8-bit channels, while the retrieveTeamImageBitmap(SVG, int) and
        // retrieveTeamImageBitmap(Bitmap, int) overloads use ARGB_4444.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // drawPicture scales the picture to fill rect, and rect always starts at the origin with
        // the bitmap's own size, so the logo covers the whole square with no margin and no
        // overlay.
        canvas.drawPicture(picture, rect);
        return bitmap;
    }


    /**
     * Scales a ready bitmap into the getSize canvas and draws a frame drawable over it; the frame
     * is stretched to the full canvas, so it hides the image edges.
     */
    public static Bitmap retrieveTeamImageBitmap(Bitmap image, int size) throws Exception {
        // Size 4 is drawn with the medium dimensions
        if (size == 4) {
            size = MEDIUM;
        }
        Timber.d(" [images] imageSize = " + size);

        // Only width and height are used from the Size here; its bounds and overlayId are ignored,
        // and the frame chosen below plays the overlay's part.
        Size full = getSize(size);

        Context context = SMApplicationCore.getInstance().getApplicationContext();
        // Padding and offset come from UIUtils.getPixelsForDip for 2, 3 and 1 dip, so the margins
        // track density.
        int padding = UIUtils.getPixelsForDip(context, 2.0f);
        int largePadding = UIUtils.getPixelsForDip(context, 3.0f);
        int offset = UIUtils.getPixelsForDip(context, 1.0f);

        Bitmap bitmap = Bitmap.createBitmap(full.getWidth(), full.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        // The larger padding applies to LARGE and XLARGE, the same test that picks the large frame
        // drawable below.
        if (size > MEDIUM) {
            padding = largePadding;
        }

        // The image is scaled to the canvas size minus the padding and placed at the offset. With
        // 2 dip of padding and a 1 dip offset, about 1 dip is left on every side; with 3 dip,
        // about 1 dip is left on the top and left and 2 dip on the right and bottom.
        Bitmap scaled = Bitmap.createScaledBitmap(image, full.getWidth() - padding, full.getHeight() - padding, true);
        canvas.drawBitmap(scaled, offset, offset, null);

        // Draw the flag frame on top of the image
        Drawable frame = SMApplicationCore.getInstance().getResources()
                .getDrawable(size > MEDIUM ? R.drawable.a_team_flag_large : R.drawable.a_team_flag);
        // Setting bounds before draw is needed because a Drawable draws into its bounds, which
        // start out empty.
        frame.setBounds(0, 0, full.getWidth(), full.getHeight());
        frame.draw(canvas);

        return bitmap;
    }


    /**
     * Draws the SVG into the inner bounds from getSize, then an overlay bitmap at the origin.
     * Unlike the Bitmap overload, it does not remap size 4, so getSize gets that value as it
     * stands and matches no table.
     */
    public static Bitmap retrieveTeamImageBitmap(SVG svgImage, int size) throws Exception {
        Timber.d(" [images] imageSize = " + size);

        Picture picture = svgImage.getPicture();
        // This Size supplies three things: the canvas dimensions, the picture rectangle and the
        // overlay id.
        Size full = getSize(size);

        Timber.d(" [images] size width " + full.getWidth() + " height " + full.getHeight());

        Bitmap bitmap = null;
        bitmap = Bitmap.createBitmap(full.getWidth(), full.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);

        // The picture is stretched into the bounds rectangle and does not keep its own aspect
        // ratio.
        canvas.drawPicture(picture, full.getBounds());

        // Retrieve overlay
        if (full.getOverlayId() != 0) {
            // The overlay is decoded from a resource on every call; nothing is cached.
            Bitmap overlay = BitmapFactory.decodeResource(SMApplicationCore.getInstance().getResources(), full.getOverlayId());

            Timber.d(" [images] overlay width: " + overlay.getWidth() + ", height: " + overlay.getHeight());

            // Scale overlay width, so it can fit exactly onto flag image
            if(overlay.getWidth() > full.getWidth() || overlay.getHeight() > full.getHeight()) {
                // Only the width is forced to the canvas width; the height stays as decoded. For
                // example, an 80 by 50 overlay on a 66 by 46 canvas becomes 66 by 50, and its
                // bottom rows fall outside the canvas.
                overlay = Bitmap.createScaledBitmap(overlay, full.getWidth(), overlay.getHeight(), true);
            }

            // The overlay is drawn after the picture, so it sits above the flag artwork.
            canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
        }

        return bitmap;
    }


    /**
     * Builds a flag from a raw SVG resource looked up by team id. It returns null when no such
     * resource exists or when parsing fails, and uses a fixed table that ignores density and
     * layout.
     */
    public static Bitmap retrieveTeamImageBitmap(int teamId, int size) {
        int idFlagImage = 0;
        // For example, teamId 42 gives the resource name team_logo_svg_1x1_42_1.
        String flag = "team_logo_svg_1x1_" + teamId + "_1";

        SVG d = null;
        try {
            // getIdentifier returns 0 when no resource of that name and type exists in the
            // package, which the next test turns into a null result.
            idFlagImage = SMApplicationCore.getInstance().getResources().getIdentifier(flag, "raw", SMApplicationCore.getInstance().getPackageName());
            if (idFlagImage != 0) {
                d = new SVGBuilder().readFromResource(SMApplicationCore.getInstance().getResources(), idFlagImage).build();
            } else {
                return null;
            }
        } catch (SVGParseException e) {
            Timber.e(e, "");
            return null;
        }


        Picture picture = d.getPicture();

        int width = 0;
        int height = 0;
        int overlayId = 0;

        Rect rect = new Rect();
        // Widths and heights match the 320 dpi table in getSize. The rectangles for SMALL, MEDIUM
        // and XLARGE stop one pixel short on the right and bottom, for example (4, 4, 33, 23)
        // against (4, 4, 34, 24); LARGE is identical.
        switch(size) {
            case SMALL:
                width = 38;
                height = 30;
                overlayId = R.drawable.team_flag_small_overlay;
                rect = new Rect(4,4,33,23);
                break;
            case MEDIUM:
                width = 66;
                height = 46;
                overlayId = R.drawable.team_flag_medium_overlay;
                rect = new Rect(6,4,59,37);
                break;
            case LARGE:
                width = 160;
                height = 114;
                overlayId = R.drawable.team_flag_large_overlay;
                rect = new Rect(8,6,152,102);
                break;
            case XLARGE:
                width = 240;
                height = 172;
                overlayId = R.drawable.team_flag_xlarge_overlay;
                rect = new Rect(10,6,229,154);
                break;
        }

        Bitmap bitmap = null;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(picture, rect);

        // Retrieve overlay
        Bitmap overlay = BitmapFactory.decodeResource(SMApplicationCore.getInstance().getResources(), overlayId);
        // Here the overlay is drawn without the size check or the zero-id test of the SVG
        // overload, always at the origin above the picture.
        canvas.drawBitmap(overlay, 0.0f, 0.0f, null);

        // The caller gets a new ARGB_8888 bitmap sized by this method's table, not by getSize.
        return bitmap;
    }

}
