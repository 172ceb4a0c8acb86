package app.di2;

import app.tracking.CookieHelper;
import app.tracking.CookieSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CookieHelper that AppModule.provideCookieManager builds from a CookieSource. Each
 * get() asks the CookieSource provider again.
 */
public final class ProvidedCookieHelperFactory implements Factory<CookieHelper> {
    private final AppModule module;
    private final Provider<CookieSource> provider;

    public ProvidedCookieHelperFactory(AppModule module, Provider<CookieSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedCookieHelperFactory create(AppModule module, Provider<CookieSource> provider) {
        return new ProvidedCookieHelperFactory(module, provider);
    }

    @Override
    public CookieHelper get() {
        return proxyProvide(module, provider);
    }

    public static CookieHelper proxyProvide(AppModule module, Provider<CookieSource> provider) {
        return provide(module, provider.get());
    }

    public static CookieHelper provide(AppModule module, CookieSource cookieSource) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(module.provideCookieManager(cookieSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
