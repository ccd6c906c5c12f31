/*
 * Drives one Brightcove video view at a time, with Google IMA preroll ads, from shared singleton
 * state. initViews stores the thumbnail, progress, volume and play views and wires the two
 * buttons; setupVideoView then stores the feed item, banner and player, attaches a media
 * controller, registers player and ad event listeners, creates the IMA component and looks the
 * video up in the catalog. A tap on play adds the found video and starts it, after which player
 * events switch the thumbnail, spinner and volume button, force mute on each new video and send
 * analytics events. The buttons and event handlers dereference both views and player with !!, so
 * both setup calls must happen before playback.
 */
package com.telrozo.core.ui.video

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import com.brightcove.ima.GoogleIMAComponent
import com.brightcove.player.edge.Catalog
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.event.Event
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.CuePoint
import com.brightcove.player.model.Source
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.telrozo.core.R
import com.telrozo.core.SMApplicationCore
import com.telrozo.core.analytics.AnalyticsBuilder
import com.telrozo.core.data.response.SettingsResponse
import com.telrozo.core.data.types.NewsItemBody
import com.telrozo.core.util.audio.AudioFocusManager

import timber.log.Timber

object BrightcoveVideoUtil {
    private var context: Context? = null
    private var mediaController: BrightcoveMediaController? = null
    private var googleIMAComponent: GoogleIMAComponent? = null
    /**
     * Set only when the catalog lookup succeeds. Play does nothing until it has been set.
     */
    private lateinit var vid: Video
    private var baseVideoView: BaseVideoView? = null
    private var videoItem: NewsItemBody.BrightcoveVideo? = null
    /**
     * Holds only 0 (muted) or 100; the volume button flips between them and didSetVideo resets it
     * to 0.
     */
    private var videoVolume: Float = 100f
    private var volumeButton: ImageButton? = null
    private var progressView: View? = null
    private var imageView: ImageView? = null
    private var videoPlayButton: ImageView? = null
    private var banner: SettingsResponse.Banner? = null

    @JvmStatic
    fun initViews(
        ctx: Context?,
        volumeBtn: ImageButton?,
        imageV: ImageView?,
        progressV: View?,
        playButton: ImageView
    ) {
        context = ctx
        imageView = imageV
        progressView = progressV
        volumeButton = volumeBtn
        videoPlayButton = playButton
        // When currently muted, requests audio focus and unmutes; otherwise releases focus and
        // mutes, then the icon follows the new value of videoVolume.
        volumeBtn!!.setOnClickListener {
            AudioFocusManager.run { if (videoVolume == 0f) requestAudioFocus(context!!) else releaseAudioFocus(context!!) }
            setMute(videoVolume != 0f)
            setIcon(volumeButton, videoVolume == 0f)
        }
        // Reads the baseVideoView field at tap time, so play starts whichever player
        // setupVideoView stored most recently.
        videoPlayButton!!.setOnClickListener {
            startVideoLoading(baseVideoView)
        }
    }

    private fun setIcon(volumeButton: ImageButton?, mute: Boolean) {
        volumeButton!!.setImageResource(if (mute) R.drawable.volume_off_24 else R.drawable.volume_up_24)
    }

    private fun setMute(mute: Boolean) {
        videoVolume = if (mute) 0f else 100f
        // Volume goes to the player as a "setVolume" event carrying a "volume" property rather
        // than a direct call on the view.
        val mutate: MutableMap<String, Any> = HashMap()
        mutate["volume"] = videoVolume
        baseVideoView!!.eventEmitter.emit("setVolume", mutate)
    }

    @JvmStatic
    fun setupVideoView(
        ctx: Context,
        view: View?,
        videoView: BaseVideoView?,
        feedItem: NewsItemBody.BrightcoveVideo,
        bannerData: SettingsResponse.Banner?
    ) {
        banner = bannerData
        videoItem = feedItem
        baseVideoView = videoView
        val eventEmitter = videoView!!.eventEmitter

        /* Setup the media controller
         and set it on the video view */
        mediaController =
            BrightcoveMediaController(videoView, R.layout.video_media_controller)
        baseVideoView!!.setMediaController(mediaController)
        /*
         *    Enable Google IMA by setting up the
         *    Google IMA component
         */setupGoogleIMA(videoView)
        val catalog = Catalog(
            eventEmitter,
            ctx.getString(R.string.brightcove_account),
            ctx.getString(R.string.brightcove_policy_key)
        )
        catalog.findVideoByID(feedItem.brightcoveId, object : VideoListener() {
            override fun onVideo(video: Video) {
                // Drops a lookup result that arrives after setupVideoView was called again with
                // another item or player, so a slow reply cannot load an old video into the new
                // view.
                if (videoItem !== feedItem || baseVideoView !== videoView) return
                baseVideoView!!.clear()
                vid = video
            }

            override fun onError(s: String) {
                Timber.d("@44 Could not load video: %s", s)
            }
        })
    }

    private fun startVideoLoading(baseVideoView: BaseVideoView?) {
        if (!::vid.isInitialized) return
        // Adding the video fires the didSetSource and didSetVideo events handled in
        // setupGoogleIMA; the volume button stays hidden until didPlay shows it again.
        baseVideoView!!.add(vid)
        baseVideoView.start()
        progressView!!.visibility = View.VISIBLE
        volumeButton!!.visibility = View.GONE
    }


    /**
     * Called on ad start, ad error and ad play failure, so the thumbnail and spinner give way to
     * the player whichever way the ad ends.
     */
    private fun setVideoViewVisible(baseVideoView: BaseVideoView?) {
        baseVideoView!!.visibility = View.VISIBLE
        imageView!!.visibility = View.GONE
        progressView!!.visibility = View.GONE
    }

    /**
     * Emits one cue point of position type BEFORE tagged "ad" each time a source is set, marking a
     * point ahead of the content for the preroll.
     */
    private fun setupCuePoints(baseVideoView: BaseVideoView?, source: Source?) {
        val properties: MutableMap<String, Any> = HashMap()
        val data: MutableMap<String, Any> = HashMap()
        val cuePoint = CuePoint(CuePoint.PositionType.BEFORE, "ad", properties)
        data["cue_point"] = cuePoint
        baseVideoView!!.eventEmitter.emit("setCuePoint", data)
    }


    /** Google IMA code start  */
    private fun setupGoogleIMA(baseVideoView: BaseVideoView?) {
        val sdkFactory = ImaSdkFactory.getInstance()
        val settings: ImaSdkSettings = sdkFactory.createImaSdkSettings()
        // The application's advertising id is passed to IMA as the publisher provided id.
        val adv = SMApplicationCore.getInstance().advertisingId
        settings.setPpid(adv)
        val eventEmitter = baseVideoView!!.eventEmitter
        // Listeners are registered before the IMA component is created below, and handlers read
        // the fields at event time, not at registration.
        eventEmitter.on("didSetSource") { event: Event ->
            setupCuePoints(
                baseVideoView,
                event.properties["source"] as Source?
            )
        }
        eventEmitter.on("adPaused") {
            Timber.d(
                "@44 ---- AD PAUSED!!!!!"
            )
        }
        eventEmitter.on("adResumed") {
            Timber.d(
                "@44 ---- AD RESUMED!!!!!"
            )
        }
        eventEmitter.on("adError") { setVideoViewVisible(baseVideoView) }
        eventEmitter.on("adStarted") {
            setVideoViewVisible(baseVideoView)
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_preroll_impression)
        }
        eventEmitter.on("adCompleted") {
            Timber.d(
                "@44 ---- AD COMPLETED!!!!!"
            )
        }
        // Every newly set video starts muted with the muted icon, whatever the volume button
        // showed before.
        eventEmitter.on("didSetVideo") {
            setMute(true)
            setIcon(volumeButton, true)
        }
        eventEmitter.on("play") {
            Timber.d(
                "@44 ---- PLAY!!!!!"
            )
        }
        eventEmitter.on("didPlay") {
            Timber.d(
                "@44 ---- DID PLAY!!!!!"
            )
            volumeButton!!.visibility = View.VISIBLE
        }
        eventEmitter.on("readyToPlay") {
            Timber.d(
                "@44 ---- READY_TO_PLAY!!!!!"
            )
        }
        eventEmitter.on("didFailToPlayAd") { event ->
            setVideoViewVisible(baseVideoView)
            Timber.d("@44 ---- FAILED to play AD -- " + event.type)
        }

        /**
         * Responds to the ads request for a video event
         * with the AdsRequest objects used to configure the
         * GoogleIMA SDK. Only one ads request is supplied.
         */
        eventEmitter.on("adsRequestForVideo") { event: Event ->
            val properties = event.properties
            // Answers the player's request with the single-entry list from createAdsRequest, then
            // emits the response and records a preroll request event.
            properties["adsRequests"] =
                createAdsRequest(baseVideoView, googleIMAComponent, sdkFactory)
            eventEmitter.respond(event)
            SMApplicationCore.getInstance().trackFBEvent(AnalyticsBuilder.smEvent_preroll_request)
            Timber.d("@44 ---- REQUEST FOR VIDEO!!!!!")
        }

        // Create a new GoogleIMAComponent component.
        googleIMAComponent = GoogleIMAComponent(baseVideoView, eventEmitter, true, settings)
    }

    /**
     * Returns a list holding exactly one request. Its ad tag URL is set only when isIma holds;
     * then the item's overrideAdURL wins unless null or empty, else the banner's adsParams url is
     * used. Example: banner service "ima", item isPrerollAd true, overrideAdURL "" gives the
     * banner url; with service "dfp" the request goes out with no tag URL.
     */
    private fun createAdsRequest(
        baseVideoView: BaseVideoView?,
        googleIMAComponent: GoogleIMAComponent?,
        sdkFactory: ImaSdkFactory
    ): ArrayList<AdsRequest> {
        val adTagUrl = context!!.getString(R.string.video_pre_roll)
        val adsRequests = ArrayList<AdsRequest>(1)
        val adsRequest = sdkFactory.createAdsRequest()
        if (isIma) {
            videoItem?.let {
                adsRequest.adTagUrl =
                    if (TextUtils.isEmpty(videoItem?.overrideAdURL)) banner!!.adsParams!!.url
                    else videoItem?.overrideAdURL
            }
        }
        adsRequests.add(adsRequest)
        return adsRequests
    }

    private val hasPreroll: Boolean
        /**
         * False until both banner and videoItem are set; after that the item's isPrerollAd flag
         * decides.
         */
        private get() = if (banner != null && videoItem != null) videoItem?.isPrerollAd as Boolean else false
    private val isIma: Boolean
        /**
         * True only when hasPreroll holds and the banner's service equals "ima" exactly, case
         * included.
         */
        private get() = if (hasPreroll) (banner as SettingsResponse.Banner).service == "ima" else false
}
