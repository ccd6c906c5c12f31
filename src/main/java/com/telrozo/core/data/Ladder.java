/*
 * Stores a competition ladder as a title plus four JSON text blobs (tabs, rows, legend, sort) and
 * turns those blobs into typed lists on demand. Moshi can fill the typed lists directly from a
 * payload through the @Json names, but the database path keeps only the strings, via
 * getContentValues and parseCursor. Each list getter parses its blob with LoganSquare the first
 * time it is called and caches the result. prepareParsedData forces all four parses at once.
 * getLadderSortByIndex picks one sort option from the parsed sort list.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.common.base.Function;
import com.telrozo.core.data.types.LadderLegend;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.data.types.LadderSort;
import com.telrozo.core.data.types.LadderTab;
import com.telrozo.core.util.Utils;
import com.squareup.moshi.Json;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class Ladder implements DbObject {

    /**
     * The payload key is competitionID, while the stored column is competitionId.
     */
    @Json(name = "competitionID")
    private String competitionId;
    private String title;
    private String tabsJson;
    private String rowJson;
    private String legendJson;
    private String sortJson;

    /**
     * Filled either by Moshi from the tabs array or lazily from tabsJson by getTabList.
     * getContentValues never writes it, so it survives storage only through tabsJson.
     */
    @Json(name = "tabs")
    private List<LadderTab> tabList;

    @Json(name = "rows")
    private List<LadderRow> rowList;

    @Json(name = "legend")
    private List<LadderLegend> legendList;

    @Json(name = "sort")
    private List<LadderSort> sortList;

    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.COMPETITION_ID, competitionId);
        values.put(Db.TITLE, title);
        values.put(Db.TABS_JSON, tabsJson);
        // The row blob is stored under the sectionsJson column, and parseCursor reads it back from
        // that same column.
        values.put(Db.SECTIONS_JSON, rowJson);
        values.put(Db.LEGEND_JSON, legendJson);
        values.put(Db.SORT_JSON, sortJson);
        return values;
    }

    public static final Function<Cursor, Ladder> TRANSFORM_CURSOR = new Function<Cursor, Ladder>() {
        @Override
        public Ladder apply(Cursor input) {
            return parseCursor(input);
        }
    };

    public static Ladder parseCursor(Cursor cursor) {
        Ladder ladder = new Ladder();
        ladder.setCompetitionId(cursor.getString(cursor.getColumnIndex(Db.COMPETITION_ID)));
        ladder.setTitle(cursor.getString(cursor.getColumnIndex(Db.TITLE)));
        ladder.setTabsJson(cursor.getString(cursor.getColumnIndex(Db.TABS_JSON)));
        ladder.setRowJson(cursor.getString(cursor.getColumnIndex(Db.SECTIONS_JSON)));
        ladder.setLegendJson(cursor.getString(cursor.getColumnIndex(Db.LEGEND_JSON)));
        ladder.setSortJson(cursor.getString(cursor.getColumnIndex(Db.SORT_JSON)));
        return ladder;
    }

    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String COMPETITION_ID = "competitionId";
        @Column(Column.Type.TEXT)
        String TITLE = "title";
        @Column(Column.Type.TEXT)
        String TABS_JSON = "tabsJson";
        @Column(Column.Type.TEXT)
        String SECTIONS_JSON = "sectionsJson";
        @Column(Column.Type.TEXT)
        String LEGEND_JSON = "legendJson";
        @Column(Column.Type.TEXT)
        String SORT_JSON = "sortJson";
        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/ladder");
    }

    public String getCompetitionId() {
        return competitionId;
    }

    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabsJson() {
        return tabsJson;
    }

    public void setTabsJson(String tabsJson) {
        this.tabsJson = tabsJson;
    }

    public String getRowJson() {
        return rowJson;
    }

    public void setRowJson(String rowJson) {
        this.rowJson = rowJson;
    }

    public String getLegendJson() {
        return legendJson;
    }

    public void setLegendJson(String legendJson) {
        this.legendJson = legendJson;
    }

    public String getSortJson() {
        return sortJson;
    }

    public void setSortJson(String sortJson) {
        this.sortJson = sortJson;
    }

    /**
     * Parses tabsJson once and caches the result in tabList; later calls return the cache even if
     * tabsJson has since changed. Returns null when tabsJson is null or empty, or when parsing
     * fails. On failure the error is logged, and the next call tries again because tabList is
     * still null. The other three list getters follow the same pattern.
     */
    public List<LadderTab> getTabList() {
        try {
            if (tabList == null && !TextUtils.isEmpty(tabsJson)) {
                tabList = LoganSquare.parseList(tabsJson, LadderTab.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse tab list");
        }
        return tabList;
    }

    public List<LadderRow> getRowList() {
        try {
            if (rowList == null && !TextUtils.isEmpty(rowJson)) {
                rowList = LoganSquare.parseList(rowJson, LadderRow.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse row list");
        }
        return rowList;
    }

    public List<LadderLegend> getLegendList() {
        try {
            if (legendList == null && !TextUtils.isEmpty(legendJson)) {
                legendList = LoganSquare.parseList(legendJson, LadderLegend.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse legend list");
        }
        return legendList;
    }

    public List<LadderSort> getSortList() {
        try {
            if (sortList == null && !TextUtils.isEmpty(sortJson)) {
                sortList = LoganSquare.parseList(sortJson, LadderSort.class);
            }
        } catch (IOException e) {
            Timber.e(e, "Can't parse sort list");
        }
        return sortList;
    }

    public void setTabList(List<LadderTab> tabList) {
        this.tabList = tabList;
    }

    public void setRowList(List<LadderRow> rowList) {
        this.rowList = rowList;
    }

    public void setLegendList(List<LadderLegend> legendList) {
        this.legendList = legendList;
    }

    public void setSortList(List<LadderSort> sortList) {
        this.sortList = sortList;
    }

    /**
     * Falls back to the first sort when sortIndex is past the end. With three sorts, index 1
     * returns the second and index 5 returns the first. Returns null when Utils.isEmpty judges the
     * parsed list empty, for example when sortJson is empty. A negative index is passed to get
     * unchanged.
     */
    public LadderSort getLadderSortByIndex(int sortIndex) {
        List<LadderSort> ladderSorts = getSortList();
        if (Utils.isEmpty(ladderSorts)) return null;
        if (ladderSorts.size() <= sortIndex) return ladderSorts.get(0);
        return ladderSorts.get(sortIndex);
    }

    /**
     * Runs all four lazy parses in one go, so later getter calls just return the cached lists. The
     * elapsed milliseconds go to the debug log.
     */
    public void prepareParsedData() {
        long startTime = System.currentTimeMillis();
        getTabList();
        getRowList();
        getLegendList();
        getSortList();
        long endTime = System.currentTimeMillis();
        Timber.d("@22@ parse data time " + (endTime - startTime));
    }
}
