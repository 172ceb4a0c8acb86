package addon;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;

import app.addon.AddonFilter;

/** A ticket for a journey rather than a season: seasons in use have their own section. */
public class TravelReadyPredicate implements AddonFilter.Predicate<BaseTicket> {
    @Override
    public boolean apply(BaseTicket test) {
        return !test.isSeason();
    }
}
