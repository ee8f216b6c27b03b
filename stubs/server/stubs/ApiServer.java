// Stand-in for the app's weather API (YrApi, LegacyApi) and its app-version file (VersionApi), answering from stubs/places.tsv and the generated weather.
package stubs;

import static stubs.StubServers.a;
import static stubs.StubServers.esc;
import static stubs.StubServers.o;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import stubs.Places.Place;
import stubs.StubServers.Req;

/**
 * Answers the app's weather, user-data, subscription, map and webcam requests from local place
 * data and generated weather. handle routes each path to locations, userData, legacy or
 * webcamImage, and every answer is built when it is requested, from the current time.
 */
final class ApiServer {
    private final HttpServer server;
    private final int port;

    /** User data per signed-in user (the token's subject, so it outlives token refreshes). */
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** Push subscriptions by push token, as the app posted them. */
    final Map<String, JsonObject> subscriptions = new ConcurrentHashMap<>();
    /** Water temperatures users registered: location id -> {temperature, epoch second}. */
    private final Map<String, double[]> registered = new ConcurrentHashMap<>();

    private static final class User {
        final List<String> favorites = new ArrayList<>();
        final List<String> visited = new ArrayList<>();
        final Map<String, String> customNames = new LinkedHashMap<>();
        final Map<String, Object> options = new LinkedHashMap<>();
        final String createdAt = StubServers.iso(ZonedDateTime.now());
    }

    ApiServer(int port) throws IOException {
        this.port = port;
        System.setProperty("java.awt.headless", "true");
        server = StubServers.listen(port, this::handle);
    }

    void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://" + StubServers.HOST + ":" + port + "/";
    }

    /** The map page's side of the app's bridge: sendWebViewEvent(action) in, apiInterface.postMessage(event) out, frames computed from now. */
    private static final String MAP_BRIDGE = "<script>"
            + "function post(e){if(window.apiInterface)apiInterface.postMessage(JSON.stringify(e));}"
            + "function times(n,step,start){var t=[],now=Math.floor(Date.now()/300000)*300000;for(var i=0;i<n;i++)t.push(new Date(now+(start+i*step)*60000).toISOString());return t;}"
            + "function frames(layer){if(layer=='radar')post({type:'radar-layer:frames',initialFrameIndex:12,times:times(25,5,-60)});"
            + "else if(layer=='wind'||layer=='temperature'||layer=='ocean-temperature')post({type:layer+'-layer:frames',initialFrameIndex:0,frames:times(24,layer=='ocean-temperature'?360:60,0)});"
            + "else if(layer=='lightning')post({type:'lightning-layer:hours',hours:[1,3,6,12,24]});"
            + "else if(layer=='weather'){var t=times(5,360,0);post({type:'weather-layer:intervals',intervals:t.slice(0,4).map(function(s,i){return{start:s,end:t[i+1]};})});}}"
            + "function sendWebViewEvent(a){var m=a.type.split(':');"
            + "if(a.type=='map:set-map-type'){document.getElementById('layer').textContent=a.mapType;frames(a.mapType);}"
            + "else if(m[1]=='set-current-frame'){var i=a.index!=null?a.index:a.frameIndex;post(m[0]=='radar-layer'?{type:'radar-layer:current-frame',index:i,time:times(25,5,-60)[i]}:{type:m[0]+':current-frame',index:i});}"
            + "else if(m[1]=='play'||m[1]=='pause')post({type:m[0]+':is-playing',value:m[1]=='play'});}"
            + "window.addEventListener('load',function(){frames(document.getElementById('layer').textContent);});"
            + "</script>";

    // ---- routing ----

    private void handle(Req req) throws IOException {
        String path = req.path;
        String lang = req.q("language", "nb");
        if (path.endsWith("/app-version-android.json")) {
            // The minimum version comes from the stubs.minVersion system property and is 0 when
            // that property is unset.
            req.json(200, o("app-version-android", Integer.getInteger("stubs.minVersion", 0)), 300);
        } else if (path.startsWith("/api/v0/locations/")) {
            locations(req, req.segments("/api/v0/locations/"), lang);
        } else if (path.startsWith("/api/v0/userdata")) {
            userData(req, req.segments("/api/v0/userdata"));
        } else if (path.equals("/api/v0/subscription") && req.method.equals("POST")) {
            if (req.header("public-api-key") == null) {
                req.json(401, o("error", "missing public-api-key"), 0);
                return;
            }
            JsonObject body = JsonParser.parseString(req.body()).getAsJsonObject();
            // A later post with the same push token replaces the stored body.
            subscriptions.put(body.get("pushToken").getAsString(), body);
            req.empty(204);
        } else if (path.equals("/api/v0/serviceannouncements/android")) {
            req.json(200, o("message", System.getProperty("stubs.announcement")), 300);
        } else if (path.contains("/twisted/")) {
            // Old-style paths are resolved by place name alone. Segments are tried from the last
            // one back, with underscores read as spaces, and the answer gives the id and new path
            // of the first match.
            legacy(req, path.substring(path.indexOf("/twisted/") + 9));
        } else if (path.startsWith("/webcams/")) {
            webcamImage(req, req.segments("/webcams/"));
        } else if (path.equals("/map") || path.startsWith("/map/")) {
            Place p = Places.byId(req.q("locationId", ""));
            req.html(200, "Map", "<p>Stand-in map page.</p><ul><li>Location: " + esc(p != null ? p.name() : req.q("locationId", "-"))
                    + "</li><li>Layer: <span id=\"layer\">" + esc(req.q("layer", "-")) + "</span></li><li>Locale: " + esc(req.q("localeCode", "-")) + "</li></ul>"
                    + MAP_BRIDGE);
        } else if (path.startsWith("/extreme/")) {
            List<String> s = req.segments("/extreme/");
            req.html(200, s.isEmpty() ? "Extreme weather" : s.get(s.size() - 1), "<p>Stand-in page for the extreme weather event.</p>");
        } else if (path.startsWith("/pages/")) {
            List<String> s = req.segments("/pages/");
            Place p = s.size() > 1 ? Places.byId(s.get(1)) : null;
            req.html(200, (s.isEmpty() ? "Page" : s.get(0)) + (p != null ? ": " + p.name() : ""), "<p>Stand-in information page.</p>");
        } else {
            req.json(404, o("error", "no such endpoint: " + path), 0);
        }
    }

    private void locations(Req req, List<String> seg, String lang) throws IOException {
        String base = base();
        if (seg.isEmpty()) {
            req.json(404, o("error", "location id missing"), 0);
            return;
        }
        switch (seg.get(0)) {
            case "suggest" -> {
                req.json(200, search(Places.byName(req.q("q", ""), true), base, null, 10), 3600);
                return;
            }
            case "search" -> {
                if (req.query.containsKey("lat")) {
                    double lat = Double.parseDouble(req.q("lat", "0")), lon = Double.parseDouble(req.q("lon", "0"));
                    req.json(200, search(Places.nearest(lat, lon, 10, false, Double.MAX_VALUE), base, new double[]{lat, lon}, 10), 3600);
                } else {
                    req.json(200, search(Places.byName(req.q("q", ""), false), base, null, 20), 3600);
                }
                return;
            }
            case "nearestbathinglocations" -> {
                double lat = Double.parseDouble(req.q("lat", "0")), lon = Double.parseDouble(req.q("lon", "0"));
                int radius = Integer.parseInt(req.q("radius", "10000"));
                List<Object> list = new ArrayList<>();
                for (Place spot : Places.nearest(lat, lon, 50, true, radius)) {
                    list.add(location(spot, base, Places.distance(lat, lon, spot.lat(), spot.lon())));
                }
                req.json(200, list, 1800);
                return;
            }
            default -> {
            }
        }
        Place p = Places.byId(seg.get(0));
        if (p == null) {
            req.json(404, o("error", "unknown location " + seg.get(0)), 0);
            return;
        }
        String what = String.join("/", seg.subList(1, seg.size()));
        switch (what) {
            case "" -> req.json(200, location(p, base, null), 86400);
            case "forecast" -> req.json(200, Weather.forecast(p, base), 600);
            case "forecast/autotext" -> req.json(200, Weather.autotext(p, lang), 600);
            case "forecast/now" -> req.json(200, Weather.nowcast(p), 300);
            case "warnings" -> req.json(200, Weather.warnings(p, base, lang), 300);
            case "notifications/extreme" -> req.json(200, Weather.extreme(p, base, lang), 300);
            case "airqualityforecast" -> req.json(200, Weather.airQuality(p, base, lang), 1800);
            case "observations" -> req.json(200, Weather.observations(p, base, lang), 600);
            case "nearestWaterTemperatures" -> req.json(200, Weather.waterTemperatures(p, base, lang, registered), 1800);
            case "subseasonalforecast" -> req.json(200, Weather.subseasonal(p), 21600);
            case "pollen" -> req.json(200, Weather.pollen(p, base, lang), 3600);
            case "tide" -> req.json(200, Weather.tide(p, base), 21600);
            case "cameras" -> req.json(200, Weather.webcams(p, base, lang), 600);
            case "aurora" -> req.json(200, Weather.aurora(p, base, lang), 900);
            case "celestialevents" -> req.json(200, Sky.events(p), 21600);
            case "celestialeventsmultipledays" -> req.json(200, Sky.multipleDays(p), 21600);
            case "celestialeventssingleday" -> req.json(200, Sky.singleDay(p, lang), 600);
            case "watertemperatures" -> {
                String sub = subject(req);
                if (sub == null) {
                    req.json(401, o("error", "invalid_token"), 0);
                    return;
                }
                JsonObject body = JsonParser.parseString(req.body()).getAsJsonObject();
                // Only the latest temperature per location is kept, stamped with the current epoch
                // second.
                registered.put(p.id(), new double[]{body.get("temperature").getAsDouble(), Instant.now().getEpochSecond()});
                req.empty(204);
            }
            default -> req.json(404, o("error", "no such endpoint: " + req.path), 0);
        }
    }

    private static Map<String, Object> search(List<Place> places, String base, double[] from, int max) {
        List<Object> list = new ArrayList<>();
        for (Place p : places.subList(0, Math.min(max, places.size()))) {
            list.add(location(p, base, from == null ? null : Places.distance(from[0], from[1], p.lat(), p.lon())));
        }
        return o("_embedded", o("location", list));
    }

    /** LocationDto, with links to what the place has (the app shows a feature only when its link is there). */
    static Map<String, Object> location(Place p, String base, Double distance) {
        String self = base + "api/v0/locations/" + p.id();
        // The water-temperature link appears only if Places.nearest finds at least one bathing
        // spot within a radius of 100000.
        boolean hasSpots = !Places.nearest(p.lat(), p.lon(), 1, true, 100000).isEmpty();
        Map<String, Object> links = o("self", href(self), "celestialevents", href(self + "/celestialevents"),
                "forecast", href(self + "/forecast"), "warnings", href(self + "/warnings"),
                "now", p.isNordic() ? href(self + "/forecast/now") : null,
                "radar", p.isNordic() ? href(base + "pages/radar/" + p.id()) : null,
                "extremeforecasts", p.countryId().equals("NO") ? href(self + "/notifications/extreme") : null,
                "airqualityforecast", Weather.airQualityAvailable(p) ? href(self + "/airqualityforecast") : null,
                "pollen", Weather.pollenAvailable(p) ? href(self + "/pollen") : null,
                "watertemperatures", hasSpots ? href(self + "/nearestWaterTemperatures") : null,
                "tide", Weather.tideAvailable(p) ? href(self + "/tide") : null,
                "auroraforecast", Weather.auroraAvailable(p) ? href(self + "/aurora") : null,
                "cameras", href(self + "/cameras"),
                "observations", a(href(self + "/observations")),
                "subseasonalforecast", p.isNordic() ? href(self + "/subseasonalforecast") : null);
        String category = p.category();
        return o("id", p.id(), "name", p.name(), "isGeoLocation", false,
                "category", o("id", category.toLowerCase().replace(" ", ""), "name", category),
                "region", o("id", p.countryId() + "/" + Places.fold(p.region()).replace(" ", "-"), "name", p.region()),
                "subregion", o("id", p.countryId() + "/" + Places.fold(p.subregion()).replace(" ", "-"), "name", p.subregion()),
                "country", o("id", p.countryId(), "name", p.countryName()),
                "position", o("lat", p.lat(), "lon", p.lon()),
                "timeZone", p.timeZone(), "elevation", p.elevation(),
                "distance", distance == null ? null : (double) Math.round(distance),
                "_links", links);
    }

    private static Map<String, Object> href(String url) {
        return o("href", url);
    }

    private void legacy(Req req, String oldPath) throws IOException {
        List<Place> found = new ArrayList<>();
        String[] parts = StubServers.decode(oldPath).split("/");
        for (int i = parts.length - 1; i >= 0 && found.isEmpty(); i--) {
            if (!parts[i].isBlank()) found = Places.byName(parts[i].replace('_', ' '), true);
        }
        if (found.isEmpty()) {
            req.json(404, o("error", "unknown place " + oldPath), 0);
        } else {
            req.json(200, o("id", found.get(0).id(), "path", "/api/v0/locations/" + found.get(0).id()), 86400);
        }
    }

    // ---- user data ----

    /** The subject of a valid access token in the Authorization header ("Bearer <token>" or the bare token). */
    private static String subject(Req req) {
        String auth = req.header("Authorization");
        if (auth == null) return null;
        String token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
        Map<String, Object> claims = LoginServer.verify(token, "access");
        return claims == null ? null : (String) claims.get("sub");
    }

    private void userData(Req req, List<String> seg) throws IOException {
        String sub = subject(req);
        if (sub == null) {
            req.json(401, o("error", "invalid_token"), 0);
            return;
        }
        User u = users.computeIfAbsent(sub, k -> new User());
        String what = seg.isEmpty() ? "" : seg.get(0);
        String id = seg.size() > 1 ? seg.get(1) : null;
        synchronized (u) {
            // The key joins the method, the first segment and a trailing slash when an id follows.
            // So DELETE on favorites/abc becomes "DELETE favorites/", and a GET with no segment
            // becomes "GET ".
            switch (req.method + " " + what + (id != null ? "/" : "")) {
                case "GET " -> req.json(200, o("user", o("locations", locations(u), "options", u.options, "createdAt", u.createdAt)), 0);
                case "POST customname" -> {
                    JsonObject b = JsonParser.parseString(req.body()).getAsJsonObject();
                    u.customNames.put(b.get("locationId").getAsString(), b.get("name").getAsString());
                    req.json(200, locations(u), 0);
                }
                case "DELETE customname/" -> {
                    u.customNames.remove(id);
                    req.json(200, o("customNames", customNames(u)), 0);
                }
                case "POST options" -> {
                    JsonObject b = JsonParser.parseString(req.body()).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                        if (!e.getValue().isJsonNull()) u.options.put(e.getKey(), e.getValue().isJsonPrimitive()
                                && e.getValue().getAsJsonPrimitive().isBoolean() ? e.getValue().getAsBoolean() : e.getValue().getAsString());
                    }
                    req.json(200, o("options", u.options), 0);
                }
                case "PUT favorites", "POST favorites" -> {
                    if (req.method.equals("PUT")) u.favorites.clear();
                    for (JsonElement e : JsonParser.parseString(req.body()).getAsJsonArray()) {
                        if (!u.favorites.contains(e.getAsString())) u.favorites.add(e.getAsString());
                    }
                    req.json(200, locations(u), 0);
                }
                case "DELETE favorites/" -> {
                    u.favorites.remove(id);
                    req.json(200, locations(u), 0);
                }
                // visited is kept newest first: a single post moves its id to the front, while
                // visited/sync replaces the whole list with the posted array.
                case "POST visited", "POST visited/" -> {
                    if ("sync".equals(id)) {
                        u.visited.clear();
                        for (JsonElement e : JsonParser.parseString(req.body()).getAsJsonArray()) u.visited.add(e.getAsString());
                    } else {
                        String visited = JsonParser.parseString(req.body()).getAsJsonObject().get("locationId").getAsString();
                        u.visited.remove(visited);
                        u.visited.add(0, visited);
                    }
                    req.json(200, o("visited", u.visited), 0);
                }
                case "DELETE visited/" -> {
                    u.visited.remove(id);
                    req.json(200, o("visited", u.visited), 0);
                }
                default -> req.json(404, o("error", "no such endpoint: " + req.method + " " + req.path), 0);
            }
        }
    }

    private static Map<String, Object> locations(User u) {
        return o("visited", u.visited, "favorites", u.favorites, "customNames", customNames(u));
    }

    private static List<Object> customNames(User u) {
        List<Object> list = new ArrayList<>();
        u.customNames.forEach((k, v) -> list.add(o("locationId", k, "name", v)));
        return list;
    }

    // ---- webcam images ----

    /** A drawn view: sky colour from the sun's elevation and the clouds at the camera now, ground below. */
    private void webcamImage(Req req, List<String> seg) throws IOException {
        Place p = seg.size() == 3 ? Places.byId(seg.get(0)) : null;
        if (p == null) {
            req.json(404, o("error", "no such image"), 0);
            return;
        }
        // The size comes from the image name: small gives 320 by 180, large gives 1280 by 720, and
        // anything else gives 640 by 360.
        int width = seg.get(2).startsWith("small") ? 320 : seg.get(2).startsWith("large") ? 1280 : 640;
        int height = width * 9 / 16;
        Weather.Hour h = Weather.hour(p, Instant.now());
        // Sun elevation from -12 to +12 maps onto 0 to 1 for the night-to-day colour mix, so an
        // elevation of 0 gives 0.5.
        double day = Weather.clamp((h.sunElev() + 12) / 24, 0, 1);
        int grey = (int) (h.cloud() * 120);
        Color top = new Color(mix(10, 60 + grey, day), mix(15, 120 + grey, day), mix(40, 220 - grey / 2, day));
        Color horizon = new Color(mix(30, 200, day), mix(30, 210, day), mix(60, 235, day));
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, top, 0, height * 0.65f, horizon));
        g.fillRect(0, 0, width, height);
        double sunAz = Sky.sun(Instant.now(), p.lat(), p.lon())[1];
        // Sun azimuth relative to the camera heading in the second segment, folded into -180 to
        // 180. For example, sun 100 and heading 350 give (100-350+540)%360-180 = 110, so no sun is
        // drawn.
        double rel = ((sunAz - Integer.parseInt(seg.get(1)) + 540) % 360) - 180;
        if (h.sunElev() > -1 && Math.abs(rel) < 60 && h.cloud() < 0.8) {
            g.setColor(new Color(255, 240, 180));
            int x = (int) (width / 2 + rel / 60 * width / 2), y = (int) (height * 0.65 - h.sunElev() / 30 * height * 0.6);
            g.fillOval(x - width / 30, y - width / 30, width / 15, width / 15);
        }
        g.setColor(new Color(mix(10, 60, day), mix(20, 90, day), mix(15, 50, day)));
        g.fillRect(0, (int) (height * 0.65), width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        req.ex.getResponseHeaders().set("Cache-Control", "public, max-age=300");
        req.send(200, "image/png", out.toByteArray());
    }

    private static int mix(int night, int day, double f) {
        return (int) Math.max(0, Math.min(255, night + (day - night) * f));
    }
}
