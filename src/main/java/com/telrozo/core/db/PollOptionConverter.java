/*
 * Room type converters that store a news item's poll options as one JSON array string through
 * LoganSquare and parse them back. A null list or string maps straight to null. An IOException in
 * either direction is logged and gives null, so a bad value never fails the Room read or write.
 */
package com.telrozo.core.db;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.NewsItem;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Stores poll options as a JSON array. Null and text that does not parse read back as null.
 */
public class PollOptionConverter {

    @TypeConverter
    public static String pollOptionsToString(List<NewsItem.PollOption> items) {
        if (items == null) {
            return null;
        }
        try {
            // The options are written with PollOption's own mapper.
            return LoganSquare.serialize(items, NewsItem.PollOption.class);
        } catch (IOException e) {
            Timber.e(e, "Can't serialize poll options");
            return null;
        }
    }

    @TypeConverter
    public static List<NewsItem.PollOption> fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            // The options are parsed straight back into PollOption objects, the same type that was
            // written, so the round trip needs no extra mapping.
            return LoganSquare.parseList(value, NewsItem.PollOption.class);
        } catch (IOException e) {
            Timber.e(e, "Can't parse poll options");
            return null;
        }
    }
}
