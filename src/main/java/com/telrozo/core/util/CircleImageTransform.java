/*
 * Crops a bitmap to a circle for Picasso. transform calls getCircularBitmapImage with no
 * background and no ring, then recycles the source. Other code can call getCircularBitmapImage
 * directly to add a coloured disc or a white ring.
 */
package com.telrozo.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;

import com.squareup.picasso.Transformation;

/**
 * Crops Picasso's images (player photos) to a circle.
 */
public class CircleImageTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap result = getCircularBitmapImage(source, null, false);
        // getCircularBitmapImage always builds a new bitmap, so the source is recycled on every
        // call; Picasso expects a transformation to recycle an input it replaces.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Picasso caches transformed images by this key; it is fixed because transform takes no
        // options.
        return "circle";
    }

    /**
     * The bitmap's centre square cropped to a circle, on a disc of the given colour (none when the
     * colour is empty), with a white ring when bordered.
     */
    public static Bitmap getCircularBitmapImage(Bitmap source, String backgroundColor, boolean border) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float radius = size / 2f;
        if (!TextUtils.isEmpty(backgroundColor)) {
            Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
            background.setColor(Color.parseColor(backgroundColor));
            canvas.drawCircle(radius, radius, radius, background);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The square is the centre of the source, sized by the shorter side: a 300×200 photo gives
        // 200×200, starting at x (300 − 200) / 2 = 50 and y 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(radius, radius, radius, paint);
        if (border) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setColor(Color.WHITE);
            ring.setStrokeWidth(size / 30f);
            // A stroke is centred on its path, so drawing at radius minus half the width puts the
            // ring's outer edge on the circle's edge: for 200 px the ring is 6.67 px wide, centred
            // 3.33 px in.
            canvas.drawCircle(radius, radius, radius - size / 60f, ring);
        }
        return result;
    }
}
