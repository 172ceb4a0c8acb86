package app.di.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.reviewyourorder3.OblaVoAnalyticsTracker;
import app.reviewyourorder3.OblaVoAnalyticsTrackerImpl;
import javax.inject.Provider;

/**
 * Supplies OblaVoAnalyticsTracker by passing the provided OblaVoAnalyticsTrackerImpl to
 * TicketDetailsModule.provideAnalytics. Each get() fetches an implementation and calls the module
 * again.
 */
public final class ProvideAdapterFactory implements Factory<OblaVoAnalyticsTracker> {
    private final TicketDetailsModule module;
    private final Provider<OblaVoAnalyticsTrackerImpl> provider;

    public ProvideAdapterFactory(TicketDetailsModule ticketDetailsModule, Provider<OblaVoAnalyticsTrackerImpl> provider) {
        this.module = ticketDetailsModule;
        this.provider = provider;
    }

    @Override
    public OblaVoAnalyticsTracker get() {
        return provideAnalytics(this.module, this.provider.get());
    }

    public static ProvideAdapterFactory create(TicketDetailsModule ticketDetailsModule, Provider<OblaVoAnalyticsTrackerImpl> provider) {
        return new ProvideAdapterFactory(ticketDetailsModule, provider);
    }

    public static OblaVoAnalyticsTracker provideInstance(TicketDetailsModule ticketDetailsModule, Provider<OblaVoAnalyticsTrackerImpl> provider) {
        return provideAnalytics(ticketDetailsModule, provider.get());
    }

    public static OblaVoAnalyticsTracker provideAnalytics(TicketDetailsModule ticketDetailsModule, OblaVoAnalyticsTrackerImpl oblaVoAnalyticsTrackerImpl) {
        // Throws NullPointerException with this message if the module returns null, because the
        // binding is not @Nullable.
        return Preconditions.checkNotNull(ticketDetailsModule.provideAnalytics(oblaVoAnalyticsTrackerImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
