package com.telrozo.feedhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the league's feed and image host: serves the files of a folder by the app's URL
 * paths, on this machine. A feed "feeds/m/<country>/<feed>/<version>/<id>/" is the file
 * "feeds/m/<country>/<feed>/<version>/<id>.json"; an image
 * "versioned-images/<type>/<WxH>/<version>/<id>.<format>" is "versioned-images/<type>/<id>.<format>",
 * or the type's placeholder "versioned-images/<type>.<format>" when the image has no file of its
 * own. Anything else is 404.
 */
public class FeedHost {
    private final File root;
    private final int port;
    private HttpServer server;

    public FeedHost(File root, int port) {
        this.root = root;
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public File getRoot() {
        return root;
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The request target as sent: "//versioned-images/..." would otherwise parse as a host.
        File file = resolve(exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/"));
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The file of a request path; null for a path the host does not serve.
     */
    File resolve(String path) {
        String[] parts = path.replaceAll("^/|/$", "").split("/");
        if (parts.length == 6 && parts[0].equals("feeds") && parts[1].equals("m")) {
            return new File(root, "feeds/m/" + parts[2] + "/" + parts[3] + "/" + parts[4] + "/" + parts[5] + ".json");
        }
        if (parts.length == 5 && parts[0].equals("versioned-images")) {
            File image = new File(root, "versioned-images/" + parts[1] + "/" + parts[4]);
            if (image.isFile()) {
                return image;
            }
            String format = parts[4].substring(parts[4].lastIndexOf('.') + 1);
            return new File(root, "versioned-images/" + parts[1] + "." + format);
        }
        return null;
    }
}
