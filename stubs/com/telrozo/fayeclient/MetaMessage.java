package com.telrozo.fayeclient;

/**
 * Stand-in for the app maker's fayeclient MetaMessage: holds the Bayeux settings FayeClient puts
 * into its /meta/handshake and /meta/connect messages (protocol version and connection type).
 */
public class MetaMessage {
    private final String version = "1.0";
    private final String minimumVersion = "1.0";
    private final String connectionType = "websocket";

    public MetaMessage() {
    }

    String getVersion() {
        return version;
    }

    String getMinimumVersion() {
        return minimumVersion;
    }

    String getConnectionType() {
        return connectionType;
    }
}
