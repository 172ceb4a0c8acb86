/*
 * Supplies PaymentPageAdapter to Dagger by routing a PaymentPageAdapterImpl through
 * FragmentModule.providePaymentPageAdapter. get() passes the module and the Impl provider to
 * proxyProvidePaymentPageAdapter, which takes one Impl from the provider and hands it to
 * providePaymentPageAdapter for the null check. The static methods take the same arguments
 * directly, so they can be called without a factory instance.
 */
package app.di.fragment;

import javax.inject.Provider;
import paymentpage.PaymentPageAdapter;
import paymentpage.PaymentPageAdapterImpl;

public final class PaymentPageAdapterProviderFactory implements dagger.internal.Factory<PaymentPageAdapter> {
    private final FragmentModule module;
    private final Provider<PaymentPageAdapterImpl> paymentPageAdapterProvider;

    public PaymentPageAdapterProviderFactory(FragmentModule fragmentModule, Provider<PaymentPageAdapterImpl> provider) {
        this.module = fragmentModule;
        this.paymentPageAdapterProvider = provider;
    }

    public static PaymentPageAdapterProviderFactory create(FragmentModule fragmentModule, Provider<PaymentPageAdapterImpl> provider) {
        return new PaymentPageAdapterProviderFactory(fragmentModule, provider);
    }

    public static PaymentPageAdapter proxyProvidePaymentPageAdapter(FragmentModule fragmentModule, Provider<PaymentPageAdapterImpl> provider) {
        return providePaymentPageAdapter(fragmentModule, provider.get());
    }

    public static PaymentPageAdapter providePaymentPageAdapter(FragmentModule fragmentModule, PaymentPageAdapterImpl paymentPageAdapterImpl) {
        // This throws a NullPointerException with this message if the module returns null. Because
        // the module method passes its argument through, that happens only when the provider
        // returned null.
        return dagger.internal.Preconditions.checkNotNull(fragmentModule.providePaymentPageAdapter(paymentPageAdapterImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentPageAdapter get() {
        return proxyProvidePaymentPageAdapter(this.module, this.paymentPageAdapterProvider);
    }
}
