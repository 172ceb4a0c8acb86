/*
 * Supplies SearchResultsAdapter. Each get reads a BusServiceSource from its provider and passes it
 * to SearchPlacesModule.provideAdapter, which builds a new adapter with the module's activity.
 * Nothing is cached here, so each get produces a separate adapter.
 */
package app.searchplaces.di;

import store.BusServiceSource;
import app.searchresults.SearchResultsAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchPlacesModule_ProvideRouterFactory implements Factory<SearchResultsAdapter> {
  private final SearchPlacesModule module;

  private final Provider<BusServiceSource> busServiceSourceProvider;

  public SearchPlacesModule_ProvideRouterFactory(SearchPlacesModule module,
      Provider<BusServiceSource> busServiceSourceProvider) {
    this.module = module;
    this.busServiceSourceProvider = busServiceSourceProvider;
  }

  public static SearchPlacesModule_ProvideRouterFactory create(SearchPlacesModule module,
      Provider<BusServiceSource> busServiceSourceProvider) {
    return new SearchPlacesModule_ProvideRouterFactory(module, busServiceSourceProvider);
  }

  public static SearchResultsAdapter provideInstance(SearchPlacesModule module,
      Provider<BusServiceSource> busServiceSourceProvider) {
    return proxyProvideAdapter(module, busServiceSourceProvider.get());
  }

  public static SearchResultsAdapter proxyProvideAdapter(SearchPlacesModule instance,
      BusServiceSource busServiceSource) {
    // A null adapter from the module throws NullPointerException through checkNotNull instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideAdapter(busServiceSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchResultsAdapter get() {
    return provideInstance(module, busServiceSourceProvider);
  }
}
