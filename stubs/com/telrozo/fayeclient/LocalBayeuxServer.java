/*
 * Runs a Bayeux-over-WebSocket server on the loopback interface for tests, keeping one Session per
 * open socket in a map guarded by the object's lock. An accept thread starts a daemon reader
 * thread per connection; serve answers the HTTP upgrade, then hands framing to OkHttp's
 * RealWebSocket, whose listener adds the session on open and drops it on close or failure. Each
 * text frame goes through onFrame to answer, which updates the session and builds replies. A
 * /meta/connect reply is instead sent later by the timer thread. publish pushes straight to
 * subscribed sockets, and start must run before getUrl, getPort or publish.
 */
package com.telrozo.fayeclient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketProtocol;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import timber.log.Timber;

/**
 * Stand-in for the Faye/Bayeux server the app talks to (wss://&lt;realm&gt;.fanoutcdn.com/bayeux):
 * a Bayeux-over-WebSocket server on the loopback interface, on a free port. A ServerSocket takes
 * the HTTP upgrade; OkHttp's own WebSocket (okhttp3.internal.ws.RealWebSocket, server side, as
 * OkHttp's MockWebServer uses it) does the framing. It answers /meta/handshake, /meta/connect
 * (held open like a long poll and answered after {@link #CONNECT_HOLD_MILLIS}), /meta/subscribe
 * and /meta/disconnect, remembers each client's channels, and {@link #publish} pushes a message
 * to every subscribed client.
 */
public class LocalBayeuxServer {
    private static final long CONNECT_HOLD_MILLIS = 25000;

    private ServerSocket serverSocket;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "LocalBayeuxServer connect");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<WebSocket, Session> sessions = new LinkedHashMap<>();
    private int nextId;

    private static class Session {
        String clientId;
        boolean connected;
        final Set<String> channels = new LinkedHashSet<>();
    }

    /** Binds the loopback interface on a free port and starts accepting WebSockets (any path). */
    public void start() throws IOException {
        start(0);
    }

    /** As start(), on the given port (the one the app's endpoint setting names). */
    public void start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "LocalBayeuxServer accept");
        acceptor.setDaemon(true);
        acceptor.start();
        Timber.d("LocalBayeuxServer: listening on %s", getUrl());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** ws://&lt;loopback&gt;:&lt;port&gt;/bayeux, the URL to give FayeClient.createInstance. */
    public String getUrl() {
        return "ws" + httpUrl().toString().substring("http".length());
    }

    private HttpUrl httpUrl() {
        return new HttpUrl.Builder()
                .scheme("http")
                .host(serverSocket.getInetAddress().getHostAddress())
                .port(getPort())
                .addPathSegment("bayeux")
                .build();
    }

    /** Channels subscribed by the clients now known (handshaken and not gone). */
    public synchronized Set<String> getSubscribedChannels() {
        Set<String> all = new LinkedHashSet<>();
        for (Session session : sessions.values()) {
            all.addAll(session.channels);
        }
        return Collections.unmodifiableSet(all);
    }

    /** clientId to its channels, for the clients now known. */
    public synchronized Map<String, Set<String>> getSubscriptions() {
        Map<String, Set<String>> result = new LinkedHashMap<>();
        for (Session session : sessions.values()) {
            if (session.clientId != null) {
                result.put(session.clientId, Collections.unmodifiableSet(new LinkedHashSet<>(session.channels)));
            }
        }
        return Collections.unmodifiableMap(result);
    }

    /** True while a handshaken client that has sent /meta/connect keeps its socket open. */
    public synchronized boolean isClientConnected() {
        for (Session session : sessions.values()) {
            if (session.connected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends a Bayeux message {channel, data} to every client subscribed to channel; dataJson is
     * the JSON value of data. Returns how many clients it was sent to.
     */
    public int publish(String channel, String dataJson) {
        JSONObject message = new JSONObject();
        List<WebSocket> targets = new ArrayList<>();
        synchronized (this) {
            try {
                message.put("channel", channel);
                message.put("data", new JSONTokener(dataJson).nextValue());
                message.put("id", "s" + (++nextId));
            } catch (JSONException e) {
                throw new IllegalArgumentException("Not JSON: " + dataJson, e);
            }
            for (Map.Entry<WebSocket, Session> entry : sessions.entrySet()) {
                if (entry.getValue().channels.contains(channel)) {
                    targets.add(entry.getKey());
                }
            }
        }
        String frame = new JSONArray().put(message).toString();
        for (WebSocket socket : targets) {
            socket.send(frame);
        }
        return targets.size();
    }

    /** Closes every client socket and stops listening. */
    public void shutdown() throws IOException {
        List<WebSocket> open;
        synchronized (this) {
            open = new ArrayList<>(sessions.keySet());
            sessions.clear();
        }
        for (WebSocket socket : open) {
            socket.close(1001, "server shutdown");
        }
        timer.shutdownNow();
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            Thread reader = new Thread(() -> serve(socket), "LocalBayeuxServer client " + socket.getPort());
            reader.setDaemon(true);
            reader.start();
        }
    }

    /** Answers the HTTP upgrade, then reads the socket's frames until it closes. */
    private void serve(Socket socket) {
        RealWebSocket webSocket = null;
        try {
            BufferedSource source = Okio.buffer(Okio.source(socket));
            BufferedSink sink = Okio.buffer(Okio.sink(socket));
            String[] requestLine = source.readUtf8LineStrict().split(" ");
            String key = null;
            boolean upgrade = false;
            for (String line = source.readUtf8LineStrict(); !line.isEmpty(); line = source.readUtf8LineStrict()) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (name.equalsIgnoreCase("Sec-WebSocket-Key")) {
                    key = value;
                } else if (name.equalsIgnoreCase("Upgrade")) {
                    upgrade = value.equalsIgnoreCase("websocket");
                }
            }
            if (!upgrade || key == null || !"GET".equals(requestLine[0])) {
                sink.writeUtf8("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n");
                sink.flush();
                socket.close();
                return;
            }
            sink.writeUtf8("HTTP/1.1 101 Switching Protocols\r\n"
                    + "Upgrade: websocket\r\n"
                    + "Connection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + WebSocketProtocol.acceptHeader(key) + "\r\n\r\n");
            sink.flush();

            ClientSocket listener = new ClientSocket();
            Request request = new Request.Builder().url(httpUrl()).build();
            webSocket = new RealWebSocket(request, listener, new SecureRandom(), 0);
            webSocket.initReaderAndWriter("LocalBayeuxServer " + socket.getPort(),
                    new RealWebSocket.Streams(false, source, sink) {
                        @Override
                        public void close() throws IOException {
                            socket.close();
                        }
                    });
            listener.onOpen(webSocket, null);
            webSocket.loopReader();
        } catch (IOException e) {
            if (webSocket != null) {
                webSocket.failWebSocket(e, null);
            } else {
                Timber.w(e, "LocalBayeuxServer: upgrade failed");
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already gone
                }
            }
        }
    }

    private void onFrame(WebSocket socket, String text) {
        JSONArray requests;
        try {
            Object parsed = new JSONTokener(text).nextValue();
            requests = parsed instanceof JSONArray ? (JSONArray) parsed : new JSONArray().put(parsed);
        } catch (JSONException e) {
            Timber.w(e, "LocalBayeuxServer: unreadable frame %s", text);
            return;
        }
        JSONArray replies = new JSONArray();
        for (int i = 0; i < requests.length(); i++) {
            JSONObject request = requests.optJSONObject(i);
            if (request != null) {
                try {
                    JSONObject reply = answer(socket, request);
                    if (reply != null) {
                        replies.put(reply);
                    }
                } catch (JSONException e) {
                    Timber.w(e, "LocalBayeuxServer: bad message %s", request);
                }
            }
        }
        if (replies.length() > 0) {
            socket.send(replies.toString());
        }
    }

    /** The reply to send now, or null (a /meta/connect is answered later). */
    private synchronized JSONObject answer(WebSocket socket, JSONObject request) throws JSONException {
        Session session = sessions.get(socket);
        if (session == null) {
            return null;
        }
        String channel = request.optString("channel");
        JSONObject reply = new JSONObject();
        reply.put("channel", channel);
        if (request.has("id")) {
            reply.put("id", request.get("id"));
        }

        // Any handshake succeeds here: the client's version and supportedConnectionTypes are not
        // checked, whereas Bayeux lets a server refuse a handshake that shares no connection type
        // with it.
        if ("/meta/handshake".equals(channel)) {
            session.clientId = UUID.randomUUID().toString().replace("-", "");
            session.connected = false;
            session.channels.clear();
            reply.put("version", "1.0");
            reply.put("supportedConnectionTypes", new JSONArray().put("websocket"));
            reply.put("clientId", session.clientId);
            reply.put("successful", true);
            return reply;
        }
        if (session.clientId == null || !session.clientId.equals(request.optString("clientId"))) {
            reply.put("successful", false);
            reply.put("error", "401::Unknown client");
            reply.put("advice", new JSONObject().put("reconnect", "handshake").put("interval", 0));
            return reply;
        }
        reply.put("clientId", session.clientId);

        if ("/meta/connect".equals(channel)) {
            session.connected = true;
            reply.put("successful", true);
            reply.put("advice", new JSONObject()
                    .put("reconnect", "retry").put("interval", 0).put("timeout", CONNECT_HOLD_MILLIS));
            String frame = new JSONArray().put(reply).toString();
            timer.schedule(() -> {
                synchronized (LocalBayeuxServer.this) {
                    if (sessions.get(socket) != session) {
                        return;
                    }
                }
                socket.send(frame);
            }, CONNECT_HOLD_MILLIS, TimeUnit.MILLISECONDS);
            return null;
        }
        if ("/meta/subscribe".equals(channel)) {
            Object subscription = request.opt("subscription");
            JSONArray asked = subscription instanceof JSONArray
                    ? (JSONArray) subscription : new JSONArray().put(String.valueOf(subscription));
            for (int i = 0; i < asked.length(); i++) {
                session.channels.add(asked.getString(i));
            }
            Timber.d("LocalBayeuxServer: %s subscribed %s", session.clientId, subscription);
            reply.put("subscription", subscription);
            reply.put("successful", true);
            return reply;
        }
        if ("/meta/disconnect".equals(channel)) {
            session.clientId = null;
            session.connected = false;
            session.channels.clear();
            reply.put("successful", true);
            return reply;
        }
        // Every other channel, /meta/unsubscribe and client publishes to ordinary channels
        // included, gets a 405 failure here; Bayeux servers remove the subscription on unsubscribe
        // and deliver a client's publish to that channel's subscribers.
        reply.put("successful", false);
        reply.put("error", "405::" + channel + " not supported");
        return reply;
    }

    private class ClientSocket extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (LocalBayeuxServer.this) {
                sessions.put(webSocket, new Session());
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            onFrame(webSocket, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            gone(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone(webSocket);
        }
    }

    private synchronized void gone(WebSocket webSocket) {
        sessions.remove(webSocket);
    }
}
