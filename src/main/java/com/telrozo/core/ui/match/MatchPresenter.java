package com.telrozo.core.ui.match;

import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The layout of a match screen (header, tabs, pages, empty states), driven by the match activity
 * through its lifecycle.
 */
public interface MatchPresenter<T> {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void updateMatch(T match);

    void onSaveInstanceState(Bundle outState);

    void setupViewPager(PagerAdapter adapter);

    void setMatchHeaderType(String status);

    void setupMatchData();

    void setupLiveMacthHeader();

    void setupLiveMatchData();

    void setupHeader();

    void setTitle(String title);

    void setupTitle();

    void setupMatchPreviewEmptyView();

    void setupMatchLiveEmptyView();

    void setupActionBarToolbar();
}
