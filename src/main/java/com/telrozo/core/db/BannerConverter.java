/*
 * Room type converters that store a news item's banners as one JSON string through LoganSquare and
 * read them back. Both directions pass null through as null, and an IOException in either
 * direction is logged and turned into null instead of being thrown.
 */
package com.telrozo.core.db;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.SettingsResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Stores banners as a JSON array. Null and text that does not parse read back as null.
 */
public class BannerConverter {

    @TypeConverter
    public static String bannerListToString(List<NewsItem.BannerItem> items) {
        if (items == null) {
            return null;
        }
        try {
            // The list is copied into a list typed as SettingsResponse.Banner, which compiles only
            // because BannerItem is a Banner. LoganSquare then writes each element with Banner's
            // mapper.
            return LoganSquare.serialize(new ArrayList<SettingsResponse.Banner>(items), SettingsResponse.Banner.class);
        } catch (IOException e) {
            Timber.e(e, "Can't serialize banners");
            // A failed write stores a null column, so the row later reads back with no banners
            // rather than failing the insert.
            return null;
        }
    }

    @TypeConverter
    public static List<NewsItem.BannerItem> fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            // The JSON parses into plain Banner objects, and fromBanners turns that list into the
            // BannerItem list the entity field holds.
            return NewsItem.BannerItem.fromBanners(LoganSquare.parseList(value, SettingsResponse.Banner.class));
        } catch (IOException e) {
            Timber.e(e, "Can't parse banners");
            return null;
        }
    }
}
