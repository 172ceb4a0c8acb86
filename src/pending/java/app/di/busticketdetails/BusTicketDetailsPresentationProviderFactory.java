package app.di.busticketdetails;

import busticketpresentation.BusTicketDetailsPresentation;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.ui.BusTicketDetailsPresentationImpl;

import ez.g_2;
import k00.a_2;

/**
 * Wraps a provider of the concrete presentation and returns what it yields typed as
 * BusTicketDetailsPresentation.
 */
public final class BusTicketDetailsPresentationProviderFactory implements ez.d_2<BusTicketDetailsPresentation> {
    private final BusTicketDetailsModule module;
    private final a_2<BusTicketDetailsPresentationImpl> presentationProvider;

    public BusTicketDetailsPresentationProviderFactory(BusTicketDetailsModule busTicketDetailsModule, a_2<BusTicketDetailsPresentationImpl> provider) {
        this.module = busTicketDetailsModule;
        this.presentationProvider = provider;
    }

    public static BusTicketDetailsPresentationProviderFactory create(BusTicketDetailsModule busTicketDetailsModule, a_2<BusTicketDetailsPresentationImpl> provider) {
        return new BusTicketDetailsPresentationProviderFactory(busTicketDetailsModule, provider);
    }

    /**
     * presentationProvider.get() runs on every call, so any scoping belongs to that provider
     * rather than to this factory.
     */
    public static BusTicketDetailsPresentation proxyProvidePresentation(BusTicketDetailsModule busTicketDetailsModule, a_2<BusTicketDetailsPresentationImpl> provider) {
        return providePresentation(busTicketDetailsModule, provider.get());
    }

    /**
     * For callers that already hold an instance and have no provider to resolve.
     */
    public static BusTicketDetailsPresentation providePresentation(BusTicketDetailsModule busTicketDetailsModule, BusTicketDetailsPresentationImpl busTicketDetailsPresentationImpl) {
        return g_2.c(busTicketDetailsModule.bindPresentation(busTicketDetailsPresentationImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BusTicketDetailsPresentation get() {
        return proxyProvidePresentation(this.module, this.presentationProvider);
    }
}
