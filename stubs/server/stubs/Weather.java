// Stand-in weather for the API stand-in server: a deterministic model of place and time, and the JSON bodies made from it.
package stubs;

import static stubs.StubServers.a;
import static stubs.StubServers.iso;
import static stubs.StubServers.o;
import static stubs.StubServers.r1;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.Places.Place;

/**
 * Every value is a smooth function of the place (its seed, latitude, elevation) and of the time, so a place
 * reads the same on every request while two places or two hours differ. Storms come and go with a slow
 * per-place noise and drive the wind, rain, warnings and extreme-weather answers together.
 */
final class Weather {
    record Hour(Instant t, double temp, double cloud, double precip, double wind, double windDir, double gust,
                double pressure, double humidity, double dewPoint, double uv, boolean thunder, boolean fog,
                double sunElev, double storm) {
        String phase() {
            return precip <= 0 ? "None" : temp < 0.5 ? "Snow" : temp < 2 ? "Sleet" : "Rain";
        }
    }

    private Weather() {
    }

    // ---- the model ----

    static double noise(long seed, double x) {
        long i = (long) Math.floor(x);
        double f = x - i;
        double u = (1 - Math.cos(f * Math.PI)) / 2;
        double a = lattice(seed, i);
        return a + (lattice(seed, i + 1) - a) * u;
    }

    private static double lattice(long seed, long i) {
        long h = seed * 6364136223846793005L + i * 1442695040888963407L;
        h ^= h >>> 33;
        h *= 0xff51afd7ed558ccdL;
        h ^= h >>> 33;
        h *= 0xc4ceb9fe1a85ec53L;
        h ^= h >>> 33;
        return ((h >>> 11) / (double) (1L << 53)) * 2 - 1;
    }

    static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    /** Seasonal mean temperature of the place for a day of year (no weather noise). */
    static double climate(Place p, double dayOfYear) {
        double absLat = Math.abs(p.lat());
        double season = Math.cos(2 * Math.PI * (dayOfYear - (p.lat() >= 0 ? 200 : 17)) / 365.25);
        return 28 - 0.5 * Math.max(0, absLat - 15) + (1 + 0.16 * absLat) * season - 0.0065 * p.elevation();
    }

    static Hour hour(Place p, Instant t) {
        long s = p.seed();
        double h = t.getEpochSecond() / 3600.0;
        ZonedDateTime local = t.atZone(p.zone());
        // stubs.storm (0-1, none by default): a storm of at least that strength over every place.
        double storm = Math.max(Double.parseDouble(System.getProperty("stubs.storm", "0")), Math.max(0, noise(s ^ 0x5EEDL, h / 60) - 0.55) / 0.45);
        double cloud = clamp(0.5 + 0.6 * noise(s + 11, h / 30) + 0.25 * noise(s + 12, h / 8) + 0.5 * storm, 0, 1);
        double solarHour = (t.getEpochSecond() % 86400) / 3600.0 + p.lon() / 15;
        double diurnal = (2 + 3 * (1 - cloud)) * Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        double temp = climate(p, local.getDayOfYear() + local.getHour() / 24.0) + diurnal
                + 4 * noise(s + 1, h / 48) + 1.5 * noise(s + 2, h / 12);
        double precip = 0;
        if (cloud > 0.7) {
            precip = Math.pow((cloud - 0.7) / 0.3, 2) * (0.4 + 2.5 * Math.max(0, noise(s + 13, h / 6) + 0.6)) * (1 + 3 * storm);
        }
        precip = precip < 0.1 ? 0 : r1(precip);
        double factor = p.category().equals("Mountain peak") ? 1.8 : p.isCoastal() ? 1.2 : 1.0;
        double wind = Math.max(0.3, (4 + 3 * noise(s + 21, h / 24) + 1.5 * noise(s + 22, h / 6)) * factor + 22 * storm);
        double dir = ((180 + 200 * noise(s + 23, h / 40)) % 360 + 360) % 360;
        double pressure = 1013 + 14 * noise(s + 31, h / 72) - 25 * storm;
        double humidity = clamp(50 + 40 * cloud + 10 * noise(s + 41, h / 10), 15, 100);
        double g = 17.27 * temp / (237.7 + temp) + Math.log(humidity / 100);
        double dew = 237.7 * g / (17.27 - g);
        double sunElev = Sky.sun(t, p.lat(), p.lon())[0];
        double uv = sunElev <= 0 ? 0
                : 12.5 * Math.pow(Math.sin(Math.toRadians(sunElev)), 2.5) * (1 - 0.75 * cloud * cloud) * (1 + p.elevation() / 8000.0);
        return new Hour(t, temp, cloud, precip, wind, dir, wind * 1.45 + 1, pressure, humidity, dew, uv,
                precip > 2.5 && temp > 12, humidity > 95 && wind < 2.5 && precip == 0, sunElev, storm);
    }

    static List<Hour> hours(Place p, Instant from, int count, int stepHours) {
        List<Hour> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(hour(p, from.plus(Duration.ofHours((long) i * stepHours))));
        return list;
    }

    static boolean polarNight(Place p, Instant t) {
        LocalDate date = t.atZone(p.zone()).toLocalDate();
        Instant solarNoon = date.atStartOfDay(ZoneId.of("UTC")).toInstant().plusSeconds((long) ((12 - p.lon() / 15) * 3600));
        return Sky.sun(solarNoon, p.lat(), p.lon())[0] < Sky.SUN_HORIZON;
    }

    static boolean norwegian(String lang) {
        return lang != null && (lang.startsWith("nb") || lang.startsWith("nn") || lang.startsWith("no") || lang.startsWith("se"));
    }

    static String tr(String lang, String en, String nb) {
        return norwegian(lang) ? nb : en;
    }

    static ZonedDateTime hourStart(Place p) {
        return ZonedDateTime.now(p.zone()).truncatedTo(ChronoUnit.HOURS);
    }

    // ---- symbols ----

    /** Symbol number as the app's WeatherSymbol table numbers them, and whether it has day/night variants. */
    static int symbolNumber(double cloud, double precipPerHour, String phase, boolean thunder, boolean fog) {
        if (precipPerHour > 0) {
            boolean showers = cloud < 0.9;
            boolean heavy = precipPerHour > 2;
            return switch (phase) {
                case "Snow" -> showers ? (thunder ? 21 : 8) : (thunder ? 14 : 13);
                case "Sleet" -> showers ? (thunder ? 20 : 7) : (thunder ? 23 : 12);
                default -> showers ? (thunder ? 6 : heavy ? 41 : 5) : (thunder ? (heavy ? 11 : 22) : heavy ? 10 : 9);
            };
        }
        if (fog) return 15;
        return cloud < 0.13 ? 1 : cloud < 0.38 ? 2 : cloud < 0.75 ? 3 : 4;
    }

    static boolean hasVariants(int n) {
        return n <= 3 || (n >= 5 && n <= 8) || n == 20 || n == 21 || (n >= 24 && n <= 29) || n >= 40;
    }

    static String variant(Place p, Hour h, int n) {
        if (!hasVariants(n)) return "None";
        if (polarNight(p, h.t())) return "PolarNight";
        return h.sunElev() > Sky.SUN_HORIZON ? "Sun" : "Moon";
    }

    static final String[] RAW = new String[42];

    static {
        String[] names = {"", "clearsky", "fair", "partlycloudy", "cloudy", "rainshowers", "rainshowersandthunder",
                "sleetshowers", "snowshowers", "rain", "heavyrain", "heavyrainandthunder", "sleet", "snow", "snowandthunder", "fog"};
        System.arraycopy(names, 0, RAW, 0, names.length);
        RAW[20] = "sleetshowersandthunder";
        RAW[21] = "snowshowersandthunder";
        RAW[22] = "rainandthunder";
        RAW[23] = "sleetandthunder";
        RAW[41] = "heavyrainshowers";
    }

    /** The raw symbol code, e.g. "clearsky_night", that the aurora intervals carry. */
    static String symbolCode(int n, String variant) {
        String suffix = switch (variant) {
            case "Sun" -> "_day";
            case "Moon" -> "_night";
            case "PolarNight" -> "_polartwilight";
            default -> "";
        };
        return RAW[n] + suffix;
    }

    // ---- forecast ----

    static Map<String, Object> interval(Place p, ZonedDateTime start, int hours) {
        List<Hour> hs = hours(p, start.toInstant(), hours, 1);
        Hour first = hs.get(0);
        Hour mid = hs.get(hours / 2);
        double min = 999, max = -999, sum = 0, cloud = 0, uv = 0, gust = 0;
        boolean thunder = false, fog = false;
        for (Hour h : hs) {
            min = Math.min(min, h.temp());
            max = Math.max(max, h.temp());
            sum += h.precip();
            cloud += h.cloud() / hs.size();
            uv = Math.max(uv, h.uv());
            gust = Math.max(gust, h.gust());
            thunder |= h.thunder();
            fog |= h.fog();
        }
        double meanTemp = (min + max) / 2;
        String phase = sum <= 0 ? "None" : meanTemp < 0.5 ? "Snow" : meanTemp < 2 ? "Sleet" : "Rain";
        int n = symbolNumber(cloud, sum / hours, phase, thunder, fog);
        double perHour = sum / hours;
        double feels = first.temp();
        if (first.temp() < 10 && first.wind() > 1.3) {
            double v = Math.pow(first.wind() * 3.6, 0.16);
            feels = 13.12 + 0.6215 * first.temp() - 11.37 * v + 0.3965 * first.temp() * v;
        }
        int cover = (int) Math.round(cloud * 100);
        return o("start", iso(start), "end", iso(start.plusHours(hours)),
                "symbol", o("n", n, "sunup", mid.sunElev() > Sky.SUN_HORIZON, "thunder", thunder, "precip", r1(sum),
                        "_cloudCoverage", cloud < 0.13 ? "none" : cloud < 0.38 ? "fair" : cloud < 0.75 ? "partly_cloudy" : "cloudy",
                        "_precipitationIntensity", perHour <= 0 ? "none" : perHour < 1 ? "light" : perHour < 3 ? "medium" : "high",
                        "precipPhase", phase, "var", variant(p, mid, n)),
                "precipitation", o("min", r1(sum * 0.5), "max", r1(sum * 1.6 + (cloud > 0.6 ? 0.2 : 0)), "value", r1(sum)),
                "temperature", o("value", r1(first.temp()), "min", r1(min), "max", r1(max)),
                "wind", o("direction", (double) Math.round(mid.windDir()), "gust", r1(gust), "speed", r1(mid.wind())),
                "feelsLike", o("value", r1(feels)),
                "pressure", o("value", (int) Math.round(first.pressure())),
                "cloudCover", o("value", cover, "high", (int) Math.round(cover * 0.4), "middle", (int) Math.round(cover * 0.6),
                        "low", (int) Math.round(cover * 0.8), "fog", fog ? 100 : 0),
                "humidity", o("value", r1(first.humidity())),
                "dewPoint", o("value", r1(first.dewPoint())),
                "uvIndex", o("value", r1(uv)));
    }

    static Map<String, Object> forecast(Place p, String base) {
        ZonedDateTime now = hourStart(p);
        List<Object> shortIntervals = new ArrayList<>();
        for (int i = 0; i < 48; i++) shortIntervals.add(interval(p, now.plusHours(i), 1));
        ZonedDateTime block = now.withHour(now.getHour() / 6 * 6);
        List<Object> longIntervals = new ArrayList<>();
        for (ZonedDateTime t = block; t.isBefore(now.toLocalDate().plusDays(10).atStartOfDay(p.zone())); t = t.plusHours(6)) {
            longIntervals.add(interval(p, t, 6));
        }
        String uvPage = base + "pages/uv/" + p.id();
        return o("created", iso(now), "update", iso(now.plusHours(1)), "uv", o("url", uvPage, "displayUrl", uvPage),
                "shortIntervals", shortIntervals, "longIntervals", longIntervals);
    }

    static Map<String, Object> autotext(Place p, String lang) {
        List<Hour> hs = hours(p, hourStart(p).toInstant(), 24, 1);
        double min = 999, max = -999, sum = 0, wind = 0, cloud = 0;
        for (Hour h : hs) {
            min = Math.min(min, h.temp());
            max = Math.max(max, h.temp());
            sum += h.precip();
            wind = Math.max(wind, h.wind());
            cloud += h.cloud() / hs.size();
        }
        String sky = cloud < 0.3 ? tr(lang, "Mostly clear", "For det meste klart") : cloud < 0.7 ? tr(lang, "Partly cloudy", "Delvis skyet")
                : tr(lang, "Cloudy", "Skyet");
        String rain = sum < 0.5 ? tr(lang, "no precipitation", "opphold") : tr(lang, Math.round(sum) + " mm of precipitation", Math.round(sum) + " mm nedbør");
        String breeze = wind < 5.5 ? tr(lang, "a light breeze", "svak vind") : wind < 10.8 ? tr(lang, "a fresh breeze", "frisk bris")
                : wind < 20.8 ? tr(lang, "a gale", "kuling") : tr(lang, "a storm", "storm");
        return o("text", sky + ", " + rain + " " + tr(lang, "and", "og") + " " + breeze + ". "
                + tr(lang, "Temperature between ", "Temperatur mellom ") + Math.round(min) + " " + tr(lang, "and", "og") + " " + Math.round(max) + " °C.");
    }

    static Map<String, Object> nowcast(Place p) {
        ZonedDateTime now = ZonedDateTime.now(p.zone()).truncatedTo(ChronoUnit.MINUTES);
        now = now.withMinute(now.getMinute() / 5 * 5);
        List<Object> points = new ArrayList<>();
        for (int i = 0; i < 19; i++) {
            ZonedDateTime t = now.plusMinutes(5L * i);
            Hour h = hour(p, t.toInstant());
            double intensity = h.precip() <= 0 ? 0
                    : r1(h.precip() * Math.max(0, 1 + 0.6 * noise(p.seed() + 51, t.toEpochSecond() / 900.0)));
            points.add(o("time", iso(t), "precipitation", o("intensity", intensity, "phase", intensity > 0 ? h.phase() : "None")));
        }
        return o("created", iso(now), "update", iso(now.plusMinutes(5)), "radarIsDown", false, "points", points);
    }

    // ---- observations ----

    static Map<String, Object> observations(Place p, String base, String lang) {
        // Observations are this model's own hours at the nearest place, with a little extra noise
        // on temperature. They are not measurements, so they follow the same model the forecast
        // uses and not what a real station recorded.
        Place station = Places.nearest(p.lat(), p.lon(), 1, false, Double.MAX_VALUE).get(0);
        ZonedDateTime now = hourStart(station);
        List<Object> temps = new ArrayList<>(), rain = new ArrayList<>(), winds = new ArrayList<>();
        double total = 0, tMin = 999, tMax = -999, wMax = -1, gMax = -1;
        ZonedDateTime tMinAt = now, tMaxAt = now, wMaxAt = now, gMaxAt = now;
        Hour wMaxHour = null;
        for (int i = 23; i >= 0; i--) {
            ZonedDateTime t = now.minusHours(i);
            Hour h = hour(station, t.toInstant());
            double temp = r1(h.temp() + 0.6 * noise(station.seed() + 61, t.toEpochSecond() / 3600.0));
            temps.add(o("time", iso(t), "value", temp));
            rain.add(o("time", iso(t), "value", h.precip()));
            winds.add(o("time", iso(t), "speed", r1(h.wind()), "direction", (int) Math.round(h.windDir()), "gust", r1(h.gust())));
            total += h.precip();
            if (temp < tMin) { tMin = temp; tMinAt = t; }
            if (temp > tMax) { tMax = temp; tMaxAt = t; }
            if (h.wind() > wMax) { wMax = h.wind(); wMaxAt = t; wMaxHour = h; }
            if (h.gust() > gMax) { gMax = h.gust(); gMaxAt = t; }
        }
        double seasonal = climate(station, now.getDayOfYear());
        Map<String, Object> snow = seasonal < 1
                ? o("time", iso(now.withHour(6).isAfter(now) ? now.minusDays(1).withHour(6) : now.withHour(6)), "depth", r1((3 - seasonal) * 6))
                : null;
        Map<String, Object> stationJson = o("name", station.name(), "stationId", "SN" + (Math.abs(station.seed()) % 90000 + 10000),
                "distance", Math.round(Places.distance(p.lat(), p.lon(), station.lat(), station.lon())) * 1.0,
                "validFrom", "2000-01-01T00:00:00+00:00",
                "observationElementsSupported", a("AirTemperature", "Precipitation1Hour", "WindSpeed", "WindDirection",
                        "WindGust1Hour", "SnowDepth"),
                "location", ApiServer.location(station, base, null),
                "observations", o("temperature", o("max", o("time", iso(tMaxAt), "value", tMax), "min", o("time", iso(tMinAt), "value", tMin),
                                "intervals", temps),
                        "precipitation", o("total", r1(total), "intervals", rain),
                        "wind", o("maxWind", o("time", iso(wMaxAt), "speed", r1(wMax), "direction", (int) Math.round(wMaxHour.windDir()),
                                        "gust", r1(wMaxHour.gust())),
                                "maxGust", o("time", iso(gMaxAt), "gust", r1(gMax)), "intervals", winds),
                        "snow", snow));
        return o("_embedded", o("stations", a(stationJson)));
    }

    // ---- air quality, pollen, tide, water ----

    static boolean airQualityAvailable(Place p) {
        return p.countryId().equals("NO") && p.lat() < 72;
    }

    static Map<String, Object> airQuality(Place p, String base, String lang) {
        ZonedDateTime now = hourStart(p);
        double city = p.category().equals("City") ? 1.4 : p.category().equals("Town") ? 0.8 : 0.3;
        List<Object> hours = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            ZonedDateTime t = now.plusHours(i);
            Hour h = hour(p, t.toInstant());
            double rush = Math.exp(-Math.pow((t.getHour() - 8) / 2.0, 2)) + Math.exp(-Math.pow((t.getHour() - 16) / 2.0, 2));
            double index = clamp(1 + city * Math.max(0, 1 - h.wind() / 7) * (1 + rush) * (1 + 0.3 * noise(p.seed() + 66, t.toEpochSecond() / 14400.0))
                    + (h.temp() < -5 ? 0.6 : 0), 1, 4.9);
            int level = (int) Math.floor(index);
            String severity = switch (level) {
                case 1 -> "low";
                case 2 -> "moderate";
                case 3 -> "severe";
                default -> "extreme";
            };
            String description = switch (level) {
                case 1 -> tr(lang, "Low", "Lite");
                case 2 -> tr(lang, "Moderate", "Moderat");
                case 3 -> tr(lang, "High", "Høy");
                default -> tr(lang, "Very high", "Svært høy");
            };
            hours.add(o("time", iso(t), "airQuality", o("index", r1(index), "severity", severity, "description", description)));
        }
        return o("_embedded", o("urlName", p.name(), "urlPath", base + "pages/airquality/" + p.id(), "hours", hours));
    }

    static boolean pollenAvailable(Place p) {
        return p.countryId().equals("NO") && p.lat() < 72;
    }

    private static final String[] POLLEN_IDS = {"hazel", "alder", "salix", "birch", "grass", "mugwort"};
    private static final String[] POLLEN_EN = {"Hazel", "Alder", "Salix", "Birch", "Grass", "Mugwort"};
    private static final String[] POLLEN_NB = {"Hassel", "Or", "Salix", "Bjørk", "Gress", "Burot"};
    private static final double[] POLLEN_PEAK = {60, 85, 115, 135, 185, 215};
    private static final double[] POLLEN_WIDTH = {25, 25, 20, 20, 35, 15};

    static Map<String, Object> pollen(Place p, String base, String lang) {
        // stubs.pollenDate (an ISO date) sets the day the forecast is computed for; the season rule stays.
        String pollenDate = System.getProperty("stubs.pollenDate");
        LocalDate today = pollenDate != null ? LocalDate.parse(pollenDate) : LocalDate.now(p.zone());
        boolean inSeason = today.getMonthValue() >= 2 && today.getMonthValue() <= 9;
        List<Object> days = new ArrayList<>();
        for (int d = 0; inSeason && d < 2; d++) {
            LocalDate date = today.plusDays(d);
            List<List<Object>> levels = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            double rainy = hour(p, date.atTime(12, 0).atZone(p.zone()).toInstant()).precip() > 0 ? 0.4 : 1;
            for (int k = 0; k < POLLEN_IDS.length; k++) {
                double peak = POLLEN_PEAK[k] + (p.lat() - 60) * 2.5;
                double v = Math.exp(-Math.pow((date.getDayOfYear() - peak) / POLLEN_WIDTH[k], 2))
                        * (1 + 0.5 * noise(p.seed() + 71 + k, date.toEpochDay() / 3.0)) * rainy;
                int level = v < 0.15 ? -1 : v < 0.4 ? 0 : v < 0.65 ? 1 : v < 0.85 ? 2 : 3;
                if (level >= 0) levels.get(level).add(o("id", POLLEN_IDS[k], "name", tr(lang, POLLEN_EN[k], POLLEN_NB[k])));
            }
            // The names are the app's own level texts (R.string.pollen_level_*), which its mapper matches against.
            String[] names = {"Pollen level low", "Pollen level moderate", "Pollen level high", "Pollen level extreme"};
            String[] keys = {"low", "moderate", "severe", "extreme"};
            Map<String, Object> distributions = o();
            for (int l = 0; l < 4; l++) {
                if (!levels.get(l).isEmpty()) distributions.put(keys[l], o("pollenTypes", levels.get(l), "distributionName", names[l]));
            }
            days.add(o("date", iso(date.atStartOfDay(p.zone())), "distributions", distributions));
        }
        String page = base + "pages/pollen/" + p.id();
        return o("_embedded", o("url", page, "displayUrl", page, "pollenForecast", days, "status", o("code", inSeason ? "Ok" : "Unavailable")));
    }

    static boolean tideAvailable(Place p) {
        return p.countryId().equals("NO") && p.isCoastal() && !p.isBathingSpot();
    }

    static Map<String, Object> tide(Place p, String base) {
        if (!tideAvailable(p)) return o();
        double period = 12.4206 * 3600;
        double amp = (p.lat() > 65 ? 95 : p.lon() < 9 ? 55 : 18) * (1 + 0.25 * Math.cos(2 * Math.toRadians(Sky.elongation(Instant.now()))));
        double phase = (Math.abs(p.seed()) % 1000) / 1000.0 * period;
        ZonedDateTime start = LocalDate.now(p.zone()).atStartOfDay(p.zone());
        long k = (long) Math.floor((start.toEpochSecond() - phase) / (period / 2));
        List<Object> tides = new ArrayList<>();
        // High and low water alternate every half of a 12.42-hour period, at 120 cm plus or minus
        // one amplitude. That amplitude depends only on the place and the moon's phase at the time
        // of the request. So both highs of a day come out equal, while real tides commonly differ
        // between a day's two high waters.
        for (; ; k++) {
            double at = phase + k * period / 2;
            ZonedDateTime t = Instant.ofEpochSecond((long) at).atZone(p.zone());
            if (t.isBefore(start)) continue;
            if (t.isAfter(start.plusDays(3))) break;
            boolean high = k % 2 == 0;
            tides.add(o("time", iso(t.truncatedTo(ChronoUnit.MINUTES)), "type", high ? "high" : "low",
                    "value", (int) Math.round(120 + (high ? amp : -amp))));
        }
        String page = base + "pages/tide/" + p.id();
        return o("_embedded", o("delay", 0, "displayUrl", page, "factor", 1.0, "tides", tides, "units", o("value", "cm"),
                "url", page, "zoneName", p.name()));
    }

    static double seaTemperature(Place p, LocalDate date) {
        double absLat = Math.abs(p.lat());
        double doy = date.getDayOfYear() + (p.lat() < 0 ? 182 : 0);
        return Math.max(-1, 26 - 0.3 * Math.max(0, absLat - 10) + 0.13 * absLat * Math.cos(2 * Math.PI * (doy - 225) / 365.25)
                + 0.8 * noise(p.seed() + 81, date.toEpochDay() / 4.0));
    }

    static Map<String, Object> waterTemperatures(Place p, String base, String lang, Map<String, double[]> registered) {
        List<Object> list = new ArrayList<>();
        for (Place spot : Places.nearest(p.lat(), p.lon(), 5, true, 100000)) {
            double[] reg = registered.get(spot.id());
            boolean fresh = reg != null && reg[1] > Instant.now().minus(Duration.ofDays(1)).getEpochSecond();
            ZonedDateTime measured = hourStart(spot).minusHours(Math.abs(spot.seed()) % 5);
            list.add(o("location", ApiServer.location(spot, base, null),
                    "temperature", fresh ? r1(reg[0]) : r1(seaTemperature(spot, measured.toLocalDate())),
                    "time", iso(fresh ? Instant.ofEpochSecond((long) reg[1]).atZone(spot.zone()) : measured),
                    "source", fresh ? 2 : 1,
                    "sourceDisplayName", fresh ? tr(lang, "Reported by a user", "Meldt inn av bruker") : tr(lang, "Measured", "Målt"),
                    "distanceFromLocation", (double) Math.round(Places.distance(p.lat(), p.lon(), spot.lat(), spot.lon()))));
        }
        return o("_embedded", o("nearestLocations", list));
    }

    // ---- webcams and aurora ----

    static Map<String, Object> webcams(Place p, String base, String lang) {
        List<Object> cameras = new ArrayList<>();
        for (Place c : Places.nearest(p.lat(), p.lon(), 2, false, 60000)) {
            int d1 = (int) (Math.abs(c.seed()) % 8) * 45;
            List<Object> views = new ArrayList<>();
            for (int deg : new int[]{d1, (d1 + 180) % 360}) {
                String img = base + "webcams/" + c.id() + "/" + deg + "/";
                String longName = Sky.compass(deg, true, norwegian(lang));
                views.add(o("images", o("small", o("url", img + "small.png", "width", 320, "height", 180),
                                "medium", o("url", img + "medium.png", "width", 640, "height", 360),
                                "large", o("url", img + "large.png", "width", 1280, "height", 720)),
                        "direction", o("short", Sky.compass(deg, false, false), "long", longName, "degrees", deg),
                        "description", tr(lang, "View towards ", "Utsikt mot ") + longName));
            }
            cameras.add(o("name", c.name() + " " + tr(lang, "webcam", "webkamera"),
                    "distance", (int) Math.round(Places.distance(p.lat(), p.lon(), c.lat(), c.lon())),
                    "elevation", c.elevation() + 20, "source", "Stand-in webcams", "views", views));
        }
        return o("status", cameras.isEmpty() ? "UNAVAILABLE" : "Ok", "cameras", cameras);
    }

    static boolean auroraAvailable(Place p) {
        return p.lat() >= 58 || p.lat() <= -40;
    }

    static int kpIndex(Instant t) {
        // Kp comes from noise with a fixed seed, so every place gets the same value at a given
        // time. That matches the real planetary Kp being one global figure, but here it is not
        // tied to any solar or magnetic data.
        return (int) clamp(Math.round(2 + 2.5 * (noise(777, t.getEpochSecond() / 72000.0) + 0.3)), 0, 9);
    }

    static double auroraValue(Place p, Hour h, int kp) {
        double geomag = Math.abs(p.lat()) + 10 * Math.cos(Math.toRadians(p.lon() - (p.lat() >= 0 ? 288 : 107)));
        double oval = clamp(1 - Math.abs(geomag - (67 - 1.5 * kp)) / (6 + kp), 0, 1);
        double dark = h.sunElev() < -12 ? 1 : h.sunElev() < -6 ? 0.5 : h.sunElev() < 0 ? 0.15 : 0;
        return Math.round(oval * dark * (1 - 0.8 * h.cloud()) * 100) / 100.0;
    }

    static Map<String, Object> aurora(Place p, String base, String lang) {
        ZonedDateTime now = hourStart(p);
        List<Object> intervals = new ArrayList<>();
        ZonedDateTime lead = now;
        double best = -1;
        for (int i = 0; i < 24; i++) {
            ZonedDateTime t = now.plusHours(i);
            Hour h = hour(p, t.toInstant());
            int kp = kpIndex(t.toInstant());
            double value = auroraValue(p, h, kp);
            if (value > best) { best = value; lead = t; }
            String[] condition = value < 0.2 ? new String[]{"no_intensity", tr(lang, "No aurora", "Ikke nordlys")}
                    : value < 0.4 ? new String[]{"low_intensity", tr(lang, "Low aurora activity", "Lav nordlysaktivitet")}
                    : value < 0.6 ? new String[]{"medium_intensity", tr(lang, "Moderate aurora activity", "Moderat nordlysaktivitet")}
                    : value < 0.85 ? new String[]{"high_intensity", tr(lang, "High aurora activity", "Høy nordlysaktivitet")}
                    : new String[]{"extreme_intensity", tr(lang, "Very high aurora activity", "Svært høy nordlysaktivitet")};
            boolean rising = Sky.sun(t.plusMinutes(30).toInstant(), p.lat(), p.lon())[0] > h.sunElev();
            String[] sun = h.sunElev() > Sky.SUN_HORIZON ? new String[]{"day", tr(lang, "Daylight", "Dagslys")}
                    : h.sunElev() > -12 ? (rising ? new String[]{"dawn", tr(lang, "Dawn", "Morgengry")} : new String[]{"dusk", tr(lang, "Dusk", "Skumring")})
                    : new String[]{"night", tr(lang, "Dark", "Mørkt")};
            int n = symbolNumber(h.cloud(), h.precip(), h.phase(), h.thunder(), h.fog());
            ZonedDateTime block = t.withHour(t.getHour() / 6 * 6);
            Hour bh = hour(p, block.plusHours(3).toInstant());
            int n6 = symbolNumber(bh.cloud(), bh.precip(), bh.phase(), bh.thunder(), bh.fog());
            int cover = (int) Math.round(h.cloud() * 100);
            intervals.add(o("start", iso(t), "end", iso(t.plusHours(1)), "kpIndex", kp, "auroraValue", value,
                    "condition", o("id", condition[0], "text", condition[1]), "sunlight", o("id", sun[0], "text", sun[1]),
                    "symbolCode", symbolCode(n, variant(p, h, n)), "symbolCode6Hour", symbolCode(n6, variant(p, bh, n6)),
                    "cloudCoverDescription", cover + " % " + tr(lang, "cloud cover", "skydekke")));
        }
        List<Object> observations = new ArrayList<>();
        if (Math.abs(p.lat()) > 65) {
            observations.add(o("cameraName", p.name() + " " + tr(lang, "all-sky camera", "allhimmelskamera"), "locationName", p.name(),
                    "distanceInMeters", 0, "imageUrl", base + "webcams/" + p.id() + "/0/large.png",
                    "observationTime", iso(ZonedDateTime.now(p.zone()).truncatedTo(ChronoUnit.MINUTES).minusMinutes(10))));
        }
        double pollution = switch (p.category()) {
            case "City" -> 30;
            case "Town" -> 15;
            case "Village" -> 5;
            default -> 1;
        };
        String pollutionText = pollution >= 30 ? tr(lang, "Much light pollution", "Mye lysforurensning")
                : pollution >= 10 ? tr(lang, "Some light pollution", "Noe lysforurensning") : tr(lang, "Little light pollution", "Lite lysforurensning");
        return o("auroraForecast", o("shortIntervals", intervals), "auroraObservations", observations,
                "lightPollution", o("description", pollutionText, "value", pollution),
                "auroraValueThresholds", o("low", 0.2, "medium", 0.4, "high", 0.6, "extreme", 0.85),
                "lead", o("timestamp", iso(lead)));
    }

    // ---- 21-day forecast ----

    static Map<String, Object> subseasonal(Place p) {
        LocalDate today = LocalDate.now(p.zone());
        List<Object> weeks = new ArrayList<>();
        List<Object> weekNumbers = new ArrayList<>();
        for (int w = 0; w < 3; w++) {
            LocalDate weekStart = today.plusDays(7L * w);
            List<Object> days = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                LocalDate date = weekStart.plusDays(d);
                int lead = w * 7 + d;
                double anomaly = 3 * noise(p.seed() + 91, date.toEpochDay() / 10.0) * Math.max(0.3, 1 - lead / 25.0);
                double mean = climate(p, date.getDayOfYear()) + anomaly;
                double spread = 1.5 + 0.15 * lead;
                double wet = clamp(0.5 + 0.5 * noise(p.seed() + 92, date.toEpochDay() / 5.0), 0.05, 1);
                double base = 2.5 * wet * (p.isCoastal() ? 1.5 : 1);
                double tMin = mean - 4;
                double frost = 100 * clamp(0.5 - tMin / (2 * spread + 4), 0, 1);
                days.add(o("time", iso(date.atStartOfDay(p.zone())),
                        "airTemperatureMax", r1(mean + 4), "airTemperatureMaxPercentile10", r1(mean + 4 - spread),
                        "airTemperatureMaxPercentile90", r1(mean + 4 + spread),
                        "airTemperatureMin", r1(tMin), "airTemperatureMinPercentile10", r1(tMin - spread),
                        "airTemperatureMinPercentile90", r1(tMin + spread),
                        "precipitationAmount10Percentile", 0.0, "precipitationAmount25Percentile", r1(0.2 * base),
                        "precipitationAmount50Percentile", r1(0.6 * base), "precipitationAmount75Percentile", r1(1.3 * base),
                        "precipitationAmount90Percentile", r1(2.5 * base),
                        "probabilityOfFrost", r1(frost), "probabilityOfPrecipitation", r1(100 * clamp(0.25 + 0.6 * wet, 0, 1)),
                        "probabilityOfHeavyPrecipitation", r1(100 * clamp(0.3 * wet - 0.05, 0, 1))));
            }
            weeks.add(o("start", iso(weekStart.atStartOfDay(p.zone())), "end", iso(weekStart.plusDays(7).atStartOfDay(p.zone())),
                    "dayIntervals", days));
            weekNumbers.add(weekStart.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
        }
        return o("status", o("code", "Ok"), "sevenDayIntervals", weeks, "weekNumbers", weekNumbers,
                "updated", iso(today.atTime(6, 0).atZone(p.zone())));
    }

    // ---- warnings and extreme weather ----

    record Hazard(String event, String severity, ZonedDateTime onset, ZonedDateTime expires, double peak) {
    }

    /** Wind, rain and snow hazards of the next 48 hours, from the same hours the forecast shows. */
    static List<Hazard> hazards(Place p) {
        ZonedDateTime now = hourStart(p);
        List<Hour> hs = hours(p, now.toInstant(), 48, 1);
        List<Hazard> out = new ArrayList<>();
        ZonedDateTime on = null, off = null;
        double peak = 0;
        for (int i = 0; i < hs.size(); i++) {
            if (hs.get(i).gust() >= 20) {
                if (on == null) on = now.plusHours(i);
                off = now.plusHours(i + 1);
                peak = Math.max(peak, hs.get(i).gust());
            }
        }
        if (on != null) {
            String event = p.isCoastal() && peak >= 24 ? "Gale" : "Wind";
            out.add(new Hazard(event, peak >= 32 ? "Extreme" : peak >= 25 ? "Severe" : "Moderate", on, off, peak));
        }
        for (String phase : new String[]{"Rain", "Snow"}) {
            double best = 0;
            int bestStart = -1;
            for (int i = 0; i + 24 <= hs.size(); i++) {
                double sum = 0;
                for (int j = i; j < i + 24; j++) if (hs.get(j).phase().equals(phase)) sum += hs.get(j).precip();
                if (sum > best) { best = sum; bestStart = i; }
            }
            double limit = phase.equals("Rain") ? 30 : 15;
            if (best >= limit) {
                out.add(new Hazard(phase, best >= 2 * limit ? "Severe" : "Moderate", now.plusHours(bestStart), now.plusHours(bestStart + 24L), best));
            }
        }
        return out;
    }

    static Map<String, Object> warnings(Place p, String base, String lang) {
        List<Object> list = new ArrayList<>();
        for (Hazard h : hazards(p)) {
            String colour = switch (h.severity()) {
                case "Moderate" -> tr(lang, "Yellow", "Gult");
                case "Severe" -> tr(lang, "Orange", "Oransje");
                default -> tr(lang, "Red", "Rødt");
            };
            String what = switch (h.event()) {
                case "Gale" -> tr(lang, "gale", "kuling");
                case "Rain" -> tr(lang, "rain", "regn");
                case "Snow" -> tr(lang, "snow", "snø");
                default -> tr(lang, "wind", "vind");
            };
            String title = colour + " " + tr(lang, "warning for ", "farevarsel for ") + what;
            String detail = h.event().equals("Rain") || h.event().equals("Snow")
                    ? tr(lang, "Up to " + Math.round(h.peak()) + " mm in 24 hours.", "Opptil " + Math.round(h.peak()) + " mm på 24 timer.")
                    : tr(lang, "Gusts up to " + Math.round(h.peak()) + " m/s.", "Vindkast opptil " + Math.round(h.peak()) + " m/s.");
            String self = base + "pages/warnings/" + p.id() + "/" + h.event().toLowerCase();
            List<Object> levels = new ArrayList<>();
            for (String s : new String[]{"Moderate", "Severe", "Extreme"}) {
                levels.add(o("severity", s, "description", s.equals("Moderate") ? tr(lang, "Yellow", "Gult") : s.equals("Severe")
                        ? tr(lang, "Orange", "Oransje") : tr(lang, "Red", "Rødt"), "selected", s.equals(h.severity()), "disabled", false));
            }
            Map<String, Object> meta = o("shortTitle", title, "longTitle", title + ", " + p.region(), "severity", h.severity(),
                    "onset", iso(h.onset()), "expires", iso(h.expires()), "effective", iso(hourStart(p)),
                    "areas", p.subregion().equals(p.region()) ? a(p.region()) : a(p.subregion(), p.region()), "label", colour, "eventType", h.event());
            list.add(o("meta", meta,
                    "content", a(o("type", "heading-2", "text", title), o("type", "text", "text", detail),
                            o("type", "image", "url", base + "webcams/" + p.id() + "/0/large.png", "description", tr(lang, "The sky over ", "Himmelen over ") + p.name()),
                            o("type", "severity", "dangerLevels", levels, "helpText", o("type", "link",
                                    "text", tr(lang, "What the warning levels mean", "Hva farenivåene betyr"), "url", base + "pages/warnings/levels",
                                    "linkText", tr(lang, "warning levels", "farenivåene"))),
                            o("type", "link", "text", tr(lang, "More about the warning", "Mer om farevarselet"), "url", self,
                                    "linkText", tr(lang, "More about the warning", "Mer om farevarselet"))),
                    "status", o("code", "Ok"), "link", o("self", o("href", self))));
        }
        return o("status", o("code", "Ok"), "link", o("self", o("href", base + "api/v0/locations/" + p.id() + "/warnings")), "warnings", list);
    }

    private static final String[] STORM_NAMES = {"Ada", "Birger", "Cora", "Dagmar", "Egil", "Frida", "Gudrun", "Halvor", "Ingrid", "Jarle"};

    static Map<String, Object> extreme(Place p, String base, String lang) {
        List<Object> list = new ArrayList<>();
        if (p.countryId().equals("NO")) {
            for (Hazard h : hazards(p)) {
                if (!h.severity().equals("Extreme")) continue;
                String name = STORM_NAMES[Math.floorMod(h.onset().toLocalDate().toEpochDay() / 3, STORM_NAMES.length)];
                boolean ongoing = !h.onset().isAfter(ZonedDateTime.now(p.zone()));
                list.add(o("eventStatus", ongoing ? "Ongoing" : "Expected", "incidentName", name,
                        "incidentId", "stub-" + name.toLowerCase() + "-" + h.onset().toLocalDate(),
                        "_links", o("self", o("href", base + "extreme/" + (norwegian(lang) ? "nb" : "en") + "/" + name))));
            }
        }
        return o("_embedded", o("extremeforecasts", list));
    }
}
