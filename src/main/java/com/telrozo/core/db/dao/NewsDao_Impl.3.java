package com.telrozo.core.db.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.OddsMatchSlip;
import com.telrozo.core.db.BannerConverter;
import com.telrozo.core.db.PollOptionConverter;
import com.telrozo.core.db.StringListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads news rows through Room. Every query runs on the database's query executor, not on the
 * caller's thread.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  /**
   * Emits the type-4 news rows whose id is in videoIds, and emits again after each change to the
   * news table. Rows come in the order the database returns them, not in the order of videoIds. A
   * repeated id still yields its row once.
   */
  @Override
  public LiveData<List<NewsItem>> loadVideoByIds(final List<String> videoIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only rows whose type column is 4 are returned, whatever ids are passed.
    _stringBuilder.append("SELECT * FROM news WHERE type = 4 AND id IN (");
    final int _inputSize = videoIds.size();
    // One placeholder is written per list element, so the SQL text changes with the list size. For
    // 3 ids it reads "... id IN (?,?,?)". An empty list gives "IN ()", which SQLite evaluates as
    // false for every row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, or binding below goes past the
    // statement's slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    for (String _item : videoIds) {
      // A null id is bound as NULL. NULL never compares equal in IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is created on the first compute only, so a recompute never registers it
        // twice. It is added as a weak observer, and this field is the strong reference that keeps
        // it alive as long as the LiveData is reachable.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to the news table marks the data stale and runs compute again with the
              // same bound statement. A change to a table not named here triggers no refresh.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Every column is looked up by name and throws if it is missing. Renaming a column or an
          // embedded prefix, such as "odds_" or "sharing_", fails here on the first query rather
          // than silently giving null.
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
          // These three column names carry an extra "a" after the prefix, and the lookup must use
          // them exactly as stored.
          final int _cursorIndexOfLeftOddsURL = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfDrawOddsURL = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfRightOddsURL = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfImage_1 = _cursor.getColumnIndexOrThrow("author_image");
          // The result list is sized to the row count, so an empty result is an empty list, never
          // null.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsItem.Sharing _tmpSharing;
            // An embedded object is built when at least one of its columns is non-NULL. Columns
            // that are NULL inside a built object come back as null strings and as 0 or false for
            // numbers, because the cursor reads NULL as 0.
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
            // Width, height and the two flags read NULL as 0 or false, so a Media built from only
            // a URL still has zero size and both flags off.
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
              // Booleans are stored as integers, and any non-zero value reads as true.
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
            // The slip is null only when every odds column, including the three URL columns, is
            // NULL. A row holding nothing but an odds URL still gets a slip with its other fields
            // null or 0.
            if (! (_cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfMatchID) && _cursor.isNull(_cursorIndexOfTracking) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfDrawOddsTitle) && _cursor.isNull(_cursorIndexOfDrawOdds) && _cursor.isNull(_cursorIndexOfRightOdds) && _cursor.isNull(_cursorIndexOfRightOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOddsTitle) && _cursor.isNull(_cursorIndexOfLeftOdds) && _cursor.isNull(_cursorIndexOfImageUrl_1) && _cursor.isNull(_cursorIndexOfLeftOddsURL) && _cursor.isNull(_cursorIndexOfDrawOddsURL) && _cursor.isNull(_cursorIndexOfRightOddsURL))) {
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // The nested URL holder has its own all-NULL check, so a slip can exist with oddsUrl
              // null. Code reading the slip must check both levels.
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
              // The match id is read as a long, so a NULL match id becomes 0.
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
              // The URL holder is assigned to the field directly, after the slip's other fields
              // are set.
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            } else {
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
            } else {
              _tmpAuthor = null;
            }
            // The main item is built only after its embedded parts, which are attached at the end
            // of the loop.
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
            // A NULL dateTime or duration reads as 0.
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
            // The stored text is turned back into a list by the converter and assigned to the
            // field directly, not through a setter.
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
            // Poll options and banners are stored as single text columns and decoded by their
            // converters for each row.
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
            // The embedded parts set here may each be null when all of their columns were NULL.
            _item_1.setSharing(_tmpSharing);
            _item_1.setMedia(_tmpMedia);
            _item_1.setOddsItems(_tmpOddsItems);
            _item_1.setAuthor(_tmpAuthor);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is bound once in the outer method and reused by every recompute. It goes
      // back to the query pool only when this object is collected, so releasing it earlier would
      // break later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

}
