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
 * Room implementation of NewsDao. Every write runs inside its own transaction, and loadByIds
 * returns LiveData that re-queries whenever the news table changes.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsItem> __insertionAdapterOfNewsItem;

  /**
   * Only insertHubItems uses this adapter. insertItems and insertItem share the other one, so each
   * path keeps whatever insert rules its own adapter was built with.
   */
  private final EntityInsertionAdapter<NewsItem> __insertionAdapterOfNewsItem_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByTabType;

  @Override
  public void insertItems(final List<NewsItem> items) {
    // The whole list is written in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHubItems(final List<NewsItem> items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItem_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertItem(final NewsItem items) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNewsItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final String json, final String advTag, final String id) {
    // The statement is shared by all callers of update. It goes back to the pool in the finally
    // block, after the transaction ends, even if binding or executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      // Bind positions must follow the placeholder order in the update statement: 1 is json, 2 is
      // advTag, 3 is id. A null argument is bound as SQL NULL rather than skipped.
      int _argIndex = 1;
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
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // This is the number of rows changed. It is 0 when no row matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released only after endTransaction, so it is never reused while its
      // transaction is still open.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAllByTabType(final int tabType) {
    // This statement is shared like the update statement and is always released after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByTabType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int tab type is widened to long for binding, which loses nothing.
      _stmt.bindLong(_argIndex, tabType);
      // The count of deleted rows is discarded. Deleting from a tab type with no rows is not an
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByTabType.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NewsItem>> loadByIds(final List<String> ids) {
    // The IN list gets one placeholder per id. For example, three ids give "SELECT * FROM news
    // WHERE id IN (?,?,?)" with an argument count of 3. An empty list gives "IN ()" with no
    // arguments, which SQLite treats as false, so no rows are returned. A very long list can
    // exceed SQLite's limit on bound parameters and make the query fail.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM news WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The ids are bound here, at call time, not inside compute. Changing the caller's list
    // afterwards does not change what later refreshes select.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id is bound as NULL. It never matches, because "id IN (NULL)" is never true in SQL.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // compute runs on the database query executor, so the cursor work stays off the main thread.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is created and registered once, on the first compute. The tracker holds it
        // weakly, so the field here keeps it alive exactly as long as this LiveData. Any write to
        // the news table triggers a full re-query, even if none of the requested ids changed.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marking the data invalid makes the LiveData schedule compute again on the same
              // executor.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query, not once per row. A column
          // missing from the news table throws IllegalArgumentException here, so renaming a column
          // breaks every load.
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
          // The list is sized up front from the row count, so it does not have to grow while rows
          // are added.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Embedded objects stay null when all of their columns are null.
            final NewsItem.Sharing _tmpSharing;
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
            // Media stays null only when all seven of its columns are NULL. Once any one is set,
            // NULL numeric columns read back as 0. Width and height then come out as 0, and the
            // flags come out false.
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
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // The three URL columns also count in the outer all-null check. A row with only odds
              // URLs still produces an OddsMatchSlip, with its OddsUrl filled in and its other
              // fields null or 0.
              if (_cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL)
                  && _cursor.isNull(_cursorIndexOfOddsArightOddsURL)) {
                _tmpOddsUrl = null;
              } else {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                _tmpOddsUrl.setLeftOddsURL(_cursor.getString(_cursorIndexOfOddsAleftOddsURL));
                _tmpOddsUrl.setDrawOddsURL(_cursor.getString(_cursorIndexOfOddsAdrawOddsURL));
                _tmpOddsUrl.setRightOddsURL(_cursor.getString(_cursorIndexOfOddsArightOddsURL));
              }
              _tmpOddsItems = new OddsMatchSlip();
              _tmpOddsItems.setType(_cursor.getString(_cursorIndexOfOddsType));
              // The match id is read as a long. A NULL column reads as 0, not null.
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
              // OddsUrl is assigned to the field directly. It is null when all three URL columns
              // are NULL.
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            }
            final NewsItem.Author _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = new NewsItem.Author();
              _tmpAuthor.setName(_cursor.getString(_cursorIndexOfAuthorName));
              _tmpAuthor.setImage(_cursor.getString(_cursorIndexOfAuthorImage));
            }
            final NewsItem _item = new NewsItem();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setPollId(_cursor.getString(_cursorIndexOfPollId));
            _item.setViewType(_cursor.getString(_cursorIndexOfViewType));
            _item.setDisplayType(_cursor.getString(_cursorIndexOfDisplayType));
            _item.setHeadline(_cursor.getString(_cursorIndexOfHeadline));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            // dateTime is read as a long, so values wider than 32 bits survive.
            _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
            _item.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            final boolean _tmpIsLeadArticle;
            final int _tmp;
            // Booleans are stored as integers. Any non-zero value reads as true, and NULL reads as
            // 0, which is false.
            _tmp = _cursor.getInt(_cursorIndexOfIsLeadArticle);
            _tmpIsLeadArticle = _tmp != 0;
            _item.setLeadArticle(_tmpIsLeadArticle);
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            // teams is a single text column turned back into a list by StringListConverter.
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
            // Poll options and banners are each stored as one text column and decoded per row by
            // their converters.
            _item.setPollOptions(PollOptionConverter.fromString(_cursor.getString(_cursorIndexOfPollOptions)));
            _item.setBannerList(BannerConverter.fromString(_cursor.getString(_cursorIndexOfBanner)));
            _item.setTabType(_cursor.getInt(_cursorIndexOfTabType));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
            _item.setTeamId(_cursor.getString(_cursorIndexOfTeamId));
            _item.setAdvTag(_cursor.getString(_cursorIndexOfAdvTag));
            _item.setBodyJson(_cursor.getString(_cursorIndexOfBodyJson));
            _item.setFeedIdentifier(_cursor.getString(_cursorIndexOfFeedIdentifier));
            // The embedded objects are attached last, after all the plain columns. Each may be
            // null, following the all-columns-null rule above.
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, so a bad row cannot leak it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this LiveData object is finalized, because every
        // recompute re-runs the same statement; releasing it after one query would leave later
        // refreshes without their bindings.
        _statement.release();
      }
    }.getLiveData();
  }
}
