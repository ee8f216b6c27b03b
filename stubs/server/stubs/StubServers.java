// Stand-in servers for local runs and tests: starts the API stand-in (with the app-version file) and the login stand-in on loopback.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One entry for both stand-ins. Settings are system properties (or {@code key=value} arguments of main,
 * which become {@code stubs.key}): stubs.apiPort (18080), stubs.loginPort (18081), stubs.minVersion (0, the
 * minimum app version the version file serves), stubs.announcement (service announcement text, none by
 * default), stubs.storm (0-1: a storm of at least that strength over every place, none by default),
 * stubs.places (path of the places file, default stubs/places.tsv), stubs.tokenSecret,
 * stubs.pollenDate (ISO date the pollen forecast is computed for, default today; its season is February to September).
 */
public final class StubServers {
    static final String HOST = "127.0.0.1";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    private static ApiServer api;
    private static LoginServer login;

    private StubServers() {
    }

    public static synchronized void start() throws IOException {
        if (api != null) return;
        login = new LoginServer(Integer.getInteger("stubs.loginPort", 18081));
        try {
            api = new ApiServer(Integer.getInteger("stubs.apiPort", 18080));
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    public static synchronized void stop() {
        if (api != null) api.stop();
        if (login != null) login.stop();
        api = null;
        login = null;
    }

    public static String apiBaseUrl() {
        return "http://" + HOST + ":" + Integer.getInteger("stubs.apiPort", 18080) + "/";
    }

    /** The push subscription the app last posted for this push token (null if none). */
    public static String subscription(String pushToken) {
        com.google.gson.JsonObject body = api == null ? null : api.subscriptions.get(pushToken);
        return body == null ? null : body.toString();
    }

    public static String loginBaseUrl() {
        return "http://" + HOST + ":" + Integer.getInteger("stubs.loginPort", 18081);
    }

    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0) System.setProperty("stubs." + arg.substring(0, eq).replaceFirst("^-+", ""), arg.substring(eq + 1));
        }
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubServers::stop));
        System.out.println("API stand-in:   " + apiBaseUrl() + " (version file " + apiBaseUrl() + "mobil/yr/app-version-android.json)");
        System.out.println("Login stand-in: " + loginBaseUrl());
    }

    // ---- small HTTP helpers shared by both servers ----

    interface Handler {
        void handle(Req req) throws IOException;
    }

    static HttpServer listen(int port, Handler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http-" + port);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", exchange -> {
            Req req = new Req(exchange);
            try {
                handler.handle(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                req.json(500, Map.of("error", String.valueOf(e)), 0);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    /** One request: path, query and body, and the ways to answer it. */
    static final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query;
        private String body;

        Req(HttpExchange ex) {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getRawPath();
            this.query = parseForm(ex.getRequestURI().getRawQuery());
        }

        String q(String name, String fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String body() throws IOException {
            if (body == null) body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return body;
        }

        /** Path segments after the given prefix, percent-decoded. */
        List<String> segments(String prefix) {
            String rest = path.substring(prefix.length());
            List<String> out = new ArrayList<>();
            for (String s : rest.split("/")) if (!s.isEmpty()) out.add(decode(s));
            return out;
        }

        /** JSON answer with the cache headers the app reads (Cache-Control max-age, Expires, Last-Modified). */
        void json(int status, Object value, int maxAgeSeconds) throws IOException {
            Instant now = Instant.now();
            if (maxAgeSeconds > 0) {
                ex.getResponseHeaders().set("Cache-Control", "public, max-age=" + maxAgeSeconds);
                ex.getResponseHeaders().set("Expires", httpDate(now.plusSeconds(maxAgeSeconds)));
            } else {
                ex.getResponseHeaders().set("Cache-Control", "no-store");
            }
            ex.getResponseHeaders().set("Last-Modified", httpDate(now.minusSeconds(now.getEpochSecond() % 600)));
            send(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        void html(int status, String title, String bodyHtml) throws IOException {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                    + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + bodyHtml + "</body></html>";
            send(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }

        void redirect(String location) throws IOException {
            ex.getResponseHeaders().set("Location", location);
            ex.getResponseHeaders().set("Cache-Control", "no-store");
            send(302, null, new byte[0]);
        }

        void empty(int status) throws IOException {
            ex.sendResponseHeaders(status, -1);
        }

        void send(int status, String contentType, byte[] bytes) throws IOException {
            if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
            boolean head = "HEAD".equals(method);
            ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
            if (!head && bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.putIfAbsent(k, v);
        }
        return map;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String httpDate(Instant t) {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(t.atZone(ZoneOffset.UTC));
    }

    static String iso(ZonedDateTime t) {
        return ISO.format(t);
    }

    /** Insertion-ordered JSON object from key/value pairs; null values are left out. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static List<Object> a(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** One decimal, as the app shows values. */
    static double r1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
