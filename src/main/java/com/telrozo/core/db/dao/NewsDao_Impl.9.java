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
 * Room-backed implementation of NewsDao that maps rows of the news table, including their prefixed
 * embedded-object columns, onto NewsItem graphs.
 */
public final class NewsDao_Impl implements NewsDao {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<NewsItem>> loadPlayers(String teamId, int limit) {
    // Rows sharing a dateTime are ordered by ROWID so their relative order stays stable across
    // re-queries. In SQLite a negative LIMIT means no cap, and zero yields an empty list.
    final String _sql = "SELECT * FROM news where type = 2 AND teamId = ? ORDER BY dateTime DESC, ROWID LIMIT ?";
    // This one statement is reused by every recompute, so it is released only when the LiveData
    // wrapper is finalized, never after a single query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null teamId binds SQL NULL, and "teamId = NULL" is never true, so a null team always
    // yields an empty list rather than rows with no team.
    if (teamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, teamId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // compute() runs on the database query executor, never on the calling thread, and runs again
    // after each invalidation.
    return new ComputableLiveData<List<NewsItem>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<NewsItem> compute() {
        // The observer is created and registered once, on the first compute. It is held in a field
        // because the tracker keeps only a weak reference. As a local, it could be collected and
        // updates would silently stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("news") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Fires on any write to the news table, even one that touches no row matching this
              // team or type, so results may be recomputed with no visible change.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the shared statement with both arguments still bound from the method call.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by name once per recompute, not per row. A missing column throws
          // IllegalArgumentException, so the table must keep every name listed here.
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
          // Columns with a common prefix (sharing_, media_, odds_, author_) belong to one embedded
          // object each and are regrouped below.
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
          final int _cursorIndexOfOddsItemsOddsUrlLeftoddsurl = _cursor.getColumnIndexOrThrow("odds_aleftOddsURL");
          final int _cursorIndexOfOddsItemsOddsUrlDraw = _cursor.getColumnIndexOrThrow("odds_adrawOddsURL");
          final int _cursorIndexOfOddsItemsOddsUrlRightoddsurl = _cursor.getColumnIndexOrThrow("odds_arightOddsURL");
          final int _cursorIndexOfAuthorName = _cursor.getColumnIndexOrThrow("author_name");
          final int _cursorIndexOfAuthorImage = _cursor.getColumnIndexOrThrow("author_image");
          // Presized to the row count, which LIMIT already bounds.
          final List<NewsItem> _result = new ArrayList<NewsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsItem.Sharing _tmpSharing;
            // An embedded object is null only when every one of its columns is null. If even one
            // column has a value, the object is built and its other fields are left null.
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
              // Android's cursor returns 0 for a null integer column. For example, a media row
              // with only a url gets width 0, height 0 and both flags false.
              _tmpMedia.setWidth(_cursor.getInt(_cursorIndexOfMediaWidth));
              _tmpMedia.setHeight(_cursor.getInt(_cursorIndexOfMediaHeight));
              _tmpMedia.setHasVideo(_cursor.getInt(_cursorIndexOfMediaHasVideo) != 0);
              _tmpMedia.setVideoUrl(_cursor.getString(_cursorIndexOfMediaVideoUrl));
              _tmpMedia.setPlayInline(_cursor.getInt(_cursorIndexOfMediaPlayInline) != 0);
            }  else  {
              _tmpMedia = null;
            }
            final OddsMatchSlip _tmpOddsItems;
            // This check includes the three nested URL columns. A row with only an odds URL still
            // produces a slip whose other fields are null and whose matchID is 0.
            if (! (_cursor.isNull(_cursorIndexOfOddsItemsType) && _cursor.isNull(_cursorIndexOfOddsItemsMatchid) && _cursor.isNull(_cursorIndexOfOddsItemsTracking) && _cursor.isNull(_cursorIndexOfOddsItemsColor) && _cursor.isNull(_cursorIndexOfOddsItemsImage) && _cursor.isNull(_cursorIndexOfOddsItemsDrawOddsTitle) && _cursor.isNull(_cursorIndexOfOddsItemsDrawOdds) && _cursor.isNull(_cursorIndexOfOddsItemsRightOdds) && _cursor.isNull(_cursorIndexOfOddsItemsRightOddsTitle) && _cursor.isNull(_cursorIndexOfOddsItemsLeftOddsTitle) && _cursor.isNull(_cursorIndexOfOddsItemsLeftOdds) && _cursor.isNull(_cursorIndexOfOddsItemsImageUrl) && _cursor.isNull(_cursorIndexOfOddsItemsOddsUrlLeftoddsurl) && _cursor.isNull(_cursorIndexOfOddsItemsOddsUrlDraw) && _cursor.isNull(_cursorIndexOfOddsItemsOddsUrlRightoddsurl))) {
              final OddsMatchSlip.OddsUrl _tmpOddsItemsOddsUrl;
              // The nested OddsUrl has its own null rule: it is null unless at least one of its
              // three URL columns holds a value.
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
              // Assigned directly to the field rather than through a setter, unlike the other slip
              // values.
              _tmpOddsItems.oddsUrl=_tmpOddsItemsOddsUrl;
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
            _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
            _item.setProviderId(_cursor.getInt(_cursorIndexOfProviderId));
            final boolean _tmpIsLeadArticle;
            // Booleans are stored as integers: any nonzero value is true, and 0 or NULL is false.
            _tmpIsLeadArticle = _cursor.getInt(_cursorIndexOfIsLeadArticle) != 0;
            _item.setLeadArticle(_tmpIsLeadArticle);
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
            // The teams, pollOptions and bannerList columns hold single strings that these
            // converters parse into lists. A malformed stored value affects only the row that
            // holds it.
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
            // Embedded objects are attached last, after every scalar column, and may each be null
            // as decided above.
            _item.setSharing(_tmpSharing);
            _item.setMedia(_tmpMedia);
            _item.setOddsItems(_tmpOddsItems);
            _item.setAuthor(_tmpAuthor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a converter or column lookup throws
          // partway through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement back to Room's pool only once this LiveData is no longer
        // reachable.
        _statement.release();
      }
    }.getLiveData();
  }
}
