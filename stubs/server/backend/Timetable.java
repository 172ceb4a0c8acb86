package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The timetable and fare data the backend ships (timetable.json beside this class): stations,
 * daily service patterns with their calling points, and per-mile fare rates. Trips are the
 * patterns run on a given date; everything the server answers about trains is computed from here.
 */
final class Timetable {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** The backend's time: the system property backend.now (yyyy-MM-ddTHH:mm:ss) when a test sets it, else the machine's. */
    static LocalDateTime now() {
        String at = System.getProperty("backend.now");
        return at == null ? LocalDateTime.now() : LocalDateTime.parse(at);
    }

    static final class Station {
        String crs, nlc, tiploc, name;
        double lat, lng;
    }

    static final class Stop {
        Station station;
        int offset;
        String platform;
    }

    static final class Pattern {
        String id;
        /** The operator that runs the pattern: its own entry, else the timetable's operator. */
        String operatorName, tocCode;
        List<Stop> stops = new ArrayList<>();
        List<LocalTime> departures = new ArrayList<>();

        int indexOf(Station s) {
            for (int i = 0; i < stops.size(); i++) if (stops.get(i).station == s) return i;
            return -1;
        }
    }

    /** One run of a pattern on one date. Its id is "patternId_yyyyMMdd_HHmm". */
    static final class Trip {
        Pattern pattern;
        LocalDateTime start;

        String id() {
            return pattern.id + "_" + start.format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmm"));
        }

        /** Train UID: a letter and five digits derived from pattern and start time. */
        String uid() {
            int h = Math.abs((pattern.id + start.toLocalTime()).hashCode()) % 100000;
            return String.format(Locale.ROOT, "X%05d", h);
        }

        LocalDateTime at(int stopIndex) {
            return start.plusMinutes(pattern.stops.get(stopIndex).offset);
        }

        /** Live running: a deterministic delay per trip; every 13th run is cancelled. */
        int delayMinutes() {
            // Delays here come only from the hash of the trip id, not from live train data. A hash
            // divisible by 13 gives -1 (cancelled). Otherwise one divisible by 5 gives a delay of
            // 3 to 11 minutes (3 + h % 9), and any other gives 0.
            int h = Math.abs(id().hashCode());
            if (h % 13 == 0) return -1;
            return h % 5 == 0 ? 3 + h % 9 : 0;
        }

        boolean cancelled() {
            return delayMinutes() < 0;
        }
    }

    static final class FareType {
        String code, name, type, fareClass, journey, restriction;
        int pencePerMile;
        boolean refundable;
    }

    final String operatorName;
    final String tocCode;
    final Map<String, Station> stationsByCrs = new LinkedHashMap<>();
    final List<Pattern> patterns = new ArrayList<>();
    final List<FareType> fares = new ArrayList<>();
    final JsonObject raw;
    final int childDiscountPercent;
    final int advanceQuota;

    Timetable(JsonObject root) {
        raw = root;
        JsonObject op = root.getAsJsonObject("operator");
        operatorName = op.get("name").getAsString();
        tocCode = op.get("toc").getAsString();
        for (JsonElement e : root.getAsJsonArray("stations")) {
            JsonObject o = e.getAsJsonObject();
            Station s = new Station();
            s.crs = o.get("crs").getAsString();
            s.nlc = o.get("nlc").getAsString();
            s.tiploc = o.get("tiploc").getAsString();
            s.name = o.get("name").getAsString();
            s.lat = o.get("lat").getAsDouble();
            s.lng = o.get("lng").getAsDouble();
            stationsByCrs.put(s.crs, s);
        }
        for (JsonElement e : root.getAsJsonArray("patterns")) {
            JsonObject o = e.getAsJsonObject();
            Pattern p = new Pattern();
            p.id = o.get("id").getAsString();
            JsonObject runBy = o.has("operator") ? o.getAsJsonObject("operator") : op;
            p.operatorName = runBy.get("name").getAsString();
            p.tocCode = runBy.get("toc").getAsString();
            for (JsonElement st : o.getAsJsonArray("stops")) {
                JsonArray a = st.getAsJsonArray();
                Stop stop = new Stop();
                stop.station = stationsByCrs.get(a.get(0).getAsString());
                stop.offset = a.get(1).getAsInt();
                stop.platform = a.get(2).getAsString();
                p.stops.add(stop);
            }
            for (JsonElement d : o.getAsJsonArray("departures")) p.departures.add(LocalTime.parse(d.getAsString()));
            patterns.add(p);
        }
        for (JsonElement e : root.getAsJsonArray("fares")) {
            JsonObject o = e.getAsJsonObject();
            FareType f = new FareType();
            f.code = o.get("code").getAsString();
            f.name = o.get("name").getAsString();
            f.type = o.get("type").getAsString();
            f.fareClass = o.get("class").getAsString();
            f.journey = o.get("journey").getAsString();
            f.restriction = o.get("restriction").getAsString();
            f.pencePerMile = o.get("pencePerMile").getAsInt();
            f.refundable = o.get("refundable").getAsBoolean();
            fares.add(f);
        }
        childDiscountPercent = root.get("childDiscountPercent").getAsInt();
        advanceQuota = root.get("advanceQuota").getAsInt();
    }

    /**
     * Reads timetable.json: the system property backend.timetable, else the class path, else the
     * source folder stubs/server/backend found from the working directory upwards.
     */
    static Timetable load() {
        try {
            String prop = System.getProperty("backend.timetable");
            if (prop != null) return new Timetable(Json.parseObject(Files.readString(Paths.get(prop))));
            try (InputStream in = Timetable.class.getResourceAsStream("timetable.json")) {
                if (in != null) return new Timetable(Json.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            Path dir = Paths.get("").toAbsolutePath();
            while (dir != null) {
                Path f = dir.resolve("stubs/server/backend/timetable.json");
                if (Files.exists(f)) return new Timetable(Json.parseObject(Files.readString(f)));
                dir = dir.getParent();
            }
            throw new IllegalStateException("timetable.json not found (set -Dbackend.timetable=<path>)");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A station by CRS, NLC, TIPLOC or exact name (case-insensitive); null when unknown. */
    Station station(String key) {
        if (key == null) return null;
        String k = key.trim();
        for (Station s : stationsByCrs.values()) {
            if (s.crs.equalsIgnoreCase(k) || s.nlc.equals(k) || s.tiploc.equalsIgnoreCase(k) || s.name.equalsIgnoreCase(k)) return s;
        }
        return null;
    }

    List<Station> search(String text) {
        String q = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        List<Station> out = new ArrayList<>();
        for (Station s : stationsByCrs.values()) {
            if (q.isEmpty() || s.name.toLowerCase(Locale.ROOT).contains(q) || s.crs.equalsIgnoreCase(q)) out.add(s);
        }
        return out;
    }

    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double miles(Station a, Station b) {
        return miles(a.lat, a.lng, b.lat, b.lng);
    }

    List<Station> nearby(double lat, double lng, int max) {
        List<Station> all = new ArrayList<>(stationsByCrs.values());
        all.sort(Comparator.comparingDouble(s -> miles(lat, lng, s.lat, s.lng)));
        return all.subList(0, Math.min(max, all.size()));
    }

    /** All trips that call at from and later at to, sorted by departure from from, over the given dates. */
    List<Trip> trips(Station from, Station to, LocalDate firstDay, int days) {
        List<Trip> out = new ArrayList<>();
        for (int d = 0; d < days; d++) {
            LocalDate day = firstDay.plusDays(d);
            for (Pattern p : patterns) {
                int i = p.indexOf(from);
                int j = to == null ? p.stops.size() : p.indexOf(to);
                if (i < 0 || j <= i) continue;
                for (LocalTime t : p.departures) {
                    Trip trip = new Trip();
                    trip.pattern = p;
                    trip.start = LocalDateTime.of(day, t);
                    out.add(trip);
                }
            }
        }
        out.sort(Comparator.comparing(t -> t.at(t.pattern.indexOf(from))));
        return out;
    }

    /** Trips calling at station (arriving there when arrivals is set), optionally also at other. */
    List<Trip> board(Station station, Station other, boolean arrivals, LocalDate firstDay, int days) {
        List<Trip> out = new ArrayList<>();
        for (int d = 0; d < days; d++) {
            for (Pattern p : patterns) {
                int i = p.indexOf(station);
                if (i < 0) continue;
                if (!arrivals && i == p.stops.size() - 1) continue;
                if (arrivals && i == 0) continue;
                if (other != null) {
                    int j = p.indexOf(other);
                    if (j < 0 || (arrivals ? j > i : j < i)) continue;
                }
                for (LocalTime t : p.departures) {
                    Trip trip = new Trip();
                    trip.pattern = p;
                    trip.start = LocalDateTime.of(firstDay.plusDays(d), t);
                    out.add(trip);
                }
            }
        }
        out.sort(Comparator.comparing(t -> t.at(t.pattern.indexOf(station))));
        return out;
    }

    Trip trip(String id) {
        if (id == null) return null;
        int a = id.indexOf('_');
        if (a < 0) return tripByUid(id);
        for (Pattern p : patterns) {
            if (id.startsWith(p.id + "_")) {
                try {
                    Trip t = new Trip();
                    t.pattern = p;
                    t.start = LocalDateTime.parse(id.substring(p.id.length() + 1), DateTimeFormatter.ofPattern("yyyyMMdd_HHmm"));
                    return p.departures.contains(t.start.toLocalTime()) ? t : null;
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** A UID names a pattern run at a time of day; the run of today (or the given date) is returned. */
    Trip tripByUid(String uid) {
        return tripByUid(uid, now().toLocalDate());
    }

    Trip tripByUid(String uid, LocalDate date) {
        for (Pattern p : patterns) {
            for (LocalTime t : p.departures) {
                Trip trip = new Trip();
                trip.pattern = p;
                trip.start = LocalDateTime.of(date, t);
                if (trip.uid().equalsIgnoreCase(uid)) return trip;
            }
        }
        return null;
    }

    /** Price in pence of one adult (or child) fare between two stations. */
    int price(FareType f, Station from, Station to, boolean child) {
        // Fares here come from the straight-line distance between the two stations times the
        // fare's pence-per-mile, rounded to the nearest 5p, with a 350p floor for the adult price.
        // For example, 10 miles at 30p per mile gives round(300 / 5.0) * 5 = 300, which is raised
        // to 350. The child discount is applied after the floor, so a child fare can fall below
        // 350.
        int pence = (int) Math.max(350, Math.round(miles(from, to) * f.pencePerMile / 5.0) * 5);
        return child ? pence * (100 - childDiscountPercent) / 100 : pence;
    }

    static String duration(LocalDateTime a, LocalDateTime b) {
        Duration d = Duration.between(a, b);
        return String.format(Locale.ROOT, "%02d:%02d", d.toHours(), d.toMinutesPart());
    }
}
