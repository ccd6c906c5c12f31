// Stand-in for getbase android-db-commons' FluentCursor: a CursorWrapper that can also count its
// rows and close itself in one call.
package com.getbase.android.db.cursors;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FluentCursor extends CursorWrapper {

    public FluentCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Returns the number of rows and closes this cursor.
     */
    public int toRowCount() {
        try {
            return getCount();
        } finally {
            close();
        }
    }
}
