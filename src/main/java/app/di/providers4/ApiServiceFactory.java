/*
 * Dagger factory that produces RefundAnalytics by taking an AnalyticsRefundReporter from its
 * provider and passing it to RefundReasonDetailModule.provideAnalytics. Each get asks the provider
 * again, and a null result from the module is rejected with a NullPointerException.
 */
package app.di.providers4;

import app.refund.AnalyticsRefundReporter;
import app.refund.RefundAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<RefundAnalytics> {
    private final RefundReasonDetailModule module;
    private final Provider<AnalyticsRefundReporter> provider;

    public ApiServiceFactory(RefundReasonDetailModule module, Provider<AnalyticsRefundReporter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ApiServiceFactory create(RefundReasonDetailModule module, Provider<AnalyticsRefundReporter> provider) {
        return new ApiServiceFactory(module, provider);
    }

    public static RefundAnalytics provideInstance(RefundReasonDetailModule module, Provider<AnalyticsRefundReporter> provider) {
        return proxyProvide(module, provider.get());
    }

    /**
     * This static path lets callers that already hold a reporter skip the provider; a null
     * returned by the module fails here rather than reaching the injected class.
     */
    public static RefundAnalytics proxyProvide(RefundReasonDetailModule module, AnalyticsRefundReporter impl) {
        return Preconditions.checkNotNull(module.provideAnalytics(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RefundAnalytics get() {
        return provideInstance(this.module, this.provider);
    }
}
