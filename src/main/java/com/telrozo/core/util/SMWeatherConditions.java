package com.telrozo.core.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.telrozo.core.SMApplicationCore;

/**
 * Turns the weather image ids of the match feeds ("sunny", "cloudy", "rain", ...) into the app's
 * weather icons.
 */
public class SMWeatherConditions {

    /**
     * The icon drawable "weather_&lt;id&gt;", or null for no id or an id without an icon.
     */
    public static Drawable getImageForId(String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return null;
        }
        Context context = SMApplicationCore.getInstance();
        String name = "weather_" + imageId.toLowerCase().replaceAll("[^a-z0-9]", "_");
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
