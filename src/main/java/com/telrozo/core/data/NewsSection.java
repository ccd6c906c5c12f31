package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of the news list and the rows in it, as the news-list feed lays them out.
 */
@JsonObject
public class NewsSection implements Serializable {
    @JsonField(name = "title")
    String title;
    @JsonField(name = "subtitle")
    String subtitle;
    @JsonField(name = "items")
    List<NewsDisplayItem> displayItems;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<NewsDisplayItem> getDisplayItems() {
        return displayItems != null ? displayItems : new ArrayList<NewsDisplayItem>();
    }

    public void setDisplayItems(List<NewsDisplayItem> displayItems) {
        this.displayItems = displayItems;
    }

    /**
     * The section's header row.
     */
    public NewsDisplayItem asDisplayItem() {
        NewsDisplayItem item = new NewsDisplayItem();
        item.setType(NewsDisplayItem.TYPE_HEADER);
        item.setTitle(title);
        item.setSubtitle(subtitle);
        return item;
    }
}
