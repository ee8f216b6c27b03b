// Stand-in data for the API stand-in server: reads the places file (stubs/places.tsv) and searches it by name and by position.
package stubs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.Normalizer;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Places {
    record Place(String id, String name, String category, String region, String subregion, String countryId,
                 String countryName, double lat, double lon, int elevation, String timeZone) {
        ZoneId zone() {
            return ZoneId.of(timeZone);
        }

        /** A stable number per place, the seed of everything generated for it. */
        long seed() {
            long h = 1125899906842597L;
            for (char c : id.toCharArray()) h = 31 * h + c;
            return h;
        }

        boolean isBathingSpot() {
            return category.equals("Bathing spot");
        }

        boolean isNordic() {
            return switch (countryId) {
                case "NO", "SE", "DK", "FI" -> true;
                default -> false;
            };
        }

        boolean isCoastal() {
            return elevation <= 30;
        }
    }

    private static List<Place> all;

    private Places() {
    }

    static synchronized List<Place> all() {
        if (all == null) all = load(file());
        return all;
    }

    private static Path file() {
        String configured = System.getProperty("stubs.places");
        if (configured != null) return Paths.get(configured);
        Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs/places.tsv");
            if (Files.exists(candidate)) return candidate;
        }
        return dir.resolve("stubs/places.tsv");
    }

    private static List<Place> load(Path path) {
        List<Place> places = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(path, StandardCharsets.UTF_8)) {
                if (line.isBlank() || line.startsWith("#") || line.startsWith("id\t")) continue;
                String[] f = line.split("\t");
                places.add(new Place(f[0], f[1], f[2], f[3], f[4], f[5], f[6], Double.parseDouble(f[7]),
                        Double.parseDouble(f[8]), Integer.parseInt(f[9]), f[10]));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("places file " + path, e);
        }
        return places;
    }

    static Place byId(String id) {
        for (Place p : all()) if (p.id().equals(id)) return p;
        return null;
    }

    /** Names that start with the text (suggest), or contain it (search); prefix matches first. */
    static List<Place> byName(String text, boolean prefixOnly) {
        String q = fold(text == null ? "" : text.trim());
        List<Place> starts = new ArrayList<>();
        List<Place> contains = new ArrayList<>();
        if (q.isEmpty()) return starts;
        for (Place p : all()) {
            String name = fold(p.name());
            if (name.startsWith(q)) starts.add(p);
            else if (!prefixOnly && (name.contains(q) || fold(p.subregion()).startsWith(q) || fold(p.region()).startsWith(q))) contains.add(p);
        }
        starts.addAll(contains);
        return starts;
    }

    /** Places nearest to a position, bathing spots left out unless asked for. */
    static List<Place> nearest(double lat, double lon, int count, boolean bathingSpots, double maxMeters) {
        List<Place> list = new ArrayList<>();
        for (Place p : all()) {
            if (p.isBathingSpot() == bathingSpots && distance(lat, lon, p.lat(), p.lon()) <= maxMeters) list.add(p);
        }
        list.sort(Comparator.comparingDouble(p -> distance(lat, lon, p.lat(), p.lon())));
        return list.size() > count ? new ArrayList<>(list.subList(0, count)) : list;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Lower case without accents, so "tromso" finds Tromsø and "alesund" Ålesund. */
    static String fold(String s) {
        String t = s.toLowerCase(Locale.ROOT).replace("ø", "o").replace("æ", "ae");
        return Normalizer.normalize(t, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
