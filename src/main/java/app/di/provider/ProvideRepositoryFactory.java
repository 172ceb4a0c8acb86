/*
 * Builds the RefundAnalytics binding from RefundOptionsModule, using an AnalyticsRefundReporter
 * obtained from the injected provider. Each get() or provideInstance call first pulls a reporter
 * and then passes it to provideAnalytics, which forwards it to the module and throws a
 * NullPointerException if the module returns null.
 */
package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.refund.AnalyticsRefundReporter;
import app.refund.RefundAnalytics;
import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<RefundAnalytics> {
    private final RefundOptionsModule module;
    private final Provider<AnalyticsRefundReporter> provider;

    public ProvideRepositoryFactory(RefundOptionsModule refundOptionsModule, Provider<AnalyticsRefundReporter> provider) {
        this.module = refundOptionsModule;
        this.provider = provider;
    }

    @Override
    public RefundAnalytics get() {
        return provideAnalytics(this.module, this.provider.get());
    }

    public static ProvideRepositoryFactory create(RefundOptionsModule refundOptionsModule, Provider<AnalyticsRefundReporter> provider) {
        return new ProvideRepositoryFactory(refundOptionsModule, provider);
    }

    public static RefundAnalytics provideInstance(RefundOptionsModule refundOptionsModule, Provider<AnalyticsRefundReporter> provider) {
        return provideAnalytics(refundOptionsModule, provider.get());
    }

    /**
     * Takes an existing reporter, so callers outside the provider path can build the binding; the
     * module call still goes through the same non-null check.
     */
    public static RefundAnalytics provideAnalytics(RefundOptionsModule refundOptionsModule, AnalyticsRefundReporter analyticsRefundReporter) {
        return Preconditions.checkNotNull(refundOptionsModule.provideAnalytics(analyticsRefundReporter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
