package addon;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;

import java.util.List;

import app.addon.AddonFilter;

/** An expired ticket, or one an excess ticket of the wallet's tickets amends (replaced). */
public class ExpiredTicketListLookup implements AddonFilter.Predicate<BaseTicket> {
    private final List<Ticket> tickets;

    public ExpiredTicketListLookup(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    @Override
    public boolean apply(BaseTicket test) {
        return test.isExpired() || TicketListLookup.isAmended(tickets, test.getId());
    }
}
