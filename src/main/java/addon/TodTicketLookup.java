package addon;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;

import java.util.List;

import app.addon.AddonFilter;

/**
 * A ticket-on-departure booking that no excess ticket of the wallet's tickets amends (an excess
 * ticket names a TOD booking by its booking reference).
 */
public class TodTicketLookup implements AddonFilter.Predicate<BaseTicket> {
    private final List<Ticket> tickets;

    public TodTicketLookup(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    @Override
    public boolean apply(BaseTicket test) {
        return !TicketListLookup.isAmended(tickets, test.getBookingReference());
    }
}
