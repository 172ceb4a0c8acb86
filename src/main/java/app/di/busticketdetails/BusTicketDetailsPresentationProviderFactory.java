/*
 * Supplies BusTicketDetailsPresentation to Dagger by passing a BusTicketDetailsPresentationImpl
 * through the module's bindPresentation method. get() hands the stored module and Impl provider to
 * proxyProvidePresentation, which pulls one Impl from the provider and passes it to
 * providePresentation, where the module's result is checked for null. Nothing is cached here, so
 * each get() asks the provider again.
 */
package app.di.busticketdetails;

import busticketpresentation.BusTicketDetailsPresentation;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.ui.BusTicketDetailsPresentationImpl;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BusTicketDetailsPresentationProviderFactory implements dagger.internal.Factory<BusTicketDetailsPresentation> {
    private final BusTicketDetailsModule module;
    /**
     * This provider is queried once per get(). Whether that yields a new Impl or a shared one
     * depends on how the provider was built, not on this factory.
     */
    private final Provider<BusTicketDetailsPresentationImpl> presentationProvider;

    public BusTicketDetailsPresentationProviderFactory(BusTicketDetailsModule busTicketDetailsModule, Provider<BusTicketDetailsPresentationImpl> provider) {
        this.module = busTicketDetailsModule;
        this.presentationProvider = provider;
    }

    public static BusTicketDetailsPresentationProviderFactory create(BusTicketDetailsModule busTicketDetailsModule, Provider<BusTicketDetailsPresentationImpl> provider) {
        return new BusTicketDetailsPresentationProviderFactory(busTicketDetailsModule, provider);
    }

    public static BusTicketDetailsPresentation proxyProvidePresentation(BusTicketDetailsModule busTicketDetailsModule, Provider<BusTicketDetailsPresentationImpl> provider) {
        return providePresentation(busTicketDetailsModule, provider.get());
    }

    public static BusTicketDetailsPresentation providePresentation(BusTicketDetailsModule busTicketDetailsModule, BusTicketDetailsPresentationImpl busTicketDetailsPresentationImpl) {
        return Preconditions.checkNotNull(busTicketDetailsModule.bindPresentation(busTicketDetailsPresentationImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BusTicketDetailsPresentation get() {
        return proxyProvidePresentation(this.module, this.presentationProvider);
    }
}
