/*
 * Room type converters that keep a list of StatItem as a JSON array string through LoganSquare and
 * rebuild it on read. A null list or string stays null. A serialize or parse IOException is logged
 * and turned into null, so the stored column reads as empty rather than failing.
 */
package com.telrozo.core.db;

import androidx.room.TypeConverter;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.StatItem;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Stores stat items as a JSON array. Null and text that does not parse read back as null.
 */
public class StatItemConverter {

    @TypeConverter
    public static String collectionItemsToString(List<StatItem> items) {
        if (items == null) {
            return null;
        }
        try {
            // Written with StatItem's mapper; fromString parses with the same class, so the round
            // trip keeps the type.
            return LoganSquare.serialize(items, StatItem.class);
        } catch (IOException e) {
            Timber.e(e, "Can't serialize stat items");
            return null;
        }
    }

    @TypeConverter
    public static List<StatItem> fromString(String value) {
        if (value == null) {
            return null;
        }
        try {
            return LoganSquare.parseList(value, StatItem.class);
        } catch (IOException e) {
            Timber.e(e, "Can't parse stat items");
            return null;
        }
    }
}
