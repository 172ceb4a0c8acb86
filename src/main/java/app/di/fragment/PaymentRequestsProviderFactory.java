/*
 * Supplies PaymentRequests by passing a PaymentRequestPresenter through
 * FragmentModule.providePaymentRequests, so the presenter itself is the PaymentRequests object
 * handed out. Each get() takes one presenter from the provider via proxyProvidePaymentRequests,
 * then checks the module's result for null in providePaymentRequests.
 */
package app.di.fragment;

import app.payment.PaymentRequestPresenter;
import app.payment.PaymentRequests;
import javax.inject.Provider;

public final class PaymentRequestsProviderFactory implements dagger.internal.Factory<PaymentRequests> {
    private final FragmentModule module;
    /**
     * This provider is read on every get() and never replaced. The factory holds no presenter of
     * its own, so whether one presenter is shared across injections depends entirely on this
     * provider.
     */
    private final Provider<PaymentRequestPresenter> paymentRequestPresenterProvider;

    public PaymentRequestsProviderFactory(FragmentModule fragmentModule, Provider<PaymentRequestPresenter> provider) {
        this.module = fragmentModule;
        this.paymentRequestPresenterProvider = provider;
    }

    public static PaymentRequestsProviderFactory create(FragmentModule fragmentModule, Provider<PaymentRequestPresenter> provider) {
        return new PaymentRequestsProviderFactory(fragmentModule, provider);
    }

    public static PaymentRequests proxyProvidePaymentRequests(FragmentModule fragmentModule, Provider<PaymentRequestPresenter> provider) {
        return providePaymentRequests(fragmentModule, provider.get());
    }

    public static PaymentRequests providePaymentRequests(FragmentModule fragmentModule, PaymentRequestPresenter paymentRequestPresenter) {
        return dagger.internal.Preconditions.checkNotNull(fragmentModule.providePaymentRequests(paymentRequestPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentRequests get() {
        return proxyProvidePaymentRequests(this.module, this.paymentRequestPresenterProvider);
    }
}
