/*
 * Stores NewsItem objects in the SQLite table news and reads them back. Each item and its nested
 * Sharing, Media, OddsMatchSlip (with its OddsUrl) and Author objects are flattened into 65
 * columns with prefixes. Writes use two insertion adapters that differ only in how they handle key
 * conflicts, two reusable prepared statements and one delete compiled per call, and each write
 * runs in a transaction that commits only when every step finishes. Each read binds its arguments
 * once and returns LiveData that reruns the query after any write to news. Bind indexes must
 * follow the insert column list, and a nested object reads back as null only when all of its
 * columns are null.
 */
package com.telrozo.core.db.dao;
import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.OddsMatchSlip;
import com.telrozo.core.db.BannerConverter;
import com.telrozo.core.db.PollOptionConverter;
import com.telrozo.core.db.StringListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements the NewsDao contract against one RoomDatabase. Every statement here targets the table
 * news, and every reader maps the full 65-column row back onto NewsItem. A change to that table's
 * columns must therefore be made in four places: the insert column list, both bind methods and the
 * column lookups of all nine readers.
 */
public final class NewsDao_Impl implements NewsDao {
  /**
   * The database that owns every statement here. It opens and ends transactions, compiles the
   * per-call delete, runs cursor queries, supplies the background executor that the LiveData
   * readers compute on, and hosts the invalidation tracker they subscribe to.
   */
  private final RoomDatabase __db;

  // Inserts news rows, ignoring rows whose key already exists.
  private final EntityInsertionAdapter __insertionAdapterOfNewsItem;

  // Inserts news rows, replacing rows whose key already exists.
  private final EntityInsertionAdapter __insertionAdapterOfNewsItem_1;

  /**
   * Reusable compiled form of the bodyJson/advTag update. update() acquires it, binds three
   * arguments and releases it, so repeated calls reuse the compiled SQL instead of compiling it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Reusable compiled delete that clears one tab's rows but keeps rows tagged with a feed.
   * deleteAllByTabType() acquires it, binds the tab type, runs it inside a transaction and
   * releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByTabType;


  /**
   * Builds the four reusable statement holders, all tied to the given database. No SQL runs here:
   * each holder supplies its query text through createQuery only when it first needs a compiled
   * statement, so building this object costs little even though the adapters carry large column
   * lists.
   */
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter pairing the INSERT text with a bind method. insert() can then run the same
    // compiled statement once per item of a list, rebinding all 65 slots each time, so no value
    // from the previous item carries over.
    this.__insertionAdapterOfNewsItem = new EntityInsertionAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // Column names are backquoted, which lets the keyword-like name index serve as a column
        // name. The order of this list fixes the meaning of every bind index below: position 1 is
        // id, 38 is feedIdentifier, 39 to 65 are the flattened nested objects, and 65 is
        // author_image.
        return "INSERT OR IGNORE INTO `news`(`id`,`pollId`,`viewType`,`displayType`,`headline`,`title`,`dateTime`,`providerId`,`leadArticle`,`imageUrl`,`teams`,`abstractText`,`subHeadline`,`navTitle`,`link`,`article`,`nativeScrollSpeed`,`isYouTube`,`imagePlaceholder`,`newsSourceImage`,`brightcoverId`,`featuredHeadline`,`featuredColor`,`featuredImage`,`tintColor`,`question`,`overrideAdURL`,`prerollAd`,`duration`,`pollOptions`,`bannerList`,`tabType`,`type`,`index`,`teamId`,`advTag`,`bodyJson`,`feedIdentifier`,`sharing_text`,`sharing_url`,`sharing_retweetId`,`media_url`,`media_type`,`media_width`,`media_height`,`media_hasVideo`,`media_videoUrl`,`media_playInline`,`odds_type`,`odds_matchID`,`odds_tracking`,`odds_color`,`odds_image`,`odds_drawOddsTitle`,`odds_drawOdds`,`odds_rightOdds`,`odds_rightOddsTitle`,`odds_leftOddsTitle`,`odds_leftOdds`,`odds_imageUrl`,`odds_aleftOddsURL`,`odds_adrawOddsURL`,`odds_arightOddsURL`,`author_name`,`author_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        // Android's bindString throws on a null value, so each nullable string is tested and sent
        // to bindNull instead. The same guard repeats for every String column that follows, in
        // both adapters and in the update and delete bindings.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPollId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPollId());
        }
        if (value.getViewType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getViewType());
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayType());
        }
        if (value.getHeadline() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHeadline());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        // Primitive fields cannot be null and are bound directly. dateTime is the main sort key of
        // the list readers, which all order by it descending, so this value decides where the item
        // appears in every list.
        stmt.bindLong(7, value.getDateTime());
        stmt.bindLong(8, value.getProviderId());
        // Booleans are stored as 1 or 0. The readers turn any non-zero integer back into true, so
        // true round-trips as 1 and false as 0.
        stmt.bindLong(9, value.isLeadArticle() ? 1L : 0L);
        if (value.getImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageUrl());
        }
        // teams is read through the public field rather than a getter and stored as one string
        // produced by StringListConverter. loadTeams later matches a team id inside that stored
        // string with LIKE patterns, so the string format it produces matters to that query.
        final String _tmp;
        _tmp = StringListConverter.listToString(value.teams);
        // When the converter yields null, the column is left NULL. The readers pass whatever is
        // stored, NULL included, back to StringListConverter.fromString.
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getAbstractText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAbstractText());
        }
        if (value.getSubHeadline() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubHeadline());
        }
        if (value.getNavTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNavTitle());
        }
        if (value.getLink() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLink());
        }
        if (value.getArticle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getArticle());
        }
        // Two more flags stored as 1/0 and restored with the same non-zero test when read.
        stmt.bindLong(17, value.isNativeScrollSpeed() ? 1L : 0L);
        stmt.bindLong(18, value.isYouTube() ? 1L : 0L);
        if (value.getImagePlaceholder() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getImagePlaceholder());
        }
        if (value.getNewsSourceImage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNewsSourceImage());
        }
        if (value.getBrightcoverId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBrightcoverId());
        }
        if (value.getFeaturedHeadline() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFeaturedHeadline());
        }
        if (value.getFeaturedColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFeaturedColor());
        }
        if (value.getFeaturedImage() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFeaturedImage());
        }
        if (value.getTintColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTintColor());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getQuestion());
        }
        if (value.getOverrideAdURL() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOverrideAdURL());
        }
        // prerollAd follows the 1/0 rule. duration is a primitive long, so it is always written
        // and never NULL.
        stmt.bindLong(28, value.isPrerollAd() ? 1L : 0L);
        stmt.bindLong(29, value.getDuration());
        final String _tmp_1;
        // Poll options and banners are lists with no column type of their own, so each is turned
        // into a single string by its converter, here and again at slot 31. The readers undo this
        // with the matching fromString call, so the two directions of each converter must agree on
        // the format.
        _tmp_1 = PollOptionConverter.pollOptionsToString(value.getPollOptions());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = BannerConverter.bannerListToString(value.getBannerList());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
        // tabType, type and index are primitive ints and always stored. tabType selects rows for
        // loadAllByTabType and deleteAllByTabType. type is the filter used by loadNews, loadTeams,
        // loadPlayers, loadVideos and loadVideoByIds.
        stmt.bindLong(32, value.getTabType());
        stmt.bindLong(33, value.getType());
        stmt.bindLong(34, value.getIndex());
        // teamId is compared exactly by loadPlayers and loadTeams. A NULL here means the row can
        // reach loadTeams only through its teams string, and can never reach loadPlayers.
        if (value.getTeamId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTeamId());
        }
        // advTag and bodyJson (slots 36 and 37) are the two columns that update() later rewrites
        // in place for a given id, without touching the rest of the row.
        if (value.getAdvTag() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getAdvTag());
        }
        if (value.getBodyJson() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBodyJson());
        }
        // feedIdentifier decides which delete can remove the row. deleteAllByTabType only touches
        // rows where it is NULL. deleteAllByFeedId removes rows whose value is in its set.
        // loadByFeedId also selects on it.
        if (value.getFeedIdentifier() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFeedIdentifier());
        }
        // Fetched once, so the null test and the three reads use the same object. Slots 39 to 41
        // hold its text, url and retweetId.
        final NewsItem.Sharing _tmpSharing = value.getSharing();
        if (_tmpSharing != null) {
          if (_tmpSharing.getText() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpSharing.getText());
          }
          if (_tmpSharing.getUrl() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpSharing.getUrl());
          }
          if (_tmpSharing.getRetweetId() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpSharing.getRetweetId());
          }
        } else {
          // With no Sharing object, all three slots become NULL, which is exactly the pattern the
          // readers treat as absent. A Sharing whose three fields are all null writes the same
          // pattern, so it also comes back as null rather than as an empty Sharing.
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // Media fills slots 42 to 48. Its width, height and both flags are primitives, so a
        // present Media always writes non-NULL values into those four slots and therefore always
        // reads back as a non-null object, even when its url, type and videoUrl are null.
        final NewsItem.Media _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          if (_tmpMedia.getUrl() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpMedia.getUrl());
          }
          if (_tmpMedia.getType() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpMedia.getType());
          }
          stmt.bindLong(44, _tmpMedia.getWidth());
          stmt.bindLong(45, _tmpMedia.getHeight());
          stmt.bindLong(46, _tmpMedia.isHasVideo() ? 1L : 0L);
          if (_tmpMedia.getVideoUrl() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpMedia.getVideoUrl());
          }
          stmt.bindLong(48, _tmpMedia.isPlayInline() ? 1L : 0L);
        } else {
          // Absent Media writes NULL even into the numeric and flag slots rather than 0. The
          // readers rebuild a null Media only when all seven media columns are NULL; writing 0
          // there would make a missing Media come back as one with zero width and height.
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
        // OddsMatchSlip fills slots 49 to 60 with its own fields and slots 61 to 63 with the
        // fields of its nested OddsUrl. The odds_ prefix covers both levels.
        final OddsMatchSlip _tmpOddsItems = value.getOddsItems();
        if (_tmpOddsItems != null) {
          if (_tmpOddsItems.getType() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpOddsItems.getType());
          }
          // matchID is a primitive long, so a present slip always writes slot 50. It therefore
          // always reads back as non-null, even when every string field in it is null.
          stmt.bindLong(50, _tmpOddsItems.getMatchID());
          if (_tmpOddsItems.getTracking() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpOddsItems.getTracking());
          }
          if (_tmpOddsItems.getColor() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpOddsItems.getColor());
          }
          if (_tmpOddsItems.getImage() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpOddsItems.getImage());
          }
          if (_tmpOddsItems.getDrawOddsTitle() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpOddsItems.getDrawOddsTitle());
          }
          if (_tmpOddsItems.getDrawOdds() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpOddsItems.getDrawOdds());
          }
          if (_tmpOddsItems.getRightOdds() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpOddsItems.getRightOdds());
          }
          if (_tmpOddsItems.getRightOddsTitle() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpOddsItems.getRightOddsTitle());
          }
          if (_tmpOddsItems.getLeftOddsTitle() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpOddsItems.getLeftOddsTitle());
          }
          if (_tmpOddsItems.getLeftOdds() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpOddsItems.getLeftOdds());
          }
          if (_tmpOddsItems.getImageUrl() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpOddsItems.getImageUrl());
          }
          // OddsUrl is reached through the public field oddsUrl, not a getter. Its three columns
          // sit under the odds_ prefix together with the slip's own columns.
          final OddsMatchSlip.OddsUrl _tmpOddsUrl = _tmpOddsItems.oddsUrl;
          if (_tmpOddsUrl != null) {
            if (_tmpOddsUrl.getLeftOddsURL() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmpOddsUrl.getLeftOddsURL());
            }
            if (_tmpOddsUrl.getDrawOddsURL() == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmpOddsUrl.getDrawOddsURL());
            }
            if (_tmpOddsUrl.getRightOddsURL() == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindString(63, _tmpOddsUrl.getRightOddsURL());
            }
          } else {
            // Slip present but no OddsUrl: only slots 61 to 63 become NULL. On reading, those
            // three NULLs leave oddsUrl null while the slip itself is still rebuilt, because slot
            // 50 holds a value.
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
          }
        } else {
          // No slip at all: all fifteen odds slots, the nested URL slots included, become NULL.
          // The readers then skip building both the slip and its OddsUrl.
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
        }
        // Author takes the last two slots, 64 and 65, and follows the same present/absent rule as
        // Sharing.
        final NewsItem.Author _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getImage() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpAuthor.getImage());
          }
        } else {
          // A missing Author writes NULL to both slots. An Author with a null name and a null
          // image writes the same pattern and so also reads back as null.
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
      }
    };
    // Same column list and bind logic as the first adapter, but a key conflict replaces the stored
    // row. SQLite's REPLACE deletes the old row and inserts a new one, so the item can get a new
    // ROWID. That moves it later among rows with equal dateTime in the readers that order by
    // dateTime DESC, ROWID.
    this.__insertionAdapterOfNewsItem_1 = new EntityInsertionAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // Only the conflict clause differs from the ignore variant. The column order must stay
        // identical, because both bind methods use the same index layout.
        return "INSERT OR REPLACE INTO `news`(`id`,`pollId`,`viewType`,`displayType`,`headline`,`title`,`dateTime`,`providerId`,`leadArticle`,`imageUrl`,`teams`,`abstractText`,`subHeadline`,`navTitle`,`link`,`article`,`nativeScrollSpeed`,`isYouTube`,`imagePlaceholder`,`newsSourceImage`,`brightcoverId`,`featuredHeadline`,`featuredColor`,`featuredImage`,`tintColor`,`question`,`overrideAdURL`,`prerollAd`,`duration`,`pollOptions`,`bannerList`,`tabType`,`type`,`index`,`teamId`,`advTag`,`bodyJson`,`feedIdentifier`,`sharing_text`,`sharing_url`,`sharing_retweetId`,`media_url`,`media_type`,`media_width`,`media_height`,`media_hasVideo`,`media_videoUrl`,`media_playInline`,`odds_type`,`odds_matchID`,`odds_tracking`,`odds_color`,`odds_image`,`odds_drawOddsTitle`,`odds_drawOdds`,`odds_rightOdds`,`odds_rightOddsTitle`,`odds_leftOddsTitle`,`odds_leftOdds`,`odds_imageUrl`,`odds_aleftOddsURL`,`odds_adrawOddsURL`,`odds_arightOddsURL`,`author_name`,`author_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsItem value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPollId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPollId());
        }
        if (value.getViewType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getViewType());
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayType());
        }
        if (value.getHeadline() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHeadline());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getDateTime());
        stmt.bindLong(8, value.getProviderId());
        stmt.bindLong(9, value.isLeadArticle() ? 1L : 0L);
        if (value.getImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageUrl());
        }
        final String _tmp;
        // teams again goes through StringListConverter, so both adapters store the same string
        // form that loadTeams matches with LIKE.
        _tmp = StringListConverter.listToString(value.teams);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getAbstractText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAbstractText());
        }
        if (value.getSubHeadline() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubHeadline());
        }
        if (value.getNavTitle() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getNavTitle());
        }
        if (value.getLink() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLink());
        }
        if (value.getArticle() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getArticle());
        }
        stmt.bindLong(17, value.isNativeScrollSpeed() ? 1L : 0L);
        stmt.bindLong(18, value.isYouTube() ? 1L : 0L);
        if (value.getImagePlaceholder() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getImagePlaceholder());
        }
        if (value.getNewsSourceImage() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNewsSourceImage());
        }
        if (value.getBrightcoverId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBrightcoverId());
        }
        if (value.getFeaturedHeadline() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFeaturedHeadline());
        }
        if (value.getFeaturedColor() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFeaturedColor());
        }
        if (value.getFeaturedImage() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFeaturedImage());
        }
        if (value.getTintColor() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTintColor());
        }
        if (value.getQuestion() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getQuestion());
        }
        if (value.getOverrideAdURL() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOverrideAdURL());
        }
        stmt.bindLong(28, value.isPrerollAd() ? 1L : 0L);
        stmt.bindLong(29, value.getDuration());
        final String _tmp_1;
        _tmp_1 = PollOptionConverter.pollOptionsToString(value.getPollOptions());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = BannerConverter.bannerListToString(value.getBannerList());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
        stmt.bindLong(32, value.getTabType());
        stmt.bindLong(33, value.getType());
        stmt.bindLong(34, value.getIndex());
        if (value.getTeamId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getTeamId());
        }
        if (value.getAdvTag() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getAdvTag());
        }
        if (value.getBodyJson() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getBodyJson());
        }
        if (value.getFeedIdentifier() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getFeedIdentifier());
        }
        // Sharing, Media, OddsMatchSlip and Author are flattened exactly as in the first adapter,
        // including the all-NULL writes for absent objects, so rows written by either adapter read
        // back the same way.
        final NewsItem.Sharing _tmpSharing = value.getSharing();
        if (_tmpSharing != null) {
          if (_tmpSharing.getText() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpSharing.getText());
          }
          if (_tmpSharing.getUrl() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpSharing.getUrl());
          }
          if (_tmpSharing.getRetweetId() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpSharing.getRetweetId());
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        final NewsItem.Media _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          if (_tmpMedia.getUrl() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpMedia.getUrl());
          }
          if (_tmpMedia.getType() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpMedia.getType());
          }
          stmt.bindLong(44, _tmpMedia.getWidth());
          stmt.bindLong(45, _tmpMedia.getHeight());
          stmt.bindLong(46, _tmpMedia.isHasVideo() ? 1L : 0L);
          if (_tmpMedia.getVideoUrl() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpMedia.getVideoUrl());
          }
          stmt.bindLong(48, _tmpMedia.isPlayInline() ? 1L : 0L);
        } else {
          // As in the ignore adapter, absent Media writes NULL into the numeric slots 44 to 46 and
          // 48, so that it reads back as null and not as an empty Media.
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
        final OddsMatchSlip _tmpOddsItems = value.getOddsItems();
        if (_tmpOddsItems != null) {
          if (_tmpOddsItems.getType() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpOddsItems.getType());
          }
          stmt.bindLong(50, _tmpOddsItems.getMatchID());
          if (_tmpOddsItems.getTracking() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpOddsItems.getTracking());
          }
          if (_tmpOddsItems.getColor() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, _tmpOddsItems.getColor());
          }
          if (_tmpOddsItems.getImage() == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpOddsItems.getImage());
          }
          if (_tmpOddsItems.getDrawOddsTitle() == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpOddsItems.getDrawOddsTitle());
          }
          if (_tmpOddsItems.getDrawOdds() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpOddsItems.getDrawOdds());
          }
          if (_tmpOddsItems.getRightOdds() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpOddsItems.getRightOdds());
          }
          if (_tmpOddsItems.getRightOddsTitle() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindString(57, _tmpOddsItems.getRightOddsTitle());
          }
          if (_tmpOddsItems.getLeftOddsTitle() == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpOddsItems.getLeftOddsTitle());
          }
          if (_tmpOddsItems.getLeftOdds() == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpOddsItems.getLeftOdds());
          }
          if (_tmpOddsItems.getImageUrl() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpOddsItems.getImageUrl());
          }
          final OddsMatchSlip.OddsUrl _tmpOddsUrl = _tmpOddsItems.oddsUrl;
          if (_tmpOddsUrl != null) {
            if (_tmpOddsUrl.getLeftOddsURL() == null) {
              stmt.bindNull(61);
            } else {
              stmt.bindString(61, _tmpOddsUrl.getLeftOddsURL());
            }
            if (_tmpOddsUrl.getDrawOddsURL() == null) {
              stmt.bindNull(62);
            } else {
              stmt.bindString(62, _tmpOddsUrl.getDrawOddsURL());
            }
            if (_tmpOddsUrl.getRightOddsURL() == null) {
              stmt.bindNull(63);
            } else {
              stmt.bindString(63, _tmpOddsUrl.getRightOddsURL());
            }
          } else {
            stmt.bindNull(61);
            stmt.bindNull(62);
            stmt.bindNull(63);
          }
        } else {
          // All fifteen odds slots, nested OddsUrl included, become NULL when there is no slip.
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
        }
        final NewsItem.Author _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getImage() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpAuthor.getImage());
          }
        } else {
          stmt.bindNull(64);
          stmt.bindNull(65);
        }
      }
    };
    // Shared statement for update(). It has no bind logic of its own, because update() binds its
    // three arguments on every call before executing.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets bodyJson and advTag on the row whose id equals the third argument. SQLite column
        // names are not case-sensitive, so ID here refers to the id column.
        final String _query = "UPDATE news SET bodyJson=?, advTag =? WHERE ID = ?";
        return _query;
      }
    };
    // Shared statement for deleteAllByTabType(), bound on each call with one tab type.
    this.__preparedStmtOfDeleteAllByTabType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows that carry a feedIdentifier are kept, so a tab can be cleared without losing feed
        // rows; those rows go only through deleteAllByFeedId. Example: tab 2 holds rows A
        // (feedIdentifier NULL) and B (feedIdentifier set); deleting tab 2 removes A and leaves B.
        final String _query = "DELETE FROM news where tabType = ? AND feedIdentifier IS NULL";
        return _query;
      }
    };
  }

  /**
   * Stores a batch through the ignore adapter, leaving untouched any row whose key already exists.
   * The incoming item is dropped in that case, so its newer field values are not saved.
   */
  @Override
  public void insertItems(final List<NewsItem> items) {
    // One transaction covers the whole batch. Either every row is written, or, if insert throws
    // partway, endTransaction rolls all of them back because setTransactionSuccessful was never
    // reached. An empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      // The adapter binds and runs its statement once per item, in list order. Duplicates within
      // the list are settled by the ignore rule, so the first occurrence is kept and later ones
      // are dropped.
      __insertionAdapterOfNewsItem.insert(items);
      // Marks the work for commit. It must stay the last step inside try, so that an exception
      // from insert skips it.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs: it commits if the transaction was marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Stores a batch through the replace adapter, so items already stored under the same key are
   * overwritten with the new field values instead of being kept.
   */
  @Override
  public void insertHubItems(final List<NewsItem> items) {
    __db.beginTransaction();
    try {
      // For duplicates within the same list, the last occurrence wins, since each replace deletes
      // the row written by the previous one. As with insertItems, a throw partway rolls back the
      // whole batch.
      __insertionAdapterOfNewsItem_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-item form of the ignore insert. An existing row with the same key is kept and the new
   * item is dropped.
   */
  @Override
  public void insertItem(final NewsItem items) {
    // Wrapping even one insert in a transaction keeps the begin/succeed/end shape of every write
    // here, so a throw from bind leaves nothing half-written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites bodyJson and advTag of the row with the given id and returns how many rows changed.
   * The result is 1 when the id exists, and 0 when no row has that id or when id is null, since
   * NULL never equals anything in SQL.
   */
  @Override
  public int update(final String json, final String advTag, final String id) {
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so it is handed back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Arguments go to positions 1 to 3 in the order of the SET and WHERE placeholders: json to
      // bodyJson, advTag to advTag, and id to the WHERE clause.
      int _argIndex = 1;
      // A null json or advTag is allowed and sets that column to NULL.
      if (json == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, json);
      }
      _argIndex = 2;
      if (advTag == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, advTag);
      }
      _argIndex = 3;
      // Binding NULL for id is allowed, but it makes the WHERE test false for every row, so
      // nothing changes and the method returns 0.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // Returns how many rows the UPDATE affected. The count is taken before committing and covers
      // this statement only.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally first, so the commit and the release both happen
      // before the caller receives the count.
      return _result;
    } finally {
      // In finally the transaction is closed first and the statement is returned for reuse second.
      // Both steps run on success and on failure.
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Deletes every row of the given tab that has no feedIdentifier. The number of deleted rows is
   * not reported to the caller.
   */
  @Override
  public void deleteAllByTabType(final int tabType) {
    // Acquire and release bracket the transaction exactly as in update().
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByTabType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int tab type widens to a long for binding, so it compares equal to the integer stored
      // by the adapters' bindLong at slot 32.
      _stmt.bindLong(_argIndex, tabType);
      // The returned count is ignored. A tab with no matching rows deletes nothing and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement even if the delete threw.
      __preparedStmtOfDeleteAllByTabType.release(_stmt);
    }
  }

  /**
   * Returns live rows whose id is in the given list. There is no ORDER BY, so the order is
   * whatever SQLite produces, not the order of ids. An id listed twice still yields its row once,
   * and ids with no stored row are simply absent from the result.
   */
  @Override
  public LiveData<List<NewsItem>> loadByIds(final List<String> ids) {
    // The IN list needs one placeholder per id, so the SQL is built on each call instead of being
    // a fixed string.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM news WHERE id IN (");
    final int _inputSize = ids.size();
    // Appends comma-separated ? marks: for three ids the text becomes SELECT * FROM news WHERE id
    // IN (?,?,?). An empty list gives IN (), which SQLite accepts as an empty set, so the LiveData
    // emits an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because the IN list is the only bound part of this
    // query.
    final int _argCount = 0 + _inputSize;
    // Takes a query object from Room's pool, sized for the argument count. It stays bound for the
    // whole life of the LiveData and goes back to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids to positions 1..n in list order. A null id is bound as NULL and never matches,
    // because IN does not match NULL.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Wraps the query so compute runs on the database's query executor instead of the caller's
    // thread. getLiveData() at the end hands the caller the LiveData that receives each computed
    // list.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      // Created on the first compute and kept as a field, so the weak registration below stays
      // alive exactly as long as this ComputableLiveData.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // Registration happens once. Later computes skip it because the field is already set.
        if (_observer == null) {
          // Watches only the news table. A write to any other table does not trigger a recompute,
          // but any insert, update or delete on news does, including those made by this class.
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the cached value stale, so the query runs again and the LiveData emits the
              // fresh list.
              invalidate();
            }
          };
          // The tracker holds this observer weakly, so it does not keep the LiveData reachable;
          // once the LiveData is collected, the registration lapses with it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Uses the statement bound in loadByIds, so every recompute reruns the same ids.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, not once per row.
          // getColumnIndexOrThrow throws if a name is missing, so the table must return all 65
          // columns that SELECT * is expected to deliver.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfIsLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfIsYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfIsPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBanner = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          final int _cursorIndexOfSharingText = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfSharingUrl = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfSharingRetweetId = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfMediaUrl = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfMediaWidth = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfMediaHeight = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfMediaHasVideo = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfMediaVideoUrl = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfMediaPlayInline = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfOddsType = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfOddsMatchID = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfOddsTracking = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfOddsColor = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfOddsImage = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfOddsDrawOddsTitle = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfOddsDrawOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfOddsRightOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfOddsRightOddsTitle = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfOddsLeftOddsTitle = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfOddsLeftOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfOddsImageUrl = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          final int _cursorIndexOfOddsAleftOddsURL = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfOddsAdrawOddsURL = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfOddsArightOddsURL = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfAuthorImage = _cursor.getColumnIndexOrThrow("author_image");
          // Sized to the row count, so adding items never grows the list.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          // One NewsItem per row. The nested objects are decided first, then the scalar columns
          // are copied.
          while(_cursor.moveToNext()) {
            // Embedded objects stay null when all of their columns are null.
            final NewsItem.Sharing _tmpSharing;
            // Sharing is rebuilt whenever at least one of its three columns holds a value. The
            // other fields then come back as null strings.
            if (_cursor.isNull(_cursorIndexOfSharingText) && _cursor.isNull(_cursorIndexOfSharingUrl)
                && _cursor.isNull(_cursorIndexOfSharingRetweetId)) {
              _tmpSharing = null;
            } else {
              _tmpSharing = new NewsItem.Sharing();
              _tmpSharing.setText(_cursor.getString(_cursorIndexOfSharingText));
              _tmpSharing.setUrl(_cursor.getString(_cursorIndexOfSharingUrl));
              _tmpSharing.setRetweetId(_cursor.getString(_cursorIndexOfSharingRetweetId));
            }
            final NewsItem.Media _tmpMedia;
            // All seven media columns, numeric ones included, must be NULL for Media to stay null.
            // This matches the bind methods, which write NULL into every media slot only when
            // Media is absent.
            if (_cursor.isNull(_cursorIndexOfMediaUrl) && _cursor.isNull(_cursorIndexOfMediaType)
                && _cursor.isNull(_cursorIndexOfMediaWidth) && _cursor.isNull(_cursorIndexOfMediaHeight)
                && _cursor.isNull(_cursorIndexOfMediaHasVideo) && _cursor.isNull(_cursorIndexOfMediaVideoUrl)
                && _cursor.isNull(_cursorIndexOfMediaPlayInline)) {
              _tmpMedia = null;
            } else {
              _tmpMedia = new NewsItem.Media();
              _tmpMedia.setUrl(_cursor.getString(_cursorIndexOfMediaUrl));
              _tmpMedia.setType(_cursor.getString(_cursorIndexOfMediaType));
              _tmpMedia.setWidth(_cursor.getInt(_cursorIndexOfMediaWidth));
              _tmpMedia.setHeight(_cursor.getInt(_cursorIndexOfMediaHeight));
              _tmpMedia.setHasVideo(_cursor.getInt(_cursorIndexOfMediaHasVideo) != 0);
              _tmpMedia.setVideoUrl(_cursor.getString(_cursorIndexOfMediaVideoUrl));
              _tmpMedia.setPlayInline(_cursor.getInt(_cursorIndexOfMediaPlayInline) != 0);
            }
            final OddsMatchSlip _tmpOddsItems;
            // The slip's own twelve columns and its OddsUrl's three columns are tested together,
            // so a row with only an odds URL still produces a slip whose other string fields are
            // null.
            if (_cursor.isNull(_cursorIndexOfOddsType) && _cursor.isNull(_cursorIndexOfOddsMatchID)
                && _cursor.isNull(_cursorIndexOfOddsTracking) && _cursor.isNull(_cursorIndexOfOddsColor)
                && _cursor.isNull(_cursorIndexOfOddsImage) && _cursor.isNull(_cursorIndexOfOddsDrawOddsTitle)
                && _cursor.isNull(_cursorIndexOfOddsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsRightOdds)
                && _cursor.isNull(_cursorIndexOfOddsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOddsTitle)
                && _cursor.isNull(_cursorIndexOfOddsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsImageUrl)
                && _cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL)
                && _cursor.isNull(_cursorIndexOfOddsArightOddsURL)) {
              _tmpOddsItems = null;
            } else {
              // OddsUrl is decided first from its own three columns, then attached after the
              // slip's fields are set.
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              if (_cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL)
                  && _cursor.isNull(_cursorIndexOfOddsArightOddsURL)) {
                _tmpOddsUrl = null;
              } else {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                _tmpOddsUrl.setLeftOddsURL(_cursor.getString(_cursorIndexOfOddsAleftOddsURL));
                _tmpOddsUrl.setDrawOddsURL(_cursor.getString(_cursorIndexOfOddsAdrawOddsURL));
                _tmpOddsUrl.setRightOddsURL(_cursor.getString(_cursorIndexOfOddsArightOddsURL));
              }
              // Built only when at least one of its fifteen columns holds a value.
              _tmpOddsItems = new OddsMatchSlip();
              _tmpOddsItems.setType(_cursor.getString(_cursorIndexOfOddsType));
              _tmpOddsItems.setMatchID(_cursor.getLong(_cursorIndexOfOddsMatchID));
              _tmpOddsItems.setTracking(_cursor.getString(_cursorIndexOfOddsTracking));
              _tmpOddsItems.setColor(_cursor.getString(_cursorIndexOfOddsColor));
              _tmpOddsItems.setImage(_cursor.getString(_cursorIndexOfOddsImage));
              _tmpOddsItems.setDrawOddsTitle(_cursor.getString(_cursorIndexOfOddsDrawOddsTitle));
              _tmpOddsItems.setDrawOdds(_cursor.getString(_cursorIndexOfOddsDrawOdds));
              _tmpOddsItems.setRightOdds(_cursor.getString(_cursorIndexOfOddsRightOdds));
              _tmpOddsItems.setRightOddsTitle(_cursor.getString(_cursorIndexOfOddsRightOddsTitle));
              _tmpOddsItems.setLeftOddsTitle(_cursor.getString(_cursorIndexOfOddsLeftOddsTitle));
              _tmpOddsItems.setLeftOdds(_cursor.getString(_cursorIndexOfOddsLeftOdds));
              _tmpOddsItems.setImageUrl(_cursor.getString(_cursorIndexOfOddsImageUrl));
              // oddsUrl is assigned through the public field, matching how the bind methods read
              // it.
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            }
            final NewsItem.Author _tmpAuthor;
            // Author is null only when both name and image are NULL.
            if (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = new NewsItem.Author();
              _tmpAuthor.setName(_cursor.getString(_cursorIndexOfAuthorName));
              _tmpAuthor.setImage(_cursor.getString(_cursorIndexOfAuthorImage));
            }
            // Scalar fields are copied in column order. The nested objects decided above are
            // attached at the end.
            final NewsItem _item = new NewsItem();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setPollId(_cursor.getString(_cursorIndexOfPollId));
            _item.setViewType(_cursor.getString(_cursorIndexOfViewType));
            _item.setDisplayType(_cursor.getString(_cursorIndexOfDisplayType));
            _item.setHeadline(_cursor.getString(_cursorIndexOfHeadline));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
            _item.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            final boolean _tmpIsLeadArticle;
            final int _tmp;
            // The stored 1/0 value becomes a boolean through a non-zero test.
            _tmp = _cursor.getInt(_cursorIndexOfIsLeadArticle);
            _tmpIsLeadArticle = _tmp != 0;
            _item.setLeadArticle(_tmpIsLeadArticle);
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            // Reverses the converter used on insert. teams is assigned through the public field.
            _item.teams = StringListConverter.fromString(_cursor.getString(_cursorIndexOfTeams));
            _item.setAbstractText(_cursor.getString(_cursorIndexOfAbstractText));
            _item.setSubHeadline(_cursor.getString(_cursorIndexOfSubHeadline));
            _item.setNavTitle(_cursor.getString(_cursorIndexOfNavTitle));
            _item.setLink(_cursor.getString(_cursorIndexOfLink));
            _item.setArticle(_cursor.getString(_cursorIndexOfArticle));
            final boolean _tmpNativeScrollSpeed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNativeScrollSpeed);
            _tmpNativeScrollSpeed = _tmp_1 != 0;
            _item.setNativeScrollSpeed(_tmpNativeScrollSpeed);
            final boolean _tmpIsYouTube;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsYouTube);
            _tmpIsYouTube = _tmp_2 != 0;
            _item.setYouTube(_tmpIsYouTube);
            _item.setImagePlaceholder(_cursor.getString(_cursorIndexOfImagePlaceholder));
            _item.setNewsSourceImage(_cursor.getString(_cursorIndexOfNewsSourceImage));
            _item.setBrightcoverId(_cursor.getString(_cursorIndexOfBrightcoverId));
            _item.setFeaturedHeadline(_cursor.getString(_cursorIndexOfFeaturedHeadline));
            _item.setFeaturedColor(_cursor.getString(_cursorIndexOfFeaturedColor));
            _item.setFeaturedImage(_cursor.getString(_cursorIndexOfFeaturedImage));
            _item.setTintColor(_cursor.getString(_cursorIndexOfTintColor));
            _item.setQuestion(_cursor.getString(_cursorIndexOfQuestion));
            _item.setOverrideAdURL(_cursor.getString(_cursorIndexOfOverrideAdURL));
            final boolean _tmpIsPrerollAd;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrerollAd);
            _tmpIsPrerollAd = _tmp_3 != 0;
            _item.setPrerollAd(_tmpIsPrerollAd);
            _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
            // Poll options and banners are parsed back from their stored strings by their
            // converters.
            _item.setPollOptions(PollOptionConverter.fromString(_cursor.getString(_cursorIndexOfPollOptions)));
            _item.setBannerList(BannerConverter.fromString(_cursor.getString(_cursorIndexOfBanner)));
            _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
            _item.setTeamId(_cursor.getString(_cursorIndexOfTeamId));
            _item.setAdvTag(_cursor.getString(_cursorIndexOfAdvTag));
            _item.setBodyJson(_cursor.getString(_cursorIndexOfBodyJson));
            _item.setFeedIdentifier(_cursor.getString(_cursorIndexOfFeedIdentifier));
            // Attaches the four nested objects, each possibly null as decided above.
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          // An empty cursor yields an empty list, not null.
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Like loadByIds, but only rows whose type column is 4 are returned, so an id that belongs to a
   * row of another type is filtered out. The result also has no ORDER BY.
   */
  @Override
  public LiveData<List<NewsItem>> loadVideoByIds(final List<String> videoIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The type filter is written into the SQL text, so only the id list is bound.
    _stringBuilder.append("SELECT * FROM news WHERE type = 4 AND id IN (");
    // For two ids the finished SQL ends in id IN (?,?) and the argument count is 2. An empty list
    // gives IN () and an empty result.
    final int _inputSize = videoIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids to positions 1..n in iteration order. Nulls are bound as NULL and match nothing.
    for (String _item : videoIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The same rerun-on-invalidation wrapper as loadByIds, around this method's own bound
    // statement.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is created and weakly registered on the first compute only.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reruns the same bound id list on every recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Index variables here use suffixes such as _1 and _2, because the sharing, media and
          // odds groups each have url, type or image columns. The string argument, not the
          // variable name, decides which column is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfIsLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfIsYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfIsPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBannerList = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfRetweetId = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfHasVideo = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfPlayInline = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfType_2 = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfMatchID = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfTracking = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfDrawOddsTitle = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfDrawOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfRightOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfRightOddsTitle = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfLeftOddsTitle = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfLeftOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfImageUrl_1 = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          final int _cursorIndexOfLeftOddsURL = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfDrawOddsURL = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfRightOddsURL = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfImage_1 = _cursor.getColumnIndexOrThrow("author_image");
          // Sized to the number of matched rows.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsItem.Sharing _tmpSharing;
            // Written as a negated all-NULL test. It selects exactly the rows that the positive
            // form used in loadAllByTabType selects.
            if (! (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfRetweetId))) {
              _tmpSharing = new NewsItem.Sharing();
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfText);
              _tmpSharing.setText(_tmpText);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              _tmpSharing.setUrl(_tmpUrl);
              final String _tmpRetweetId;
              _tmpRetweetId = _cursor.getString(_cursorIndexOfRetweetId);
              _tmpSharing.setRetweetId(_tmpRetweetId);
            } else {
              _tmpSharing = null;
            }
            final NewsItem.Media _tmpMedia;
            // Media again needs all seven of its columns NULL to stay null.
            if (! (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfHasVideo) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfPlayInline))) {
              _tmpMedia = new NewsItem.Media();
              final String _tmpUrl_1;
              _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
              _tmpMedia.setUrl(_tmpUrl_1);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType_1);
              _tmpMedia.setType(_tmpType);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              _tmpMedia.setWidth(_tmpWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              _tmpMedia.setHeight(_tmpHeight);
              final boolean _tmp;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfHasVideo);
              _tmp = _tmp_1 != 0;
              _tmpMedia.setHasVideo(_tmp);
              final String _tmpVideoUrl;
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
              _tmpMedia.setVideoUrl(_tmpVideoUrl);
              final boolean _tmp_2;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfPlayInline);
              _tmp_2 = _tmp_3 != 0;
              _tmpMedia.setPlayInline(_tmp_2);
            } else {
              _tmpMedia = null;
            }
            final OddsMatchSlip _tmpOddsItems;
            // The slip is built if any of its fifteen columns, the nested URL columns included,
            // holds a value.
            if (! (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfMatchID) && _cursor.isNull(_cursorIndexOfTracking) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfDrawOddsTitle) && _cursor.isNull(_cursorIndexOfDrawOdds) && _cursor.isNull(_cursorIndexOfRightOdds) && _cursor.isNull(_cursorIndexOfRightOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOdds) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL))) {
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // The nested OddsUrl stays null when its three columns are NULL, even though the
              // slip itself exists.
              if (_cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL)) {
                _tmpOddsUrl = null;
              } else {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                final String _tmpLeftOddsURL;
                _tmpLeftOddsURL = _cursor.getString(_cursorIndexOfLeftOddsURL);
                _tmpOddsUrl.setLeftOddsURL(_tmpLeftOddsURL);
                final String _tmpDrawOddsURL;
                _tmpDrawOddsURL = _cursor.getString(_cursorIndexOfDrawOddsURL);
                _tmpOddsUrl.setDrawOddsURL(_tmpDrawOddsURL);
                final String _tmpRightOddsURL;
                _tmpRightOddsURL = _cursor.getString(_cursorIndexOfRightOddsURL);
                _tmpOddsUrl.setRightOddsURL(_tmpRightOddsURL);
              }
              _tmpOddsItems = new OddsMatchSlip();
              final String _tmpType_2;
              _tmpType_2 = _cursor.getString(_cursorIndexOfType_2);
              _tmpOddsItems.setType(_tmpType_2);
              final long _tmpMatchID;
              _tmpMatchID = _cursor.getLong(_cursorIndexOfMatchID);
              _tmpOddsItems.setMatchID(_tmpMatchID);
              final String _tmpTracking;
              _tmpTracking = _cursor.getString(_cursorIndexOfTracking);
              _tmpOddsItems.setTracking(_tmpTracking);
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
              _tmpOddsItems.setColor(_tmpColor);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              _tmpOddsItems.setImage(_tmpImage);
              final String _tmpDrawOddsTitle;
              _tmpDrawOddsTitle = _cursor.getString(_cursorIndexOfDrawOddsTitle);
              _tmpOddsItems.setDrawOddsTitle(_tmpDrawOddsTitle);
              final String _tmpDrawOdds;
              _tmpDrawOdds = _cursor.getString(_cursorIndexOfDrawOdds);
              _tmpOddsItems.setDrawOdds(_tmpDrawOdds);
              final String _tmpRightOdds;
              _tmpRightOdds = _cursor.getString(_cursorIndexOfRightOdds);
              _tmpOddsItems.setRightOdds(_tmpRightOdds);
              final String _tmpRightOddsTitle;
              _tmpRightOddsTitle = _cursor.getString(_cursorIndexOfRightOddsTitle);
              _tmpOddsItems.setRightOddsTitle(_tmpRightOddsTitle);
              final String _tmpLeftOddsTitle;
              _tmpLeftOddsTitle = _cursor.getString(_cursorIndexOfLeftOddsTitle);
              _tmpOddsItems.setLeftOddsTitle(_tmpLeftOddsTitle);
              final String _tmpLeftOdds;
              _tmpLeftOdds = _cursor.getString(_cursorIndexOfLeftOdds);
              _tmpOddsItems.setLeftOdds(_tmpLeftOdds);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
              _tmpOddsItems.setImageUrl(_tmpImageUrl);
              // The nested URLs are attached through the public field after the slip's own fields.
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            } else {
              _tmpOddsItems = null;
            }
            final NewsItem.Author _tmpAuthor;
            // Author is built when either name or image is present.
            if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage_1))) {
              _tmpAuthor = new NewsItem.Author();
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpAuthor.setName(_tmpName);
              final String _tmpImage_1;
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
              _tmpAuthor.setImage(_tmpImage_1);
            } else {
              _tmpAuthor = null;
            }
            // Each value is read into a local and then set, which gives the same result as the
            // direct setter calls in loadByIds.
            final NewsItem _item_1 = new NewsItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final String _tmpPollId;
            _tmpPollId = _cursor.getString(_cursorIndexOfPollId);
            _item_1.setPollId(_tmpPollId);
            final String _tmpViewType;
            _tmpViewType = _cursor.getString(_cursorIndexOfViewType);
            _item_1.setViewType(_tmpViewType);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            _item_1.setDisplayType(_tmpDisplayType);
            final String _tmpHeadline;
            _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
            _item_1.setHeadline(_tmpHeadline);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            _item_1.setDateTime(_tmpDateTime);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            _item_1.setProviderId(_tmpProviderId);
            final boolean _tmpIsLeadArticle;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsLeadArticle);
            _tmpIsLeadArticle = _tmp_4 != 0;
            _item_1.setLeadArticle(_tmpIsLeadArticle);
            final String _tmpImageUrl_1;
            _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl);
            _item_1.setImageUrl(_tmpImageUrl_1);
            // teams is decoded by StringListConverter and assigned through the public field.
            _item_1.teams = StringListConverter.fromString(_cursor.getString(_cursorIndexOfTeams));
            final String _tmpAbstractText;
            _tmpAbstractText = _cursor.getString(_cursorIndexOfAbstractText);
            _item_1.setAbstractText(_tmpAbstractText);
            final String _tmpSubHeadline;
            _tmpSubHeadline = _cursor.getString(_cursorIndexOfSubHeadline);
            _item_1.setSubHeadline(_tmpSubHeadline);
            final String _tmpNavTitle;
            _tmpNavTitle = _cursor.getString(_cursorIndexOfNavTitle);
            _item_1.setNavTitle(_tmpNavTitle);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _item_1.setLink(_tmpLink);
            final String _tmpArticle;
            _tmpArticle = _cursor.getString(_cursorIndexOfArticle);
            _item_1.setArticle(_tmpArticle);
            final boolean _tmpNativeScrollSpeed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNativeScrollSpeed);
            _tmpNativeScrollSpeed = _tmp_5 != 0;
            _item_1.setNativeScrollSpeed(_tmpNativeScrollSpeed);
            final boolean _tmpIsYouTube;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsYouTube);
            _tmpIsYouTube = _tmp_6 != 0;
            _item_1.setYouTube(_tmpIsYouTube);
            final String _tmpImagePlaceholder;
            _tmpImagePlaceholder = _cursor.getString(_cursorIndexOfImagePlaceholder);
            _item_1.setImagePlaceholder(_tmpImagePlaceholder);
            final String _tmpNewsSourceImage;
            _tmpNewsSourceImage = _cursor.getString(_cursorIndexOfNewsSourceImage);
            _item_1.setNewsSourceImage(_tmpNewsSourceImage);
            final String _tmpBrightcoverId;
            _tmpBrightcoverId = _cursor.getString(_cursorIndexOfBrightcoverId);
            _item_1.setBrightcoverId(_tmpBrightcoverId);
            final String _tmpFeaturedHeadline;
            _tmpFeaturedHeadline = _cursor.getString(_cursorIndexOfFeaturedHeadline);
            _item_1.setFeaturedHeadline(_tmpFeaturedHeadline);
            final String _tmpFeaturedColor;
            _tmpFeaturedColor = _cursor.getString(_cursorIndexOfFeaturedColor);
            _item_1.setFeaturedColor(_tmpFeaturedColor);
            final String _tmpFeaturedImage;
            _tmpFeaturedImage = _cursor.getString(_cursorIndexOfFeaturedImage);
            _item_1.setFeaturedImage(_tmpFeaturedImage);
            final String _tmpTintColor;
            _tmpTintColor = _cursor.getString(_cursorIndexOfTintColor);
            _item_1.setTintColor(_tmpTintColor);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            _item_1.setQuestion(_tmpQuestion);
            final String _tmpOverrideAdURL;
            _tmpOverrideAdURL = _cursor.getString(_cursorIndexOfOverrideAdURL);
            _item_1.setOverrideAdURL(_tmpOverrideAdURL);
            final boolean _tmpIsPrerollAd;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsPrerollAd);
            _tmpIsPrerollAd = _tmp_7 != 0;
            _item_1.setPrerollAd(_tmpIsPrerollAd);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item_1.setDuration(_tmpDuration);
            _item_1.setPollOptions(PollOptionConverter.fromString(_cursor.getString(_cursorIndexOfPollOptions)));
            _item_1.setBannerList(BannerConverter.fromString(_cursor.getString(_cursorIndexOfBannerList)));
            final int _tmpTabType;
            _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
            _item_1.setTabType(_tmpTabType);
            final int _tmpType_1;
            _tmpType_1 = _cursor.getInt(_cursorIndexOfType);
            _item_1.setType(_tmpType_1);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item_1.setIndex(_tmpIndex);
            final String _tmpTeamId;
            _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
            _item_1.setTeamId(_tmpTeamId);
            final String _tmpAdvTag;
            _tmpAdvTag = _cursor.getString(_cursorIndexOfAdvTag);
            _item_1.setAdvTag(_tmpAdvTag);
            final String _tmpBodyJson;
            _tmpBodyJson = _cursor.getString(_cursorIndexOfBodyJson);
            _item_1.setBodyJson(_tmpBodyJson);
            final String _tmpFeedIdentifier;
            _tmpFeedIdentifier = _cursor.getString(_cursorIndexOfFeedIdentifier);
            _item_1.setFeedIdentifier(_tmpFeedIdentifier);
            _item_1.setSharing(_tmpSharing);
            _item_1.setMedia(_tmpMedia);
            _item_1.setOddsItems(_tmpOddsItems);
            _item_1.setAuthor(_tmpAuthor);
            _result.add(_item_1);
          }
          // No matching type-4 rows gives an empty list.
          return _result;
        } finally {
          // Closed in finally, so a failing row does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns LiveData holding the single row with this id, or null when there is none. It keeps
   * updating as the news table changes, so a later insert of that id makes it emit the item.
   */
  @Override
  public LiveData<NewsItem> loadById(String id) {
    // Fixed SQL with one placeholder, so no builder is needed.
    final String _sql = "SELECT * FROM news WHERE id = ?";
    // Pool entry sized for exactly one argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which equals nothing, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Computes a single NewsItem instead of a list. The invalidation wiring is the same as in the
    // list readers.
    return new ComputableLiveData<NewsItem>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected NewsItem compute() {
        // The first compute registers a weak observer on news; later computes reuse it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the single-id query again on every recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfIsYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBannerList = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          final int _cursorIndexOfSharingText = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfSharingUrl = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfSharingRetweetId = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfMediaUrl = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfMediaWidth = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfMediaHeight = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfMediaHasVideo = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfMediaVideoUrl = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfMediaPlayInline = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfOddsType = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfOddsMatchID = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfOddsTracking = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfOddsColor = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfOddsImage = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfOddsDrawOddsTitle = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfOddsDrawOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfOddsRightOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfOddsRightOddsTitle = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfOddsLeftOddsTitle = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfOddsLeftOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfOddsImageUrl = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          final int _cursorIndexOfOddsAleftOddsURL = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfOddsAdrawOddsURL = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfOddsArightOddsURL = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfAuthorImage = _cursor.getColumnIndexOrThrow("author_image");
          // Assigned exactly once in the branch below: either the item built from the first row,
          // or null.
          final NewsItem _result;
          // Only the first row is read. If more than one row had this id, the rest would not
          // appear in the result.
          if (_cursor.moveToFirst()) {
            // Unlike the list readers, scalar fields are set before the nested objects are built.
            // The finished item is the same.
            _result = new NewsItem();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setPollId(_cursor.getString(_cursorIndexOfPollId));
            _result.setViewType(_cursor.getString(_cursorIndexOfViewType));
            _result.setDisplayType(_cursor.getString(_cursorIndexOfDisplayType));
            _result.setHeadline(_cursor.getString(_cursorIndexOfHeadline));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
            _result.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLeadArticle);
            // The stored 1/0 flag becomes a boolean.
            _result.setLeadArticle(_tmp != 0);
            _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            _result.teams = StringListConverter.fromString(_cursor.getString(_cursorIndexOfTeams));
            _result.setAbstractText(_cursor.getString(_cursorIndexOfAbstractText));
            _result.setSubHeadline(_cursor.getString(_cursorIndexOfSubHeadline));
            _result.setNavTitle(_cursor.getString(_cursorIndexOfNavTitle));
            _result.setLink(_cursor.getString(_cursorIndexOfLink));
            _result.setArticle(_cursor.getString(_cursorIndexOfArticle));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNativeScrollSpeed);
            _result.setNativeScrollSpeed(_tmp_1 != 0);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsYouTube);
            _result.setYouTube(_tmp_2 != 0);
            _result.setImagePlaceholder(_cursor.getString(_cursorIndexOfImagePlaceholder));
            _result.setNewsSourceImage(_cursor.getString(_cursorIndexOfNewsSourceImage));
            _result.setBrightcoverId(_cursor.getString(_cursorIndexOfBrightcoverId));
            _result.setFeaturedHeadline(_cursor.getString(_cursorIndexOfFeaturedHeadline));
            _result.setFeaturedColor(_cursor.getString(_cursorIndexOfFeaturedColor));
            _result.setFeaturedImage(_cursor.getString(_cursorIndexOfFeaturedImage));
            _result.setTintColor(_cursor.getString(_cursorIndexOfTintColor));
            _result.setQuestion(_cursor.getString(_cursorIndexOfQuestion));
            _result.setOverrideAdURL(_cursor.getString(_cursorIndexOfOverrideAdURL));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPrerollAd);
            _result.setPrerollAd(_tmp_3 != 0);
            _result.setDuration(_cursor.getLong(_cursorIndexOfDuration));
            _result.setPollOptions(PollOptionConverter.fromString(_cursor.getString(_cursorIndexOfPollOptions)));
            _result.setBannerList(BannerConverter.fromString(_cursor.getString(_cursorIndexOfBannerList)));
            _result.setTabType(_cursor.getInt(_cursorIndexOfTabType));
            _result.setType(_cursor.getInt(_cursorIndexOfType));
            _result.setIndex(_cursor.getInt(_cursorIndexOfIndex));
            _result.setTeamId(_cursor.getString(_cursorIndexOfTeamId));
            _result.setAdvTag(_cursor.getString(_cursorIndexOfAdvTag));
            _result.setBodyJson(_cursor.getString(_cursorIndexOfBodyJson));
            _result.setFeedIdentifier(_cursor.getString(_cursorIndexOfFeedIdentifier));
            // Nested objects follow the same all-NULL rule as the other readers and are attached
            // as soon as each is decided.
            final NewsItem.Sharing _tmpSharing;
            if (!(_cursor.isNull(_cursorIndexOfSharingText) && _cursor.isNull(_cursorIndexOfSharingUrl) && _cursor.isNull(_cursorIndexOfSharingRetweetId))) {
              _tmpSharing = new NewsItem.Sharing();
              _tmpSharing.setText(_cursor.getString(_cursorIndexOfSharingText));
              _tmpSharing.setUrl(_cursor.getString(_cursorIndexOfSharingUrl));
              _tmpSharing.setRetweetId(_cursor.getString(_cursorIndexOfSharingRetweetId));
            } else {
              _tmpSharing = null;
            }
            _result.setSharing(_tmpSharing);
            final NewsItem.Media _tmpMedia;
            if (!(_cursor.isNull(_cursorIndexOfMediaUrl) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaWidth) && _cursor.isNull(_cursorIndexOfMediaHeight) && _cursor.isNull(_cursorIndexOfMediaHasVideo) && _cursor.isNull(_cursorIndexOfMediaVideoUrl) && _cursor.isNull(_cursorIndexOfMediaPlayInline))) {
              _tmpMedia = new NewsItem.Media();
              _tmpMedia.setUrl(_cursor.getString(_cursorIndexOfMediaUrl));
              _tmpMedia.setType(_cursor.getString(_cursorIndexOfMediaType));
              _tmpMedia.setWidth(_cursor.getInt(_cursorIndexOfMediaWidth));
              _tmpMedia.setHeight(_cursor.getInt(_cursorIndexOfMediaHeight));
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfMediaHasVideo);
              _tmpMedia.setHasVideo(_tmp_4 != 0);
              _tmpMedia.setVideoUrl(_cursor.getString(_cursorIndexOfMediaVideoUrl));
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfMediaPlayInline);
              _tmpMedia.setPlayInline(_tmp_5 != 0);
            } else {
              _tmpMedia = null;
            }
            _result.setMedia(_tmpMedia);
            final OddsMatchSlip _tmpOddsItems;
            // Fifteen-column test for the slip. Here the slip's own fields are set before its
            // OddsUrl is decided, which does not change the outcome.
            if (!(_cursor.isNull(_cursorIndexOfOddsType) && _cursor.isNull(_cursorIndexOfOddsMatchID) && _cursor.isNull(_cursorIndexOfOddsTracking) && _cursor.isNull(_cursorIndexOfOddsColor) && _cursor.isNull(_cursorIndexOfOddsImage) && _cursor.isNull(_cursorIndexOfOddsDrawOddsTitle) && _cursor.isNull(_cursorIndexOfOddsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsRightOdds) && _cursor.isNull(_cursorIndexOfOddsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsImageUrl) && _cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsArightOddsURL))) {
              _tmpOddsItems = new OddsMatchSlip();
              _tmpOddsItems.setType(_cursor.getString(_cursorIndexOfOddsType));
              _tmpOddsItems.setMatchID(_cursor.getLong(_cursorIndexOfOddsMatchID));
              _tmpOddsItems.setTracking(_cursor.getString(_cursorIndexOfOddsTracking));
              _tmpOddsItems.setColor(_cursor.getString(_cursorIndexOfOddsColor));
              _tmpOddsItems.setImage(_cursor.getString(_cursorIndexOfOddsImage));
              _tmpOddsItems.setDrawOddsTitle(_cursor.getString(_cursorIndexOfOddsDrawOddsTitle));
              _tmpOddsItems.setDrawOdds(_cursor.getString(_cursorIndexOfOddsDrawOdds));
              _tmpOddsItems.setRightOdds(_cursor.getString(_cursorIndexOfOddsRightOdds));
              _tmpOddsItems.setRightOddsTitle(_cursor.getString(_cursorIndexOfOddsRightOddsTitle));
              _tmpOddsItems.setLeftOddsTitle(_cursor.getString(_cursorIndexOfOddsLeftOddsTitle));
              _tmpOddsItems.setLeftOdds(_cursor.getString(_cursorIndexOfOddsLeftOdds));
              _tmpOddsItems.setImageUrl(_cursor.getString(_cursorIndexOfOddsImageUrl));
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // OddsUrl stays null when its three URL columns are NULL.
              if (!(_cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsArightOddsURL))) {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                _tmpOddsUrl.setLeftOddsURL(_cursor.getString(_cursorIndexOfOddsAleftOddsURL));
                _tmpOddsUrl.setDrawOddsURL(_cursor.getString(_cursorIndexOfOddsAdrawOddsURL));
                _tmpOddsUrl.setRightOddsURL(_cursor.getString(_cursorIndexOfOddsArightOddsURL));
              } else {
                _tmpOddsUrl = null;
              }
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            } else {
              _tmpOddsItems = null;
            }
            _result.setOddsItems(_tmpOddsItems);
            final NewsItem.Author _tmpAuthor;
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
              _tmpAuthor = new NewsItem.Author();
              _tmpAuthor.setName(_cursor.getString(_cursorIndexOfAuthorName));
              _tmpAuthor.setImage(_cursor.getString(_cursorIndexOfAuthorImage));
            } else {
              _tmpAuthor = null;
            }
            _result.setAuthor(_tmpAuthor);
          } else {
            // No row for this id: the LiveData emits null, not an empty item.
            _result = null;
          }
          // Returned after the cursor closes in finally.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns up to rowLimit rows of one type, newest dateTime first.
   */
  @Override
  public LiveData<List<NewsItem>> loadNews(final int type, final int rowLimit) {
    // ROWID breaks ties between equal dateTime values, smaller ROWID first. LIMIT then keeps the
    // first rowLimit rows of that order. Example: three rows of the type with dateTime 30, 20 and
    // 20 and rowLimit 2 give the 30 row and whichever 20 row has the smaller ROWID.
    final String _sql = "SELECT * FROM news where type = ? ORDER BY dateTime DESC, ROWID LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // type fills the first placeholder and rowLimit the second; both ints widen to long.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // In SQLite a negative LIMIT means no upper bound, and LIMIT 0 returns no rows, so the
    // LiveData then emits an empty list.
    _statement.bindLong(_argIndex, rowLimit);
    // The query runs on the database executor and reruns after writes to news while the LiveData
    // is observed.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // A weak observer on news is registered on the first compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the type and limit bound when loadNews was called. Different values need a new
        // call and a new LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfIsYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBannerList = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          final int _cursorIndexOfSharingText = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfSharingUrl = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfSharingRetweetId = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfMediaUrl = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfMediaWidth = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfMediaHeight = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfMediaHasVideo = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfMediaVideoUrl = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfMediaPlayInline = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfOddsType = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfOddsMatchID = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfOddsTracking = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfOddsColor = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfOddsImage = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfOddsDrawOddsTitle = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfOddsDrawOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfOddsRightOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfOddsRightOddsTitle = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfOddsLeftOddsTitle = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfOddsLeftOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfOddsImageUrl = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          final int _cursorIndexOfOddsAleftOddsURL = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfOddsAdrawOddsURL = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfOddsArightOddsURL = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfAuthorImage = _cursor.getColumnIndexOrThrow("author_image");
          // Capacity is the row count, which is at most rowLimit when the limit is not negative.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          // Rows arrive in ORDER BY order, so the list keeps newest-first.
          while (_cursor.moveToNext()) {
            final NewsItem.Sharing _tmpSharing;
            // Sharing is present if any of its three columns is non-NULL.
            if (! (_cursor.isNull(_cursorIndexOfSharingText) && _cursor.isNull(_cursorIndexOfSharingUrl) && _cursor.isNull(_cursorIndexOfSharingRetweetId))) {
              _tmpSharing = new NewsItem.Sharing();
              _tmpSharing.setText(_cursor.getString(_cursorIndexOfSharingText));
              _tmpSharing.setUrl(_cursor.getString(_cursorIndexOfSharingUrl));
              _tmpSharing.setRetweetId(_cursor.getString(_cursorIndexOfSharingRetweetId));
            }  else  {
              _tmpSharing = null;
            }
            final NewsItem.Media _tmpMedia;
            if (! (_cursor.isNull(_cursorIndexOfMediaUrl) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaWidth) && _cursor.isNull(_cursorIndexOfMediaHeight) && _cursor.isNull(_cursorIndexOfMediaHasVideo) && _cursor.isNull(_cursorIndexOfMediaVideoUrl) && _cursor.isNull(_cursorIndexOfMediaPlayInline))) {
              _tmpMedia = new NewsItem.Media();
              _tmpMedia.setUrl(_cursor.getString(_cursorIndexOfMediaUrl));
              _tmpMedia.setType(_cursor.getString(_cursorIndexOfMediaType));
              _tmpMedia.setWidth(_cursor.getInt(_cursorIndexOfMediaWidth));
              _tmpMedia.setHeight(_cursor.getInt(_cursorIndexOfMediaHeight));
              final boolean _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfMediaHasVideo) != 0;
              _tmpMedia.setHasVideo(_tmp);
              _tmpMedia.setVideoUrl(_cursor.getString(_cursorIndexOfMediaVideoUrl));
              final boolean _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfMediaPlayInline) != 0;
              _tmpMedia.setPlayInline(_tmp_1);
            }  else  {
              _tmpMedia = null;
            }
            final OddsMatchSlip _tmpOddsItems;
            // The slip test covers all fifteen odds columns, the nested URL ones included.
            if (! (_cursor.isNull(_cursorIndexOfOddsType) && _cursor.isNull(_cursorIndexOfOddsMatchID) && _cursor.isNull(_cursorIndexOfOddsTracking) && _cursor.isNull(_cursorIndexOfOddsColor) && _cursor.isNull(_cursorIndexOfOddsImage) && _cursor.isNull(_cursorIndexOfOddsDrawOddsTitle) && _cursor.isNull(_cursorIndexOfOddsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsRightOdds) && _cursor.isNull(_cursorIndexOfOddsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsImageUrl) && _cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsArightOddsURL))) {
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              if (! (_cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsArightOddsURL))) {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                _tmpOddsUrl.setLeftOddsURL(_cursor.getString(_cursorIndexOfOddsAleftOddsURL));
                _tmpOddsUrl.setDrawOddsURL(_cursor.getString(_cursorIndexOfOddsAdrawOddsURL));
                _tmpOddsUrl.setRightOddsURL(_cursor.getString(_cursorIndexOfOddsArightOddsURL));
              }  else  {
                _tmpOddsUrl = null;
              }
              _tmpOddsItems = new OddsMatchSlip();
              _tmpOddsItems.setType(_cursor.getString(_cursorIndexOfOddsType));
              _tmpOddsItems.setMatchID(_cursor.getLong(_cursorIndexOfOddsMatchID));
              _tmpOddsItems.setTracking(_cursor.getString(_cursorIndexOfOddsTracking));
              _tmpOddsItems.setColor(_cursor.getString(_cursorIndexOfOddsColor));
              _tmpOddsItems.setImage(_cursor.getString(_cursorIndexOfOddsImage));
              _tmpOddsItems.setDrawOddsTitle(_cursor.getString(_cursorIndexOfOddsDrawOddsTitle));
              _tmpOddsItems.setDrawOdds(_cursor.getString(_cursorIndexOfOddsDrawOdds));
              _tmpOddsItems.setRightOdds(_cursor.getString(_cursorIndexOfOddsRightOdds));
              _tmpOddsItems.setRightOddsTitle(_cursor.getString(_cursorIndexOfOddsRightOddsTitle));
              _tmpOddsItems.setLeftOddsTitle(_cursor.getString(_cursorIndexOfOddsLeftOddsTitle));
              _tmpOddsItems.setLeftOdds(_cursor.getString(_cursorIndexOfOddsLeftOdds));
              _tmpOddsItems.setImageUrl(_cursor.getString(_cursorIndexOfOddsImageUrl));
              // OddsUrl is attached through the public field.
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            }  else  {
              _tmpOddsItems = null;
            }
            final NewsItem.Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
              _tmpAuthor = new NewsItem.Author();
              _tmpAuthor.setName(_cursor.getString(_cursorIndexOfAuthorName));
              _tmpAuthor.setImage(_cursor.getString(_cursorIndexOfAuthorImage));
            }  else  {
              _tmpAuthor = null;
            }
            // Scalars are copied after the nested objects have been decided.
            final NewsItem _item;
            _item = new NewsItem();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setPollId(_cursor.getString(_cursorIndexOfPollId));
            _item.setViewType(_cursor.getString(_cursorIndexOfViewType));
            _item.setDisplayType(_cursor.getString(_cursorIndexOfDisplayType));
            _item.setHeadline(_cursor.getString(_cursorIndexOfHeadline));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
            _item.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLeadArticle) != 0;
            _item.setLeadArticle(_tmp_2);
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            _item.teams = StringListConverter.fromString(_cursor.getString(_cursorIndexOfTeams));
            _item.setAbstractText(_cursor.getString(_cursorIndexOfAbstractText));
            _item.setSubHeadline(_cursor.getString(_cursorIndexOfSubHeadline));
            _item.setNavTitle(_cursor.getString(_cursorIndexOfNavTitle));
            _item.setLink(_cursor.getString(_cursorIndexOfLink));
            _item.setArticle(_cursor.getString(_cursorIndexOfArticle));
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNativeScrollSpeed) != 0;
            _item.setNativeScrollSpeed(_tmp_3);
            final boolean _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsYouTube) != 0;
            _item.setYouTube(_tmp_4);
            _item.setImagePlaceholder(_cursor.getString(_cursorIndexOfImagePlaceholder));
            _item.setNewsSourceImage(_cursor.getString(_cursorIndexOfNewsSourceImage));
            _item.setBrightcoverId(_cursor.getString(_cursorIndexOfBrightcoverId));
            _item.setFeaturedHeadline(_cursor.getString(_cursorIndexOfFeaturedHeadline));
            _item.setFeaturedColor(_cursor.getString(_cursorIndexOfFeaturedColor));
            _item.setFeaturedImage(_cursor.getString(_cursorIndexOfFeaturedImage));
            _item.setTintColor(_cursor.getString(_cursorIndexOfTintColor));
            _item.setQuestion(_cursor.getString(_cursorIndexOfQuestion));
            _item.setOverrideAdURL(_cursor.getString(_cursorIndexOfOverrideAdURL));
            final boolean _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPrerollAd) != 0;
            _item.setPrerollAd(_tmp_5);
            _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
            _item.setPollOptions(PollOptionConverter.fromString(_cursor.getString(_cursorIndexOfPollOptions)));
            _item.setBannerList(BannerConverter.fromString(_cursor.getString(_cursorIndexOfBannerList)));
            _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
            _item.setTeamId(_cursor.getString(_cursorIndexOfTeamId));
            _item.setAdvTag(_cursor.getString(_cursorIndexOfAdvTag));
            _item.setBodyJson(_cursor.getString(_cursorIndexOfBodyJson));
            _item.setFeedIdentifier(_cursor.getString(_cursorIndexOfFeedIdentifier));
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          // An empty list when no row has this type.
          return _result;
        } finally {
          // The cursor is closed whether or not mapping succeeded.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns up to limit rows tagged with the given feedIdentifier, newest dateTime first, with
   * ROWID as the tie-breaker.
   */
  @Override
  public LiveData<List<NewsItem>> loadByFeedId(String feedIdentifier, int limit) {
    // Same ordering and limit rules as loadNews, filtered by feed instead of type. Feed rows
    // survive deleteAllByTabType, so this list is emptied only by deleteAllByFeedId.
    final String _sql = "SELECT * FROM news where feedIdentifier = ? ORDER BY dateTime DESC, ROWID LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null feedIdentifier is bound as NULL, and = never matches NULL, so rows without a feed
    // cannot be fetched through this method.
    if (feedIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedIdentifier);
    }
    _argIndex = 2;
    // limit fills the second placeholder; a negative value means unbounded in SQLite.
    _statement.bindLong(_argIndex, limit);
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The first compute registers the weak observer on news.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the feed query bound in loadByFeedId.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBannerList = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          // Index names carry the nested group as a suffix (Sharing, Media, Odds, OddsUrl,
          // Author). The string argument is what picks the column.
          final int _cursorIndexOfTextSharing = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfUrlSharing = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfRetweetIdSharing = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfUrlMedia = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfTypeMedia = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfWidthMedia = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfHeightMedia = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfHasVideoMedia = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfVideoUrlMedia = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfPlayInlineMedia = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfTypeOdds = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfMatchIDOdds = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfTrackingOdds = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfColorOdds = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfImageOdds = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfDrawOddsTitleOdds = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfDrawOddsOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfRightOddsOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfRightOddsTitleOdds = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfLeftOddsTitleOdds = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfLeftOddsOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfImageUrlOdds = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          final int _cursorIndexOfLeftOddsURLOddsUrl = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfDrawOddsURLOddsUrl = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfRightOddsURLOddsUrl = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfNameAuthor = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfImageAuthor = _cursor.getColumnIndexOrThrow("author_image");
          // A list pre-sized to the matched rows.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Declared first and created only after every column has been read into locals.
            final NewsItem _item;
            final String _tmpId;
            // This reader copies every scalar into a local before building the item. The values
            // are the same as reading them straight into setters.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPollId;
            _tmpPollId = _cursor.getString(_cursorIndexOfPollId);
            final String _tmpViewType;
            _tmpViewType = _cursor.getString(_cursorIndexOfViewType);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            final String _tmpHeadline;
            _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            final boolean _tmpLeadArticle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLeadArticle);
            _tmpLeadArticle = _tmp != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmp_1;
            // The raw stored teams string, decoded when the item is built.
            _tmp_1 = _cursor.getString(_cursorIndexOfTeams);
            final String _tmpAbstractText;
            _tmpAbstractText = _cursor.getString(_cursorIndexOfAbstractText);
            final String _tmpSubHeadline;
            _tmpSubHeadline = _cursor.getString(_cursorIndexOfSubHeadline);
            final String _tmpNavTitle;
            _tmpNavTitle = _cursor.getString(_cursorIndexOfNavTitle);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpArticle;
            _tmpArticle = _cursor.getString(_cursorIndexOfArticle);
            final boolean _tmpNativeScrollSpeed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNativeScrollSpeed);
            _tmpNativeScrollSpeed = _tmp_2 != 0;
            final boolean _tmpYouTube;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfYouTube);
            _tmpYouTube = _tmp_3 != 0;
            final String _tmpImagePlaceholder;
            _tmpImagePlaceholder = _cursor.getString(_cursorIndexOfImagePlaceholder);
            final String _tmpNewsSourceImage;
            _tmpNewsSourceImage = _cursor.getString(_cursorIndexOfNewsSourceImage);
            final String _tmpBrightcoverId;
            _tmpBrightcoverId = _cursor.getString(_cursorIndexOfBrightcoverId);
            final String _tmpFeaturedHeadline;
            _tmpFeaturedHeadline = _cursor.getString(_cursorIndexOfFeaturedHeadline);
            final String _tmpFeaturedColor;
            _tmpFeaturedColor = _cursor.getString(_cursorIndexOfFeaturedColor);
            final String _tmpFeaturedImage;
            _tmpFeaturedImage = _cursor.getString(_cursorIndexOfFeaturedImage);
            final String _tmpTintColor;
            _tmpTintColor = _cursor.getString(_cursorIndexOfTintColor);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpOverrideAdURL;
            _tmpOverrideAdURL = _cursor.getString(_cursorIndexOfOverrideAdURL);
            final boolean _tmpPrerollAd;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPrerollAd);
            _tmpPrerollAd = _tmp_4 != 0;
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmp_5;
            // Poll options and banners also stay raw strings until the item is built.
            _tmp_5 = _cursor.getString(_cursorIndexOfPollOptions);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfBannerList);
            final int _tmpTabType;
            _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpTeamId;
            _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
            final String _tmpAdvTag;
            _tmpAdvTag = _cursor.getString(_cursorIndexOfAdvTag);
            final String _tmpBodyJson;
            _tmpBodyJson = _cursor.getString(_cursorIndexOfBodyJson);
            final String _tmpFeedIdentifier;
            _tmpFeedIdentifier = _cursor.getString(_cursorIndexOfFeedIdentifier);
            // Embedded objects stay null when all of their columns are null
            final NewsItem.Sharing _tmpSharing;
            if (! (_cursor.isNull(_cursorIndexOfTextSharing) && _cursor.isNull(_cursorIndexOfUrlSharing) && _cursor.isNull(_cursorIndexOfRetweetIdSharing))) {
              _tmpSharing = new NewsItem.Sharing();
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfTextSharing);
              _tmpSharing.setText(_tmpText);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrlSharing);
              _tmpSharing.setUrl(_tmpUrl);
              final String _tmpRetweetId;
              _tmpRetweetId = _cursor.getString(_cursorIndexOfRetweetIdSharing);
              _tmpSharing.setRetweetId(_tmpRetweetId);
            } else {
              _tmpSharing = null;
            }
            final NewsItem.Media _tmpMedia;
            if (! (_cursor.isNull(_cursorIndexOfUrlMedia) && _cursor.isNull(_cursorIndexOfTypeMedia) && _cursor.isNull(_cursorIndexOfWidthMedia) && _cursor.isNull(_cursorIndexOfHeightMedia) && _cursor.isNull(_cursorIndexOfHasVideoMedia) && _cursor.isNull(_cursorIndexOfVideoUrlMedia) && _cursor.isNull(_cursorIndexOfPlayInlineMedia))) {
              _tmpMedia = new NewsItem.Media();
              final String _tmpUrl_1;
              _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrlMedia);
              _tmpMedia.setUrl(_tmpUrl_1);
              final String _tmpType_1;
              _tmpType_1 = _cursor.getString(_cursorIndexOfTypeMedia);
              _tmpMedia.setType(_tmpType_1);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidthMedia);
              _tmpMedia.setWidth(_tmpWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeightMedia);
              _tmpMedia.setHeight(_tmpHeight);
              final boolean _tmpHasVideo;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfHasVideoMedia);
              _tmpHasVideo = _tmp_7 != 0;
              _tmpMedia.setHasVideo(_tmpHasVideo);
              final String _tmpVideoUrl;
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrlMedia);
              _tmpMedia.setVideoUrl(_tmpVideoUrl);
              final boolean _tmpPlayInline;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfPlayInlineMedia);
              _tmpPlayInline = _tmp_8 != 0;
              _tmpMedia.setPlayInline(_tmpPlayInline);
            } else {
              _tmpMedia = null;
            }
            final OddsMatchSlip _tmpOddsItems;
            // Here the slip's own fields are filled before the nested OddsUrl is decided; the
            // order has no effect on the result.
            if (! (_cursor.isNull(_cursorIndexOfTypeOdds) && _cursor.isNull(_cursorIndexOfMatchIDOdds) && _cursor.isNull(_cursorIndexOfTrackingOdds) && _cursor.isNull(_cursorIndexOfColorOdds) && _cursor.isNull(_cursorIndexOfImageOdds) && _cursor.isNull(_cursorIndexOfDrawOddsTitleOdds) && _cursor.isNull(_cursorIndexOfDrawOddsOdds) && _cursor.isNull(_cursorIndexOfRightOddsOdds) && _cursor.isNull(_cursorIndexOfRightOddsTitleOdds) && _cursor.isNull(_cursorIndexOfLeftOddsTitleOdds) && _cursor.isNull(_cursorIndexOfLeftOddsOdds) && _cursor.isNull(_cursorIndexOfImageUrlOdds) && _cursor.isNull(_cursorIndexOfLeftOddsURLOddsUrl) && _cursor.isNull(_cursorIndexOfDrawOddsURLOddsUrl) && _cursor.isNull(_cursorIndexOfRightOddsURLOddsUrl))) {
              _tmpOddsItems = new OddsMatchSlip();
              final String _tmpType_2;
              _tmpType_2 = _cursor.getString(_cursorIndexOfTypeOdds);
              _tmpOddsItems.setType(_tmpType_2);
              final long _tmpMatchID;
              _tmpMatchID = _cursor.getLong(_cursorIndexOfMatchIDOdds);
              _tmpOddsItems.setMatchID(_tmpMatchID);
              final String _tmpTracking;
              _tmpTracking = _cursor.getString(_cursorIndexOfTrackingOdds);
              _tmpOddsItems.setTracking(_tmpTracking);
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfColorOdds);
              _tmpOddsItems.setColor(_tmpColor);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImageOdds);
              _tmpOddsItems.setImage(_tmpImage);
              final String _tmpDrawOddsTitle;
              _tmpDrawOddsTitle = _cursor.getString(_cursorIndexOfDrawOddsTitleOdds);
              _tmpOddsItems.setDrawOddsTitle(_tmpDrawOddsTitle);
              final String _tmpDrawOdds;
              _tmpDrawOdds = _cursor.getString(_cursorIndexOfDrawOddsOdds);
              _tmpOddsItems.setDrawOdds(_tmpDrawOdds);
              final String _tmpRightOdds;
              _tmpRightOdds = _cursor.getString(_cursorIndexOfRightOddsOdds);
              _tmpOddsItems.setRightOdds(_tmpRightOdds);
              final String _tmpRightOddsTitle;
              _tmpRightOddsTitle = _cursor.getString(_cursorIndexOfRightOddsTitleOdds);
              _tmpOddsItems.setRightOddsTitle(_tmpRightOddsTitle);
              final String _tmpLeftOddsTitle;
              _tmpLeftOddsTitle = _cursor.getString(_cursorIndexOfLeftOddsTitleOdds);
              _tmpOddsItems.setLeftOddsTitle(_tmpLeftOddsTitle);
              final String _tmpLeftOdds;
              _tmpLeftOdds = _cursor.getString(_cursorIndexOfLeftOddsOdds);
              _tmpOddsItems.setLeftOdds(_tmpLeftOdds);
              final String _tmpImageUrl_1;
              _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrlOdds);
              _tmpOddsItems.setImageUrl(_tmpImageUrl_1);
              // OddsUrl is null when all three URL columns are NULL.
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              if (! (_cursor.isNull(_cursorIndexOfLeftOddsURLOddsUrl) && _cursor.isNull(_cursorIndexOfDrawOddsURLOddsUrl) && _cursor.isNull(_cursorIndexOfRightOddsURLOddsUrl))) {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                final String _tmpLeftOddsURL;
                _tmpLeftOddsURL = _cursor.getString(_cursorIndexOfLeftOddsURLOddsUrl);
                _tmpOddsUrl.setLeftOddsURL(_tmpLeftOddsURL);
                final String _tmpDrawOddsURL;
                _tmpDrawOddsURL = _cursor.getString(_cursorIndexOfDrawOddsURLOddsUrl);
                _tmpOddsUrl.setDrawOddsURL(_tmpDrawOddsURL);
                final String _tmpRightOddsURL;
                _tmpRightOddsURL = _cursor.getString(_cursorIndexOfRightOddsURLOddsUrl);
                _tmpOddsUrl.setRightOddsURL(_tmpRightOddsURL);
              } else {
                _tmpOddsUrl = null;
              }
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            } else {
              _tmpOddsItems = null;
            }
            final NewsItem.Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfNameAuthor) && _cursor.isNull(_cursorIndexOfImageAuthor))) {
              _tmpAuthor = new NewsItem.Author();
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfNameAuthor);
              _tmpAuthor.setName(_tmpName);
              final String _tmpImage_1;
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImageAuthor);
              _tmpAuthor.setImage(_tmpImage_1);
            } else {
              _tmpAuthor = null;
            }
            // The item is created last, from the locals collected above.
            _item = new NewsItem();
            _item.setId(_tmpId);
            _item.setPollId(_tmpPollId);
            _item.setViewType(_tmpViewType);
            _item.setDisplayType(_tmpDisplayType);
            _item.setHeadline(_tmpHeadline);
            _item.setTitle(_tmpTitle);
            _item.setDateTime(_tmpDateTime);
            _item.setProviderId(_tmpProviderId);
            _item.setLeadArticle(_tmpLeadArticle);
            _item.setImageUrl(_tmpImageUrl);
            // Decodes the raw teams string into the public field.
            _item.teams = StringListConverter.fromString(_tmp_1);
            _item.setAbstractText(_tmpAbstractText);
            _item.setSubHeadline(_tmpSubHeadline);
            _item.setNavTitle(_tmpNavTitle);
            _item.setLink(_tmpLink);
            _item.setArticle(_tmpArticle);
            _item.setNativeScrollSpeed(_tmpNativeScrollSpeed);
            _item.setYouTube(_tmpYouTube);
            _item.setImagePlaceholder(_tmpImagePlaceholder);
            _item.setNewsSourceImage(_tmpNewsSourceImage);
            _item.setBrightcoverId(_tmpBrightcoverId);
            _item.setFeaturedHeadline(_tmpFeaturedHeadline);
            _item.setFeaturedColor(_tmpFeaturedColor);
            _item.setFeaturedImage(_tmpFeaturedImage);
            _item.setTintColor(_tmpTintColor);
            _item.setQuestion(_tmpQuestion);
            _item.setOverrideAdURL(_tmpOverrideAdURL);
            _item.setPrerollAd(_tmpPrerollAd);
            _item.setDuration(_tmpDuration);
            // The converters parse the raw poll options and banner strings.
            _item.setPollOptions(PollOptionConverter.fromString(_tmp_5));
            _item.setBannerList(BannerConverter.fromString(_tmp_6));
            _item.setTabType(_tmpTabType);
            _item.setType(_tmpType);
            _item.setIndex(_tmpIndex);
            _item.setTeamId(_tmpTeamId);
            _item.setAdvTag(_tmpAdvTag);
            _item.setBodyJson(_tmpBodyJson);
            _item.setFeedIdentifier(_tmpFeedIdentifier);
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          // An empty list when the feed has no rows.
          return _result;
        } finally {
          // The cursor is closed in every case.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns up to rowLimit rows whose type is 1 and that belong to myTeamId, either through teamId
   * or through the stored teams string, newest first with ROWID as the tie-breaker.
   */
  @Override
  public LiveData<List<NewsItem>> loadTeams(final String myTeamId, final int rowLimit) {
    // A news row belongs to the team either by its teamId or by the team's id inside the stored "[a,b,c]" teams list
    final String _sql = "SELECT * FROM news where type = 1 AND (teamId = ? OR teams like '[' || ? || ']' OR teams like '[' || ? || ',%' OR teams like '%,' || ? || ']' OR teams like '%,' || ? || ',%') ORDER BY dateTime DESC, ROWID LIMIT ?";
    // Six arguments: the team id five times, once for each comparison in the SQL, then the row
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Positions 1 to 5 all receive myTeamId: position 1 for teamId = ?, then the four LIKE
    // patterns. Example with myTeamId 7: the patterns become [7], [7,%, %,7] and %,7,%, so a teams
    // value of [3,7,9] matches the last one and [7] matches the first. A value of [17] matches
    // none, because each pattern anchors the id to a bracket or comma.
    if (myTeamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myTeamId);
    }
    _argIndex = 2;
    // A null id binds NULL everywhere. teamId = NULL is never true, and concatenating NULL yields
    // NULL, so no row matches and the result is empty.
    if (myTeamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myTeamId);
    }
    _argIndex = 3;
    if (myTeamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myTeamId);
    }
    _argIndex = 4;
    if (myTeamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myTeamId);
    }
    _argIndex = 5;
    if (myTeamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myTeamId);
    }
    _argIndex = 6;
    // rowLimit goes last, matching the LIMIT placeholder.
    _statement.bindLong(_argIndex, rowLimit);
    // The query runs on the database executor and reruns after writes to news while observed.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is registered once, weakly.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reruns the same team filter each time.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfIsLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfIsNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfIsYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBannerList = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfRetweetId = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfHasVideo = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfPlayInline = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfType_2 = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfMatchID = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfTracking = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfDrawOddsTitle = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfDrawOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfRightOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfRightOddsTitle = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfLeftOddsTitle = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfLeftOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfImageUrl_1 = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          final int _cursorIndexOfLeftOddsURL = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfDrawOddsURL = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfRightOddsURL = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfImage_1 = _cursor.getColumnIndexOrThrow("author_image");
          // Sized to the matched rows.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          // Rows come in dateTime DESC, ROWID order.
          while(_cursor.moveToNext()) {
            // Declared up front and created after the nested objects are decided.
            final NewsItem _item;
            final NewsItem.Sharing _tmpSharing;
            // Sharing is built unless all three sharing columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfRetweetId))) {
              _tmpSharing = new NewsItem.Sharing();
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfText);
              _tmpSharing.setText(_tmpText);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              _tmpSharing.setUrl(_tmpUrl);
              final String _tmpRetweetId;
              _tmpRetweetId = _cursor.getString(_cursorIndexOfRetweetId);
              _tmpSharing.setRetweetId(_tmpRetweetId);
            }  else  {
              _tmpSharing = null;
            }
            final NewsItem.Media _tmpMedia;
            // Media needs all seven of its columns NULL to stay null.
            if (! (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfHasVideo) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfPlayInline))) {
              _tmpMedia = new NewsItem.Media();
              final String _tmpUrl_1;
              _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
              _tmpMedia.setUrl(_tmpUrl_1);
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType_1);
              _tmpMedia.setType(_tmpType);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              _tmpMedia.setWidth(_tmpWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              _tmpMedia.setHeight(_tmpHeight);
              final boolean _tmpHasVideo;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfHasVideo);
              _tmpHasVideo = _tmp != 0;
              _tmpMedia.setHasVideo(_tmpHasVideo);
              final String _tmpVideoUrl;
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
              _tmpMedia.setVideoUrl(_tmpVideoUrl);
              final boolean _tmpPlayInline;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPlayInline);
              _tmpPlayInline = _tmp_1 != 0;
              _tmpMedia.setPlayInline(_tmpPlayInline);
            }  else  {
              _tmpMedia = null;
            }
            final OddsMatchSlip _tmpOddsItems;
            // The slip needs all fifteen odds columns NULL to stay null.
            if (! (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfMatchID) && _cursor.isNull(_cursorIndexOfTracking) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfDrawOddsTitle) && _cursor.isNull(_cursorIndexOfDrawOdds) && _cursor.isNull(_cursorIndexOfRightOdds) && _cursor.isNull(_cursorIndexOfRightOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOdds) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL))) {
              // Local for the nested OddsUrl, decided before the slip so it can be attached at the
              // end.
              final OddsMatchSlip.OddsUrl _tmpLocalODDSURL;
              if (! (_cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL))) {
                _tmpLocalODDSURL = new OddsMatchSlip.OddsUrl();
                final String _tmpLeftOddsURL;
                _tmpLeftOddsURL = _cursor.getString(_cursorIndexOfLeftOddsURL);
                _tmpLocalODDSURL.setLeftOddsURL(_tmpLeftOddsURL);
                final String _tmpDrawOddsURL;
                _tmpDrawOddsURL = _cursor.getString(_cursorIndexOfDrawOddsURL);
                _tmpLocalODDSURL.setDrawOddsURL(_tmpDrawOddsURL);
                final String _tmpRightOddsURL;
                _tmpRightOddsURL = _cursor.getString(_cursorIndexOfRightOddsURL);
                _tmpLocalODDSURL.setRightOddsURL(_tmpRightOddsURL);
              } else {
                _tmpLocalODDSURL = null;
              }
              _tmpOddsItems = new OddsMatchSlip();
              final String _tmpType_1;
              _tmpType_1 = _cursor.getString(_cursorIndexOfType_2);
              _tmpOddsItems.setType(_tmpType_1);
              final long _tmpMatchID;
              _tmpMatchID = _cursor.getLong(_cursorIndexOfMatchID);
              _tmpOddsItems.setMatchID(_tmpMatchID);
              final String _tmpTracking;
              _tmpTracking = _cursor.getString(_cursorIndexOfTracking);
              _tmpOddsItems.setTracking(_tmpTracking);
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
              _tmpOddsItems.setColor(_tmpColor);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              _tmpOddsItems.setImage(_tmpImage);
              final String _tmpDrawOddsTitle;
              _tmpDrawOddsTitle = _cursor.getString(_cursorIndexOfDrawOddsTitle);
              _tmpOddsItems.setDrawOddsTitle(_tmpDrawOddsTitle);
              final String _tmpDrawOdds;
              _tmpDrawOdds = _cursor.getString(_cursorIndexOfDrawOdds);
              _tmpOddsItems.setDrawOdds(_tmpDrawOdds);
              final String _tmpRightOdds;
              _tmpRightOdds = _cursor.getString(_cursorIndexOfRightOdds);
              _tmpOddsItems.setRightOdds(_tmpRightOdds);
              final String _tmpRightOddsTitle;
              _tmpRightOddsTitle = _cursor.getString(_cursorIndexOfRightOddsTitle);
              _tmpOddsItems.setRightOddsTitle(_tmpRightOddsTitle);
              final String _tmpLeftOddsTitle;
              _tmpLeftOddsTitle = _cursor.getString(_cursorIndexOfLeftOddsTitle);
              _tmpOddsItems.setLeftOddsTitle(_tmpLeftOddsTitle);
              final String _tmpLeftOdds;
              _tmpLeftOdds = _cursor.getString(_cursorIndexOfLeftOdds);
              _tmpOddsItems.setLeftOdds(_tmpLeftOdds);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl_1);
              _tmpOddsItems.setImageUrl(_tmpImageUrl);
              // Attaches the nested URLs, which may be null.
              _tmpOddsItems.oddsUrl = _tmpLocalODDSURL;
            }  else  {
              _tmpOddsItems = null;
            }
            final NewsItem.Author _tmpAuthor;
            if (! (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage_1))) {
              _tmpAuthor = new NewsItem.Author();
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _tmpAuthor.setName(_tmpName);
              final String _tmpImage_1;
              _tmpImage_1 = _cursor.getString(_cursorIndexOfImage_1);
              _tmpAuthor.setImage(_tmpImage_1);
            }  else  {
              _tmpAuthor = null;
            }
            // Scalar fields follow, each read into a local and then set.
            _item = new NewsItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPollId;
            _tmpPollId = _cursor.getString(_cursorIndexOfPollId);
            _item.setPollId(_tmpPollId);
            final String _tmpViewType;
            _tmpViewType = _cursor.getString(_cursorIndexOfViewType);
            _item.setViewType(_tmpViewType);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            _item.setDisplayType(_tmpDisplayType);
            final String _tmpHeadline;
            _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
            _item.setHeadline(_tmpHeadline);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            _item.setDateTime(_tmpDateTime);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            _item.setProviderId(_tmpProviderId);
            final boolean _tmpIsLeadArticle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLeadArticle);
            _tmpIsLeadArticle = _tmp_2 != 0;
            _item.setLeadArticle(_tmpIsLeadArticle);
            final String _tmpImageUrl_1;
            _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl_1);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfTeams);
            // teams is decoded back into a list through StringListConverter.
            _item.teams = StringListConverter.fromString(_tmp_3);
            final String _tmpAbstractText;
            _tmpAbstractText = _cursor.getString(_cursorIndexOfAbstractText);
            _item.setAbstractText(_tmpAbstractText);
            final String _tmpSubHeadline;
            _tmpSubHeadline = _cursor.getString(_cursorIndexOfSubHeadline);
            _item.setSubHeadline(_tmpSubHeadline);
            final String _tmpNavTitle;
            _tmpNavTitle = _cursor.getString(_cursorIndexOfNavTitle);
            _item.setNavTitle(_tmpNavTitle);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _item.setLink(_tmpLink);
            final String _tmpArticle;
            _tmpArticle = _cursor.getString(_cursorIndexOfArticle);
            _item.setArticle(_tmpArticle);
            final boolean _tmpIsNativeScrollSpeed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNativeScrollSpeed);
            _tmpIsNativeScrollSpeed = _tmp_4 != 0;
            _item.setNativeScrollSpeed(_tmpIsNativeScrollSpeed);
            final boolean _tmpIsYouTube;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsYouTube);
            _tmpIsYouTube = _tmp_5 != 0;
            _item.setYouTube(_tmpIsYouTube);
            final String _tmpImagePlaceholder;
            _tmpImagePlaceholder = _cursor.getString(_cursorIndexOfImagePlaceholder);
            _item.setImagePlaceholder(_tmpImagePlaceholder);
            final String _tmpNewsSourceImage;
            _tmpNewsSourceImage = _cursor.getString(_cursorIndexOfNewsSourceImage);
            _item.setNewsSourceImage(_tmpNewsSourceImage);
            final String _tmpBrightcoverId;
            _tmpBrightcoverId = _cursor.getString(_cursorIndexOfBrightcoverId);
            _item.setBrightcoverId(_tmpBrightcoverId);
            final String _tmpFeaturedHeadline;
            _tmpFeaturedHeadline = _cursor.getString(_cursorIndexOfFeaturedHeadline);
            _item.setFeaturedHeadline(_tmpFeaturedHeadline);
            final String _tmpFeaturedColor;
            _tmpFeaturedColor = _cursor.getString(_cursorIndexOfFeaturedColor);
            _item.setFeaturedColor(_tmpFeaturedColor);
            final String _tmpFeaturedImage;
            _tmpFeaturedImage = _cursor.getString(_cursorIndexOfFeaturedImage);
            _item.setFeaturedImage(_tmpFeaturedImage);
            final String _tmpTintColor;
            _tmpTintColor = _cursor.getString(_cursorIndexOfTintColor);
            _item.setTintColor(_tmpTintColor);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            _item.setQuestion(_tmpQuestion);
            final String _tmpOverrideAdURL;
            _tmpOverrideAdURL = _cursor.getString(_cursorIndexOfOverrideAdURL);
            _item.setOverrideAdURL(_tmpOverrideAdURL);
            final boolean _tmpPrerollAd;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPrerollAd);
            _tmpPrerollAd = _tmp_6 != 0;
            _item.setPrerollAd(_tmpPrerollAd);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfPollOptions);
            _item.setPollOptions(PollOptionConverter.fromString(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfBannerList);
            _item.setBannerList(BannerConverter.fromString(_tmp_8));
            final int _tmpTabType;
            _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
            _item.setTabType(_tmpTabType);
            final int _tmpType_2;
            _tmpType_2 = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType_2);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final String _tmpTeamId;
            _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
            _item.setTeamId(_tmpTeamId);
            final String _tmpAdvTag;
            _tmpAdvTag = _cursor.getString(_cursorIndexOfAdvTag);
            _item.setAdvTag(_tmpAdvTag);
            final String _tmpBodyJson;
            _tmpBodyJson = _cursor.getString(_cursorIndexOfBodyJson);
            _item.setBodyJson(_tmpBodyJson);
            final String _tmpFeedIdentifier;
            _tmpFeedIdentifier = _cursor.getString(_cursorIndexOfFeedIdentifier);
            _item.setFeedIdentifier(_tmpFeedIdentifier);
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          // An empty list when no type-1 row is linked to the team.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every row whose type is 3 or that has a brightcoverId, newest dateTime first, with no
   * limit.
   */
  @Override
  public LiveData<List<NewsItem>> loadVideos() {
    // The OR means a row of any type qualifies when brightcoverId is set. Ordering uses dateTime
    // only, so rows with equal dateTime have no guaranteed relative order.
    final String _sql = "SELECT * FROM news where type = 3 OR brightcoverId IS NOT NULL ORDER BY dateTime DESC";
    // No placeholders, so the query is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same recompute wrapper; with no arguments, every recompute runs identical SQL.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is registered weakly on the first compute.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the unbound, unlimited query.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBannerList = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          final int _cursorIndexOfSharingText = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfSharingUrl = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfSharingRetweetId = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfMediaUrl = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfMediaWidth = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfMediaHeight = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfMediaHasVideo = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfMediaVideoUrl = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfMediaPlayInline = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfOddsType = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfOddsMatchID = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfOddsTracking = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfOddsColor = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfOddsImage = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfOddsDrawOddsTitle = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfOddsDrawOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfOddsRightOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfOddsRightOddsTitle = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfOddsLeftOddsTitle = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfOddsLeftOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfOddsImageUrl = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          final int _cursorIndexOfOddsOddsUrlLeftOddsURL = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfOddsOddsUrlDrawOddsURL = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfOddsOddsUrlRightOddsURL = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfAuthorImage = _cursor.getColumnIndexOrThrow("author_image");
          // Sized to every matching row, since there is no LIMIT.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NewsItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPollId;
            _tmpPollId = _cursor.getString(_cursorIndexOfPollId);
            final String _tmpViewType;
            _tmpViewType = _cursor.getString(_cursorIndexOfViewType);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            final String _tmpHeadline;
            _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            final boolean _tmpLeadArticle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLeadArticle);
            _tmpLeadArticle = _tmp != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            // teams, poll options and banners are decoded into typed locals before the item
            // exists.
            final List<String> _tmpTeams;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTeams);
            _tmpTeams = StringListConverter.fromString(_tmp_1);
            final String _tmpAbstractText;
            _tmpAbstractText = _cursor.getString(_cursorIndexOfAbstractText);
            final String _tmpSubHeadline;
            _tmpSubHeadline = _cursor.getString(_cursorIndexOfSubHeadline);
            final String _tmpNavTitle;
            _tmpNavTitle = _cursor.getString(_cursorIndexOfNavTitle);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpArticle;
            _tmpArticle = _cursor.getString(_cursorIndexOfArticle);
            final boolean _tmpNativeScrollSpeed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNativeScrollSpeed);
            _tmpNativeScrollSpeed = _tmp_2 != 0;
            final boolean _tmpYouTube;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfYouTube);
            _tmpYouTube = _tmp_3 != 0;
            final String _tmpImagePlaceholder;
            _tmpImagePlaceholder = _cursor.getString(_cursorIndexOfImagePlaceholder);
            final String _tmpNewsSourceImage;
            _tmpNewsSourceImage = _cursor.getString(_cursorIndexOfNewsSourceImage);
            final String _tmpBrightcoverId;
            _tmpBrightcoverId = _cursor.getString(_cursorIndexOfBrightcoverId);
            final String _tmpFeaturedHeadline;
            _tmpFeaturedHeadline = _cursor.getString(_cursorIndexOfFeaturedHeadline);
            final String _tmpFeaturedColor;
            _tmpFeaturedColor = _cursor.getString(_cursorIndexOfFeaturedColor);
            final String _tmpFeaturedImage;
            _tmpFeaturedImage = _cursor.getString(_cursorIndexOfFeaturedImage);
            final String _tmpTintColor;
            _tmpTintColor = _cursor.getString(_cursorIndexOfTintColor);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            final String _tmpOverrideAdURL;
            _tmpOverrideAdURL = _cursor.getString(_cursorIndexOfOverrideAdURL);
            final boolean _tmpPrerollAd;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPrerollAd);
            _tmpPrerollAd = _tmp_4 != 0;
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            // The converters give typed lists, which are set on the item later.
            final List<NewsItem.PollOption> _tmpPollOptions;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPollOptions);
            _tmpPollOptions = PollOptionConverter.fromString(_tmp_5);
            final List<NewsItem.BannerItem> _tmpBannerList;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfBannerList);
            _tmpBannerList = BannerConverter.fromString(_tmp_6);
            final int _tmpTabType;
            _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpTeamId;
            _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
            final String _tmpAdvTag;
            _tmpAdvTag = _cursor.getString(_cursorIndexOfAdvTag);
            final String _tmpBodyJson;
            _tmpBodyJson = _cursor.getString(_cursorIndexOfBodyJson);
            final String _tmpFeedIdentifier;
            _tmpFeedIdentifier = _cursor.getString(_cursorIndexOfFeedIdentifier);
            // Sharing is rebuilt unless all three of its columns are NULL.
            final NewsItem.Sharing _tmpSharing;
            if (!(_cursor.isNull(_cursorIndexOfSharingText) && _cursor.isNull(_cursorIndexOfSharingUrl) && _cursor.isNull(_cursorIndexOfSharingRetweetId))) {
              _tmpSharing = new NewsItem.Sharing();
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfSharingText);
              _tmpSharing.setText(_tmpText);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfSharingUrl);
              _tmpSharing.setUrl(_tmpUrl);
              final String _tmpRetweetId;
              _tmpRetweetId = _cursor.getString(_cursorIndexOfSharingRetweetId);
              _tmpSharing.setRetweetId(_tmpRetweetId);
            } else {
              _tmpSharing = null;
            }
            final NewsItem.Media _tmpMedia;
            // Media needs all seven of its columns NULL to stay null.
            if (!(_cursor.isNull(_cursorIndexOfMediaUrl) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaWidth) && _cursor.isNull(_cursorIndexOfMediaHeight) && _cursor.isNull(_cursorIndexOfMediaHasVideo) && _cursor.isNull(_cursorIndexOfMediaVideoUrl) && _cursor.isNull(_cursorIndexOfMediaPlayInline))) {
              _tmpMedia = new NewsItem.Media();
              final String _tmpUrl_1;
              _tmpUrl_1 = _cursor.getString(_cursorIndexOfMediaUrl);
              _tmpMedia.setUrl(_tmpUrl_1);
              final String _tmpType_1;
              _tmpType_1 = _cursor.getString(_cursorIndexOfMediaType);
              _tmpMedia.setType(_tmpType_1);
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfMediaWidth);
              _tmpMedia.setWidth(_tmpWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfMediaHeight);
              _tmpMedia.setHeight(_tmpHeight);
              final boolean _tmpHasVideo;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfMediaHasVideo);
              _tmpHasVideo = _tmp_7 != 0;
              _tmpMedia.setHasVideo(_tmpHasVideo);
              final String _tmpVideoUrl;
              _tmpVideoUrl = _cursor.getString(_cursorIndexOfMediaVideoUrl);
              _tmpMedia.setVideoUrl(_tmpVideoUrl);
              final boolean _tmpPlayInline;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfMediaPlayInline);
              _tmpPlayInline = _tmp_8 != 0;
              _tmpMedia.setPlayInline(_tmpPlayInline);
            } else {
              _tmpMedia = null;
            }
            final OddsMatchSlip _tmpOddsItems;
            // The slip needs all fifteen odds columns NULL to stay null.
            if (!(_cursor.isNull(_cursorIndexOfOddsType) && _cursor.isNull(_cursorIndexOfOddsMatchID) && _cursor.isNull(_cursorIndexOfOddsTracking) && _cursor.isNull(_cursorIndexOfOddsColor) && _cursor.isNull(_cursorIndexOfOddsImage) && _cursor.isNull(_cursorIndexOfOddsDrawOddsTitle) && _cursor.isNull(_cursorIndexOfOddsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsRightOdds) && _cursor.isNull(_cursorIndexOfOddsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsImageUrl) && _cursor.isNull(_cursorIndexOfOddsOddsUrlLeftOddsURL) && _cursor.isNull(_cursorIndexOfOddsOddsUrlDrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsOddsUrlRightOddsURL))) {
              _tmpOddsItems = new OddsMatchSlip();
              final String _tmpType_2;
              _tmpType_2 = _cursor.getString(_cursorIndexOfOddsType);
              _tmpOddsItems.setType(_tmpType_2);
              final long _tmpMatchID;
              _tmpMatchID = _cursor.getLong(_cursorIndexOfOddsMatchID);
              _tmpOddsItems.setMatchID(_tmpMatchID);
              final String _tmpTracking;
              _tmpTracking = _cursor.getString(_cursorIndexOfOddsTracking);
              _tmpOddsItems.setTracking(_tmpTracking);
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfOddsColor);
              _tmpOddsItems.setColor(_tmpColor);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfOddsImage);
              _tmpOddsItems.setImage(_tmpImage);
              final String _tmpDrawOddsTitle;
              _tmpDrawOddsTitle = _cursor.getString(_cursorIndexOfOddsDrawOddsTitle);
              _tmpOddsItems.setDrawOddsTitle(_tmpDrawOddsTitle);
              final String _tmpDrawOdds;
              _tmpDrawOdds = _cursor.getString(_cursorIndexOfOddsDrawOdds);
              _tmpOddsItems.setDrawOdds(_tmpDrawOdds);
              final String _tmpRightOdds;
              _tmpRightOdds = _cursor.getString(_cursorIndexOfOddsRightOdds);
              _tmpOddsItems.setRightOdds(_tmpRightOdds);
              final String _tmpRightOddsTitle;
              _tmpRightOddsTitle = _cursor.getString(_cursorIndexOfOddsRightOddsTitle);
              _tmpOddsItems.setRightOddsTitle(_tmpRightOddsTitle);
              final String _tmpLeftOddsTitle;
              _tmpLeftOddsTitle = _cursor.getString(_cursorIndexOfOddsLeftOddsTitle);
              _tmpOddsItems.setLeftOddsTitle(_tmpLeftOddsTitle);
              final String _tmpLeftOdds;
              _tmpLeftOdds = _cursor.getString(_cursorIndexOfOddsLeftOdds);
              _tmpOddsItems.setLeftOdds(_tmpLeftOdds);
              final String _tmpImageUrl_1;
              _tmpImageUrl_1 = _cursor.getString(_cursorIndexOfOddsImageUrl);
              _tmpOddsItems.setImageUrl(_tmpImageUrl_1);
              // The nested OddsUrl is decided after the slip's own fields.
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              if (!(_cursor.isNull(_cursorIndexOfOddsOddsUrlLeftOddsURL) && _cursor.isNull(_cursorIndexOfOddsOddsUrlDrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsOddsUrlRightOddsURL))) {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                final String _tmpLeftOddsURL;
                _tmpLeftOddsURL = _cursor.getString(_cursorIndexOfOddsOddsUrlLeftOddsURL);
                _tmpOddsUrl.setLeftOddsURL(_tmpLeftOddsURL);
                final String _tmpDrawOddsURL;
                _tmpDrawOddsURL = _cursor.getString(_cursorIndexOfOddsOddsUrlDrawOddsURL);
                _tmpOddsUrl.setDrawOddsURL(_tmpDrawOddsURL);
                final String _tmpRightOddsURL;
                _tmpRightOddsURL = _cursor.getString(_cursorIndexOfOddsOddsUrlRightOddsURL);
                _tmpOddsUrl.setRightOddsURL(_tmpRightOddsURL);
              } else {
                _tmpOddsUrl = null;
              }
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            } else {
              _tmpOddsItems = null;
            }
            final NewsItem.Author _tmpAuthor;
            if (!(_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
              _tmpAuthor = new NewsItem.Author();
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
              _tmpAuthor.setName(_tmpName);
              final String _tmpImage_1;
              _tmpImage_1 = _cursor.getString(_cursorIndexOfAuthorImage);
              _tmpAuthor.setImage(_tmpImage_1);
            } else {
              _tmpAuthor = null;
            }
            // The item is built from the locals, with nested objects attached last.
            _item = new NewsItem();
            _item.setId(_tmpId);
            _item.setPollId(_tmpPollId);
            _item.setViewType(_tmpViewType);
            _item.setDisplayType(_tmpDisplayType);
            _item.setHeadline(_tmpHeadline);
            _item.setTitle(_tmpTitle);
            _item.setDateTime(_tmpDateTime);
            _item.setProviderId(_tmpProviderId);
            _item.setLeadArticle(_tmpLeadArticle);
            _item.setImageUrl(_tmpImageUrl);
            // The pre-decoded teams list is assigned to the public field.
            _item.teams = _tmpTeams;
            _item.setAbstractText(_tmpAbstractText);
            _item.setSubHeadline(_tmpSubHeadline);
            _item.setNavTitle(_tmpNavTitle);
            _item.setLink(_tmpLink);
            _item.setArticle(_tmpArticle);
            _item.setNativeScrollSpeed(_tmpNativeScrollSpeed);
            _item.setYouTube(_tmpYouTube);
            _item.setImagePlaceholder(_tmpImagePlaceholder);
            _item.setNewsSourceImage(_tmpNewsSourceImage);
            _item.setBrightcoverId(_tmpBrightcoverId);
            _item.setFeaturedHeadline(_tmpFeaturedHeadline);
            _item.setFeaturedColor(_tmpFeaturedColor);
            _item.setFeaturedImage(_tmpFeaturedImage);
            _item.setTintColor(_tmpTintColor);
            _item.setQuestion(_tmpQuestion);
            _item.setOverrideAdURL(_tmpOverrideAdURL);
            _item.setPrerollAd(_tmpPrerollAd);
            _item.setDuration(_tmpDuration);
            _item.setPollOptions(_tmpPollOptions);
            _item.setBannerList(_tmpBannerList);
            _item.setTabType(_tmpTabType);
            _item.setType(_tmpType);
            _item.setIndex(_tmpIndex);
            _item.setTeamId(_tmpTeamId);
            _item.setAdvTag(_tmpAdvTag);
            _item.setBodyJson(_tmpBodyJson);
            _item.setFeedIdentifier(_tmpFeedIdentifier);
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          // An empty list when no row qualifies.
          return _result;
        } finally {
          // The cursor is closed in all cases.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns up to limit rows whose type is 2 and whose teamId equals the given id, newest first
   * with ROWID as the tie-breaker. Unlike loadTeams, it does not consult the teams string.
   */
  @Override
  public LiveData<List<NewsItem>> loadPlayers(String teamId, int limit) {
    // Exact match on teamId only.
    final String _sql = "SELECT * FROM news where type = 2 AND teamId = ? ORDER BY dateTime DESC, ROWID LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId binds NULL and matches nothing.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    _argIndex = 2;
    // limit fills the second placeholder; a negative value means no limit in SQLite.
    _statement.bindLong(_argIndex, limit);
    // The same recompute wrapper around this method's bound team id and limit.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is registered weakly, once.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reuses the bound team id and limit.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfIsLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBannerList = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          final int _cursorIndexOfSharingText = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfSharingUrl = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfSharingRetweetId = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfMediaUrl = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfMediaType = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfMediaWidth = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfMediaHeight = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfMediaHasVideo = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfMediaVideoUrl = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfMediaPlayInline = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfOddsItemsType = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfOddsItemsMatchid = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfOddsItemsTracking = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfOddsItemsColor = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfOddsItemsImage = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfOddsItemsDrawOddsTitle = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfOddsItemsDrawOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfOddsItemsRightOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfOddsItemsRightOddsTitle = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfOddsItemsLeftOddsTitle = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfOddsItemsLeftOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfOddsItemsImageUrl = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          // Index names here shorten some columns. The string argument picks the column; for
          // example, the Draw index reads odds_adrawOddsURL.
          final int _cursorIndexOfOddsItemsOddsUrlLeftoddsurl = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfOddsItemsOddsUrlDraw = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfOddsItemsOddsUrlRightoddsurl = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfAuthorImage = _cursor.getColumnIndexOrThrow("author_image");
          // Sized to the matched rows.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          // Rows arrive newest first.
          while(_cursor.moveToNext()) {
            final NewsItem.Sharing _tmpSharing;
            // Sharing is built unless all three of its columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfSharingText) && _cursor.isNull(_cursorIndexOfSharingUrl) && _cursor.isNull(_cursorIndexOfSharingRetweetId))) {
              _tmpSharing = new NewsItem.Sharing();
              _tmpSharing.setText(_cursor.getString(_cursorIndexOfSharingText));
              _tmpSharing.setUrl(_cursor.getString(_cursorIndexOfSharingUrl));
              _tmpSharing.setRetweetId(_cursor.getString(_cursorIndexOfSharingRetweetId));
            }  else  {
              _tmpSharing = null;
            }
            final NewsItem.Media _tmpMedia;
            // Media needs all seven of its columns NULL to stay null.
            if (! (_cursor.isNull(_cursorIndexOfMediaUrl) && _cursor.isNull(_cursorIndexOfMediaType) && _cursor.isNull(_cursorIndexOfMediaWidth) && _cursor.isNull(_cursorIndexOfMediaHeight) && _cursor.isNull(_cursorIndexOfMediaHasVideo) && _cursor.isNull(_cursorIndexOfMediaVideoUrl) && _cursor.isNull(_cursorIndexOfMediaPlayInline))) {
              _tmpMedia = new NewsItem.Media();
              _tmpMedia.setUrl(_cursor.getString(_cursorIndexOfMediaUrl));
              _tmpMedia.setType(_cursor.getString(_cursorIndexOfMediaType));
              _tmpMedia.setWidth(_cursor.getInt(_cursorIndexOfMediaWidth));
              _tmpMedia.setHeight(_cursor.getInt(_cursorIndexOfMediaHeight));
              // The flags are restored with inline non-zero tests.
              _tmpMedia.setHasVideo(_cursor.getInt(_cursorIndexOfMediaHasVideo) != 0);
              _tmpMedia.setVideoUrl(_cursor.getString(_cursorIndexOfMediaVideoUrl));
              _tmpMedia.setPlayInline(_cursor.getInt(_cursorIndexOfMediaPlayInline) != 0);
            }  else  {
              _tmpMedia = null;
            }
            final OddsMatchSlip _tmpOddsItems;
            // The slip needs all fifteen of its columns NULL to stay null.
            if (! (_cursor.isNull(_cursorIndexOfOddsItemsType) && _cursor.isNull(_cursorIndexOfOddsItemsMatchid) && _cursor.isNull(_cursorIndexOfOddsItemsTracking) && _cursor.isNull(_cursorIndexOfOddsItemsColor) && _cursor.isNull(_cursorIndexOfOddsItemsImage) && _cursor.isNull(_cursorIndexOfOddsItemsDrawOddsTitle) && _cursor.isNull(_cursorIndexOfOddsItemsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsItemsRightOdds) && _cursor.isNull(_cursorIndexOfOddsItemsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsItemsLeftOddsTitle) && _cursor.isNull(_cursorIndexOfOddsItemsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsItemsImageUrl) && _cursor.isNull(_cursorIndexOfOddsItemsOddsUrlLeftoddsurl) && _cursor.isNull(_cursorIndexOfOddsItemsOddsUrlDraw) && _cursor.isNull(_cursorIndexOfOddsItemsOddsUrlRightoddsurl))) {
              final OddsMatchSlip.OddsUrl _tmpOddsItemsOddsUrl;
              // The nested URLs are decided before the slip.
              if (! (_cursor.isNull(_cursorIndexOfOddsItemsOddsUrlLeftoddsurl) && _cursor.isNull(_cursorIndexOfOddsItemsOddsUrlDraw) && _cursor.isNull(_cursorIndexOfOddsItemsOddsUrlRightoddsurl))) {
                _tmpOddsItemsOddsUrl = new OddsMatchSlip.OddsUrl();
                _tmpOddsItemsOddsUrl.setLeftOddsURL(_cursor.getString(_cursorIndexOfOddsItemsOddsUrlLeftoddsurl));
                _tmpOddsItemsOddsUrl.setDrawOddsURL(_cursor.getString(_cursorIndexOfOddsItemsOddsUrlDraw));
                _tmpOddsItemsOddsUrl.setRightOddsURL(_cursor.getString(_cursorIndexOfOddsItemsOddsUrlRightoddsurl));
              }  else  {
                _tmpOddsItemsOddsUrl = null;
              }
              _tmpOddsItems = new OddsMatchSlip();
              _tmpOddsItems.setType(_cursor.getString(_cursorIndexOfOddsItemsType));
              _tmpOddsItems.setMatchID(_cursor.getLong(_cursorIndexOfOddsItemsMatchid));
              _tmpOddsItems.setTracking(_cursor.getString(_cursorIndexOfOddsItemsTracking));
              _tmpOddsItems.setColor(_cursor.getString(_cursorIndexOfOddsItemsColor));
              _tmpOddsItems.setImage(_cursor.getString(_cursorIndexOfOddsItemsImage));
              _tmpOddsItems.setDrawOddsTitle(_cursor.getString(_cursorIndexOfOddsItemsDrawOddsTitle));
              _tmpOddsItems.setDrawOdds(_cursor.getString(_cursorIndexOfOddsItemsDrawOdds));
              _tmpOddsItems.setRightOdds(_cursor.getString(_cursorIndexOfOddsItemsRightOdds));
              _tmpOddsItems.setRightOddsTitle(_cursor.getString(_cursorIndexOfOddsItemsRightOddsTitle));
              _tmpOddsItems.setLeftOddsTitle(_cursor.getString(_cursorIndexOfOddsItemsLeftOddsTitle));
              _tmpOddsItems.setLeftOdds(_cursor.getString(_cursorIndexOfOddsItemsLeftOdds));
              _tmpOddsItems.setImageUrl(_cursor.getString(_cursorIndexOfOddsItemsImageUrl));
              // Attached through the public field.
              _tmpOddsItems.oddsUrl=_tmpOddsItemsOddsUrl;
            }  else  {
              _tmpOddsItems = null;
            }
            final NewsItem.Author _tmpAuthor;
            // Author is null only when name and image are both NULL.
            if (! (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
              _tmpAuthor = new NewsItem.Author();
              _tmpAuthor.setName(_cursor.getString(_cursorIndexOfAuthorName));
              _tmpAuthor.setImage(_cursor.getString(_cursorIndexOfAuthorImage));
            }  else  {
              _tmpAuthor = null;
            }
            // Scalars are copied straight from the cursor into the setters.
            final NewsItem _item;
            _item = new NewsItem();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setPollId(_cursor.getString(_cursorIndexOfPollId));
            _item.setViewType(_cursor.getString(_cursorIndexOfViewType));
            _item.setDisplayType(_cursor.getString(_cursorIndexOfDisplayType));
            _item.setHeadline(_cursor.getString(_cursorIndexOfHeadline));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
            _item.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            final boolean _tmpIsLeadArticle;
            _tmpIsLeadArticle = _cursor.getInt(_cursorIndexOfIsLeadArticle) != 0;
            _item.setLeadArticle(_tmpIsLeadArticle);
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            // teams is decoded and assigned to the public field.
            _item.teams=StringListConverter.fromString(_cursor.getString(_cursorIndexOfTeams));
            _item.setAbstractText(_cursor.getString(_cursorIndexOfAbstractText));
            _item.setSubHeadline(_cursor.getString(_cursorIndexOfSubHeadline));
            _item.setNavTitle(_cursor.getString(_cursorIndexOfNavTitle));
            _item.setLink(_cursor.getString(_cursorIndexOfLink));
            _item.setArticle(_cursor.getString(_cursorIndexOfArticle));
            final boolean _tmpNativeScrollSpeed;
            _tmpNativeScrollSpeed = _cursor.getInt(_cursorIndexOfNativeScrollSpeed) != 0;
            _item.setNativeScrollSpeed(_tmpNativeScrollSpeed);
            final boolean _tmpYouTube;
            _tmpYouTube = _cursor.getInt(_cursorIndexOfYouTube) != 0;
            _item.setYouTube(_tmpYouTube);
            _item.setImagePlaceholder(_cursor.getString(_cursorIndexOfImagePlaceholder));
            _item.setNewsSourceImage(_cursor.getString(_cursorIndexOfNewsSourceImage));
            _item.setBrightcoverId(_cursor.getString(_cursorIndexOfBrightcoverId));
            _item.setFeaturedHeadline(_cursor.getString(_cursorIndexOfFeaturedHeadline));
            _item.setFeaturedColor(_cursor.getString(_cursorIndexOfFeaturedColor));
            _item.setFeaturedImage(_cursor.getString(_cursorIndexOfFeaturedImage));
            _item.setTintColor(_cursor.getString(_cursorIndexOfTintColor));
            _item.setQuestion(_cursor.getString(_cursorIndexOfQuestion));
            _item.setOverrideAdURL(_cursor.getString(_cursorIndexOfOverrideAdURL));
            final boolean _tmpPrerollAd;
            _tmpPrerollAd = _cursor.getInt(_cursorIndexOfPrerollAd) != 0;
            _item.setPrerollAd(_tmpPrerollAd);
            _item.setDuration(_cursor.getLong(_cursorIndexOfDuration));
            _item.setPollOptions(PollOptionConverter.fromString(_cursor.getString(_cursorIndexOfPollOptions)));
            _item.setBannerList(BannerConverter.fromString(_cursor.getString(_cursorIndexOfBannerList)));
            _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
            _item.setTeamId(_cursor.getString(_cursorIndexOfTeamId));
            _item.setAdvTag(_cursor.getString(_cursorIndexOfAdvTag));
            _item.setBodyJson(_cursor.getString(_cursorIndexOfBodyJson));
            _item.setFeedIdentifier(_cursor.getString(_cursorIndexOfFeedIdentifier));
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            // Appended in cursor order.
            _result.add(_item);
          }
          // Empty when the team has no type-2 rows.
          return _result;
        } finally {
          // The cursor is closed in all cases.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every row of one tab, newest dateTime first, with no limit and regardless of
   * feedIdentifier. It therefore includes the feed rows that deleteAllByTabType keeps.
   */
  @Override
  public LiveData<List<NewsItem>> loadAllByTabType(int tabType) {
    // No ROWID tie-breaker, so rows with equal dateTime have no guaranteed order.
    final String _sql = "SELECT * FROM news WHERE tabType = ? ORDER BY dateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tab type is the only argument.
    _statement.bindLong(_argIndex, tabType);
    // The recompute wrapper around the tab query.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // Re-run the query whenever the news table changes
        if (_observer == null) {
          // Observer for news, weakly registered below on the first compute.
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Reruns the tab query.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPollId = _cursor.getColumnIndexOrThrow("pollId");
          final int _cursorIndexOfViewType = _cursor.getColumnIndexOrThrow("viewType");
          final int _cursorIndexOfDisplayType = _cursor.getColumnIndexOrThrow("displayType");
          final int _cursorIndexOfHeadline = _cursor.getColumnIndexOrThrow("headline");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
          final int _cursorIndexOfProviderId = _cursor.getColumnIndexOrThrow("providerId");
          final int _cursorIndexOfLeadArticle = _cursor.getColumnIndexOrThrow("leadArticle");
          final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("imageUrl");
          final int _cursorIndexOfTeams = _cursor.getColumnIndexOrThrow("teams");
          final int _cursorIndexOfAbstractText = _cursor.getColumnIndexOrThrow("abstractText");
          final int _cursorIndexOfSubHeadline = _cursor.getColumnIndexOrThrow("subHeadline");
          final int _cursorIndexOfNavTitle = _cursor.getColumnIndexOrThrow("navTitle");
          final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
          final int _cursorIndexOfArticle = _cursor.getColumnIndexOrThrow("article");
          final int _cursorIndexOfNativeScrollSpeed = _cursor.getColumnIndexOrThrow("nativeScrollSpeed");
          final int _cursorIndexOfIsYouTube = _cursor.getColumnIndexOrThrow("isYouTube");
          final int _cursorIndexOfImagePlaceholder = _cursor.getColumnIndexOrThrow("imagePlaceholder");
          final int _cursorIndexOfNewsSourceImage = _cursor.getColumnIndexOrThrow("newsSourceImage");
          final int _cursorIndexOfBrightcoverId = _cursor.getColumnIndexOrThrow("brightcoverId");
          final int _cursorIndexOfFeaturedHeadline = _cursor.getColumnIndexOrThrow("featuredHeadline");
          final int _cursorIndexOfFeaturedColor = _cursor.getColumnIndexOrThrow("featuredColor");
          final int _cursorIndexOfFeaturedImage = _cursor.getColumnIndexOrThrow("featuredImage");
          final int _cursorIndexOfTintColor = _cursor.getColumnIndexOrThrow("tintColor");
          final int _cursorIndexOfQuestion = _cursor.getColumnIndexOrThrow("question");
          final int _cursorIndexOfOverrideAdURL = _cursor.getColumnIndexOrThrow("overrideAdURL");
          final int _cursorIndexOfPrerollAd = _cursor.getColumnIndexOrThrow("prerollAd");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfPollOptions = _cursor.getColumnIndexOrThrow("pollOptions");
          final int _cursorIndexOfBannerList = _cursor.getColumnIndexOrThrow("bannerList");
          final int _cursorIndexOfTabType = _cursor.getColumnIndexOrThrow("tabType");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTeamId = _cursor.getColumnIndexOrThrow("teamId");
          final int _cursorIndexOfAdvTag = _cursor.getColumnIndexOrThrow("advTag");
          final int _cursorIndexOfBodyJson = _cursor.getColumnIndexOrThrow("bodyJson");
          final int _cursorIndexOfFeedIdentifier = _cursor.getColumnIndexOrThrow("feedIdentifier");
          final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("sharing_text");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("sharing_url");
          final int _cursorIndexOfRetweetId = _cursor.getColumnIndexOrThrow("sharing_retweetId");
          final int _cursorIndexOfUrl_1 = _cursor.getColumnIndexOrThrow("media_url");
          final int _cursorIndexOfType_1 = _cursor.getColumnIndexOrThrow("media_type");
          final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("media_width");
          final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("media_height");
          final int _cursorIndexOfHasVideo = _cursor.getColumnIndexOrThrow("media_hasVideo");
          final int _cursorIndexOfVideoUrl = _cursor.getColumnIndexOrThrow("media_videoUrl");
          final int _cursorIndexOfPlayInline = _cursor.getColumnIndexOrThrow("media_playInline");
          final int _cursorIndexOfType_2 = _cursor.getColumnIndexOrThrow("odds_type");
          final int _cursorIndexOfMatchID = _cursor.getColumnIndexOrThrow("odds_matchID");
          final int _cursorIndexOfTracking = _cursor.getColumnIndexOrThrow("odds_tracking");
          final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("odds_color");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("odds_image");
          final int _cursorIndexOfDrawOddsTitle = _cursor.getColumnIndexOrThrow("odds_drawOddsTitle");
          final int _cursorIndexOfDrawOdds = _cursor.getColumnIndexOrThrow("odds_drawOdds");
          final int _cursorIndexOfRightOdds = _cursor.getColumnIndexOrThrow("odds_rightOdds");
          final int _cursorIndexOfRightOddsTitle = _cursor.getColumnIndexOrThrow("odds_rightOddsTitle");
          final int _cursorIndexOfLeftOddsTitle = _cursor.getColumnIndexOrThrow("odds_leftOddsTitle");
          final int _cursorIndexOfLeftOdds = _cursor.getColumnIndexOrThrow("odds_leftOdds");
          final int _cursorIndexOfImageUrl_1 = _cursor.getColumnIndexOrThrow("odds_imageUrl");
          final int _cursorIndexOfLeftOddsURL = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfDrawOddsURL = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfRightOddsURL = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfImage_1 = _cursor.getColumnIndexOrThrow("author_image");
          // Sized to the tab's rows.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NewsItem.Sharing _tmpSharing;
            // Positive all-NULL test: null when every sharing column is NULL, otherwise a Sharing
            // is built.
            if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfRetweetId)) {
              _tmpSharing = null;
            } else {
              _tmpSharing = new NewsItem.Sharing();
              _tmpSharing.setText(_cursor.getString(_cursorIndexOfText));
              _tmpSharing.setUrl(_cursor.getString(_cursorIndexOfUrl));
              _tmpSharing.setRetweetId(_cursor.getString(_cursorIndexOfRetweetId));
            }
            final NewsItem.Media _tmpMedia;
            // The same rule for the seven media columns.
            if (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfWidth) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfHasVideo) && _cursor.isNull(_cursorIndexOfVideoUrl) && _cursor.isNull(_cursorIndexOfPlayInline)) {
              _tmpMedia = null;
            } else {
              _tmpMedia = new NewsItem.Media();
              _tmpMedia.setUrl(_cursor.getString(_cursorIndexOfUrl_1));
              _tmpMedia.setType(_cursor.getString(_cursorIndexOfType_1));
              _tmpMedia.setWidth(_cursor.getInt(_cursorIndexOfWidth));
              _tmpMedia.setHeight(_cursor.getInt(_cursorIndexOfHeight));
              final boolean _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfHasVideo) != 0;
              _tmpMedia.setHasVideo(_tmp);
              _tmpMedia.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
              final boolean _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPlayInline) != 0;
              _tmpMedia.setPlayInline(_tmp_1);
            }
            final OddsMatchSlip _tmpOddsItems;
            // The same rule across the fifteen odds columns.
            if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfMatchID) && _cursor.isNull(_cursorIndexOfTracking) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfDrawOddsTitle) && _cursor.isNull(_cursorIndexOfDrawOdds) && _cursor.isNull(_cursorIndexOfRightOdds) && _cursor.isNull(_cursorIndexOfRightOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOdds) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL)) {
              _tmpOddsItems = null;
            } else {
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // And for the three nested URL columns.
              if (_cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL)) {
                _tmpOddsUrl = null;
              } else {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                _tmpOddsUrl.setLeftOddsURL(_cursor.getString(_cursorIndexOfLeftOddsURL));
                _tmpOddsUrl.setDrawOddsURL(_cursor.getString(_cursorIndexOfDrawOddsURL));
                _tmpOddsUrl.setRightOddsURL(_cursor.getString(_cursorIndexOfRightOddsURL));
              }
              _tmpOddsItems = new OddsMatchSlip();
              _tmpOddsItems.setType(_cursor.getString(_cursorIndexOfType_2));
              _tmpOddsItems.setMatchID(_cursor.getLong(_cursorIndexOfMatchID));
              _tmpOddsItems.setTracking(_cursor.getString(_cursorIndexOfTracking));
              _tmpOddsItems.setColor(_cursor.getString(_cursorIndexOfColor));
              _tmpOddsItems.setImage(_cursor.getString(_cursorIndexOfImage));
              _tmpOddsItems.setDrawOddsTitle(_cursor.getString(_cursorIndexOfDrawOddsTitle));
              _tmpOddsItems.setDrawOdds(_cursor.getString(_cursorIndexOfDrawOdds));
              _tmpOddsItems.setRightOdds(_cursor.getString(_cursorIndexOfRightOdds));
              _tmpOddsItems.setRightOddsTitle(_cursor.getString(_cursorIndexOfRightOddsTitle));
              _tmpOddsItems.setLeftOddsTitle(_cursor.getString(_cursorIndexOfLeftOddsTitle));
              _tmpOddsItems.setLeftOdds(_cursor.getString(_cursorIndexOfLeftOdds));
              _tmpOddsItems.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl_1));
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            }
            final NewsItem.Author _tmpAuthor;
            // Author is null when both of its columns are NULL.
            if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = new NewsItem.Author();
              _tmpAuthor.setName(_cursor.getString(_cursorIndexOfName));
              _tmpAuthor.setImage(_cursor.getString(_cursorIndexOfImage_1));
            }
            final NewsItem _item;
            // The item is built field by field.
            _item = new NewsItem();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPollId;
            _tmpPollId = _cursor.getString(_cursorIndexOfPollId);
            _item.setPollId(_tmpPollId);
            final String _tmpViewType;
            _tmpViewType = _cursor.getString(_cursorIndexOfViewType);
            _item.setViewType(_tmpViewType);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            _item.setDisplayType(_tmpDisplayType);
            final String _tmpHeadline;
            _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
            _item.setHeadline(_tmpHeadline);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            _item.setDateTime(_tmpDateTime);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            _item.setProviderId(_tmpProviderId);
            final boolean _tmpLeadArticle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLeadArticle);
            _tmpLeadArticle = _tmp_2 != 0;
            _item.setLeadArticle(_tmpLeadArticle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final List<String> _tmpTeams;
            // teams is decoded into the public field.
            _tmpTeams = StringListConverter.fromString(_cursor.getString(_cursorIndexOfTeams));
            _item.teams = _tmpTeams;
            final String _tmpAbstractText;
            _tmpAbstractText = _cursor.getString(_cursorIndexOfAbstractText);
            _item.setAbstractText(_tmpAbstractText);
            final String _tmpSubHeadline;
            _tmpSubHeadline = _cursor.getString(_cursorIndexOfSubHeadline);
            _item.setSubHeadline(_tmpSubHeadline);
            final String _tmpNavTitle;
            _tmpNavTitle = _cursor.getString(_cursorIndexOfNavTitle);
            _item.setNavTitle(_tmpNavTitle);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _item.setLink(_tmpLink);
            final String _tmpArticle;
            _tmpArticle = _cursor.getString(_cursorIndexOfArticle);
            _item.setArticle(_tmpArticle);
            final boolean _tmpNativeScrollSpeed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfNativeScrollSpeed);
            _tmpNativeScrollSpeed = _tmp_3 != 0;
            _item.setNativeScrollSpeed(_tmpNativeScrollSpeed);
            final boolean _tmpYouTube;
            _tmpYouTube = _cursor.getInt(_cursorIndexOfIsYouTube) != 0;
            _item.setYouTube(_tmpYouTube);
            final String _tmpImagePlaceholder;
            _tmpImagePlaceholder = _cursor.getString(_cursorIndexOfImagePlaceholder);
            _item.setImagePlaceholder(_tmpImagePlaceholder);
            final String _tmpNewsSourceImage;
            _tmpNewsSourceImage = _cursor.getString(_cursorIndexOfNewsSourceImage);
            _item.setNewsSourceImage(_tmpNewsSourceImage);
            final String _tmpBrightcoverId;
            _tmpBrightcoverId = _cursor.getString(_cursorIndexOfBrightcoverId);
            _item.setBrightcoverId(_tmpBrightcoverId);
            final String _tmpFeaturedHeadline;
            _tmpFeaturedHeadline = _cursor.getString(_cursorIndexOfFeaturedHeadline);
            _item.setFeaturedHeadline(_tmpFeaturedHeadline);
            final String _tmpFeaturedColor;
            _tmpFeaturedColor = _cursor.getString(_cursorIndexOfFeaturedColor);
            _item.setFeaturedColor(_tmpFeaturedColor);
            final String _tmpFeaturedImage;
            _tmpFeaturedImage = _cursor.getString(_cursorIndexOfFeaturedImage);
            _item.setFeaturedImage(_tmpFeaturedImage);
            final String _tmpTintColor;
            _tmpTintColor = _cursor.getString(_cursorIndexOfTintColor);
            _item.setTintColor(_tmpTintColor);
            final String _tmpQuestion;
            _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            _item.setQuestion(_tmpQuestion);
            final String _tmpOverrideAdURL;
            _tmpOverrideAdURL = _cursor.getString(_cursorIndexOfOverrideAdURL);
            _item.setOverrideAdURL(_tmpOverrideAdURL);
            final boolean _tmpPrerollAd;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPrerollAd);
            _tmpPrerollAd = _tmp_4 != 0;
            _item.setPrerollAd(_tmpPrerollAd);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            // The converters restore poll options and banners.
            _item.setPollOptions(PollOptionConverter.fromString(_cursor.getString(_cursorIndexOfPollOptions)));
            _item.setBannerList(BannerConverter.fromString(_cursor.getString(_cursorIndexOfBannerList)));
            final int _tmpTabType;
            _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
            _item.setTabType(_tmpTabType);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final String _tmpTeamId;
            _tmpTeamId = _cursor.getString(_cursorIndexOfTeamId);
            _item.setTeamId(_tmpTeamId);
            final String _tmpAdvTag;
            _tmpAdvTag = _cursor.getString(_cursorIndexOfAdvTag);
            _item.setAdvTag(_tmpAdvTag);
            final String _tmpBodyJson;
            _tmpBodyJson = _cursor.getString(_cursorIndexOfBodyJson);
            _item.setBodyJson(_tmpBodyJson);
            final String _tmpFeedIdentifier;
            _tmpFeedIdentifier = _cursor.getString(_cursorIndexOfFeedIdentifier);
            _item.setFeedIdentifier(_tmpFeedIdentifier);
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          // An empty list for an empty tab.
          return _result;
        } finally {
          // Closed in finally.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Deletes every row whose feedIdentifier is in the given set, inside one transaction. An empty
   * set deletes nothing.
   */
  @Override
  public void deleteAllByFeedId(Set<String> feedId) {
    // The size of the IN list depends on the set, so the SQL is built on each call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM news where feedIdentifier IN (");
    final int _inputSize = feedId.size();
    // For a set of two feeds the SQL becomes DELETE FROM news where feedIdentifier IN (?,?). For
    // an empty set it ends in IN (), which SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled for this call only and not cached like the shared statements, because the
    // placeholder count varies from call to call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binds in the set's iteration order. Every value goes into the same IN list, so the order
    // does not affect which rows are deleted.
    for (String _item : feedId) {
      if (_item == null) {
        // A null entry binds NULL, which IN never matches.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction starts after binding and wraps only the execution.
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }
}
