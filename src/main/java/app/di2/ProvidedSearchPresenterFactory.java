/*
 * Supplies SearchPresenter through ActivityModule2.provideSearchPresenter, which returns the
 * SearchIncludePresentationImpl it is given. The presenter handed out is the same object the
 * provider yields. Whether two get() calls share it depends only on that provider's binding.
 */
package app.di2;

import app.search.SearchPresenter;
import com.selridex.main.tabs.plan.common.ui.search.SearchIncludePresentationImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedSearchPresenterFactory implements Factory<SearchPresenter> {
    private final ActivityModule2 module;
    /**
     * Resolved once per get() inside proxyProvide; this factory keeps no presenter.
     */
    private final Provider<SearchIncludePresentationImpl> provider;

    public ProvidedSearchPresenterFactory(ActivityModule2 module, Provider<SearchIncludePresentationImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedSearchPresenterFactory create(ActivityModule2 module, Provider<SearchIncludePresentationImpl> provider) {
        return new ProvidedSearchPresenterFactory(module, provider);
    }

    @Override
    public SearchPresenter get() {
        return proxyProvide(module, provider);
    }

    public static SearchPresenter proxyProvide(ActivityModule2 module, Provider<SearchIncludePresentationImpl> provider) {
        return provide(module, provider.get());
    }

    public static SearchPresenter provide(ActivityModule2 module, SearchIncludePresentationImpl searchIncludePresentationImpl) {
        // Since the module returns its argument unchanged, this check fails only if the provider
        // itself yields null.
        return Preconditions.checkNotNull(module.provideSearchPresenter(searchIncludePresentationImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
