package addon;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;

import app.addon.AddonFilter;

/** A ticket whose validity has ended (its state is EXPIRED). */
public class ExpiredPredicate implements AddonFilter.Predicate<BaseTicket> {
    @Override
    public boolean apply(BaseTicket test) {
        return test.isExpired();
    }
}
