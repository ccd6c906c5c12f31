package com.telrozo.core.data;

import android.content.ContentValues;

/**
 * A model that is stored as one row of a content provider table.
 */
public interface DbObject {
    ContentValues getContentValues();
}
