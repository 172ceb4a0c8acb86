/*
 * Dagger factory that supplies a Router for saved-place search by fetching a
 * SearchSavedPlacesRequest from its provider and passing it through
 * SavedPlaceSearchModule.provideInteractor. That module method returns its argument unchanged, so
 * the Router handed out is the very object the provider returned.
 */
package britero;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.routing.Router;
import interactor.SearchSavedPlacesRequest;

import javax.inject.Provider;

public final class SavedPlaceSearchInteractorFactory implements Factory<Router> {
  private final SavedPlaceSearchModule module;

  private final Provider<SearchSavedPlacesRequest> routerProvider;

  public SavedPlaceSearchInteractorFactory(SavedPlaceSearchModule module,
      Provider<SearchSavedPlacesRequest> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  public static SavedPlaceSearchInteractorFactory create(SavedPlaceSearchModule module,
      Provider<SearchSavedPlacesRequest> routerProvider) {
    return new SavedPlaceSearchInteractorFactory(module, routerProvider);
  }

  public static Router provideInstance(SavedPlaceSearchModule module,
      Provider<SearchSavedPlacesRequest> routerProvider) {
    return proxyProvide(module, routerProvider.get());
  }

  public static Router proxyProvide(SavedPlaceSearchModule instance,
      SearchSavedPlacesRequest router) {
    return Preconditions.checkNotNull(instance.provideInteractor(router), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Router get() {
    // The provider is queried on each call and nothing is cached here, so any sharing of the
    // request object depends on the provider itself.
    return proxyProvide(this.module, this.routerProvider.get());
  }
}
