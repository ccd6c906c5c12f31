package com.telrozo.core.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended tag of a news list; selecting it lists the items tagged with it.
 */
@JsonObject
public class NewsDisplayTag implements Serializable {
    @JsonField(name = "title")
    String title;
    @JsonField(name = "order")
    int order;
    @JsonField(name = "itemIDs")
    List<String> itemIdList;

    public String getTitle() {
        return title;
    }

    public int getOrder() {
        return order;
    }

    public List<String> getItemIdList() {
        return itemIdList;
    }

    /**
     * The tag as an "all" row: its title and the ids of its items.
     */
    public NewsDisplayItem asDisplayItem() {
        NewsDisplayItem item = new NewsDisplayItem();
        item.setType(NewsDisplayItem.TYPE_SEE_ALL);
        item.setTitle(title);
        item.setItemIdList(itemIdList);
        return item;
    }
}
