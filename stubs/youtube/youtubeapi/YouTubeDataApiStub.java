// Stand-in for the YouTube Data API v3, a server that can't be had here. It serves, on 127.0.0.1 at a
// free port, the two calls that the app makes, computing the answers from a data file:
//   {"playlists": {"<playlistId>": ["<videoId>", ...]},
//    "videos": {"<videoId>": {"title": ..., "description": ..., "thumbnails": {"<size>": "<path>"},
//                             "viewCount": n, "likeCount": n}}}
// A thumbnail path is served under this server's address (as a 404: it holds no images). The paths
// asked for are kept in requested, in order.
package youtubeapi;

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
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeDataApiStub {
    /** The base address to append the API's paths to, ending in '/'. */
    public final String base;
    public final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject data;
    private final HttpServer server;

    public YouTubeDataApiStub(String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        // Parameters such as part are read but never checked, while the real API rejects a call
        // without part.
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length < 2 ? "" : URLDecoder.decode(keyValue[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        requested.add(path);
        JsonObject answer = null;
        if (path.equals("/playlistItems")) {
            // Without maxResults, parseInt throws here, where the real API defaults to 5. No
            // nextPageToken is ever given.
            answer = playlistItems(query.get("playlistId"), Integer.parseInt(query.get("maxResults")));
        } else if (path.equals("/videos")) {
            answer = videos(query.get("id"));
        }
        int status = 200;
        if (answer == null) {
            status = 404;
            JsonObject error = new JsonObject();
            error.addProperty("code", 404);
            error.addProperty("message", "Not found: " + path + " " + query);
            answer = new JsonObject();
            answer.add("error", error);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The first maxResults videos of the playlist, or null for an unknown one. */
    private JsonObject playlistItems(String playlistId, int maxResults) {
        JsonArray ids = data.getAsJsonObject("playlists").getAsJsonArray(playlistId);
        if (ids == null) {
            return null;
        }
        JsonArray items = new JsonArray();
        for (int i = 0; i < Math.min(maxResults, ids.size()); i++) {
            String videoId = ids.get(i).getAsString();
            JsonObject video = data.getAsJsonObject("videos").getAsJsonObject(videoId);
            JsonObject thumbnails = new JsonObject();
            for (Map.Entry<String, JsonElement> size : video.getAsJsonObject("thumbnails").entrySet()) {
                JsonObject thumbnail = new JsonObject();
                thumbnail.addProperty("url", base + size.getValue().getAsString());
                thumbnails.add(size.getKey(), thumbnail);
            }
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("kind", "youtube#video");
            resourceId.addProperty("videoId", videoId);
            JsonObject snippet = new JsonObject();
            snippet.addProperty("playlistId", playlistId);
            snippet.add("title", video.get("title"));
            snippet.add("description", video.get("description"));
            snippet.add("thumbnails", thumbnails);
            snippet.addProperty("position", i);
            snippet.add("resourceId", resourceId);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#playlistItem");
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#playlistItemListResponse");
        answer.add("items", items);
        return answer;
    }

    /** The view and like counts of one video, as strings like the API's, or null for an unknown one. */
    private JsonObject videos(String videoId) {
        JsonObject video = data.getAsJsonObject("videos").getAsJsonObject(videoId);
        // An unknown id gives a 404 here; the real API answers 200 with an empty items list.
        if (video == null) {
            return null;
        }
        JsonObject statistics = new JsonObject();
        statistics.addProperty("viewCount", video.get("viewCount").getAsString());
        statistics.addProperty("likeCount", video.get("likeCount").getAsString());
        JsonObject item = new JsonObject();
        item.addProperty("kind", "youtube#video");
        item.addProperty("id", videoId);
        item.add("statistics", statistics);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", "youtube#videoListResponse");
        answer.add("items", items);
        return answer;
    }
}
