/*
 * Factory that builds a PaymentCardsPresenter from a Tracker2 and an AnalyticsHelper. The static
 * create method stores two providers. Each get call goes through newInstance, which takes one
 * value from each provider and passes them to the presenter constructor in that order.
 */
package app.paymentcards;

import app.analytics.Tracker2;
import dagger.internal.Factory;
import apptentive.AnalyticsHelper;
import javax.inject.Provider;

public final class PromoActionImpl_Factory_Outer implements Factory<PaymentCardsPresenter> {
    private final Provider<Tracker2> analyticsProvider;

    private final Provider<AnalyticsHelper> apptentiveProvider;

    public PromoActionImpl_Factory_Outer(
            Provider<Tracker2> analyticsProvider,
            Provider<AnalyticsHelper> apptentiveProvider) {
        this.analyticsProvider = analyticsProvider;
        this.apptentiveProvider = apptentiveProvider;
    }

    public static PromoActionImpl_Factory_Outer create(
            Provider<Tracker2> analyticsProvider,
            Provider<AnalyticsHelper> apptentiveProvider) {
        return new PromoActionImpl_Factory_Outer(analyticsProvider, apptentiveProvider);
    }

    public static PaymentCardsPresenter newInstance(
            Provider<Tracker2> analyticsProvider, Provider<AnalyticsHelper> apptentiveProvider) {
        // Both providers are queried on every call and no presenter is cached here, so whether the
        // dependencies are shared depends on the providers passed in.
        return new PaymentCardsPresenter(analyticsProvider.get(), apptentiveProvider.get());
    }

    @Override
    public PaymentCardsPresenter get() {
        return newInstance(analyticsProvider, apptentiveProvider);
    }
}
