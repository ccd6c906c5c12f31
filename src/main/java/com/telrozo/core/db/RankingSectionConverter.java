/*
 * Room type converters that store a list of StatData ranking sections as a JSON array string
 * through LoganSquare and parse it back. Null passes through unchanged. An IOException on
 * serializing or parsing is logged and replaced by null, so that column reads as empty instead of
 * failing the query.
 */
package com.telrozo.core.db;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.StatData;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Stores ranking sections as a JSON array. Null and text that does not parse read back as null.
 */
public class RankingSectionConverter {

    @TypeConverter
    public static String collectionItemsToString(List<StatData> items) {
        if (items == null) {
            return null;
        }
        try {
            // The sections are written with StatData's own mapper, and fromString parses with the
            // same class.
            return LoganSquare.serialize(items, StatData.class);
        } catch (IOException e) {
            Timber.e(e, "Can't serialize ranking sections");
            return null;
        }
    }

    @TypeConverter
    public static List<StatData> fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Text that is not a valid StatData array throws here and comes back as null.
            return LoganSquare.parseList(value, StatData.class);
        } catch (IOException e) {
            Timber.e(e, "Can't parse ranking sections");
            return null;
        }
    }
}
