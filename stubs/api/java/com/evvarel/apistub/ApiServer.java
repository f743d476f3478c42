package com.evvarel.apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the media API. Every answer is computed from one catalogue file,
 * stubs/api/catalogue.json, and the static files in stubs/api/files/ are served under /files/
 * (and at the top level, e.g. /help.html). The catalogue writes its own URLs with the placeholder
 * "{base}", which is replaced by this server's "http://127.0.0.1:port" when it is loaded.
 *
 * The folder is taken from the system property "apistub.dir", or else found as stubs/api under
 * the working directory or one of its parents.
 */
public class ApiServer {

    private static final String BASE_PLACEHOLDER = "{base}";
    private static final String PODCASTS = "Podcasts";
    private static final String ALL = "All";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path filesDir;
    private final String base;
    private final JsonObject catalogue;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    private ApiServer(int port, Path dir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        filesDir = dir.resolve("files").toAbsolutePath().normalize();
        String text = new String(Files.readAllBytes(dir.resolve("catalogue.json")), StandardCharsets.UTF_8);
        catalogue = JsonParser.parseString(text.replace(BASE_PLACEHOLDER, base)).getAsJsonObject();
        executor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "api-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on the loopback address. Port 0 picks any free port.
     */
    public static ApiServer start(int port) throws IOException {
        return start(port, findDir());
    }

    public static ApiServer start(int port, Path dir) throws IOException {
        ApiServer apiServer = new ApiServer(port, dir);
        apiServer.server.start();
        return apiServer;
    }

    /**
     * The base URL with a trailing slash, e.g. "http://127.0.0.1:54321/".
     */
    public String baseUrl() {
        return base + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ApiServer apiServer = start(port);
        System.out.println(apiServer.baseUrl());
        Thread.currentThread().join();
    }

    private static Path findDir() {
        String property = System.getProperty("apistub.dir");
        if (property != null) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs").resolve("api");
            if (Files.isRegularFile(candidate.resolve("catalogue.json"))) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/api/catalogue.json not found; set -Dapistub.dir");
    }

    // Routing
    // =======

    private void handle(HttpExchange exchange) throws IOException {
        try {
            List<String> path = segments(exchange.getRequestURI().getRawPath());
            if (path.size() >= 2 && path.get(0).equals("mediainfo")) {
                JsonElement answer = answer(path.subList(1, path.size()));
                if (answer != null) {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (path.size() == 2 && path.get(0).equals("files")) {
                if (sendFile(exchange, path.get(1))) return;
            } else if (path.size() == 1) {
                if (sendFile(exchange, path.get(0))) return;
            }
            send(exchange, 404, "text/plain; charset=utf-8", "Not found\n".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", (e + "\n").getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * The path below "mediainfo/", already split and decoded. Null means 404.
     */
    private JsonElement answer(List<String> p) {
        String route = String.join("/", p.subList(0, Math.min(p.size(), 3)));
        if (p.size() == 2 && route.equals("modules/variants")) return homeInfo();
        if (p.size() == 2 && route.equals("modules/main")) return feed(catalogue.get("featured").getAsString());
        if (p.size() == 4 && route.equals("modules/playlists/videos")) return feed(p.get(3));
        if (p.size() == 2 && route.equals("shows/category")) return list("genres", catalogue.getAsJsonArray("categories"));
        if (p.size() == 3 && route.startsWith("shows/category/")) return showsOfCategory(p.get(2));
        if (p.size() == 2 && route.equals("shows/list")) return showsOfCategory(ALL);
        if (p.size() == 3 && route.startsWith("shows/info/")) return showAnswer(find("shows", "showid", p.get(2)));
        if (p.size() == 3 && route.startsWith("podcasts/info/")) return podcast(p.get(2));
        if (p.size() == 3 && route.equals("shows/channels/list")) return list("Items", catalogue.getAsJsonArray("channels"));
        if (p.size() == 1 && route.equals("radiostations")) return catalogue.get("radiostations");
        return null;
    }

    // Answers
    // =======

    private JsonObject homeInfo() {
        JsonArray playlists = new JsonArray();
        for (JsonElement id : catalogue.getAsJsonArray("home")) {
            JsonObject playlist = new JsonObject();
            playlist.add("feedid", id);
            playlists.add(playlist);
        }
        JsonObject answer = new JsonObject();
        answer.add("playlists", playlists);
        return answer;
    }

    /**
     * A feed by id; each media item gets the feed's id as its "feedid".
     */
    private JsonObject feed(String feedId) {
        JsonObject feed = find("feeds", "feedid", feedId);
        if (feed == null) return null;
        JsonObject answer = feed.deepCopy();
        for (JsonElement media : answer.getAsJsonArray("playlist")) {
            media.getAsJsonObject().addProperty("feedid", feedId);
        }
        return answer;
    }

    /**
     * "All" lists every show. Any other name must be a listed category, matched ignoring case.
     */
    private JsonObject showsOfCategory(String name) {
        boolean all = name.equalsIgnoreCase(ALL);
        if (!all && find("categories", "name", name) == null) return null;
        JsonArray items = new JsonArray();
        for (JsonElement show : catalogue.getAsJsonArray("shows")) {
            String category = show.getAsJsonObject().get("category").getAsString();
            if (all || category.equalsIgnoreCase(name)) {
                items.add(showAnswer(show.getAsJsonObject()));
            }
        }
        return list("Items", items);
    }

    /**
     * A show as the shows endpoints give it: without the podcast episodes.
     */
    private JsonObject showAnswer(JsonObject show) {
        if (show == null) return null;
        JsonObject answer = show.deepCopy();
        answer.remove("episodes");
        return answer;
    }

    private JsonObject podcast(String id) {
        JsonObject show = find("shows", "showid", id);
        if (show == null || !PODCASTS.equals(show.get("category").getAsString())) return null;
        JsonObject answer = show.deepCopy();
        for (String key : new String[]{"show_feed", "category", "tags", "Seasons"}) {
            answer.remove(key);
        }
        if (!answer.has("episodes")) answer.add("episodes", new JsonArray());
        return answer;
    }

    private static JsonObject list(String key, JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add(key, items);
        return answer;
    }

    /**
     * The element of the catalogue array whose key equals value, or null. Category names match
     * ignoring case; ids match exactly.
     */
    private JsonObject find(String array, String key, String value) {
        for (JsonElement element : catalogue.getAsJsonArray(array)) {
            JsonElement field = element.getAsJsonObject().get(key);
            if (field == null) continue;
            String text = field.getAsString();
            if (key.equals("name") ? text.equalsIgnoreCase(value) : text.equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // HTTP
    // ====

    /**
     * Splits a raw path and percent-decodes each segment, keeping '+' as it is.
     */
    private static List<String> segments(String rawPath) {
        List<String> segments = new ArrayList<>();
        for (String segment : rawPath.split("/")) {
            if (segment.isEmpty()) continue;
            try {
                segments.add(URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                segments.add(segment);
            }
        }
        return segments;
    }

    private boolean sendFile(HttpExchange exchange, String name) throws IOException {
        Path file = filesDir.resolve(name).normalize();
        if (!file.getParent().equals(filesDir) || !Files.isRegularFile(file)) {
            return false;
        }
        send(exchange, 200, contentType(name), Files.readAllBytes(file));
        return true;
    }

    private static String contentType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (extension) {
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "ts": return "video/mp2t";
            case "html": return "text/html; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
