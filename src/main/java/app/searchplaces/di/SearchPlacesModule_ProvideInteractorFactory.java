/*
 * Each get reads the SavedPlaceSearchRequest provider once and hands the result to the module,
 * which returns that same object as the Router; nothing is cached between calls. The result goes
 * through Preconditions.checkNotNull, so a null request leads to a NullPointerException rather
 * than a null Router.
 */
package app.searchplaces.di;

import app.routing.Router;
import app.savedplaces.SavedPlaceSearchRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Router by passing a SavedPlaceSearchRequest from its provider through
 * SearchPlacesModule.provideInteractor.
 */
public final class SearchPlacesModule_ProvideInteractorFactory implements Factory<Router> {
  private final SearchPlacesModule module;

  private final Provider<SavedPlaceSearchRequest> savedPlaceSearchRequestProvider;

  public SearchPlacesModule_ProvideInteractorFactory(SearchPlacesModule module,
      Provider<SavedPlaceSearchRequest> savedPlaceSearchRequestProvider) {
    this.module = module;
    this.savedPlaceSearchRequestProvider = savedPlaceSearchRequestProvider;
  }

  public static SearchPlacesModule_ProvideInteractorFactory create(SearchPlacesModule module,
      Provider<SavedPlaceSearchRequest> savedPlaceSearchRequestProvider) {
    return new SearchPlacesModule_ProvideInteractorFactory(module, savedPlaceSearchRequestProvider);
  }

  public static Router provideInstance(SearchPlacesModule module,
      Provider<SavedPlaceSearchRequest> savedPlaceSearchRequestProvider) {
    // The provider is resolved here once per get, so whether callers share a Router depends on the
    // provider's own scoping.
    return proxyProvideInteractor(module, savedPlaceSearchRequestProvider.get());
  }

  public static Router proxyProvideInteractor(SearchPlacesModule instance,
      SavedPlaceSearchRequest savedPlaceSearchRequest) {
    // Static entry point for callers that already hold a SavedPlaceSearchRequest; it keeps the
    // same null check without needing a provider.
    return Preconditions.checkNotNull(instance.provideInteractor(savedPlaceSearchRequest), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Router get() {
    return provideInstance(module, savedPlaceSearchRequestProvider);
  }
}
