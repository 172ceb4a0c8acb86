/*
 * Supplies PurchaseTracker to Dagger. get() passes the module and the PurchaseTrackerImpl provider
 * to proxyProvidePurchaseTracker, which pulls one Impl and hands it to providePurchaseTracker.
 * That method routes the Impl through FragmentModule.providePurchaseTracker, which returns it
 * unchanged, and throws a NullPointerException if the result is null.
 */
package app.di.fragment;

import app.tracking.PurchaseTracker;
import app.tracking.PurchaseTrackerImpl;
import javax.inject.Provider;

public final class PurchaseTrackerProviderFactory implements dagger.internal.Factory<PurchaseTracker> {
    private final FragmentModule module;
    private final Provider<PurchaseTrackerImpl> purchaseTrackerProvider;

    public PurchaseTrackerProviderFactory(FragmentModule fragmentModule, Provider<PurchaseTrackerImpl> provider) {
        this.module = fragmentModule;
        this.purchaseTrackerProvider = provider;
    }

    public static PurchaseTrackerProviderFactory create(FragmentModule fragmentModule, Provider<PurchaseTrackerImpl> provider) {
        return new PurchaseTrackerProviderFactory(fragmentModule, provider);
    }

    public static PurchaseTracker proxyProvidePurchaseTracker(FragmentModule fragmentModule, Provider<PurchaseTrackerImpl> provider) {
        // provider.get() runs before the module is consulted, so any failure while building the
        // Impl surfaces here rather than inside the module.
        return providePurchaseTracker(fragmentModule, provider.get());
    }

    public static PurchaseTracker providePurchaseTracker(FragmentModule fragmentModule, PurchaseTrackerImpl purchaseTrackerImpl) {
        return dagger.internal.Preconditions.checkNotNull(fragmentModule.providePurchaseTracker(purchaseTrackerImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PurchaseTracker get() {
        return proxyProvidePurchaseTracker(this.module, this.purchaseTrackerProvider);
    }
}
