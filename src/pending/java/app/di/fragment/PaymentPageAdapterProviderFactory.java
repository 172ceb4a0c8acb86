package app.di.fragment;

import k00.a_2;
import paymentpage.PaymentPageAdapter;
import paymentpage.PaymentPageAdapterImpl;

/**
 * get() resolves one PaymentPageAdapterImpl per call and returns it as PaymentPageAdapter; whether
 * instances are reused is decided by paymentPageAdapterProvider.
 */
public final class PaymentPageAdapterProviderFactory implements ez.d_2<PaymentPageAdapter> {
    private final FragmentModule module;
    private final a_2<PaymentPageAdapterImpl> paymentPageAdapterProvider;

    public PaymentPageAdapterProviderFactory(FragmentModule fragmentModule, a_2<PaymentPageAdapterImpl> provider) {
        this.module = fragmentModule;
        this.paymentPageAdapterProvider = provider;
    }

    public static PaymentPageAdapterProviderFactory create(FragmentModule fragmentModule, a_2<PaymentPageAdapterImpl> provider) {
        return new PaymentPageAdapterProviderFactory(fragmentModule, provider);
    }

    public static PaymentPageAdapter proxyProvidePaymentPageAdapter(FragmentModule fragmentModule, a_2<PaymentPageAdapterImpl> provider) {
        return providePaymentPageAdapter(fragmentModule, provider.get());
    }

    /**
     * For callers that already hold an instance and have no provider.
     */
    public static PaymentPageAdapter providePaymentPageAdapter(FragmentModule fragmentModule, PaymentPageAdapterImpl paymentPageAdapterImpl) {
        return ez.g_2.c(fragmentModule.providePaymentPageAdapter(paymentPageAdapterImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentPageAdapter get() {
        return proxyProvidePaymentPageAdapter(this.module, this.paymentPageAdapterProvider);
    }
}
