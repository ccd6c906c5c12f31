package com.telrozo.core.ui.news;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.NewsSection;
import com.telrozo.core.db.dao.NewsDao;
import com.telrozo.core.service.NewsSyncService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The rows of one news tab (the news table's rows of its tab type) and, for a sectioned tab, the
 * sections its sync keeps as JSON. isLoaded turns true once both the items and the sections are
 * there.
 */
public abstract class BaseNewsViewModel extends ViewModel {
    protected int tabType;

    private final HashMap<String, NewsItem> itemsHash = new HashMap<>();
    private List<NewsSection> sections;
    private boolean itemsLoaded;
    private boolean sectionsLoaded;
    private final MutableLiveData<Boolean> loaded = new MutableLiveData<>();

    protected BaseNewsViewModel(int tabType) {
        this.tabType = tabType;
    }

    protected NewsDao getNewsDao() {
        return SMApplicationCore.getInstance().getDatabase().getNewsDao();
    }

    /**
     * The tab's rows, newest first; each list also refreshes the items hash.
     */
    public LiveData<List<NewsItem>> loadItems() {
        return Transformations.map(getNewsDao().loadAllByTabType(tabType), list -> {
            itemsHash.clear();
            if (list != null) {
                for (NewsItem item : list) {
                    itemsHash.put(item.getId(), item);
                }
            }
            return list;
        });
    }

    /**
     * The tab's sections, read from the JSON its sync keeps; an empty list when there is none.
     */
    public LiveData<List<NewsSection>> loadSections() {
        return Transformations.map(SMApplicationCore.getInstance().getDatabase().getTeamJsonDao()
                .load(NewsSyncService.getSectionsKey(tabType)), teamJson -> {
            List<NewsSection> list = new ArrayList<>();
            if (teamJson != null && !TextUtils.isEmpty(teamJson.getJson())) {
                try {
                    list = LoganSquare.parseList(teamJson.getJson(), NewsSection.class);
                } catch (Exception e) {
                    Timber.e(e, "Can't read the news sections");
                }
            }
            sections = list;
            return list;
        });
    }

    public LiveData<Boolean> isLoaded() {
        return loaded;
    }

    public void setItemsLoaded(boolean itemsLoaded) {
        this.itemsLoaded = itemsLoaded;
        updateLoaded();
    }

    public void setSectionsLoaded(boolean sectionsLoaded) {
        this.sectionsLoaded = sectionsLoaded;
        updateLoaded();
    }

    public void clearLoaded() {
        itemsLoaded = false;
        sectionsLoaded = false;
        updateLoaded();
    }

    private void updateLoaded() {
        loaded.setValue(itemsLoaded && sectionsLoaded);
    }

    /**
     * The sections, each row holding its item from the items hash (null for rows without one).
     */
    public List<NewsSection> getSections() {
        if (sections != null) {
            for (NewsSection section : sections) {
                for (NewsDisplayItem item : section.getDisplayItems()) {
                    item.setNewsItem(itemsHash.get(item.getId()));
                }
            }
        }
        return sections;
    }

    public Map<String, NewsItem> getItemsHash() {
        return itemsHash;
    }

    /**
     * One row for each of the ids that has an item, in the ids' order.
     */
    public List<NewsDisplayItem> getAllDisplayItems(List<String> ids) {
        List<NewsItem> items = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                if (itemsHash.containsKey(id)) {
                    items.add(itemsHash.get(id));
                }
            }
        }
        return NewsDisplayItem.asDisplayItemsList(items);
    }
}
