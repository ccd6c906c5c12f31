/*
 * Shows a vertical list of display items passed in as a serialized argument, and routes each tap
 * by the item's type. newInstance stores the list, setupViews builds the RecyclerView with its
 * adapter and click listener once the activity exists, and onItemClick opens a news article or the
 * video pager and logs a video attempt.
 */
package com.telrozo.core.ui.video;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.ui.BaseFragment;
import com.telrozo.core.ui.RecyclerItemClickListener;
import com.telrozo.core.ui.news.DisplayItemRecyclerViewAdapter;
import com.telrozo.core.ui.news.NewsFragment;

import java.io.Serializable;
import java.util.List;

public class NewsFilteredListFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView rv;

    List<NewsDisplayItem> displayItems;

    public static Fragment newInstance(List<NewsDisplayItem> displayItems) {
        NewsFilteredListFragment fragment = new NewsFilteredListFragment();

        Bundle extras = new Bundle();
        // The cast throws ClassCastException unless the runtime list is Serializable, as ArrayList
        // is.
        extras.putSerializable("items", (Serializable) displayItems);
        fragment.setArguments(extras);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_news_filtered_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private List<NewsDisplayItem> getDisplayItems() {
        // Reads the list back with an unchecked cast, under the same "items" key newInstance
        // wrote.
        return (List<NewsDisplayItem>) getArguments().getSerializable("items");
    }

    private void setupViews() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv.addOnItemTouchListener(new RecyclerItemClickListener(rv, this));
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(false);
        rv.setAdapter(new DisplayItemRecyclerViewAdapter(getActivity(), getDisplayItems()));
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View view, int position) {
        DisplayItemRecyclerViewAdapter adapter = (DisplayItemRecyclerViewAdapter) recyclerView.getAdapter();
        NewsDisplayItem item = adapter.getItem(position);

        switch (item.getType()) {
            case "news":
                NewsFragment.startNewsActivity(getActivity(), item.getNewsItem(), view);
                break;
            case "video":
                NewsFragment.startBrighcoveVideoActivity(getActivity(), position, adapter.getNewsItemList());

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsBuilder.smParam_video_id, item.getNewsItem().getId());
                bundle.putString(AnalyticsBuilder.smParam_tap_location_key, "video list");
                bundle.putString(AnalyticsBuilder.smParam_title_key, item.getNewsItem().getHeadline());

                SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_attempt, bundle);

                break;
            default:
                break;
        }
    }
}
