package com.telrozo.feedhost;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the league's feed and image host: serves the files of a folder by the app's URL
 * paths, on this machine. A feed "feeds/m/<country>/<feed>/<version>/<id>/" is the file
 * "feeds/m/<country>/<feed>/<version>/<id>.json"; an image
 * "versioned-images/<type>/<WxH>/<version>/<id>.<format>" is "versioned-images/<type>/<id>.<format>",
 * or the type's placeholder "versioned-images/<type>.<format>" when the image has no file of its
 * own. The news search "feeds/m/<country>/news-find/1/default/?q=<words>" is answered from the
 * headlines' data. Anything else is 404.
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
        String path = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/");
        File file = resolve(path);
        String[] parts = path.split("/");
        byte[] body = path.matches("/feeds/m/\\w+/news-find/1/default/?") ? find(parts[3], exchange.getRequestURI().getRawQuery())
                : file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.startsWith("/versioned-images/") ? "image/png" : "application/json");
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

    /**
     * The headlines whose headline or abstract holds every word of the form-encoded query "q=...",
     * as {"articles": [...]}.
     */
    private byte[] find(String country, String query) throws IOException {
        String[] words = URLDecoder.decode(String.valueOf(query).replaceFirst("^q=", ""), "UTF-8").toLowerCase().split("\\s+");
        ObjectMapper mapper = new ObjectMapper();
        ArrayNode articles = mapper.createArrayNode();
        for (JsonNode item : mapper.readTree(new File(root, "feeds/m/" + country + "/news-list/2/default.json")).path("c").path("items")) {
            String text = (item.path("headline").asText() + " " + item.path("abstract").asText()).toLowerCase();
            if (Arrays.stream(words).allMatch(text::contains)) {
                articles.add(item);
            }
        }
        return mapper.writeValueAsBytes(mapper.createObjectNode().set("articles", articles));
    }
}
