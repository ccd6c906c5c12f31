/*
 * Pairs a match preview's feed items with the news items shown beside them; both lists are stored
 * and returned as given, with no copy and no setters.
 */
package com.telrozo.core.data.types;

import com.telrozo.core.data.NewsDisplayItem;

import java.util.ArrayList;

/**
 * A match preview's feed items and recaps.
 */
public class PreviewMatchItem {
    private ArrayList<VisualStatStyles.BaseFeedItem> previewItems;
    private ArrayList<NewsDisplayItem> newsDisplayItems;

    public PreviewMatchItem(ArrayList<VisualStatStyles.BaseFeedItem> previewItems, ArrayList<NewsDisplayItem> newsDisplayItems) {
        this.previewItems = previewItems;
        this.newsDisplayItems = newsDisplayItems;
    }

    public ArrayList<VisualStatStyles.BaseFeedItem> getPreviewItems() {
        return previewItems;
    }

    public ArrayList<NewsDisplayItem> getNewsDisplayItems() {
        return newsDisplayItems;
    }
}
