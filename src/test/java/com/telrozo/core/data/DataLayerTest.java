/*
 * Exercises the data layer through both paths the app reads it by: the content provider, queried
 * with a ContentResolver and read back with each type's parseCursor, and the Room DAOs, whose
 * LiveData queries are observed and polled with AppHost.await. The provider checks cover a plain
 * round trip, replacement of a feed version row by its key, and ladder sections stored as JSON;
 * the DAO checks cover a live query updating after an insert and the team news filter.
 */
package com.telrozo.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.telrozo.core.AppHost;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.types.LadderRow;
import com.telrozo.core.db.dao.NewsDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private ContentResolver resolver;

    @Before
    public void setUp() {
        AppHost.runTasksDirectly();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    @Test
    public void providerRowsReadBack() {
        Competition competition = Competition.create("7", "Cup");
        competition.setCurrentRound(4);
        // currentRound is set apart from create, so reading back 4 shows the provider stores it
        // too.
        resolver.insert(Competition.Db.CONTENT_URI, competition.getContentValues());

        try (Cursor cursor = resolver.query(Competition.Db.CONTENT_URI, null, "id=?", new String[]{"7"}, null)) {
            assertTrue(cursor.moveToFirst());
            Competition read = Competition.parseCursor(cursor);
            assertEquals("Cup", read.getName());
            assertEquals(4, read.getCurrentRound());
        }
    }

    @Test
    public void feedVersionRowIsReplacedNotDuplicated() {
        ContentValues values = new ContentValues();
        values.put(FeedVersion.Db.FEED_KEY, "fixture:3:default");
        values.put(FeedVersion.Db.VERSION, 100L);
        resolver.insert(FeedVersion.Db.CONTENT_URI, values);
        values.put(FeedVersion.Db.VERSION, 101L);
        // Same feedKey with version 101: the row must be replaced, leaving one row that holds 101
        // rather than two rows.
        resolver.insert(FeedVersion.Db.CONTENT_URI, values);

        try (Cursor cursor = resolver.query(FeedVersion.Db.CONTENT_URI, null, "feedKey=?", new String[]{"fixture:3:default"}, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(101L, cursor.getLong(cursor.getColumnIndex(FeedVersion.Db.VERSION)));
        }
    }

    @Test
    public void liveNewsQueryUpdatesAfterInsertAndWidgetSeesTheSameRows() throws Exception {
        NewsDao newsDao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        LiveData<List<NewsItem>> news = newsDao.loadNews(NewsItem.TYPE_NEWS, 10);
        // LiveData computes and updates its value only while it has an active observer, so an
        // empty lambda is attached just to keep the query running.
        news.observeForever(items -> { });
        AppHost.await(() -> news.getValue() != null);
        // The first value is the empty list; the insert below is what must make it change.
        assertTrue(news.getValue().isEmpty());

        NewsItem item = new NewsItem();
        item.setId("n1");
        item.setHeadline("Derby win");
        item.setViewType("news");
        item.setProviderId(1);
        item.setImageUrl("http://host/image.png");
        item.setTeams(Arrays.asList("1", "2"));
        // The insert runs on another thread and is joined; the live query then reruns and posts
        // its new list to the main looper, which await keeps running until the list is non-empty.
        AppHost.inBackground(() -> newsDao.insertItems(Arrays.asList(item)));
        AppHost.await(() -> !news.getValue().isEmpty());

        assertEquals(1, news.getValue().size());
        assertEquals("Derby win", news.getValue().get(0).getHeadline());
        assertEquals(Arrays.asList("1", "2"), news.getValue().get(0).getTeams());

        String[] widgetRow = new String[1];
        AppHost.inBackground(() -> {
            // The widget path reads the same row through the provider on a background thread, and
            // only the id is carried out, in the one-element array.
            try (Cursor cursor = resolver.query(NewsItem.Db.CONTENT_URI, null, "type=? AND viewType=?", new String[]{"0", "news"}, null)) {
                widgetRow[0] = cursor.moveToFirst() ? NewsItem.parseCursor(cursor).getId() : null;
            }
        });
        assertEquals("n1", widgetRow[0]);
    }

    @Test
    public void teamNewsHoldsOnlyTeamRowsOfThatTeam() throws Exception {
        NewsDao newsDao = SMApplicationCore.getInstance().getDatabase().getNewsDao();
        NewsItem team = new NewsItem();
        team.setId("t1");
        team.setType(NewsItem.TYPE_TEAM);
        team.setTeamId("3");
        NewsItem player = new NewsItem();
        player.setId("p1");
        player.setType(NewsItem.TYPE_PLAYER);
        // The player item lists team 3 among its teams, so it would match a filter on teams alone;
        // loadTeams must still leave it out because of its type.
        player.setTeams(Arrays.asList("3", "4"));
        AppHost.inBackground(() -> newsDao.insertItems(Arrays.asList(team, player)));

        LiveData<List<NewsItem>> news = newsDao.loadTeams("3", 10);
        news.observeForever(items -> { });
        AppHost.await(() -> news.getValue() != null);
        assertEquals(1, news.getValue().size());
        assertEquals("t1", news.getValue().get(0).getId());
    }

    @Test
    public void ladderRowsParseThroughTheCheckedInMapper() {
        ContentValues values = new ContentValues();
        values.put(Ladder.Db.COMPETITION_ID, "1");
        // The second section has only a teamID, so its values must come back null rather than
        // empty; rows keep the JSON's order.
        values.put(Ladder.Db.SECTIONS_JSON, "[{\"teamID\":3,\"legendColor\":\"#2E7D32\",\"values\":[[\"3\",\"7\"]]},{\"teamID\":1}]");
        resolver.insert(Ladder.Db.CONTENT_URI, values);

        try (Cursor cursor = resolver.query(Ladder.Db.CONTENT_URI, null, null, null, null)) {
            cursor.moveToFirst();
            List<LadderRow> rows = Ladder.parseCursor(cursor).getRowList();
            assertEquals(2, rows.size());
            assertEquals(3, rows.get(0).getTeamId());
            assertEquals("#2E7D32", rows.get(0).getLegendColor());
            assertEquals(Arrays.asList("3", "7"), rows.get(0).getValues().get(0));
            assertNull(rows.get(1).getValues());
        }
    }
}
