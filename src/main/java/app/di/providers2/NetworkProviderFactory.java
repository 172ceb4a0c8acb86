/*
 * Supplies a CapacityPresenter by taking a RailCapacityPresenter from a Provider and handing it to
 * the PlanModule. The module returns that same object under the CapacityPresenter type, so this
 * factory only adapts the binding.
 */
package app.di.providers2;

import app.rail.capacity.CapacityPresenter;
import app.rail.capacity.RailCapacityPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkProviderFactory implements Factory<CapacityPresenter> {
  private final PlanModule module;

  /**
   * Asked for a new value on each get(); any reuse across requests comes from this provider's own
   * scoping.
   */
  private final Provider<RailCapacityPresenter> networkClientProvider;

  public NetworkProviderFactory(PlanModule module,
      Provider<RailCapacityPresenter> networkClientProvider) {
    this.module = module;
    this.networkClientProvider = networkClientProvider;
  }

  @Override
  public CapacityPresenter get() {
    return proxyNetworkProvider(module, networkClientProvider);
  }

  public static NetworkProviderFactory create(PlanModule module,
      Provider<RailCapacityPresenter> networkClientProvider) {
    return new NetworkProviderFactory(module, networkClientProvider);
  }

  public static CapacityPresenter proxyNetworkProvider(PlanModule instance,
      Provider<RailCapacityPresenter> networkClientProvider) {
    // The provider's value is fetched here, on every call, before the module sees it.
    return provideNetworkProvider(instance, networkClientProvider.get());
  }

  public static CapacityPresenter provideNetworkProvider(PlanModule instance,
      RailCapacityPresenter presenter) {
    // Since the module returns its argument as is, a null presenter from the provider ends up as
    // this NullPointerException.
    return Preconditions.checkNotNull(instance.provideNetworkProvider(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
