/*
 * Answers the app's JSON requests from a Timetable of stations, trips, fares and raw bus, car-park
 * and notification data, and from a shared Store of accounts, sessions, searches, baskets,
 * payments, orders and refunds, which most handlers read and change under a lock on that Store.
 * Ticket buying is a chain of calls: a search saves its Search under the client key; a ticket
 * request builds a Basket from that search and the chosen fare ids; add-ons, seats and delivery
 * change the basket and raise its watchdog; purchase checks the watchdog and amount and opens a
 * payment session; and confirm turns the basket into an Order. The wallet, refund and
 * change-of-journey handlers then read that order's tickets. Errors are thrown as ApiError or
 * through BackendServer.bad. A few handlers return a Top, a Reply or JsonNull in place of a plain
 * JSON object.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Top;
import backend.Store.Account;
import backend.Store.Basket;
import backend.Store.Leg;
import backend.Store.Order;
import backend.Store.Search;
import backend.Store.Session;
import backend.Timetable.FareType;
import backend.Timetable.Station;
import backend.Timetable.Trip;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.bad;
import static backend.BackendServer.lower;
import static backend.BackendServer.parseTime;
import static backend.Json.arr;
import static backend.Json.obj;
import static backend.Json.str;

/** The JSON endpoints. Each reply is computed from the request and the store. */
class ApiHandlers {
    static final int WINDOW = 4;
    static final int SESSION_MINUTES = Integer.getInteger("backend.session.minutes", 24 * 60);

    final Timetable tt;
    final Store st;

    ApiHandlers(Timetable tt, Store st) {
        this.tt = tt;
        this.st = st;
    }

    // ------------------------------------------------------------ sessions

    /** The session whose token the request sends as {@code Authorization: Bearer <token>}. */
    Session session(Call c) {
        synchronized (st) {
            for (Map.Entry<String, List<String>> h : c.headers.entrySet()) {
                if (!"authorization".equals(lower(h.getKey()))) continue;
                for (String v : h.getValue()) {
                    if (!v.regionMatches(true, 0, "Bearer ", 0, 7)) continue;
                    Session s = st.sessions.get(v.substring(7).trim());
                    if (s != null) {
                        if (s.expires.isBefore(Timetable.now())) {
                            st.sessions.remove(s.token);
                            throw new ApiError(401, "USER_NOT_LOGGED_IN", "Your session has expired");
                        }
                        return s;
                    }
                }
            }
            return null;
        }
    }

    Account account(Call c) {
        Session s = session(c);
        if (s == null) throw new ApiError(401, "USER_NOT_LOGGED_IN", "Please log in");
        return s.account;
    }

    /**
     * Whose basket and search this is: the X-Session-Id the request sent, else the account, else the anonymous slot.
     * A request without one gets a new id in the reply; the key is kept under that id, so the client's next call,
     * which echoes it, finds the same search and basket.
     */
    String clientKey(Call c) {
        String sent = c.headers.containsKey(BackendServer.SESSION_HEADER) ? c.headers.get(BackendServer.SESSION_HEADER).get(0) : null;
        if (sent != null && !sent.isBlank()) return st.keyBySessionId.getOrDefault(sent, "sess:" + sent);
        Session s = session(c);
        String key = s != null ? "acct:" + s.account.customerId : "anon";
        if (c.sessionId != null) st.keyBySessionId.put(c.sessionId, key);
        return key;
    }

    Session newSession(Account a) {
        Session s = new Session();
        s.account = a;
        s.token = BackendServer.token(24);
        s.refreshToken = BackendServer.token(24);
        s.expires = Timetable.now().plusMinutes(SESSION_MINUTES);
        st.sessions.put(s.token, s);
        st.sessionsByRefresh.put(s.refreshToken, s);
        return s;
    }

    JsonObject accountData(Account a, Session s) {
        return obj("token", s.token, "refresh-token", s.refreshToken, "customer-key", a.customerKey,
                "customer-id", a.customerId, "legacy-token", s.token, "email", a.email,
                "first-name", a.firstName, "last-name", a.lastName, "is-club-enrolled", a.clubEnrolled);
    }

    // ------------------------------------------------------------ account

    Object login(Call c) {
        String email = lower(str(c.body, "email", "username"));
        String password = str(c.body, "password");
        if (email.isEmpty() || password == null) throw bad("EMAIL_NOT_VALID", "Enter your email and password");
        synchronized (st) {
            Account a = st.accountsByEmail.get(email);
            if (a != null && a.lockedUntil != null && a.lockedUntil.isAfter(Timetable.now())) {
                throw bad("LOCKOUT_ERROR", "Too many attempts; try again in 15 minutes");
            }
            if (a == null || !a.passwordHash.equals(BackendServer.hash(a.salt, password))) {
                if (a != null && ++a.failedLogins >= 5) {
                    a.lockedUntil = Timetable.now().plusMinutes(15);
                    a.failedLogins = 0;
                    throw bad("LOCKOUT_ERROR", "Too many attempts; try again in 15 minutes");
                }
                throw new ApiError(400, "LOGIN_FAILED", "The email or password is wrong");
            }
            a.failedLogins = 0;
            return accountData(a, newSession(a));
        }
    }

    Object register(Call c) {
        String email = lower(str(c.body, "email"));
        String password = str(c.body, "password");
        String repeated = str(c.body, "password-repeated", "passwordRepeated");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("EMAIL_NOT_VALID", "Enter a valid email address");
        checkPassword(password, repeated, email);
        String first = str(c.body, "firstname", "first-name", "firstName");
        String last = str(c.body, "lastname", "last-name", "lastName");
        if (first == null || first.isBlank()) throw bad("FIRST_NAME_NOT_VALID", "Enter your first name");
        if (last == null || last.isBlank()) throw bad("SURNAME_NOT_VALID", "Enter your last name");
        synchronized (st) {
            if (st.accountsByEmail.containsKey(email)) throw bad("EMAIL_TAKEN", "An account with this email already exists");
            Account a = new Account();
            a.customerId = String.valueOf(st.nextId());
            a.customerKey = UUID.randomUUID().toString();
            a.email = email;
            a.title = str(c.body, "title");
            a.firstName = first;
            a.lastName = last;
            a.mobile = str(c.body, "mobile");
            a.dateOfBirth = str(c.body, "dateOfBirth", "date-of-birth");
            a.nectar = str(c.body, "nectarCardNumber", "nectar-card-number");
            a.salt = BackendServer.token(8);
            a.passwordHash = BackendServer.hash(a.salt, password);
            a.smartcard = String.format("633597 8189 %04d %04d", Integer.parseInt(a.customerId) / 10000 % 10000, Integer.parseInt(a.customerId) % 10000);
            for (JsonElement p : Json.list(c.body, "preferences")) {
                if (p.isJsonObject()) a.preferences.put(str(p.getAsJsonObject(), "id"), str(p.getAsJsonObject(), "value"));
            }
            st.accountsByEmail.put(email, a);
            return accountData(a, newSession(a));
        }
    }

    static void checkPassword(String password, String repeated, String email) {
        if (password == null || password.length() < 8 || !password.matches(".*\\d.*") || !password.matches(".*[A-Za-z].*")) {
            throw bad("PASSWORD_NOT_VALID", "Use at least 8 characters with letters and numbers");
        }
        if (repeated != null && !repeated.equals(password)) throw bad("PASSWORDS_DO_NOT_MATCH", "The passwords don't match");
        if (password.equalsIgnoreCase(email)) throw bad("SAME_AS_EMAIL", "The password can't be your email");
    }

    Object logout(Call c) {
        synchronized (st) {
            Session s = session(c);
            String refresh = str(c.body, "refresh-token", "refreshToken");
            if (s == null && refresh != null) s = st.sessionsByRefresh.get(refresh);
            if (s != null) {
                st.sessions.remove(s.token);
                st.sessionsByRefresh.remove(s.refreshToken);
            }
            return obj("logged-out", s != null);
        }
    }

    Object changePassword(Call c) {
        Account a = account(c);
        String old = str(c.body, "existing-password", "existingPassword");
        String neu = str(c.body, "new-password", "newPassword");
        String rep = str(c.body, "new-password-repeated", "newPasswordRepeated");
        synchronized (st) {
            if (old == null || !a.passwordHash.equals(BackendServer.hash(a.salt, old))) {
                throw bad("PASSWORD_NOT_VALID", "The current password is wrong");
            }
            checkPassword(neu, rep, a.email);
            a.salt = BackendServer.token(8);
            a.passwordHash = BackendServer.hash(a.salt, neu);
            Session current = session(c);
            st.sessions.values().removeIf(s -> s.account == a && s != current);
            st.sessionsByRefresh.values().removeIf(s -> s.account == a && s != current);
            return obj("success", true);
        }
    }

    JsonObject customerJson(Account a) {
        return obj("customer-id", a.customerId, "customer-key", a.customerKey, "title", a.title,
                "first-name", a.firstName, "last-name", a.lastName, "email", a.email, "mobile", a.mobile,
                "date-of-birth", a.dateOfBirth, "nectar-card-number", a.nectar, "is-club-enrolled", a.clubEnrolled);
    }

    Object customerDetails(Call c) {
        Account a = account(c);
        return new Top(obj("customer", customerJson(a)));
    }

    Object customer(Call c) {
        Account a = account(c);
        JsonObject o = customerJson(a);
        o.add("payment-cards", cardList(a));
        o.add("delivery-details", obj("fulfilment-method", a.lastDelivery));
        return o;
    }

    Object userValidate(Call c) {
        String email = lower(str(c.body, "email"));
        synchronized (st) {
            // A signed-in app may send no e-mail (it forgets it once the wallet loads): the session's account is checked.
            Session s = email.isEmpty() ? session(c) : null;
            if (s != null) email = lower(s.account.email);
            return obj("email", email, "is-registered", st.accountsByEmail.containsKey(email),
                    "email-valid", email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"));
        }
    }

    Object loyalty(Call c) {
        Account a = account(c);
        String number = str(c.body, "nectar-card-number", "nectarCardNumber", "card-number", "number");
        if (number != null && !number.isEmpty()) {
            String digits = number.replaceAll("\\s", "");
            if (!digits.matches("\\d{11}|\\d{19}")) throw bad("NECTAR_0001", "That card number isn't valid");
            a.nectar = digits;
        }
        return obj("nectar-card-number", a.nectar, "nectar-points", a.nectar == null ? 0 : Math.abs(a.nectar.hashCode() % 5000));
    }

    Object clubGet(Call c) {
        Account a = account(c);
        return obj("isEnrolled", a.clubEnrolled, "is-enrolled", a.clubEnrolled);
    }

    Object clubPost(Call c) {
        Account a = account(c);
        a.clubEnrolled = Json.get(c.body, "enrol", "enrolled", "isEnrolled", "is-enrolled") != null
                ? Json.bool(c.body, "enrol", "enrolled", "isEnrolled", "is-enrolled") : true;
        return obj("isEnrolled", a.clubEnrolled, "is-enrolled", a.clubEnrolled);
    }

    Object pushRegistration(Call c) {
        Account a = account(c);
        a.pushToken = str(c.body, "push-token", "pushToken", "token");
        return new Top(obj("isSuccess", a.pushToken != null, "token", BackendServer.token(16), "urnCode", "urn:" + a.customerKey));
    }

    static final String[][] PREFERENCES = {{"1", "Email offers"}, {"2", "Text messages"}, {"3", "Post"}};

    /** The marketing preferences the registration form offers; the app shows each one's value as its label. */
    Object preferences(Call c) {
        JsonArray out = new JsonArray();
        int order = 1;
        for (String[] p : PREFERENCES) {
            out.add(obj("id", p[0], "name", p[1], "value", p[1], "sortOrder", order++));
        }
        return out;
    }

    /** The preferences widget: a form of the customer's choices that the page posts to the backend for the signed-in customer. */
    Object preferencesWidget(Call c) {
        Account a = account(c);
        StringBuilder form = new StringBuilder("<form id=\"f\" method=\"post\" action=\"" + st.origin + "/pages/preferences\">"
                + "<input type=\"hidden\" name=\"session\" value=\"" + BackendServer.esc(session(c).token) + "\">");
        for (String[] p : PREFERENCES) {
            form.append("<label><input type=\"checkbox\" name=\"").append(p[0]).append("\" value=\"true\"")
                    .append("true".equals(a.preferences.get(p[0])) ? " checked" : "")
                    .append(" onchange=\"location.href='http://option-changed'\"> ").append(p[1]).append("</label>");
        }
        String widget = form + "</form><script>function submitForm(){document.getElementById('f').submit()}"
                + "window.widget={submit:submitForm};location.href='http://loaded';</script>";
        return obj("widget", widget);
    }

    /** The widget's form sent: keeps the ticked choices (an unticked box is not sent) and moves the page to the app's marker. */
    Object preferencesSubmit(Call c) {
        synchronized (st) {
            Session s = st.sessions.get(String.valueOf(c.q("session")));
            if (s == null || s.expires.isBefore(Timetable.now())) return BackendServer.redirect("http://submit-failed");
            for (String[] p : PREFERENCES) s.account.preferences.put(p[0], String.valueOf("true".equals(c.q(p[0]))));
        }
        return BackendServer.redirect("http://submitted");
    }

    Object seasonUserGet(Call c) {
        Account a = account(c);
        return obj("type", "season-user-details", "id", a.customerId, "attributes", a.season);
    }

    /**
     * Saves the season ticket holder (title, initials, surname, photocard number, postcode) on the latest basket, and on the
     * account as the customer's details that GET gives back. The basket's watchdog stays: the purchase request built before stays good.
     */
    Object seasonUserPost(Call c) {
        Account a = account(c);
        Basket b = basketOf(c, -1);
        String last = str(c.body, "last-name");
        if (last == null || last.isBlank()) throw bad("SURNAME_NOT_VALID", "Enter the season ticket holder's surname");
        synchronized (st) {
            a.season = b.seasonHolder = obj("type", "season-user-details", "id", a.customerId, "title", str(c.body, "title"),
                    "initials", str(c.body, "initials"), "last-name", last, "photo-card", str(c.body, "photo-card"), "post-code", str(c.body, "post-code"));
        }
        return a.season;
    }

    Object smartcards(Call c) {
        Account a = account(c);
        JsonArray out = new JsonArray();
        if (a.smartcard != null) out.add(obj("smartcard-number", a.smartcard, "smartcard-reference", "SC" + a.customerId,
                "smartcard-masked", "**** " + a.smartcard.substring(a.smartcard.length() - 4)));
        return out;
    }

    // ------------------------------------------------------------ stations and live boards

    static void checkArea(Double lat, Double lng) {
        if (lat == null || lng == null) return;
        if (lat < 49.8 || lat > 60.9 || lng < -8.7 || lng > 1.8) {
            throw new ApiError(403, "UNSUPPORTED_LOCATION", "This service isn't available in your location");
        }
    }

    static Double dbl(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            throw bad("INVALID_REQUEST", "Not a number: " + s);
        }
    }

    static JsonObject stationJson(Station s) {
        // "tod": every timetable station has ticket machines to collect tickets at.
        return obj("type", "train-station", "id", s.crs, "title", s.name, "value", s.crs, "crs", s.crs, "nlc", s.nlc, "tod", true, "attributes",
                obj("stationName", s.name, "code", s.crs, "name", s.name, "crs", s.crs, "nlc", s.nlc, "tiploc", s.tiploc,
                        "lat", s.lat, "lng", s.lng));
    }

    Object findStation(Call c) {
        Double lat = dbl(c.q("lat")), lng = dbl(c.q("lng"));
        checkArea(lat, lng);
        Station s = tt.station(c.q("name"));
        if (s == null) {
            List<Station> found = tt.search(c.q("name"));
            if (found.isEmpty() && lat != null && lng != null) found = tt.nearby(lat, lng, 1);
            if (found.isEmpty()) throw new ApiError(404, "STATION_NOT_FOUND", "No station matches " + c.q("name"));
            s = found.get(0);
        }
        return arr(List.of(obj("stationName", s.name, "code", s.crs)));
    }

    Object nearbyStations(Call c) {
        Double lat = dbl(c.q("lat")), lng = dbl(c.q("lng"));
        if (lat == null || lng == null) throw bad("INVALID_REQUEST", "lat and lng are needed");
        checkArea(lat, lng);
        JsonArray out = new JsonArray();
        for (Station s : tt.nearby(lat, lng, 5)) {
            JsonObject j = stationJson(s);
            j.getAsJsonObject("attributes").addProperty("distance-miles", Math.round(Timetable.miles(lat, lng, s.lat, s.lng) * 10) / 10.0);
            out.add(j);
        }
        return out;
    }

    Object searchStations(Call c) {
        JsonArray out = new JsonArray();
        for (Station s : tt.search(c.g(0))) out.add(stationJson(s));
        return out;
    }

    static String hhmm(LocalDateTime t) {
        return t.toLocalTime().toString().substring(0, 5);
    }

    JsonObject liveRow(Trip t, int at, boolean arrivals) {
        LocalDateTime sched = t.at(at);
        int delay = t.delayMinutes();
        LocalDateTime expected = t.cancelled() ? sched : sched.plusMinutes(delay);
        long mins = ChronoUnit.MINUTES.between(Timetable.now(), expected);
        String status = t.cancelled() ? "CANCELLED" : delay > 0 ? "LATE" : "ON TIME";
        List<Timetable.Stop> stops = t.pattern.stops;
        return obj("operator-name", t.pattern.operatorName, "platform", stops.get(at).platform, "status", status,
                "origin", stops.get(0).station.name, "destination", stops.get(stops.size() - 1).station.name,
                "scheduled-time", Timetable.ISO.format(sched), "expected-time", Timetable.ISO.format(expected),
                "service", t.pattern.tocCode, "train-uid", t.uid(), "service-id", t.id(),
                // The minutes until the train reaches the platform, which a departure row counts down (none once cancelled or gone).
                "mins-till-arrival", t.cancelled() || mins < 0 ? null : (int) mins, "mins-till-departure", arrivals ? null : (int) mins);
    }

    Object board(Call c, boolean arrivals) {
        Station s = tt.station(c.g(0));
        if (s == null) throw new ApiError(404, "STATION_NOT_FOUND", "Unknown station " + c.g(0));
        String otherKey = arrivals ? c.q("via") : c.q("callingAt");
        Station other = otherKey == null || otherKey.isEmpty() ? null : tt.station(otherKey);
        if (otherKey != null && !otherKey.isEmpty() && other == null) throw new ApiError(404, "STATION_NOT_FOUND", "Unknown station " + otherKey);
        LocalDateTime from = parseTime(c.q("time"), Timetable.now()).minusMinutes(5);
        JsonArray rows = new JsonArray();
        for (Trip t : tt.board(s, other, arrivals, from.toLocalDate(), 2)) {
            int at = t.pattern.indexOf(s);
            if (t.at(at).isBefore(from)) continue;
            rows.add(liveRow(t, at, arrivals));
            if (rows.size() == 10) break;
        }
        return obj("type", arrivals ? "live-arrivals" : "live-departures", "id", s.crs, "attributes",
                obj("name", s.name, "live-departures", rows, "disruptions", disruptions(s),
                        "max-countdown-display-mins", 15, "now-arriving-display-threshold-mins", 1));
    }

    JsonArray disruptions(Station s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : tt.raw.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if ("train".equals(str(n, "transport")) && str(n, "body").contains(s.name)) {
                out.add(obj("type", "disruption", "id", str(n, "id"), "attributes",
                        obj("title", str(n, "title"), "description", str(n, "body"), "url", st.origin + str(n, "url"))));
            }
        }
        return out;
    }

    Object multiLegBoard(Call c) {
        Station from = tt.station(c.g(0)), to = tt.station(c.g(1));
        if (from == null || to == null) throw new ApiError(404, "STATION_NOT_FOUND", "Unknown station");
        JsonArray routes = new JsonArray();
        LocalDateTime now = Timetable.now().minusMinutes(5);
        for (Trip t : tt.trips(from, to, now.toLocalDate(), 2)) {
            int i = t.pattern.indexOf(from), j = t.pattern.indexOf(to);
            if (t.at(i).isBefore(now)) continue;
            JsonObject svc = liveRow(t, i, false);
            // A route's train gives its times as the texts the board shows ("HH:mm", TrainService).
            svc.add("scheduled-time", Json.tree(hhmm(t.at(i))));
            svc.add("expected-time", Json.tree(hhmm(t.at(i).plusMinutes(Math.max(0, t.delayMinutes())))));
            svc.add("service-key", Json.tree(t.id()));
            svc.add("from-crs", Json.tree(from.crs));
            svc.add("to-crs", Json.tree(to.crs));
            svc.add("from-station-name", Json.tree(from.name));
            svc.add("to-station-name", Json.tree(to.name));
            svc.add("delay-time", Json.tree(Math.max(0, t.delayMinutes())));
            routes.add(obj("changes", 0, "from-station", from.name, "to-station", to.name, "from-crs-code", from.crs,
                    "to-crs-code", to.crs, "platform", t.pattern.stops.get(i).platform, "operator-name", t.pattern.operatorName,
                    "departure-time", Timetable.ISO.format(t.at(i)), "arrival-time", Timetable.ISO.format(t.at(j)),
                    "max-countdown-display-mins", 15, "now-arriving-display-threshold-mins", 1, "services", arr(List.of(svc))));
            if (routes.size() == 6) break;
        }
        return obj("is-direct", false, "has-routes", routes.size() > 0, "available-routes", routes, "disruptions", disruptions(from));
    }

    JsonArray callingPoints(Trip t) {
        JsonArray out = new JsonArray();
        LocalDateTime now = Timetable.now();
        for (int i = 0; i < t.pattern.stops.size(); i++) {
            Timetable.Stop s = t.pattern.stops.get(i);
            LocalDateTime sched = t.at(i);
            LocalDateTime exp = sched.plusMinutes(Math.max(0, t.delayMinutes()));
            out.add(obj("name", s.station.name, "crs", s.station.crs, "platform", s.platform, "leg-number", 0,
                    "scheduled-time", Timetable.ISO.format(sched), "expected-time", Timetable.ISO.format(exp),
                    "is-cancelled", t.cancelled(), "has-departed", exp.isBefore(now),
                    "coords", obj("lat", s.station.lat, "lng", s.station.lng)));
        }
        return out;
    }

    Trip tripOrFail(String id) {
        Trip t = tt.trip(id);
        if (t == null) throw new ApiError(404, "SERVICE_NOT_FOUND", "No service " + id);
        return t;
    }

    Object trainService(Call c) {
        return railService(tripOrFail(c.g(0)));
    }

    JsonObject railService(Trip t) {
        List<Timetable.Stop> stops = t.pattern.stops;
        JsonArray points = callingPoints(t);
        JsonObject latest = latestCallingPoint(t, points);
        return obj("type", "rail-service", "id", t.id(), "attributes", obj("uid", t.uid(), "service-id", t.id(),
                "operator-name", t.pattern.operatorName, "toc-code", t.pattern.tocCode, "origin", stops.get(0).station.name,
                "destination", points.get(points.size() - 1), "is-cancelled", t.cancelled(),
                "delay-minutes", Math.max(0, t.delayMinutes()), "calling-points", points,
                "calling-points-available", points.size() > 0, "latest-calling-point", latest,
                // The app marks the train only while it is under way: it has left a stop and not reached its last.
                "show-service-icon", latest != null && !points.get(points.size() - 1).getAsJsonObject().get("has-departed").getAsBoolean()));
    }

    /** The last calling point the train has left, and the share (0 to 1) of the way to the next stop it has gone; null before it starts. */
    JsonObject latestCallingPoint(Trip t, JsonArray points) {
        int last = -1;
        for (int i = 0; i < points.size(); i++) if (points.get(i).getAsJsonObject().get("has-departed").getAsBoolean()) last = i;
        if (last < 0 || t.cancelled()) return null;
        double gone = 0;
        if (last + 1 < points.size()) {
            LocalDateTime left = t.at(last).plusMinutes(Math.max(0, t.delayMinutes())), due = t.at(last + 1).plusMinutes(Math.max(0, t.delayMinutes()));
            long all = Math.max(1, ChronoUnit.SECONDS.between(left, due));
            gone = Math.min(1, ChronoUnit.SECONDS.between(left, Timetable.now()) / (double) all);
        }
        return obj("calling-point", points.get(last), "distance-from-the-station", gone);
    }

    Object journeyDetails(Call c) {
        JsonArray legs = new JsonArray();
        for (String id : c.g(0).split(",")) {
            JsonObject leg = railService(tripOrFail(id));
            for (JsonElement p : leg.getAsJsonObject("attributes").getAsJsonArray("calling-points")) p.getAsJsonObject().addProperty("leg-number", legs.size());
            legs.add(leg);
        }
        return legs;
    }

    Object serviceStatus(Call c) {
        Trip t = tripOrFail(c.g(1).contains("_") ? c.g(1) : c.g(0));
        JsonArray notices = new JsonArray();
        if (t.cancelled()) notices.add(obj("title", "Cancelled", "message", "This train is cancelled"));
        else if (t.delayMinutes() > 0) notices.add(obj("title", "Delayed", "message", "This train is running " + t.delayMinutes() + " minutes late"));
        return obj("is-cancelled", t.cancelled(), "nre-notice", notices);
    }

    Object capacity(Call c) {
        LocalDate date;
        try {
            date = LocalDate.parse(c.g(0).length() == 8 ? c.g(0).substring(0, 4) + "-" + c.g(0).substring(4, 6) + "-" + c.g(0).substring(6) : c.g(0));
        } catch (RuntimeException e) {
            throw bad("DATE_NOT_VALID", "Bad run date " + c.g(0));
        }
        Trip t = tt.tripByUid(c.g(1), date);
        if (t == null) t = tripOrFail(c.g(1));
        if (c.g(2) != null && !c.g(2).equalsIgnoreCase(t.pattern.tocCode)) throw new ApiError(404, "SERVICE_NOT_FOUND", "Not run by " + c.g(2));
        JsonArray vehicles = new JsonArray();
        int sold = soldOn(t);
        for (int v = 0; v < 5; v++) {
            int load = Math.min(100, 20 + (Math.abs((t.id() + v).hashCode()) % 50) + sold * 5);
            String coach = String.valueOf((char) ('A' + v));
            // The app's RailCapacityVehicle: occupancy as a letter, the first coach seats first class.
            vehicles.add(obj("occupancy", load < 40 ? "L" : load < 75 ? "M" : "H", "coach", coach,
                    "vehicle-type", "COACH", "position", v + 1, "is-first-class", v == 0,
                    "is-standard-class", v != 0, "display-text", coach));
        }
        return new Top(obj("service-details", obj("cif-train-uid", t.uid(), "toc-code", t.pattern.tocCode,
                "signaling-id", "1X" + t.uid().substring(4), "vehicles", vehicles, "date", date.toString())));
    }

    int soldOn(Trip t) {
        synchronized (st) {
            return st.advanceSold.getOrDefault(t.id(), 0);
        }
    }

    Object assistance(Call c) {
        synchronized (st) {
            Order o = st.orderByRef(c.g(0));
            if (o == null) throw new ApiError(404, "ORDER_NOT_FOUND", "No order " + c.g(0));
            return obj("url", st.origin + "/pages/assistance/" + o.orderId);
        }
    }

    // ------------------------------------------------------------ places, routes, buses, car parks

    Object searchPlaces(Call c) {
        Double lat = dbl(c.q("lat")), lng = dbl(c.q("lng"));
        checkArea(lat, lng);
        String q = lower(c.g(0));
        JsonArray out = new JsonArray();
        for (Station s : tt.search(c.g(0))) out.add(stationJson(s));
        for (JsonElement e : tt.raw.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (lower(str(p, "name")).contains(q)) {
                out.add(obj("type", "place", "id", str(p, "id"), "title", str(p, "name"), "value", str(p, "id"), "attributes",
                        obj("name", str(p, "name"), "place-id", str(p, "id"), "lat", p.get("lat"), "lng", p.get("lng"))));
            }
        }
        return out;
    }

    Object placeDetails(Call c) {
        Station s = tt.station(c.g(0));
        if (s != null) {
            JsonObject j = stationJson(s);
            j.addProperty("lat", s.lat);
            j.addProperty("lng", s.lng);
            return j;
        }
        for (JsonElement e : tt.raw.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(c.g(0))) {
                return obj("type", "place", "id", str(p, "id"), "lat", p.get("lat"), "lng", p.get("lng"), "attributes",
                        obj("name", str(p, "name"), "place-id", str(p, "id"), "lat", p.get("lat"), "lng", p.get("lng")));
            }
        }
        throw new ApiError(404, "PLACE_NOT_FOUND", "No place " + c.g(0));
    }

    /** Plans by train between the stations named (or nearest to the coordinates given as "lat,lng"). */
    Station resolve(String key) {
        // The app's recent searches send a place again as "place_id:<id>".
        if (key != null && key.startsWith("place_id:")) key = key.substring("place_id:".length());
        Station s = tt.station(key);
        if (s != null) return s;
        if (key != null && key.matches("-?\\d+(\\.\\d+)?,-?\\d+(\\.\\d+)?")) {
            String[] p = key.split(",");
            double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
            checkArea(lat, lng);
            return tt.nearby(lat, lng, 1).get(0);
        }
        for (JsonElement e : tt.raw.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(key) || str(p, "name").equalsIgnoreCase(key)) {
                return tt.nearby(p.get("lat").getAsDouble(), p.get("lng").getAsDouble(), 1).get(0);
            }
        }
        List<Station> found = tt.search(key);
        if (found.isEmpty()) throw bad("LOCATION_NOT_VALID", "Unknown place " + key);
        return found.get(0);
    }

    Object planRoute(Call c) {
        Station from = resolve(c.q("origin")), to = resolve(c.q("destination"));
        if (from == to) throw bad("INVALID_SELECTION", "Origin and destination are the same");
        boolean arriveBy = c.q("arrivalTime") != null;
        LocalDateTime when = parseTime(arriveBy ? c.q("arrivalTime") : c.q("departureTime"), Timetable.now());
        List<Trip> trips = window(from, to, when, arriveBy);
        JsonArray routes = new JsonArray();
        for (Trip t : trips) routes.add(routeJson(t, from, to));
        return routes;
    }

    JsonObject routeJson(Trip t, Station from, Station to) {
        int i = t.pattern.indexOf(from), j = t.pattern.indexOf(to);
        String id = t.id() + "~" + from.crs + "~" + to.crs;
        // Times in the server's UTC form (…Z), as the app reads them: shown as times of day, handed to the ticket search.
        JsonObject step = obj("mode", "TRAIN", "operator-name", t.pattern.operatorName, "departure-location", from.name,
                "arrival-location", to.name, "departure-time", utc(t.at(i)), "arrival-time", utc(t.at(j)), "service-id", t.id(),
                "platform", t.pattern.stops.get(i).platform, "departure-train-station", stationJson(from), "arrival-train-station", stationJson(to));
        return obj("id", id, "type", "route", "attributes", obj("departure-time", utc(t.at(i)),
                "arrival-time", utc(t.at(j)), "duration", Timetable.duration(t.at(i), t.at(j)), "changes", 0,
                "steps", arr(List.of(step)), "continuous-train-journey", step));
    }

    Object routeDetails(Call c) {
        String[] p = c.g(0).split("~");
        if (p.length != 3) throw new ApiError(404, "ROUTE_NOT_FOUND", "No route " + c.g(0));
        Trip t = tripOrFail(p[0]);
        Station from = tt.station(p[1]), to = tt.station(p[2]);
        if (from == null || to == null) throw new ApiError(404, "ROUTE_NOT_FOUND", "No route " + c.g(0));
        JsonObject r = routeJson(t, from, to);
        r.getAsJsonObject("attributes").add("calling-points", callingPoints(t));
        return r;
    }

    JsonObject busStopJson(JsonObject s) {
        return obj("type", "bus-stop", "id", str(s, "atco"), "attributes", obj("name", str(s, "name"), "atco-code", str(s, "atco"),
                "lat", s.get("lat"), "lng", s.get("lng"), "coords", obj("lat", s.get("lat"), "lng", s.get("lng")), "lines", s.get("lines")));
    }

    Object findBusStop(Call c) {
        Double lat = dbl(c.q("lat")), lng = dbl(c.q("lng"));
        checkArea(lat, lng);
        String name = lower(c.q("name")), line = c.q("line");
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : tt.raw.getAsJsonArray("busStops")) {
            JsonObject s = e.getAsJsonObject();
            boolean match = lower(str(s, "name")).contains(name) || str(s, "atco").equalsIgnoreCase(name);
            if (!match || (line != null && !line.isEmpty() && !s.getAsJsonArray("lines").toString().contains("\"" + line + "\""))) continue;
            double d = lat == null || lng == null ? 0 : Timetable.miles(lat, lng, s.get("lat").getAsDouble(), s.get("lng").getAsDouble());
            if (d < bestD) {
                bestD = d;
                best = s;
            }
        }
        if (best == null) throw new ApiError(404, "STOP_NOT_FOUND", "No bus stop matches " + c.q("name"));
        return arr(List.of(busStopJson(best)));
    }

    Object nearbyBusStops(Call c) {
        Double lat = dbl(c.q("lat")), lng = dbl(c.q("lng"));
        if (lat == null || lng == null) throw bad("INVALID_REQUEST", "lat and lng are needed");
        checkArea(lat, lng);
        List<JsonObject> stops = new ArrayList<>();
        for (JsonElement e : tt.raw.getAsJsonArray("busStops")) stops.add(e.getAsJsonObject());
        stops.sort((a, b) -> Double.compare(Timetable.miles(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble()),
                Timetable.miles(lat, lng, b.get("lat").getAsDouble(), b.get("lng").getAsDouble())));
        JsonArray out = new JsonArray();
        for (JsonObject s : stops.subList(0, Math.min(5, stops.size()))) out.add(busStopJson(s));
        return out;
    }

    JsonObject busLine(String line) {
        for (JsonElement e : tt.raw.getAsJsonArray("busLines")) {
            if (str(e.getAsJsonObject(), "line").equalsIgnoreCase(line)) return e.getAsJsonObject();
        }
        throw new ApiError(404, "ROUTE_NOT_FOUND", "No bus line " + line);
    }

    Object busDepartures(Call c) {
        String atco = c.g(0);
        LocalDateTime from = parseTime(c.q("time"), Timetable.now());
        JsonArray out = new JsonArray();
        for (JsonElement e : tt.raw.getAsJsonArray("busLines")) {
            JsonObject l = e.getAsJsonObject();
            for (JsonElement s : l.getAsJsonArray("stops")) {
                if (!s.getAsJsonArray().get(0).getAsString().equals(atco)) continue;
                int every = l.get("everyMinutes").getAsInt(), offset = s.getAsJsonArray().get(1).getAsInt();
                LocalDateTime t = from.toLocalDate().atTime(6, 0).plusMinutes(offset);
                while (t.isBefore(from)) t = t.plusMinutes(every);
                JsonArray callsAt = new JsonArray();
                boolean after = false;
                for (JsonElement o : l.getAsJsonArray("stops")) {
                    if (after) callsAt.add(o.getAsJsonArray().get(0));
                    if (o == s) after = true;
                }
                for (int k = 0; k < 3; k++, t = t.plusMinutes(every)) {
                    out.add(obj("line", str(l, "line"), "operator", str(l, "operator"), "direction", str(l, "dir"),
                            "operator-group", operatorGroup(l), "scheduled-time", Timetable.ISO.format(t), "expected-time", Timetable.ISO.format(t),
                            "mins-till-departure", ChronoUnit.MINUTES.between(Timetable.now(), t), "calls-at", callsAt));
                }
            }
        }
        out = sortByTime(out);
        // Departures within half an hour are tracked live; later ones are shown from the timetable.
        JsonArray live = new JsonArray(), timetabled = new JsonArray();
        for (JsonElement e : out) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("mins-till-departure").getAsLong() <= 30) {
                live.add(d);
            } else {
                JsonObject plain = d.deepCopy();
                plain.remove("expected-time");
                plain.remove("mins-till-departure");
                timetabled.add(plain);
            }
        }
        return obj("type", "bus-departures", "id", atco, "live-departures", live, "timetable-departures", timetabled,
                "attributes", obj("departures", out));
    }

    /** A bus line's operator group as the app names it ("first" or "other"). */
    static String operatorGroup(JsonObject line) {
        String g = str(line, "group");
        return g == null || g.isEmpty() ? "other" : g;
    }

    static String last(JsonArray stops) {
        return stops.get(stops.size() - 1).getAsJsonArray().get(0).getAsString();
    }

    String busStopName(String atco) {
        for (JsonElement b : tt.raw.getAsJsonArray("busStops")) if (str(b.getAsJsonObject(), "atco").equals(atco)) return str(b.getAsJsonObject(), "name");
        return atco;
    }

    static JsonArray sortByTime(JsonArray in) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : in) l.add(e.getAsJsonObject());
        l.sort((a, b) -> str(a, "scheduled-time").compareTo(str(b, "scheduled-time")));
        return arr(l);
    }

    Object busService(Call c, String atco, int shift) {
        JsonObject l = busLine(c.g(shift));
        LocalDateTime from = parseTime(c.q("time"), Timetable.now());
        int every = l.get("everyMinutes").getAsInt();
        LocalDateTime start = from.toLocalDate().atTime(6, 0);
        int atOffset = 0;
        if (atco != null) {
            boolean found = false;
            for (JsonElement s : l.getAsJsonArray("stops")) {
                if (s.getAsJsonArray().get(0).getAsString().equals(atco)) {
                    atOffset = s.getAsJsonArray().get(1).getAsInt();
                    found = true;
                }
            }
            if (!found) throw new ApiError(404, "STOP_NOT_FOUND", "Line " + c.g(shift) + " doesn't call at " + atco);
        }
        while (start.plusMinutes(atOffset).isBefore(from)) start = start.plusMinutes(every);
        JsonArray stops = new JsonArray();
        for (JsonElement s : l.getAsJsonArray("stops")) {
            String code = s.getAsJsonArray().get(0).getAsString();
            String name = code;
            for (JsonElement b : tt.raw.getAsJsonArray("busStops")) if (str(b.getAsJsonObject(), "atco").equals(code)) name = str(b.getAsJsonObject(), "name");
            stops.add(obj("atco-code", code, "name", name, "scheduled-time", Timetable.ISO.format(start.plusMinutes(s.getAsJsonArray().get(1).getAsInt()))));
        }
        return obj("line", str(l, "line"), "operator", str(l, "operator"), "direction", str(l, "dir"), "stops", stops);
    }

    Object regions(Call c) {
        return tt.raw.getAsJsonArray("regions");
    }

    Object searchBusRoutes(Call c) {
        Double lat = dbl(c.q("lat")), lng = dbl(c.q("lng"));
        checkArea(lat, lng);
        String q = lower(c.q("line"));
        JsonArray out = new JsonArray();
        for (JsonElement e : tt.raw.getAsJsonArray("busLines")) {
            JsonObject l = e.getAsJsonObject();
            if (lower(str(l, "line")).startsWith(q)) {
                out.add(obj("type", "bus-route", "id", str(l, "line") + "/" + str(l, "dir") + "/" + str(l, "operator"), "attributes",
                        obj("line", str(l, "line"), "direction", str(l, "dir"), "operator", str(l, "operator"),
                                "destination-description", busStopName(last(l.getAsJsonArray("stops"))), "operator-group", operatorGroup(l))));
            }
        }
        return out;
    }

    JsonObject carPark(JsonObject p) {
        Station s = tt.station(str(p, "crs"));
        int spaces = p.get("spaces").getAsInt();
        int hour = Timetable.now().getHour();
        int free = hour < 6 || hour > 20 ? spaces * 8 / 10 : spaces * Math.abs(str(p, "site-id").hashCode() % 40 + 5) / 100;
        // The app's CarParkInfo/CarParkSearchResult: a numeric site id, the name, the place, the
        // capacity and (unless the car park's live counts are still to come) the cars parked.
        boolean comingSoon = p.has("comingSoon") && p.get("comingSoon").getAsBoolean();
        int pence = p.get("pencePerDay").getAsInt();
        JsonArray rates = new JsonArray();
        rates.add(obj("name", "Daily", "description", "Pay at the machines or by phone.", "sub-rates", arr(java.util.List.of(obj("rate1", String.format("\u00a3%d.%02d", pence / 100, pence % 100))))));
        rates.add(obj("name", "Weekly", "sub-rates", arr(java.util.List.of(obj("rate1", String.format("\u00a3%d.%02d", pence * 5 / 100, pence * 5 % 100))))));
        JsonObject o = obj("type", "car-park", "id", str(p, "site-id"), "site-id", p.get("site-id").getAsInt(), "car-park-name", str(p, "name"),
                "latitude", s.lat, "longitude", s.lng, "capacity", spaces, "coming-soon", comingSoon,
                "blue-badge-spaces", p.get("blueBadge"), "ev-bays", p.get("evBays"), "address1", str(p, "street"), "address2", s.name,
                "city", str(p, "city"), "postcode", str(p, "postcode"), "rates", rates);
        if (!comingSoon) {
            o.addProperty("occupied", spaces - free);
            o.addProperty("percentage", (spaces - free) * 100.0 / spaces);
        }
        return o;
    }

    Object searchCarParks(Call c) {
        String q = lower(c.g(0));
        JsonArray out = new JsonArray();
        for (JsonElement e : tt.raw.getAsJsonArray("carParks")) {
            JsonObject p = e.getAsJsonObject();
            Station s = tt.station(str(p, "crs"));
            if (lower(str(p, "name")).contains(q) || lower(s.name).contains(q) || s.crs.equalsIgnoreCase(q)) out.add(carPark(p));
        }
        return out;
    }

    Object carParkInfo(Call c) {
        for (JsonElement e : tt.raw.getAsJsonArray("carParks")) {
            if (str(e.getAsJsonObject(), "site-id").equalsIgnoreCase(c.g(0))) return carPark(e.getAsJsonObject());
        }
        throw new ApiError(404, "CARPARK_NOT_FOUND", "No car park " + c.g(0));
    }

    Object notifications(Call c) {
        String transport = lower(c.g(0)), region = c.q("regionId");
        // The dashboard's reply: the first notification that applies is the travel alert; no offers.
        JsonObject alert = null;
        for (JsonElement e : tt.raw.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (!lower(str(n, "transport")).equals(transport)) continue;
            String r = str(n, "region");
            if (!r.isEmpty() && region != null && !region.isEmpty() && !r.equals(region)) continue;
            alert = obj("id", str(n, "id"), "type", "travel-alert", "attributes",
                    obj("text", str(n, "title"), "title", str(n, "title"), "body", str(n, "body"), "url", st.origin + str(n, "url")));
            break;
        }
        return obj("travel-alert", alert, "offers", new JsonArray());
    }

    // ------------------------------------------------------------ ticket search

    /** Up to WINDOW trips leaving at/after when (or arriving at/before it). */
    List<Trip> window(Station from, Station to, LocalDateTime when, boolean arriveBy) {
        return window(from, to, when, arriveBy, null);
    }

    /** The same, of the trips that go as search s's via and avoid stations ask (any trip when s is null). */
    List<Trip> window(Station from, Station to, LocalDateTime when, boolean arriveBy, Search s) {
        List<Trip> all = tt.trips(from, to, when.toLocalDate().minusDays(1), 3);
        if (s != null) all.removeIf(t -> !s.routes(t, from, to));
        List<Trip> out = new ArrayList<>();
        if (arriveBy) {
            for (Trip t : all) if (!t.at(t.pattern.indexOf(to)).isAfter(when)) out.add(t);
            out.sort((a, b) -> a.at(a.pattern.indexOf(from)).compareTo(b.at(b.pattern.indexOf(from))));
            return new ArrayList<>(out.subList(Math.max(0, out.size() - WINDOW), out.size()));
        }
        for (Trip t : all) {
            if (!t.at(t.pattern.indexOf(from)).isBefore(when)) out.add(t);
            if (out.size() == WINDOW) break;
        }
        return out;
    }

    static final List<String> RETURN_TYPES = List.of("RETURN", "OPEN_RETURN");

    Object searchTickets(Call c) {
        JsonObject b = c.body;
        Search s = new Search();
        s.from = tt.station(str(b, "origin-nlc", "originNlc", "origin-crs", "originCrs", "origin"));
        s.to = tt.station(str(b, "destination-nlc", "destinationNlc", "destination-crs", "destinationCrs", "destination"));
        if (s.from == null) throw bad("ORIGIN_NOT_VALID", "Choose a station to travel from");
        if (s.to == null) throw bad("DESTINATION_NOT_VALID", "Choose a station to travel to");
        if (s.from == s.to) throw bad("INVALID_SELECTION", "Origin and destination must differ");
        s.journeyType = str(b, "journey-type", "journeyType");
        s.via = tt.station(str(b, "via-nlc", "viaNlc"));
        s.avoid = tt.station(str(b, "avoid-nlc", "avoidNlc"));
        if (s.journeyType == null) s.journeyType = "SINGLE";
        s.journeyType = s.journeyType.toUpperCase(Locale.ROOT);
        // A season search ("SEASON") names its season types in "solne-van".
        for (String p : List.of("weekly", "monthly", "annual")) if (Json.bool(Json.child(b, "solne-van"), p)) s.seasons.add("SEASON_" + p.toUpperCase(Locale.ROOT));
        passengers(b, s);
        s.outwardTime = parseTime(str(b, "outward-time", "outwardTime"), Timetable.now());
        s.arriveBy = lower(str(b, "outward-time-type", "outwardTimeType")).contains("arriv");
        if (s.outwardTime.isBefore(Timetable.now().minusHours(1))) throw bad("DATE_NOT_VALID", "The outward time is in the past");
        if (RETURN_TYPES.contains(s.journeyType)) {
            s.returnTime = parseTime(str(b, "return-time", "returnTime"), s.outwardTime.plusHours(4));
            s.returnArriveBy = lower(str(b, "return-time-type", "returnTimeType")).contains("arriv");
            if (s.returnTime.isBefore(s.outwardTime)) throw bad("RETURN_SERVICE_NOT_FOUND", "The return must be after the outward journey");
        }
        // A season covers the way back: its trains back from the same time come as return services (the list prices a season by them).
        if (s.journeyType.startsWith("SEASON")) s.returnTime = s.outwardTime;
        s.promo = str(b, "promo-code", "promoCode");
        if (s.promo != null && !s.promo.isEmpty()) {
            if (!s.promo.matches("[A-Z0-9]{4,12}")) throw bad("INVALID_PROMO", "That promo code isn't valid");
            if (session(c) == null) throw bad("LOGIN_REQUIRED_FOR_PROMO", "Log in to use a promo code");
        }
        return runSearch(c, s);
    }

    void passengers(JsonObject b, Search s) {
        s.adults = Json.integer(b, -1, "adults", "number-of-adults");
        s.children = Json.integer(b, -1, "children", "number-of-children");
        if (s.adults < 0) {
            s.adults = 0;
            s.children = Math.max(0, s.children);
            JsonArray groups = Json.list(b, "braroza-passenger-groups", "garvoria-passenger-groups", "garvoriaPassengerGroups", "passenger-groups");
            for (JsonElement g : groups) {
                if (!g.isJsonObject()) continue;
                s.adults += Json.integer(g.getAsJsonObject(), 0, "number-of-adults", "numberOfAdults", "adults");
                s.children += Json.integer(g.getAsJsonObject(), 0, "number-of-children", "numberOfChildren", "children");
            }
            if (s.adults + s.children == 0) s.adults = 1;
        }
        s.children = Math.max(0, s.children);
        if (s.adults + s.children > 9) throw bad("INVALID_SELECTION", "At most 9 passengers can travel together");
    }

    Object runSearch(Call c, Search s) {
        s.outward = window(s.from, s.to, s.outwardTime, s.arriveBy, s);
        if (s.returnTime != null) s.ret = window(s.to, s.from, s.returnTime, s.returnArriveBy, s);
        synchronized (st) {
            st.searches.put(clientKey(c), s);
        }
        JsonObject data = selvoDor(s);
        if (s.outward.isEmpty()) {
            JsonObject env = BackendServer.failure("NO_FARES_FOUND", "No trains run between these stations at that time");
            env.add("data", data);
            return new Top(env);
        }
        return data;
    }

    JsonObject selvoDor(Search s) {
        JsonArray out = new JsonArray(), ret = new JsonArray();
        for (Trip t : s.outward) out.add(service(s, t, s.from, s.to, false));
        for (Trip t : s.ret) ret.add(service(s, t, s.to, s.from, true));
        return obj("journey-type", s.journeyType, "is-open-return", "OPEN_RETURN".equals(s.journeyType),
                "adults", s.adults, "children", s.children, "origin-name", s.from.name, "destination-name", s.to.name,
                "origin-crs", s.from.crs, "destination-crs", s.to.crs,
                "outward-services", out, "return-services", s.ret.isEmpty() && s.returnTime == null ? JsonNull.INSTANCE : ret, "original-search", s.original);
    }

    static String serviceId(Trip t, Station from, Station to) {
        return t.id() + "~" + from.crs + "~" + to.crs;
    }

    JsonObject service(Search s, Trip t, Station from, Station to, boolean isReturn) {
        int i = t.pattern.indexOf(from), j = t.pattern.indexOf(to);
        LocalDateTime dep = t.at(i), arr = t.at(j);
        boolean departed = dep.isBefore(Timetable.now());
        JsonObject single = fares(s, t, from, to, "SINGLE", departed);
        JsonObject returns = RETURN_TYPES.contains(s.journeyType) ? fares(s, t, from, to, "RETURN", departed) : null;
        // A season's fares are its return fares too, paired by fare type with the trains back.
        if (s.journeyType.startsWith("SEASON")) single = returns = fares(s, t, from, to, s.journeyType, departed);
        double cheapest = cheapest(single, returns);
        JsonArray legs = new JsonArray();
        legs.add(obj("id", t.id(), "uid", t.uid(), "mode", "TRAIN", "operator-name", t.pattern.operatorName, "toc-code", t.pattern.tocCode,
                "departure-location", from.name, "arrival-location", to.name, "departure-crs", from.crs, "arrival-crs", to.crs,
                "departure-time", utc(dep), "arrival-time", utc(arr),
                "platform", t.pattern.stops.get(i).platform, "calling-points", callingPoints(t), "is-disrupted", t.cancelled() || t.delayMinutes() > 0,
                "disruption-info", t.cancelled() || t.delayMinutes() > 0 ? obj("delay-published", t.cancelled() ? null : "Expected at " + hhmm(dep.plusMinutes(t.delayMinutes())),
                        "delay-description", t.cancelled() ? "This train is cancelled" : "This train is expected " + t.delayMinutes() + " minutes late",
                        "delay-additional-information", null, "disruption-reason", t.cancelled() ? "A fault on this train" : "Congestion") : null));
        JsonArray msgs = new JsonArray();
        if (t.cancelled()) msgs.add(obj("title", "Cancelled", "body", "This train is cancelled", "message-id", 1));
        return obj("id", serviceId(t, from, to), "uid", t.uid(), "enquiry-id", t.id(),
                "departure-location", from.name, "arrival-location", to.name, "departure-crs", from.crs, "arrival-crs", to.crs,
                "departure-time", utc(dep), "arrival-time", utc(arr),
                "duration", Timetable.duration(dep, arr), "changes", 0, "cheapest-price", cheapest, "cheapestPriceToShow", cheapest,
                "nectar-points", (int) cheapest, "can-purchase-online", !departed && !t.cancelled(),
                "is-service-disrupted", t.cancelled() || t.delayMinutes() > 0, "warning", t.cancelled(), "is-bus", false,
                "is-departed", departed, "legs", legs, "single-fares", single, "return-fares", returns,
                "new-messages", msgs, "first-in-day", t.start.toLocalTime().equals(t.pattern.departures.get(0)),
                "last-in-day", t.start.toLocalTime().equals(t.pattern.departures.get(t.pattern.departures.size() - 1)),
                "available-seats", obj("first-class-unavailable", false, "standard-premium-unavailable", false, "standard-unavailable", false),
                "is-return", isReturn);
    }

    /** A local time as the app reads service times: the instant in UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'". */
    static String utc(LocalDateTime t) {
        return t.atZone(java.time.ZoneId.systemDefault()).withZoneSameInstant(java.time.ZoneOffset.UTC)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }

    static double minPrice(JsonArray fares) {
        double best = Double.MAX_VALUE;
        for (JsonElement e : fares) best = Math.min(best, e.getAsJsonObject().get("price").getAsDouble());
        return best;
    }

    static double cheapest(JsonObject single, JsonObject returns) {
        double best = Double.MAX_VALUE;
        for (JsonObject f : new JsonObject[]{single, returns}) {
            if (f == null) continue;
            for (String k : new String[]{"standard-class", "standard-premium", "first-class"}) {
                for (JsonElement e : f.getAsJsonArray(k)) best = Math.min(best, e.getAsJsonObject().get("price").getAsDouble());
            }
        }
        return best == Double.MAX_VALUE ? 0 : best;
    }

    /** The fares of one kind (SINGLE, RETURN, SEASON_*) on a trip, by class; prices in pounds for the party. */
    JsonObject fares(Search s, Trip t, Station from, Station to, String journey, boolean departed) {
        JsonArray std = new JsonArray(), prem = new JsonArray(), first = new JsonArray();
        int sold = soldOn(t);
        boolean promo = s.promo != null && !s.promo.isEmpty();
        for (FareType f : tt.fares) {
            if (!f.journey.equals(journey) && !("SEASON".equals(journey) && s.seasons.contains(f.journey)) || departed || t.cancelled()) continue;
            if ("ADVANCE".equals(f.type) && (sold + s.adults + s.children > tt.advanceQuota
                    || t.start.isBefore(Timetable.now().plusMinutes(15)))) continue;
            int pence = partyPrice(f, from, to, s.adults, s.children);
            if (promo) pence = pence * 90 / 100;
            JsonObject fare = fareJson(f, t, from, to, pence, promo);
            ("FIRST".equals(f.fareClass) ? first : "STANDARD_PREMIUM".equals(f.fareClass) ? prem : std).add(fare);
        }
        return obj("standard-class", std, "standard-premium", prem, "first-class", first, "has-promo-service", promo,
                "std-to-std-premium-upgrade-price", std.size() > 0 && prem.size() > 0 ? Math.round((minPrice(prem) - minPrice(std)) * 100) / 100.0 : null,
                "restriction-code", std.size() > 0 ? str(std.get(0).getAsJsonObject(), "restriction-code") : "");
    }

    int partyPrice(FareType f, Station from, Station to, int adults, int children) {
        return tt.price(f, from, to, false) * adults + tt.price(f, from, to, true) * children;
    }

    static String fareId(FareType f, Trip t, Station from, Station to) {
        return f.code + "~" + serviceId(t, from, to);
    }

    JsonObject fareJson(FareType f, Trip t, Station from, Station to, int pence, boolean promo) {
        return obj("id", fareId(f, t, from, to), "price", pence / 100.0, "nectar-points", pence / 100,
                "fare-class", f.fareClass, "fare-name", f.name, "fare-description", f.name + " (" + f.code + ")",
                "route-code", "00000", "route-description", "Any permitted", "fare-type", f.code,
                "fare-origin", from.name, "fare-origin-nlc", from.nlc, "fare-destination", to.name, "fare-destination-nlc", to.nlc,
                "is-promo-service", promo, "is-smartcard-fare", false, "restriction-code", f.restriction,
                "restriction-messages", arr(f.type.equals("ADVANCE") ? List.of("Valid only on the booked train") : List.of()),
                "non-refundable", !f.refundable, "season-info", f.journey.startsWith("SEASON") ? obj("season-type", f.journey,
                        "season-end-date", utc(t.start.plusDays(seasonDays(t.start, f.journey)))) : null, "post-sales", obj("price", pence / 100.0, "is-total-to-pay", true));
    }

    Search lastSearch(Call c) {
        synchronized (st) {
            Search s = st.searches.get(clientKey(c));
            if (s == null) throw bad("NO_FARES_FOUND", "Search for tickets first");
            return s;
        }
    }

    Object extendSearch(Call c) {
        Search s = lastSearch(c);
        boolean earlier = lower(c.q("timeDirection")).startsWith("e") || lower(c.q("timeDirection")).contains("before")
                || lower(c.q("timeDirection")).contains("prev");
        boolean ret = lower(c.q("serviceDirection")).startsWith("r") || lower(c.q("serviceDirection")).startsWith("in");
        List<Trip> shown = ret ? s.ret : s.outward;
        Station from = ret ? s.to : s.from, to = ret ? s.from : s.to;
        if (ret && s.returnTime == null) throw bad("RETURN_SERVICE_NOT_FOUND", "This search has no return journey");
        List<Trip> all = tt.trips(from, to, (ret ? s.returnTime : s.outwardTime).toLocalDate().minusDays(1), 4);
        all.removeIf(t -> !s.routes(t, from, to));
        List<Trip> more = new ArrayList<>();
        if (earlier) {
            LocalDateTime first = shown.isEmpty() ? Timetable.now() : shown.get(0).at(shown.get(0).pattern.indexOf(from));
            for (Trip t : all) if (t.at(t.pattern.indexOf(from)).isBefore(first)) more.add(t);
            more = new ArrayList<>(more.subList(Math.max(0, more.size() - WINDOW), more.size()));
            more.addAll(shown);
        } else {
            more.addAll(shown);
            Trip last = shown.isEmpty() ? null : shown.get(shown.size() - 1);
            LocalDateTime after = last == null ? Timetable.now() : last.at(last.pattern.indexOf(from));
            int added = 0;
            for (Trip t : all) {
                if (t.at(t.pattern.indexOf(from)).isAfter(after) && added < WINDOW) {
                    more.add(t);
                    added++;
                }
            }
        }
        synchronized (st) {
            if (ret) s.ret = more;
            else s.outward = more;
        }
        return selvoDor(s);
    }

    Object serviceNotifications(Call c) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        Search s;
        synchronized (st) {
            s = st.searches.get(clientKey(c));
        }
        // The trains of the day the app's search asks about (the app sends the search just before this), else of today.
        LocalDate searched = s == null ? Timetable.now().toLocalDate() : s.outwardTime.toLocalDate();
        for (JsonElement id : Json.list(c.body, "ids")) {
            String sid = id.getAsString();
            String[] ends = sid.split("-");
            Station a = ends.length == 2 ? tt.station(ends[0]) : null, z = ends.length == 2 ? tt.station(ends[1]) : null;
            if (a == null || z == null || a == z) continue;
            for (Trip t : tt.trips(a, z, searched, 1)) {
            if (seen.contains(t.id()) || (!t.cancelled() && t.delayMinutes() <= 0)) continue;
            seen.add(t.id());
            String text = t.cancelled() ? "This train is cancelled" : "This train is expected " + t.delayMinutes() + " minutes late";
            // The train's departure from the searched station and arrival at the other, as the app's filter reads them (UTC, yyyyMMdd and HHmm).
            String dep = utc(t.at(t.pattern.indexOf(a))), day = dep.substring(0, 10).replace("-", ""), time = dep.substring(11, 16).replace(":", "");
            String arr = utc(t.at(t.pattern.indexOf(z))), arrDate = arr.substring(0, 10).replace("-", ""), arrTime = arr.substring(11, 16).replace(":", "");
            out.add(obj("id", sid, "popup-id", "P-" + t.uid(), "order-id", "1", "journey-origins", a.crs, "journey-destinations", z.crs,
                    "departure-date-from", day, "departure-date-to", day,
                    "departure-time-from", time, "departure-time-to", time,
                    "arrival-date-from", arrDate, "arrival-date-to", arrDate, "arrival-time-from", arrTime, "arrival-time-to", arrTime,
                    "title-copy", t.cancelled() ? "Cancelled" : "Delayed", "body-copy", text, "primary-key", t.id(),
                    "cta-copy", "More information", "redirection-url", st.origin + "/pages/info"));
            }
        }
        return obj("notifications", out);
    }

    Object ticketDetails(Call c) {
        String code = c.g(0), restriction = c.q("RestrictionCode");
        for (FareType f : tt.fares) {
            if (f.code.equalsIgnoreCase(code) || f.name.equalsIgnoreCase(code)) {
                boolean advance = f.type.equals("ADVANCE");
                return obj("ticket-name", f.name,
                        "ticket-description", f.name + " (" + f.code + ")",
                        "outward", advance ? "Only the booked train" : "Any train on the day of travel",
                        "return", f.journey.equals("RETURN") ? "Any train within one month" : "",
                        "applicable-days", "Every day", "availability", advance ? "Limited; sold in advance" : "Always available",
                        "booking", advance ? "Up to 15 minutes before the train leaves" : "Any time", "validity",
                        f.journey.startsWith("SEASON") ? "Any train on the route for the season" : advance
                                ? "Only the booked train" : "Any train on the day of travel",
                        "train-operator", tt.operatorName, "booking-deadline", advance ? "15 minutes before departure" : "",
                        "break-of-journey-outward", advance ? "Not allowed" : "Allowed",
                        "conditions", f.refundable ? "Refundable less a fee before travel" : "Not refundable",
                        "changes", advance ? "Before departure, for a fee" : "Allowed", "refunds",
                        f.refundable ? "Less an admin fee" : "Not refundable", "fare-category", f.type, "sleepers", "Not valid",
                        "discounts", "Railcard discounts apply", "restriction-messages",
                        arr(advance ? List.of("Valid only on the booked train") : List.of()),
                        "route-description", "Any permitted", "restriction-code", restriction != null ? restriction : f.restriction);
            }
        }
        throw new ApiError(404, "TICKET_TYPE_NOT_FOUND", "No ticket type " + code);
    }

    Object railcards(Call c) {
        return arr(List.of(
                obj("id", "YNG", "name", "16-25 Railcard", "code", "YNG", "min-adults", 1, "max-adults", 1, "discount-percent", 34),
                obj("id", "SRN", "name", "Senior Railcard", "code", "SRN", "min-adults", 1, "max-adults", 1, "discount-percent", 34),
                obj("id", "FAM", "name", "Family & Friends Railcard", "code", "FAM", "min-adults", 1, "max-adults", 4, "discount-percent", 34)));
    }

    Object unavailableDates(Call c) {
        JsonArray dates = new JsonArray();
        LocalDate today = Timetable.now().toLocalDate();
        for (JsonElement e : tt.raw.getAsJsonArray("unavailableDates")) {
            if (!LocalDate.parse(e.getAsString()).isBefore(today)) dates.add(e);
        }
        return new Top(obj("unavailable-dates", dates));
    }

    // ------------------------------------------------------------ basket

    Leg leg(JsonObject sel, Search s, boolean isReturn) {
        if (sel == null) return null;
        String fareId = str(sel, "fare-id", "fareId");
        if (fareId == null) throw bad("INVALID_SELECTION", "No fare chosen");
        String[] p = fareId.split("~");
        if (p.length != 4) throw bad("INVALID_SELECTION", "Unknown fare " + fareId);
        String serviceId = str(sel, "service-id", "serviceId");
        if (serviceId != null && !serviceId.equals(p[1] + "~" + p[2] + "~" + p[3])) throw bad("INVALID_SELECTION", "The fare doesn't belong to that train");
        Leg l = new Leg();
        l.trip = tt.trip(p[1]);
        l.from = tt.station(p[2]);
        l.to = tt.station(p[3]);
        for (FareType f : tt.fares) if (f.code.equals(p[0])) l.fare = f;
        if (l.trip == null || l.from == null || l.to == null || l.fare == null) throw bad("INVALID_SELECTION", "Unknown fare " + fareId);
        if (l.trip.at(l.trip.pattern.indexOf(l.from)).isBefore(Timetable.now())) throw bad("INVALID_SELECTION", "That train has left");
        if (l.trip.cancelled()) throw bad("INVALID_SELECTION", "That train is cancelled");
        if ("ADVANCE".equals(l.fare.type) && soldOn(l.trip) + s.adults + s.children > tt.advanceQuota) {
            throw bad("NO_FARES_FOUND", "That Advance fare has sold out");
        }
        return l;
    }

    int legPrice(Basket b, Leg l) {
        return l == null ? 0 : partyPrice(l.fare, l.from, l.to, b.adults, b.children);
    }

    /** An add-on's price a passenger, in pence (0: no such add-on). */
    static int addonPrice(String addon) {
        return switch (addon) {
            case "CALTAREN" -> 300;
            case "FIRSTBUS" -> 250;
            case "TRAVELCARD_PEAK" -> 1400;
            case "TRAVELCARD_OFFPEAK" -> 900;
            default -> 0;
        };
    }

    /** A return fare covers both legs: the return leg is priced only when it has its own (single) fare. */
    static boolean returnPriced(Basket b) {
        return b.ret != null && !("RETURN".equals(b.ret.fare.journey) && b.outward != null && "RETURN".equals(b.outward.fare.journey));
    }

    /** The promo code's 10% off the fares, in pence: each fare's price rounds down as the fares list shows it. */
    int discount(Basket b) {
        int out = legPrice(b, b.outward), ret = returnPriced(b) ? legPrice(b, b.ret) : 0;
        return b.promo ? out - out * 90 / 100 + ret - ret * 90 / 100 : 0;
    }

    int total(Basket b) {
        int sum = cost(b);
        if (b.amendsTicketId != null) sum = Math.max(0, sum - b.creditPence) + (b.upgrade ? 0 : 1000);
        return sum;
    }

    /** What the basket costs before an amended ticket's credit and fee (the review takes the credit off itself). */
    int cost(Basket b) {
        int sum = legPrice(b, b.outward) - discount(b);
        if (returnPriced(b)) sum += legPrice(b, b.ret);
        for (String a : b.addons) sum += addonPrice(a) * (b.adults + b.children);
        if ("POST".equals(b.delivery)) sum += 150;
        return sum;
    }

    Object ticketAndReservation(Call c, boolean upgrade) {
        Search s = lastSearch(c);
        JsonObject out = Json.child(c.body, "outward", "outward-ticket", "outwardTicket");
        JsonObject ret = Json.child(c.body, "return", "return-ticket", "returnTicket");
        if (out == null && ret == null) throw bad("INVALID_SELECTION", "Choose a train");
        Basket b = new Basket();
        b.adults = s.adults;
        b.children = s.children;
        b.journeyType = s.journeyType;
        b.promo = s.promo != null && !s.promo.isEmpty();
        b.outward = leg(out, s, false);
        b.ret = leg(ret, s, true);
        if (b.outward != null && b.ret != null && b.ret.trip.at(0).isBefore(b.outward.trip.at(0))) {
            throw bad("RETURN_SERVICE_NOT_FOUND", "The return train leaves before the outward one");
        }
        if (RETURN_TYPES.contains(s.journeyType) && s.changeOfTicketId == null && !upgrade && (b.outward == null || b.ret == null)) {
            throw bad("RETURN_SERVICE_NOT_FOUND", "Choose an outward and a return train");
        }
        synchronized (st) {
            if (s.changeOfTicketId != null || upgrade) {
                Store.Ticket old = st.ticket(s.changeOfTicketId);
                if (old != null) {
                    b.amendsTicketId = old.id;
                    Order o = st.orderOf(old);
                    for (Store.Ticket t : o.tickets) if ("ACTIVE".equals(t.status)) b.creditPence += t.price;
                }
                b.upgrade = upgrade;
            }
            // A fare that must be reserved (first class) comes with seats; the seat map changes them.
            for (Leg l : new Leg[]{b.outward, b.ret}) if (l != null && "FIRST".equals(l.fare.fareClass)) autoSeats(b, l);
            b.tripNo = st.nextId();
            b.watchDog = 1;
            st.baskets.computeIfAbsent(clientKey(c), k -> new LinkedHashMap<>()).put(b.tripNo, b);
        }
        return ticketAndReservationJson(b);
    }

    /** A basket leg as the app's timetable journey: its train leg and the stations' NLCs and times. */
    JsonObject timetableJourney(Leg l) {
        String dep = utc(l.trip.at(l.trip.pattern.indexOf(l.from))), arr = utc(l.trip.at(l.trip.pattern.indexOf(l.to)));
        return obj("id", serviceId(l.trip, l.from, l.to), "origin-nlc", l.from.nlc, "destination-nlc", l.to.nlc,
                "origin-departure", dep, "destination-arrival", arr, "legs", arr(List.of(obj("departure-station", l.from.nlc,
                        "arrival-station", l.to.nlc, "departure-time", dep, "arrival-time", arr, "operator-name", l.trip.pattern.operatorName,
                        "seat-reservation", "FIRST".equals(l.fare.fareClass) ? "MANDATORY" : "OPTIONAL", "mode", "TRAIN"))));
    }

    /** The seat and bicycle reservations a basket holds, per timetable journey. */
    JsonArray reservations(Basket b) {
        JsonArray out = new JsonArray();
        for (Leg l : new Leg[]{b.outward, b.ret}) {
            if (l == null) continue;
            String dir = l == b.outward ? "O" : "R", id = serviceId(l.trip, l.from, l.to);
            JsonArray places = new JsonArray();
            for (String seat : l.seats) places.add(obj("place", obj("coach", l.coach, "place-id", seat, "attributes", new JsonArray())));
            if (!l.seats.isEmpty()) out.add(obj("direction", dir, "timetable-journey-id", id, "places", places, "type", "SEAT", "reserved-places-count", l.seats.size()));
            if (b.bicycles > 0) out.add(obj("direction", dir, "timetable-journey-id", id, "places", new JsonArray(), "type", "BIKE", "reserved-places-count", b.bicycles));
        }
        return out;
    }

    /** The NLC of the travelcard's zones 1-6: its zone code and the travelcard journey's destination. */
    static final String TRAVELCARD_ZONE_NLC = "0785";

    /** The travelcard chosen as the app reads its journey: its zones' NLC and its ticket type (Off-Peak or Anytime), or null. */
    static JsonObject travelcardJourney(Basket b) {
        String tc = b.addons.stream().filter(a -> a.startsWith("TRAVELCARD")).findFirst().orElse(null);
        return tc == null ? null : obj("destination-nlc", TRAVELCARD_ZONE_NLC, "ticket-types", arr(List.of(obj("code", tc,
                "description", tc.equals("TRAVELCARD_OFFPEAK") ? "Off-Peak Day Travelcard" : "Anytime Day Travelcard"))));
    }

    /** An add-on offered with the basket, in the state the customer left it. */
    JsonObject optionalItem(Basket b, String type, int optionId, String name) {
        String chosen = b.addons.stream().filter(a -> a.startsWith(type)).findFirst().orElse(null);
        JsonArray zones = "TRAVELCARD".equals(type) ? arr(List.of(obj("zone-code", TRAVELCARD_ZONE_NLC, "peak-fare-id", "TRAVELCARD_PEAK",
                "off-peak-unrestricted-fare-id", "TRAVELCARD_OFFPEAK", "description", "1-6"))) : null;
        return obj("id", chosen != null ? chosen : type, "name", name, "type", type, "state", chosen != null ? "SelectionCommitted" : "None",
                "cost-in-pence", addonPrice(chosen != null ? chosen : type.equals("TRAVELCARD") ? "TRAVELCARD_OFFPEAK" : type) * (b.adults + b.children),
                "ticket-count", b.adults + b.children, "additional-option", obj("additional-option-id", optionId, "code", type, "zone-details", zones));
    }

    /** What a ticket request made: the trip number, price and the add-ons and bicycle spaces the journey offers. */
    JsonObject ticketAndReservationJson(Basket b) {
        return obj("trip-no", b.tripNo, "journey-type", b.journeyType, "total-cost", total(b) / 100.0, "is-bike-space-enabled", true,
                "is-caltaren-enabled", true, "is-first-bus-enabled", true, "is-travelcards-enabled", b.outward != null && (b.outward.to.crs.equals("EUS") || b.outward.from.crs.equals("EUS")),
                "outward-seat-reservation", b.outward == null ? null : "FIRST".equals(b.outward.fare.fareClass) ? "MANDATORY" : "OPTIONAL",
                "return-seat-reservation", b.ret == null ? null : "FIRST".equals(b.ret.fare.fareClass) ? "MANDATORY" : "OPTIONAL",
                "available-bike-spaces", Math.min(bikesLeft(b, b.outward), b.ret == null ? 2 : bikesLeft(b, b.ret)));
    }

    JsonObject basketJson(Basket b) {
        int total = total(b), fares = legPrice(b, b.outward) + (returnPriced(b) ? legPrice(b, b.ret) : 0), discount = discount(b);
        JsonArray fareList = new JsonArray(), tripFares = new JsonArray(), types = new JsonArray(), outs = new JsonArray(), rets = new JsonArray();
        for (Leg l : new Leg[]{b.outward, b.ret}) {
            if (l == null) continue;
            (l == b.outward ? outs : rets).add(timetableJourney(l));
            if (l == b.ret && !returnPriced(b)) continue;
            fareList.add(obj("ticket-type", l.fare.code, "adults", b.adults, "children", b.children, "total-fare", legPrice(b, l) / 100.0,
                    "discount-type", b.promo ? "PROMO" : null, "single-as-return", l == b.ret ? "Y" : "N",
                    "outward-date", utc(l.trip.at(l.trip.pattern.indexOf(l.from))),
                    "valid-to-date", utc(l.trip.at(l.trip.pattern.indexOf(l.from)).plusDays(l.fare.journey.startsWith("SEASON") ? seasonDays(l.trip.at(l.trip.pattern.indexOf(l.from)), l.fare.journey) : "RETURN".equals(l.fare.journey) ? 30 : 0)),
                    "season-type", l.fare.journey.startsWith("SEASON") ? l.fare.journey : null));
            tripFares.add(obj("total-fare", legPrice(b, l)));
            types.add(obj("code", l.fare.code, "description", l.fare.name, "journey-type", l.fare.journey, "class-type", l.fare.fareClass));
        }
        JsonArray locations = new JsonArray();
        for (Leg l : new Leg[]{b.outward}) if (l != null) {
            locations.add(obj("nlc", l.from.nlc, "description", l.from.name));
            locations.add(obj("nlc", l.to.nlc, "description", l.to.name));
        }
        JsonArray reservations = reservations(b);
        JsonObject journey = obj("outward-timetable-journeys", outs, "return-timetable-journeys", rets, "locations", locations,
                "destination-nlc", b.outward == null ? null : b.outward.to.nlc, "route-descriptions", "Any permitted", "reservations", reservations,
                "fares", fareList, "ticket-types", types, "reserved-bike-spaces", b.bicycles);
        JsonObject trip = obj("journey", journey, "is-return", b.ret != null, "reservations", reservations, "fares", tripFares);
        JsonObject travelcard = optionalItem(b, "TRAVELCARD", 3, "Travelcard");
        JsonArray buses = arr(List.of(optionalItem(b, "CALTAREN", 1, "Bus ticket at your destination"), optionalItem(b, "FIRSTBUS", 2, "Local bus day ticket")));
        JsonArray optional = buses.deepCopy();
        optional.add(travelcard);
        Leg first = b.outward != null ? b.outward : b.ret;
        JsonObject delivery = obj("fulfilment-type-name", b.delivery, "price-in-pence", "POST".equals(b.delivery) ? 150 : 0,
                "collect-at-location", !"TOD".equals(b.delivery) ? null : b.collectAt != null ? b.collectAt : first != null ? first.from.name : null);
        JsonObject card = b.smartcard == null ? null
                : obj("smartcard-number", b.smartcard, "smartcard-masked", "**** " + b.smartcard.substring(b.smartcard.length() - 4));
        boolean amend = b.amendsTicketId != null;
        return obj("type", "basket", "id", String.valueOf(b.tripNo), "basket-watch-dog", b.watchDog,
                "basket-delivery", obj("selected-delivery-option", delivery, "itso-smartcard-details", card), "total-to-pay-in-pence", total, "total-cost-in-pence", cost(b),
                "existing-ticket-total-cost-in-pence", amend ? b.creditPence : null, "admin-fee-in-pence", amend && !b.upgrade ? 1000 : 0,
                "is-refund", false, "journey-type", b.journeyType, "selected-delivery-option-type", b.delivery,
                "all-passenger-info", obj("adults", b.adults, "children", b.children), "trip", trip,
                "basket-messages", obj("messages", new JsonArray()),
                "basket-details", arr(List.of(obj("journey", journey, "search-passenger-groups", arr(List.of(obj("adults", b.adults, "children", b.children, "railcards", 0))),
                        "undiscounted-cost-in-pence", fares, "optional-items", optional, "is-return", b.ret != null))),
                "travelcard", travelcard, "travelcard-journey", travelcardJourney(b), "plus-and-first-bus-tickets", buses,
                "selected-delivery-option-name", "ETICKET".equals(b.delivery) ? "E-Ticket" : b.delivery,
                "ticket-difference-in-pence", amend ? total : null, "nectar-points", fares / 100, "discount-amount-in-pence", discount,
                "discount-amount", String.format(Locale.UK, "£%.2f", discount / 100.0), "ticket-and-reservation-data", ticketAndReservationJson(b));
    }

    /** The days from a season's first day to its last: the day before the same date a week, a month or a year on. */
    static long seasonDays(LocalDateTime start, String journey) {
        return java.time.temporal.ChronoUnit.DAYS.between(start, switch (journey) {
            case "SEASON_WEEKLY" -> start.plusWeeks(1);
            case "SEASON_ANNUAL" -> start.plusYears(1);
            default -> start.plusMonths(1);
        }) - 1;
    }

    Basket basketOf(Call c, int tripNo) {
        synchronized (st) {
            Map<Integer, Basket> m = st.baskets.get(clientKey(c));
            // -1, or trip 1 as the app numbers the trips of its basket, is the latest basket.
            Basket b = m == null ? null : m.containsKey(tripNo) ? m.get(tripNo) : tripNo < 0 || tripNo == 1 ? m.values().stream().reduce((a, x) -> x).orElse(null) : null;
            if (b == null) throw new ApiError(404, "BASKET_NOT_FOUND", "The basket is empty");
            return b;
        }
    }

    Object basket(Call c) {
        synchronized (st) {
            Map<Integer, Basket> m = st.baskets.get(clientKey(c));
            if (m == null || m.isEmpty()) return JsonNull.INSTANCE;
            int total = 0;
            Basket last = null;
            for (Basket b : m.values()) {
                total += total(b);
                last = b;
            }
            JsonObject latest = basketJson(last);
            latest.addProperty("basket-total-to-pay-in-pence", total);
            return latest;
        }
    }

    Object deleteBasket(Call c) {
        int tripNo = Integer.parseInt(c.g(0));
        synchronized (st) {
            Map<Integer, Basket> m = st.baskets.get(clientKey(c));
            if (m == null || m.remove(tripNo) == null) throw bad("BASKET_NOT_FOUND", "No trip " + tripNo + " in the basket");
            return obj("type", "basket", "id", String.valueOf(tripNo), "deleted-trip-no", tripNo, "remaining-trips", m.size());
        }
    }

    /**
     * Sets a basket's add-ons: "additional-options" name each by code (a travelcard by its fare id or
     * time type) with the state it takes ("None" drops it); "selections" choose a travelcard by fare id or time type.
     */
    Object addons(Call c) {
        Basket b = basketOf(c, Integer.parseInt(c.g(0)));
        List<String> chosen = new ArrayList<>(b.addons);
        for (JsonElement e : Json.list(c.body, "additional-options")) {
            JsonObject o = e.getAsJsonObject();
            String code = str(o, "code");
            if ("TRAVELCARD".equals(code)) code = travelcard(str(o, "fare-id") + " " + str(o, "time-type"));
            if (code == null || addonPrice(code) == 0) throw bad("INVALID_SELECTION", "Unknown option " + str(o, "code"));
            String kind = code.split("_")[0];
            chosen.removeIf(a -> a.startsWith(kind));
            if (!"None".equalsIgnoreCase(str(o, "state"))) chosen.add(code);
        }
        JsonArray picks = Json.list(c.body, "selections");
        if (picks.size() > 0) {
            String code = travelcard(picks.toString());
            if (code == null) throw bad("INVALID_SELECTION", "Unknown travelcard " + picks);
            chosen.removeIf(a -> a.startsWith("TRAVELCARD"));
            chosen.add(code);
        }
        synchronized (st) {
            b.addons = chosen;
            b.watchDog++;
        }
        return obj("type", "additional-options", "id", String.valueOf(b.tripNo), "basket-messages",
                obj("messages", arr(List.of(obj("type", "INFO", "message", "Your basket has been updated")))));
    }

    /** The travelcard a fare id or time type names, or null. */
    static String travelcard(String text) {
        String t = text.toUpperCase(Locale.ROOT).replaceAll("[-_ ]", "");
        return t.contains("OFFPEAK") ? "TRAVELCARD_OFFPEAK" : t.contains("PEAK") || t.contains("ANYTIME") ? "TRAVELCARD_PEAK" : null;
    }

    Object makeReservation(Call c) {
        Basket b = basketOf(c, Integer.parseInt(c.g(0)));
        boolean out = Json.bool(c.body, "outward"), ret = Json.bool(c.body, "return");
        int bikes = Json.integer(c.body, 0, "number-of-bicycles"), chairs = Json.integer(c.body, 0, "number-of-wheel-chairs");
        if (bikes > Math.min(bikesLeft(b, b.outward), ret ? bikesLeft(b, b.ret) : 2)) throw bad("SEAT_RESERVATION_FAILED", "Not enough bicycle spaces left on this train");
        if (ret && b.ret == null) throw bad("INVALID_SELECTION", "This trip has no return train");
        JsonArray made = new JsonArray();
        synchronized (st) {
            b.bicycles = bikes;
            b.wheelchairs = chairs;
            for (Leg l : new Leg[]{out ? b.outward : null, ret ? b.ret : null}) {
                if (l == null) continue;
                if (!Json.bool(c.body, "bicycle-reservations-only")) autoSeats(b, l, Json.list(c.body, "preferences").toString());
                made.add(obj("direction", l == b.outward ? "OUTWARD" : "RETURN", "coach", l.coach, "seats", arr(l.seats), "bicycles", bikes));
            }
            b.watchDog++;
        }
        JsonObject info = obj("reservation-made", made.size() > 0, "success-status", made.size() > 0 ? "Y" : "N");
        if (made.size() > 0) {
            JsonObject first = made.get(0).getAsJsonObject();
            info.add("coach", first.get("coach"));
            info.add("seats", first.get("seats"));
        }
        return obj("info", info, "basket-messages", obj("messages", new JsonArray()));
    }

    /** Bicycle spaces (2 a train) not held by other baskets or orders on a basket leg's train. */
    int bikesLeft(Basket mine, Leg l) {
        int held = 0;
        synchronized (st) {
            List<Basket> all = new ArrayList<>();
            for (Map<Integer, Basket> m : st.baskets.values()) all.addAll(m.values());
            for (Order o : st.orders.values()) if (o.basket != null) all.add(o.basket);
            for (Basket b : all) for (Leg x : new Leg[]{b.outward, b.ret}) {
                if (b != mine && x != null && l != null && x.trip.id().equals(l.trip.id())) held += b.bicycles;
            }
        }
        return Math.max(0, 2 - held);
    }

    /** Seats taken on a trip by all baskets and orders, as "coach-seat". */
    List<String> taken(Trip t) {
        List<String> out = new ArrayList<>();
        for (Map<Integer, Basket> m : st.baskets.values()) for (Basket b : m.values()) {
            for (Leg l : new Leg[]{b.outward, b.ret}) if (l != null && l.trip.id().equals(t.id())) for (String s : l.seats) out.add(l.coach + "-" + s);
        }
        for (Order o : st.orders.values()) for (Store.Ticket tk : o.tickets) {
            if (tk.leg != null && tk.leg.trip.id().equals(t.id()) && "ACTIVE".equals(tk.status)) for (String s : tk.leg.seats) out.add(tk.leg.coach + "-" + s);
        }
        return out;
    }

    static final String[] COACHES = {"A", "B", "C", "D", "E"};

    void autoSeats(Basket b, Leg l) {
        autoSeats(b, l, "");
    }

    /** Free seats for the party in the class's coach that meet the preferences named (seat position, a standard quiet coach). */
    void autoSeats(Basket b, Leg l, String preferences) {
        String coach = "FIRST".equals(l.fare.fareClass) ? "A" : "STANDARD_PREMIUM".equals(l.fare.fareClass) ? "B" : preferences.contains("QUIET_COACH") ? "C" : "D";
        // The leg's own seats are given up first: they are free for the new reservation.
        l.seats.clear();
        List<String> taken = taken(l.trip);
        for (int n = 1; n <= 40 && l.seats.size() < b.adults + b.children; n++) {
            String seat = String.format(Locale.ROOT, "%02d", n);
            // A seat's position as the seat map marks it: the outer two of each row of four by the window.
            boolean window = n % 4 == 1 || n % 4 == 0;
            if (!taken.contains(coach + "-" + seat) && !(preferences.contains("WINDOW") && !window) && !(preferences.contains("AISLE") && window)) l.seats.add(seat);
        }
        if (l.seats.size() < b.adults + b.children) throw bad("SEAT_RESERVATION_FAILED", "Not enough seats left in coach " + coach);
        l.coach = coach;
    }

    Leg pickLeg(Call c, Basket b) {
        String dir = lower(str(c.body, "direction"));
        Leg l = dir.startsWith("r") || dir.startsWith("in") ? b.ret : b.outward;
        if (l == null) throw bad("INVALID_SELECTION", "No " + dir + " train in the basket");
        return l;
    }

    Object seatPicker(Call c) {
        Basket b = basketOf(c, -1);
        Leg l = pickLeg(c, b);
        JsonArray coaches = new JsonArray();
        synchronized (st) {
            List<String> taken = taken(l.trip);
            for (String coach : COACHES) {
                StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 480 100\">");
                int free = 0;
                for (int n = 1; n <= 40; n++) {
                    String seat = String.format(Locale.ROOT, "%02d", n);
                    boolean isTaken = taken.contains(coach + "-" + seat);
                    if (!isTaken) free++;
                    int x = 10 + ((n - 1) / 4) * 42, y = 5 + ((n - 1) % 4) * 24;
                    svg.append("<rect id=\"seat-").append(seat).append("\" data-place-id=\"").append(seat)
                            .append("\" data-inventory-class=\"").append("A".equals(coach) ? "FIRST" : "B".equals(coach) ? "STANDARD_PREMIUM" : "STANDARD")
                            .append("\" data-seat-properties=\"").append(n % 4 == 1 || n % 4 == 0 ? "WINDOW" : "AISLE")
                            .append("\" class=\"").append(isTaken ? "taken" : "free").append("\" x=\"").append(x).append("\" y=\"").append(y)
                            .append("\" width=\"36\" height=\"20\"/>");
                }
                // A wheelchair space, as real coaches have: touched, the app offers passenger assistance.
                svg.append("<rect id=\"wheelchair-1\" data-place-id=\"W1\" data-type=\"#wheelchair\" class=\"free\" x=\"436\" y=\"5\" width=\"36\" height=\"44\"/>");
                svg.append("</svg>");
                String desc = "Coach " + coach + ("A".equals(coach) ? " 1ST" : "B".equals(coach) ? " STD P" : "C".equals(coach) ? " QC" : "");
                coaches.add(obj("coach-code", coach, "description", desc, "short-description", coach,
                        "svg", svg.toString(), "has-available-seats", free > 0,
                        "seat-map-url", st.origin + "/pages/seatmap/" + b.tripNo + "/" + (l == b.ret ? "return" : "outward") + "/" + coach));
            }
        }
        return obj("coaches", coaches);
    }

    Object seatReservation(Call c) {
        Basket b = basketOf(c, -1);
        Leg l = pickLeg(c, b);
        JsonArray seats = Json.list(c.body, "seats");
        synchronized (st) {
            if (seats.size() != b.adults + b.children) {
                return obj("success", false, "nrs-info", obj("status", "FAILED", "error-code", "SEAT_RESERVATION_FAILED",
                        "message", "Choose one seat per passenger", "references", new JsonArray()));
            }
            String coach = null;
            List<String> chosen = new ArrayList<>();
            List<String> taken = taken(l.trip);
            taken.removeIf(s -> l.seats.contains(s.substring(s.indexOf('-') + 1)) && s.startsWith(l.coach + "-"));
            for (JsonElement e : seats) {
                JsonObject s = e.getAsJsonObject();
                String co = str(s, "coach"), seat = str(s, "seat");
                if (coach != null && !coach.equals(co)) throw bad("SEAT_RESERVATION_FAILED", "Choose seats in one coach");
                coach = co;
                if (taken.contains(co + "-" + seat) || chosen.contains(seat)) {
                    return obj("success", false, "nrs-info", obj("status", "FAILED", "error-code", "SEAT_TAKEN",
                            "message", "Seat " + co + seat + " has just been taken", "references", new JsonArray()));
                }
                chosen.add(seat);
            }
            l.coach = coach;
            l.seats = chosen;
            b.watchDog++;
            List<String> refs = new ArrayList<>();
            for (String s : chosen) refs.add("R" + l.trip.uid() + coach + s);
            return obj("success", true, "nrs-info", obj("status", "CONFIRMED", "error-code", null, "message", "Seats reserved", "references", arr(refs)));
        }
    }

    Object deliveryOptions(Call c) {
        Basket b = basketOf(c, -1);
        JsonArray options = new JsonArray();
        options.add(obj("type", "delivery-option", "id", "1", "fulfilment-type-name", "E-Ticket", "display-order", 1));
        options.add(obj("type", "delivery-option", "id", "2", "fulfilment-type-name", "TOD", "display-order", 2));
        if (postable(b)) options.add(obj("type", "delivery-option", "id", "3", "fulfilment-type-name", "POST", "display-order", 3));
        Session buyer = session(c);
        if (buyer != null && buyer.account.smartcard != null) options.add(obj("type", "delivery-option", "id", "4", "fulfilment-type-name", "DirectFulfilment", "display-order", 4));
        return obj("type", "delivery-options", "id", String.valueOf(b.tripNo), "delivery-options", options, "is-goldcard-fare", false);
    }

    static boolean postable(Basket b) {
        return b.outward != null && b.outward.trip.start.isAfter(Timetable.now().plusDays(5));
    }

    Object submitDelivery(Call c) {
        Basket b = basketOf(c, -1);
        String type = str(c.body, "fulfilment-method", "fulfilment-type-name", "delivery-option", "deliveryOption", "type", "selected-delivery-option-type");
        if (type == null) throw bad("INVALID_SELECTION", "Choose a delivery option");
        type = type.toUpperCase(Locale.ROOT).replaceAll("[-_ ]", "");
        if (!List.of("ETICKET", "TOD", "POST", "DIRECTFULFILMENT").contains(type)) throw bad("INVALID_SELECTION", "Unknown delivery option " + type);
        if ("DIRECTFULFILMENT".equals(type) && (session(c) == null || session(c).account.smartcard == null)) {
            throw bad("INVALID_SELECTION", "Sign in with a smartcard to load tickets onto it");
        }
        if ("POST".equals(type) && !postable(b)) {
            throw bad("INVALID_SELECTION", "Tickets can't be posted in time for this journey");
        }
        String at = str(c.body, "collect-at-location");
        Station collectAt = at == null ? null : tt.station(at);
        if (at != null && collectAt == null) throw bad("INVALID_SELECTION", "Tickets can't be collected at " + at);
        synchronized (st) {
            b.delivery = type;
            b.collectAt = "TOD".equals(type) && collectAt != null ? collectAt.name : null;
            b.smartcard = "DIRECTFULFILMENT".equals(type) ? session(c).account.smartcard : null;
            b.watchDog++;
            Session s = session(c);
            if (s != null) s.account.lastDelivery = type;
        }
        return obj("type", "delivery-options", "id", String.valueOf(b.tripNo), "fulfilment-type-name", type.equals("ETICKET") ? "E-Ticket" : type);
    }

    Object paymentMethods(Call c) {
        Session s = session(c);
        JsonObject card = null;
        if (s != null && !s.account.cards.isEmpty()) card = cardJson(s.account.cards.get(s.account.cards.size() - 1));
        JsonObject googlePay = obj(
                "allowed-card-auth-methods", arr(List.of("PAN_ONLY", "CRYPTOGRAM_3DS")), "gateway-merchant-id", "local-test-merchant",
                "merchant-id", "01234567890123456789", "merchant-name", "Local test merchant",
                "allowed-card-networks", arr(List.of("VISA", "MASTERCARD")), "currency-code", "GBP", "countrycode", "GB",
                "gateway", "example");
        JsonArray methods = new JsonArray();
        methods.add(obj("id", "nets-online", "payment-card", null, "google-pay", null));
        if (card != null) methods.add(obj("id", "nets-one-click", "payment-card", card, "google-pay", null));
        methods.add(obj("id", "googlepay", "payment-card", null, "google-pay", googlePay));
        return new Top(obj("payment-methods", methods, "previous-payment-method",
                obj("id", card != null ? "nets-one-click" : "nets-online", "payment-card", card, "google-pay", googlePay)));
    }

    // ------------------------------------------------------------ purchase

    Object purchase(Call c) {
        String key = clientKey(c);
        Basket b = basketOf(c, -1);
        JsonObject body = c.body;
        if (Json.get(body, "terms-and-conditions", "terms-and-conditions-agreed") != null
                && !Json.bool(body, "terms-and-conditions", "terms-and-conditions-agreed")) {
            throw bad("TERMS_NOT_AGREED", "Accept the terms and conditions to continue");
        }
        int watchDog = Json.integer(body, b.watchDog, "basket-id", "basket-watch-dog");
        int total = total(b);
        int amount = Json.integer(body, total, "basket-network-cost", "amount");
        if (watchDog != b.watchDog || (amount != total && amount * 100 != total)) {
            return obj("success", false, "checkout-url", null, "payment-session-id", null, "basket-messages",
                    arr(List.of(obj("type", "ERROR", "message", "Your basket has changed; check it and pay again"))));
        }
        String fulfilment = str(Json.child(Json.child(body, "customer-data"), "delivery-details"), "fulfilment-method");
        if (fulfilment != null && List.of("ETICKET", "TOD", "POST").contains(fulfilment.toUpperCase(Locale.ROOT).replaceAll("[_-]", ""))) {
            b.delivery = fulfilment.toUpperCase(Locale.ROOT).replaceAll("[_-]", "");
        }
        String method = str(body, "payment-type", "payment-method");
        if (method == null) method = total == 0 ? "None" : "nets-online";
        Store.Payment p = new Store.Payment();
        p.sessionId = "PS" + BackendServer.token(9);
        p.payerId = "PY" + BackendServer.token(6);
        p.clientKey = key;
        p.method = method;
        p.amount = total;
        p.tripNo = b.tripNo;
        p.agreementId = str(body, "agreement-id");
        if (p.agreementId != null && p.agreementId.isEmpty()) p.agreementId = null;
        p.successUrl = str(body, "success-url", "successUrl");
        p.failUrl = str(body, "fail-url", "failUrl");
        p.expires = Timetable.now().plusMinutes(15);
        Session s = session(c);
        if (p.agreementId != null && (s == null || s.account.cards.stream().noneMatch(x -> x.agreementId.equals(p.agreementId)))) {
            throw bad("INVALID_SELECTION", "That saved card isn't on your account");
        }
        synchronized (st) {
            st.payments.put(p.sessionId, p);
        }
        boolean needsPage = total > 0 && !"googlepay".equalsIgnoreCase(method) && !"None".equalsIgnoreCase(method);
        return obj("success", true, "checkout-url", needsPage ? st.origin + "/pages/checkout/" + p.sessionId : null,
                "payment-session-id", p.sessionId, "amount-in-pence", total,
                "google-pay-set-model", "googlepay".equalsIgnoreCase(method) ? ((Top) paymentMethods(c)).fields
                        .getAsJsonObject("previous-payment-method").get("google-pay") : null);
    }

    Object confirm(Call c) {
        String sid = str(c.body, "payment-session-id", "payment-id");
        String type = str(c.body, "payment-type");
        synchronized (st) {
            // Without a session id (Google Pay, zero-value and UNKNOWN confirms), the caller's latest payment session.
            Store.Payment p = sid != null ? st.payments.get(sid) : st.payments.values().stream().filter(x -> x.clientKey.equals(clientKey(c))).reduce((a, x) -> x).orElse(null);
            if (p == null) throw bad("PAYMENT_NOT_FOUND", "No payment session " + sid);
            sid = p.sessionId;
            if (p.expires.isBefore(Timetable.now())) throw bad("PAYMENT_TIMEOUT", "The payment session has expired");
            if ("UNKNOWN".equalsIgnoreCase(str(c.body, "status"))) return obj("success", false, "status", p.authorised ? "AUTHORISED" : "PENDING");
            boolean ok = p.authorised || p.amount == 0
                    || ("googlepay".equalsIgnoreCase(type) && str(c.body, "google-pay-token", "googlePayToken", "token") != null);
            String payerId = str(c.body, "payer-id", "payerId");
            if (payerId != null && !payerId.equals(p.payerId)) ok = false;
            if (!ok) throw bad("PAYMENT_NOT_AUTHORISED", "The payment was not authorised");
            Map<Integer, Basket> m = st.baskets.get(p.clientKey);
            Basket b = m == null ? null : m.remove(p.tripNo);
            if (b == null) throw bad("BASKET_NOT_FOUND", "The basket was already bought or removed");
            st.payments.remove(sid);
            Session buyer = session(c);
            Order o = placeOrder(buyer != null ? "acct:" + buyer.account.customerId : p.clientKey, b);
            return obj("success", true, "checkout-url", null, "payment-session-id", sid, "order-id", o.orderId, "booking-reference", o.bookingReference, "trip-id", o.tripId,
                    "amount-in-pence", p.amount, "delivery", b.delivery);
        }
    }

    /** Turns a paid basket into an order and its wallet tickets; an amendment retires the old tickets. */
    Order placeOrder(String clientKey, Basket b) {
        Order o = new Order();
        o.orderId = st.nextId();
        o.tripId = b.tripNo;
        o.clientKey = clientKey;
        o.basket = b;
        String ref;
        do {
            ref = BackendServer.token(6).toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]", "X").substring(0, 8);
        } while (st.orderByRef(ref) != null);
        o.bookingReference = ref;
        if (clientKey.startsWith("acct:")) {
            for (Account a : st.accountsByEmail.values()) if (clientKey.equals("acct:" + a.customerId)) o.account = a;
        }
        String excessOf = null;
        if (b.amendsTicketId != null) {
            Store.Ticket old = st.ticket(b.amendsTicketId);
            Order oldOrder = st.orderOf(old);
            for (Store.Ticket t : oldOrder.tickets) if ("ACTIVE".equals(t.status)) t.status = b.upgrade ? "UPGRADED" : "AMENDED";
            excessOf = old.id;
        }
        boolean returnFare = b.outward != null && "RETURN".equals(b.outward.fare.journey);
        for (Leg l : new Leg[]{b.outward, b.ret}) {
            if (l == null) continue;
            if ("ADVANCE".equals(l.fare.type)) st.advanceSold.merge(l.trip.id(), b.adults + b.children, Integer::sum);
            for (int n = 0; n < b.adults + b.children; n++) {
                Store.Ticket t = new Store.Ticket();
                t.id = o.bookingReference + "-" + (o.tickets.size() + 1);
                t.bookingReference = o.bookingReference;
                t.orderId = String.valueOf(o.orderId);
                t.tripId = o.tripId;
                t.ageGroup = n < b.adults ? "ADULT" : "CHILD";
                t.portion = l.fare.journey.startsWith("SEASON") ? "S" : l == b.ret ? (returnFare ? "RTN" : "SGL") : returnFare ? "OUT" : "SGL";
                t.price = l == b.ret && returnFare ? 0 : tt.price(l.fare, l.from, l.to, n >= b.adults);
                t.leg = l;
                t.purchased = Timetable.now();
                t.excessReference = excessOf;
                o.tickets.add(t);
            }
        }
        if ("DIRECTFULFILMENT".equals(b.delivery) && o.account != null) {
            o.smartcardNumber = o.account.smartcard;
            o.smartcardReference = "DF" + o.bookingReference;
            o.itsoStatus = "DirectSmartcardAcknowledged";
        }
        st.orders.put(o.bookingReference, o);
        return o;
    }

    // ------------------------------------------------------------ payment cards

    static JsonObject cardJson(Store.Card c) {
        return obj("agreement-id", c.agreementId, "masked-pan", c.maskedPan, "card-type", c.brand, "expiry-date", c.expiry);
    }

    static JsonArray cardList(Account a) {
        JsonArray out = new JsonArray();
        for (Store.Card c : a.cards) out.add(cardJson(c));
        return out;
    }

    Object cards(Call c) {
        return obj("payment-cards", cardList(account(c)));
    }

    Object enrolCard(Call c) {
        Account a = account(c);
        Store.Enrolment e = new Store.Enrolment();
        e.paymentId = "EN" + BackendServer.token(9);
        e.shopId = "local-shop";
        e.account = a;
        synchronized (st) {
            st.enrolments.put(e.paymentId, e);
        }
        return obj("authorization-url", st.origin + "/pages/card/" + e.paymentId, "payment-id", e.paymentId, "shop-id", e.shopId);
    }

    Object confirmCard(Call c) {
        Account a = account(c);
        String pid = str(c.body, "payment-session-id", "payment-id");
        synchronized (st) {
            Store.Enrolment e = pid == null ? null : st.enrolments.get(pid);
            if (e == null || e.account != a) return cardFailure("SAVE_CARD_ERROR", "No card enrolment " + pid);
            if (!e.authorised) return cardFailure("SAVE_CARD_ERROR", "The card was not verified");
            String masked = "**** **** **** " + e.pan.substring(e.pan.length() - 4);
            for (Store.Card k : a.cards) {
                if (k.maskedPan.equals(masked) && k.expiry.equals(e.expiry)) return cardFailure("NETS_0001", "This card is already saved");
            }
            Store.Card card = new Store.Card();
            card.agreementId = "AG" + BackendServer.token(9);
            card.maskedPan = masked;
            card.brand = e.pan.startsWith("4") ? "VISA" : e.pan.startsWith("5") ? "MASTERCARD" : "CARD";
            card.expiry = e.expiry;
            a.cards.add(card);
            st.enrolments.remove(pid);
            JsonObject out = cardJson(card);
            out.addProperty("payment-card-added", true);
            out.add("payment-card", cardJson(card));
            return out;
        }
    }

    /** A failed card confirmation: HTTP 400 whose body is the envelope in base64 (the app decodes it); the card agreement error names its code as the title. */
    static BackendServer.Reply cardFailure(String code, String desc) {
        JsonObject env = BackendServer.failure(code, desc);
        JsonObject friendly = obj("title", code, "detail", desc, "code", code);
        env.getAsJsonArray("errors").get(0).getAsJsonObject().add("userFriendlyError", friendly);
        JsonArray all = new JsonArray();
        all.add(friendly.deepCopy());
        env.add("userFriendlyErrors", all);
        String text = Base64.getEncoder().encodeToString(Json.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        return new BackendServer.Reply(400, "text/plain; charset=utf-8", text, null);
    }

    // ------------------------------------------------------------ wallet

    JsonObject ticketJson(Store.Ticket t) {
        Leg l = t.leg;
        LocalDateTime dep = l.trip.at(l.trip.pattern.indexOf(l.from)), arr = l.trip.at(l.trip.pattern.indexOf(l.to));
        boolean season = l.fare.journey.startsWith("SEASON");
        LocalDateTime validTo = season ? dep.toLocalDate().plusDays(seasonDays(dep, l.fare.journey)).atTime(23, 59)
                : "ADVANCE".equals(l.fare.type) ? arr.plusHours(1) : dep.toLocalDate().plusDays(1).atTime(4, 29);
        // The ticket's leg as the app's RestrictionLeg reads it, with this passenger's own seat.
        Order o = st.orderOf(t);
        int n = o == null ? 0 : o.tickets.stream().filter(x -> x.leg == l).toList().indexOf(t);
        String seat = n >= 0 && n < l.seats.size() ? l.seats.get(n) : null;
        JsonArray legs = new JsonArray();
        legs.add(obj("origin-name", l.from.name, "destination-name", l.to.name, "aimed-departure-time", utc(dep),
                "aimed-arrival-time", utc(arr), "operator", l.trip.pattern.operatorName, "mode", "TRAIN",
                "coach", seat == null ? null : l.coach, "seat", seat));
        String qr = Base64.getEncoder().encodeToString((t.id + "|" + l.from.crs + "|" + l.to.crs + "|" + Timetable.ISO.format(dep))
                .getBytes(StandardCharsets.UTF_8));
        // The app knows ACTIVE, REFUNDED and CANCELLED orders; an amended or upgraded ticket is shown as cancelled.
        String orderStatus = "ACTIVE".equals(t.status) || "REFUNDED".equals(t.status) ? t.status : "CANCELLED";
        return obj("id", t.id, "booking-reference", t.bookingReference, "order-status", orderStatus, "order-id", t.orderId,
                "trip-id", t.tripId, "excess-flag", t.excessReference != null, "excess-reference", t.excessReference,
                "origin-name", l.from.name, "origin-print-name", l.from.name.toUpperCase(Locale.ROOT),
                "destination-name", l.to.name, "destination-print-name", l.to.name.toUpperCase(Locale.ROOT),
                "origin-crs", l.from.crs, "destination-crs", l.to.crs, "fare-name", l.fare.name,
                "fare-print-name", l.fare.name.toUpperCase(Locale.ROOT), "ticket-portion", t.portion,
                "discount-print-name", "CHILD".equals(t.ageGroup) ? "CHILD" : "", "discount-name", "CHILD".equals(t.ageGroup) ? "Child" : "",
                "route-print-summary", "ANY PERMITTED", "route-summary", "Any permitted",
                "restrictions", l.fare.restriction, "ready-to-use-from", Timetable.ISO.format(season ? dep.toLocalDate().atStartOfDay() : dep.minusHours(1)),
                "ready-to-use-to", Timetable.ISO.format(validTo), "valid-from", dep.toLocalDate().toString(),
                "valid-to", validTo.toLocalDate().toString(), "reservation", l.seats.isEmpty() ? null : "Coach " + l.coach + " seat " + String.join(", ", l.seats),
                "price", t.price, "purchased", Timetable.ISO.format(t.purchased), "ticket-number", t.id,
                "age-group", t.ageGroup, "ticket-type", season ? "SEASON" : l.fare.type, "qr-code", qr, "legs", legs,
                "terms-and-conditions", arr(List.of(l.fare.refundable ? "Refundable before travel less an admin fee" : "Not refundable")),
                "ticket-type-code", l.fare.code, "refund-status", t.refundStatus);
    }

    List<Order> myOrders(Call c) {
        String key = "acct:" + account(c).customerId;
        List<Order> out = new ArrayList<>();
        for (Order o : st.orders.values()) if (key.equals(o.clientKey)) out.add(o);
        return out;
    }

    Object wallet(Call c) {
        List<Order> mine;
        synchronized (st) {
            mine = myOrders(c);
        }
        LocalDateTime from = parseTime(c.q("fromDate"), null);
        LocalDateTime after = parseTime(c.q("after") == null ? null : java.net.URLDecoder.decode(c.q("after"), StandardCharsets.UTF_8), null);
        LocalDateTime before = parseTime(c.q("before") == null ? null : java.net.URLDecoder.decode(c.q("before"), StandardCharsets.UTF_8), null);
        List<String> wanted = new ArrayList<>();
        for (JsonElement e : Json.list(c.body, "orderlines", "order-lines", "booking-references")) wanted.add(e.getAsString());
        JsonArray tickets = new JsonArray(), direct = new JsonArray();
        List<String> invalid = new ArrayList<>(wanted);
        for (Order o : mine) {
            if (!wanted.isEmpty() && !wanted.contains(o.bookingReference)) continue;
            invalid.remove(o.bookingReference);
            if (o.smartcardNumber != null) {
                direct.add(directTicketJson(o));
                continue;
            }
            for (Store.Ticket t : o.tickets) {
                LocalDateTime dep = t.leg.trip.at(t.leg.trip.pattern.indexOf(t.leg.from));
                if (from != null && dep.isBefore(from)) continue;
                if (after != null && dep.isBefore(after)) continue;
                if (before != null && dep.isAfter(before)) continue;
                tickets.add(ticketJson(t));
            }
        }
        JsonObject data = obj("type", "wallet", "id", account(c).customerId, "attributes", obj("tickets", tickets,
                "tod-tickets", new JsonArray(), "google-pay-tickets", new JsonArray(), "action-list-tickets", new JsonArray(),
                "direct-fulfillment-tickets", direct, "addons", new JsonArray()));
        return new Top(obj("data", data, "invalid-booking-references", arr(invalid)));
    }

    Object updateWallet(Call c) {
        String ref = str(c.body, "booking-reference", "bookingReference");
        synchronized (st) {
            Order o = ref == null ? null : st.orderByRef(ref);
            if (o == null || !("acct:" + account(c).customerId).equals(o.clientKey)) throw bad("ORDER_NOT_FOUND", "No booking " + ref);
            String ipe = str(c.body, "ipe-instance-id", "ipeInstanceId");
            for (Store.Ticket t : o.tickets) t.ipeInstanceId = ipe;
            if (o.smartcardNumber != null) {
                // A smartcard ticket is loaded once its card took the fulfilment (isasDownload) and the app names that fulfilment.
                boolean loaded = o.smartcardReference.equals(ipe) && !"DirectSmartcardAcknowledged".equals(o.itsoStatus);
                if (loaded) o.itsoStatus = "Completed";
                return new Top(obj("order-status", loaded));
            }
            return new Top(obj("order-status", ipe != null && !ipe.isEmpty()));
        }
    }

    /** A smartcard-delivery order as the wallet's direct-fulfilment ticket (one per order). */
    JsonObject directTicketJson(Order o) {
        Leg l = o.basket.outward;
        LocalDateTime dep = l.trip.at(l.trip.pattern.indexOf(l.from)), arr = l.trip.at(l.trip.pattern.indexOf(l.to));
        JsonObject outward = obj("departure-time", utc(dep), "arrival-time", utc(arr), "valid-from-date", utc(dep.toLocalDate().atStartOfDay()),
                "valid-to-date", utc(dep.toLocalDate().plusDays(1).atTime(4, 29)), "ticket-type", l.fare.name, "ticket-type-code", l.fare.code,
                "restriction-code", l.fare.restriction);
        int price = 0;
        for (Store.Ticket t : o.tickets) price += t.price;
        return obj("id", o.bookingReference, "status", o.itsoStatus, "booking-reference", o.bookingReference, "fare-name", l.fare.name,
                "journey-type", o.basket.ret != null || "RETURN".equals(l.fare.journey) ? "RETURN" : "SINGLE", "purchase-date", utc(o.tickets.get(0).purchased),
                "departure-location", l.from.name, "arrival-location", l.to.name, "smartcard-number", o.smartcardNumber,
                "smartcard-reference", o.smartcardReference, "outward", outward, "order-status", "ACTIVE", "order-id", String.valueOf(o.orderId),
                "price", price, "trip-id", o.tripId, "adults", o.basket.adults, "children", o.basket.children);
    }

    /**
     * The smartcard retail server's download (ISAS, stands in for the one App.configureRetailUrls names): the card's START
     * line then the RequestMessage XML whose Status queries name the card and, when the app names one, the request
     * (the ticket's smartcard reference). The card's pending smartcard fulfilments that were asked for (all of the card's
     * when no request is named) are written to it (they become FulfilmentInProgress until the app confirms them); a
     * card with none of those pending gets 404. The reply is the card library's ResponseMessage: a DownloadStatusResponse
     * per request with its LoadProductResponse outcome. The library's response types read a list of every kind of
     * response (their inline lists are required), so the kinds not done here come as not attempted.
     */
    Object isasDownload(Call c) {
        String body = new String(c.rawBody, StandardCharsets.UTF_8);
        java.util.regex.Matcher card = java.util.regex.Pattern.compile("<cardId>([^<]+)</cardId>").matcher(body);
        if (!body.startsWith("START,") || !card.find()) return new BackendServer.Reply(400, "text/xml", "<ResponseMessage><Error>No card presented</Error></ResponseMessage>", null);
        List<String> asked = new ArrayList<>();
        java.util.regex.Matcher req = java.util.regex.Pattern.compile("<requestId>([^<]+)</requestId>").matcher(body);
        while (req.find()) asked.add(req.group(1));
        StringBuilder reply = new StringBuilder("<ResponseMessage xmlns=\"http://www.vendor.example/2011/10/rtds/thirdpartytoisas\">");
        String dts = java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(Timetable.now().withNano(0));
        synchronized (st) {
            for (Order o : st.orders.values()) {
                if (!card.group(1).equals(o.smartcardNumber) || !"DirectSmartcardAcknowledged".equals(o.itsoStatus)) continue;
                if (!asked.isEmpty() && !asked.contains(o.smartcardReference)) continue;
                o.itsoStatus = "FulfilmentInProgress";
                reply.append("<DownloadStatusResponse><cardType>ITSO</cardType><cardId>").append(o.smartcardNumber)
                        .append("</cardId><requestId>").append(o.smartcardReference).append("</requestId>");
                for (String kind : new String[]{"StoredUseResponse", "STRResponse", "LoadProductResponse", "DeleteProductResponse", "UpdatePassExpiryDateResponse"}) {
                    boolean load = kind.equals("LoadProductResponse");
                    reply.append("<").append(kind).append("><outcome>").append(load ? "COMPLETED" : "UNKNOWN").append("</outcome><requestId>")
                            .append(o.smartcardReference).append("</requestId><creatingIsamId>LOCAL</creatingIsamId><creatingIsamSeqNum>")
                            .append(o.orderId).append("</creatingIsamSeqNum><productId>").append(o.basket.outward.fare.code)
                            .append("</productId><dts>").append(dts).append("</dts><downloadOutcome>").append(load ? "SUCCESS" : "NOT_ATTEMPTED")
                            .append("</downloadOutcome><reason>NONE</reason><requestOriginator>").append(o.bookingReference)
                            .append("</requestOriginator>");
                    if (kind.startsWith("UpdatePassExpiry")) reply.append("<identifier>").append(o.smartcardReference)
                            .append("</identifier><expiryDateCurrent>").append(dts).append("</expiryDateCurrent>");
                    reply.append("</").append(kind).append(">");
                }
                reply.append("</DownloadStatusResponse>");
            }
        }
        if (!reply.toString().contains("<DownloadStatusResponse>")) return new BackendServer.Reply(404, "text/xml", "<ResponseMessage><Error>No pending requests for this card</Error></ResponseMessage>", null);
        return new BackendServer.Reply(200, "text/xml", reply.append("</ResponseMessage>").toString(), null);
    }

    Object googleWallet(Call c) {
        String ref = str(c.body, "booking-reference", "bookingReference", "ticket-id", "ticketId");
        synchronized (st) {
            Order o = ref == null ? null : st.orderByRef(ref.split("-")[0]);
            if (o == null || !("acct:" + account(c).customerId).equals(o.clientKey)) throw bad("ORDER_NOT_FOUND", "No booking " + ref);
            String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(
                    obj("ref", o.bookingReference, "tickets", o.tickets.size(), "from", o.tickets.get(0).leg.from.name,
                            "to", o.tickets.get(0).leg.to.name).toString().getBytes(StandardCharsets.UTF_8));
            String jwt = "eyJhbGciOiJub25lIn0." + payload + ".";
            // The app puts the pass's JWT on the wallet's save link itself.
            return obj("jwt", jwt);
        }
    }

    // ------------------------------------------------------------ refunds and changes

    Object reasons(String key) {
        return obj("reasons", tt.raw.getAsJsonArray(key));
    }

    int refundFee() {
        return tt.raw.get("refundAdminFeePence").getAsInt();
    }

    /** Whether a ticket can still be refunded or changed: active, flexible or season, train not yet gone. */
    static String refusal(Store.Ticket t) {
        if (!"ACTIVE".equals(t.status)) return "This ticket has already been " + t.status.toLowerCase(Locale.ROOT);
        if (t.refundStatus != null) return "A refund is already under way";
        if (!t.leg.fare.refundable) return "This ticket is not refundable";
        if (t.leg.trip.at(t.leg.trip.pattern.indexOf(t.leg.from)).isBefore(Timetable.now())) return "The train has already left";
        return null;
    }

    Object postSalesOptions(Call c) {
        synchronized (st) {
            String key = c.g(0);
            Order o = st.orderByRef(key.split("-")[0]);
            if (o == null || !("acct:" + account(c).customerId).equals(o.clientKey)) throw new ApiError(404, "ORDER_NOT_FOUND", "No booking " + key);
            String tripId = c.q("tripid");
            if (tripId != null && !tripId.equals(String.valueOf(o.tripId))) throw new ApiError(404, "ORDER_NOT_FOUND", "No trip " + tripId);
            // The options are the named ticket's (the app names the ticket its details show), else the booking's first.
            Store.Ticket first = st.ticket(key) != null ? st.ticket(key) : o.tickets.get(0);
            String why = refusal(first);
            boolean hasReturn = o.tickets.stream().anyMatch(t -> "RTN".equals(t.portion) || t.leg == o.basket.ret);
            boolean upgradable = why == null && !"FIRST".equals(first.leg.fare.fareClass);
            int paid = o.tickets.stream().filter(t -> "ACTIVE".equals(t.status)).mapToInt(t -> t.price).sum();
            boolean advanceOut = "ADVANCE".equals(first.leg.fare.type);
            boolean advanceRet = o.basket.ret != null && "ADVANCE".equals(o.basket.ret.fare.type);
            return obj("booking-reference", o.bookingReference, "trip-id", o.tripId, "ticket-id", first.id,
                    "refund", why == null, "refund-refusal", why, "refund-amount-in-pence", Math.max(0, paid - refundFee()),
                    "refunds-admin-fee", refundFee(), "change-of-journey-admin-fee", 1000,
                    "change-of-journey-outward", why == null, "change-of-journey-return", why == null && hasReturn,
                    "break-of-journey-outward", false, "upgrade-seat-outward", upgradable, "upgrade-seat-return", upgradable && hasReturn,
                    "is-advance-outward", advanceOut, "is-advance-return", advanceRet, "change-seat", why == null && !first.leg.seats.isEmpty(),
                    "is-coj-enabled", true, "tickets", arr(o.tickets.stream().filter(t -> refusal(t) == null).map(t -> t.id).toList()));
        }
    }

    /** Begins a refund; the summary shows its travel-date in the reference row, so that holds the booking reference. */
    Object beginRefund(Call c) {
        synchronized (st) {
            Account a = account(c);
            List<Store.Ticket> chosen = new ArrayList<>();
            String ticketId = str(c.body, "ticket-id", "ticketId");
            String ref = str(c.body, "booking-reference", "bookingReference");
            Order o = ref != null ? st.orderByRef(ref) : ticketId != null && st.ticket(ticketId) != null ? st.orderOf(st.ticket(ticketId)) : null;
            if (o == null || !("acct:" + a.customerId).equals(o.clientKey)) throw bad("POST_SALE_TICKET_NOT_FOUND", "No such booking");
            JsonArray ids = Json.list(c.body, "tickets");
            for (Store.Ticket t : o.tickets) {
                boolean all = Json.bool(c.body, "all-tickets") || (ids.size() == 0 && ticketId == null);
                // A ticket id alone stands for the ticket the app's details show: its booking's tickets with no refund yet.
                boolean shown = ids.size() == 0 && ticketId != null && t.refundStatus == null;
                if (all || shown || t.id.equals(ticketId) || ids.toString().contains("\"" + t.id + "\"")) chosen.add(t);
            }
            if (chosen.isEmpty()) throw bad("POST_SALE_NOT_POSSIBLE", "Choose tickets to refund");
            for (Store.Ticket t : chosen) {
                String why = refusal(t);
                if (why != null) throw bad("POST_SALE_NOT_POSSIBLE", why);
            }
            Store.Refund r = new Store.Refund();
            r.token = "RF" + BackendServer.token(9);
            r.order = o;
            r.tickets = chosen;
            int paid = chosen.stream().mapToInt(t -> t.price).sum();
            r.fee = Math.min(paid, refundFee());
            r.amount = paid - r.fee;
            st.refunds.put(r.token, r);
            for (Store.Ticket t : chosen) t.refundStatus = "PENDING";
            Basket ob = o.basket;
            return obj("refund-token", r.token, "refund-amount", r.amount, "refunds-admin-fee", r.fee, "total-price", paid,
                    "booking-reference", o.bookingReference, "ticket-count", chosen.size(), "tickets", arr(chosen.stream().map(t -> t.id).toList()),
                    "adults", travellers(chosen, "ADULT"), "children", travellers(chosen, "CHILD"), "adult-fare", paid(chosen, "ADULT"),
                    "child-fare", paid(chosen, "CHILD"), "travel-date", o.bookingReference,
                    "outward-journey", refundJourney(ob.outward, ob.ret), "return-journey", refundJourney(ob.ret, null));
        }
    }

    /** How many travellers of one age group (ADULT, CHILD) the given tickets are: their tickets on the first one's leg. */
    static int travellers(List<Store.Ticket> tickets, String ageGroup) {
        return (int) tickets.stream().filter(t -> t.leg == tickets.get(0).leg && ageGroup.equals(t.ageGroup)).count();
    }

    /** What was paid for the tickets of one age group (ADULT, CHILD) among those given: 0 when there are none. */
    static int paid(List<Store.Ticket> tickets, String ageGroup) {
        return tickets.stream().filter(t -> ageGroup.equals(t.ageGroup)).mapToInt(t -> t.price).sum();
    }

    /**
     * One direction of a booking being refunded: stations, dates, ticket type and route. The summary reads a valid-to
     * date as the end of a return or season, so a single with no return leg has none.
     */
    JsonObject refundJourney(Leg l, Leg back) {
        if (l == null) return null;
        LocalDateTime dep = l.trip.at(l.trip.pattern.indexOf(l.from));
        return obj("origin", l.from.name, "destination", l.to.name, "outward-date", utc(dep),
                "return-date", back == null ? null : utc(back.trip.at(back.trip.pattern.indexOf(back.from))),
                "valid-to-date", back == null && "SINGLE".equals(l.fare.journey) ? null
                        : utc(dep.plusDays(l.fare.journey.startsWith("SEASON") ? seasonDays(dep, l.fare.journey) : "RETURN".equals(l.fare.journey) ? 30 : 0)),
                "ticket-type", l.fare.name, "route-name", "Any permitted");
    }

    Object confirmRefund(Call c) {
        String token = str(c.body, "refund-token", "refundToken");
        if (token == null) {
            // A quote request (the ticket, no token): begin and confirm in one step.
            JsonObject begun = (JsonObject) beginRefund(c);
            token = str(begun, "refund-token");
        }
        synchronized (st) {
            account(c);
            Store.Refund r = st.refunds.remove(token);
            if (r == null) throw bad("POST_SALE_REFUND_FAILED", "No refund " + token);
            for (Store.Ticket t : r.tickets) {
                t.status = "REFUNDED";
                t.refundStatus = "REFUNDED";
            }
            return obj("success", true, "automatic", true, "refund-amount", r.amount);
        }
    }

    Object cancelRefund(Call c) {
        String token = str(c.body, "refund-token", "refundToken");
        synchronized (st) {
            account(c);
            Store.Refund r = token == null ? null : st.refunds.remove(token);
            if (r == null) throw bad("POST_SALE_REFUND_FAILED", "No refund " + token);
            for (Store.Ticket t : r.tickets) t.refundStatus = null;
            return JsonNull.INSTANCE;
        }
    }

    Object changeJourneySearch(Call c) {
        String ticketId = str(c.body, "ticket-id", "ticketId");
        Store.Ticket t;
        Order o;
        synchronized (st) {
            Account a = account(c);
            t = ticketId == null ? null : st.ticket(ticketId);
            if (t == null) {
                o = ticketId == null ? null : st.orderByRef(ticketId);
                if (o != null) t = o.tickets.get(0);
            }
            if (t == null) throw bad("POST_SALE_TICKET_NOT_FOUND", "No ticket " + ticketId);
            o = st.orderOf(t);
            if (!("acct:" + a.customerId).equals(o.clientKey)) throw bad("POST_SALE_TICKET_NOT_FOUND", "No ticket " + ticketId);
            String why = refusal(t);
            if (why != null) throw bad("POST_SALE_NOT_POSSIBLE", why);
        }
        Basket ob = o.basket;
        Search s = new Search();
        s.from = ob.outward != null ? ob.outward.from : ob.ret.to;
        s.to = ob.outward != null ? ob.outward.to : ob.ret.from;
        s.adults = ob.adults;
        s.children = ob.children;
        s.journeyType = ob.journeyType;
        s.changeOfTicketId = t.id;
        String outTime = str(c.body, "outward-time", "outwardTime"), retTime = str(c.body, "return-time", "returnTime");
        s.outwardTime = parseTime(outTime, ob.outward != null ? ob.outward.trip.at(0) : Timetable.now());
        s.arriveBy = lower(str(c.body, "outward-time-type", "outwardTimeType")).contains("arriv");
        if (ob.ret != null || retTime != null) {
            s.returnTime = parseTime(retTime, ob.ret != null ? ob.ret.trip.at(0) : s.outwardTime.plusHours(4));
            s.returnArriveBy = lower(str(c.body, "return-time-type", "returnTimeType")).contains("arriv");
        }
        if (s.outwardTime.isBefore(Timetable.now())) s.outwardTime = Timetable.now();
        Integer reason = c.body.has("reason-id") && !c.body.get("reason-id").isJsonNull() ? c.body.get("reason-id").getAsInt() : null;
        if (reason != null) {
            JsonObject r = null;
            for (JsonElement e : tt.raw.getAsJsonArray("changeReasons")) if (e.getAsJsonObject().get("id").getAsInt() == reason) r = e.getAsJsonObject();
            if (r == null) throw bad("INVALID_SELECTION", "Unknown reason " + reason);
            String why = str(c.body, "reason-description");
            if (r.get("explanation-mandatory").getAsBoolean() && (why == null || why.isBlank())) throw bad("INVALID_SELECTION", "Tell us why you're changing your journey");
        }
        s.original = originalSearch(ob);
        return runSearch(c, s);
    }

    /** The search a booking was made from, as a change of journey or upgrade starts again from it. */
    static JsonObject originalSearch(Basket ob) {
        Leg l = ob.outward != null ? ob.outward : ob.ret;
        return obj("passenger-type", ob.children > 0 && ob.adults == 0 ? "CHILD" : "ADULT", "is-group", ob.adults + ob.children > 1,
                "origin", obj("nlc", l.from.nlc, "name", l.from.name), "destination", obj("nlc", l.to.nlc, "name", l.to.name),
                "garvoria-passenger-groups", arr(List.of(obj("adults", ob.adults, "children", ob.children, "numberOfBraroza", 0))),
                "journey-type", ob.journeyType, "original-outward-fare-class-type", classType(ob.outward), "original-return-fare-class-type", classType(ob.ret));
    }

    static String classType(Leg l) {
        return l == null ? null : "FIRST".equals(l.fare.fareClass) ? "FIRST_CLASS" : l.fare.fareClass;
    }

    Object upgradeSearch(Call c) {
        String key = str(c.body, "ticket-id", "ticketId", "booking-reference", "bookingReference");
        Store.Ticket t;
        Order o;
        synchronized (st) {
            Account a = account(c);
            t = key == null ? null : st.ticket(key);
            o = t != null ? st.orderOf(t) : key == null ? null : st.orderByRef(key);
            if (o == null || !("acct:" + a.customerId).equals(o.clientKey)) throw bad("POST_SALE_TICKET_NOT_FOUND", "No booking " + key);
            if (t == null) t = o.tickets.get(0);
            String why = refusal(t);
            if (why != null) throw bad("POST_SALE_NOT_POSSIBLE", why);
        }
        Basket ob = o.basket;
        Search s = new Search();
        s.from = ob.outward.from;
        s.to = ob.outward.to;
        s.adults = ob.adults;
        s.children = ob.children;
        s.journeyType = ob.journeyType;
        s.changeOfTicketId = t.id;
        s.outwardTime = ob.outward.trip.at(ob.outward.trip.pattern.indexOf(ob.outward.from));
        s.outward = List.of(ob.outward.trip);
        if (ob.ret != null) {
            s.returnTime = ob.ret.trip.at(ob.ret.trip.pattern.indexOf(ob.ret.from));
            s.ret = List.of(ob.ret.trip);
        }
        synchronized (st) {
            st.searches.put(clientKey(c), s);
        }
        return obj("outward", upgradeOption(s, ob, ob.outward), "return", ob.ret == null ? null : upgradeOption(s, ob, ob.ret),
                "original-search", originalSearch(ob));
    }

    /** A booked leg's upgrades: its train (as the search lists it), the fare of the ticket's own kind (type and restriction) in each better class and what it costs on top. */
    JsonObject upgradeOption(Search s, Basket ob, Leg l) {
        JsonObject out = obj("ticket-service", service(s, l.trip, l.from, l.to, l == ob.ret));
        for (String cls : List.of("STANDARD_PREMIUM", "FIRST")) {
            if (cls.equals(l.fare.fareClass) || "FIRST".equals(l.fare.fareClass)) continue;
            FareType best = null;
            for (FareType f : tt.fares) {
                // Only a fare still on sale on that train (Advance fares sell out and close before departure).
                if ("ADVANCE".equals(f.type) && (soldOn(l.trip) + ob.adults + ob.children > tt.advanceQuota
                        || l.trip.start.isBefore(Timetable.now().plusMinutes(15)))) continue;
                if (cls.equals(f.fareClass) && f.journey.equals(l.fare.journey) && f.type.equals(l.fare.type) && f.restriction.equals(l.fare.restriction)
                        && (best == null || f.pencePerMile < best.pencePerMile)) best = f;
            }
            if (best == null) continue;
            int diff = Math.max(0, partyPrice(best, l.from, l.to, ob.adults, ob.children) - partyPrice(l.fare, l.from, l.to, ob.adults, ob.children));
            out.add("FIRST".equals(cls) ? "first-class" : "standard-premium", obj("departure-time", utc(l.trip.at(l.trip.pattern.indexOf(l.from))),
                    "to-pay-pence", diff, "is-total-to-pay", false, "service-id", serviceId(l.trip, l.from, l.to), "fare-id", fareId(best, l.trip, l.from, l.to)));
        }
        return out;
    }

    // ------------------------------------------------------------ fault reporter

    Object faultUpload(Call c) {
        if (c.contentType == null || !c.contentType.startsWith("multipart/form-data")) throw bad("INVALID_REQUEST", "Send multipart/form-data");
        Map<String, Multipart.Part> parts = Multipart.parse(c.contentType, c.rawBody);
        Multipart.Part file = parts.get("file");
        if (file == null || file.data.length == 0) {
            for (Multipart.Part p : parts.values()) if (p.filename != null) file = p;
        }
        if (file == null || file.data.length == 0) throw bad("INVALID_REQUEST", "No file part");
        if (file.type != null && !file.type.startsWith("image/")) throw bad("INVALID_REQUEST", "Only images can be attached");
        Multipart.Part name = parts.get("name");
        int id;
        synchronized (st) {
            id = st.nextId();
            st.uploads.put(id, (name == null ? "" : new String(name.data, StandardCharsets.UTF_8)) + ":" + file.data.length);
        }
        return new Top(obj("fileId", id));
    }
}
