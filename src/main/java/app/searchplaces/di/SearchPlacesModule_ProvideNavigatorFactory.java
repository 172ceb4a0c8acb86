/*
 * Supplies SearchPlacesPresenter by taking a SearchPlacesPresenterImpl from its provider and
 * passing it through SearchPlacesModule.providePresenter, which returns it unchanged. Each get
 * reads the provider afresh, and checkNotNull turns a null into a NullPointerException.
 */
package app.searchplaces.di;

import app.searchplaces.presenter.SearchPlacesPresenter;
import app.searchplaces.presenter.SearchPlacesPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchPlacesModule_ProvideNavigatorFactory implements Factory<SearchPlacesPresenter> {
  private final SearchPlacesModule module;

  private final Provider<SearchPlacesPresenterImpl> presenterProvider;

  public SearchPlacesModule_ProvideNavigatorFactory(SearchPlacesModule module,
      Provider<SearchPlacesPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static SearchPlacesModule_ProvideNavigatorFactory create(SearchPlacesModule module,
      Provider<SearchPlacesPresenterImpl> presenterProvider) {
    return new SearchPlacesModule_ProvideNavigatorFactory(module, presenterProvider);
  }

  public static SearchPlacesPresenter provideInstance(SearchPlacesModule module,
      Provider<SearchPlacesPresenterImpl> presenterProvider) {
    // Calls presenterProvider.get exactly once per request.
    return proxyProvidePresenter(module, presenterProvider.get());
  }

  /**
   * Static form that takes a ready presenter, so a caller holding an instance skips the provider
   * but keeps the null check.
   */
  public static SearchPlacesPresenter proxyProvidePresenter(SearchPlacesModule instance,
      SearchPlacesPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchPlacesPresenter get() {
    return provideInstance(module, presenterProvider);
  }
}
