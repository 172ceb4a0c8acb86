/*
 * Supplies the PaymentView binding. get() reaches provideFragmentCallback through
 * proxyProvideFragmentCallback, which returns the PaymentWebViewFragment held by FragmentModule
 * after a null check. Anything that depends on PaymentView therefore receives the same fragment
 * the module was built with.
 */
package app.di.fragment;

import app.payment.checkout.PaymentView;

public final class FragmentCallbackProviderFactory implements dagger.internal.Factory<PaymentView> {
    private final FragmentModule module;

    public FragmentCallbackProviderFactory(FragmentModule fragmentModule) {
        this.module = fragmentModule;
    }

    public static FragmentCallbackProviderFactory create(FragmentModule fragmentModule) {
        return new FragmentCallbackProviderFactory(fragmentModule);
    }

    public static PaymentView proxyProvideFragmentCallback(FragmentModule fragmentModule) {
        return provideFragmentCallback(fragmentModule);
    }

    public static PaymentView provideFragmentCallback(FragmentModule fragmentModule) {
        // This fails with a NullPointerException only if the module was built with a null
        // fragment.
        return dagger.internal.Preconditions.checkNotNull(fragmentModule.provideFragmentCallback(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentView get() {
        return proxyProvideFragmentCallback(this.module);
    }
}
