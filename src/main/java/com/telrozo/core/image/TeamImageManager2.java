/*
 * Loads team logos, sized from the team's record, into an ImageView or as a Bitmap. The shared
 * instance picks a large or small variant from the target width, parses the team's image metadata,
 * and looks the variant up first in the shared image cache and then as a PNG file on disk. On a
 * miss for a view, it attaches a placeholder AsyncEmptyDrawable that weakly points at a
 * BitmapWorkerTask. That task decodes a bundled drawable or downloads the image, adds the overlay
 * and border for non-official logos, and writes the PNG. When it finishes, it stores the result in
 * the cache and sets it only if the view still points at that same task. The synchronous
 * loadBitmap path decodes the same way on the calling thread but does not fill the image cache.
 */
package com.telrozo.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.versioned.imagemanager.SVGImageManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Managing team images.
 */
public class TeamImageManager2 {

    /**
     * Single shared instance; BitmapWorkerTask.doInBackground reaches the private decode method
     * through getInstance, so background work goes through this same object.
     */
    private static final TeamImageManager2 INSTANCE = new TeamImageManager2();

    /**
     * Get instance
     *
     * @return TeamImageManager2
     */
    public static TeamImageManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Load xlarge team logo into image view
     */
    public void loadXLarge(final ImageView view, final int teamId) {

        // The size flag passed here differs for each public load method (0, 1, 2, 3 or 4); if the
        // team is unknown, getImageSize returns 0x0 and load then returns without touching the
        // view.
        SVGImageManager.Size sizes = getImageSize(view.getContext(), teamId, 3);
        load(view, teamId, sizes.getWidth(), sizes.getHeight());
    }

    /**
     * Load large team logo into image view
     */
    public void loadLarge(final ImageView view, final int teamId) {

        SVGImageManager.Size sizes = getImageSize(view.getContext(), teamId, 2);
        load(view, teamId, sizes.getWidth(), sizes.getHeight());
    }

    /**
     * Load medium team logo into image view
     */
    public void loadMedium(final ImageView view, final int teamId) {

        SVGImageManager.Size sizes = getImageSize(view.getContext(), teamId, 1);
        load(view, teamId, sizes.getWidth(), sizes.getHeight());
    }

    /**
     * Load small team logo into image view
     */
    public void loadSmall(final ImageView view, final int teamId) {

        SVGImageManager.Size sizes = getImageSize(view.getContext(), teamId, 0);
        load(view, teamId, sizes.getWidth(), sizes.getHeight());
    }

    /**
     * Load widget size team logo into image view
     */
    public void loadWidget(final ImageView view, final int teamId) {

        SVGImageManager.Size sizes = getImageSize(view.getContext(), teamId, 4);
        load(view, teamId, sizes.getWidth(), sizes.getHeight());
    }

    /**
     * Load small team logo as bitmap
     */
    public Bitmap loadBitmapSmall(final Context context, final int teamId) {

        // Runs on the calling thread and may block while it decodes or downloads, so it belongs
        // off the main thread; it returns null if the team is unknown or any step fails.
        SVGImageManager.Size sizes = getImageSize(context, teamId, 0);
        return loadBitmap(context, teamId, sizes.getWidth(), sizes.getHeight(), false);
    }

    /**
     * Load medium team logo as bitmap
     */
    public Bitmap loadBitmapMedium(final Context context, final int teamId) {

        SVGImageManager.Size sizes = getImageSize(context, teamId, 1);
        return loadBitmap(context, teamId, sizes.getWidth(), sizes.getHeight(), false);
    }

    /**
     * Load large team logo as bitmap
     */
    public Bitmap loadBitmapLarge(final Context context, final int teamId) {

        SVGImageManager.Size sizes = getImageSize(context, teamId, 2);
        return loadBitmap(context, teamId, sizes.getWidth(), sizes.getHeight(), false);
    }

    /**
     * Load widget size team logo as bitmap
     */
    public Bitmap loadBitmapWidgetSize(final Context context, final int teamId) {

        SVGImageManager.Size sizes = getImageSize(context, teamId, 4);
        return loadBitmap(context, teamId, sizes.getWidth(), sizes.getHeight(), false);
    }

    /**
     * Get image size according to size flag passed in
     *
     * @return Size
     */
    private SVGImageManager.Size getImageSize(Context context, final int teamId, int size) {

        // Teams are looked up by the string form of the id; an unknown team yields a 0x0 size,
        // which both load paths treat as nothing to load.
        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));
        if (team == null) return new SVGImageManager.Size(0, 0);
        return new SVGImageManager.Size(
                TeamImageManager.getWidth(context, size, team.isUseOfficialLogo()),
                TeamImageManager.getHeight(context, size, team.isUseOfficialLogo()));
    }

    /**
     * Whether the given width reaches the large logo size
     */
    private static boolean isLarge(Context context, boolean bigImage, int width) {

        // Official logos are compared against a different threshold than other logos; for example,
        // if the threshold dimension resolves to 120 px, a width of 120 counts as large and 119 as
        // small.
        return (width >= context.getResources().getDimensionPixelSize(bigImage ? R.dimen.team_logo_official_large : R.dimen.team_logo_width_large));
    }

    /**
     * Get min flag size for flags
     */
    private String getMinFlagSize(Context context) {

        // Used as the dimension segment of cache paths and download URLs for small logos; large
        // logos use the fixed value from getDimension.
        return context.getString(R.string.min_flag_size);
    }

    /**
     * Set team logo into image view. The size of image view is taken from view size params
     */
    public void load(final ImageView view, final int teamId) {

        // This check runs before the -1 test, so a view with a zero layout width or height throws
        // even when no team is given; any non-zero layout value is passed on as the pixel size.
        if (view.getLayoutParams().width == 0 || view.getLayoutParams().height == 0)
            throw new RuntimeException("ImageView size was not defined in the layout");

        // -1 means no team; the view keeps whatever it currently shows.
        if (teamId == -1) {
            return;
        }

        load(view, teamId, view.getLayoutParams().width, view.getLayoutParams().height);
    }

    /**
     * Set team logo into image view. The size of image view is taken as an argument
     */
    public void load(final ImageView view, final int teamId, int widthPx, int heightPx) {

        load(view, teamId, widthPx, heightPx, false);
    }

    /**
     * Set team logo into image view. The size of image view is taken as an argument
     *
     * @param isBorderLess - Border less logo for widget
     */
    public void load(final ImageView view, final int teamId, int widthPx, int heightPx, boolean isBorderLess) {
        Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));

        if (team == null) {
            return;
        }

        // A zero size (for example from getImageSize with an unknown team) stops here before any
        // cache or decode work.
        if (widthPx == 0 || heightPx == 0) {
            return;
        }

        // One flag drives both the metadata key and the dimension, so a large request always pairs
        // "team-logo-large" with 400x400 and a small one pairs "team-logo-small" with the min flag
        // size.
        boolean large = isLarge(view.getContext(), team.isUseOfficialLogo(), widthPx);
        String minFlagSize = getMinFlagSize(view.getContext());

        try {
            String imageType = getImageType(large);
            String dimension = getDimension(large, minFlagSize);
            // If the parsed map has no entry for the chosen type, metaData is null and the next
            // access throws; the outer catch then shows the size-based placeholder.
            java.util.Map<String, ImageUtils.ImageMetaData> imagesList = ImageUtils.parseImageMetaDataList(team.getImageVersion());
            ImageUtils.ImageMetaData metaData = imagesList.get(imageType);

            // The cache path includes type, version, id, dimension, width and the borderless flag,
            // so each size and border variant is cached separately.
            Bitmap bm = getBitmapFromCache(view.getContext(), metaData.imageType, metaData.imageId, metaData.version, dimension, widthPx, isBorderLess);
            if (bm != null) {
                setupSizeLayoutParams(view, widthPx, heightPx);
                view.setImageBitmap(bm);
            } else if (cancelPotentialWork(ImageUtils.createImageKey(metaData.imageType, metaData.imageId, metaData.version, widthPx), view)) {
                // The task is created before the placeholder because the placeholder drawable must
                // reference it; that link is how cancelPotentialWork and onPostExecute find the
                // view's current task.
                final TeamImageManager2.BitmapWorkerTask task = new TeamImageManager2.BitmapWorkerTask(view, metaData, dimension, widthPx, heightPx, team.isUseOfficialLogo(), isBorderLess);
                setupPlaceholder(view, widthPx, heightPx, team.isUseOfficialLogo(), task);
                try {
                    // Falls back to a fresh task on the default executor if the thread-pool
                    // executor cannot be used.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception ex) {
                    // An AsyncTask instance can be executed only once, so the fallback uses a new
                    // task and re-attaches the placeholder; without that, the view would still
                    // point at the first task and onPostExecute's identity check would drop the
                    // fallback's result.
                    final TeamImageManager2.BitmapWorkerTask fallbackTask = new TeamImageManager2.BitmapWorkerTask(view, metaData, dimension, widthPx, heightPx, team.isUseOfficialLogo(), isBorderLess);
                    setupPlaceholder(view, widthPx, heightPx, team.isUseOfficialLogo(), fallbackTask);
                    fallbackTask.execute();
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "Can't load team logo");
            // Any failure, including missing metadata, leaves the view showing the placeholder
            // resource chosen for this width and logo kind.
            view.setImageResource(TeamImageManager.getPlaceholder(TeamImageManager.getSize(view.getContext(), widthPx, team.isUseOfficialLogo())));
        }
    }

    /**
     * Load bitmap
     *
     * @param isBorderLess - Border less logo for widget
     * @return Bitmap
     */
    public Bitmap loadBitmap(Context context, int teamId, int width, int height, boolean isBorderLess) {

        try {

            Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));
            if (team == null) {
                return null;
            }

            String minFlagSize = getMinFlagSize(context);
            // isLarge is evaluated twice with the same arguments, so the dimension and the image
            // type always agree.
            String dimension = getDimension(isLarge(context, team.isUseOfficialLogo(), width), minFlagSize);

            java.util.Map<String, ImageUtils.ImageMetaData> imagesList = ImageUtils.parseImageMetaDataList(team.getImageVersion());
            ImageUtils.ImageMetaData metaData = imagesList.get(getImageType(isLarge(context, team.isUseOfficialLogo(), width)));

            // This path never puts the result into the image cache; the private decode method does
            // save the PNG, so a later call for the same variant is served from disk.
            Bitmap bm = getBitmapFromCache(context, metaData.imageType, metaData.imageId, metaData.version, dimension, width, isBorderLess);
            if (bm == null) {
                bm = loadBitmap(context, metaData, dimension, width, height, isBorderLess);
            }

            return bm;

        } catch (Exception ex) {
            Timber.e(ex, "Can't load bitmap");
            return null;
        }
    }

    /**
     * Get bitmap from cache
     *
     * @param isBorderLess - Border less logo for widget
     * @throws Exception
     */
    private Bitmap getBitmapFromCache(Context context, String imageType, String imageId, String version, String dimension, int width, boolean isBorderLess) throws Exception {

        // The same path is both the disk location of the composed PNG and the key in the shared
        // image cache that onPostExecute fills.
        String fileName = ImageUtils.getPngFilePath(context, imageType, version, imageId, dimension, String.valueOf(width), isBorderLess);
        Bitmap result = null;

        // The cast expects BitmapDrawable entries, which is what onPostExecute stores under these
        // keys.
        BitmapDrawable bitmap = (BitmapDrawable) SMApplicationCore.getImageCache().get(fileName);
        // Check memory cache first, then the file on disk
        if (bitmap != null) {
            result = bitmap.getBitmap();
        } else {
            final File file = new File(fileName);
            if (!file.exists()) {
                return null;
            }

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            try {
                result = BitmapFactory.decodeFile(fileName);
            } catch (OutOfMemoryError e) {
                // Retry after running out of memory at half the width and height; a 200x200 PNG
                // then decodes as 100x100.
                bmOptions.inSampleSize = 2;
                result = BitmapFactory.decodeFile(fileName, bmOptions);
            }
        }
        return result;
    }

    /**
     * Setup layout params
     */
    private void setupSizeLayoutParams(ImageView view, int width, int height) {

        // Set dimensions
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The existing params object is changed in place and setLayoutParams is not called; the
        // image set right after this call in each caller follows the change.
        params.width = width;
        params.height = height;
    }

    /**
     * Setup placeholder
     */
    private void setupPlaceholder(ImageView view, int width, int height, boolean bigImage, BitmapWorkerTask task) {

        // The placeholder image comes from TeamImageManager for this width and logo kind; wrapping
        // it in AsyncEmptyDrawable is what ties the view to the task.
        setupSizeLayoutParams(view, width, height);

        // Set placeholder
        view.setImageDrawable(
                new AsyncEmptyDrawable(task,
                        view.getResources(),
                        BitmapFactory.decodeResource(
                                view.getResources(),
                                TeamImageManager.getPlaceholder(TeamImageManager.getSize(view.getContext(), width, bigImage))
                        )
                )
        );
    }

    /*
    * Cancels the task attached to the view unless it already loads the same image.
    * Returns whether new work should be started.
    */
    public static boolean cancelPotentialWork(String key, ImageView imageView) {

        // The view's current task is found only through its AsyncEmptyDrawable; a view showing a
        // finished bitmap has none.
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            // TextUtils.equals treats two nulls as equal; a task with a different key is cancelled
            // with interruption, and its onPostExecute then skips the view because of its
            // isCancelled check.
            if (TextUtils.equals(bitmapWorkerTask.key, key)) {
                // The same work is already in progress
                return false;
            } else {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    /**
     * Load bitmap
     *
     * @param isBorderLess - Border less logo for widget
     */
    private Bitmap loadBitmap(Context context, ImageUtils.ImageMetaData metaData, String dimension, int widthPx, int heightPx, boolean isBorderLess) {

        Bitmap bitmap = null;

        BufferedInputStream bis = null;
        try {
            final boolean useOfficialLogo;
            try {
                // The team is found by the metadata's imageId; an unknown team or a zero size
                // gives null, which the task path turns into the placeholder.
                Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(metaData.imageId));

                if (team == null) {
                    return null;
                }

                if (widthPx == 0 || heightPx == 0) {
                    return null;
                }

                useOfficialLogo = team.isUseOfficialLogo();

                // Resource names cannot contain hyphens, so the type's hyphens become underscores;
                // getIdentifier returns 0 when no bundled drawable has that name, which selects
                // the download branch.
                int rawResId = context.getResources().getIdentifier(ImageUtils.getImageRawPath(metaData.imageType.replace("-", "_"), metaData.imageId, dimension, metaData.version), "drawable", context.getPackageName());
                if (rawResId != 0) {
                    // Load logo from bundled drawable resources
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    // Large logos decode at half size, and an out-of-memory retry uses a quarter;
                    // a 400x400 source becomes 200x200, or 100x100 on retry.
                    if (isLarge(context, useOfficialLogo, widthPx)) {
                        bmOptions.inSampleSize = 2;
                    }
                    try {
                        bitmap = BitmapFactory.decodeResource(context.getResources(), rawResId, bmOptions);
                    } catch (OutOfMemoryError e) {
                        bmOptions.inSampleSize = 4;
                        bitmap = BitmapFactory.decodeResource(context.getResources(), rawResId, bmOptions);
                    }
                } else {
                    // Download logo
                    String imageUrl = ImageUtils.createVersionedImageUrl(context, metaData, dimension);

                    if (TextUtils.isEmpty(imageUrl)) {
                        return null;
                    }

                    URL url = new URL(imageUrl);

                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(url).build();
                    // This is a blocking call; in the task path it runs inside doInBackground.
                    Response response = client.newCall(request).execute();

                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    if (isLarge(context, useOfficialLogo, widthPx)) {
                        bmOptions.inSampleSize = 2;
                    }

                    // The whole response body is read into memory before decoding, with the same
                    // sample sizes as the bundled-drawable branch.
                    byte[] data = response.body().bytes();

                    try {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, bmOptions);
                    } catch (OutOfMemoryError e) {
                        bmOptions.inSampleSize = 4;
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, bmOptions);
                    }
                }
            } catch (Exception ex) {
                // Any exception or out-of-memory error during lookup, download or decode yields
                // null instead of propagating.
                return null;
            } catch (OutOfMemoryError e) {
                return null;
            }

            try {
                // Official logos pass through unchanged; for the others, a null decode result
                // makes generateFromBitmap return null, and nothing is saved.
                bitmap = generateFromBitmap(context, bitmap, widthPx, heightPx, useOfficialLogo, isBorderLess);

                if (bitmap != null) {
                    String pngFilePath = ImageUtils.getPngFilePath(context, metaData.imageType, metaData.version, metaData.imageId, dimension, String.valueOf(widthPx), isBorderLess);
                    // The PNG is written to the path getBitmapFromCache reads; if composing or
                    // saving throws, the catch blocks below still return the bitmap obtained so
                    // far.
                    ImageUtils.saveToFile(pngFilePath, bitmap);
                }
            } catch (Exception ex) {
                // Keep the bitmap obtained so far
            } catch (OutOfMemoryError e) {
                // Keep the bitmap obtained so far
            }

            return bitmap;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Draw the logo over the overlay background with a border; official logos are returned unchanged
     *
     * @param isBorderLess       - Border less logo for widget
     * @return Bitmap
     */
    private static Bitmap generateFromBitmap(Context context, Bitmap bitmapSVG, int widthPx, int heightPx, boolean isOfficialLogo, boolean isBorderLess) {
        // Official logos are returned as decoded, without scaling to widthPx or adding the
        // overlay.
        if (isOfficialLogo) {
            return bitmapSVG;
        } else {
            try {
                // Because isOfficialLogo is false on this branch, the large test always uses the
                // team_logo_width_large threshold.
                boolean isBigImage = isLarge(context, isOfficialLogo, widthPx);

                // These dp values are converted to pixels with the application context; the two
                // overlay sizes are computed but not used below.
                int BORDER_WIDTH_LARGE = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 1.4f);
                int BORDER_WIDTH_SMALL = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 1);
                int BORDER_WIDTH_SMALL_LAYERS = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 2);
                int BORDER_WIDTH_LARGE_LAYERS = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 2.8f);
                int OVERLAY_SIZE_SMALL = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 3);
                int OVERLAY_SIZE_LARGE = UIUtils.getPixelsForDip(SMApplicationCore.getInstance().getApplicationContext(), 4);

                // The output canvas matches the requested size exactly, using the ARGB_4444
                // config.
                Bitmap output = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_4444);

                Canvas canvas = new Canvas(output);

                int BORDER_WIDTH;

                int borderWidthSmall = 0;

                if (isBigImage) {
                    BORDER_WIDTH = BORDER_WIDTH_LARGE;
                    borderWidthSmall = BORDER_WIDTH_LARGE_LAYERS;
                } else {
                    BORDER_WIDTH = BORDER_WIDTH_SMALL;
                    borderWidthSmall = BORDER_WIDTH_SMALL_LAYERS;
                }

                // For a borderless logo all offsets are zero, so the scaled logo covers the whole
                // overlay.
                int borderWidthLeftRight = isBorderLess ? 0 : BORDER_WIDTH;
                int borderWidthTopBottom = isBorderLess ? 0 : BORDER_WIDTH;
                int scaledBorderWidth = isBorderLess ? 0 : borderWidthSmall;
                int scaledBorderHeight = isBorderLess ? 0 : borderWidthSmall;

                // The overlay is drawn first across the full canvas, and the logo is drawn over
                // it.
                Drawable dr = SMApplicationCore.getInstance().getResources().getDrawable(
                        isBigImage ?
                                R.drawable.a_team_logo_overlay_large
                                : R.drawable.a_team_logo_overlay_small
                );
                dr.setBounds(0, 0, widthPx, heightPx);
                dr.draw(canvas);

                // If 1 dp gives 2 px and 2 dp gives 4 px, a small 100x100 request scales the logo
                // to 96x96 and draws it at (2,2), leaving 2 px of overlay visible on each side.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapSVG, widthPx - scaledBorderWidth, heightPx - scaledBorderHeight, true);
                canvas.drawBitmap(scaledBitmap, borderWidthLeftRight, borderWidthTopBottom, null);

                return output;

            } catch (Exception ex) {
                Timber.e(ex, "Can't generate from svg");
                // A null result makes the caller skip saving and return null.
                return null; // In case of exception return null
            }
        }
    }

    /**
     * Returns the task referenced by the view's placeholder drawable, or null if the view shows
     * anything else or the task has been collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof TeamImageManager2.AsyncEmptyDrawable) {
                final TeamImageManager2.AsyncEmptyDrawable asyncEmptyDrawable = (TeamImageManager2.AsyncEmptyDrawable) drawable;
                return asyncEmptyDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * The Integer parameters are not read; all inputs are fixed in the constructor.
     */
    public static class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * Weakly held so that a pending task does not keep a discarded view alive.
         */
        private final WeakReference<ImageView> imageViewReference;
        private ImageUtils.ImageMetaData metaData;
        private int width, height;
        private String dimension;
        private boolean useOfficialLogo;
        private String key;
        private boolean isBorderLess;

        public BitmapWorkerTask(ImageView imageView, ImageUtils.ImageMetaData metaData, String dimension,
                                int width, int height, boolean useOfficialLogo, boolean isBorderLess) {

            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<>(imageView);
            this.metaData = metaData;
            this.width = width;
            this.height = height;
            this.dimension = dimension;
            this.useOfficialLogo = useOfficialLogo;
            // Built the same way as the key load passes to cancelPotentialWork, so a repeated
            // request for the same variant matches this task.
            this.key = ImageUtils.createImageKey(metaData.imageType, metaData.imageId, metaData.version, width);
            this.isBorderLess = isBorderLess;
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(Integer... params) {

            // If the view has already been collected, there is no context to decode with and the
            // task yields null.
            ImageView view = imageViewReference.get();
            if (view == null) return null;

            return TeamImageManager2
                    .getInstance()
                    .loadBitmap(view.getContext(), metaData, dimension, width, height, isBorderLess);
        }

        // Once complete, see if ImageView is still around and set bitmap.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A task replaced by cancelPotentialWork must not touch a view that now belongs to
            // another request.
            if (isCancelled()) {
                return;
            }

            if (imageViewReference != null) {

                final ImageView imageView = imageViewReference.get();
                if (imageView == null) {
                    return;
                }

                try {

                    if (bitmap != null) {
                        // Only the view's current task may set the image, so a view reused for a
                        // newer request is not overwritten by this older result; the cache is
                        // filled only when this check passes.
                        final TeamImageManager2.BitmapWorkerTask bitmapWorkerTask =
                                TeamImageManager2.getBitmapWorkerTask(imageView);
                        if (this == bitmapWorkerTask && imageView != null) {
                            // Stored under the PNG path, which is the key getBitmapFromCache
                            // checks first on the next load.
                            SMApplicationCore.getImageCache().put(
                                    ImageUtils.getPngFilePath(imageView.getContext(), metaData.imageType, metaData.version, metaData.imageId, dimension, String.valueOf(width), isBorderLess),
                                    new BitmapDrawable(imageView.getResources(), bitmap));
                            imageView.setImageBitmap(bitmap);
                        }

                    } else if (this == TeamImageManager2.getBitmapWorkerTask(imageView)) {
                        // On failure, the size-based placeholder replaces the async placeholder,
                        // but only if this task is still the view's current one.
                        imageView.setImageResource(
                                TeamImageManager.getPlaceholder(
                                        TeamImageManager.getSize(imageView.getContext(), width, useOfficialLogo)));
                    }

                } catch (Exception ex) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Placeholder that carries a weak reference to its task; the view's drawable is the only link
     * from a view to its pending load.
     */
    static class AsyncEmptyDrawable extends BitmapDrawable {
        private final WeakReference<TeamImageManager2.BitmapWorkerTask> taskReference;

        public AsyncEmptyDrawable(TeamImageManager2.BitmapWorkerTask bitmapWorkerTask, Resources res, Bitmap bitmap) {
            super(res, bitmap);
            taskReference = new WeakReference<TeamImageManager2.BitmapWorkerTask>(bitmapWorkerTask);
        }

        public TeamImageManager2.BitmapWorkerTask getBitmapWorkerTask() {
            // Returns null once the task has been collected, which callers treat as no task in
            // progress.
            return taskReference.get();
        }
    }

    private String getDimension(final boolean bigImage, String minFlagSize) {
        // Large logos always use a fixed 400x400 dimension; small ones use the string resource
        // value.
        return bigImage ? "400x400" : minFlagSize;
    }

    private String getImageType(final boolean bigImage) {
        // These values are the keys looked up in the map parsed from the team's image version.
        return bigImage ? "team-logo-large" : "team-logo-small";
    }

}
