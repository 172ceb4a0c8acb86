/*
 * Member injector for TicketDetailsActivity that assigns a FlavourProvider, a ResourceProvider and
 * a TicketRefundView presenter to the activity's fields. Each method sets one field and none
 * depends on another, so they can run in any order.
 */
package app.reviewyourorder3;

import app.config.FlavourProvider;
import app.config.ResourceProvider;
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity;

public final class TicketDetailsInjector {
    public static void injectFlavourProvider(TicketDetailsActivity ticketDetailsActivity, FlavourProvider flavourProvider) {
        ticketDetailsActivity.flavourProvider = flavourProvider;
    }

    public static void injectResourceProvider(TicketDetailsActivity ticketDetailsActivity, ResourceProvider resourceProvider) {
        ticketDetailsActivity.resourceProvider = resourceProvider;
    }

    public static void injectPresenter(TicketDetailsActivity ticketDetailsActivity, TicketRefundView ticketRefundView) {
        ticketDetailsActivity.presenter = ticketRefundView;
    }
}
