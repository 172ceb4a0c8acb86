/*
 * Dagger factory producing the SearchResultsAdapter for saved-place search. It takes a
 * BusServiceSource from its provider and passes it to SavedPlaceSearchModule.provideDataSource,
 * which builds a new adapter around that store and the module's activity. Both get() and the
 * static provideInstance go through proxyProvide, so the null check there covers every path.
 */
package britero;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.searchresults.SearchResultsAdapter;
import javax.inject.Provider;
import store.BusServiceSource;

public final class SavedPlaceSearchDataSourceFactory implements Factory<SearchResultsAdapter> {
  private final SavedPlaceSearchModule module;

  private final Provider<BusServiceSource> storeProvider;

  public SavedPlaceSearchDataSourceFactory(SavedPlaceSearchModule module,
      Provider<BusServiceSource> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  public static SavedPlaceSearchDataSourceFactory create(SavedPlaceSearchModule module,
      Provider<BusServiceSource> storeProvider) {
    return new SavedPlaceSearchDataSourceFactory(module, storeProvider);
  }

  public static SearchResultsAdapter provideInstance(SavedPlaceSearchModule module,
      Provider<BusServiceSource> storeProvider) {
    return proxyProvide(module, storeProvider.get());
  }

  public static SearchResultsAdapter proxyProvide(SavedPlaceSearchModule instance,
      BusServiceSource store) {
    // A null from the module raises a NullPointerException with this message, so a null never
    // reaches the injection site.
    return Preconditions.checkNotNull(instance.provideDataSource(store), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchResultsAdapter get() {
    return proxyProvide(this.module, this.storeProvider.get());
  }
}
