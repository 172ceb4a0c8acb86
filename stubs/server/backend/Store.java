package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The backend's state, all in memory. Every access goes through the store's monitor. */
final class Store {
    final Timetable tt;
    final String origin;

    Store(Timetable tt, String origin) {
        this.tt = tt;
        this.origin = origin;
    }

    static final class Account {
        String customerId, customerKey, title, firstName, lastName, email, mobile, dateOfBirth, salt, passwordHash;
        String nectar;
        boolean clubEnrolled;
        int failedLogins;
        LocalDateTime lockedUntil;
        Map<String, String> preferences = new LinkedHashMap<>();
        List<Card> cards = new ArrayList<>();
        com.google.gson.JsonObject season;
        String pushToken;
        String lastDelivery = "ETICKET";
        /** The ITSO smartcard issued with the account (its formatted ISRN), which smartcard delivery loads. */
        String smartcard;
    }

    static final class Session {
        Account account;
        String token, refreshToken;
        LocalDateTime expires;
    }

    static final class Card {
        String agreementId, maskedPan, brand, expiry;
    }

    /** What a client last searched: the request and the windows of trips shown for each direction. */
    static final class Search {
        Timetable.Station from, to;
        String journeyType;
        int adults, children;
        boolean arriveBy, returnArriveBy;
        LocalDateTime outwardTime, returnTime;
        List<Timetable.Trip> outward = new ArrayList<>(), ret = new ArrayList<>();
        String changeOfTicketId;
        String promo;
        /** A season search's season types (SEASON_WEEKLY, …). */
        List<String> seasons = new ArrayList<>();
        com.google.gson.JsonObject original;
        /** The station the trains must call at between the ends ("via-nlc"), and the one they must not ("avoid-nlc"). */
        Timetable.Station via, avoid;

        /** Whether trip t runs from from to to as the search's via and avoid stations ask. */
        boolean routes(Timetable.Trip t, Timetable.Station from, Timetable.Station to) {
            int i = t.pattern.indexOf(from), j = t.pattern.indexOf(to);
            int v = via == null ? -1 : t.pattern.indexOf(via), a = avoid == null ? -1 : t.pattern.indexOf(avoid);
            return (via == null || v > i && v < j) && (avoid == null || a <= i || a >= j);
        }
    }

    static final class Leg {
        Timetable.Trip trip;
        Timetable.Station from, to;
        Timetable.FareType fare;
        List<String> seats = new ArrayList<>();
        String coach;
    }

    static final class Basket {
        int tripNo;
        String journeyType;
        int adults, children;
        Leg outward, ret;
        List<String> addons = new ArrayList<>();
        String delivery = "ETICKET";
        /** Collect at station: the station the customer picked (null: the journey's origin). */
        String collectAt;
        /** Load to smartcard: the customer's card the tickets go on. */
        String smartcard;
        int watchDog;
        String amendsTicketId;
        int creditPence;
        boolean upgrade, promo;
        int bicycles, wheelchairs;
        /** The season ticket holder posted for this basket. */
        com.google.gson.JsonObject seasonHolder;
    }

    static final class Payment {
        String sessionId, payerId, clientKey, method, agreementId, successUrl, failUrl;
        int amount, tripNo;
        boolean authorised;
        LocalDateTime expires;
    }

    static final class Enrolment {
        String paymentId, shopId;
        Account account;
        boolean authorised;
        String pan, expiry;
    }

    static final class Ticket {
        String id, bookingReference, orderId, portion, ageGroup, status = "ACTIVE", refundStatus, excessReference;
        int tripId, price;
        Leg leg;
        LocalDateTime purchased;
        String ipeInstanceId;
    }

    static final class Order {
        String bookingReference;
        int orderId, tripId;
        Account account;
        String clientKey;
        List<Ticket> tickets = new ArrayList<>();
        Basket basket;
        String assistance;
        /** Smartcard delivery: the card, the fulfilment's reference, and its load state (DirectSmartcardAcknowledged, FulfilmentInProgress once the card took it, Completed once the app confirms). */
        String smartcardNumber, smartcardReference, itsoStatus;
    }

    static final class Refund {
        String token;
        Order order;
        List<Ticket> tickets = new ArrayList<>();
        int amount, fee;
    }

    final Map<String, Account> accountsByEmail = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> sessionsByRefresh = new HashMap<>();
    /** The client key a generated X-Session-Id stands for (see ApiHandlers.clientKey). */
    final Map<String, String> keyBySessionId = new java.util.concurrent.ConcurrentHashMap<>();
    final Map<String, Search> searches = new HashMap<>();
    final Map<String, Map<Integer, Basket>> baskets = new HashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, Enrolment> enrolments = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Refund> refunds = new HashMap<>();
    final Map<String, Integer> advanceSold = new HashMap<>();
    final Map<Integer, String> uploads = new HashMap<>();
    final AtomicInteger ids = new AtomicInteger(1000);

    int nextId() {
        return ids.incrementAndGet();
    }

    Order orderByRef(String ref) {
        for (Order o : orders.values()) {
            if (o.bookingReference.equalsIgnoreCase(ref) || String.valueOf(o.orderId).equals(ref)) return o;
        }
        return null;
    }

    Ticket ticket(String id) {
        for (Order o : orders.values()) for (Ticket t : o.tickets) if (t.id.equals(id)) return t;
        return null;
    }

    Order orderOf(Ticket t) {
        for (Order o : orders.values()) if (o.tickets.contains(t)) return o;
        return null;
    }
}
