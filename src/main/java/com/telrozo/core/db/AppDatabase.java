/*
 * Declares the Room database. The six entity classes become its tables, the listed converters turn
 * field types that are not plain columns into stored values, and each abstract getter hands out
 * the DAO for one table. The version is 1 and exportSchema is false, so no schema file is written.
 * Raising the version also means changing the version given to the open helper in
 * AppDatabase_Impl.
 */
package com.telrozo.core.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.OneStreamGroup;
import com.telrozo.core.data.OneStreamSource;
import com.telrozo.core.data.OneStreamTeam;
import com.telrozo.core.data.TeamJson;
import com.telrozo.core.data.response.RankingResponse;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.db.dao.OneStreamGroupDao;
import com.telrozo.core.db.dao.OneStreamSourceDao;
import com.telrozo.core.db.dao.OneStreamTeamDao;
import com.telrozo.core.db.dao.RankingFeedContentDao;
import com.telrozo.core.db.dao.TeamJsonDao;

/**
 * The Room database of the news, one-stream, ranking and team-JSON tables. Its implementation,
 * AppDatabase_Impl, is checked in like the DAO implementations (Room's compiler does not run).
 */
@Database(entities = {NewsItem.class, OneStreamGroup.class, OneStreamSource.class, OneStreamTeam.class,
        RankingResponse.RankingFeedContent.class, TeamJson.class}, version = 1, exportSchema = false)
@TypeConverters({StringListConverter.class, PollOptionConverter.class, BannerConverter.class,
        StatItemConverter.class, RankingSectionConverter.class})
public abstract class AppDatabase extends RoomDatabase {
    // File name for the database when it is passed to Room's builder; a different name opens a
    // different, empty file.
    public static final String DB_NAME = "telrozo_room_db";

    public abstract NewsDao getNewsDao();

    public abstract OneStreamGroupDao getOneStreamGroupDao();

    public abstract OneStreamSourceDao getOneStreamSourceDao();

    public abstract OneStreamTeamDao getOneStreamTeamDao();

    public abstract RankingFeedContentDao getRankingFeedContentDao();

    public abstract TeamJsonDao getTeamJsonDao();
}
