/*
 * Builds an order directly through ApiHandlers and Store, with no HTTP, then turns one of its
 * tickets into JSON with ticketJson and reads that JSON with Gson into the app's Ticket class. If
 * the two sides disagree on a field name, the value shows up wrong or missing. The basket is a
 * one-leg single for one adult and one child, with two seats in coach C, and placeOrder turns it
 * into the order whose second ticket is checked.
 */
package backend;

import com.google.gson.Gson;
import com.selridex.app.model.TicketState;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.RefundStatus;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The replacement server's wallet tickets read into the app's Ticket model under the names it uses. */
public class WalletTicketJsonTest {

    @Test
    public void walletTicketReadsIntoTheAppModel() {
        Timetable tt = Timetable.load();
        Store st = new Store(tt, "http://127.0.0.1");
        ApiHandlers api = new ApiHandlers(tt, st);
        Timetable.Pattern p = tt.patterns.get(0);
        Timetable.Station from = p.stops.get(0).station, to = p.stops.get(p.stops.size() - 1).station;
        LocalDate day = LocalDate.now().plusDays(1);
        List<Timetable.Trip> trips = tt.trips(from, to, day, 1);

        Store.Leg leg = new Store.Leg();
        leg.trip = trips.get(0);
        leg.from = from;
        leg.to = to;
        // The first single flexible fare in the timetable; get() throws if there is none, failing
        // the test.
        leg.fare = tt.fares.stream().filter(f -> "SINGLE".equals(f.journey) && "FLEXIBLE".equals(f.type)).findFirst().get();
        leg.coach = "C";
        leg.seats.addAll(List.of("12", "13"));
        Store.Basket b = new Store.Basket();
        b.journeyType = "SINGLE";
        b.adults = 1;
        b.children = 1;
        b.outward = leg;
        Store.Order order = api.placeOrder("guest", b);
        // Index 1 is taken as the child, so the tickets are expected in adult-then-child order,
        // with the leg's seats handed out in that same order.
        Store.Ticket child = order.tickets.get(1);
        child.refundStatus = "PENDING";

        Ticket t = new Gson().fromJson(api.ticketJson(child).toString(), Ticket.class);
        assertEquals(order.bookingReference, t.getBookingReference());
        assertEquals(Ticket.AgeGroup.CHILD, t.getAgeGroup());
        assertEquals(Ticket.TicketType.FLEXIBLE, t.getTicketType());
        assertEquals(Ticket.TicketPortion.SGL, t.getTicketPortion());
        assertEquals(RefundStatus.PENDING, t.getRefundStatus());
        assertFalse(t.isRefundable());
        // Valid-from is a date, to which the app adds its own time of day.
        assertEquals(day.toString(), t.getValidFrom());
        assertEquals(TicketState.FUTURE, t.getState());
        assertTrue(t.getPurchasedOn() > 0);
        // The second passenger holds the second seat of the leg.
        assertEquals("13", t.getLegs().get(0).getSeat());
        assertEquals(from.name, t.getLegs().get(0).getOriginName());
    }
}
