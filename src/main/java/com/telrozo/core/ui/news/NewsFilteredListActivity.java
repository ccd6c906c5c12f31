package com.telrozo.core.ui.news;

import android.os.Bundle;
import android.view.View;

import com.telrozo.core.R;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.ui.BaseActivity;
import com.telrozo.core.ui.video.NewsFilteredListFragment;
import com.telrozo.core.util.Utils;

import java.util.List;

/**
 * A titled list of given news and video rows (extras "items" and "title"): an "all" row's items, a
 * tag's items or search results. An empty list shows the empty message.
 */
public class NewsFilteredListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_filtered_list);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        List<NewsDisplayItem> items = (List<NewsDisplayItem>) getIntent().getSerializableExtra("items");
        findViewById(R.id.empty_message).setVisibility(Utils.isEmpty(items) ? View.VISIBLE : View.GONE);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, NewsFilteredListFragment.newInstance(items))
                    .commit();
        }
    }
}
