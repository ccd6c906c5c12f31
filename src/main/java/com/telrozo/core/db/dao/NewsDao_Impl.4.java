package com.telrozo.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.OddsMatchSlip;
import com.telrozo.core.db.BannerConverter;
import com.telrozo.core.db.PollOptionConverter;
import com.telrozo.core.db.StringListConverter;
import java.util.Set;

/**
 * Reads news rows and turns them into NewsItem objects with their embedded parts.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  // Loads a single news item by its id as live data, reading the row's columns into the item
  // and its embedded parts; an embedded part whose columns are all null stays null.
  @Override
  public LiveData<NewsItem> loadById(String id) {
    final String _sql = "SELECT * FROM news WHERE id = ?";
    // One argument slot is taken from the shared statement pool. It is released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, here, for the whole life of the live data. A null id binds SQL NULL,
    // and "id = NULL" never matches, so every compute yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return new ComputableLiveData<NewsItem>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected NewsItem compute() {
        // The observer is registered on the first compute only. Later computes run after an
        // invalidation and reuse the same registration.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to the news table lands here, even one that touches other rows. Each one
              // marks the data stale and runs compute again on the query executor.
              invalidate();
            }
          };
          // The invalidation tracker holds this observer only weakly, so the _observer field is
          // what keeps it alive for as long as this live data exists. If it were held only in a
          // local variable it could be collected, and changes to the news table would stop
          // triggering reloads.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // This runs on the database query executor passed to ComputableLiveData. The main thread
        // is never blocked by this read.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are found by name, and a missing column throws here. Because the query selects
          // every column, a renamed field breaks this lookup at run time, not at build time.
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
          // Embedded parts are stored under prefixed column names: sharing_, media_, odds_ and
          // author_. The prefix must stay in step with the entity, or the lookup above throws.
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
          final NewsItem _result;
          // Only the first row is read. No matching row gives a null value, not a missing one, so
          // observers are told the item is absent.
          if (_cursor.moveToFirst()) {
            _result = new NewsItem();
            _result.setId(_cursor.getString(_cursorIndexOfId));
            _result.setPollId(_cursor.getString(_cursorIndexOfPollId));
            _result.setViewType(_cursor.getString(_cursorIndexOfViewType));
            _result.setDisplayType(_cursor.getString(_cursorIndexOfDisplayType));
            _result.setHeadline(_cursor.getString(_cursorIndexOfHeadline));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
            _result.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            // SQLite stores these flags as integers. Any nonzero value is true, and a NULL column
            // reads as 0 here, so it gives false.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLeadArticle);
            _result.setLeadArticle(_tmp != 0);
            _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            // teams, pollOptions and bannerList are each kept as a single text column and turned
            // back into objects by their converters.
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
            final NewsItem.Sharing _tmpSharing;
            // Sharing, like the other embedded parts, is created when at least one of its columns
            // is non-null. A row with only sharing_url set gives a Sharing whose text and
            // retweetId are null.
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
            // Media is built as soon as any one of its columns is non-null. Its other columns then
            // still go through getInt, so a NULL width or height becomes 0 and a NULL flag becomes
            // false.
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
            // The test includes the three URL columns. An OddsMatchSlip is therefore built even
            // when only its nested URL columns are set, and its own fields then stay null or 0. A
            // column added to OddsMatchSlip or OddsUrl must be added to this test as well as to
            // the one below.
            if (!(_cursor.isNull(_cursorIndexOfOddsType) && _cursor.isNull(_cursorIndexOfOddsMatchID) && _cursor.isNull(_cursorIndexOfOddsTracking) && _cursor.isNull(_cursorIndexOfOddsColor) && _cursor.isNull(_cursorIndexOfOddsImage) && _cursor.isNull(_cursorIndexOfOddsDrawOddsTitle) && _cursor.isNull(_cursorIndexOfOddsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsRightOdds) && _cursor.isNull(_cursorIndexOfOddsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsImageUrl) && _cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsArightOddsURL))) {
              _tmpOddsItems = new OddsMatchSlip();
              _tmpOddsItems.setType(_cursor.getString(_cursorIndexOfOddsType));
              // A NULL odds_matchID reads as 0 once the slip exists because another odds column is
              // set.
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
              // The nested OddsUrl gets its own all-null test. A slip can therefore exist with
              // oddsUrl still null.
              if (!(_cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsArightOddsURL))) {
                _tmpOddsUrl = new OddsMatchSlip.OddsUrl();
                _tmpOddsUrl.setLeftOddsURL(_cursor.getString(_cursorIndexOfOddsAleftOddsURL));
                _tmpOddsUrl.setDrawOddsURL(_cursor.getString(_cursorIndexOfOddsAdrawOddsURL));
                _tmpOddsUrl.setRightOddsURL(_cursor.getString(_cursorIndexOfOddsArightOddsURL));
              } else {
                _tmpOddsUrl = null;
              }
              // oddsUrl is assigned straight to the field instead of through a setter.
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
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a converter throws part-way through
          // the row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same bound statement is queried again on every recompute, so it is returned to the
        // pool only when this object is finalized. Releasing it earlier would leave later
        // recomputes querying a released statement.
        _statement.release();
      }
    }.getLiveData();
  }
}
