/*
 * When the thread runs, it builds the shared FayeClient for the given realm, installs a listener
 * and connects. Later callbacks arrive through that listener, and each received message goes to
 * parseMessage, which may pass match updates to MatchUpdateSyncService. The client is always
 * reached through the static getInstance, so close releases whichever client that returns.
 * isCorrectScreenContext is a separate static check of the stored sockets setting.
 */
package com.telrozo.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.telrozo.core.data.EventType;
import com.telrozo.core.service.MatchUpdateSyncService;
import com.telrozo.core.util.SettingsManager;
import com.telrozo.fayeclient.FayeClient;
import com.telrozo.fayeclient.FayeClientListener;
import com.telrozo.fayeclient.MetaMessage;

import timber.log.Timber;

/**
 * Opens one Faye connection per realm, at the endpoint R.string.sockets_url names. Once connected it subscribes to /test and /general and
 * hands every incoming message to parseMessage.
 */
public class WebSocketThread extends Thread {
    private String realm;

    /**
     * These four values are compared with the string SettingsManager returns as the sockets type.
     */
    public static final String MATCH_ON = "liveMatch";
    public static final String FIXTURE_ON = "matchDay";
    public static final String ALWAYS_ON = "alwaysOn";
    public static final String ALWAYS_OFF = "alwaysOff";

    public WebSocketThread(String realm) {
        this.realm = realm;
    }

    @Override
    public void run() {
        super.run();

        try {
            FayeClient.createInstance(SMApplicationCore.getInstance().getString(R.string.sockets_url, realm), new MetaMessage());

            // If the client is already connected, the thread ends here without installing a
            // listener or connecting again.
            if (FayeClient.getInstance().isConnectedServer()) {
                Timber.d("@99 ------- Already connected");
                return;
            }

            FayeClient.getInstance().setListener(new FayeClientListener() {
                @Override
                public void onConnectedServer(FayeClient faye) {
                    // Subscriptions are made only once the server reports a connection, and they
                    // are made again on every onConnectedServer callback.
                    connect(faye);
                    Timber.d("@99@ onConnectedServer");
                }

                @Override
                public void onDisconnectedServer(FayeClient faye) {
                    Timber.d("@99@ onDisconnectedServer");

                }

                @Override
                public void onReceivedMessage(FayeClient faye, String message) {
                    parseMessage(message);
                    Timber.d("@99@ onReceivedMessage1 " + message);
                }

                private void connect(FayeClient faye) {
                    faye.subscribeChannel("/test");
                    faye.subscribeChannel("/general");
                }
            });
            FayeClient.getInstance().connectServer();
            Timber.d("@99@ connecting...");
        } catch (Exception e) {
            // Any failure during setup or connecting is only logged, and the thread then ends with
            // no retry.
            Timber.e(e);
        }
    }

    public void close() {
        FayeClient.getInstance().release();
    }

    /**
     * Maps screenName 0, 1 and 2 to alwaysOn, matchDay and liveMatch. For example, a stored
     * matchDay with screenName 1 gives true, but the same setting with screenName 0 gives false. A
     * stored alwaysOff or an empty setting gives false for every screen.
     */
    public static boolean isCorrectScreenContext(Context context, int screenName) {
        String socketsType = SettingsManager.getSocketsType(context);
        Timber.d("@99@ socketsType " + socketsType + " screenName " + screenName);

        if (TextUtils.isEmpty(socketsType)) {
            return false;
        }

        return (screenName == 0 && socketsType.equals(ALWAYS_ON)) ||
                (screenName == 1 && socketsType.equals(FIXTURE_ON)) ||
                (screenName == 2 && socketsType.equals(MATCH_ON));
    }

    /**
     * The refresh setting is read again for each message, so a change takes effect without
     * reconnecting.
     */
    private void parseMessage(String message) {
        try {
            Context context = SMApplicationCore.getInstance().getApplicationContext();
            EventType eventType = LoganSquare.parse(message, EventType.class);
            boolean isMatchUpdateTriggersFeedRefresh = SettingsManager.isMatchUpdateEventTriggersFeedRefresh(context);

            if (eventType == null || TextUtils.isEmpty(eventType.getType())) {
                return;
            }

            switch (eventType.getType()) {
                case "match-update":
                    if (isMatchUpdateTriggersFeedRefresh) {
                        Intent intent = new Intent(context, MatchUpdateSyncService.class);
                        // The full raw message, not the parsed EventType, is passed to the service
                        // under the json extra.
                        intent.putExtra("json", message);
                        context.startService(intent);
                    } else {
                        return;
                    }
                default:
            }
        } catch (Exception e) {
            // Malformed JSON or a failed service start is logged, and the message is dropped.
            Timber.e(e);
        }
    }
}
