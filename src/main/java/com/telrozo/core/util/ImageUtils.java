/*
 * Builds image URLs, drawable resource names and file paths from colon-separated image metadata
 * strings, and loads remote images into ImageViews with Picasso. One metadata string holds type,
 * id, version and format separated by colons, and a list of them is comma-separated, with
 * parseImageMetaDataList keying each entry by type. Versioned URLs join the base URL string
 * resource with those fields, team logos are looked up as drawables, and generated PNGs are
 * written under the app's files directory. Parse and URL-building errors are swallowed into partly
 * filled metadata or null.
 */
package com.telrozo.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.telrozo.core.R;
import com.telrozo.core.data.Team;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

import timber.log.Timber;

public class ImageUtils {

    /**
     * Filled in the order type, id, version, format; any field not reached stays null.
     */
    public static class ImageMetaData {
        public String imageType;
        public String imageId;
        public String version;
        public String imageFormat;
    }

    public static void loadVersionedImage(ImageView view, String imageVersionStr, String imageSize, int placeholder) {
        // A null view, or a null or empty URL, skips loading and leaves the view unchanged.
        // createVersionedImageUrl returns such a URL whenever a metadata field is missing. A
        // placeholder of 0 means none is set.
        if (view == null) return;

        String url = createVersionedImageUrl(view.getContext(), imageVersionStr, imageSize);
        Timber.d("@46 imgUrl = " + url);

        if(TextUtils.isEmpty(url)) return;
        RequestCreator rc = Picasso.get().load(url);

        if (placeholder != 0) {
            rc.placeholder(placeholder);
        }

        rc.into(view);
    }

    public static void loadNewsImage(ImageView view, String url, String size) {
        // Delegates with the default news placeholder drawable.
        loadNewsImage(view, url, R.drawable.news_article_placeholder_bak);
    }

    public static void loadNewsImage(ImageView view, String url, int placeholder) {
        try {
            if(!TextUtils.isEmpty(url)) {
                // The URL is a template whose !#SIZE#! token becomes 800x360. An empty URL or any
                // exception shows the placeholder instead.
                RequestCreator rc = Picasso.get().load(createUrlByTemplate(url, "800x360"))
                    .placeholder(placeholder);

                rc.into(view);
            } else {
                view.setImageResource(placeholder);
            }
        } catch(Exception e) {
            view.setImageResource(placeholder);
        }
    }

    public static ImageMetaData parseImageMetaData(final String value) {
        ImageMetaData imageMetaData = new ImageMetaData();
        try {
            // Tokens are read in order, so with fewer than four parts the missing one throws, is
            // swallowed, and the fields already set are kept. Null input leaves all fields null.
            // For example, a:b:c:d gives type a, id b, version c, format d.
            StringTokenizer st = new StringTokenizer(value, ":");
            imageMetaData.imageType = st.nextToken();
            imageMetaData.imageId = st.nextToken();
            imageMetaData.version = st.nextToken();
            imageMetaData.imageFormat = st.nextToken();
        } catch (final Exception e) {
        }

        return imageMetaData;
    }

    /**
     * Parses image metadata list like "imageType1:imageId1:version1:imageFormat1,imageType2:imageId2:version2:imageFormat2"
     * into hash map of corresponding imageMetaData objects
     */
    public static HashMap<String, ImageMetaData> parseImageMetaDataList(final String value) {
        HashMap<String, ImageMetaData> imageMetaDataHashMap = new HashMap<>();
        try {
            // Empty entries between commas are skipped, and entries sharing a type overwrite
            // earlier ones, so the last wins; null input gives an empty map.
            StringTokenizer st = new StringTokenizer(value, ",");
            while (st.hasMoreTokens()) {
                String entityString = st.nextToken();
                ImageMetaData imageMetaData = parseImageMetaData(entityString);
                imageMetaDataHashMap.put(imageMetaData.imageType, imageMetaData);
            }

        } catch (final Exception e) {

        }

        return imageMetaDataHashMap;
    }

    public static int getTeamSmallImageRawId(Context ctx, Team team) {

        HashMap<String, ImageMetaData> imgMetaDataList = ImageUtils.parseImageMetaDataList(team.getImageVersion());
        // If no "team-logo-small" entry exists, this is null and 0 is returned.
        ImageMetaData imgMetaData = imgMetaDataList.get("team-logo-small");
        if (imgMetaData == null) return 0;

        // Hyphens become underscores because Android resource names cannot contain them. Type
        // team-logo-small, id 7 and version 3 give team_logo_small_72x72_7_3, and getIdentifier
        // returns 0 when no such drawable exists.
        String imgName = ImageUtils.getImageRawPath(imgMetaData.imageType.replace("-", "_"), imgMetaData.imageId, "72x72", imgMetaData.version);

        return ctx.getResources().getIdentifier(imgName, "drawable", ctx.getPackageName());
    }

    public static String createVersionedImageUrl(Context ctx, ImageMetaData imgMetadata, String imgSize) {
        // Any missing field returns null rather than a partial URL, and an exception while
        // building also returns null.
        if (imgMetadata == null || imgMetadata.imageType == null || imgMetadata.imageId == null
                || imgMetadata.version == null || imgMetadata.imageFormat == null) {
            return null;
        }
        try {
            // This produces base/versioned-images/type/size/version/id.format.
            return new StringBuffer().append(ctx.getString(R.string.base_url_string)).append("/versioned-images/").append(imgMetadata.imageType).append("/").append(imgSize).append("/").append(imgMetadata.version).append("/").append(imgMetadata.imageId).append(".").append(imgMetadata.imageFormat).toString();
        } catch (final Exception e) {
        }

        return null;

    }

    public static String createVersionedImageUrl(Context ctx, String imgMetadataStr, String imgSize) {
        // A malformed string leaves a field null, so this returns null.
        return createVersionedImageUrl(ctx, parseImageMetaData(imgMetadataStr), imgSize);
    }


    /**
     * width is appended in decimal: type t, id 5, version 2 and width 72 give t:5:2:72.
     */
    public static String createImageKey(final String imageType, final String imageId, final String version, final int width) {
        // Parts are joined with ':' so their boundaries stay distinct.
        return new StringBuffer().append(imageType).append(':').append(imageId).append(':').append(version).append(':').append(width).toString();
    }

    public static String createUrlByTemplate(String imgUrlTemplate, String size) throws Exception {
        // Replaces every occurrence of the literal token; a null template throws
        // NullPointerException.
        return imgUrlTemplate.replace("!#SIZE#!", size);
    }


    public static String getImageRawPath(final String imageType, final String imageId, final String size, final String version) {
        // Arguments are reordered as type, size, id, version, so logo, 5, 72x72, 2 gives
        // logo_72x72_5_2.
        return String.format("%1$s_%3$s_%2$s_%4$s", imageType, imageId, size, version);
    }

    /**
     * Gets the file path for generated images
     */
    public static String getPngFilePath(final Context context, final String imageType, final String version, final String imageId, final String width, final String postfix, final boolean isSectionLogo) throws Exception {

        // Directory order is type, width, version, and the file name is id, underscore, postfix
        // and an optional borderless suffix. Type t, version 2, id 9, width 100, postfix a and
        // isSectionLogo true give generated-images/t/100/2/9_aborderless.png.
        return context.getFilesDir()

                + String.format("/generated-images/%1$s/%4$s/%2$s/%3$s_%5$s%6$s.png",

                // image type
                imageType,

                // image version
                version,

                // image id
                imageId,

                // image size
                width,

                // postfix
                postfix,

                isSectionLogo ? "borderless" : ""
        );
    }

    public static FileOutputStream getFileOutputStream(final String path) throws Exception {
        File f = new File(path);
        // Missing parent directories are created first; a path with no parent makes getParentFile
        // null and throws. The caller must close the returned stream.
        f.getParentFile().mkdirs();
        if (!f.exists()) f.createNewFile();
        return new FileOutputStream(f);
    }


    public static void saveToFile(final String path, final Bitmap bitmap) {
        FileOutputStream out = null;

        try {
            out = getFileOutputStream(path);
            // A false return from compress is turned into an exception so the failure path below
            // runs.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                throw new IOException("PNG encoding failed for " + path);
            }
        } catch (Exception e) {
            Timber.e(e, "Failed to save image to %s", path);
            // Deleting the file leaves no partial PNG at path after a failure.
            new File(path).delete();
        } finally {
            try {
                // Closing in finally releases the stream on both paths, and a close failure is
                // ignored.
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
    }
}
