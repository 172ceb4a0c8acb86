package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;

import java.time.LocalDateTime;
import java.util.Locale;

import static backend.BackendServer.enc;
import static backend.BackendServer.esc;
import static backend.BackendServer.html;
import static backend.BackendServer.redirect;

/**
 * The small HTML pages the app's web views load: the hosted card checkout and card enrolment
 * (ending in the validatePayment.do / validateEnrollment.do URLs the app watches), the seat map,
 * the passenger-assistance form, the info page and the fault-report form.
 */
class PageHandlers {
    /**
     * Where the assistance form goes when sent: a page named "formsubmission-confirmation_" and the
     * app's flavour (BuildConfig.FLAVOR, read from the app's classes when they are on the class
     * path), the marker on which the app closes its web view.
     */
    static final String ASSISTANCE_DONE = System.getProperty("backend.assistance.done",
            "/pages/assistance/formsubmission-confirmation_" + flavour());

    static String flavour() {
        try {
            return String.valueOf(Class.forName("build.BuildConfig").getField("FLAVOR").get(null));
        } catch (ReflectiveOperationException | LinkageError e) {
            return "app";
        }
    }

    final Timetable tt;
    final Store st;

    PageHandlers(Timetable tt, Store st) {
        this.tt = tt;
        this.st = st;
    }

    Object checkout(Call c) {
        Store.Payment p;
        synchronized (st) {
            p = st.payments.get(c.g(0));
        }
        if (p == null) return html("<h1>Payment not found</h1><a class=\"b\" href=\"http://fail/\">Back</a>");
        if (p.expires.isBefore(Timetable.now())) return redirect("/pages/checkout/Timeout");
        String cancel = p.failUrl != null ? p.failUrl : "http://fail/";
        String saved = p.agreementId == null ? "<p><label>Card number <input name=\"pan\" inputmode=\"numeric\" value=\"\"></label></p>"
                + "<p><label>Expiry (MM/YY) <input name=\"expiry\" value=\"\"></label></p><p><label>CVC <input name=\"cvc\" value=\"\"></label></p>"
                : "<p>Pay with your saved card.</p><p><label>CVC <input name=\"cvc\" value=\"\"></label></p>";
        return html("<h1>Pay " + String.format(Locale.UK, "&pound;%.2f", p.amount / 100.0) + "</h1>"
                + "<form method=\"get\" action=\"/pages/checkout/" + enc(p.sessionId) + "/authorise\">" + saved
                + "<button id=\"pay\" type=\"submit\">Pay now</button></form>"
                + "<a class=\"b\" id=\"cancel\" href=\"" + esc(cancel) + "\">Cancel</a>");
    }

    static boolean luhn(String pan) {
        if (!pan.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String cardProblem(String pan, String expiry, String cvc, boolean saved) {
        if (cvc == null || !cvc.matches("\\d{3,4}")) return "Enter the 3 or 4 digit security code";
        if (saved) return null;
        if (pan == null || !luhn(pan.replaceAll("\\s", ""))) return "Enter a valid card number";
        if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])/\\d\\d")) return "Enter the expiry date as MM/YY";
        int mm = Integer.parseInt(expiry.substring(0, 2)), yy = 2000 + Integer.parseInt(expiry.substring(3));
        LocalDateTime now = Timetable.now();
        if (yy < now.getYear() || (yy == now.getYear() && mm < now.getMonthValue())) return "This card has expired";
        return null;
    }

    Object authorisePayment(Call c) {
        synchronized (st) {
            Store.Payment p = st.payments.get(c.g(0));
            if (p == null) return html("<h1>Payment not found</h1>");
            if (p.expires.isBefore(Timetable.now())) return redirect("/pages/checkout/Timeout");
            String problem = cardProblem(c.q("pan"), c.q("expiry"), c.q("cvc"), p.agreementId != null);
            if (problem != null) {
                return html("<h1>Card declined</h1><p id=\"error\">" + esc(problem) + "</p><a class=\"b\" href=\"/pages/checkout/"
                        + enc(p.sessionId) + "\">Try again</a>");
            }
            // Any card that passes the security code, Luhn and expiry checks is approved without
            // contacting a card network, except that a number ending in 0002 always goes to the
            // fail URL as a decline.
            if (c.q("pan") != null && c.q("pan").replaceAll("\\s", "").endsWith("0002")) {
                return redirect(p.failUrl != null ? p.failUrl : "http://fail/");
            }
            p.authorised = true;
            if (p.successUrl != null) return redirect(p.successUrl);
            return redirect("/pages/checkout/validatePayment.do?paymentId=" + enc(p.sessionId) + "&PayerID=" + enc(p.payerId));
        }
    }

    Object validated(Call c) {
        return html("<h1>Thank you</h1><p>You can return to the app.</p>");
    }

    Object timeout(Call c) {
        return html("<h1>Your payment session has timed out</h1>");
    }

    Object card(Call c) {
        Store.Enrolment e;
        synchronized (st) {
            e = st.enrolments.get(c.g(0));
        }
        if (e == null) return html("<h1>Card enrolment not found</h1>");
        return html("<h1>Save a card</h1><form method=\"get\" action=\"/pages/card/" + enc(e.paymentId) + "/authorise\">"
                + "<p><label>Card number <input name=\"pan\" inputmode=\"numeric\"></label></p>"
                + "<p><label>Expiry (MM/YY) <input name=\"expiry\"></label></p><p><label>CVC <input name=\"cvc\"></label></p>"
                + "<button id=\"save\" type=\"submit\">Save card</button></form><a class=\"b\" href=\"http://back/\">Cancel</a>");
    }

    Object authoriseCard(Call c) {
        synchronized (st) {
            Store.Enrolment e = st.enrolments.get(c.g(0));
            if (e == null) return html("<h1>Card enrolment not found</h1>");
            String problem = cardProblem(c.q("pan"), c.q("expiry"), c.q("cvc"), false);
            if (problem != null) {
                return html("<h1>Card not saved</h1><p id=\"error\">" + esc(problem) + "</p><a class=\"b\" href=\"/pages/card/"
                        + enc(e.paymentId) + "\">Try again</a>");
            }
            e.pan = c.q("pan").replaceAll("\\s", "");
            e.expiry = c.q("expiry");
            e.authorised = true;
            return redirect("/pages/card/validateEnrollment.do?paymentId=" + enc(e.paymentId) + "&shopId=" + enc(e.shopId));
        }
    }

    /** The coach's seat map; tapping a free seat calls the app's bridge (window.Android) when present. */
    Object seatMap(Call c) {
        int tripNo;
        try {
            tripNo = Integer.parseInt(c.g(0));
        } catch (NumberFormatException e) {
            return html("<h1>Seat map not found</h1>");
        }
        synchronized (st) {
            Store.Basket b = null;
            for (var m : st.baskets.values()) if (m.containsKey(tripNo)) b = m.get(tripNo);
            if (b == null) return html("<h1>Seat map not found</h1>");
            Store.Leg l = c.g(1).startsWith("r") ? b.ret : b.outward;
            if (l == null) return html("<h1>Seat map not found</h1>");
            StringBuilder seats = new StringBuilder();
            java.util.List<String> taken = new ApiHandlers(tt, st).taken(l.trip);
            for (int n = 1; n <= 40; n++) {
                String seat = String.format(Locale.ROOT, "%02d", n);
                boolean isTaken = taken.contains(c.g(2) + "-" + seat);
                seats.append("<button class=\"seat\" data-coach=\"").append(esc(c.g(2))).append("\" data-seat=\"").append(seat).append('"')
                        .append(isTaken ? " disabled" : "").append(" onclick=\"pick(this)\">").append(seat).append("</button>");
            }
            return html("<h1>Coach " + esc(c.g(2)) + "</h1><style>.seat{display:inline-block;width:22%;margin:1%}</style>" + seats
                    + "<script>function pick(b){if(window.Android&&window.Android.onSeatSelected){window.Android.onSeatSelected(b.dataset.coach,b.dataset.seat)}"
                    + "b.style.background='#4a4'}</script>");
        }
    }

    Object assistance(Call c) {
        if ("done".equals(c.g(0)) || c.g(0).startsWith("formsubmission-confirmation_")) return html("<h1>Request sent</h1>");
        synchronized (st) {
            Store.Order found = null;
            for (Store.Order o : st.orders.values()) if (String.valueOf(o.orderId).equals(c.g(0))) found = o;
            if (found == null) return html("<h1>Booking not found</h1>");
            Store.Leg l = found.basket.outward != null ? found.basket.outward : found.basket.ret;
            LocalDateTime dep = l.trip.at(l.trip.pattern.indexOf(l.from));
            boolean tooLate = dep.isBefore(Timetable.now().plusHours(2));
            return html("<h1>Passenger assistance</h1><p>" + esc(l.from.name) + " to " + esc(l.to.name) + ", "
                    + Timetable.ISO.format(dep).replace('T', ' ') + "</p>"
                    + (tooLate ? "<p id=\"late\">Assistance must be booked at least 2 hours before the train leaves.</p>"
                    : "<form method=\"post\" action=\"/pages/assistance/" + found.orderId + "\"><p><label>What help do you need? "
                    + "<textarea name=\"need\"></textarea></label></p><button type=\"submit\">Send</button></form>"));
        }
    }

    Object assistanceSubmit(Call c) {
        synchronized (st) {
            for (Store.Order o : st.orders.values()) {
                if (String.valueOf(o.orderId).equals(c.g(0))) {
                    String need = c.q("need");
                    if (need == null || need.isBlank()) return html("<h1>Tell us what help you need</h1><a class=\"b\" href=\"/pages/assistance/" + o.orderId + "\">Back</a>");
                    o.assistance = need;
                    return redirect(ASSISTANCE_DONE);
                }
            }
        }
        return html("<h1>Booking not found</h1>");
    }

    Object info(Call c) {
        StringBuilder sb = new StringBuilder("<h1>Travel information</h1><ul>");
        for (var e : tt.raw.getAsJsonArray("notifications")) {
            var n = e.getAsJsonObject();
            sb.append("<li><b>").append(esc(n.get("title").getAsString())).append("</b>: ").append(esc(n.get("body").getAsString())).append("</li>");
        }
        sb.append("</ul><p><a href=\"/pages/faultreporter/customerfaults\">Report a fault</a></p>");
        return html(sb.toString());
    }

    Object faultForm(Call c) {
        return html("<h1>Report a fault</h1><form method=\"post\" enctype=\"multipart/form-data\" action=\"/FaultReporter/customerfaults/addFile\">"
                + "<p><input type=\"file\" name=\"file\" accept=\"image/*\"></p><p><input name=\"name\" placeholder=\"Describe the fault\"></p>"
                + "<button type=\"button\" onclick=\"window.WebViewBridge&&WebViewBridge.openCamera()\">Take a photo</button>"
                + "<button type=\"submit\">Send</button></form>"
                + "<button onclick=\"window.WebViewBridge&&WebViewBridge.closeWebView()\">Close</button>");
    }
}
