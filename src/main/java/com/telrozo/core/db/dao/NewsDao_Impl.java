package com.telrozo.core.db.dao;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.OddsMatchSlip;
import com.telrozo.core.db.BannerConverter;
import com.telrozo.core.db.PollOptionConverter;
import com.telrozo.core.db.StringListConverter;

/**
 * Maps NewsItem objects onto the `news` table. The two insert adapters bind the same 65 columns in
 * the same order, so a column change must be made in both queries and both bind methods.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  // Inserts news rows, ignoring rows whose key already exists.
  private final EntityInsertionAdapter __insertionAdapterOfNewsItem;

  // Inserts news rows, replacing rows whose key already exists.
  private final EntityInsertionAdapter __insertionAdapterOfNewsItem_1;

  /**
   * Sets bodyJson and advTag of one row, found by id. The rest of the row is left as it is.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  /**
   * Clears the rows of one tab type that have no feed identifier.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByTabType;


  /**
   * Each adapter and statement is tied to the database passed in here. They act only on that
   * database's `news` table.
   */
  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Inserting a row whose key already exists leaves the stored row untouched, including any
    // bodyJson and advTag set later by the update statement.
    this.__insertionAdapterOfNewsItem = new EntityInsertionAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // Column k in this list takes placeholder k, and bind() must set indices 1 to 65 to match.
        // Adding a column without its `?` and its bind call shifts every later value into the
        // wrong column. `index` is back-quoted because INDEX is an SQL keyword.
        return "INSERT OR IGNORE INTO `news`(`id`,`pollId`,`viewType`,`displayType`,`headline`,`title`,`dateTime`,`providerId`,`leadArticle`,`imageUrl`,`teams`,`abstractText`,`subHeadline`,`navTitle`,`link`,`article`,`nativeScrollSpeed`,`isYouTube`,`imagePlaceholder`,`newsSourceImage`,`brightcoverId`,`featuredHeadline`,`featuredColor`,`featuredImage`,`tintColor`,`question`,`overrideAdURL`,`prerollAd`,`duration`,`pollOptions`,`bannerList`,`tabType`,`type`,`index`,`teamId`,`advTag`,`bodyJson`,`feedIdentifier`,`sharing_text`,`sharing_url`,`sharing_retweetId`,`media_url`,`media_type`,`media_width`,`media_height`,`media_hasVideo`,`media_videoUrl`,`media_playInline`,`odds_type`,`odds_matchID`,`odds_tracking`,`odds_color`,`odds_image`,`odds_drawOddsTitle`,`odds_drawOdds`,`odds_rightOdds`,`odds_rightOddsTitle`,`odds_leftOddsTitle`,`odds_leftOdds`,`odds_imageUrl`,`odds_aleftOddsURL`,`odds_adrawOddsURL`,`odds_arightOddsURL`,`author_name`,`author_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every index from 1 to 65 is bound on every call, including explicit NULLs. The statement
      // object is reused from row to row, and an index left unbound could keep the value bound for
      // the previous row.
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
        // dateTime and providerId are bound as numbers and never as NULL, so an unset value is
        // stored as whatever number the getter returns.
        stmt.bindLong(7, value.getDateTime());
        stmt.bindLong(8, value.getProviderId());
        // Booleans are stored as 1 for true and 0 for false. The same encoding is used at columns
        // 17, 18, 28, 46 and 48.
        stmt.bindLong(9, value.isLeadArticle() ? 1L : 0L);
        if (value.getImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageUrl());
        }
        final String _tmp;
        // The team list is stored as one string in column 11. If the converter returns null, the
        // column is NULL rather than an empty string. The list is read through the teams field,
        // not a getter.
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
        // Poll options are stored as one string in column 30. A null result from the converter
        // becomes a NULL column.
        _tmp_1 = PollOptionConverter.pollOptionsToString(value.getPollOptions());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        final String _tmp_2;
        // The banner list is stored as one string in column 31. A null result from the converter
        // becomes a NULL column.
        _tmp_2 = BannerConverter.bannerListToString(value.getBannerList());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
        // tabType, type and index are always bound as numbers. The delete statement filters on the
        // tabType stored here.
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
        // Sharing is flattened into columns 39 to 41. A null Sharing stores NULL in all three, the
        // same as a Sharing whose fields are all null.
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
        // Media is flattened into columns 42 to 48. Width and height go in as integers, and the
        // two flags go in as 1 or 0.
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
          // With no media object, width, height and both flags are stored as NULL rather than 0 or
          // false. So a missing media object stays distinguishable from a present one with zero
          // size.
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
        // Odds data is flattened into the odds_ columns 49 to 63. The nested oddsUrl fills 61 to
        // 63 and is checked for null on its own.
        final OddsMatchSlip _tmpOddsItems = value.getOddsItems();
        if (_tmpOddsItems != null) {
          if (_tmpOddsItems.getType() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpOddsItems.getType());
          }
          // The match id is bound as a number whenever an odds object is present. It is NULL only
          // in the branch where the whole odds object is absent.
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
          // The object is read through the oddsUrl field, not a getter. A null oddsUrl inside a
          // present odds object leaves only columns 61 to 63 NULL.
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
          // With no odds object, all fifteen odds columns are NULL, including odds_matchID, which
          // otherwise always gets a number. A stored NULL there marks a row without odds, while a
          // stored 0 means an odds object whose match id was 0.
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
        // Author is flattened into columns 64 and 65. A null Author and an Author with null name
        // and image store the same NULLs.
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
    // Inserting a row whose key already exists replaces the stored row as a whole with this item's
    // values.
    this.__insertionAdapterOfNewsItem_1 = new EntityInsertionAdapter<NewsItem>(__db) {
      @Override
      public String createQuery() {
        // Under REPLACE, SQLite deletes the conflicting row and inserts a new one. Any bodyJson or
        // advTag written earlier by the update statement is overwritten by what this item carries,
        // including NULL.
        return "INSERT OR REPLACE INTO `news`(`id`,`pollId`,`viewType`,`displayType`,`headline`,`title`,`dateTime`,`providerId`,`leadArticle`,`imageUrl`,`teams`,`abstractText`,`subHeadline`,`navTitle`,`link`,`article`,`nativeScrollSpeed`,`isYouTube`,`imagePlaceholder`,`newsSourceImage`,`brightcoverId`,`featuredHeadline`,`featuredColor`,`featuredImage`,`tintColor`,`question`,`overrideAdURL`,`prerollAd`,`duration`,`pollOptions`,`bannerList`,`tabType`,`type`,`index`,`teamId`,`advTag`,`bodyJson`,`feedIdentifier`,`sharing_text`,`sharing_url`,`sharing_retweetId`,`media_url`,`media_type`,`media_width`,`media_height`,`media_hasVideo`,`media_videoUrl`,`media_playInline`,`odds_type`,`odds_matchID`,`odds_tracking`,`odds_color`,`odds_image`,`odds_drawOddsTitle`,`odds_drawOdds`,`odds_rightOdds`,`odds_rightOddsTitle`,`odds_leftOddsTitle`,`odds_leftOdds`,`odds_imageUrl`,`odds_aleftOddsURL`,`odds_adrawOddsURL`,`odds_arightOddsURL`,`author_name`,`author_image`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as the ignoring adapter does. The two bind methods and the two column lists
      // must stay index-for-index identical.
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
    // Updates only bodyJson and advTag. The other 63 columns of the matched row are left
    // unchanged.
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameters are bound in this order: 1 is bodyJson, 2 is advTag, 3 is the id. SQLite
        // matches identifiers without regard to case, so `ID` here is the `id` column. An id that
        // matches no row changes nothing and raises no error.
        final String _query = "UPDATE news SET bodyJson=?, advTag =? WHERE ID = ?";
        return _query;
      }
    };
    // The rows removed here are the ones without a feedIdentifier. Rows of the same tabType that
    // have one are kept.
    this.__preparedStmtOfDeleteAllByTabType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows of the given tabType whose feedIdentifier is NULL are removed. Rows that carry
        // any feed identifier, even an empty one, survive this delete. Because `= ?` never matches
        // NULL, rows with a NULL tabType are never removed either.
        final String _query = "DELETE FROM news where tabType = ? AND feedIdentifier IS NULL";
        return _query;
      }
    };
  }

}
