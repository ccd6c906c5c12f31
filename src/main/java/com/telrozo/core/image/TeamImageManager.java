/*
 * Resolves team logo bitmaps for five size tiers by checking a shared in-memory cache, then a PNG
 * file on disk, then a bundled drawable resource or a network download, and resizes and saves each
 * freshly built logo as a PNG. The public loadBitmap works synchronously on the calling thread,
 * while load checks the caches first and hands misses to a BitmapWorkerTask. Before that task
 * runs, load puts an AsyncEmptyDrawable placeholder in the ImageView that holds a weak reference
 * to the task. cancelPotentialWork and onPostExecute read that placeholder to decide whether to
 * skip, cancel or apply a load, so a reused view only shows its latest request. Finished
 * background loads go into the shared image cache under their PNG path.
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
import android.widget.ImageView;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.Team;
import com.telrozo.core.util.ImageUtils;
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

public class TeamImageManager
{
	/**
	 * Size tiers. getDimension and getImageType treat every value above MEDIUM except WIDGET_SIZE
	 * as large, so WIDGET_SIZE (4) uses the small 72x72 assets despite its higher number.
	 */
	public static final int SMALL  = 0;
	public static final int MEDIUM = 1;
	public static final int LARGE  = 2;
	public static final int XLARGE  = 3;
    public static final int WIDGET_SIZE = 4;

	/**
	 * Created eagerly; BitmapWorkerTask reaches the private loader through getInstance.
	 */
	private static final TeamImageManager INSTANCE = new TeamImageManager();

	public static TeamImageManager getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns the memory-cached or disk-cached logo when there is one, otherwise builds it through
	 * the private loadBitmap, which may make a blocking network call. An unknown team returns null
	 * without logging, and any exception is logged and gives null.
	 */
	public Bitmap loadBitmap(Context ctx, int teamId, int size, boolean borderless)
	{
		try
		{
            String dimension = getDimension(size);
			Team team = SMApplicationCore.getInstance().getTeamById(String.valueOf(teamId));
            if (team == null) return null;
			ImageUtils.ImageMetaData data = ImageUtils.parseImageMetaDataList(team.getImageVersion()).get(getImageType(size));
            // The cache lookup path depends on type, version, id, dimension, size and borderless;
            // the official flag does not change it.
            Bitmap bitmap = getBitmapFromCache(ctx, data.imageType, data.imageId, data.version, dimension, size, team.isUseOfficialLogo(), borderless);
			return bitmap == null ? loadBitmap(ctx, data, dimension, size, team.isUseOfficialLogo(), borderless) : bitmap;
		}
		catch (Exception e)
		{
			Timber.e(e, "Can't load bitmap");
		}
		return null;
    }

    /**
     * Official logos use one dimen per tier for both width and height, so they come out square.
     * Other logos have separate width dimens, and a non-official WIDGET_SIZE reuses the medium
     * width. A size outside the five tiers leaves id at 0, and getDimensionPixelSize then throws.
     */
    public static int getWidth(Context ctx, int size, boolean isOfficial)
    {
        int id = 0;
        switch (size)
        {
            case SMALL:
                id = isOfficial ? R.dimen.team_logo_official_small : R.dimen.team_logo_width_small;
                break;
            case MEDIUM:
                id = isOfficial ? R.dimen.team_logo_official_medium : R.dimen.team_logo_width_medium;
                break;
            case LARGE:
                id = isOfficial ? R.dimen.team_logo_official_large : R.dimen.team_logo_width_large;
                break;
            case XLARGE:
                id = isOfficial ? R.dimen.team_logo_official_xlarge : R.dimen.team_logo_width_xlarge;
                break;
            case WIDGET_SIZE:
                id = isOfficial ? R.dimen.team_logo_official_widget : R.dimen.team_logo_width_medium;
                break;
        }
        return ctx.getResources().getDimensionPixelSize(id);
    }

    /**
     * Picks the largest tier whose width threshold is at most width. The checks run in ascending
     * order and later matches overwrite earlier ones, and a width below the small threshold falls
     * back to MEDIUM. Example with small=40, widget=48, medium=56: width 50 becomes SMALL, then
     * WIDGET_SIZE, and stays there.
     */
    public static int getSize(Context ctx, int width, boolean isOfficial)
	{
        int defaultSize = MEDIUM;
		int small = ctx.getResources().getDimensionPixelSize(isOfficial ? R.dimen.team_logo_official_small : R.dimen.team_logo_width_small);
        defaultSize = width >= small ? SMALL : defaultSize;
        // For non-official logos this threshold is the same medium dimen checked next, so that
        // case can never return WIDGET_SIZE.
        int widgetSize = ctx.getResources().getDimensionPixelSize(isOfficial ? R.dimen.team_logo_official_widget : R.dimen.team_logo_width_medium);
		defaultSize = width >= widgetSize ? WIDGET_SIZE : defaultSize;
        int medium = ctx.getResources().getDimensionPixelSize(isOfficial ? R.dimen.team_logo_official_medium : R.dimen.team_logo_width_medium);
		defaultSize = width >= medium ? MEDIUM : defaultSize;
		int large = ctx.getResources().getDimensionPixelSize(isOfficial ? R.dimen.team_logo_official_large : R.dimen.team_logo_width_large);
		defaultSize = width >= large ? LARGE : defaultSize;
        int xlarge = ctx.getResources().getDimensionPixelSize(isOfficial ? R.dimen.team_logo_official_xlarge : R.dimen.team_logo_width_xlarge);
		defaultSize = width >= xlarge ? XLARGE : defaultSize;
		return defaultSize;
	}

	/**
	 * Mirror of getWidth for heights, with the same fallthrough to id 0 for unknown sizes.
	 */
	public static int getHeight(Context ctx, int size, boolean isOfficial)
	{
		int id = 0;
		switch (size)
		{
            case SMALL:
                id = isOfficial ? R.dimen.team_logo_official_small : R.dimen.team_logo_height_small;
                break;
            case MEDIUM:
                id = isOfficial ? R.dimen.team_logo_official_medium : R.dimen.team_logo_height_medium;
                break;
            case LARGE:
                id = isOfficial ? R.dimen.team_logo_official_large : R.dimen.team_logo_height_large;
                break;
            case XLARGE:
                id = isOfficial ? R.dimen.team_logo_official_xlarge : R.dimen.team_logo_height_xlarge;
                break;
            case WIDGET_SIZE:
                id = isOfficial ? R.dimen.team_logo_official_widget : R.dimen.team_logo_height_medium;
                break;
		}
		return ctx.getResources().getDimensionPixelSize(id);
	}

    /**
     * The cache key is the PNG file path, the same path loadBitmap writes to and onPostExecute
     * caches under. The cast expects the shared cache to hold BitmapDrawable values.
     */
    private Bitmap getBitmapFromCache(Context ctx, String type, String imageId, String version, String dimension, int size, boolean isOfficial, boolean borderless) throws Exception
    {
        String url = ImageUtils.getPngFilePath(ctx, type, version, imageId, dimension, String.valueOf(size), borderless);

        final BitmapDrawable cachedImage = (BitmapDrawable) SMApplicationCore.getImageCache().get(url);
        if (cachedImage != null)
        {
            return cachedImage.getBitmap();
        }

        File imageFile = new File(url);
        if (imageFile.exists())
        {
            Bitmap bitmap;
            // These options are only used by the retry after an out-of-memory error.
            BitmapFactory.Options options = new BitmapFactory.Options();
            try
            {
                bitmap = BitmapFactory.decodeFile(url);

            }
            catch (OutOfMemoryError ex)
            {
                // Retries at half width and half height, a quarter of the pixels.
                options.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(url, options);
            }

            return bitmap;
        }
        return null;
    }

    /**
     * Returns a task only while the view still shows a placeholder from setupPlaceholder. It can
     * still return null if the weakly held task has been collected.
     */
    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView)
    {
        if (imageView != null)
        {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncEmptyDrawable)
            {
                final AsyncEmptyDrawable asyncEmptyDrawable = (AsyncEmptyDrawable) drawable;
                return asyncEmptyDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * A false result means identical work is already pending and the caller should start nothing.
     * When the pending task has a different key, it is cancelled with interruption and true is
     * returned, which tells the caller to start new work.
     */
    public static boolean cancelPotentialWork(String key, ImageView imageView)
    {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null)
        {
            if (TextUtils.equals(bitmapWorkerTask.key, key))
            {
                // The same work is already in progress
                return false;
            }
            else
            {
                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            }
        }
        // No task associated with the ImageView, or an existing task was
        // canceled or different key
        return true;
    }

    /**
     * Hits from the memory or disk cache are set synchronously on the calling thread; a miss
     * starts a background task unless the same key is already loading for this view.
     */
    private void load(ImageView ivLogo, Team team, int size, boolean isOfficial, boolean borderless)
    {
        String dimension = getDimension(size);
        try
        {
            ImageUtils.ImageMetaData data = ImageUtils.parseImageMetaDataList(team.getImageVersion()).get(getImageType(size));
            Bitmap bitmap = getBitmapFromCache(ivLogo.getContext(), data.imageType, data.imageId, data.version, dimension, size, isOfficial, borderless);

            if (bitmap != null)
            {
                ivLogo.setImageBitmap(bitmap);
            }
            else
            {
                // The key leaves out borderless and dimension, so two requests that differ only in
                // those count as the same work.
                String key = ImageUtils.createImageKey(data.imageType, data.imageId, data.version, size);
                if (cancelPotentialWork(key, ivLogo))
                {
                    // Background thread
                    final BitmapWorkerTask task = new BitmapWorkerTask(ivLogo, data, dimension, size, team.isUseOfficialLogo(), borderless);
                    // The placeholder ties this task to the view before it runs, so a later load
                    // call or this task's onPostExecute can recognise it as the current one.
                    setupPlaceholder(ivLogo, size, task, team.isUseOfficialLogo());
                    try
                    {
                        // If submitting to the shared thread pool throws, a fresh task runs on
                        // the default executor instead.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                    catch (Exception e)
                    {
                        // An AsyncTask instance can run only once, so the fallback needs a fresh
                        // task and a fresh placeholder that points at it, replacing the one that
                        // held the failed task.
                        final BitmapWorkerTask fallbackTask = new BitmapWorkerTask(ivLogo, data, dimension, size, team.isUseOfficialLogo(), borderless);
                        setupPlaceholder(ivLogo, size, fallbackTask, team.isUseOfficialLogo());
                        fallbackTask.execute();
                    }
                }
            }
        }
        catch (Exception e)
        {
            Timber.e(e, "Can't load team logo");
            // Any failure, such as a missing metadata entry, leaves the tier's placeholder
            // showing.
            ivLogo.setImageResource(getPlaceholder(size));
        }
    }

    /**
     * Looks first for a bundled drawable whose name comes from the metadata, with dashes turned
     * into underscores because resource names cannot contain dashes. A resId of 0 means nothing is
     * bundled and the logo is downloaded instead. Every exception or out-of-memory error is
     * swallowed, and the method returns whatever bitmap it reached.
     */
    private Bitmap loadBitmap(Context ctx, ImageUtils.ImageMetaData metaData, String dimension, int size, boolean isOfficial, boolean borderLess)
	{
		Bitmap bitmap = null;
		BufferedInputStream bmpPage = null;
		try
		{
			int resId = ctx.getResources().getIdentifier(ImageUtils.getImageRawPath(metaData.imageType.replace("-", "_"), metaData.imageId, dimension, metaData.version), "drawable", ctx.getPackageName());
            if (resId == 0)
			{
				String logoUrl = ImageUtils.createVersionedImageUrl(ctx, metaData, dimension);
				// Without a URL nothing is decoded or saved.
				if (TextUtils.isEmpty(logoUrl))
				{
					return null;
				}
				URL url = new URL(logoUrl);
				OkHttpClient client = new OkHttpClient();
				Request request = new Request.Builder()
						.url(url)
						.build();
				Response response = client.newCall(request)
						.execute();
				BitmapFactory.Options options = new BitmapFactory.Options();
                // LARGE and XLARGE come from 400x400 assets and are decoded at half scale.
                if (size == LARGE || size == XLARGE)
                {
                    options.inSampleSize = 2;
                }
                bmpPage = new BufferedInputStream(response.body().byteStream());
				try
				{
					bitmap = BitmapFactory.decodeStream(bmpPage, null, options);
				}
				catch (OutOfMemoryError e)
				{
					// The first stream is partly consumed, so on out-of-memory the request is sent
					// again and the new stream is decoded at quarter scale. The first stream is
					// closed here, and the second one is closed in finally.
					options.inSampleSize = 4;
					bmpPage.close();
					bmpPage = new BufferedInputStream(client.newCall(request).execute().body().byteStream());
					bitmap = BitmapFactory.decodeStream(bmpPage, null, options);
				}
			}
			else
			{
				BitmapFactory.Options options = new BitmapFactory.Options();
                if (size == LARGE || size == XLARGE)
                {
                    options.inSampleSize = 2;
                }
                try
				{
					bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId, options);
				}
				catch (OutOfMemoryError e)
				{
					options.inSampleSize = 4;
					bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId, options);
				}
			}
            // The processed bitmap is saved as a PNG at the path getBitmapFromCache checks, so
            // later requests load it from disk. The memory cache is only filled by onPostExecute.
            bitmap = generateFromBitmap(ctx, bitmap, size, isOfficial);
            if (bitmap != null)
            {
                String pngImageUrl = ImageUtils.getPngFilePath(ctx, metaData.imageType, metaData.version, metaData.imageId, dimension, String.valueOf(size), borderLess);
                ImageUtils.saveToFile(pngImageUrl, bitmap);
            }
		}
		catch (Exception | OutOfMemoryError ignored)
		{
		}
		finally
		{
			// Closes whichever download stream is current, whether decoding succeeded or failed.
			if (bmpPage != null)
			{
				try
				{
					bmpPage.close();
				}
				catch (IOException ignored)
				{
				}
			}
		}
		return bitmap;
	}

	/**
	 * Non-official logos go to SVGImageManager with the size tier. Official logos are scaled onto
	 * a canvas of the tier's width and height. Any exception returns null, so loadBitmap saves
	 * nothing.
	 */
	private static Bitmap generateFromBitmap(Context ctx, Bitmap bitmap, int size, boolean isOfficial)
	{
		try
		{
			if (!isOfficial)
			{
				return SVGImageManager.retrieveTeamImageBitmap(bitmap, size);
			}
			int width = TeamImageManager.getWidth(ctx, size, isOfficial);
			int height = TeamImageManager.getHeight(ctx, size, isOfficial);
			// ARGB_4444 stores four bits per channel, half the memory of ARGB_8888.
			Bitmap bitmapRounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			Canvas canvas = new Canvas(bitmapRounded);
			canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true), 0, 0, null);
			return bitmapRounded;
		}
		catch (Exception e)
		{
			Timber.e(e, "Can't generate from svg");
			return null;
		}
	}

    private void setupPlaceholder(ImageView ivLogo, int size, BitmapWorkerTask task, boolean isOfficial)
	{
		// The placeholder is decoded for each call and wrapped together with the task that will
		// replace it.
		Bitmap placeholder = BitmapFactory.decodeResource(ivLogo.getResources(), getPlaceholder(size));
        Drawable emptyDrawable = new AsyncEmptyDrawable(task, ivLogo.getResources(), placeholder);
		ivLogo.setImageDrawable(emptyDrawable);
	}

    private String getDimension(final int size)
    {
        // LARGE and XLARGE map to 400x400; SMALL, MEDIUM and WIDGET_SIZE map to 72x72.
        return size > MEDIUM && size != WIDGET_SIZE ? "400x400" : "72x72";
    }

    private String getImageType(final int size)
    {
        return size > MEDIUM && size != WIDGET_SIZE ? "team-logo-large" : "team-logo-small";
    }

    /**
     * WIDGET_SIZE and any unknown value fall back to the medium placeholder.
     */
    public static int getPlaceholder(final int size)
    {
        int placeholder;
        switch (size)
        {
            case SMALL:
                placeholder = R.drawable.placeholder_team_flag_s;
                break;
            case LARGE:
                placeholder = R.drawable.placeholder_team_flag_l;
                break;
            case XLARGE:
                placeholder = R.drawable.placeholder_team_flag_xl;
                break;
            default:
                placeholder = R.drawable.placeholder_team_flag_m;
                break;
        }
        return placeholder;
    }

    /**
     * Placeholder drawable that also links the view to its loading task. The weak reference keeps
     * the drawable from holding the task in memory.
     */
    static class AsyncEmptyDrawable extends BitmapDrawable
    {
        private final WeakReference<BitmapWorkerTask> taskReference;

        public AsyncEmptyDrawable(BitmapWorkerTask bitmapWorkerTask, Resources res, Bitmap bitmap)
        {
            super(res, bitmap);
            taskReference = new WeakReference<>(bitmapWorkerTask);
        }

        public BitmapWorkerTask getBitmapWorkerTask()
        {
            return taskReference.get();
        }
    }

    public static class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap>
    {
        /**
         * The weak reference lets the view be collected while the task is still running;
         * doInBackground and onPostExecute both check for a cleared reference.
         */
        private final WeakReference<ImageView> imageViewReference;
        private ImageUtils.ImageMetaData metaData;
        private int size;
        private String dimension;
        private boolean isOfficial;
        /**
         * Compared by cancelPotentialWork to detect a repeated request for the same view.
         */
        private String key;
        private boolean isBorderLess;
        public BitmapWorkerTask(ImageView ivBackround, ImageUtils.ImageMetaData metaData, String dimension, int size, boolean isOfficial, boolean borderless)
        {
            // Use a WeakReference to ensure the ImageView can be garbage collected
            imageViewReference = new WeakReference<ImageView>(ivBackround);
            this.metaData = metaData;
            this.size = size;
            this.dimension = dimension;
            this.isOfficial = isOfficial;
            this.key = ImageUtils.createImageKey(metaData.imageType, metaData.imageId, metaData.version, size);
            this.isBorderLess = borderless;
        }

        // Decode image in background.
        @Override
        protected Bitmap doInBackground(Integer... params)
        {
            // If the view is already gone, no loading or saving happens and null is returned.
            ImageView imageView = imageViewReference.get();
            Bitmap bitmap = null;
            if (imageView != null)
            {
                bitmap = getInstance().loadBitmap(imageView.getContext(), metaData, dimension, size, isOfficial, this.isBorderLess);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap)
        {
            // A cancelled task leaves the view untouched, because a newer request now owns it.
            if (!isCancelled() && imageViewReference != null)
            {
                ImageView imageView = imageViewReference.get();
                if (imageView == null) return;
                try
                {
                    if (bitmap != null)
                    {
                        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
                        // Applies the result only if this task still owns the view; otherwise the
                        // view was reused and the bitmap is dropped, though loadBitmap has already
                        // saved it to disk.
                        if (this == bitmapWorkerTask && imageView != null)
                        {
                            String url = ImageUtils.getPngFilePath(imageView.getContext(), metaData.imageType, metaData.version, metaData.imageId, dimension, String.valueOf(size), isBorderLess);
                            // Cached under the same PNG path key that getBitmapFromCache looks up.
                            SMApplicationCore.getImageCache().put(url, new BitmapDrawable(imageView.getResources(), bitmap));
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                    else if (this == getBitmapWorkerTask(imageView))
                    {
                        // On failure the placeholder is restored, but only while this task is
                        // still the current one.
                        imageView.setImageResource(getPlaceholder(size));
                    }
                }
                catch (Exception ignored) {}
            }
        }
    }
}
