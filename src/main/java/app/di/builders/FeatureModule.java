package app.di.builders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.ticket.presentation.TicketSelectionPresenterImpl;
import app.ticket.presentation.TicketServiceView;

/**
 * Factory providing the ticket service view from the ticket selection module.
 */
public final class FeatureModule implements Factory<TicketServiceView> {

    /**
     * Returns the presenter after passing it through the ticket selection module's
     * providePresenter, typed as TicketServiceView.
     */
    public static TicketServiceView provideService(TicketSelectionModule service, TicketSelectionPresenterImpl presenter) {
        return Preconditions.checkNotNull(service.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Always throws; only the static provideService produces the view.
     */
    @Override
    public TicketServiceView get() {
        throw new UnsupportedOperationException();
    }
}
