/*
 * Turns the separate ticket, addon, TOD, Google Pay, action-list and direct-fulfillment lists into
 * the single ordered row list that TicketAdapter shows. build first splits each input into
 * category lists with AddonFilter and predicate or lookup objects. It then appends, in a fixed
 * order, a refresh header, the active-season, travel-ready, future and expired sections, and a
 * footer. Each section is a title header followed by its rows sorted by day, earliest first except
 * for the expired section, which is latest first. The builder keeps no state, and every call
 * starts from a new list.
 */
package app.wallet3;

import com.avantiwestcoast.R;
import com.selridex.app.model.Addon;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import addon.ActiveSeasonPredicate;
import app.addon.AddonActivePredicate;
import app.addon.AddonExpiredPredicate;
import app.addon.AddonFilter;
import app.addon.AddonNotYetReadyPredicate;
import addon.ExpiredPredicate;
import addon.ExpiredTicketListLookup;
import addon.ExpiredTodLookup;
import addon.FuturePredicate;
import addon.TicketDatePredicate;
import addon.TicketListLookup;
import addon.TodTicketLookup;
import addon.TravelReadyPredicate;
import addon.ValidTicketPredicate;

public class TicketListBuilder {

    /**
     * Chooses the sort direction in addSortedSection; only the expired section uses DESCENDING.
     */
    private enum SortOrder {
        ASCENDING,
        DESCENDING
    }

    /**
     * Any input may be null or empty. That category's lists then stay null, and addSortedSection
     * treats null exactly like empty, so the result always holds at least the refresh header and
     * the footer.
     */
    public static List<TicketListItem> build(List<Ticket> tickets, List<Addon> addons, List<TodTicket> todTickets,
                                        List<GooglePayTicket> googlePayTickets,
                                        List<ActionListTicket> actionListTickets,
                                        List<DirectFulfillmentTicket> directFulfillmentTickets,
                                        long requestTimestampMillis) {
        List<TicketListItem> ticketList = new ArrayList<>();

        // Added first so it always sits at position 0, which TicketAdapter.refreshHeader relies
        // on.
        addRefreshHeader(ticketList, requestTimestampMillis);

        List<Ticket> activeSeasonTickets = null;
        List<Ticket> travelReadyTicks = null;
        List<Ticket> futureTicks = null;
        List<Ticket> expiredTicks = null;
        if (tickets != null && !tickets.isEmpty()) {
            // Every category is filtered from the full tickets list, and the lookups are built
            // from that same full list, not from an earlier result. Nothing here removes overlap
            // between categories, so a ticket that several filters accept appears in several
            // sections.
            activeSeasonTickets = AddonFilter.filter(tickets,
                    new ValidTicketPredicate(),
                    new ActiveSeasonPredicate(),
                    new TicketDatePredicate(),
                    new TicketListLookup(tickets));

            travelReadyTicks = AddonFilter.filter(tickets,
                    new ValidTicketPredicate(),
                    new TravelReadyPredicate(),
                    new TicketDatePredicate(),
                    new TicketListLookup(tickets));

            futureTicks = AddonFilter.filter(tickets,
                    new FuturePredicate(),
                    new TicketDatePredicate(),
                    new TicketListLookup(tickets));

            expiredTicks = AddonFilter.filter(tickets,
                    new ExpiredTicketListLookup(tickets));
        }

        List<Addon> travelReadyAddons = null;
        List<Addon> futureAddons = null;
        List<Addon> expiredAddons = null;
        if (addons != null && !addons.isEmpty()) {
            travelReadyAddons = AddonFilter.filter(addons, new AddonActivePredicate());
            futureAddons = AddonFilter.filter(addons, new AddonNotYetReadyPredicate());
            expiredAddons = AddonFilter.filter(addons, new AddonExpiredPredicate());
        }

        List<TodTicket> travelReadyTods = null;
        List<TodTicket> futureTods = null;
        List<TodTicket> expiredTods = null;
        // TOD tickets are filtered only when tickets is non-null, since their lookups are built
        // from it; an empty tickets list still passes, but with tickets null no TOD row is shown.
        if (todTickets != null && !todTickets.isEmpty() && tickets != null) {
            travelReadyTods = AddonFilter.filter(todTickets,
                    new ValidTicketPredicate(),
                    new TicketDatePredicate(),
                    new TodTicketLookup(tickets));

            futureTods = AddonFilter.filter(todTickets,
                    new FuturePredicate(),
                    new TicketDatePredicate(),
                    new TodTicketLookup(tickets));

            expiredTods = AddonFilter.filter(todTickets,
                    new ExpiredTodLookup(tickets));
        }

        List<GooglePayTicket> gpFuture = null;
        List<GooglePayTicket> gpTravel = null;
        List<GooglePayTicket> gpExpired = null;
        // Google Pay, action-list and direct-fulfillment tickets use the same three categories
        // with predicates only, and their expired lists come from ExpiredPredicate rather than a
        // lookup.
        if (googlePayTickets != null && !googlePayTickets.isEmpty()) {
            gpTravel = AddonFilter.filter(googlePayTickets,
                    new ValidTicketPredicate(),
                    new TicketDatePredicate());
            gpFuture = AddonFilter.filter(googlePayTickets,
                    new FuturePredicate(),
                    new TicketDatePredicate());
            gpExpired = AddonFilter.filter(googlePayTickets,
                    new ExpiredPredicate());
        }

        List<ActionListTicket> alFuture = null;
        List<ActionListTicket> alTravel = null;
        List<ActionListTicket> alExpired = null;
        if (actionListTickets != null && !actionListTickets.isEmpty()) {
            alTravel = AddonFilter.filter(actionListTickets,
                    new ValidTicketPredicate(),
                    new TicketDatePredicate());
            alFuture = AddonFilter.filter(actionListTickets,
                    new FuturePredicate(),
                    new TicketDatePredicate());
            alExpired = AddonFilter.filter(actionListTickets,
                    new ExpiredPredicate());
        }

        List<DirectFulfillmentTicket> dfFuture = null;
        List<DirectFulfillmentTicket> dfTravel = null;
        List<DirectFulfillmentTicket> dfExpired = null;
        if (directFulfillmentTickets != null && !directFulfillmentTickets.isEmpty()) {
            dfTravel = AddonFilter.filter(directFulfillmentTickets,
                    new ValidTicketPredicate(),
                    new TicketDatePredicate());
            dfFuture = AddonFilter.filter(directFulfillmentTickets,
                    new FuturePredicate(),
                    new TicketDatePredicate());
            dfExpired = AddonFilter.filter(directFulfillmentTickets,
                    new ExpiredPredicate());
        }

        // Active season holds only rail tickets, so the other five lists are passed as null.
        addSection(ticketList, activeSeasonTickets, null, null,
                null, null, null, R.string.wallet_tickets_header_active_season);
        addSection(ticketList, travelReadyTicks, travelReadyAddons, travelReadyTods,
                gpTravel, alTravel, dfTravel, R.string.wallet_tickets_header_travel_ready);
        addSection(ticketList, futureTicks, futureAddons, futureTods,
                gpFuture, alFuture, dfFuture, R.string.wallet_tickets_header_future);
        // Expired is the only section sorted newest first.
        addSortedSection(ticketList, expiredTicks, expiredAddons, expiredTods,
                gpExpired, alExpired, dfExpired, R.string.wallet_tickets_header_expired, SortOrder.DESCENDING);

        addFooter(ticketList);

        return ticketList;
    }

    private static void addFooter(List<TicketListItem> items) {
        // The footer has no payload and no date, and it is appended after every section, so it is
        // never sorted.
        items.add(new TicketListItem(TicketAdapter.TYPE_FOOTER, null, null));
    }

    /**
     * Shorthand for an earliest-first section.
     */
    private static void addSection(List<TicketListItem> items, List<Ticket> tickets, List<Addon> addons,
                          List<TodTicket> todTickets, List<GooglePayTicket> googlePayTickets,
                          List<ActionListTicket> actionListTickets,
                          List<DirectFulfillmentTicket> directFulfillmentTickets,
                          int titleHeaderId) {
        addSortedSection(items, tickets, addons, todTickets, googlePayTickets,
                actionListTickets, directFulfillmentTickets, titleHeaderId, SortOrder.ASCENDING);
    }

    private static void addSortedSection(List<TicketListItem> items, List<Ticket> tickets, List<Addon> addons,
                          List<TodTicket> todTickets, List<GooglePayTicket> googlePayTickets,
                          List<ActionListTicket> actionListTickets,
                          List<DirectFulfillmentTicket> directFulfillmentTickets,
                          int titleHeaderId, SortOrder sortOrder) {
        // Skips the section, header included, when all six lists are null or empty, so no title
        // appears above nothing.
        if (((tickets == null || tickets.isEmpty()) && (addons == null || addons.isEmpty()) &&
                (todTickets == null || todTickets.isEmpty()) && (googlePayTickets == null ||
                googlePayTickets.isEmpty()) && (actionListTickets == null ||
                actionListTickets.isEmpty()) && (directFulfillmentTickets == null ||
                directFulfillmentTickets.isEmpty()))) {
            return;
        }

        // Rows are gathered in a separate list so the sort touches only this section, not rows
        // already in items.
        List<TicketListItem> segment = new ArrayList<>();

        // Rows are appended by kind: tickets, addons, TOD, Google Pay, action list, direct
        // fulfillment. Collections.sort is stable, so rows of the same day keep this order in both
        // directions.
        if (tickets != null) {
            for (Ticket ticket : tickets) {
                segment.add(new TicketListItem(TicketAdapter.TYPE_TICKET, ticket,
                        ticket.getComparisonDate()));
            }
        }

        if (addons != null) {
            for (Addon addon: addons) {
                // Addons are dated by getReadyToUseFrom, every other kind by getComparisonDate;
                // TicketListItem reads only the first ten characters as a yyyy-MM-dd day, and a
                // null, short or unparseable string leaves timestamp 0.
                segment.add(new TicketListItem(TicketAdapter.TYPE_ADDON, addon, addon.getReadyToUseFrom()));
            }
        }

        if (todTickets != null) {
            for (TodTicket ticket: todTickets) {
                segment.add(new TicketListItem(TicketAdapter.TYPE_TOD, ticket, ticket.getComparisonDate()));
            }
        }

        if (googlePayTickets != null) {
            for (GooglePayTicket ticket: googlePayTickets) {
                segment.add(new TicketListItem(TicketAdapter.TYPE_GOOGLE_PAY, ticket, ticket.getComparisonDate()));
            }
        }

        if (actionListTickets != null) {
            for (ActionListTicket ticket: actionListTickets) {
                segment.add(new TicketListItem(TicketAdapter.TYPE_ACTION_LIST, ticket, ticket.getComparisonDate()));
            }
        }

        if (directFulfillmentTickets != null) {
            for (DirectFulfillmentTicket ticket: directFulfillmentTickets) {
                segment.add(new TicketListItem(TicketAdapter.TYPE_DIRECT_FULFILLMENT, ticket, ticket.getComparisonDate()));
            }
        }


        // TicketListItem.compareTo puts timestamp 0 before any real day, so undated rows lead an
        // ascending section and trail a descending one; timestamps 0, 300 and 100 sort to 0, 100,
        // 300 ascending and to 300, 100, 0 descending.
        if (sortOrder == SortOrder.ASCENDING) {
            Collections.sort(segment);
        } else {
            // Sort descending: so call reverseOrder (which returns a comparator that sorts in the
            // opposite direction to the default)
            Collections.sort(segment, Collections.reverseOrder());
        }

        // The header is inserted after sorting because its null date gives timestamp 0, which a
        // descending sort would move to the bottom. Its payload is the string resource id of the
        // section title.
        segment.add(0, new TicketListItem(TicketAdapter.TYPE_HEADER, titleHeaderId, null));

        items.addAll(segment);
    }

    private static void addRefreshHeader(List<TicketListItem> items, long requestTimestampMillis) {
        // The request time goes in as the payload, boxed to Long, and the null date keeps it out
        // of date ordering.
        items.add(new TicketListItem(TicketAdapter.TYPE_REFRESH_HEADER, requestTimestampMillis, null));
    }
}
