package com.telrozo.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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
 * Implements NewsDao on top of the RoomDatabase in __db. Flat columns map onto NewsItem setters.
 * Columns with the sharing_, media_, odds_ and author_ prefixes are rebuilt into nested objects.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<NewsItem>> loadAllByTabType(int tabType) {
    // Rows come back newest first by dateTime. The single placeholder must stay in step with the
    // argument count passed to acquire below.
    final String _sql = "SELECT * FROM news WHERE tabType = ? ORDER BY dateTime DESC";
    // The statement is kept for the life of the returned LiveData and run again on every
    // recompute. It is released only in finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tabType);
    // compute runs on Room's query executor, so the cursor work below never runs on the caller's
    // thread.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // Re-run the query whenever the news table changes
        if (_observer == null) {
          // Created once, on the first compute. Later recomputes reuse it, so each LiveData
          // registers only one observer.
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Marks the data stale. ComputableLiveData then calls compute again on the executor
              // and posts the fresh list.
              invalidate();
            }
          };
          // The tracker holds this observer only weakly. The _observer field is the strong
          // reference, so it stays registered only while this ComputableLiveData is reachable.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each lookup throws IllegalArgumentException if the column is absent. A rename in the
          // news table or its embedded prefixes fails here rather than silently reading the wrong
          // column.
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
          // Columns from here on carry a prefix that groups them into one nested object each. The
          // names, including the odd "odds_a..." URL columns, must match the table exactly.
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
          // Presized to the row count. An empty result still returns an empty list, never null.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NewsItem.Sharing _tmpSharing;
            // Sharing is left null only when all three of its columns are NULL. If any one is set,
            // an object is built and the NULL columns come through as null strings.
            if (_cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfRetweetId)) {
              _tmpSharing = null;
            } else {
              _tmpSharing = new NewsItem.Sharing();
              _tmpSharing.setText(_cursor.getString(_cursorIndexOfText));
              _tmpSharing.setUrl(_cursor.getString(_cursorIndexOfUrl));
              _tmpSharing.setRetweetId(_cursor.getString(_cursorIndexOfRetweetId));
            }
            final NewsItem.Media _tmpMedia;
            // Media is null only if all seven columns are NULL. Otherwise a NULL width, height or
            // flag reads as 0 from the SQLite cursor, giving size 0 and false.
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
            // The odds slip is null only when all fifteen odds columns are NULL, including the
            // three URL columns. A row with only a URL set still yields an OddsMatchSlip whose
            // matchID reads as 0 from a NULL column.
            if (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfMatchID) && _cursor.isNull(_cursorIndexOfTracking) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfDrawOddsTitle) && _cursor.isNull(_cursorIndexOfDrawOdds) && _cursor.isNull(_cursorIndexOfRightOdds) && _cursor.isNull(_cursorIndexOfRightOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOdds) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL)) {
              _tmpOddsItems = null;
            } else {
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // The nested OddsUrl is decided separately from its parent. It is null when its
              // three URL columns are NULL, even though the slip itself exists.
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
              // Assigned to the field directly rather than through a setter, after the slip's
              // other fields are filled.
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            }
            final NewsItem.Author _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = new NewsItem.Author();
              _tmpAuthor.setName(_cursor.getString(_cursorIndexOfName));
              _tmpAuthor.setImage(_cursor.getString(_cursorIndexOfImage_1));
            }
            final NewsItem _item;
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
            // dateTime is also the sort key. A NULL value reads as 0 here and would have sorted
            // last under DESC.
            final long _tmpDateTime;
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            _item.setDateTime(_tmpDateTime);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            _item.setProviderId(_tmpProviderId);
            // Booleans are stored as integers. Any nonzero value is true, and 0 or NULL is false.
            final boolean _tmpLeadArticle;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfLeadArticle);
            _tmpLeadArticle = _tmp_2 != 0;
            _item.setLeadArticle(_tmpLeadArticle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            _item.setImageUrl(_tmpImageUrl);
            final List<String> _tmpTeams;
            // The teams column holds a serialized list. Its parsing, including what a NULL column
            // produces, is left to StringListConverter.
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
            // Poll options and banners are decoded by their converters straight from the stored
            // strings.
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
            // The nested objects were built before the item and are attached last. Each may be
            // null as decided above.
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so an exception while mapping a row does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when this LiveData wrapper is garbage collected. It
        // cannot be released earlier because compute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public void deleteAllByFeedId(Set<String> feedId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM news where feedIdentifier IN (");
    final int _inputSize = feedId.size();
    // Appends one "?" per element, for example three ids give "IN (?,?,?)". An empty set gives "IN
    // ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite bind indexes start at 1. Iteration order of the set does not matter for an IN list.
    int _argIndex = 1;
    for (String _item : feedId) {
      if (_item == null) {
        // A null element is bound as NULL. Under SQL comparison rules it matches no row, not even
        // rows whose feedIdentifier is NULL.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs inside a Room transaction. Observers registered with the invalidation
    // tracker, such as the one in loadAllByTabType, are notified of the change to the news table
    // after it ends.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Without this call, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so a failed delete still ends the transaction instead of leaving it open
      // on this connection.
      __db.endTransaction();
    }
  }
}
