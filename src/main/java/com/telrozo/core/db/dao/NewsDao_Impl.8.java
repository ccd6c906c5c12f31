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
 * Room implementation of NewsDao. Builds a live query of video news rows and maps
 * each cursor row onto a NewsItem with its nested sharing, media, odds and author parts.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<NewsItem>> loadVideos() {
    // A row qualifies either by type 3 or by having a brightcoverId, so an item of any type with
    // that id set is included. Rows come newest first by dateTime, and rows with equal dateTime
    // have no defined order.
    final String _sql = "SELECT * FROM news where type = 3 OR brightcoverId IS NOT NULL ORDER BY dateTime DESC";
    // Acquired once with no bind arguments and reused by every recompute, so it must stay
    // unreleased for as long as this LiveData exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // compute() runs on the database query executor, not on the calling thread. The list is
    // computed again each time the news table is invalidated.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        if (_observer == null) {
          // Watches the news table only. Any write to that table marks this result stale,
          // whichever rows changed, and the set of changed tables passed in is not consulted.
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Schedules a fresh compute on the query executor, which reruns the whole query and
              // replaces the list.
              invalidate();
            }
          };
          // The observer is registered once, on the first computation, and the tracker holds it
          // only weakly. The strong reference in _observer keeps it alive exactly as long as this
          // LiveData is reachable, so dropping the LiveData also ends the notifications.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved once per query, not per row. Each lookup throws
          // IllegalArgumentException if the result lacks that column, so a renamed column that is
          // not renamed here fails on the first load.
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
          // Presized to the row count. A query with no matches gives an empty list, never null.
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
            // A NULL dateTime reads as 0 here. In the query such rows sort after all dated ones,
            // since SQLite orders NULL below every value.
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            final boolean _tmpLeadArticle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLeadArticle);
            // Booleans are stored as integers, and any nonzero value means true. A NULL reads as 0
            // and so becomes false.
            _tmpLeadArticle = _tmp != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final List<String> _tmpTeams;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTeams);
            // The stored text is passed to the converter as is, possibly null, so the shape of the
            // list depends entirely on StringListConverter.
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
            // A NULL duration reads as 0.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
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
            final NewsItem.Sharing _tmpSharing;
            // An embedded part is left null only when every one of its columns is NULL. One
            // non-null column is enough to create the object, and its other fields then come
            // through as null. A Sharing object stored with all fields null therefore reads back
            // as null, not as an empty object.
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
            // Same all-NULL rule across the seven media columns. Once Media is created, a NULL
            // width or height reads as 0 and a NULL flag reads as false.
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
            // The odds slip is created when any one of its fifteen columns holds a value, and that
            // includes the three URL columns that also feed the nested OddsUrl. So a row whose
            // only odds value is odds_aleftOddsURL still gives a slip. Every other slip field is
            // then null, matchID is 0, and oddsUrl holds only the left URL. The slip is null only
            // when all fifteen columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfOddsType) && _cursor.isNull(_cursorIndexOfOddsMatchID) && _cursor.isNull(_cursorIndexOfOddsTracking) && _cursor.isNull(_cursorIndexOfOddsColor) && _cursor.isNull(_cursorIndexOfOddsImage) && _cursor.isNull(_cursorIndexOfOddsDrawOddsTitle) && _cursor.isNull(_cursorIndexOfOddsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsRightOdds) && _cursor.isNull(_cursorIndexOfOddsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsImageUrl) && _cursor.isNull(_cursorIndexOfOddsOddsUrlLeftOddsURL) && _cursor.isNull(_cursorIndexOfOddsOddsUrlDrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsOddsUrlRightOddsURL))) {
              _tmpOddsItems = new OddsMatchSlip();
              final String _tmpType_2;
              _tmpType_2 = _cursor.getString(_cursorIndexOfOddsType);
              _tmpOddsItems.setType(_tmpType_2);
              final long _tmpMatchID;
              // The SQLite cursor reads a NULL odds_matchID as 0, so a slip built from its other
              // columns reports match 0 rather than a missing id.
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
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // The nested OddsUrl uses the same all-NULL rule on its own three columns, so a slip
              // can be non-null while its oddsUrl is null.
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
            // Author is null only when both name and image are NULL.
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
            // The item is built only after every column of the row has been read, so a converter
            // that throws leaves no partly filled item in the result.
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
            // teams is assigned to the field directly while the other values go through setters,
            // so any logic in a teams setter is skipped here.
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
          return _result;
        } finally {
          // Closed in finally so that a failed lookup or conversion does not leak the cursor. The
          // exception still reaches the caller.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool only when the LiveData object is collected.
        // Releasing it earlier would break later recomputes that still run it.
        _statement.release();
      }
    }.getLiveData();
  }

}
