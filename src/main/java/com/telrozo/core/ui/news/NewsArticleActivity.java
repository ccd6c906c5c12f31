/*
 * Shows one article from the NewsItem passed in the intent and keeps its body current. It draws
 * the body the item already carries, observes the stored row with the same id, and starts a sync
 * for that id. A body that arrives later therefore redraws the page. showBody is the single entry
 * point for both sources: it skips empty or unchanged JSON, rebuilds the body views, and then
 * looks for an inline video.
 */
package com.telrozo.core.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.brightcove.player.view.BaseVideoView;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.data.types.NewsItemBody;
import com.telrozo.core.data.types.VisualStatStyles;
import com.telrozo.core.feed.parser.Parser;
import com.telrozo.core.service.NewsArticleSyncService;
import com.telrozo.core.ui.BaseLifecycleActivity;
import com.telrozo.core.ui.FeedItemDisplayFragment;
import com.telrozo.core.ui.SplashActivity;
import com.telrozo.core.ui.video.BrightcoveVideoUtil;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * One article (extra "news_item"): its image, headline and date, then its body, synced on open
 * and drawn by the feed-item renderer. The body's first Brightcove video plays inline. Opened from
 * a notification (extra "from_notification"), back goes on to the app's start.
 */
public class NewsArticleActivity extends BaseLifecycleActivity {
    /**
     * The body item type of an inline Brightcove video.
     */
    private static final String TYPE_BRIGHTCOVE_VIDEO = "brightcoveVideo";

    /**
     * Filled by ButterKnife.bind in onCreate and null before it.
     */
    @BindView(R.id.news_article_image)
    ImageView articleImage;
    @BindView(R.id.headline_text)
    TextView headlineText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.article_body)
    LinearLayout articleBody;
    @BindView(R.id.article_video)
    View articleVideo;
    @BindView(R.id.brightcove_video_view)
    BaseVideoView videoView;
    @BindView(R.id.img_video)
    ImageView videoImage;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_volume)
    ImageButton btnVolume;

    private boolean fromNotification;
    /**
     * The JSON last drawn; it lets showBody ignore repeated deliveries of the same body. It starts
     * null, so the first non-empty body is always drawn.
     */
    private String shownBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_article);
        ButterKnife.bind(this);
        setupActionBarToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is left blank because the headline is shown in the page itself.
        getSupportActionBar().setTitle("");

        // The extra is required, since its getters are called without a null check.
        NewsItem newsItem = getIntent().getParcelableExtra("news_item");
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        headlineText.setText(newsItem.getHeadline());
        // getDateTime is read as epoch milliseconds, which is what the Date constructor expects.
        dateText.setText(DateUtils.getTimeSince(new Date(newsItem.getDateTime())));
        ImageUtils.loadNewsImage(articleImage, newsItem.getImageUrl(), "800x360");
        showBody(newsItem.getBodyJson());

        // A missing row passes null, which showBody ignores, so the body already shown stays on
        // screen.
        SMApplicationCore.getInstance().getDatabase().getNewsDao().loadById(newsItem.getId())
                .observe(this, item -> showBody(item != null ? item.getBodyJson() : null));
        startService(new Intent(getApplicationContext(), NewsArticleSyncService.class).putExtra("news_id", newsItem.getId()));
    }

    private void showBody(String bodyJson) {
        // Skipping unchanged JSON avoids tearing down and rebuilding identical views each time the
        // observer fires.
        if (TextUtils.isEmpty(bodyJson) || bodyJson.equals(shownBody)) {
            return;
        }
        shownBody = bodyJson;
        // The old views are cleared before the new ones are added, so a redraw does not append a
        // second copy of the body.
        articleBody.removeAllViews();
        List<VisualStatStyles.BaseFeedItem> items = Parser.parseArticleBody(bodyJson);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // i == 0 flags the first item to the renderer; the other arguments are the same
                // for every item.
                View view = FeedItemDisplayFragment.getInstance().getViewForFeedItem(this, articleBody, items.get(i),
                        null, false, 0, false, i == 0, null, null, null);
                // Items the renderer returns no view for are skipped.
                if (view != null) {
                    articleBody.addView(view);
                }
            }
        }
        // The video is searched again after each redraw with new JSON.
        setupVideo(bodyJson);
    }

    /**
     * The body's first Brightcove video goes into the inline player (the player helper serves one
     * video at a time).
     */
    private void setupVideo(String bodyJson) {
        try {
            // The body must be an object with a "body" array; otherwise the JSON exception is
            // caught below and no video is set up.
            JSONArray body = new JSONObject(bodyJson).getJSONArray("body");
            for (int i = 0; i < body.length(); i++) {
                JSONObject block = body.getJSONObject(i);
                // optString gives an empty string for a block without a type, so such blocks never
                // match.
                if (TYPE_BRIGHTCOVE_VIDEO.equals(block.optString("type"))) {
                    NewsItemBody.BrightcoveVideo video = LoganSquare.parse(block.toString(), NewsItemBody.BrightcoveVideo.class);
                    articleVideo.setVisibility(View.VISIBLE);
                    BrightcoveVideoUtil.initViews(this, btnVolume, videoImage, loading, btnPlay);
                    BrightcoveVideoUtil.setupVideoView(this, articleVideo, videoView, video, getPremiumBanner());
                    // Returning here stops at the first matching video.
                    return;
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Can't read the article's videos");
        }
    }

    /**
     * The last video banner of type "PREMIUM", as the video pages take it.
     */
    private SettingsResponse.Banner getPremiumBanner() {
        // Each match overwrites the last one, so the last "PREMIUM" banner wins; the result is
        // null when none matches.
        SettingsResponse.Banner banner = null;
        List<SettingsResponse.Banner> banners = SMApplicationCore.getInstance().getVideoBanners("video");
        if (!Utils.isEmpty(banners)) {
            for (SettingsResponse.Banner element : banners) {
                // equalsIgnoreCase is called on each banner's type, so every banner needs a
                // non-null type.
                if (element.getType().equalsIgnoreCase("PREMIUM"))
                    banner = element;
            }
        }
        return banner;
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; a screen opened from a notification then also starts
        // the splash screen.
        super.onBackPressed();
        if (fromNotification) {
            startActivity(new Intent(this, SplashActivity.class));
        }
    }
}
