/*
 * Reads the news rows stored under the tweets sync service's tab type.
 */
package com.telrozo.core.ui.news;

import com.telrozo.core.service.NewsTweetsSyncService;

/**
 * The league's tweets.
 */
public class NewsTweetsViewModel extends BaseNewsViewModel {
    public NewsTweetsViewModel() {
        super(NewsTweetsSyncService.TAB_TYPE);
    }
}
