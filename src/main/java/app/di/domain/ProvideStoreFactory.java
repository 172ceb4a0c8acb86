/*
 * Produces the TicketRefundView binding by passing a TicketDetailsPresenter to
 * TicketDetailsModule.providePresenter. The presenter is drawn from the injected provider on each
 * get() or provideInstance call, and the module's result is checked, so a null return becomes a
 * NullPointerException instead of reaching callers.
 */
package app.di.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.reviewyourorder3.TicketDetailsPresenter;
import app.reviewyourorder3.TicketRefundView;
import javax.inject.Provider;

public final class ProvideStoreFactory implements Factory<TicketRefundView> {
    private final TicketDetailsModule module;
    private final Provider<TicketDetailsPresenter> provider;

    public ProvideStoreFactory(TicketDetailsModule ticketDetailsModule, Provider<TicketDetailsPresenter> provider) {
        this.module = ticketDetailsModule;
        this.provider = provider;
    }

    @Override
    public TicketRefundView get() {
        return providePresenter(this.module, this.provider.get());
    }

    public static ProvideStoreFactory create(TicketDetailsModule ticketDetailsModule, Provider<TicketDetailsPresenter> provider) {
        return new ProvideStoreFactory(ticketDetailsModule, provider);
    }

    public static TicketRefundView provideInstance(TicketDetailsModule ticketDetailsModule, Provider<TicketDetailsPresenter> provider) {
        return providePresenter(ticketDetailsModule, provider.get());
    }

    /**
     * Entry point for callers that already hold a presenter; it skips the provider and applies
     * only the module call and the null check.
     */
    public static TicketRefundView providePresenter(TicketDetailsModule ticketDetailsModule, TicketDetailsPresenter ticketDetailsPresenter) {
        return Preconditions.checkNotNull(ticketDetailsModule.providePresenter(ticketDetailsPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
