package com.telrozo.core.ui.news;

import com.telrozo.core.service.NewsSyncService;

/**
 * The headlines: the news-list feed's items and sections.
 */
public class NewsViewModel extends BaseNewsViewModel {
    public NewsViewModel() {
        super(NewsSyncService.TAB_TYPE);
    }
}
