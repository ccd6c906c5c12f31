// Stand-in helper for getbase android-db-commons' provider actions: collects where clauses and
// their arguments. Several where calls are joined with AND.
package com.getbase.android.db.provider;

import java.util.ArrayList;
import java.util.List;

final class Selection {

    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    void add(String selection, Object... selectionArgs) {
        if (clause.length() > 0) {
            clause.insert(0, '(').append(") AND (").append(selection).append(')');
        } else {
            clause.append(selection);
        }
        if (selectionArgs != null) {
            for (Object arg : selectionArgs) {
                args.add(arg == null ? null : arg.toString());
            }
        }
    }

    String clause() {
        return clause.length() == 0 ? null : clause.toString();
    }

    String[] args() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
