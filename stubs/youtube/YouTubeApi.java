/*
 * Page tokens here are plain item offsets, where the real API's are opaque strings, and no API key
 * is checked.
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;

/**
 * Stand-in for the YouTube Data API v3, which can't be reached here: an HTTP server answering GET
 * /youtube/v3/search (q: every word in the title) and /youtube/v3/playlistItems (playlistId) in the
 * API's JSON, paged by maxResults and pageToken, from a data file of lines "playlistId videoId
 * title" ("-": no playlist); it serves the thumbnails too.
 * Start: java stubs/youtube/YouTubeApi.java [port] [data file]
 */
public class YouTubeApi {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/youtube/videos.txt"));
        System.out.println("Serving on http://localhost:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path data) throws IOException {
        List<String[]> videos = new ArrayList<>();
        for (String line : Files.readAllLines(data)) {
            videos.add(line.split(" ", 3));
        }
        ByteArrayOutputStream thumbnail = new ByteArrayOutputStream();
        // Every thumbnail is the same blank 120x90 PNG.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", thumbnail);

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/thumbnail/", exchange -> reply(exchange, thumbnail.toByteArray()));
        server.createContext("/youtube/v3/", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
            }
            boolean search = exchange.getRequestURI().getPath().endsWith("/search");
            List<String> words = Arrays.asList(query.getOrDefault("q", "").toLowerCase().split(" "));
            List<String[]> found = new ArrayList<>();
            for (String[] video : videos) {
                // A search matches titles holding every query word, ignoring case, instead of
                // giving the real API's ranked results.
                if (search ? Arrays.asList(video[2].toLowerCase().split(" ")).containsAll(words)
                        : video[0].equals(query.get("playlistId"))) {
                    found.add(video);
                }
            }
            // maxResults is required here and has no cap; the real API defaults to 5 and allows at
            // most 50.
            int max = Integer.parseInt(query.get("maxResults"));
            int first = query.getOrDefault("pageToken", "").isEmpty() ? 0 : Integer.parseInt(query.get("pageToken"));
            int end = Math.min(found.size(), first + max);

            StringBuilder json = new StringBuilder("{");
            if (end < found.size()) {
                json.append("\"nextPageToken\":\"").append(end).append("\",");
            }
            if (first > 0) {
                json.append("\"prevPageToken\":\"").append(Math.max(0, first - max)).append("\",");
            }
            json.append("\"items\":[");
            for (int i = first; i < end; i++) {
                String[] video = found.get(i);
                String snippet = "\"title\":\"" + video[2].replace("\\", "\\\\").replace("\"", "\\\"")
                        + "\",\"thumbnails\":{\"default\":{\"url\":\"http://"
                        + exchange.getRequestHeaders().getFirst("Host") + "/thumbnail/" + video[1] + ".png\"}}";
                json.append(i > first ? "," : "").append(search
                        ? "{\"id\":{\"videoId\":\"" + video[1] + "\"},\"snippet\":{" + snippet + "}}"
                        : "{\"id\":\"" + video[0] + i + "\",\"snippet\":{" + snippet + ",\"resourceId\":{\"videoId\":\"" + video[1] + "\"}}}");
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            reply(exchange, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
