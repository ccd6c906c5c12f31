/*
 * Every field except the shared instance is guarded by this object's lock, and socket events
 * arrive on OkHttp's threads. Listener calls are made after that lock is released, so a listener
 * may call back into the client. Each handler compares the calling WebSocket with the current
 * socket, so events from a socket dropped by release() change no state, though onEnded still tells
 * the listener about any close. Each outgoing message is sent as a one-element JSON array with a
 * fresh id, and carries the clientId once the handshake has given one. release() takes the
 * instance lock and then the class lock, never both at once, and closes the socket only after
 * leaving them. In a /meta/connect reply, the reconnect advice, which defaults to "retry", picks
 * the next step: "handshake" starts a new handshake; "none" or an unsuccessful reply closes the
 * socket; otherwise the next connect is sent on the daemon scheduler thread after the advised
 * interval, or at once when the interval is 0 or less.
 */
package com.telrozo.fayeclient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import timber.log.Timber;

/**
 * Stand-in for the app maker's fayeclient FayeClient: a Bayeux (Faye) client over an OkHttp
 * WebSocket, kept as one shared instance. connectServer() opens the socket and sends
 * /meta/handshake; once the server accepts it, the client keeps one /meta/connect outstanding
 * (sent again after each reply, after the server's advised interval), sends /meta/subscribe for
 * every channel asked for (those asked for earlier first) and hands the data of every message
 * on a subscribed channel to the listener as JSON text.
 */
public class FayeClient {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final ScheduledExecutorService SCHEDULER =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "FayeClient connect");
                thread.setDaemon(true);
                return thread;
            });

    private static FayeClient instance;

    private final String url;
    private final MetaMessage metaMessage;
    private final Set<String> channels = new LinkedHashSet<>();
    private FayeClientListener listener;
    private WebSocket socket;
    private String clientId;
    private boolean connected;
    private int nextId;

    private FayeClient(String url, MetaMessage metaMessage) {
        this.url = url;
        this.metaMessage = metaMessage;
    }

    /** Makes the shared client for url, unless one exists already (it is kept until release()). */
    public static synchronized void createInstance(String url, MetaMessage metaMessage) {
        if (instance == null) {
            instance = new FayeClient(url, metaMessage);
        }
    }

    /** The shared client, or null before createInstance or after release. */
    public static synchronized FayeClient getInstance() {
        return instance;
    }

    /** True once the handshake has succeeded, until the socket closes. */
    public synchronized boolean isConnectedServer() {
        return connected;
    }

    public synchronized void setListener(FayeClientListener listener) {
        this.listener = listener;
    }

    /** Opens the socket and starts the handshake; does nothing while a socket is open. */
    public synchronized void connectServer() {
        if (socket != null) {
            return;
        }
        Request request = new Request.Builder().url(url).build();
        socket = HTTP.newWebSocket(request, new SocketListener());
    }

    /** Subscribes now when connected, otherwise once the handshake succeeds. */
    public synchronized void subscribeChannel(String channel) {
        if (channels.add(channel) && connected) {
            sendSubscribe(channel);
        }
    }

    /** Says /meta/disconnect, closes the socket and clears the shared instance. */
    public void release() {
        WebSocket closing;
        synchronized (this) {
            closing = socket;
            if (closing != null && connected) {
                send(message("/meta/disconnect"));
            }
            socket = null;
            connected = false;
            clientId = null;
            channels.clear();
        }
        synchronized (FayeClient.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (closing != null) {
            closing.close(1000, "release");
        }
    }

    private void onText(WebSocket webSocket, String text) {
        JSONArray messages;
        try {
            Object parsed = new JSONTokener(text).nextValue();
            messages = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray().put(parsed);
        } catch (JSONException e) {
            Timber.w(e, "Faye: unreadable frame %s", text);
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message != null) {
                onMessage(webSocket, message);
            }
        }
    }

    private void onMessage(WebSocket webSocket, JSONObject message) {
        String channel = message.optString("channel");
        FayeClientListener notify;
        String data = null;
        boolean handshaken = false;
        synchronized (this) {
            if (webSocket != socket) {
                return;
            }
            notify = listener;
            if ("/meta/handshake".equals(channel)) {
                if (!message.optBoolean("successful")) {
                    Timber.w("Faye: handshake refused: %s", message.optString("error"));
                    webSocket.close(1000, "handshake refused");
                    return;
                }
                clientId = message.optString("clientId");
                connected = true;
                handshaken = true;
                sendConnect();
                for (String subscribed : channels) {
                    sendSubscribe(subscribed);
                }
            } else if ("/meta/connect".equals(channel)) {
                onConnectReply(webSocket, message);
            } else if ("/meta/subscribe".equals(channel)) {
                if (!message.optBoolean("successful")) {
                    Timber.w("Faye: subscribe %s refused: %s",
                            message.opt("subscription"), message.optString("error"));
                }
            } else if (!channel.startsWith("/meta/") && message.has("data") && channels.contains(channel)) {
                Object value = message.opt("data");
                data = value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
            }
        }
        if (notify == null) {
            return;
        }
        if (handshaken) {
            notify.onConnectedServer(this);
        } else if (data != null) {
            notify.onReceivedMessage(this, data);
        }
    }

    /** Called holding the lock. */
    private void onConnectReply(WebSocket webSocket, JSONObject message) {
        if (!connected) {
            return;
        }
        JSONObject advice = message.optJSONObject("advice");
        String reconnect = advice == null ? "retry" : advice.optString("reconnect", "retry");
        long interval = advice == null ? 0 : advice.optLong("interval", 0);
        if ("handshake".equals(reconnect)) {
            connected = false;
            clientId = null;
            sendHandshake();
        } else if ("none".equals(reconnect) || !message.optBoolean("successful")) {
            Timber.w("Faye: connect refused: %s", message.optString("error"));
            webSocket.close(1000, "connect refused");
        } else if (interval > 0) {
            SCHEDULER.schedule(() -> {
                synchronized (FayeClient.this) {
                    if (webSocket == socket && connected) {
                        sendConnect();
                    }
                }
            }, interval, TimeUnit.MILLISECONDS);
        } else {
            sendConnect();
        }
    }

    private void onEnded(WebSocket webSocket) {
        FayeClientListener notify;
        synchronized (this) {
            if (webSocket == socket) {
                socket = null;
                connected = false;
                clientId = null;
            }
            notify = listener;
        }
        if (notify != null) {
            notify.onDisconnectedServer(this);
        }
    }

    private void sendHandshake() {
        JSONObject handshake = message("/meta/handshake");
        put(handshake, "version", metaMessage.getVersion());
        put(handshake, "minimumVersion", metaMessage.getMinimumVersion());
        put(handshake, "supportedConnectionTypes", new JSONArray().put(metaMessage.getConnectionType()));
        send(handshake);
    }

    private void sendConnect() {
        JSONObject connect = message("/meta/connect");
        put(connect, "connectionType", metaMessage.getConnectionType());
        send(connect);
    }

    private void sendSubscribe(String channel) {
        JSONObject subscribe = message("/meta/subscribe");
        put(subscribe, "subscription", channel);
        send(subscribe);
    }

    private JSONObject message(String channel) {
        JSONObject message = new JSONObject();
        put(message, "channel", channel);
        put(message, "id", String.valueOf(++nextId));
        if (clientId != null) {
            put(message, "clientId", clientId);
        }
        return message;
    }

    private void send(JSONObject message) {
        if (socket != null) {
            socket.send(new JSONArray().put(message).toString());
        }
    }

    private static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private class SocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (FayeClient.this) {
                if (webSocket == socket) {
                    sendHandshake();
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            onText(webSocket, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            Timber.d("Faye: socket closed %d %s", code, reason);
            onEnded(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Timber.w(t, "Faye: socket failed");
            onEnded(webSocket);
        }
    }
}
