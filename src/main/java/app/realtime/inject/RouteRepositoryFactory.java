/*
 * Dagger factory for RealTimeDeparturesView. It gets a RealTimeDeparturesPresenter from the
 * provider and passes it through FragmentModule.provideRouteRepository, which returns the
 * presenter unchanged as the view type.
 */
package app.realtime.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.realtime.RealTimeDeparturesPresenter;
import app.realtime.RealTimeDeparturesView;
import javax.inject.Provider;

public final class RouteRepositoryFactory implements Factory<RealTimeDeparturesView> {

  private final FragmentModule module;

  /**
   * The presenter provider, read on each get.
   */
  private final Provider<RealTimeDeparturesPresenter> provider;

  public RouteRepositoryFactory(FragmentModule module,
      Provider<RealTimeDeparturesPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RealTimeDeparturesView get() {
    return provideRouteRepository(module, provider);
  }

  public static RouteRepositoryFactory create(FragmentModule module,
      Provider<RealTimeDeparturesPresenter> provider) {
    return new RouteRepositoryFactory(module, provider);
  }

  public static RealTimeDeparturesView provideRouteRepository(FragmentModule instance,
      Provider<RealTimeDeparturesPresenter> provider) {
    // The presenter is resolved before the module call, and the module adds no logic, so the
    // result is the same object the provider gave.
    return proxyProvideRouteRepository(instance, provider.get());
  }

  public static RealTimeDeparturesView proxyProvideRouteRepository(FragmentModule instance,
      RealTimeDeparturesPresenter departurePresenter) {
    return Preconditions.checkNotNull(
        instance.provideRouteRepository(departurePresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
