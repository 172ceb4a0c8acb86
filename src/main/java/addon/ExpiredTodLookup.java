package addon;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;

import java.util.List;

import app.addon.AddonFilter;

/** An expired ticket-on-departure booking, or one an excess ticket of the wallet's tickets amends. */
public class ExpiredTodLookup implements AddonFilter.Predicate<BaseTicket> {
    private final List<Ticket> tickets;

    public ExpiredTodLookup(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    @Override
    public boolean apply(BaseTicket test) {
        return test.isExpired() || TicketListLookup.isAmended(tickets, test.getBookingReference());
    }
}
