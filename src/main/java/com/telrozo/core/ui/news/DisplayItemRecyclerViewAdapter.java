/*
 * Feeds a RecyclerView with a mixed list of NewsDisplayItem rows: news articles in small and large
 * layouts, videos, tweet-style web items, polls, tag chips, section headers, a see-all row and ad
 * slots. getItemViewType maps each item's string type (and, for news, its view type and size) to
 * an int code. onCreateViewHolder inflates the layout for that code into a ButterKnife-bound
 * holder, and onBindViewHolder recomputes the code from the position and hands the holder to a
 * matching bind method. Images load through Picasso or ImageUtils. Taps open viewer activities or
 * post a NewsTagSelectedEvent on EventBus. Banner ad views are built once per position and kept in
 * a map, so they outlive holder recycling.
 */
package com.telrozo.core.ui.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsDisplayItem;
import com.telrozo.core.data.NewsDisplayTag;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.PollOption;
import com.telrozo.core.event.NewsTagSelectedEvent;
import com.telrozo.core.ui.BaseRecyclerAdapter;
import com.telrozo.core.ui.ads.BannerViewFactory;
import com.telrozo.core.ui.ads.BaseBannerView;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.versioned.imagemanager.SMImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class DisplayItemRecyclerViewAdapter extends RecyclerView.Adapter implements BaseRecyclerAdapter {
    /**
     * Int view-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each code must stay distinct, and none may equal -1, which getItemViewType
     * reserves for negative positions.
     */
    private final int VIDEO_SMALL = 0;
    private final int VIDEO_LARGE = 1;
    private final int TAGS = 2;
    private final int SEE_ALL = 3;
    private final int NEWS_SMALL = 4;
    private final int NEWS_LARGE = 5;
    private final int AD_BANNER = 6;
    private final int AD_NATIVE = 7;
    private final int POLL = 8;
    private final int WEB = 9;
    private final int HEADER = 10;
    private final int FAV_TEAM_MATCH = 11;
    private final int AD_MIXED = 12;
    /**
     * String values matched against NewsDisplayItem.getType(); TYPE_WEB and TYPE_VIDEO_BRIGHTCOVE
     * are instead matched against getViewType() of items whose type is TYPE_NEWS.
     */
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AD_BANNER = "ad-banner";
    public static final String TYPE_AD_NATIVE = "ad-native";
    public static final String TYPE_AD_MIXED = "ad-mixed";
    public static final String TYPE_POLL = "poll";
    public static final String TYPE_WEB = "web";
    public static final String TYPE_TAGS = "recommended";
    public static final String TYPE_SEE_ALL = "all";
    public static final String TYPE_HEADER = "header";
    public static final String TYPE_FAV_TEAM_MATCH = "fav-team-match";
    public static final String TYPE_VIDEO_BRIGHTCOVE = "brightcove-video";

    private List<NewsDisplayItem> items;
    private int newsType;
    /**
     * Pixel width used to size tweet media in bindViewNewsTwitterMedia; the media height is
     * derived from it and the media ratio.
     */
    private int screenWidth;

    /**
     * Banner views cached by adapter position, so a slot scrolled off and back reuses the same
     * banner instead of building and loading a new one. The map is not cleared by setDisplayItems,
     * so a cached banner stays tied to its position number.
     */
    private HashMap<Integer, BaseBannerView> bannerViewHash = new HashMap<>();
    /**
     * Per-position flag read once in bindViewAdsBanner: a true value triggers loadAdv for that
     * position, and the flag is then stored as false.
     */
    private HashMap<Integer, Boolean> forceAdsLoadHash = new HashMap<>();

    public DisplayItemRecyclerViewAdapter(Context context, List<NewsDisplayItem> items, int newsType) {
        this.items = items;
        this.newsType = newsType;

        // 102 -- Some padding
        screenWidth = SMApplicationCore.getScreenWidth() - UIUtils.getPixelsForDip(context, 102);
    }

    public DisplayItemRecyclerViewAdapter(Context context, List<NewsDisplayItem> items) {
        // Passes -1 as the news type when the caller has none.
        this(context, items, -1);
    }

    /**
     * Replaces the whole list and redraws every row; the banner and force-load maps are left as
     * they are.
     */
    public void setDisplayItems(List<NewsDisplayItem> displayItems, int newsType) {
        this.items = displayItems;
        this.newsType = newsType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // bindDivider asks for the type of position - 1, so row 0 arrives here with -1; returning
        // early keeps getItem from indexing the list with a negative position.
        if (position < 0) {
            return -1;
        }
        NewsDisplayItem item = getItem(position);
        switch (item.getType()) {
            case TYPE_FAV_TEAM_MATCH:
                return FAV_TEAM_MATCH;
            case TYPE_VIDEO:
                return isLarge(item) ? VIDEO_LARGE : VIDEO_SMALL;
            case TYPE_SEE_ALL:
                return SEE_ALL;
            case TYPE_AD_BANNER:
                return AD_BANNER;
            case TYPE_AD_NATIVE:
                return AD_NATIVE;
            case TYPE_AD_MIXED:
                return AD_MIXED;
            case TYPE_POLL:
                return POLL;
            case TYPE_TAGS:
                return TAGS;
            case TYPE_HEADER:
                return HEADER;

            case TYPE_NEWS:
                // News items are split further by their view type: web items get the tweet layout,
                // brightcove items use the video layouts, and the rest use the news layouts by
                // size.
                if (TYPE_WEB.equals(item.getViewType())) {
                    return WEB;
                }
                if (TYPE_VIDEO_BRIGHTCOVE.equals(item.getViewType())) {
                    return isLarge(item) ? VIDEO_LARGE : VIDEO_SMALL;
                }

                return isLarge(item) ? NEWS_LARGE : NEWS_SMALL;

            default:
                // Unknown type strings fall through to the base adapter, which returns 0; that
                // value equals VIDEO_SMALL, so such items are inflated and bound as small videos.
                return super.getItemViewType(position);
        }
    }

    /**
     * Only the exact size string "large" selects a large layout; every other size is treated as
     * small.
     */
    private boolean isLarge(NewsDisplayItem item) {
        return item.getSize().equals("large");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case AD_BANNER:
                return new AdViewHolder(inflate(R.layout.ads_item_stub2, parent));

            case VIDEO_SMALL:
                return new VideoViewHolder(inflate(R.layout.display_item_video_small, parent));

            case VIDEO_LARGE:
                return new VideoViewHolder(inflate(R.layout.display_item_video_large, parent));

            // Mixed and native ads share the native stub layout and, like banners, are bound by
            // bindViewAdsBanner into its banner_parent.
            case AD_MIXED:
            case AD_NATIVE:
                return new AdViewHolder(inflate(R.layout.ads_fb_native_stub, parent));

            case TAGS:
                return new TagsViewHolder(inflate(R.layout.display_item_tags, parent));

            case SEE_ALL:
                return new SeeAllViewHolder(inflate(R.layout.display_item_see_all, parent));

            case POLL:
                return new PollViewHolder(inflate(R.layout.news_item_poll, parent));

            case WEB:
                return createTwitterView(parent);

            case HEADER:
                return new HeaderViewHolder(inflate(R.layout.news_section, parent));

            case NEWS_SMALL:
                return new NewsViewHolder(inflate(R.layout.sm_news_item_normal_small, parent));

            case NEWS_LARGE:
                return new NewsViewHolder(inflate(R.layout.sm_news_item_normal_featured, parent));

            default:
                // Reached only for a code not listed above; the empty stub is wrapped in an
                // AdViewHolder.
                return new AdViewHolder(inflate(R.layout.empty_stub, parent));
        }
    }

    private View inflate(int resource, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout's own layout params are applied.
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsDisplayItem item = getItem(position);
        // The type is recomputed from the position rather than read from the holder; since it is
        // the same value used to create the holder, each cast below matches the holder class built
        // for that code.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIDEO_LARGE:
            case VIDEO_SMALL:
                bindVideoView((VideoViewHolder) holder, item, position);
                break;

            case HEADER:
                bindHeaderView((HeaderViewHolder) holder, item);
                break;

            case TAGS:
                bindTagView((TagsViewHolder) holder, item);
                break;

            case SEE_ALL:
                bindSeeAllView((SeeAllViewHolder) holder, item);
                break;

            case POLL:
                bindViewPoll((PollViewHolder) holder, item);
                break;

            case WEB:
                bindViewNewsTwitterMedia((TwitterViewHolder) holder, item, position);
                break;

            case NEWS_LARGE:
                bindViewNewsStandard((NewsViewHolder) holder, item, position);
                break;

            case NEWS_SMALL:
                bindViewNewsSmall((NewsViewHolder) holder, item, position);
                break;

            case AD_BANNER:
            case AD_NATIVE:
            case AD_MIXED:
                bindViewAdsBanner((AdViewHolder) holder, item, position);
                break;

            default:
                break;
        }
    }

    private RecyclerView.ViewHolder createTwitterView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sm_news_item_twitter_media, parent, false);
        return new TwitterViewHolder(view);
    }

    /**
     * Opens the full-screen image viewer for the tapped media image, passing its image id as the
     * "imageId" extra.
     */
    private void zoomImageFromThumbNew(final SMImageView thumbView) {
        Intent intent = new Intent(thumbView.getContext(), NewsImageViewerDialogActivity.class);
        intent.putExtra("imageId", thumbView.getImageId());
        thumbView.getContext().startActivity(intent);
    }

    private void bindHeaderView(HeaderViewHolder holder, NewsDisplayItem item) {
        // Title and subtitle are hidden independently when empty, so a header may show either one
        // alone.
        holder.txtTitle.setVisibility( TextUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
        holder.txtSubTitle.setVisibility( TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);

        holder.txtTitle.setText(item.getTitle());
        holder.txtSubTitle.setText(item.getSubtitle());
    }

    private void bindTagView(TagsViewHolder baseHolder, final NewsDisplayItem displayItem) {
        // The holder may be recycled from another tag row, so old chips are removed before the new
        // list is added.
        baseHolder.container.removeAllViews();
        List<NewsDisplayTag> orderedTagList = displayItem.getOrderedTagList();
        if (orderedTagList == null) {
            return;
        }

        for (final NewsDisplayTag tag : orderedTagList) {
            // The chip is inflated against the container only for layout params; it is attached
            // explicitly by addView below.
            View tagView = inflate(R.layout.tag_item, baseHolder.container);
            // Get the tag and add
            TextView tagText = tagView.findViewById(R.id.text);
            tagText.setText(tag.getTitle());

            baseHolder.container.addView(tagView);

            // A tap posts the tag, converted to a display item, on the default EventBus; this
            // adapter does no navigation itself.
            tagText.setOnClickListener(view -> EventBus.getDefault().post(new NewsTagSelectedEvent(tag.asDisplayItem())));
        }
    }

    private void bindSeeAllView(SeeAllViewHolder baseHolder, NewsDisplayItem displayItem) {
        Context context = baseHolder.itemView.getContext();
        baseHolder.text.setText(context.getString(R.string.see_all));
    }

    private void bindVideoView(VideoViewHolder baseViewHolder, NewsDisplayItem displayItem, int position) {
        NewsItem newsItem = displayItem.getNewsItem();
        // Items without a NewsItem are skipped, leaving whatever the recycled holder showed
        // before.
        if (newsItem == null)
            return;

        Context context = baseViewHolder.imgVideo.getContext();
        // getDateTime is taken as epoch milliseconds by Date(long), and DateUtils turns it into
        // the relative time text.
        Date newsDate = new Date(newsItem.getDateTime());

        baseViewHolder.txtDate.setText(DateUtils.getTimeSince(newsDate));
        baseViewHolder.txtHeading.setText(newsItem.getHeadline());

        bindDivider(baseViewHolder.divider, position);

        // The image is loaded only when a URL is present; otherwise imgVideo is reset to the
        // placeholder.
        if (!TextUtils.isEmpty(newsItem.getImageUrl())) {
            Picasso.get()
                    .load(newsItem.getImageUrl())
                    .placeholder(R.drawable.news_article_placeholder_bak)
                    .into(baseViewHolder.imgVideo);
        } else {
            // Cancelling first stops a Picasso load started for an earlier item bound to this
            // recycled view from finishing later and replacing the placeholder.
            Picasso.get().cancelRequest(baseViewHolder.imgVideo);
            baseViewHolder.imgVideo.setImageResource(R.drawable.news_article_placeholder_bak);
        }
    }

    private void bindViewNewsSmall(NewsViewHolder baseViewHolder, NewsDisplayItem displayItem, int position) {
        NewsItem newsItem = displayItem.getNewsItem();
        if (newsItem == null)
            return;

        Date newsDate = new Date(newsItem.getDateTime());

        baseViewHolder.dateView.setText(DateUtils.getTimeSince(newsDate));
        baseViewHolder.headlineView.setText(newsItem.getHeadline());

        // Featured state is set before the image so the badge views are shown or hidden on every
        // bind, including for recycled holders.
        bindViewFeatured(baseViewHolder, newsItem);

        bindDivider(baseViewHolder.divider, position);

        loadNewsImage(baseViewHolder, newsItem, "704x656");
    }

    /**
     * Shows the divider above a row unless it is the first row or directly follows a header.
     * Example: for [HEADER, NEWS, NEWS], position 1 hides its divider because position 0 is a
     * header, and position 2 shows it.
     */
    private void bindDivider(View divider, int position) {
        if (divider == null) {
            return;
        }
        int previousViewType = getItemViewType(position - 1);
        divider.setVisibility(previousViewType != HEADER && position != 0 ? View.VISIBLE : View.GONE);
    }

    private void bindViewNewsStandard(NewsViewHolder baseViewHolder, NewsDisplayItem displayItem, int position) {
        NewsItem newsItem = displayItem.getNewsItem();
        if (newsItem == null)
            return;

        Date newsDate = new Date(newsItem.getDateTime());

        baseViewHolder.dateView.setText(DateUtils.getTimeSince(newsDate));
        baseViewHolder.headlineView.setText(newsItem.getHeadline());
        // txtArticle is checked for null before it receives the abstract text.
        if (baseViewHolder.txtArticle != null) {
            baseViewHolder.txtArticle.setText(newsItem.getAbstractText());
        }

        bindViewFeatured(baseViewHolder, newsItem);

        loadNewsImage(baseViewHolder, newsItem, "800x360");

        ImageUtils.loadVersionedImage(baseViewHolder.imgSource, newsItem.getNewsSourceImage(), "225x75", 0);
    }

    /**
     * Picks the image source: team-placeholder items load their placeholder image with a fixed
     * size tag, and the others load the article URL with the caller's size tag. Any exception is
     * logged and the default article placeholder is shown, so one bad image does not break the
     * bind.
     */
    private void loadNewsImage(NewsViewHolder baseViewHolder, NewsItem newsItem, String tag) {
        try {
            if (newsItem.isTeamPlaceholder()) {
                ImageUtils.loadVersionedImage(baseViewHolder.articleImageView, newsItem.getImagePlaceholder(), "704x656",
                        R.drawable.news_article_placeholder_bak);
            } else {
                ImageUtils.loadNewsImage(baseViewHolder.articleImageView, newsItem.getImageUrl(), tag);
            }
        } catch (Exception e) {
            Timber.e(e, "Can't load image");
            baseViewHolder.articleImageView.setImageResource(R.drawable.news_article_placeholder_bak);
        }
    }

    private void bindViewFeatured(NewsViewHolder baseViewHolder, NewsItem newsItem) {
        String headLine = newsItem.getFeaturedHeadline();
        // An empty featured headline hides both the badge text and its image, so a recycled holder
        // does not keep the previous item's badge.
        boolean hasFeatured = !TextUtils.isEmpty(headLine);
        baseViewHolder.txtFeatured.setVisibility(hasFeatured ? View.VISIBLE : View.GONE);
        baseViewHolder.imgFeatured.setVisibility(hasFeatured ? View.VISIBLE : View.GONE);
        if (!hasFeatured) {
            return;
        }
        String tintColor = newsItem.getFeaturedColor();

        baseViewHolder.txtFeatured.setText(headLine);
        try {
            // A color string that Color.parseColor rejects is ignored, and the badge keeps the
            // background it already had.
            baseViewHolder.txtFeatured.setBackgroundColor(Color.parseColor(tintColor));
        } catch (Exception e) {
        }
        ImageUtils.loadVersionedImage(baseViewHolder.imgFeatured, newsItem.getFeaturedImage(), "480x45", 0);
    }

    private void bindViewPoll(PollViewHolder baseHolder, NewsDisplayItem displayItem) {
        NewsItem newsItem = displayItem.getNewsItem();
        baseHolder.txtTitle.setText(newsItem.getHeadline());
        baseHolder.txtQuestion.setText(newsItem.getQuestion());

        if (!TextUtils.isEmpty(newsItem.getTintColor())) {
            baseHolder.txtTitle.setBackgroundColor(Color.parseColor(newsItem.getTintColor()));
        }

        // The holder may be recycled from another poll, so old option rows are removed before new
        // ones are added.
        baseHolder.pollsContainer.removeAllViews();

        // Counts are summed as a float so each share below is a fractional weight rather than an
        // integer division result.
        float total = 0;
        for (PollOption option : newsItem.getPollOptions()) {
            total += option.getCount();
        }
        for (PollOption option : newsItem.getPollOptions()) {
            View itemView = inflate(R.layout.poll_line_view, baseHolder.pollsContainer);

            // Now set the layout weight
            float weight = total > 0 ? option.getCount() / total : 0;

            View leftView = itemView.findViewById(R.id.left_value_line);
            if (!TextUtils.isEmpty(newsItem.getTintColor())) {
                // Replacing "#" with "#50" inserts an alpha byte of 0x50 into a #RRGGBB tint,
                // giving the bar a translucent version of the poll color.
                leftView.setBackgroundColor(Color.parseColor(newsItem.getTintColor().replace("#", "#50")));
            }
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) leftView.getLayoutParams();
            // The left filler takes 1 - share and the count text takes the share, so a larger
            // share widens the right side; with share 0.75 the left view gets weight 0.25 and the
            // count text gets 0.75.
            leftParams.weight = 1 - weight;

            TextView leftText = itemView.findViewById(R.id.txt_left_value);
            leftText.setText(option.getLabel());

            TextView rightText = itemView.findViewById(R.id.txt_right_value);
            rightText.setText(option.getCountString());
            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) rightText.getLayoutParams();
            rightParams.weight = weight;

            baseHolder.pollsContainer.addView(itemView);
        }
    }

    private void loadTeamPlaceholder(NewsViewHolder holder, NewsItem item) {
    }

    private void bindViewAdsBanner(final AdViewHolder baseViewHolder, NewsDisplayItem displayItem, final int position) {
        NewsItem newsItem = displayItem.getNewsItem();
        if(newsItem == null)
            return;

        // The cache is checked first, so a banner is created and loadAd is called only the first
        // time a position is bound.
        BaseBannerView bannerAdView = bannerViewHash.get(position);

        if (bannerAdView == null) {
            bannerAdView = BannerViewFactory.create(baseViewHolder.bannerParent.getContext(), newsItem.getBannerList());
            // When the factory returns no view for the item's banner list, the bind stops and
            // nothing is cached, so the next bind of this position tries again.
            if (bannerAdView == null) {
                return;
            }
            bannerViewHash.put(position, bannerAdView);
            bannerAdView.loadAd();
        }

        // Re-attach the banner on every bind since the holder views are reused.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        baseViewHolder.bannerParent.removeAllViews();
        // The slot is reset to match the parent's width and wrap its content, and its background
        // shows the banner's placeholder until the ad draws over it.
        baseViewHolder.bannerParent.setLayoutParams(layoutParams);
        baseViewHolder.bannerParent.setBackgroundResource(bannerAdView.getPlaceholderResource());

        try {
            // The banner view may still be attached to another holder's parent after recycling, so
            // it is detached first. A failed addView is only logged, and the slot is left showing
            // the placeholder background.
            View bannerView = bannerAdView.getView();
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            baseViewHolder.bannerParent.addView(bannerView);
        } catch (Exception e) {
            Timber.e("@@ ads loading failed -- " + e);
        }

        // A missing flag counts as false; either way the flag is then cleared, so a forced load
        // happens at most once per time it is set.
        if (forceAdsLoadHash.get(position) != null && forceAdsLoadHash.get(position))
            loadAdv(position);
        forceAdsLoadHash.put(position, false);
    }

    private void bindViewNewsTwitterMedia(final TwitterViewHolder baseViewHolder, NewsDisplayItem displayItem, final int position) {
        NewsItem newsItem = displayItem.getNewsItem();
        if (newsItem == null)
            return;

        // The media URL is chosen when media exists and the link otherwise, but that value is only
        // used when media exists.
        boolean hasMedia = newsItem.getMedia() != null;
        String mediaImageUrl = hasMedia ? newsItem.getMedia().getUrl() : newsItem.getLink();
        Date newsDate = new Date(newsItem.getDateTime());

        baseViewHolder.mediaImageView.setVisibility(hasMedia ? View.VISIBLE : View.GONE);
        if (hasMedia) {
            baseViewHolder.mediaImageView.setImageId(mediaImageUrl);
        }
        // The play icon depends on hasMediaVideo, independent of whether the media image row is
        // visible.
        baseViewHolder.imgPlayButton.setVisibility(newsItem.hasMediaVideo() ? View.VISIBLE : View.GONE);

        baseViewHolder.dateView.setText(DateUtils.getTimeSince(newsDate));
        baseViewHolder.headlineView.setText(newsItem.getAbstractText());
        baseViewHolder.nameView.setText(newsItem.getHeadline());
        baseViewHolder.subNameView.setText(newsItem.getSubHeadline());
        ImageUtils.loadVersionedImage(baseViewHolder.imgSource, newsItem.getNewsSourceImage(), "225x75", 0);
        ImageUtils.loadNewsImage(baseViewHolder.twitterThumbnailView, newsItem.getImageUrl(), R.drawable.news_normal_small_placeholder);
        bindDivider(baseViewHolder.divider, position);

        // Text, source logo, thumbnail and divider are set for every tweet; sizing, image loading
        // and the click handler below apply only to tweets with media.
        if (!hasMedia) return;

        baseViewHolder.mediaImageView.getLayoutParams().width = screenWidth;
        // The media view spans screenWidth and its height is ratio × width, truncated to an int.
        // Example: ratio 0.5625 with a width of 774 gives 435.375, stored as 435.
        baseViewHolder.mediaImageView.getLayoutParams().height = (int)(newsItem.getMedia().getRatio() * screenWidth);
        Picasso.get()
                .load(mediaImageUrl)
                .placeholder(R.drawable.news_twitter_media_placeholder)
                .into(baseViewHolder.mediaImageView);

        // Tapping media plays a video in the video dialog activity when the tweet has one;
        // otherwise it opens the tapped image in the image viewer.
        baseViewHolder.mediaImageView.setOnClickListener(view -> {
            if (newsItem.hasMediaVideo()) {
                startTwitterVideo(baseViewHolder.itemView.getContext(), newsItem.getMedia());
            } else {
                zoomImageFromThumbNew((SMImageView) view);
            }
        });
    }

    /**
     * Sends the Media object to the video dialog activity as the "news_media" extra.
     */
    private void startTwitterVideo(Context ctx, NewsItem.Media media) {
        Intent intent = new Intent(ctx, NewsTwitterVideoDialogActivity.class);
        intent.putExtra("news_media", media);
        ctx.startActivity(intent);
    }

    private void setupTwitterMediaVideoInline(final TwitterViewHolder baseViewHolder, NewsItem newsItem) {
        NewsTwitterVideoDialogActivity.initializePlayer(baseViewHolder.playerView, newsItem.getMedia().getVideoUrl(), true);
        baseViewHolder.playerView.getLayoutParams().width = screenWidth;
        baseViewHolder.playerView.getLayoutParams().height = (int)(newsItem.getMedia().getRatio() * screenWidth);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows before data is set.
        return items != null ? items.size() : 0;
    }


    public void loadAdv(int position) {
    }

    @Override
    public NewsDisplayItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns managed news items - in case we need to pass them somewhere else
     */
    public List<NewsItem> getNewsItemList() {
        // Collects the NewsItem of each row in list order and skips rows without one, such as
        // header, tag or see-all rows when those carry no news item.
        ArrayList<NewsItem> newsList = new ArrayList<>(items.size());
        for (NewsDisplayItem displayItem : items) {
            NewsItem newsItem = displayItem.getNewsItem();
            // Just add those with news items
            if (newsItem != null) {
                newsList.add(newsItem);
            }
        }
        return newsList;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PollViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife fills these fields from the view ids in the constructor, so each layout
         * given to this holder must contain those ids.
         */
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_question)
        TextView txtQuestion;
        @BindView(R.id.polls_container)
        ViewGroup pollsContainer;

        public PollViewHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    /**
     * Used for banner, native and mixed ads and for the empty fallback stub; only bannerParent is
     * bound.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner_parent)
        ViewGroup bannerParent;

        public AdViewHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    /**
     * Shared by the small and featured news layouts; the two bind paths read different subsets of
     * these fields.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_featured)
        TextView txtFeatured;
        @BindView(R.id.headline_text)
        TextView headlineView;
        @BindView(R.id.date_text)
        TextView dateView;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.news_article_image)
        ImageView articleImageView;
        @BindView(R.id.img_featured)
        ImageView imgFeatured;
        @BindView(R.id.txt_article)
        TextView txtArticle;
        @BindView(R.id.img_news_source)
        ImageView imgSource;
        @BindView(R.id.divider)
        View divider;

        public NewsViewHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;

        @BindView(R.id.txt_sub_title)
        TextView txtSubTitle;

        public HeaderViewHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_featured)
        ImageView imgFeatured;
        @BindView(R.id.img_video)
        ImageView imgVideo;
        @BindView(R.id.txt_featured)
        TextView txtFeatured;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.headline_text)
        TextView txtHeading;
        @BindView(R.id.divider)
        View divider;

        public VideoViewHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    /**
     * Holds both the media image and an ExoPlayer view; bindViewNewsTwitterMedia sizes and loads
     * only the image, and video playback opens in a separate activity.
     */
    public static class TwitterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.twitter_text)
        TextView headlineView;
        @BindView(R.id.twitter_name)
        TextView nameView;
        @BindView(R.id.twitter_subname)
        TextView subNameView;
        @BindView(R.id.twitter_date)
        TextView dateView;
        @BindView(R.id.twitter_image)
        ImageView twitterThumbnailView;
        @BindView(R.id.img_news_source)
        ImageView imgSource;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.media_image_view)
        SMImageView mediaImageView;
        @BindView(R.id.media_view)
        View mediaView;
        @BindView(R.id.img_play_button)
        View imgPlayButton;
        @BindView(R.id.player_view)
        SimpleExoPlayerView playerView;

        public TwitterViewHolder(View baseView) {
            super(baseView);
            ButterKnife.bind(this, baseView);
        }
    }

    public static class SeeAllViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_see_all)
        TextView text;

        public SeeAllViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * The container holds one inflated chip per tag and is rebuilt on every bind.
     */
    public static class TagsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        ViewGroup container;

        public TagsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
