/*
 * Holds one team's almanac as a JSON string plus an in-memory list of year tables. Only the team
 * id and the JSON are written to the almanac content URI.
 */
package com.telrozo.core.data;

import android.content.ContentValues;
import android.net.Uri;

import com.telrozo.core.data.types.VisualStatStyles;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.util.ArrayList;
import java.util.List;

public class Almanac implements DbObject {

    private String teamId;
    private List<Year> yearsList;
    private String json;

    /**
     * One titled year with its table items, kept only in memory.
     */
    public static class Year {
        private String title;
        private ArrayList<VisualStatStyles.BaseFeedItem> tableItems;

        public Year(String title, ArrayList<VisualStatStyles.BaseFeedItem> tableItems) {
            this.title = title;
            this.tableItems = tableItems;
        }

        public String getTitle() {
            return title;
        }

        public ArrayList<VisualStatStyles.BaseFeedItem> getTableItems() {
            return tableItems;
        }
    }

    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        @Column(Column.Type.TEXT)
        String TEAM_ID = "teamId";

        @Column(Column.Type.TEXT)
        String JSON = "json";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/almanac");
    }

    /**
     * The years list is not part of the stored row, so a row read back carries no years until
     * addYear is called again.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(Db.TEAM_ID, teamId);
        values.put(Db.JSON, json);
        return values;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * The list is created on the first add, so getYearsList returns null until at least one year
     * has been added.
     */
    public void addYear(Year year) {
        if (yearsList == null) {
            yearsList = new ArrayList<>();
        }
        yearsList.add(year);
    }

    public List<Year> getYearsList() {
        return yearsList;
    }
}
