/*
 * Dagger Factory for the CookieHelper interface. The graph uses it through get(), while the static
 * provide lets a caller that already holds a CookieHelperImpl skip the provider. create() and the
 * constructor only store the module and the provider.
 */
package app.di2;

import app.http.CookieHelper;
import app.http.CookieHelperImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CookieHelper that AppModule.provideCookieManager builds from a CookieHelperImpl. Each
 * get() asks the CookieHelperImpl provider again.
 */
public final class ProvidedCookieHelperFactory implements Factory<CookieHelper> {
    private final AppModule module;
    /**
     * Its binding's scope decides whether provideCookieManager receives the same CookieHelperImpl
     * on every call.
     */
    private final Provider<CookieHelperImpl> provider;

    public ProvidedCookieHelperFactory(AppModule module, Provider<CookieHelperImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedCookieHelperFactory create(AppModule module, Provider<CookieHelperImpl> provider) {
        return new ProvidedCookieHelperFactory(module, provider);
    }

    @Override
    public CookieHelper get() {
        return proxyProvide(module, provider);
    }

    public static CookieHelper proxyProvide(AppModule module, Provider<CookieHelperImpl> provider) {
        return provide(module, provider.get());
    }

    public static CookieHelper provide(AppModule module, CookieHelperImpl cookieSource) {
        // A null CookieHelper throws NullPointerException with this message rather than reaching
        // the injection site.
        return Preconditions.checkNotNull(module.provideCookieManager(cookieSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
