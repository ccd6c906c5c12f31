/*
 * Models one row of a news list, as parsed by LoganSquare from the feed or built from news items.
 * asDisplayItemsList turns plain news items into small news or video rows that carry their item
 * directly, while feed rows refer to items by id. The type string decides which kind of row it is,
 * and the two predicate methods group those types for callers. getOrderedTagList returns the row's
 * tags sorted by their order field, leaving the stored list as it came.
 */
package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One row of a news list: a news or video item (found by id), an ad, a poll, a section header, a
 * row of tags or an "all" link to the items whose ids it carries.
 */
@JsonObject
public class NewsDisplayItem implements Serializable {
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_HEADER = "header";
    public static final String TYPE_SEE_ALL = "all";
    public static final String TYPE_AD_BANNER = "ad-banner";
    public static final String TYPE_AD_NATIVE = "ad-native";

    @JsonField(name = "id")
    String id;
    @JsonField(name = "type")
    String type;
    /**
     * A row without a size in the feed defaults to "small", the same size asDisplayItemsList sets.
     */
    @JsonField(name = "size")
    String size = "small";
    @JsonField(name = "viewType")
    String viewType;
    @JsonField(name = "title")
    String title;
    @JsonField(name = "subtitle")
    String subtitle;
    /**
     * This field is read from the feed key "itemIDs".
     */
    @JsonField(name = "itemIDs")
    List<String> itemIdList;
    @JsonField(name = "tags")
    List<NewsDisplayTag> tags;
    /**
     * This is not a JSON field, so it is set only in memory, by asDisplayItemsList or a caller. It
     * is not transient, so Java serialization of the row carries the item with it.
     */
    NewsItem newsItem;

    public NewsDisplayItem() {
    }

    /**
     * One small row per item, in list order: videos as video rows, the rest as news rows.
     */
    public static List<NewsDisplayItem> asDisplayItemsList(List<NewsItem> list) {
        List<NewsDisplayItem> items = new ArrayList<>();
        // A null list gives an empty list, never null, so callers can iterate over the result
        // directly.
        if (list == null) {
            return items;
        }
        for (NewsItem newsItem : list) {
            NewsDisplayItem item = new NewsDisplayItem();
            item.setId(newsItem.getId());
            // Both video item types become video rows; every other item type becomes a news row.
            boolean video = newsItem.getType() == NewsItem.TYPE_VIDEO || newsItem.getType() == NewsItem.TYPE_VIDEO_V;
            item.setType(video ? TYPE_VIDEO : TYPE_NEWS);
            item.setViewType(newsItem.getViewType());
            item.setSize("small");
            item.setNewsItem(newsItem);
            items.add(item);
        }
        return items;
    }

    public boolean isNewsOrVideo() {
        // The constant is the receiver of equals, so a row with a null type gives false instead of
        // throwing.
        return TYPE_NEWS.equals(type) || TYPE_VIDEO.equals(type);
    }

    public boolean isAdBannerOrAdNative() {
        return TYPE_AD_BANNER.equals(type) || TYPE_AD_NATIVE.equals(type);
    }

    /**
     * The tags by their order field, lowest first; null when the row has none.
     */
    public List<NewsDisplayTag> getOrderedTagList() {
        if (tags == null) {
            return null;
        }
        // Sorting a copy keeps the stored tags in their feed order.
        List<NewsDisplayTag> ordered = new ArrayList<>(tags);
        // Collections.sort is stable, so tags with equal order keep their feed order. For example,
        // tags X, Y and Z with orders 3, 1 and 3 come out as Y, X, Z.
        Collections.sort(ordered, new Comparator<NewsDisplayTag>() {
            @Override
            public int compare(NewsDisplayTag lhs, NewsDisplayTag rhs) {
                // Integer.compare cannot overflow, unlike subtracting two order values that lie
                // far apart.
                return Integer.compare(lhs.getOrder(), rhs.getOrder());
            }
        });
        return ordered;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<String> getItemIdList() {
        return itemIdList;
    }

    public void setItemIdList(List<String> itemIdList) {
        this.itemIdList = itemIdList;
    }

    public List<NewsDisplayTag> getTags() {
        return tags;
    }

    public void setTags(List<NewsDisplayTag> tags) {
        this.tags = tags;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }
}
