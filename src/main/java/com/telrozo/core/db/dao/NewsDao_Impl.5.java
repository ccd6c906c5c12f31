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
 * Room data access for the news table, wrapping __db; each row becomes a NewsItem with its
 * embedded Sharing, Media, OddsMatchSlip and Author parts rebuilt from prefixed columns.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<NewsItem>> loadNews(final int type, final int rowLimit) {
    // Ties on dateTime are broken by ROWID ascending, so equal-time rows keep one order across
    // re-queries and the LIMIT cut stays stable.
    final String _sql = "SELECT * FROM news where type = ? ORDER BY dateTime DESC, ROWID LIMIT ?";
    // The statement is bound once here and reused by every compute, so it is released only in
    // finalize, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Bind indexes are 1-based and must follow the order of the placeholders: type first, then the
    // limit.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, rowLimit);
    // compute runs on the database query executor, never on the caller's thread.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is registered once, on the first compute, not once per recompute.
        if (_observer == null) {
          // Any write that touches the news table triggers invalidate, which schedules a fresh
          // compute and a new list.
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // The tracker holds this only weakly; the _observer field keeps it reachable, and
          // without that field updates would stop once it is collected.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name once per query. A missing column throws, failing the
          // whole load rather than one row.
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
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NewsItem.Sharing _tmpSharing;
            // An embedded object is null only when all of its columns are null; if any one is set
            // the object is built and the other fields stay null.
            if (! (_cursor.isNull(_cursorIndexOfSharingText) && _cursor.isNull(_cursorIndexOfSharingUrl) && _cursor.isNull(_cursorIndexOfSharingRetweetId))) {
              _tmpSharing = new NewsItem.Sharing();
              _tmpSharing.setText(_cursor.getString(_cursorIndexOfSharingText));
              _tmpSharing.setUrl(_cursor.getString(_cursorIndexOfSharingUrl));
              _tmpSharing.setRetweetId(_cursor.getString(_cursorIndexOfSharingRetweetId));
            }  else  {
              _tmpSharing = null;
            }
            final NewsItem.Media _tmpMedia;
            // Width, height and the two flags are numeric columns, so a partly filled Media row
            // yields their numeric defaults instead of nulls.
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
            // The three URL columns count toward this check, so a row with only odds URLs still
            // gets an OddsMatchSlip whose other fields are null.
            if (! (_cursor.isNull(_cursorIndexOfOddsType) && _cursor.isNull(_cursorIndexOfOddsMatchID) && _cursor.isNull(_cursorIndexOfOddsTracking) && _cursor.isNull(_cursorIndexOfOddsColor) && _cursor.isNull(_cursorIndexOfOddsImage) && _cursor.isNull(_cursorIndexOfOddsDrawOddsTitle) && _cursor.isNull(_cursorIndexOfOddsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsRightOdds) && _cursor.isNull(_cursorIndexOfOddsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOddsTitle) && _cursor.isNull(_cursorIndexOfOddsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsImageUrl) && _cursor.isNull(_cursorIndexOfOddsAleftOddsURL) && _cursor.isNull(_cursorIndexOfOddsAdrawOddsURL) && _cursor.isNull(_cursorIndexOfOddsArightOddsURL))) {
              final OddsMatchSlip.OddsUrl _tmpOddsUrl;
              // The nested OddsUrl is null when all three URL columns are null, even if the rest
              // of the slip is present.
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
              // Set on the field directly, after the other slip fields.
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
            final NewsItem _item;
            _item = new NewsItem();
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setPollId(_cursor.getString(_cursorIndexOfPollId));
            _item.setViewType(_cursor.getString(_cursorIndexOfViewType));
            _item.setDisplayType(_cursor.getString(_cursorIndexOfDisplayType));
            _item.setHeadline(_cursor.getString(_cursorIndexOfHeadline));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            // The same dateTime column drives the sort order above.
            _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
            _item.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            final boolean _tmp_2;
            // Booleans are stored as integers; any non-zero value reads as true.
            _tmp_2 = _cursor.getInt(_cursorIndexOfLeadArticle) != 0;
            _item.setLeadArticle(_tmp_2);
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            // Teams, poll options and banners are stored as single text columns and decoded by
            // their converters, so those converters must read back exactly what the matching
            // writers store.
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
            // Embedded parts are attached last and may each be null, per the all-null checks
            // above.
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          // No matching rows gives an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool once this LiveData is no longer referenced.
        _statement.release();
      }
    }.getLiveData();
  }
}
