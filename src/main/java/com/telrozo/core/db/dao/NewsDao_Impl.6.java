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

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<NewsItem>> loadByFeedId(String feedIdentifier, int limit) {
    // ROWID breaks ties between equal dateTime values, so rows with the same timestamp keep a
    // stable ascending-rowid order across reloads and LIMIT cuts at the same place each time.
    final String _sql = "SELECT * FROM news where feedIdentifier = ? ORDER BY dateTime DESC, ROWID LIMIT ?";
    // The statement is taken from a shared pool and bound once here; every later compute reuses
    // these same bindings, so a new feed or limit needs a new call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (feedIdentifier == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feedIdentifier);
    }
    _argIndex = 2;
    // In SQLite a negative LIMIT means no limit, and 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    // compute runs on the database query executor, never on the caller's thread.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is created and registered only on the first compute, so repeated recomputes
        // don't add duplicate observers. The field keeps it strongly reachable, because the
        // tracker holds it only weakly; once this LiveData is dropped the observer can be
        // collected with it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any write to news, for any feed, marks the result stale and triggers a full
              // re-query; there is no per-row filtering.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs again on every compute, so each emission is a fresh list, not an update
        // of the previous one.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved once per query rather than per row. getColumnIndexOrThrow
          // throws IllegalArgumentException if the table lacks a column, so renaming a column
          // without updating these names fails at load time.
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
          // The prefixed names below are the flattened columns of the embedded groups; their
          // prefixes must match the prefixes used when the table was defined.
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
          // Presized to the row count so adding items never grows the list.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            // A NULL dateTime reads as 0 here, which sorts it last in the DESC order.
            _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
            final int _tmpProviderId;
            _tmpProviderId = _cursor.getInt(_cursorIndexOfProviderId);
            final boolean _tmpLeadArticle;
            final int _tmp;
            // Booleans are stored as integers: any nonzero value is true, and 0 or NULL is false.
            _tmp = _cursor.getInt(_cursorIndexOfLeadArticle);
            _tmpLeadArticle = _tmp != 0;
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmp_1;
            // teams is stored as one string and turned into a list by StringListConverter only
            // after every column has been read.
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
            // As soon as any one of these columns is non-null, a Sharing is built and the
            // remaining columns are copied as they are, nulls included.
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
            // Media is created if even one column is set, so a row with only media_url still gets
            // a Media with width and height 0 and both flags false.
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
            // This check also includes the three nested URL columns. A row where only those are
            // set still creates an OddsMatchSlip, with its other strings null and matchID read as
            // 0.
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
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // This nested group follows the same rule one level down: OddsUrl stays null unless
              // at least one of its three URL columns is non-null. It is checked only when the
              // outer slip exists.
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
              // oddsUrl is assigned as a field directly rather than through a setter.
              _tmpOddsItems.oddsUrl = _tmpOddsUrl;
            } else {
              _tmpOddsItems = null;
            }
            final NewsItem.Author _tmpAuthor;
            // An author is built when either the name or the image is present. A missing one of
            // the two stays null.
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
            // The item is built only after every column of the row has been read. A converter or
            // setter failure aborts the whole load, not just this row.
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
            // teams is set as a field; the other list columns go through their setters.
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
            // The poll options and banner list are decoded from their stored strings on every
            // load; what a null column turns into is decided by the converters.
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
          // If no rows match, this is an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed on every path, including when a column lookup or a converter
          // throws partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this object is finalized, because compute may
        // run again at any time while the LiveData is alive. After release it must not be queried
        // again.
        _statement.release();
      }
    }.getLiveData();
  }
}
