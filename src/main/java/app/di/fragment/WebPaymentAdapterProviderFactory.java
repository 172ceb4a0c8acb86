/*
 * Supplies WebPaymentAdapter to Dagger by handing a WebPaymentAdapterImpl from its provider to
 * FragmentModule.provideWebPaymentAdapter, which returns it as the interface. The chain runs from
 * get() to proxyProvideWebPaymentAdapter to provideWebPaymentAdapter, with a null check on the
 * module's result at the end. Nothing is cached, so each get() runs the chain again.
 */
package app.di.fragment;

import javax.inject.Provider;
import webpayment.WebPaymentAdapter;
import webpayment.WebPaymentAdapterImpl;

public final class WebPaymentAdapterProviderFactory implements dagger.internal.Factory<WebPaymentAdapter> {
    private final FragmentModule module;
    /**
     * Both fields are final and set once by the constructor, so a given factory always reads from
     * the same module and provider.
     */
    private final Provider<WebPaymentAdapterImpl> webPaymentAdapterProvider;

    public WebPaymentAdapterProviderFactory(FragmentModule fragmentModule, Provider<WebPaymentAdapterImpl> provider) {
        this.module = fragmentModule;
        this.webPaymentAdapterProvider = provider;
    }

    public static WebPaymentAdapterProviderFactory create(FragmentModule fragmentModule, Provider<WebPaymentAdapterImpl> provider) {
        return new WebPaymentAdapterProviderFactory(fragmentModule, provider);
    }

    public static WebPaymentAdapter proxyProvideWebPaymentAdapter(FragmentModule fragmentModule, Provider<WebPaymentAdapterImpl> provider) {
        return provideWebPaymentAdapter(fragmentModule, provider.get());
    }

    public static WebPaymentAdapter provideWebPaymentAdapter(FragmentModule fragmentModule, WebPaymentAdapterImpl webPaymentAdapterImpl) {
        return dagger.internal.Preconditions.checkNotNull(fragmentModule.provideWebPaymentAdapter(webPaymentAdapterImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WebPaymentAdapter get() {
        return proxyProvideWebPaymentAdapter(this.module, this.webPaymentAdapterProvider);
    }
}
