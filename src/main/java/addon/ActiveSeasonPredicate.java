package addon;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;

import app.addon.AddonFilter;

/** A season ticket; with ValidTicketPredicate, one in use now. */
public class ActiveSeasonPredicate implements AddonFilter.Predicate<BaseTicket> {
    @Override
    public boolean apply(BaseTicket test) {
        return test.isSeason();
    }
}
