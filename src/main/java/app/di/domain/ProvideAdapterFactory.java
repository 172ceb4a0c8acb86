/*
 * Builds the PostSalesAnalyticsTracker binding from TicketDetailsModule, using a provider of the
 * concrete PostSalesAnalyticsTrackerImpl. Both get() and provideInstance pull an implementation
 * from the provider and hand it to provideAnalytics, which calls the module and rejects a null
 * result with a NullPointerException.
 */
package app.di.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.reviewyourorder3.PostSalesAnalyticsTracker;
import app.reviewyourorder3.PostSalesAnalyticsTrackerImpl;
import javax.inject.Provider;

public final class ProvideAdapterFactory implements Factory<PostSalesAnalyticsTracker> {
    private final TicketDetailsModule module;
    private final Provider<PostSalesAnalyticsTrackerImpl> provider;

    public ProvideAdapterFactory(TicketDetailsModule ticketDetailsModule, Provider<PostSalesAnalyticsTrackerImpl> provider) {
        this.module = ticketDetailsModule;
        this.provider = provider;
    }

    @Override
    public PostSalesAnalyticsTracker get() {
        // Nothing is cached here: every call asks the provider again, so whether the same tracker
        // comes back depends on how that provider behaves.
        return provideAnalytics(this.module, this.provider.get());
    }

    public static ProvideAdapterFactory create(TicketDetailsModule ticketDetailsModule, Provider<PostSalesAnalyticsTrackerImpl> provider) {
        return new ProvideAdapterFactory(ticketDetailsModule, provider);
    }

    public static PostSalesAnalyticsTracker provideInstance(TicketDetailsModule ticketDetailsModule, Provider<PostSalesAnalyticsTrackerImpl> provider) {
        return provideAnalytics(ticketDetailsModule, provider.get());
    }

    public static PostSalesAnalyticsTracker provideAnalytics(TicketDetailsModule ticketDetailsModule, PostSalesAnalyticsTrackerImpl postSalesAnalyticsTrackerImpl) {
        return Preconditions.checkNotNull(ticketDetailsModule.provideAnalytics(postSalesAnalyticsTrackerImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
