/*
 * Holds one feed row in three forms: LoganSquare fills it from the feed's JSON, Room stores it
 * with its sharing, media, odds and author objects flattened into prefixed columns, and Parcels
 * carry it as a serialized object. Once parsing finishes, onParseComplete turns the raw datetime,
 * leadArticle, teams and banners values into dateTime, leadArticle, teams and bannerList, so those
 * derived fields are only filled after a parse or after a caller sets them. Other fields without a
 * JSON key, such as type, tabType, index, bodyJson and feedIdentifier, are set only through their
 * setters. parseCursor rebuilds a partial item from the provider columns that Db lists.
 */
package com.telrozo.core.data;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.Utils;
import com.tjeannin.provigen.ProviGenBaseContract;
import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A news article, video, tweet, poll or ad row of the news feeds. Rows live in the Room table
 * `news` (NewsDao); the home-screen widget reads the same table through the content provider
 * (Db.CONTENT_URI). The JSON keys are the news feeds' keys.
 */
@Entity(tableName = "news")
@JsonObject
public class NewsItem implements Serializable, Parcelable {
    /**
     * Values of type: what the row is.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_TEAM = 1;
    public static final int TYPE_PLAYER = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_VIDEO_V = 4;
    public static final int TYPE_TWEET = 5;

    /**
     * Room needs a non-null primary key, so id is initialized and is never null, even before setId
     * or a parse; a parsed item takes the feed's contentID, so two feed rows with the same
     * contentID share one key.
     */
    @PrimaryKey
    @NonNull
    @JsonField(name = "contentID")
    String id = "";
    @JsonField(name = "pollID")
    String pollId;
    @JsonField(name = "viewType")
    String viewType;
    @JsonField(name = "displayType")
    String displayType;
    @JsonField(name = "headline")
    String headline;
    @JsonField(name = "title")
    String title;
    /**
     * Milliseconds since the epoch, from Date.getTime in onParseComplete; it has no JSON key of
     * its own, so a fresh item keeps 0 when the feed's datetime is missing, empty or does not
     * parse.
     */
    long dateTime;
    @JsonField(name = "providerID")
    int providerId;
    /**
     * True only when the feed's leadArticle number is exactly 1; 0, 2 or a missing key all give
     * false.
     */
    boolean leadArticle;
    @JsonField(name = "image")
    String imageUrl;
    /**
     * Public and filled only by onParseComplete or setTeams; it has no JSON key of its own.
     */
    public List<String> teams;
    @JsonField(name = "abstract")
    String abstractText;
    @JsonField(name = "subHeadline")
    String subHeadline;
    @JsonField(name = "navTitle")
    String navTitle;
    @JsonField(name = "link")
    String link;
    @JsonField(name = "article")
    String article;
    @JsonField(name = "nativeScrollSpeed")
    boolean nativeScrollSpeed;
    @JsonField(name = "isYouTube")
    boolean isYouTube;
    @JsonField(name = "imagePlaceholder")
    String imagePlaceholder;
    @JsonField(name = "newsSourceImage")
    String newsSourceImage;
    @JsonField(name = "brightcoveID")
    String brightcoverId;
    @JsonField(name = "featuredHeadline")
    String featuredHeadline;
    @JsonField(name = "featuredColor")
    String featuredColor;
    @JsonField(name = "featuredImage")
    String featuredImage;
    @JsonField(name = "tintColor")
    String tintColor;
    @JsonField(name = "question")
    String question;
    @JsonField(name = "overrideAdURL")
    String overrideAdURL;
    @JsonField(name = "prerollAd")
    boolean prerollAd;
    @JsonField(name = "duration")
    long duration;
    /**
     * Elements are the nested PollOption type declared at the end of this class, not its parent
     * class.
     */
    @JsonField(name = "pollOptions")
    List<PollOption> pollOptions;
    List<BannerItem> bannerList;
    /**
     * Has no JSON key and is set only through setTabType, like index, bodyJson and feedIdentifier
     * below.
     */
    int tabType;
    /**
     * Holds one of the TYPE_ values; with no JSON key, a parsed item reads TYPE_NEWS (0) until
     * setType is called, and parseCursor fills it from the TYPE column.
     */
    int type;
    int index;
    @JsonField(name = "teamID")
    String teamId;
    @JsonField(name = "advTag")
    String advTag;
    String bodyJson;
    String feedIdentifier;
    /**
     * The prefixes keep embedded column names apart: Sharing and Media both have url, which become
     * sharing_url and media_url, and Media's type and OddsMatchSlip's title and imageUrl would
     * otherwise collide with this entity's own columns.
     */
    @Embedded(prefix = "sharing_")
    @JsonField(name = "sharing")
    Sharing sharing;
    @Embedded(prefix = "media_")
    @JsonField(name = "media")
    Media media;
    @Embedded(prefix = "odds_")
    @JsonField(name = "oddsItems")
    OddsMatchSlip oddsItems;
    @Embedded(prefix = "author_")
    @JsonField(name = "author")
    Author author;

    // The feed's forms of dateTime, leadArticle and teams, turned into the fields above once
    // parsed.
    @JsonField(name = "datetime")
    String datetimeText;
    @JsonField(name = "leadArticle")
    int leadArticleValue;
    @JsonField(name = "teams")
    String teamsText;
    @JsonField(name = "banners")
    List<SettingsResponse.Banner> banners;

    /**
     * Used by parseCursor, and gives LoganSquare and Room an empty item to fill field by field.
     */
    public NewsItem() {
    }

    /**
     * An item travels in a Parcel as its serialized form.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the whole object with writeSerializable means every field's run-time value must
        // be serializable, the embedded objects and list elements included, or writing the parcel
        // fails with an exception; flags are ignored.
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel in) {
            // Reads back the object that writeToParcel wrote; the cast assumes a NewsItem sits at
            // this position of the parcel.
            return (NewsItem) in.readSerializable();
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };

    /**
     * LoganSquare calls this after every JSON field has been set, so the raw fields read here are
     * already filled; it only derives fields and leaves parsed ones such as id untouched.
     */
    @OnJsonParseComplete
    void onParseComplete() {
        if (!TextUtils.isEmpty(datetimeText)) {
            // When parseStringToDate returns null, dateTime keeps its previous value, 0 on a fresh
            // item.
            Date date = DateUtils.parseStringToDate(datetimeText);
            if (date != null) {
                dateTime = date.getTime();
            }
        }
        leadArticle = leadArticleValue == 1;
        // Skips the parse for an empty text and for the literal [], which leaves teams null rather
        // than an empty list, so readers of getTeams must check for null.
        if (!TextUtils.isEmpty(teamsText) && !teamsText.equals("[]")) {
            teams = Utils.parseStringAsList(teamsText);
        }
        // A missing banners key leaves bannerList null; fromBanners loops over its argument and
        // would throw on null, so the check has to come first.
        if (banners != null) {
            bannerList = BannerItem.fromBanners(banners);
        }
    }

    /**
     * The provider's view of the `news` table, read by the news widget.
     */
    @SuppressWarnings("unused")
    public interface Db extends ProviGenBaseContract {
        /**
         * Each column name equals a field name of this entity, which Room uses as its column name,
         * so renaming one of those fields breaks the provider's reads; only seven of the table's
         * columns are listed here.
         */
        @Column(Column.Type.TEXT)
        String ID = "id";
        @Column(Column.Type.INTEGER)
        String TYPE = "type";
        @Column(Column.Type.TEXT)
        String VIEW_TYPE = "viewType";
        @Column(Column.Type.INTEGER)
        String PROVIDER_ID = "providerId";
        @Column(Column.Type.TEXT)
        String IMAGE_URL = "imageUrl";
        @Column(Column.Type.TEXT)
        String HEADLINE = "headline";
        @Column(Column.Type.INTEGER)
        String DATE_TIME = "dateTime";

        @ContentUri
        Uri CONTENT_URI = Uri.parse("content://a.league.live/news");
    }

    /**
     * Reads the provider's columns of the current row without moving the cursor.
     */
    public static NewsItem parseCursor(Cursor cursor) {
        // The cursor must sit on a row and contain all seven Db columns; every other field keeps
        // its default, so sharing, media, teams and the rest are null or 0 on the result.
        NewsItem item = new NewsItem();
        item.setId(cursor.getString(cursor.getColumnIndex(Db.ID)));
        item.setType(cursor.getInt(cursor.getColumnIndex(Db.TYPE)));
        item.setViewType(cursor.getString(cursor.getColumnIndex(Db.VIEW_TYPE)));
        item.setProviderId(cursor.getInt(cursor.getColumnIndex(Db.PROVIDER_ID)));
        item.setImageUrl(cursor.getString(cursor.getColumnIndex(Db.IMAGE_URL)));
        item.setHeadline(cursor.getString(cursor.getColumnIndex(Db.HEADLINE)));
        item.setDateTime(cursor.getLong(cursor.getColumnIndex(Db.DATE_TIME)));
        return item;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public boolean isLeadArticle() {
        return leadArticle;
    }

    public void setLeadArticle(boolean leadArticle) {
        this.leadArticle = leadArticle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getTeams() {
        return teams;
    }

    public void setTeams(List<String> teams) {
        this.teams = teams;
    }

    public String getAbstractText() {
        return abstractText;
    }

    public void setAbstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    public String getSubHeadline() {
        return subHeadline;
    }

    public void setSubHeadline(String subHeadline) {
        this.subHeadline = subHeadline;
    }

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public boolean isNativeScrollSpeed() {
        return nativeScrollSpeed;
    }

    public void setNativeScrollSpeed(boolean nativeScrollSpeed) {
        this.nativeScrollSpeed = nativeScrollSpeed;
    }

    public boolean isYouTube() {
        return isYouTube;
    }

    public void setYouTube(boolean youTube) {
        isYouTube = youTube;
    }

    public String getImagePlaceholder() {
        return imagePlaceholder;
    }

    public void setImagePlaceholder(String imagePlaceholder) {
        this.imagePlaceholder = imagePlaceholder;
    }

    /**
     * True when the item shows its team's placeholder image instead of an image of its own.
     */
    public boolean isTeamPlaceholder() {
        return !TextUtils.isEmpty(imagePlaceholder);
    }

    public String getNewsSourceImage() {
        return newsSourceImage;
    }

    public void setNewsSourceImage(String newsSourceImage) {
        this.newsSourceImage = newsSourceImage;
    }

    public String getBrightcoverId() {
        return brightcoverId;
    }

    public void setBrightcoverId(String brightcoverId) {
        this.brightcoverId = brightcoverId;
    }

    public String getFeaturedHeadline() {
        return featuredHeadline;
    }

    public void setFeaturedHeadline(String featuredHeadline) {
        this.featuredHeadline = featuredHeadline;
    }

    public String getFeaturedColor() {
        return featuredColor;
    }

    public void setFeaturedColor(String featuredColor) {
        this.featuredColor = featuredColor;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getTintColor() {
        return tintColor;
    }

    public void setTintColor(String tintColor) {
        this.tintColor = tintColor;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOverrideAdURL() {
        return overrideAdURL;
    }

    public void setOverrideAdURL(String overrideAdURL) {
        this.overrideAdURL = overrideAdURL;
    }

    public boolean isPrerollAd() {
        return prerollAd;
    }

    public void setPrerollAd(boolean prerollAd) {
        this.prerollAd = prerollAd;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<PollOption> getPollOptions() {
        return pollOptions;
    }

    public void setPollOptions(List<PollOption> pollOptions) {
        this.pollOptions = pollOptions;
    }

    public List<BannerItem> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * True for an ad row that carries at least one banner.
     */
    public boolean hasValidAd() {
        return !Utils.isEmpty(bannerList);
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getAdvTag() {
        return advTag;
    }

    public void setAdvTag(String advTag) {
        this.advTag = advTag;
    }

    public String getBodyJson() {
        return bodyJson;
    }

    public void setBodyJson(String bodyJson) {
        this.bodyJson = bodyJson;
    }

    public String getFeedIdentifier() {
        return feedIdentifier;
    }

    public void setFeedIdentifier(String feedIdentifier) {
        this.feedIdentifier = feedIdentifier;
    }

    public Sharing getSharing() {
        return sharing;
    }

    public void setSharing(Sharing sharing) {
        this.sharing = sharing;
    }

    /**
     * setSharingText, setSharingUrl and setSharingRetweetId all go through getOrCreateSharing, so
     * the first of them creates the Sharing and getSharing is non-null from then on; parts not set
     * stay null.
     */
    public void setSharingText(String text) {
        getOrCreateSharing().setText(text);
    }

    public void setSharingUrl(String url) {
        getOrCreateSharing().setUrl(url);
    }

    public void setSharingRetweetId(String retweetId) {
        getOrCreateSharing().setRetweetId(retweetId);
    }

    private Sharing getOrCreateSharing() {
        if (sharing == null) {
            sharing = new Sharing();
        }
        return sharing;
    }

    public Media getMedia() {
        return media;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    /**
     * False when there is no media at all, so callers need no null check of their own.
     */
    public boolean hasMediaVideo() {
        return media != null && media.isHasVideo();
    }

    public OddsMatchSlip getOddsItems() {
        return oddsItems;
    }

    public void setOddsItems(OddsMatchSlip oddsItems) {
        this.oddsItems = oddsItems;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * The text and link shared for the item, and the id of the tweet it retweets.
     */
    @JsonObject
    public static class Sharing implements Serializable {
        @JsonField(name = "text")
        String text;
        @JsonField(name = "url")
        String url;
        @JsonField(name = "retweetID")
        String retweetId;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRetweetId() {
            return retweetId;
        }

        public void setRetweetId(String retweetId) {
            this.retweetId = retweetId;
        }
    }

    /**
     * The image or video attached to a tweet.
     */
    @JsonObject
    public static class Media implements Serializable {
        @JsonField(name = "url")
        String url;
        @JsonField(name = "type")
        String type;
        @JsonField(name = "width")
        int width;
        @JsonField(name = "height")
        int height;
        @JsonField(name = "hasVideo")
        boolean hasVideo;
        @JsonField(name = "videoUrl")
        String videoUrl;
        @JsonField(name = "playInline")
        boolean playInline;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /**
         * Height over width, so that width times ratio gives the height to show; 0 when the
         * width is unknown.
         */
        public float getRatio() {
            // The cast comes before the division: with width 400 and height 300 the result is
            // 0.75, where int division would give 0. A zero width returns 0 instead of dividing,
            // which for floats would give infinity or NaN.
            return width == 0 ? 0 : (float) height / width;
        }

        public boolean isHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public boolean isPlayInline() {
            return playInline;
        }

        public void setPlayInline(boolean playInline) {
            this.playInline = playInline;
        }
    }

    /**
     * Who wrote the item.
     */
    @JsonObject
    public static class Author implements Serializable {
        @JsonField(name = "name")
        String name;
        @JsonField(name = "image")
        String image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    /**
     * A poll answer of a poll item.
     */
    @JsonObject
    public static class PollOption extends com.telrozo.core.data.PollOption {
    }

    /**
     * An ad placed in a news list: the same fields as the settings feed's banners.
     */
    public static class BannerItem extends SettingsResponse.Banner {
        public BannerItem() {
        }

        /**
         * Package-private, so code outside the package builds these from feed banners through
         * fromBanners; what is taken from banner is up to the Banner constructor.
         */
        BannerItem(SettingsResponse.Banner banner) {
            super(banner);
        }

        /**
         * Keeps the order of banners, one BannerItem each; an empty list gives an empty list, and
         * a null list throws NullPointerException in the loop, which is why onParseComplete checks
         * for null first.
         */
        public static List<BannerItem> fromBanners(List<SettingsResponse.Banner> banners) {
            List<BannerItem> items = new ArrayList<>();
            for (SettingsResponse.Banner banner : banners) {
                items.add(new BannerItem(banner));
            }
            return items;
        }
    }
}
