/*
 * Static helpers for Android screens. They convert dips and read display density to pick image
 * sizes, paddings and counts, split team and player names across TextViews, build gradients and a
 * blended header bitmap, and wrap views in cards on tablets. They also parse, darken and lighten
 * colors, load images with Picasso, and style the status bar, system bars and toolbar title. The
 * class holds no state of its own; several methods read display metrics through the
 * SMApplicationCore singleton and team data from its map. The card-wrapping overloads all funnel
 * into the seven-argument version, which picks a layout by column and hands title, "more" button
 * and padding setup to private helpers.
 */
package com.telrozo.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.squareup.picasso.Picasso;

import java.util.StringTokenizer;

import timber.log.Timber;

@SuppressWarnings("unused")
public class UIUtils {

    /**
     * Treats the third argument as the upper limit and the second as the lower limit, applying the
     * upper one first; clamp(5, 0, 3) takes min(5, 3) = 3 and then max(3, 0) = 3, while clamp(-2,
     * 0, 3) gives max(-2, 0) = 0.
     */
    public static float clamp(float value, float max, float min) {
        return Math.max(Math.min(value, min), max);
    }

    /**
     * Resolves the theme's action bar size attribute, following references, and converts the
     * stored complex dimension into whole pixels with the current display metrics.
     */
    public static int getActionBarHeight(Context ctx) {
        TypedValue tv = new TypedValue();
        ctx.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
        return TypedValue.complexToDimensionPixelSize(tv.data, ctx.getResources().getDisplayMetrics());
    }

    /**
     * Scales by the default display's density factor and truncates toward zero, so 10 dip at
     * density 1.5 is 15 px and 3 dip at density 2.625 is 7.875, returned as 7.
     */
    public static int getPixelsForDip(Context ctx, final float dip) {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return (int)(dip * metrics.density);
    }

    /**
     * Sets view's visibility.
     * @param activity {@link Activity} to use to find view.
     * @param resourceId View's resource id.
     * @param visible If true then visibility will be set to {@link View#VISIBLE}, otherwise - {@link View#GONE}.
     */
    public static void setVisible(Activity activity, int resourceId, boolean visible) {
        // A null activity or an id absent from its layout leaves everything unchanged instead of
        // throwing.
        if (activity == null) {
            return;
        }
        View v = activity.findViewById(resourceId);
        if (v == null) {
            return;
        }
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the URL unchanged when it is empty or lacks the "!#SIZE#!" token; otherwise every
     * occurrence of the token is replaced with a size chosen by display density.
     */
    public static String createWidgetImageUrl(Context ctx, String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.contains("!#SIZE#!")) {
            String newImageUrl = new String();
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            // Only the exact medium (160) and high (240) densities get the smaller sizes; low
            // density and every density above high fall to the default, so a 480 dpi screen
            // receives "800x360".
            switch (metrics.densityDpi) {
                case DisplayMetrics.DENSITY_MEDIUM:
                    newImageUrl = imageUrl.replace("!#SIZE#!", "400x180");
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    newImageUrl = imageUrl.replace("!#SIZE#!", "600x270");
                    break;
                default:
                    newImageUrl = imageUrl.replace("!#SIZE#!", "800x360");
                    break;
            }
            return newImageUrl;
        } else {
            return imageUrl;
        }
    }

    /**
     * Get the height offset of the status bar.
     * Call this from a fragment/activity.
     * @return number of pixels offset from the top because of the status bar.
     */
    public static int getStatusBarHeight(Resources res) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform resource is not found, and the method then
        // reports a height of 0 rather than failing.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");

        if(resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * A null team is ignored; otherwise the team's two-line name is split by setupTeamName.
     */
    public static void setupTwoLineTeamName(Team team, TextView view1, TextView view2) {
        if (team == null) {
            return;
        }

        setupTeamName(team.getTwoLineName(), view1, view2);
    }

    /**
     * Splits a whitespace-separated name into a first line and the rest. Tokens are counted once
     * up front, so the branch choice does not change as tokens are consumed. "North Side Club" (3
     * tokens) gives line one "North Side" and line two "Club"; "Alpha Beta" gives "Alpha" and
     * "Beta"; four tokens put the first three on line one and the fourth on line two. A first
     * token equal to "st" in any case always pulls the next token onto line one.
     */
    public static void setupTeamName(String twoLineName, TextView view1, TextView view2) {
        try {
            StringTokenizer tk = new StringTokenizer(twoLineName);
            int count = tk.countTokens();
            String name1 = tk.nextToken();
            if (count == 3 || name1.equalsIgnoreCase("st")) {
                name1 += " " + tk.nextToken();

            }
            if (count == 4) {
                // When a four-token name starts with "st", both branches run and all four tokens
                // land on line one, leaving no second line.
                name1 += " " + tk.nextToken() + " " + tk.nextToken();
            }

            String name2 = null;

            if (tk.hasMoreTokens()) {
                // The offset skips name1 plus one separator character, so the second line is the
                // rest of the original text from there, keeping its own spacing.
                name2 = twoLineName.substring(name1.length() + 1);
            }

            view1.setText(name1);

            // view2 is only ever made visible here; with no second line its text is blanked but
            // its visibility is left as it was.
            if (!TextUtils.isEmpty(name2)) {
                view2.setText(name2);
                view2.setVisibility(View.VISIBLE);
            } else {
                view2.setText("");
            }
        } catch (Exception e) {
            // A null name, an empty or whitespace-only name (nextToken finds nothing) or a null
            // view ends here; the failure is logged at debug level and views already set keep
            // their text.
            Timber.d(e, "Can't load team name");
        }
    }

    /**
     * Spreads a name over up to three TextViews, one token each. "Alpha Beta" shows "Alpha" in
     * view1 and "Beta" in view2, with view3 blanked; "North Side Club" fills view1, view2 and
     * view3 in order. With four or more tokens and a first token other than "st", view2 is left
     * untouched, the second token goes to view3 and the rest are dropped.
     */
    public static void setupThreeLineTeamName(String twoLineName, TextView view1, TextView view2, TextView view3) {
        try {
            StringTokenizer tk = new StringTokenizer(twoLineName);
            int count = tk.countTokens();
            String name1 = tk.nextToken();
            view1.setText(name1);

            // view2 is hidden first for two-token names and shown again below once the second
            // token is known to be non-empty.
            if (count == 2) {
                view2.setVisibility(View.GONE);
            }

            if (count == 3 || name1.equalsIgnoreCase("st")) {
                view2.setText(tk.nextToken());
            }

            String name2 = null;

            if (tk.hasMoreTokens()) {
                name2 = tk.nextToken();
            }

            if (!TextUtils.isEmpty(name2)) {
                if (count == 2) {
                    view2.setVisibility(View.VISIBLE);
                    view2.setText(name2);
                } else {
                    view3.setText(name2);
                    view3.setVisibility(View.VISIBLE);
                }
            } else {
                view3.setText("");
            }
        } catch (Exception e) {
            // Any failure, such as a null name or one with no tokens, is logged and leaves the
            // views partly updated.
            Timber.d(e, "Can't load team name");
        }
    }

    /**
     * Builds a top-left to bottom-right two-color gradient with square corners. Each color string
     * that cannot be parsed (including null, since any exception is caught) falls back to black on
     * its own, independent of the other.
     */
    public static GradientDrawable createHeaderGradientDrawable(String color1, String color2) {
        int parsedColor1;
        try {
            parsedColor1 = Color.parseColor(color1);
        } catch (Exception e) {
            parsedColor1 = Color.parseColor("#000000");
        }
        int parsedColor2;
        try {
            parsedColor2 = Color.parseColor(color2);
        } catch (Exception e) {
            parsedColor2 = Color.parseColor("#000000");
        }
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{parsedColor1 , parsedColor2});
        drawable.setCornerRadius(0f);
        return drawable;
    }

    /**
     * Same square-cornered gradient as the overload below but with a caller-chosen orientation;
     * the colors are passed straight to GradientDrawable, in order from start to end.
     */
    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation gradientType, int... colors) {
        GradientDrawable drawable = new GradientDrawable(
                gradientType, colors);
        drawable.setCornerRadius(0f);
        return drawable;
    }

    /**
     * Square-cornered gradient from top-left to bottom-right over the given colors.
     */
    public static GradientDrawable createGradientDrawable(int... colors) {
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, colors);
        drawable.setCornerRadius(0f);
        return drawable;
    }

    /**
     * Returns a new screen-wide bitmap, topPanelHeight tall, that blends the gradient with the
     * triangle pattern resource; the caller owns it. As a side effect, the passed drawable's
     * bounds are reset to that bitmap's size.
     */
    public static Bitmap createHeaderPatternBitmap(Resources resources, Drawable gradientDrawable, int topPanelHeight) {
        int screenWidth = resources.getDisplayMetrics().widthPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the resource's stored pixel size regardless of screen density, and
        // the ARGB_8888 copy gives a mutable bitmap whose config the other two bitmaps reuse.
        options.inScaled = false;
        options.inMutable = true;
        Bitmap pattern = BitmapFactory.decodeResource(resources, R.drawable.triangle_bg, options).copy(Bitmap.Config.ARGB_8888, true);
        Canvas patternCanvas = new Canvas();
        Drawable patternDrawable = new BitmapDrawable(resources, pattern);

        patternDrawable.setBounds(0, 0, patternCanvas.getWidth(), patternCanvas.getHeight());
        patternDrawable.draw(patternCanvas);

        Bitmap gradient = Bitmap.createBitmap(screenWidth, topPanelHeight, pattern.getConfig());
        Canvas gradientCanvas = new Canvas(gradient);

        // The gradient is stretched across the full width and panel height before it is rendered.
        gradientDrawable.setBounds(0, 0, gradientCanvas.getWidth(), gradientCanvas.getHeight());
        gradientDrawable.draw(gradientCanvas);

        Bitmap merge = Bitmap.createBitmap(screenWidth, topPanelHeight, pattern.getConfig());
        Canvas mergeCanvas = new Canvas(merge);
        Paint gradientPaint = new Paint();
        // Both layers use OVERLAY blending. The gradient is drawn at alpha 204 of 255 (80%), then
        // the pattern on top at 148 (about 58%), anchored at the top-left at its native size and
        // not tiled.
        gradientPaint.setAlpha(204);
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        Paint patternPaint = new Paint();
        patternPaint.setAlpha(148);
        patternPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        mergeCanvas.drawBitmap(gradient, 0, 0, gradientPaint);
        mergeCanvas.drawBitmap(pattern, 0, 0, patternPaint);

        // The intermediate bitmaps are recycled right after merging, which frees their pixels;
        // only merge survives.
        gradient.recycle();
        pattern.recycle();

        return merge;
    }

    /**
     * One specific device model is always reported false; otherwise the result is true only at
     * extra-high density (320 dpi) or above, so a 240 dpi screen gives false and a 480 dpi one
     * true.
     */
    public static boolean isNewDevice(Context context) {
        if (android.os.Build.MODEL.equalsIgnoreCase("GT-I9505")) {
            return false;
        }

        if(context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
            return true;
        }

        return false;
    }

    /**
     * A title resource id of -1 means no title; on tablets the card is built hidden because this
     * path passes changeTeam as false.
     */
    public static View inflateCardViewWrapperIfTablet(ViewGroup parent, View view, int cardTitleRestId, int columnPosition) {
        String cardTitle = cardTitleRestId != -1 ? view.getContext().getString(cardTitleRestId) : null;

        return inflateCardViewWrapperIfTablet(parent, view, cardTitle, columnPosition, false);
    }

    public static View inflateCardViewWrapperIfTablet(ViewGroup parent, View view, String cardTitle, int columnPosition,
                                                      boolean changeTeam) {
        return inflateCardViewWrapperIfTablet(parent, view, cardTitle, null, null, columnPosition, changeTeam);
    }

    /**
     * On phones, as decided by the tablet boolean resource, the view is returned untouched. On
     * tablets, column 1 gets the card_view_wrapper layout through
     * setupCardViewWithAdditionalRightPadding, column 0 gets the fragment card wrapper inside a
     * row with a leading spacer, and any other column gets that wrapper alone. The card is visible
     * only when changeTeam is true; a null title hides the title panel and divider.
     */
    public static View inflateCardViewWrapperIfTablet(ViewGroup parent, View view, String cardTitle, String more, View.OnClickListener clickListener,
                                                      int columnPosition, boolean changeTeam) {
        Context context = parent.getContext();

        if (context.getResources().getBoolean(R.bool.tablet)) {
            if (columnPosition == 1) {
                return setupCardViewWithAdditionalRightPadding(view, cardTitle, more, clickListener, changeTeam);
            }
            // Inflating with the parent but attachToRoot false gives the card layout params
            // matching the parent's type without adding it to the parent.
            CardView cardViewWrapper = (CardView) LayoutInflater.from(context).inflate(R.layout.fragment_card_view_wrapper, parent, false);
            View result = cardViewWrapper;

            cardViewWrapper.setVisibility(changeTeam ? View.VISIBLE : View.GONE);
            ((ViewGroup) cardViewWrapper.findViewById(R.id.title_container)).addView(view);
            if (cardTitle != null) {
                ((TextView) cardViewWrapper.findViewById(R.id.card_title)).setText(cardTitle);
            } else {
                cardViewWrapper.findViewById(R.id.card_title_panel).setVisibility(View.GONE);
                cardViewWrapper.findViewById(R.id.divider).setVisibility(View.GONE);
            }

            setupMoreButton(more, clickListener, result);

            // A match header placeholder inside the wrapped view is collapsed to zero height so it
            // takes no space inside the card.
            View placeholderView = view.findViewById(R.id.match_header_placeholder);
            if (placeholderView != null) {
                placeholderView.getLayoutParams().height = 0;
            }

            if (columnPosition == 0) {
                return setupAdditionalLeftPadding((View) cardViewWrapper);
            }

            return result;
        }

        return view;
    }

    /**
     * Wraps the view in a horizontal row whose first child is an empty Space, card_side_margin
     * wide and 1 px tall.
     */
    private static View setupAdditionalLeftPadding(View view) {
        Context context = view.getContext();
        LinearLayout result = new LinearLayout(context);
        result.setOrientation(LinearLayout.HORIZONTAL);

        Space padding = new Space(context);
        result.addView(padding);
        // The Space is sized only after addView, because addView supplies the default layout
        // params being edited here; before adding, getLayoutParams returns null.
        padding.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.card_side_margin);
        padding.getLayoutParams().height = 1;

        result.addView(view);

        return result;
    }

    private static View setupCardViewWithAdditionalRightPadding(View view, String cardTitle, String more, View.OnClickListener clickListener,
                                                                boolean changeTeam) {
        // Inflated without a parent, so the returned root has no layout params until the caller
        // attaches it; visibility is applied to the inner card_view child rather than the root.
        View cardViewWrapper = LayoutInflater.from(view.getContext()).inflate(R.layout.card_view_wrapper, null);

        cardViewWrapper.findViewById(R.id.card_view).setVisibility(changeTeam ? View.VISIBLE : View.GONE);

        ((ViewGroup) cardViewWrapper.findViewById(R.id.title_container)).addView(view);

        if (cardTitle != null) {
            ((TextView) cardViewWrapper.findViewById(R.id.card_title)).setText(cardTitle);
        } else {
            cardViewWrapper.findViewById(R.id.card_title_panel).setVisibility(View.GONE);
            cardViewWrapper.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        View placeholderView = view.findViewById(R.id.match_header_placeholder);
        if (placeholderView != null) {
            placeholderView.getLayoutParams().height = 0;
        }

        setupMoreButton(more, clickListener, cardViewWrapper);

        return cardViewWrapper;
    }

    /**
     * Does nothing when the text is null; otherwise shows the wrapper's btn_more with the text
     * plus " >" and attaches the listener, so "See all" becomes "See all >". The wrapper layout
     * must contain that button.
     */
    private static void setupMoreButton(String more, View.OnClickListener clickListener, View cardViewWrapper) {
        if (more == null) {
            return;
        }

        Button btnMore = (Button) cardViewWrapper.findViewById(R.id.btn_more);
        btnMore.setText(more + " >");
        btnMore.setVisibility(View.VISIBLE);
        btnMore.setOnClickListener(clickListener);
    }

    /**
     * Returns null when the application's team map is not loaded or has no entry for the id;
     * otherwise returns the team's jumper text color as stored.
     */
    public static String getTeamJumperTextColor(String teamId) {
        String result = null;
        ArrayMap<String, Team> teams = SMApplicationCore.getInstance().getTeams();

        if (teams == null) {
            return result;
        }

        Team team = teams.get(teamId);
        if (team != null) {
            result = team.getJumperTextColorHex();
        }

        return result;
    }

    /**
     * Any parse failure, including a null string, yields opaque white.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }

    /**
     * Scales each RGB channel by fraction and keeps alpha, so fraction is the share that remains:
     * 200 at 0.25 becomes 50. The max with 0 only matters for a negative fraction.
     */
    public static int colorDarker(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);

        red = Math.max((int) (red * fraction), 0);
        green = Math.max((int) (green * fraction), 0);
        blue = Math.max((int) (blue * fraction), 0);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Moves each channel toward 255 by fraction, which equals c(1 - f) + 255f computed in floats
     * and truncated: 100 at 0.5 gives 50 + 127.5 = 177.5, stored as 177. Alpha is kept.
     */
    public static int colorLighter(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);

        red = (int) ((red * (1 - fraction) / 255 + fraction) * 255);
        green = (int) ((green * (1 - fraction) / 255 + fraction) * 255);
        blue = (int) ((blue * (1 - fraction) / 255 + fraction) * 255);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Uses the small news placeholder by default.
     */
    public static void loadVersionedImage(Context context, String imageUrl, ImageView imageView) {
        loadVersionedImage(context, imageUrl, imageView, R.drawable.news_normal_small_placeholder);
    }

    /**
     * Asks ImageUtils for a versioned URL at the "210x210" size and loads it with the given
     * placeholder.
     */
    public static void loadVersionedImage(Context context, String imageUrl, ImageView imageView, int placeholder) {
        loadImage(context, ImageUtils.createVersionedImageUrl(context, imageUrl, "210x210"), imageView,
                placeholder);
    }

    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        loadImage(context, imageUrl, imageView, R.drawable.news_normal_small_placeholder);
    }

    /**
     * A null or empty URL returns at once without touching the ImageView, so any image already
     * shown stays. Spaces are percent-encoded as %20 before Picasso loads the URL, and the
     * placeholder shows until the image arrives.
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView, int placeholder) {
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        Picasso.get()
                .load(imageUrl.replaceAll(" ", "%20"))
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * Renders the drawable once at its intrinsic size into a new ARGB_8888 bitmap; a drawable with
     * no intrinsic size (width or height of -1 or 0) makes createBitmap throw.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Both overloads require a TextView with id text_title inside the container.
     */
    public static void setupSectionHeader(View container, int sectionTitleId) {
        Context context = container.getContext();
        ((TextView) container.findViewById(R.id.text_title)).setText(context.getString(sectionTitleId));
    }

    public static void setupSectionHeader(View container, String sectionTitle) {
        ((TextView) container.findViewById(R.id.text_title)).setText(sectionTitle);
    }

    /**
     * Finds the view whose id name is "value_" plus the position, so position 3 looks up "value_3"
     * in the app package, then shows it with the image chosen for the streak character. The
     * container must hold that view.
     */
    public static void setupStreakView(View container, int streakPosition, char streakChar) {
        Context context = container.getContext();
        int imageViewId = context.getResources().getIdentifier("value_" + String.valueOf(streakPosition), "id",
                context.getPackageName());
        ImageView imageView = (ImageView) container.findViewById(imageViewId);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(FeedItemDisplayFragment.streakImageForCharacter(context, streakChar));
    }

    /**
     * Darkens by 0.25 by default, keeping 75% of each channel.
     */
    public static void setStatusBarColor(Activity activity, String hex) {
        setStatusBarColor(activity, hex, 0.25f);
    }

    /**
     * The two window flags are set first so the window paints the status bar background in the
     * chosen color instead of a translucent overlay. Night mode always uses a fixed color and
     * ignores the hex. Any exception, such as an unparsable hex, is swallowed after the flags have
     * already changed, leaving the previous bar color.
     */
    public static void setStatusBarColor(Activity activity, String hex, float colorDarkeningFraction) {
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isNightModeOn(activity)) {
                activity.getWindow().setStatusBarColor(Color.parseColor("#232425"));
            } else {
                activity.getWindow().setStatusBarColor(darken(Color.parseColor(hex), colorDarkeningFraction));
            }
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * Subtracts fraction of each RGB channel and keeps alpha, so here fraction is the share
     * removed: 128 at 0.25 becomes 128 - 32 = 96, whereas in colorDarker fraction is the share
     * kept.
     */
    public static int darken(int rgbHex, double fraction) throws Exception {
        int r = Color.red(rgbHex);
        int g = Color.green(rgbHex);
        int b = Color.blue(rgbHex);

        r = darkenColor(r, fraction);
        g = darkenColor(g, fraction);
        b = darkenColor(b, fraction);

        return Color.argb(Color.alpha(rgbHex), r, g, b);
    }

    /**
     * The max with 0 turns fractions above 1 into a zero channel; the cast truncates, so 101 at
     * 0.25 gives 75.75, returned as 75.
     */
    private static int darkenColor(int new_color, double fraction) throws Exception {
        return (int) Math.max(new_color - (new_color * fraction), 0);
    }

    /**
     * The three LAYOUT flags keep content laid out as if the bars were hidden, so it does not jump
     * when they toggle; IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide
     * again.
     */
    public static void hideSystemUI(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Returns the brightcove pager padding based of the device density
     */
    public static int getVerticalViewPagerPadding(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Density comes from the application context's default display, while dimensions come from
        // the given context's resources. For example, 420 dpi maps to the medium padding, and a
        // density missing from the cases, such as 300 dpi, falls to the small padding.
        WindowManager windowManager = (WindowManager) SMApplicationCore.getInstance().getApplicationContext().getSystemService(Context.
                WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int density = displayMetrics.densityDpi;
        int pagerPadding = 0;

        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
            case DisplayMetrics.DENSITY_HIGH:
                pagerPadding = context.getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_smallest);
                break;
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_XHIGH:
                pagerPadding = context.getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_small);
                break;
            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_XXHIGH:
                pagerPadding = context.getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_medium);
                break;
            case DisplayMetrics.DENSITY_440:
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                pagerPadding = context.getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_high);
                break;
            default:
                pagerPadding = context.getResources().getDimensionPixelSize(R.dimen.brightcover_page_padding_small);
        }

        return pagerPadding;
    }

    /**
     * Returns the max FAB icon count
     */
    public static int getMaxSizeForFAB() {
        // Maps density to a count from 1 to 4: 160 dpi gives 1, 240 gives 2, 480 gives 3 and 640
        // gives 4; any density missing from the cases gives 2.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) SMApplicationCore.getInstance().getApplicationContext().getSystemService(Context.
                WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int density = displayMetrics.densityDpi;
        int maxCount = 1;

        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
            case DisplayMetrics.DENSITY_MEDIUM:
                maxCount = 1;
                break;
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_280:
            case DisplayMetrics.DENSITY_XHIGH:
                maxCount = 2;
                break;
            case DisplayMetrics.DENSITY_360:
            case DisplayMetrics.DENSITY_400:
            case DisplayMetrics.DENSITY_420:
            case DisplayMetrics.DENSITY_XXHIGH:
                maxCount = 3;
                break;
            case DisplayMetrics.DENSITY_440:
            case DisplayMetrics.DENSITY_560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                maxCount = 4;
                break;
            default:
                maxCount = 2;
        }

        return maxCount;
    }

    /**
     * Reads only the night bits of uiMode; the undefined value counts as not night.
     */
    public static boolean isNightModeOn(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
                return false;
            default:
                return false;
        }
    }

    /**
     * Drops the alpha byte and formats the rest as six lowercase hex digits with leading zeros, so
     * 0xFF0033CC becomes "#0033cc".
     */
    public static String getAppSpecificColor(Context context) {
        return String.format("#%06x", context.getResources().getColor(R.color.app_specific_color) & 0xffffff);
    }

    /**
     * Returns null for a null or empty name. Two tokens are kept as "First Last", while three or
     * more keep only the last token, so "Alex J Smith" gives "Smith".
     */
    public static String setupTwoLinePlayerName(String longName) {
        if (TextUtils.isEmpty(longName)) {
            return null;
        }

        String name = "";

        try {
            StringTokenizer tk = new StringTokenizer(longName);
            int count = tk.countTokens();
            name = tk.nextToken();
            if (count > 2) {
                // keep only the last token
                while (tk.hasMoreTokens()) {
                    name = tk.nextToken();
                }
            } else {
                // For a single-token name this nextToken throws; the exception is caught and the
                // first token alone is returned, e.g. "Alex". A whitespace-only name fails earlier
                // and returns "".
                name += " " + tk.nextToken();
            }
        } catch (Exception e) {
            Timber.d(e, "Can't parse player name");
        }
        return name;
    }

    /**
     * Replaces the bar's title with a single-line TextView placed centered or left-aligned.
     * setDisplayOptions with one value replaces all options, so only the custom view and the up
     * arrow stay enabled and the standard title is hidden.
     */
    public static void centerToolbarTitle(Context context, ActionBar toolbar, int labelId, boolean isCentered) {
        AppCompatTextView titleTextView = new AppCompatTextView(context);

        titleTextView.setSingleLine();
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT
        );

        if (isCentered) {
            params.gravity = Gravity.CENTER;
        } else {
            params.gravity = Gravity.LEFT;
        }

        toolbar.setCustomView(titleTextView, params);
        toolbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP);

        titleTextView.setText(labelId);
        titleTextView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
    }

    /**
     * Swaps every "left" and "right" through a temporary marker so replaced words are not swapped
     * back: "left right" becomes "ztemp right", then "ztemp left", then "right left". Any "ztemp"
     * already in the input also ends up as "right".
     */
    public static String swapLeftToRight(String input) {
        return input.replace("left", "ztemp")
                .replace("right", "left")
                .replace("ztemp", "right");
    }

    /**
     * Mirror of swapLeftToRight: both swap the two words fully and differ only in that an existing
     * "ztemp" ends up as "left" here.
     */
    public static String swapRightToLeft(String input) {
        return input.replace("right", "ztemp")
                .replace("left", "right")
                .replace("ztemp", "left");
    }
}
