package app.di.fragment;

import app.tracking.PurchaseTracker;
import app.tracking.PurchaseTrackerImpl;
import k00.a_2;

/**
 * get() resolves one PurchaseTrackerImpl from its provider per call and returns it as
 * PurchaseTracker; any reuse across calls comes from that provider.
 */
public final class PurchaseTrackerProviderFactory implements ez.d_2<PurchaseTracker> {
    private final FragmentModule module;
    private final a_2<PurchaseTrackerImpl> purchaseTrackerProvider;

    public PurchaseTrackerProviderFactory(FragmentModule fragmentModule, a_2<PurchaseTrackerImpl> provider) {
        this.module = fragmentModule;
        this.purchaseTrackerProvider = provider;
    }

    public static PurchaseTrackerProviderFactory create(FragmentModule fragmentModule, a_2<PurchaseTrackerImpl> provider) {
        return new PurchaseTrackerProviderFactory(fragmentModule, provider);
    }

    public static PurchaseTracker proxyProvidePurchaseTracker(FragmentModule fragmentModule, a_2<PurchaseTrackerImpl> provider) {
        return providePurchaseTracker(fragmentModule, provider.get());
    }

    /**
     * For callers that already hold an instance and have no provider.
     */
    public static PurchaseTracker providePurchaseTracker(FragmentModule fragmentModule, PurchaseTrackerImpl purchaseTrackerImpl) {
        return ez.g_2.c(fragmentModule.providePurchaseTracker(purchaseTrackerImpl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PurchaseTracker get() {
        return proxyProvidePurchaseTracker(this.module, this.purchaseTrackerProvider);
    }
}
