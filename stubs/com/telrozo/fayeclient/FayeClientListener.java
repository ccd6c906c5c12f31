package com.telrozo.fayeclient;

/**
 * Stand-in for the app maker's fayeclient FayeClientListener: callbacks of a FayeClient. They run
 * on the client's socket thread.
 */
public interface FayeClientListener {

    /** The Bayeux handshake succeeded; subscribeChannel now sends at once. */
    void onConnectedServer(FayeClient faye);

    /** The socket closed or failed. */
    void onDisconnectedServer(FayeClient faye);

    /** A message arrived on a subscribed channel; message is the JSON text of its data field. */
    void onReceivedMessage(FayeClient faye, String message);
}
