// Stand-in astronomy for the API stand-in server: sun and moon positions and events from plain low-precision formulas, and the celestial JSON bodies.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import stubs.Places.Place;

/** Sun and moon from the usual low-precision series (degree accuracy), enough for rise/set times and phases. */
final class Sky {
    static final double RAD = Math.PI / 180;
    static final double OBLIQUITY = RAD * 23.4397;
    static final double SUN_HORIZON = -0.833;
    static final double MOON_HORIZON = 0.133;

    record Crossing(Instant time, boolean rising) {
    }

    record SunDay(LocalDate date, Instant rise, Instant set, Instant noon, Instant min, int polar, long lengthSeconds) {
        /** polar: 1 the sun stays up all day, -1 it stays down, 0 it rises or sets. */
    }

    record Eclipse(Instant time, String type, double obscuration) {
    }

    private Sky() {
    }

    static double days(Instant t) {
        return t.toEpochMilli() / 86400000.0 - 10957.5;
    }

    /** Ecliptic longitude of the sun (radians). */
    static double sunLongitude(double d) {
        double m = RAD * (357.5291 + 0.98560028 * d);
        double c = RAD * (1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m));
        return m + c + RAD * 102.9372 + Math.PI;
    }

    /** Ecliptic longitude, latitude (radians) and distance (km) of the moon. */
    static double[] moonEcliptic(double d) {
        double l = RAD * (218.316 + 13.176396 * d);
        double m = RAD * (134.963 + 13.064993 * d);
        double f = RAD * (93.272 + 13.229350 * d);
        double e = RAD * (297.850 + 12.190749 * d);
        double ms = RAD * (357.529 + 0.98560028 * d);
        double lon = l + RAD * (6.289 * Math.sin(m) + 1.274 * Math.sin(2 * e - m) + 0.658 * Math.sin(2 * e)
                + 0.214 * Math.sin(2 * m) - 0.186 * Math.sin(ms) - 0.114 * Math.sin(2 * f));
        double lat = RAD * (5.128 * Math.sin(f) + 0.280 * Math.sin(m + f) + 0.277 * Math.sin(m - f) + 0.173 * Math.sin(2 * e - f));
        return new double[]{lon, lat, 385001 - 20905 * Math.cos(m) - 3699 * Math.cos(2 * e - m) - 2956 * Math.cos(2 * e)};
    }

    /** Elevation and azimuth (degrees, azimuth from north) of a body at ecliptic l, b. */
    private static double[] horizontal(double d, double lat, double lon, double l, double b) {
        double ra = Math.atan2(Math.sin(l) * Math.cos(OBLIQUITY) - Math.tan(b) * Math.sin(OBLIQUITY), Math.cos(l));
        double dec = Math.asin(Math.sin(b) * Math.cos(OBLIQUITY) + Math.cos(b) * Math.sin(OBLIQUITY) * Math.sin(l));
        double h = RAD * (280.16 + 360.9856235 * d) + RAD * lon - ra;
        double phi = RAD * lat;
        double alt = Math.asin(Math.sin(phi) * Math.sin(dec) + Math.cos(phi) * Math.cos(dec) * Math.cos(h));
        double az = Math.atan2(Math.sin(h), Math.cos(h) * Math.sin(phi) - Math.tan(dec) * Math.cos(phi));
        return new double[]{alt / RAD, ((az / RAD) + 540) % 360};
    }

    static double[] sun(Instant t, double lat, double lon) {
        double d = days(t);
        return horizontal(d, lat, lon, sunLongitude(d), 0);
    }

    static double[] moon(Instant t, double lat, double lon) {
        double d = days(t);
        double[] e = moonEcliptic(d);
        return horizontal(d, lat, lon, e[0], e[1]);
    }

    /** Moon minus sun ecliptic longitude, 0 at new moon and 180 at full moon (degrees). */
    static double elongation(Instant t) {
        double d = days(t);
        double e = (moonEcliptic(d)[0] - sunLongitude(d)) / RAD;
        return ((e % 360) + 360) % 360;
    }

    static double illumination(Instant t) {
        return (1 - Math.cos(elongation(t) * RAD)) / 2;
    }

    /** Times where fn crosses the threshold between from and to, each refined by bisection. */
    static List<Crossing> crossings(Instant from, Instant to, Duration step, ToDoubleFunction<Instant> fn, double threshold) {
        List<Crossing> out = new ArrayList<>();
        Instant a = from;
        double fa = fn.applyAsDouble(a) - threshold;
        while (a.isBefore(to)) {
            Instant b = a.plus(step);
            if (b.isAfter(to)) b = to;
            double fb = fn.applyAsDouble(b) - threshold;
            if ((fa < 0) != (fb < 0)) {
                Instant lo = a, hi = b;
                for (int i = 0; i < 20; i++) {
                    Instant mid = lo.plusMillis(Duration.between(lo, hi).toMillis() / 2);
                    if ((fn.applyAsDouble(mid) - threshold < 0) == (fa < 0)) lo = mid;
                    else hi = mid;
                }
                out.add(new Crossing(hi, fb > fa));
            }
            a = b;
            fa = fb;
        }
        return out;
    }

    static SunDay sunDay(double lat, double lon, ZoneId zone, LocalDate date) {
        Instant start = date.atStartOfDay(zone).toInstant();
        Instant end = date.plusDays(1).atStartOfDay(zone).toInstant();
        ToDoubleFunction<Instant> elev = t -> sun(t, lat, lon)[0];
        Instant rise = null, set = null;
        for (Crossing c : crossings(start, end, Duration.ofMinutes(10), elev, SUN_HORIZON)) {
            if (c.rising() && rise == null) rise = c.time();
            if (!c.rising() && set == null) set = c.time();
        }
        Instant noon = start, min = start;
        double max = -999, low = 999;
        long above = 0;
        for (Instant t = start; t.isBefore(end); t = t.plusSeconds(120)) {
            double e = elev.applyAsDouble(t);
            if (e > max) { max = e; noon = t; }
            if (e < low) { low = e; min = t; }
            // Day length is counted in 120-second samples, so lengthSeconds and the day-to-day
            // differences built from it change in two-minute steps. The real day length changes by
            // only seconds a day near the solstices.
            if (e > SUN_HORIZON) above += 120;
        }
        int polar = rise == null && set == null ? (max > SUN_HORIZON ? 1 : -1) : 0;
        return new SunDay(date, rise, set, noon, min, polar, above);
    }

    /** The first rise or set after a polar day or night, searched up to 200 days ahead. */
    static Instant polarEnd(double lat, double lon, ZoneId zone, LocalDate from) {
        for (int i = 1; i < 200; i++) {
            SunDay day = sunDay(lat, lon, zone, from.plusDays(i));
            if (day.polar() == 0) return day.rise() != null ? day.rise() : day.set();
        }
        return from.plusDays(200).atStartOfDay(zone).toInstant();
    }

    /** Next time the elongation reaches target degrees (0 new moon, 180 full moon). */
    static Instant nextPhase(Instant from, double target) {
        ToDoubleFunction<Instant> f = t -> ((elongation(t) - target + 540) % 360) - 180;
        Instant a = from;
        double fa = f.applyAsDouble(a);
        for (int i = 0; i < 24 * 32; i++) {
            Instant b = a.plusSeconds(3600);
            double fb = f.applyAsDouble(b);
            if (fa < 0 && fb >= 0 && fb - fa < 90) {
                List<Crossing> c = crossings(a, b, Duration.ofHours(1), f, 0);
                return c.isEmpty() ? b : c.get(0).time();
            }
            a = b;
            fa = fb;
        }
        return a;
    }

    /** Next eclipse from the moon's ecliptic latitude at new (solar) or full (lunar) moon. */
    static Eclipse nextEclipse(Instant from, boolean solar) {
        Instant t = from;
        for (int i = 0; i < 80; i++) {
            t = nextPhase(t, solar ? 0 : 180);
            double[] m = moonEcliptic(days(t));
            double beta = Math.abs(m[1] / RAD);
            if (solar && beta < 1.4) {
                // The eclipse type here comes only from the moon's ecliptic latitude and distance
                // at the new moon. Obscuration is fixed at 1.0 for total and 0.92 for annular. A
                // real eclipse's type and obscuration differ from one event to the next and with
                // the place it is seen from.
                if (beta < 0.9) return m[2] < 377000 ? new Eclipse(t, "total", 1.0) : new Eclipse(t, "annular", 0.92);
                return new Eclipse(t, "partial", Math.max(0.1, StubServers.r1(1 - beta / 1.4)));
            }
            if (!solar && beta < 0.47) {
                return beta < 0.16 ? new Eclipse(t, "total", 1.0) : new Eclipse(t, "partial", Math.max(0.1, StubServers.r1(1 - beta / 0.47)));
            }
            t = t.plusSeconds(86400);
        }
        return new Eclipse(t, "partial", 0.1);
    }

    /** Angle of the moon's bright limb from the zenith, as seen from the place (degrees). */
    static double brightLimb(Instant t, double lat, double lon) {
        double[] s = sun(t, lat, lon);
        double[] m = moon(t, lat, lon);
        double dAz = (s[1] - m[1]) * RAD;
        double y = Math.cos(s[0] * RAD) * Math.sin(dAz);
        double x = Math.sin(s[0] * RAD) * Math.cos(m[0] * RAD) - Math.cos(s[0] * RAD) * Math.sin(m[0] * RAD) * Math.cos(dAz);
        return ((Math.atan2(y, x) / RAD) + 360) % 360;
    }

    static String compass(double azimuth, boolean longForm, boolean norwegian) {
        String[] shortNames = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        String[] en = {"north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west"};
        String[] nb = {"nord", "nordøst", "øst", "sørøst", "sør", "sørvest", "vest", "nordvest"};
        int i = (int) Math.round(((azimuth % 360) + 360) % 360 / 45) % 8;
        return !longForm ? shortNames[i] : norwegian ? nb[i] : en[i];
    }

    // ---- the celestial answers ----

    private static String at(Instant t, ZoneId zone) {
        return iso(t.atZone(zone).truncatedTo(ChronoUnit.SECONDS));
    }

    /** The sun events of one day in the app's event types (sunrise, sunset, max, min, or a polar "until"). */
    static List<Object> sunEvents(Place p, LocalDate date, boolean withNoon, Instant[] polarUntil) {
        SunDay day = sunDay(p.lat(), p.lon(), p.zone(), date);
        List<Object> events = new ArrayList<>();
        if (day.polar() != 0) {
            // Days of one polar period share its end, so it is searched once per answer.
            if (polarUntil[0] == null || !polarUntil[0].isAfter(date.atStartOfDay(p.zone()).toInstant())) {
                polarUntil[0] = polarEnd(p.lat(), p.lon(), p.zone(), date);
            }
            events.add(o("type", day.polar() > 0 ? "midnight-sun-until" : "polar-night-until", "time", at(polarUntil[0], p.zone())));
        }
        if (day.rise() != null) events.add(o("type", "sunrise", "time", at(day.rise(), p.zone())));
        if (day.set() != null) events.add(o("type", "sunset", "time", at(day.set(), p.zone())));
        if (withNoon) {
            events.add(o("type", "max", "time", at(day.noon(), p.zone())));
            events.add(o("type", "min", "time", at(day.min(), p.zone())));
        }
        return events;
    }

    /** CelestialEventsDto: rise and set of sun and moon for ten days, and the state at the start. */
    static Map<String, Object> events(Place p) {
        ZonedDateTime start = LocalDate.now(p.zone()).atStartOfDay(p.zone());
        Instant from = start.toInstant(), to = start.plusDays(10).toInstant();
        List<Object> events = new ArrayList<>();
        for (Crossing c : crossings(from, to, Duration.ofMinutes(10), t -> sun(t, p.lat(), p.lon())[0], SUN_HORIZON)) {
            events.add(o("body", "Sun", "time", at(c.time(), p.zone()), "type", c.rising() ? "Rise" : "Set",
                    "value", r1(sun(c.time(), p.lat(), p.lon())[1])));
        }
        for (Crossing c : crossings(from, to, Duration.ofMinutes(10), t -> moon(t, p.lat(), p.lon())[0], MOON_HORIZON)) {
            events.add(o("body", "Moon", "time", at(c.time(), p.zone()), "type", c.rising() ? "Rise" : "Set",
                    "value", r1(moon(c.time(), p.lat(), p.lon())[1])));
        }
        events.sort((x, y) -> ((String) ((Map<?, ?>) x).get("time")).compareTo((String) ((Map<?, ?>) y).get("time")));
        SunDay today = sunDay(p.lat(), p.lon(), p.zone(), start.toLocalDate());
        String polar = today.polar() > 0 ? "PolarDay" : today.polar() < 0 ? "PolarNight" : "NoEffect";
        return o("initialStates", a(
                        o("body", "Sun", "horizonState", sun(from, p.lat(), p.lon())[0] > SUN_HORIZON ? "Up" : "Down", "polarState", polar),
                        o("body", "Moon", "horizonState", moon(from, p.lat(), p.lon())[0] > MOON_HORIZON ? "Up" : "Down", "polarState", "NoEffect")),
                "events", events);
    }

    /** CelestialEventsMultipleDaysDto: the sun events of ten days. */
    static Map<String, Object> multipleDays(Place p) {
        List<Object> days = new ArrayList<>();
        LocalDate today = LocalDate.now(p.zone());
        Instant[] polarUntil = new Instant[1];
        for (int i = 0; i < 10; i++) {
            LocalDate date = today.plusDays(i);
            days.add(o("date", iso(date.atStartOfDay(p.zone())), "sun", o("events", sunEvents(p, date, false, polarUntil))));
        }
        return o("days", days);
    }

    /** CelestialEventsSingleDayDto: today's sun and moon in detail, with the sun's elevation every ten minutes. */
    static Map<String, Object> singleDay(Place p, String lang) {
        ZoneId zone = p.zone();
        LocalDate today = LocalDate.now(zone);
        Instant now = Instant.now();
        boolean nb = Weather.norwegian(lang);
        SunDay day = sunDay(p.lat(), p.lon(), zone, today);
        SunDay yesterday = sunDay(p.lat(), p.lon(), zone, today.minusDays(1));
        // Every year the solstices are taken as 21 June and 21 December. The real solstice dates
        // move by a day or so from year to year.
        LocalDate summer = LocalDate.of(today.getYear(), 6, 21), winter = LocalDate.of(today.getYear(), 12, 21);
        boolean sinceSummer = !today.isBefore(summer) && today.isBefore(winter);
        LocalDate solstice = sinceSummer ? summer : today.isBefore(summer) ? winter.minusYears(1) : winter;
        SunDay solsticeDay = sunDay(p.lat(), p.lon(), zone, solstice);
        Eclipse solar = nextEclipse(now, true), lunar = nextEclipse(now, false);
        Map<String, Object> sun = o("events", sunEvents(p, today, true, new Instant[1]),
                "lengthOfDay", day.polar() == 0 ? (int) day.lengthSeconds() : null,
                "differenceFromYesterday", day.polar() == 0 ? (int) (day.lengthSeconds() - yesterday.lengthSeconds()) : null,
                "differenceFromSolstice", o("type", (p.lat() >= 0) == sinceSummer ? "summer-solstice" : "winter-solstice",
                        "difference", (int) (day.lengthSeconds() - solsticeDay.lengthSeconds())),
                "nextSolarEclipse", o("type", solar.type(), "time", at(solar.time(), zone), "obscuration", solar.obscuration()));

        Instant start = today.atStartOfDay(zone).toInstant(), end = today.plusDays(1).atStartOfDay(zone).toInstant();
        List<Object> moonEvents = new ArrayList<>();
        List<Crossing> moonCrossings = crossings(start, end, Duration.ofMinutes(10), t -> moon(t, p.lat(), p.lon())[0], MOON_HORIZON);
        for (Crossing c : moonCrossings) {
            moonEvents.add(o("type", c.rising() ? "moonrise" : "moonset", "time", at(c.time(), zone),
                    "azimuthLabelLong", compass(moon(c.time(), p.lat(), p.lon())[1], true, nb)));
        }
        String bodyState = !moonCrossings.isEmpty() ? "updown" : moon(start, p.lat(), p.lon())[0] > MOON_HORIZON ? "up" : "down";
        double e = elongation(now);
        String[] phase = e < 10 || e >= 350 ? new String[]{"new-moon", nb ? "Nymåne" : "New moon"}
                : e < 80 ? new String[]{"waxing-crescent", nb ? "Voksende månesigd" : "Waxing crescent"}
                : e < 100 ? new String[]{"first-quarter", nb ? "Første kvarter" : "First quarter"}
                : e < 170 ? new String[]{"waxing-gibbous", nb ? "Voksende måne" : "Waxing gibbous"}
                : e < 190 ? new String[]{"full-moon", nb ? "Fullmåne" : "Full moon"}
                : e < 260 ? new String[]{"waning-gibbous", nb ? "Minkende måne" : "Waning gibbous"}
                : e < 280 ? new String[]{"last-quarter", nb ? "Siste kvarter" : "Last quarter"}
                : new String[]{"waning-crescent", nb ? "Minkende månesigd" : "Waning crescent"};
        List<Object> controlPoints = new ArrayList<>();
        for (double y = -1; y <= 1.001; y += 0.5) {
            controlPoints.add(o("x", r1(Math.sqrt(Math.max(0, 1 - y * y)) * Math.cos(Math.toRadians(e))), "y", y));
        }
        double limb = brightLimb(now, p.lat(), p.lon());
        double[] moonNow = moon(now, p.lat(), p.lon());
        Map<String, Object> moon = o("events", moonEvents, "bodyState", bodyState,
                "nextNewMoon", at(nextPhase(now, 0), zone), "nextFullMoon", at(nextPhase(now, 180), zone),
                "illuminationPercentage", r1(100 * illumination(now)), "rotation", r1(limb),
                "nextLunarEclipse", o("type", lunar.type(), "time", at(lunar.time(), zone), "obscuration", lunar.obscuration()),
                "phase", o("type", phase[0], "label", phase[1]),
                "shadow", o("tilt", r1(limb - 90), "controlPoints", controlPoints),
                "now", o("type", moonNow[0] > MOON_HORIZON ? "up" : "down", "time", at(now, zone), "azimuth", r1(moonNow[1]),
                        "azimuthLabelShort", compass(moonNow[1], false, false), "azimuthLabelLong", compass(moonNow[1], true, nb),
                        "elevation", r1(moonNow[0])));

        List<Object> minutes = new ArrayList<>();
        for (Instant t = start; t.isBefore(end); t = t.plusSeconds(600)) {
            minutes.add(o("time", at(t, zone), "sun", o("elevation", r1(sun(t, p.lat(), p.lon())[0]))));
        }
        return o("sun", sun, "moon", moon, "minutes", minutes);
    }
}
