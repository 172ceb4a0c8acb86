/*
 * Dagger factory for the BusServicesRepository binding. get() resolves the
 * BusServiceListPresenterImpl provider, hands that presenter to the module's
 * provideBusServiceListPresenter, and refuses a null result. The static methods run the same steps
 * without a factory instance, either from the provider or from a presenter already in hand.
 */
package app.quanerex.di;

import busdata.BusServicesRepository;
import app.quanerex.presenter.BusServiceListPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes BusServiceListPresenterImpl under the BusServicesRepository interface (the presenter of the bus services search).
 */
public final class BusServiceListPresenterProviderFactory implements Factory<BusServicesRepository> {
  private final BusServiceListModule module;

  private final Provider<BusServiceListPresenterImpl> presenterProvider;

  public BusServiceListPresenterProviderFactory(BusServiceListModule module,
      Provider<BusServiceListPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BusServicesRepository get() {
    // Nothing is kept between calls: each get() asks the presenter provider and the module again,
    // so any sharing of one presenter is up to them.
    return provideBusServiceListPresenter(module, presenterProvider);
  }

  public static BusServiceListPresenterProviderFactory create(BusServiceListModule module,
      Provider<BusServiceListPresenterImpl> presenterProvider) {
    return new BusServiceListPresenterProviderFactory(module, presenterProvider);
  }

  public static BusServicesRepository provideBusServiceListPresenter(BusServiceListModule instance,
      Provider<BusServiceListPresenterImpl> presenterProvider) {
    return proxyProvideBusServiceListPresenter(instance, presenterProvider.get());
  }

  public static BusServicesRepository proxyProvideBusServiceListPresenter(BusServiceListModule instance,
      BusServiceListPresenterImpl presenter) {
    // A null from the module stops injection with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBusServiceListPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
