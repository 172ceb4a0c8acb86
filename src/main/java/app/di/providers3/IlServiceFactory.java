/*
 * Supplies SeatReservationAnalytics from ReviewYourOrderModule. get() hands the module and the
 * tracker provider to provideInstance, which resolves one SeatReservationAnalyticsTracker and
 * passes it to proxyProvideIlService for the module's provideSeatReservationAnalytics call.
 */
package app.di.providers3;

import seat.analytics.SeatReservationAnalytics;
import seat.analytics.SeatReservationAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IlServiceFactory implements Factory<SeatReservationAnalytics> {
    private final ReviewYourOrderModule module;
    private final Provider<SeatReservationAnalyticsTracker> provider;

    public IlServiceFactory(ReviewYourOrderModule module, Provider<SeatReservationAnalyticsTracker> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static IlServiceFactory create(ReviewYourOrderModule module, Provider<SeatReservationAnalyticsTracker> provider) {
        return new IlServiceFactory(module, provider);
    }

    public static SeatReservationAnalytics provideInstance(ReviewYourOrderModule module, Provider<SeatReservationAnalyticsTracker> provider) {
        // The tracker provider is queried on every call, so whether trackers are shared depends on
        // how that provider was bound.
        return proxyProvideIlService(module, provider.get());
    }

    public static SeatReservationAnalytics proxyProvideIlService(ReviewYourOrderModule instance, SeatReservationAnalyticsTracker seatReservationAnalyticsTracker) {
        // A null from the module fails here with a NullPointerException carrying this message
        // instead of reaching the injection target.
        return Preconditions.checkNotNull(instance.provideSeatReservationAnalytics(seatReservationAnalyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SeatReservationAnalytics get() {
        return provideInstance(this.module, this.provider);
    }
}
