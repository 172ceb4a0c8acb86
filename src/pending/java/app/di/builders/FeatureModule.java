package app.di.builders;

import ez.d_2;
import ez.g_2;

import app.ticket.presentation.SelvoDorPresenterImpl;
import app.ticket.presentation.TicketServiceView;

/**
 * Factory providing the ticket service view from the ticket selection module.
 */
public final class FeatureModule implements d_2<TicketServiceView> {

    /**
     * Returns the presenter after passing it through the ticket selection module's
     * providePresenter, typed as TicketServiceView.
     */
    public static TicketServiceView provideService(SelvoDorModule service, SelvoDorPresenterImpl presenter) {
        return g_2.c(service.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
