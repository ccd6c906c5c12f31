/*
 * Supplies the feed hooks of the shared match screen for a match not yet played: the feed to
 * fetch, how to parse it, how to attach it to the match, how to tell it is attached, and which
 * empty view to show. Once the preview is attached, createPagerAdapter builds a fixed list of page
 * codes. The preview always comes first, followed by each optional page whose data is non-empty.
 * The adapter maps each pager position through that list to a fragment and a title.
 */
package com.telrozo.core.ui.match;

import android.app.Fragment;

import androidx.legacy.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.telrozo.core.R;
import com.telrozo.core.data.types.PreviewMatchOld;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A match not yet played: its preview feed (prematch, version 2) gives the preview, head to head,
 * history, key numbers and line-up pages, each shown only when the feed has its section.
 */
public class MatchPreviewActivity extends BaseMatchActivity {
    public static final String FEED_NAME = "prematch";
    public static final String FEED_VERSION = "2";

    /**
     * Page codes double as indices into TITLES, so their order must match the order of the title
     * array.
     */
    private static final int PREVIEW = 0;
    private static final int HEAD_TO_HEAD = 1;
    private static final int HISTORY = 2;
    private static final int KPIS = 3;
    private static final int FIELD = 4;

    /**
     * Indexed by page code, not by pager position: for pages [PREVIEW, KPIS], position 1 gives
     * code 3 and so the title match_title_kpis.
     */
    private static final int[] TITLES = {R.string.match_title_preview, R.string.match_title_head_to_head,
            R.string.match_title_history, R.string.match_title_kpis, R.string.match_title_field};

    @Override
    protected String getFeedName() {
        return FEED_NAME;
    }

    @Override
    protected String getFeedVersion() {
        return FEED_VERSION;
    }

    @Override
    protected Object parseFeed(String content) {
        // The parsed value travels as a plain Object; attachFeed casts it back to PreviewMatchOld,
        // so the two methods must agree on the type.
        return Parser.parsePreviewMatchOld(content);
    }

    @Override
    protected void attachFeed(Object data) {
        match.setPreviewMatch((PreviewMatchOld) data);
    }

    @Override
    protected boolean isFeedAttached() {
        // True once attachFeed has stored a preview on the match.
        return match.isPreviewMatchLoaded();
    }

    @Override
    protected void showEmptyView() {
        getPresenter().setupMatchPreviewEmptyView();
    }

    @Override
    public String getOverviewAdsParam() {
        return "prematch";
    }

    @Override
    protected PagerAdapter createPagerAdapter() {
        // Relies on attachFeed having run, since every check below dereferences the preview and
        // its tables.
        PreviewMatchOld preview = match.getPreviewMatch();
        // The list is built once, so the pages stay fixed for the adapter's life even if the
        // preview changes later.
        final List<Integer> pages = new ArrayList<>();
        pages.add(PREVIEW);
        // The order of these checks is the order of the tabs.
        if (!Utils.isEmpty(preview.getHeadToHeadTable())) pages.add(HEAD_TO_HEAD);
        if (!Utils.isEmpty(preview.getHistoryTable())) pages.add(HISTORY);
        if (!preview.getKpiTable().isEmpty()) pages.add(KPIS);
        if (!Utils.isEmpty(preview.getLineUpsField().getPlayers())) pages.add(FIELD);

        return new FragmentStatePagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any code without its own case, in practice PREVIEW, falls to the default preview
                // list.
                switch (pages.get(position)) {
                    case HEAD_TO_HEAD:
                        return MatchFeedItemsFragment.newInstance(MatchFeedItemsFragment.PREVIEW_HEAD_TO_HEAD);
                    case HISTORY:
                        return MatchFeedItemsFragment.newInstance(MatchFeedItemsFragment.PREVIEW_HISTORY);
                    case KPIS:
                        return MatchKpiFragment.newInstance(match);
                    case FIELD:
                        // The is_soccer resource picks one of two line-up fragments; both open in
                        // preview mode with 0 as their second argument.
                        return getResources().getBoolean(R.bool.is_soccer)
                                ? MatchLineUpsFieldFragment2.newInstance(MatchLineUpsFieldFragment2.PREVIEW, 0)
                                : MatchLineUpsFieldFragment.newInstance(MatchLineUpsFieldFragment.PREVIEW, 0);
                    default:
                        return MatchFeedItemsFragment.newInstance(MatchFeedItemsFragment.PREVIEW);
                }
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position to page code to title resource, e.g. position 2 in [PREVIEW,
                // HEAD_TO_HEAD, HISTORY] gives code 2 and match_title_history.
                return getString(TITLES[pages.get(position)]);
            }
        };
    }
}
