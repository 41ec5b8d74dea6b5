/*
 * Stand-in for the Twitter REST API, which can't be had here: serves statuses/user_timeline.json
 * as twitter4j asks for it, from a file of one account's tweets given at its start. It ignores
 * OAuth. Start it on its own with
 *   java stubs/twitter/standin/TwitterStandIn.java stubs/twitter/tweets.tsv 8089
 * The file's first line is "screen_name<TAB>name<TAB>profile_image_url", each other line one
 * tweet: "id<TAB>created_at (ISO 8601, such as 2026-12-01T09:30:00Z)<TAB>text".
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TwitterStandIn implements HttpHandler {
    private static final DateTimeFormatter CREATED_AT =
            DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).withZone(ZoneOffset.UTC);
    private static final Pattern MENTION = Pattern.compile("@(\\w+)");
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private static final Pattern URL = Pattern.compile("https?://\\S+");

    private final String[] user;
    private final List<String[]> tweets = new ArrayList<>();

    private TwitterStandIn(List<String> lines) {
        user = lines.get(0).split("\t", 3);
        for (String line : lines.subList(1, lines.size())) {
            if (!line.isBlank()) {
                tweets.add(line.split("\t", 3));
            }
        }
        tweets.sort(Comparator.comparingLong((String[] t) -> Long.parseLong(t[0])).reversed());
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("Twitter API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    public static HttpServer start(Path tweetFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/statuses/user_timeline.json",
                new TwitterStandIn(Files.readAllLines(tweetFile, StandardCharsets.UTF_8)));
        server.start();
        return server;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        StringBuilder json = new StringBuilder("[");
        // Another account has no tweets here.
        int count = user[0].equalsIgnoreCase(query.get("screen_name"))
                ? Integer.parseInt(query.getOrDefault("count", "20")) : 0;
        long maxId = Long.parseLong(query.getOrDefault("max_id", String.valueOf(Long.MAX_VALUE)));
        long sinceId = Long.parseLong(query.getOrDefault("since_id", "0"));
        for (String[] tweet : tweets) {
            long id = Long.parseLong(tweet[0]);
            if (count > 0 && id <= maxId && id > sinceId) {
                count--;
                json.append(json.length() > 1 ? "," : "").append(status(id, tweet[1], tweet[2]));
            }
        }
        byte[] body = json.append(']').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String status(long id, String createdAt, String text) {
        return "{\"id\":" + id + ",\"id_str\":\"" + id + "\",\"text\":" + quote(text)
                + ",\"created_at\":\"" + CREATED_AT.format(Instant.parse(createdAt)) + "\""
                + ",\"user\":{\"id\":1,\"screen_name\":" + quote(user[0]) + ",\"name\":" + quote(user[1])
                + ",\"profile_image_url\":" + quote(user[2]) + "}"
                + ",\"entities\":{\"user_mentions\":" + entities(MENTION, text, "screen_name")
                + ",\"hashtags\":" + entities(HASHTAG, text, "text")
                + ",\"urls\":" + entities(URL, text, "url") + "}}";
    }

    /** Each match as an entity with its indices in the text; field holds the match's own text. */
    private static String entities(Pattern pattern, String text, String field) {
        StringBuilder out = new StringBuilder("[");
        Matcher m = pattern.matcher(text);
        while (m.find()) {
            String value = m.groupCount() > 0 ? m.group(1) : m.group();
            out.append(out.length() > 1 ? "," : "").append("{\"").append(field).append("\":").append(quote(value));
            if (field.equals("url")) {
                // All three fields hold the matched text. Twitter puts the t.co link in url, the
                // full link in expanded_url and a shortened form in display_url.
                out.append(",\"expanded_url\":").append(quote(value)).append(",\"display_url\":").append(quote(value));
            }
            // Indices here are UTF-16 char offsets. Twitter counts code points, so the two differ
            // after characters outside the Basic Multilingual Plane.
            out.append(",\"indices\":[").append(m.start()).append(',').append(m.end()).append("]}");
        }
        return out.append(']').toString();
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                out.append('\\').append(ch);
            } else if (ch < 0x20) {
                out.append(String.format("\\u%04x", (int) ch));
            } else {
                out.append(ch);
            }
        }
        return out.append('"').toString();
    }
}
