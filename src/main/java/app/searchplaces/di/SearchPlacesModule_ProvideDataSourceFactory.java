/*
 * Supplies BusServiceSource by calling SearchPlacesModule.provideDataSource on every get. No
 * instance is kept, and a null from the module throws NullPointerException through
 * Preconditions.checkNotNull.
 */
package app.searchplaces.di;

import store.BusServiceSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchPlacesModule_ProvideDataSourceFactory implements Factory<BusServiceSource> {
  private final SearchPlacesModule module;

  /**
   * Holds only the module, because provideDataSource takes no arguments and so needs no providers.
   */
  public SearchPlacesModule_ProvideDataSourceFactory(SearchPlacesModule module) {
    this.module = module;
  }

  public static SearchPlacesModule_ProvideDataSourceFactory create(SearchPlacesModule module) {
    return new SearchPlacesModule_ProvideDataSourceFactory(module);
  }

  public static BusServiceSource provideInstance(SearchPlacesModule module) {
    return proxyProvideDataSource(module);
  }

  public static BusServiceSource proxyProvideDataSource(SearchPlacesModule instance) {
    return Preconditions.checkNotNull(instance.provideDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BusServiceSource get() {
    return provideInstance(module);
  }
}
