/*
 * Shows player pictures in two stages: a placeholder bitmap is taken from the app image cache or
 * decoded from a bundled drawable on a background task, then the versioned image URL is loaded
 * over it with Picasso. Both the cache path and the task key come from metadata parsed from the
 * player's image version plus the loading type, so repeated requests for one player reuse the same
 * entries. AsyncImage views remember their running task, which lets a new request skip duplicate
 * work or cancel a task for another image. Load failures are logged rather than thrown.
 */
package com.telrozo.core.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Player;
import com.telrozo.core.data.Team;
import com.telrozo.core.util.CircleImageTransform;
import com.telrozo.core.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Manager used to handle displaying players images
 */

public class PlayerImageManager {
    /**
     * Every public entry point passes this one dimension; the small and large variants differ only
     * in decode sampling and in the key and cache path.
     */
    private static final String THUMBNAIL_DIMENSION = "240x240";
    private static final PlayerImageManager INSTANCE = new PlayerImageManager();
    /**
     * Loading types: SMALL placeholders are always decoded with a sample size, LARGE ones only on
     * the out-of-memory retry.
     */
    private static final int SMALL = 0;
    private static final int LARGE = 1;

    public static PlayerImageManager getInstance() {
        return INSTANCE;
    }

    public void loadThumbnailById(ImageView imageView, int playerId, int teamId) {
        Player player = SMApplicationCore.getInstance().getPlayerById(String.valueOf(playerId));
        if (player == null) {
            return;
        }
        // The cache path and the circle color both depend on the team id, so a player without one
        // is given the caller's team id before loading.
        if (TextUtils.isEmpty(player.getTeamId())) {
            player.setTeamId(String.valueOf(teamId));
        }
        loadThumbnail(imageView, player);
    }

    public void loadImage(ImageView imageView, Player player) {
        load(imageView, player, THUMBNAIL_DIMENSION, false, LARGE);
    }

    public void loadThumbnailLarge(ImageView imageView, Player player) {
        load(imageView, player, THUMBNAIL_DIMENSION, true, LARGE);
    }

    public void loadThumbnail(ImageView imageView, Player player) {
        loadThumbnail(imageView, player, true);
    }

    public void loadThumbnail(ImageView imageView, Player player, boolean isCircle) {
        load(imageView, player, THUMBNAIL_DIMENSION, isCircle, SMALL);
    }

    private void load(ImageView imageView, Player player, String size, boolean isCircle, int loadingType) {
        if (player == null) {
            return;
        }

        try {
            ImageUtils.ImageMetaData imageMetaData = ImageUtils.parseImageMetaData(player.getImageVersion());
            // A hit means a placeholder for this exact variant is already in memory and no decode
            // task is needed.
            BitmapDrawable drawable = getPlaceholderFromCache(imageView.getContext(), imageMetaData.imageType, player, imageMetaData.version, size, isCircle, loadingType);
            if (drawable == null) {
                String key = ImageUtils.createImageKey(imageMetaData.imageType, imageMetaData.imageId, imageMetaData.version, loadingType);

                // Returns false when the view's task already has this key, so an identical request
                // in flight is not started twice; for plain ImageViews no task is tracked and a
                // new one always starts.
                if (cancelPotentialWork(key, imageView)) {
                    BitmapWorkerTask task = new BitmapWorkerTask(imageView, imageMetaData, size, loadingType, player, isCircle);

                    if (imageView instanceof AsyncImage) {
                        ((AsyncImage) imageView).setTaskReference(new WeakReference<AsyncTask>(task));
                    }
                    try {
                        // Runs in parallel on the shared pool. If that call throws, a fresh task
                        // falls back to plain execute().
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } catch (Exception e) {
                        // An AsyncTask can be executed only once, so the retry needs a fresh
                        // instance, and the view's reference is moved to it so later cancellation
                        // reaches the task that actually runs.
                        task = new BitmapWorkerTask(imageView, imageMetaData, size, loadingType, player, isCircle);
                        if (imageView instanceof AsyncImage) {
                            ((AsyncImage) imageView).setTaskReference(new WeakReference<AsyncTask>(task));
                        }
                        task.execute();
                    }
                }
            } else {
                // Any tracked task whose key is not null is cancelled so it cannot overwrite the
                // image set below.
                cancelPotentialWork(null, imageView);
                if (imageView instanceof AsyncImage) {
                    ((AsyncImage) imageView).setTaskReference(null);
                }
                String imageUrl = ImageUtils.createVersionedImageUrl(imageView.getContext(), imageMetaData, size);
                if (isCircle) {
                    Picasso.get()
                            .load(imageUrl)
                            .transform(new CircleImageTransform())
                            .placeholder(drawable)
                            .into(imageView);
                } else {
                    Picasso.get()
                            .load(imageUrl)
                            .placeholder(drawable)
                            .into(imageView);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "Can't load image");
        }
    }

    private BitmapDrawable getPlaceholderFromCache(Context context, String type, Player player, String version, String size, boolean isCircle, int loadingType) {
        try {
            // The third part joins team id and shape, e.g. team "7" with a circle gives "7_true",
            // because circular placeholders are tinted by team color; onPostExecute builds the
            // same path and must stay in step with this call.
            String localPath = ImageUtils.getPngFilePath(context, type, version, player.getTeamId() + "_" + isCircle, size, String.valueOf(loadingType), false);
            BitmapDrawable cachedDrawable = (BitmapDrawable) SMApplicationCore.getImageCache().get(localPath);
            if (cachedDrawable != null) {
                return cachedDrawable;
            }
        } catch (Exception ex) {
            Timber.e(ex, "Can't load image");
        }
        return null;
    }

    protected static Bitmap generatePlayerNumber(Bitmap kit, String playerNumber, String baseColor) {
        int textSize = 40;

        // Draws onto a new bitmap of the kit's size and config, leaving the input kit unchanged.
        Bitmap originalKitOverlayed = Bitmap.createBitmap(kit.getWidth(), kit.getHeight(), kit.getConfig());

        int color;
        // The hex string is read as RGB and alpha forced opaque, e.g. "#1A2B3C" becomes
        // 0xFF1A2B3C; without a color the number is drawn white.
        if (baseColor != null)
            color = Integer.parseInt(baseColor.replaceAll("#", ""), 16) | 0xFF000000;
        else
            color = Color.WHITE;

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        paint.setAntiAlias(true);
        Rect jumperBoundsRect = new Rect();
        // The base size of 40 is scaled to 56 before measuring.
        paint.setTextSize(1.4f * textSize);
        paint.getTextBounds(playerNumber, 0, playerNumber.length(), jumperBoundsRect);

        float text_width = paint.measureText(playerNumber);

        // draw text to the Canvas center
        Canvas canvas = new Canvas(originalKitOverlayed);
        canvas.drawBitmap(kit, 0, 0, paint);

        // Centres the glyphs vertically: with text bounds 42 high the offset is 14, so the
        // baseline sits 14 px below the middle, while horizontal centring subtracts half the
        // measured width.
        int offset = (int) (jumperBoundsRect.height() / 3f);
        canvas.drawText(playerNumber, originalKitOverlayed.getWidth() / 2f - (int) (text_width / 2f), originalKitOverlayed.getHeight() / 2f + offset, paint);

        return originalKitOverlayed;
    }

    /**
     * Decodes the placeholder off the main thread, then on the main thread caches it and starts
     * the Picasso load; size holds the SMALL or LARGE loading type and dimension the pixel size
     * string.
     */
    public static class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewReference;
        private ImageUtils.ImageMetaData imageMetaData;
        private int size;
        private Player player;
        private String key;
        private boolean isCircle;
        private String dimension;

        public BitmapWorkerTask(ImageView imageView, ImageUtils.ImageMetaData imageMetaData, String dimension,
                                int size, Player player, boolean isCircle) {
            imageViewReference = new WeakReference<>(imageView);
            this.imageMetaData = imageMetaData;
            this.size = size;
            this.player = player;
            this.isCircle = isCircle;
            this.dimension = dimension;
            // Built exactly like the key in load, so cancelPotentialWork can tell whether this
            // task serves the same image.
            key = ImageUtils.createImageKey(imageMetaData.imageType, imageMetaData.imageId, imageMetaData.version, size);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            final ImageView imageView = imageViewReference.get();
            // The view may have been collected while the task waited; then nothing is decoded.
            if (imageView == null) {
                return null;
            }
            // Decode bitmap with inSampleSize set
            Bitmap bitmap = null;
            Resources res = imageView.getContext().getResources();
            try {
                // First attempt samples by 2 only for SMALL; on out-of-memory the retry samples by
                // 4 for either type, and if that fails too the result is null.
                bitmap = createBitmap(res, 2, false);
            } catch (OutOfMemoryError e) {
                try {
                    bitmap = createBitmap(res, 4, true);
                } catch (OutOfMemoryError ex) {
                }
            }

            return bitmap;
        }

        private Bitmap createBitmap(Resources resources, int sampleSize, boolean bigThumb) throws OutOfMemoryError {
            Team team = SMApplicationCore.getInstance().getTeamById(player.getTeamId());

            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 2 decodes at half width and half height, a quarter of the pixels;
            // 4 gives a sixteenth.
            if (size == SMALL || bigThumb)
                options.inSampleSize = sampleSize;
            Bitmap result;
            // Unknown teams fall back to black as the circle color.
            String teamBaseColor = team != null ? team.getTeamBaseColor() : "#000000";
            if (isCircle) {
                result = CircleImageTransform.getCircularBitmapImage(BitmapFactory.decodeResource(resources, R.drawable.placeholder_player_120, options), teamBaseColor, false);
            } else {
                result = BitmapFactory.decodeResource(resources, R.drawable.placeholder_player_120, options);
            }

            return result;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            // A task cancelled because the view was rebound to another image must not touch the
            // view.
            if (!isCancelled() && imageViewReference != null) {
                final ImageView imageView = imageViewReference.get();
                if (imageView == null) {
                    return;
                }
                BitmapDrawable drawable = null;
                try {
                    String localPath = ImageUtils.getPngFilePath(imageView.getContext(), imageMetaData.imageType,
                            imageMetaData.version, player.getTeamId() + "_" + isCircle, dimension, String.valueOf(size), false);
                    // Another task may have cached this path meanwhile; its drawable is reused and
                    // the new bitmap recycled so one drawable per path stays in the cache.
                    if (SMApplicationCore.getImageCache().get(localPath) != null) {
                        bitmap.recycle();
                        drawable = (BitmapDrawable) SMApplicationCore.getImageCache().get(localPath);
                    } else {
                        drawable = new BitmapDrawable(imageView.getContext().getResources(), bitmap);
                        SMApplicationCore.getImageCache().put(localPath, drawable);
                    }
                    String imageUrl = ImageUtils.createVersionedImageUrl(imageView.getContext(), imageMetaData, dimension);
                    // Without a URL the placeholder is the final image.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        if (isCircle) {
                            Picasso.get()
                                    .load(imageUrl)
                                    .transform(new CircleImageTransform())
                                    .placeholder(drawable)
                                    .into(imageView);
                        } else {
                            Picasso.get()
                                    .load(imageUrl)
                                    .placeholder(drawable)
                                    .into(imageView);
                        }
                    } else {
                        imageView.setImageDrawable(drawable);
                    }
                } catch (Exception ex) {
                    Timber.e(ex, "");
                    // Shows whatever placeholder was built before the failure, which may still be
                    // null.
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }

    /**
     * Only AsyncImage views track a task; the cast relies on load storing nothing but
     * BitmapWorkerTask instances there.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            if (imageView instanceof AsyncImage) {
                AsyncImage asyncImage = (AsyncImage) imageView;
                return (BitmapWorkerTask) asyncImage.getBitmapWorkerTask();
            }
        }
        return null;
    }

    public static boolean cancelPotentialWork(String key, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
        if (bitmapWorkerTask != null) {
            // Same key means the same image is already being prepared, so the caller should not
            // start another task.
            if (TextUtils.equals(bitmapWorkerTask.key, key)) {
                return false;
            } else {
                Timber.d("@@ Cancel task");
                // Passing true lets the running decode be interrupted, and isCancelled then stops
                // onPostExecute from updating the view.
                bitmapWorkerTask.cancel(true);
            }
        }
        return true;
    }
}
