/*
 * Supplies SearchRouter through ActivityModule2.provideSearchRouter, which returns its
 * SearchRouterImpl argument typed as the interface. get() resolves the SearchRouterImpl provider
 * on each call and passes the result through unchanged after a null check.
 */
package app.di2;

import app.routing.SearchRouter;
import app.routing.SearchRouterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedSearchRouterFactory implements Factory<SearchRouter> {
    private final ActivityModule2 module;
    /**
     * Any reuse of a SearchRouterImpl across calls comes from this provider's binding, not from
     * the factory.
     */
    private final Provider<SearchRouterImpl> provider;

    public ProvidedSearchRouterFactory(ActivityModule2 module, Provider<SearchRouterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedSearchRouterFactory create(ActivityModule2 module, Provider<SearchRouterImpl> provider) {
        return new ProvidedSearchRouterFactory(module, provider);
    }

    @Override
    public SearchRouter get() {
        return proxyProvide(module, provider);
    }

    public static SearchRouter proxyProvide(ActivityModule2 module, Provider<SearchRouterImpl> provider) {
        return provide(module, provider.get());
    }

    public static SearchRouter provide(ActivityModule2 module, SearchRouterImpl searchRouterImpl) {
        // The module returns its argument unchanged, so a NullPointerException here means the
        // SearchRouterImpl provider yielded null.
        return Preconditions.checkNotNull(module.provideSearchRouter(searchRouterImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
