package com.brightcove.player.event;

/**
 * Stand-in for the Brightcove Player SDK's EventType: the event names the app and the stand-in
 * player use. The values are the literal names the app's Kotlin code compares with.
 */
public final class EventType {

    public static final String DID_SET_VIDEO = "didSetVideo";
    public static final String DID_SET_SOURCE = "didSetSource";
    public static final String READY_TO_PLAY = "readyToPlay";
    public static final String PLAY = "play";
    public static final String DID_PLAY = "didPlay";
    public static final String DID_PAUSE = "didPause";
    public static final String PROGRESS = "progress";
    public static final String COMPLETED = "completed";
    public static final String SET_CUE_POINT = "setCuePoint";
    public static final String ENTER_FULL_SCREEN = "enterFullScreen";
    public static final String EXIT_FULL_SCREEN = "exitFullScreen";
    public static final String ADS_REQUEST_FOR_VIDEO = "adsRequestForVideo";
    public static final String AD_STARTED = "adStarted";
    public static final String AD_ERROR = "adError";

    private EventType() {
    }
}
