package addon;

import com.selridex.app.model.TicketState;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;

import app.addon.AddonFilter;

/** A ticket whose validity has not started yet (its state is FUTURE). */
public class FuturePredicate implements AddonFilter.Predicate<BaseTicket> {
    @Override
    public boolean apply(BaseTicket test) {
        return test.getState() == TicketState.FUTURE;
    }
}
