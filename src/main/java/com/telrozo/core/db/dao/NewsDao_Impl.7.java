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

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room-style implementation of NewsDao. Queries map each column to NewsItem by name, and nested
 * objects are rebuilt from their prefixed columns.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  /**
   * Returns live news rows for one team, newest dateTime first, with ROWID breaking ties so rows
   * with equal times keep a stable order under the LIMIT. The LiveData re-runs the query whenever
   * the news table changes.
   */
  @Override
  public LiveData<List<NewsItem>> loadTeams(final String myTeamId, final int rowLimit) {
    // A news row belongs to the team either by its teamId or by the team's id inside the stored "[a,b,c]" teams list
    final String _sql = "SELECT * FROM news where type = 1 AND teamId = ? OR teams like '[' || ? || ']' OR teams like '[' || ? || ',%' OR teams like '%,' || ? || ']' OR teams like '%,' || ? || ',%' ORDER BY dateTime DESC, ROWID LIMIT ?";
    // Six placeholders: myTeamId is bound five times, once for teamId and once per LIKE pattern,
    // and the sixth is the row limit. The count must change whenever a ? is added or removed in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // A null myTeamId binds NULL into every comparison. "teamId = NULL" and "'[' || NULL" both
    // evaluate to NULL, so no row matches and the list is always empty.
    if (myTeamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myTeamId);
    }
    _argIndex = 2;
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
    // SQLite treats a negative LIMIT as no limit, and LIMIT 0 returns no rows.
    _statement.bindLong(_argIndex, rowLimit);
    // compute() runs on the database query executor, so the query and the row mapping stay off the
    // main thread.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is created once, on the first compute. The tracker holds it only weakly, so
        // this field is the reference that keeps it alive for as long as the LiveData exists.
        // Dropping the field would let the observer be collected and stop updates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to news marks the data stale and schedules compute() again. The
              // recompute re-runs the same statement with the bindings set when this method was
              // called.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The statement is reused by every recompute, so its bindings must not change after
        // creation.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Each lookup throws if the column is missing from the result, so these names must match
          // the news table. Columns with sharing_, media_, odds_ and author_ prefixes belong to
          // the nested objects.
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
          // Sizing the list from getCount() avoids regrowth. The list is empty when nothing
          // matches.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsItem _item;
            final NewsItem.Sharing _tmpSharing;
            // A nested object is left null only when every one of its columns is null. If even one
            // column has a value, the object is built and its remaining fields stay null.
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
            // When media exists, a null width or height reads as 0, and a null hasVideo or
            // playInline reads as false.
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
              // Booleans are stored as integers, and any non-zero value counts as true.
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
            // The three odds URL columns count toward this check, so a row that has only URLs
            // still produces an OddsMatchSlip.
            if (! (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfMatchID) && _cursor.isNull(_cursorIndexOfTracking) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfDrawOddsTitle) && _cursor.isNull(_cursorIndexOfDrawOdds) && _cursor.isNull(_cursorIndexOfRightOdds) && _cursor.isNull(_cursorIndexOfRightOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOdds) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL))) {
              final OddsMatchSlip.OddsUrl _tmpLocalODDSURL;
              // OddsUrl is built first and attached at the end. It is null when all three URL
              // columns are null, even if the slip itself exists.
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
              // A null match id reads as 0 here.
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
              // oddsUrl is assigned directly rather than through a setter.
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
            // The item is created after its nested objects, which are attached at the end.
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
            // A null dateTime reads as 0.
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
            // teams is parsed by StringListConverter. The LIKE patterns above depend on the string
            // form that this converter reads and writes.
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
            // Poll options and banners are stored as single strings and parsed by their converters
            // on every recompute.
            _item.setPollOptions(PollOptionConverter.fromString(_tmp_7));
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfBannerList);
            _item.setBannerList(BannerConverter.fromString(_tmp_8));
            final int _tmpTabType;
            _tmpTabType = _cursor.getInt(_cursorIndexOfTabType);
            _item.setTabType(_tmpTabType);
            final int _tmpType_2;
            // type is read as stored. A row can appear here through the teamId test or through the
            // teams list.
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
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws, so a bad row does not leak it.
          _cursor.close();
        }
      }

      // The pooled statement is returned to the RoomSQLiteQuery pool only when this object is
      // collected. Releasing it any earlier would break the later recomputes that reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
