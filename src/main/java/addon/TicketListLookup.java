package addon;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;

import java.util.List;

import app.addon.AddonFilter;

/**
 * A ticket that no excess ticket of the wallet's tickets amends: an amended ticket has been
 * replaced and is listed with the expired ones instead.
 */
public class TicketListLookup implements AddonFilter.Predicate<BaseTicket> {
    private final List<Ticket> tickets;

    public TicketListLookup(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    @Override
    public boolean apply(BaseTicket test) {
        return !isAmended(tickets, test.getId());
    }

    /** Whether an excess ticket in tickets names reference (a ticket id or a booking reference). */
    static boolean isAmended(List<Ticket> tickets, String reference) {
        if (reference == null) return false;
        for (Ticket ticket : tickets) {
            if (reference.equals(ticket.getExcessReference())) return true;
        }
        return false;
    }
}
