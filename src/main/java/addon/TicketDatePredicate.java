package addon;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;

import app.addon.AddonFilter;

/** A ticket with a validity window the dated sections can place it by (a start after the epoch). */
public class TicketDatePredicate implements AddonFilter.Predicate<BaseTicket> {
    @Override
    public boolean apply(BaseTicket test) {
        return test.getValidFromMillis() > 0L;
    }
}
