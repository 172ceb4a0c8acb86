package app.searchplaces.di;

import app.routing.Router;
import app.savedplaces.BriteRoRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Router by passing a BriteRoRequest from its provider through
 * SearchPlacesModule.provideInteractor.
 */
public final class SearchPlacesModule_ProvideInteractorFactory implements Factory<Router> {
  private final SearchPlacesModule module;

  private final Provider<BriteRoRequest> briteRoRequestProvider;

  public SearchPlacesModule_ProvideInteractorFactory(SearchPlacesModule module,
      Provider<BriteRoRequest> briteRoRequestProvider) {
    this.module = module;
    this.briteRoRequestProvider = briteRoRequestProvider;
  }

  public static SearchPlacesModule_ProvideInteractorFactory create(SearchPlacesModule module,
      Provider<BriteRoRequest> briteRoRequestProvider) {
    return new SearchPlacesModule_ProvideInteractorFactory(module, briteRoRequestProvider);
  }

  public static Router provideInstance(SearchPlacesModule module,
      Provider<BriteRoRequest> briteRoRequestProvider) {
    // The request provider is queried on every get(), and no result is cached.
    return proxyProvideInteractor(module, briteRoRequestProvider.get());
  }

  public static Router proxyProvideInteractor(SearchPlacesModule instance,
      BriteRoRequest briteRoRequest) {
    // A null from provideInteractor throws NullPointerException with this message instead of
    // injecting null.
    return Preconditions.checkNotNull(instance.provideInteractor(briteRoRequest), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Router get() {
    return provideInstance(module, briteRoRequestProvider);
  }
}
