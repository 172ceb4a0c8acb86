package app.di.fragment;

import app.payment.PaymentRequestPresenter;
import app.payment.PaymentRequests;
import k00.a_2;

/**
 * get() resolves one PaymentRequestPresenter per call and returns it as PaymentRequests; reuse
 * across calls is decided by paymentRequestPresenterProvider.
 */
public final class PaymentRequestsProviderFactory implements ez.d_2<PaymentRequests> {
    private final FragmentModule module;
    private final a_2<PaymentRequestPresenter> paymentRequestPresenterProvider;

    public PaymentRequestsProviderFactory(FragmentModule fragmentModule, a_2<PaymentRequestPresenter> provider) {
        this.module = fragmentModule;
        this.paymentRequestPresenterProvider = provider;
    }

    public static PaymentRequestsProviderFactory create(FragmentModule fragmentModule, a_2<PaymentRequestPresenter> provider) {
        return new PaymentRequestsProviderFactory(fragmentModule, provider);
    }

    public static PaymentRequests proxyProvidePaymentRequests(FragmentModule fragmentModule, a_2<PaymentRequestPresenter> provider) {
        return providePaymentRequests(fragmentModule, provider.get());
    }

    /**
     * For callers that already hold the presenter and have no provider.
     */
    public static PaymentRequests providePaymentRequests(FragmentModule fragmentModule, PaymentRequestPresenter paymentRequestPresenter) {
        return ez.g_2.c(fragmentModule.providePaymentRequests(paymentRequestPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentRequests get() {
        return proxyProvidePaymentRequests(this.module, this.paymentRequestPresenterProvider);
    }
}
