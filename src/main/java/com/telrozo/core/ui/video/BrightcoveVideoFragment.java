/*
 * Shows one news video on a pager page. It reads its NewsItem, pager position and autoplay flag
 * from the arguments, fills in the poster, headline, relative date and an optional odds strip,
 * then wires the Brightcove view, its media controller and the Google IMA plugin, and asks the
 * Catalog for the video by id. Playback begins when the Catalog returns the video on an autoplay
 * page, or when a PlayVideoEvent on the EventBus carries this page's position. startVideoLoading
 * picks the ad path: a premium "spotx" banner with a preroll item plays a SpotX ad group in
 * spotxContainer, and the observer callbacks then start the content; otherwise content starts at
 * once and IMA gets its ad tag through the adsRequestForVideo event. Content completion is
 * rebroadcast as a BrightcoveVideoCompleteEvent.
 */
package com.telrozo.core.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brightcove.ima.GoogleIMAComponent;
import com.brightcove.player.appcompat.BrightcovePlayerFragment;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.Video;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.telrozo.core.R;
import com.telrozo.core.SMApplicationCore;
import com.telrozo.core.analytics.AnalyticsBuilder;
import com.telrozo.core.data.NewsItem;
import com.telrozo.core.data.OddsMatchSlip;
import com.telrozo.core.data.response.SettingsResponse;
import com.telrozo.core.event.BrightcoveVideoCompleteEvent;
import com.telrozo.core.event.PlayVideoEvent;
import com.telrozo.core.util.DateUtils;
import com.telrozo.core.util.ImageUtils;
import com.telrozo.core.util.UIUtils;
import com.telrozo.core.util.Utils;
import com.brarevio.v3.SpotX;
import com.brarevio.v3.SpotXAd;
import com.brarevio.v3.SpotXAdBuilder;
import com.brarevio.v3.SpotXAdGroup;
import com.brarevio.v3.view.InlinePresentationController;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class BrightcoveVideoFragment extends BrightcovePlayerFragment implements SpotXAdGroup.Observer {

    /**
     * Tracks whether this instance is subscribed to the default EventBus, so register is called at
     * most once between onPause calls.
     */
    private boolean busRegistered = false;

    /** Set when an ad's complete, skip or error callback has started the content, so onGroupComplete does not start it again. */
    private boolean spotxContentStarted = false;

    private GoogleIMAComponent googleIMAComponent;
    private BrightcoveMediaController mediaController;
    private NewsItem videoItem;
    private int position;
    private boolean isAutoPlay = false;
    /**
     * Video banners from the app settings for the "video" key; only the PREMIUM entry among them
     * is kept in banner.
     */
    private List<SettingsResponse.Banner> videoBanner;
    /**
     * The last PREMIUM banner found in onActivityCreated, or null. When it is null, hasPreroll is
     * false, so neither SpotX nor an IMA ad tag is used.
     */
    private SettingsResponse.Banner banner;

    @BindView(R.id.img_video)
    ImageView imgVideo;
    @BindView(R.id.video_title)
    TextView txtTitle;
    @BindView(R.id.video_date)
    TextView txtDate;
    @BindView(R.id.video_odds)
    LinearLayout videoOddsContainer;
    @BindView(R.id.video_odds_separator)
    View separator;
    @BindView(R.id.loading)
    View progressView;

    @BindView(R.id.spotx_container)
    FrameLayout spotxContainer;

    /**
     * Packs the item, pager position and autoplay flag into arguments under keys that
     * onActivityCreated, setupViews and setupVideoText read back by the same names.
     */
    public static BrightcoveVideoFragment createInstance(NewsItem item, int position, boolean isAutoPlay) {
        BrightcoveVideoFragment fragment = new BrightcoveVideoFragment();

        Bundle args = new Bundle();
        args.putParcelable("news_item", item);
        args.putInt("pager_position", position);
        args.putBoolean("auto_play", isAutoPlay);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_brightcove_video, container, false);
        ButterKnife.bind(this, rootView);
        // baseVideoView is set before super.onCreateView so the parent player fragment works with
        // the view from this layout; the inflated rootView is returned rather than the parent's
        // result.
        baseVideoView = rootView.findViewById(R.id.brightcove_video_view);
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        videoItem = getArguments().getParcelable("news_item");
        position = getArguments().getInt("pager_position");
        isAutoPlay = getArguments().getBoolean("auto_play");

        videoBanner = SMApplicationCore.getInstance().getVideoBanners("video");

        // The loop does not stop at the first match, so with several PREMIUM entries the last one
        // wins; type matching ignores case.
        if (!Utils.isEmpty(videoBanner)) {
            for (SettingsResponse.Banner element : videoBanner) {
                if (element.getType().equalsIgnoreCase("PREMIUM"))
                    banner = element;
            }
        }

        // Only on first creation is the bus registered here; a restored instance has it registered
        // in onResume. The player is always wired up and asked for the video.
        if (savedInstanceState == null) {
            // A restored instance skips registering here and registers in onResume instead,
            // through the busRegistered check.
            registrateBus();
        }
        // Runs on every creation, so the listeners, IMA plugin and Catalog request are always set
        // up before the text and odds views are filled.
        setupVideoView(getView());

        setupViews();
        setupVideoText();
        setupVideoOdds();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!busRegistered) {
            registrateBus();
        }
    }

    private void registrateBus() {
        EventBus.getDefault().register(this);
        busRegistered = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters on every pause, so PlayVideoEvents posted while the page is paused are not
        // received.
        EventBus.getDefault().unregister(this);
        busRegistered = false;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // The parent's state is saved only when the video view and its emitter exist; otherwise
        // nothing is written to the bundle.
        if (getBaseVideoView() != null && getBaseVideoView().getEventEmitter() != null) {
            super.onSaveInstanceState(bundle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape emits ENTER_FULL_SCREEN and lets the SpotX container fill its parent; any
        // other orientation exits full screen and sets the container back to 280 dp, converted to
        // pixels.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getBaseVideoView().getEventEmitter().emit(com.brightcove.player.event.EventType.ENTER_FULL_SCREEN);
            spotxContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        else {
            getBaseVideoView().getEventEmitter().emit(com.brightcove.player.event.EventType.EXIT_FULL_SCREEN);
            spotxContainer.getLayoutParams().height = UIUtils.getPixelsForDip(getActivity(), 280f);
        }
    }

    private void setupViews() {

        NewsItem newsItem = getArguments().getParcelable("news_item");

        // With no image URL, the poster keeps whatever the layout gives it, and no Picasso request
        // is made.
        if (TextUtils.isEmpty(newsItem.getImageUrl()))
            return;

        Picasso.get()
                .load(newsItem.getImageUrl())
                .placeholder(R.drawable.news_article_placeholder_bak)
                .into(imgVideo);
    }

    private void setupVideoText() {
        NewsItem newsItem = getArguments().getParcelable("news_item");

        if (!TextUtils.isEmpty(newsItem.getHeadline()))
            txtTitle.setText(newsItem.getHeadline());

        // The date is epoch milliseconds; 0 counts as missing and leaves the date text as in the
        // layout.
        if(newsItem.getDateTime() != 0){
            Date originalDate = new Date(newsItem.getDateTime());
            txtDate.setText(DateUtils.getTimeSince(originalDate));
        }
    }

    private void setupVideoOdds() {

        // Without an OddsMatchSlip, the container and separator are hidden and no odds impression
        // is tracked.
        if (videoItem.getOddsItems() == null) {
            videoOddsContainer.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            return;
        }

        videoOddsContainer.setVisibility(View.VISIBLE);
        separator.setVisibility(View.VISIBLE);

        OddsMatchSlip item = videoItem.getOddsItems();
        final Context mContext = getActivity();
        String color = item.getColor();
        // Color.parseColor throws on a null or malformed string, so the slip's color must be a
        // valid color such as "#RRGGBB".
        final int mColor = Color.parseColor(color);

        //If a 'left' value exists (can be home team at 5/2)
        if (item.getLeftOdds() != null) {

            TextView homeOddsBox = videoOddsContainer.findViewById(R.id.home_odds);
            homeOddsBox.setText(item.getLeftOdds());
            homeOddsBox.setTag(item.getOddsUrl().getLeftOddsURL());
            homeOddsBox.setBackgroundColor(mColor);

            // The URL is read from the view's tag at click time, so the tag set just above is what
            // opens; an empty tag makes the click do nothing. mContext is the activity captured
            // during setup.
            homeOddsBox.setOnClickListener(v -> {
                String url = (String) v.getTag();
                if (!TextUtils.isEmpty(url)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                }
            });

        } else {
            final TextView homeOddsBox = videoOddsContainer.findViewById(R.id.home_odds);
            homeOddsBox.setVisibility(View.INVISIBLE);
        }

        //If a 'right' value exists (can be away team at 3/5)
        if (item.getRightOdds() != null) {

            final TextView awayOddsBox = videoOddsContainer.findViewById(R.id.away_odds);
            awayOddsBox.setBackgroundColor(mColor);
            awayOddsBox.setText(item.getRightOdds());
            awayOddsBox.setTag(item.getOddsUrl().getRightOddsURL());

            awayOddsBox.setOnClickListener(v -> {
                String url = (String) v.getTag();
                if (!TextUtils.isEmpty(url)) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                }
            });
        } else {
            final TextView awayOddsBox = videoOddsContainer.findViewById(R.id.away_odds);
            awayOddsBox.setVisibility(View.INVISIBLE);
        }

        //If a 'draw' value exists
        if (!TextUtils.isEmpty(item.getDrawOdds())) {
            final TextView drawOddsBox = videoOddsContainer.findViewById(R.id.draw_odds);
            drawOddsBox.setText(item.getDrawOdds());
            drawOddsBox.setBackgroundColor(mColor);
            drawOddsBox.setTag(item.getDrawOddsURL());
        } else {
            final TextView drawOddsBox = videoOddsContainer.findViewById(R.id.draw_odds);
            drawOddsBox.setVisibility(View.INVISIBLE);
        }

        //The left odds title e.g. 'HOME ODDS'
        if (item.getLeftOddsTitle() != null) {
            final TextView homeOddsTitleBox = videoOddsContainer.findViewById(R.id.home_odds_title);
            homeOddsTitleBox.setText(item.getLeftOddsTitle());
            homeOddsTitleBox.setTag(item.getLeftOddsURL());
        } else {
            final TextView homeOddsTitleBox = videoOddsContainer.findViewById(R.id.home_odds_title);
            homeOddsTitleBox.setVisibility(View.INVISIBLE);
        }

        //The right odds title e.g. 'AWAY ODDS'
        if (item.getRightOddsTitle() != null) {
            final TextView awayOddsTitleBox = videoOddsContainer.findViewById(R.id.away_odds_title);
            awayOddsTitleBox.setText(item.getRightOddsTitle());
            awayOddsTitleBox.setTag(item.getRightOddsURL());
        } else {
            final TextView awayOddsTitleBox = videoOddsContainer.findViewById(R.id.away_odds_title);
            awayOddsTitleBox.setVisibility(View.INVISIBLE);
        }

        //The draw odds title e.g. 'DRAW ODDS'
        if (!TextUtils.isEmpty(item.getDrawOddsTitle())) {
            final TextView drawOddsTitleBox = videoOddsContainer.findViewById(R.id.draw_odds_title);
            drawOddsTitleBox.setText(item.getDrawOddsTitle());
            drawOddsTitleBox.setTag(item.getDrawOddsURL());
        } else {
            final TextView drawOddsTitleBox = videoOddsContainer.findViewById(R.id.draw_odds_title);
            drawOddsTitleBox.setVisibility(View.INVISIBLE);
        }

        //Add an image to the footer if one exists
        if (item.getImage() != null) {
            int imageId = R.id.ad_image;
            //As the draw odds will appear in the centre if it is present,
            // there needs to be another container defined to house it.
            if (!TextUtils.isEmpty(item.getDrawOddsTitle())) {
                imageId = R.id.ad_image2;
            }
            final ImageView adImageBox = videoOddsContainer.findViewById(imageId);
            adImageBox.setVisibility(View.VISIBLE);

            // Requests the image at size 300x90; the request is skipped when the versioned URL
            // comes back empty, and the error drawable is shown if loading fails.
            String oddsImageVersioned = ImageUtils.createVersionedImageUrl(adImageBox.getContext(),
                    item.getImage(), "300x90");

            if (!TextUtils.isEmpty(oddsImageVersioned)) {
                Picasso.get()
                        .load(oddsImageVersioned)
                        .error(R.drawable.sportsbet_ad_version3_300_90)
                        .into(adImageBox);
            }

            adImageBox.setVisibility(View.VISIBLE);
            adImageBox.setTag(item.getImageUrl());
        } else {
            final ImageView drawOddsImageBox = videoOddsContainer.findViewById(R.id.ad_image);
            drawOddsImageBox.setVisibility(View.INVISIBLE);
        }

        //Spruik (text at bottom of odds)
        if (item.getTitle() != null) {
            final TextView spruikBox = videoOddsContainer.findViewById(R.id.title);
            spruikBox.setText(item.getTitle());
            spruikBox.setVisibility(View.VISIBLE);
        } else {
            final TextView spruikBox = videoOddsContainer.findViewById(R.id.title);
            spruikBox.setVisibility(View.INVISIBLE);
        }

        // The container was made visible earlier in this method and nothing since changes that, so
        // every item with odds records an impression here.
        if (videoOddsContainer != null && videoOddsContainer.getVisibility() == View.VISIBLE)
            AnalyticsBuilder.trackOddsImpression(item.getTracking());
    }

    /**
     * Registers the completion listener and media controller, and sets up IMA before the Catalog
     * request, so its listeners are in place before the video is added in onVideo.
     */
    public void setupVideoView(View parentView) {
        final EventEmitter eventEmitter = getBaseVideoView().getEventEmitter();

        eventEmitter.on(EventType.COMPLETED, (event -> sendVideoCompleteEvent()));
        mediaController = new BrightcoveMediaController(baseVideoView, R.layout.video_media_controller);
        baseVideoView.setMediaController(mediaController);

        setupGoogleIMA();

        Catalog catalog = new Catalog(eventEmitter, getString(R.string.brightcove_account), getString(R.string.brightcove_policy_key));
        // The video is looked up by the item's Brightcove id with the account and policy key from
        // resources.
        catalog.findVideoByID(videoItem.getBrightcoverId(), new VideoListener() {
            @Override
            public void onVideo(Video video) {
                // Clearing first leaves this video as the only one in the view. A page that is not
                // autoplay just holds the video until a matching PlayVideoEvent arrives.
                getBaseVideoView().clear();
                getBaseVideoView().add(video);

                if (isAutoPlay) {
                    startVideoLoading();
                }

            }

            @Override
            public void onError(String errorMessage) {
                // A failed lookup is only logged; the poster stays and no playback starts.
                Timber.d("Could not load video: " + errorMessage);
            }
        });
    }

    private void sendVideoCompleteEvent() {
        EventBus.getDefault().post(new BrightcoveVideoCompleteEvent());
    }

    /**
     * Called on each DID_SET_SOURCE. It emits a cue point with position type BEFORE and type "ad",
     * with empty properties, marking the start of the video as an ad position.
     */
    private void setupCuePoints(Source source) {
        // Create a cue point and associate it with the proposed start point of the ad in the video.
        HashMap<String, Object> map = new HashMap<String, Object>();
        Map<String, Object> properties = new HashMap<>();
        CuePoint cuePoint = new CuePoint(CuePoint.PositionType.BEFORE, "ad", map);
        properties.put(Event.CUE_POINT, cuePoint);
        getBaseVideoView().getEventEmitter().emit("setCuePoint", properties);
    }

    /**
     * The IMA settings carry the app's advertising id as the PPID. The listeners below reveal the
     * video view when an ad starts or fails, and log analytics for ad impressions, requests and
     * content views. The plugin is created last, on the same emitter.
     */
    private void setupGoogleIMA() {
        ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings settings = sdkFactory.createImaSdkSettings();
        settings.setPpid(SMApplicationCore.getInstance().getAdvertisingId());

        final EventEmitter eventEmitter = getBaseVideoView().getEventEmitter();

        eventEmitter.on(EventType.DID_SET_SOURCE, (event) -> setupCuePoints((Source) event.properties.get(Event.SOURCE)));
        eventEmitter.on(EventType.AD_STARTED, event -> {
            setVideoViewVisible();

            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_preroll_impression);
        });
        // An ad error hides the spinner and poster just as an ad start does, so a failed preroll
        // does not leave the poster covering the player.
        eventEmitter.on("adError", event -> setVideoViewVisible());

        eventEmitter.on(EventType.PLAY, (event) -> {
            Timber.d("@44 ---- PLAY!!!!!");
        });

        // Each DID_PLAY logs a video view with the item's id and headline, so every play start is
        // counted, including after a pause.
        eventEmitter.on(EventType.DID_PLAY, (event) -> {
            Timber.d("@44 ---- DID PLAY!!!!!");

            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsBuilder.smParam_video_id, videoItem.getId());
            bundle.putString(AnalyticsBuilder.smParam_title_key, videoItem.getHeadline());

            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_video_view, bundle);
        });

        eventEmitter.on(EventType.READY_TO_PLAY, (event) -> Timber.d("@44 ---- READY_TO_PLAY!!!!!"));

        eventEmitter.on("didFailToPlayAd", event -> {
            setVideoViewVisible();
            Timber.d("@44 ---- FAILED to play AD -- " + event.getType());
        });
        // Answers the plugin's request for ads: the list from createAdsRequest is put in the event
        // properties and returned with respond, and a preroll request is logged.
        eventEmitter.on("adsRequestForVideo", event -> {
            // Get all of the ad requests for the video from the properties
            ArrayList<AdsRequest> adsRequests = createAdsRequest(sdkFactory);
            // Send them back on the response to the request and respond to the event
            event.properties.put("adsRequests", adsRequests);
            eventEmitter.respond(event);

            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_preroll_request);
        });

        // Create a Google IMA Plugin for Brightcove's Native SDK for Android.
        googleIMAComponent = new GoogleIMAComponent(getBaseVideoView(), eventEmitter, true, settings);

    }

    /**
     * Always returns a list with one request. A tag URL is set only when isIma holds: the item's
     * override URL if it is non-empty, otherwise the premium banner's ads URL. In every other case
     * the request has no tag URL.
     */
    private ArrayList<AdsRequest> createAdsRequest(ImaSdkFactory sdkFactory) {
        ArrayList<AdsRequest> adsRequests = new ArrayList<AdsRequest>(1);

        // Create an ad request.
        AdsRequest request = sdkFactory.createAdsRequest();

        // Create the video ad tags
        String[] adTags = new String[1];
        adTags[0] = getString(R.string.video_pre_roll);

        if (isIma()) {
            if(videoItem != null) {
                if(TextUtils.isEmpty(videoItem.getOverrideAdURL()))
                    request.setAdTagUrl(banner.getAdsParams().getUrl());
                else
                    request.setAdTagUrl(videoItem.getOverrideAdURL());
            }
        }

        adsRequests.add(request);

        return adsRequests;
    }

    /**
     * True only when a premium banner exists and the item is marked for a preroll ad.
     */
    private boolean hasPreroll() {
        boolean hasPreroll = false;

        if (banner == null)
            return false;

        if (videoItem != null && videoItem.isPrerollAd()) {
            hasPreroll = true;
        }

        return hasPreroll;
    }

    /**
     * The service name is compared case-sensitively, so only the exact value "spotx" selects
     * SpotX; the same holds for "ima" in isIma.
     */
    private boolean isSpotx() {
        return hasPreroll() ? banner.getService().equals("spotx") : false;
    }

    private boolean isIma() {
        return hasPreroll() ? banner.getService().equals("ima") : false;
    }

    /**
     * Returns without any ad or content start if the fragment is detached, leaving the spinner
     * visible. Otherwise it loads the ad group on a background thread, blocking on the Future
     * there. A null group or any exception posts startVideo to the main thread; a loaded group
     * registers this fragment as observer and is played from the main thread, because it uses
     * spotxContainer.
     */
    private void playSpotxAd() {
        Timber.d("@44 playSpotxAd");

        Activity activity = getActivity();
        if (activity == null)
            return;

        SpotX.initialize(activity.getApplicationContext());
        // Reset before each load so that onGroupComplete of this run starts the content unless a
        // complete, skip or error callback already did.
        spotxContentStarted = false;

        AsyncTask.execute(() -> {
            SpotXAdBuilder builder = SpotX.newAdBuilder(banner.getAdsParams().getChannelId());
            builder.useHTTPS = true;
            builder.param("custom-key", "custom-value");

            Future<SpotXAdGroup> adGroupFuture = builder.load();

            try {
                SpotXAdGroup adGroup = adGroupFuture.get();

                if (adGroup == null) {
                    new Handler(Looper.getMainLooper()).post(this::startVideo);
                    return;
                }

                // Registration happens before play is posted, so the observer is attached before
                // any ad callback can fire.
                adGroup.registerObserver(this);

                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable = () ->
                {
                    InlinePresentationController controller = new InlinePresentationController(adGroup, spotxContainer);
                    controller.play();
                };
                mainHandler.post(myRunnable);
            } catch (Exception ex) {
                Timber.e(ex);
                new Handler(Looper.getMainLooper()).post(this::startVideo);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("@44 destroy");
        // Playback is stopped and the view's videos are cleared after the parent's teardown.
        getBaseVideoView().stopPlayback();
        getBaseVideoView().clear();
    }

    /**
     * Delivered on the main thread. Only the page whose pager position matches starts; for
     * example, an event with position 3 starts only the fragment created with position 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayVideoEvent(PlayVideoEvent event) {
        Timber.d("@44 onPlayVideoEvent = " + event.getPosition());
        if (event.getPosition() == position) {
            startVideoLoading();
        }
    }

    /**
     * Hides the spinner and poster and shows the player. It is called from the IMA ad start,
     * adError and didFailToPlayAd listeners.
     */
    private void setVideoViewVisible() {
        progressView.setVisibility(View.GONE);
        imgVideo.setVisibility(View.GONE);
        getBaseVideoView().setVisibility(View.VISIBLE);
    }

    /**
     * Starts content and logs the start to both analytics calls with the item id. The spinner is
     * shown again afterwards and stays until setVideoViewVisible hides it.
     */
    private void startVideo() {
        Timber.d("@44 startVideo");
        getBaseVideoView().start();
        SMApplicationCore.getInstance().trackEvent("Video Playback Began", "Content ID: " + videoItem.getId(), null);
        SMApplicationCore.getInstance().trackFBEvent("Video Playback Began", "Content ID", videoItem.getId());

        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops and clears playback, then runs onDestroy directly, which includes the parent
     * fragment's onDestroy.
     */
    public void releaseResources() {

        getBaseVideoView().stopPlayback();
        getBaseVideoView().clear();

        onDestroy();
    }

    /**
     * Shows the spinner, then either plays a SpotX ad first or starts content at once, where the
     * IMA plugin handles any preroll.
     */
    private void startVideoLoading() {
        Timber.d("@44 startVideoLoading");
        progressView.setVisibility(View.VISIBLE);
        if (isSpotx()) {
            playSpotxAd();
        } else {
            startVideo();
        }
    }

    @Override
    public void onStart(SpotXAd ad) {
        Timber.d("@44 onStart");
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onGroupStart() {
    }

    @Override
    public void onTimeUpdate(SpotXAd ad, int percentComplete) {
    }

    @Override
    public void onComplete(SpotXAd ad) {
        Timber.d("@44 onComplete");
        // Seeks to 0 so the content plays from its start after the ad.
        getBaseVideoView().seekTo(0);
        spotxContentStarted = true;
        startVideo();
    }

    @Override
    public void onSkip(SpotXAd ad) {
        Timber.d("@44 onSkip");
        spotxContentStarted = true;
        startVideo();
    }

    @Override
    public void onClick(SpotXAd ad) {

        startVideo();
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onError(SpotXAd ad, Error error) {
        Timber.d("@44 onError " + error.getMessage());
        spotxContentStarted = true;
        startVideo();
    }

    @Override
    public void onGroupComplete() {
        if (!spotxContentStarted)
            startVideo();
    }
}
