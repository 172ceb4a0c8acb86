package app.di.providers3;

import app.payment.wallet.SelvoDorView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for SelvoDorView. It takes no provider, and each get() calls
 * provideSelvoDorController again.
 */
public final class VnServiceFactory implements Factory<SelvoDorView> {
    private final ReviewYourOrderModule module;

    public VnServiceFactory(ReviewYourOrderModule module) {
        this.module = module;
    }

    public static VnServiceFactory create(ReviewYourOrderModule module) {
        return new VnServiceFactory(module);
    }

    public static SelvoDorView provideInstance(ReviewYourOrderModule module) {
        return proxyProvideVnService(module);
    }

    public static SelvoDorView proxyProvideVnService(ReviewYourOrderModule instance) {
        // A null result throws NullPointerException here.
        return Preconditions.checkNotNull(instance.provideSelvoDorController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SelvoDorView get() {
        return provideInstance(this.module);
    }
}
