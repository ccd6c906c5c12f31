package com.telrozo.core.db;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.telrozo.core.util.Utils;

import java.util.List;

/**
 * Stores a list of strings as "[a,b,c]", with no spaces or quotes, so that the news queries can
 * find a team id in it with LIKE '%,id,%' and its start and end forms.
 */
public class StringListConverter {

    @TypeConverter
    public static String listToString(List<String> list) {
        return list == null ? null : "[" + TextUtils.join(",", list) + "]";
    }

    @TypeConverter
    public static List<String> fromString(String value) {
        return value == null ? null : Utils.parseStringAsList(value);
    }
}
