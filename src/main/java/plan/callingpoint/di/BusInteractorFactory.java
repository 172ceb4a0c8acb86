/*
 * Dagger factory that binds BusCallingPointsInteractorImpl to the interactor-package
 * AnalyticsTracker interface. get() asks interactorProvider for an implementation, routes it
 * through BusCallingPointsModule.bindInteractor, and throws if the module returns null.
 */
package plan.callingpoint.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import plan.callingpoint.interactor.AnalyticsTracker;
import plan.callingpoint.interactor.BusCallingPointsInteractorImpl;

public final class BusInteractorFactory implements Factory<AnalyticsTracker> {
  private final BusCallingPointsModule module;

  /**
   * Queried on every get(), so sharing of the interactor is decided by this provider.
   */
  private final Provider<BusCallingPointsInteractorImpl> interactorProvider;

  public BusInteractorFactory(
      BusCallingPointsModule module, Provider<BusCallingPointsInteractorImpl> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideInstance(module, interactorProvider);
  }

  public static BusInteractorFactory create(
      BusCallingPointsModule module, Provider<BusCallingPointsInteractorImpl> interactorProvider) {
    return new BusInteractorFactory(module, interactorProvider);
  }

  public static AnalyticsTracker provideInstance(
      BusCallingPointsModule module, Provider<BusCallingPointsInteractorImpl> interactorProvider) {
    // The provider runs before the module method, so a failure while building the implementation
    // surfaces here before any null check.
    return bindInteractor(module, interactorProvider.get());
  }

  /** Proxies {@link BusCallingPointsModule#bindInteractor(BusCallingPointsInteractorImpl)}. */
  public static AnalyticsTracker bindInteractor(
      BusCallingPointsModule instance, BusCallingPointsInteractorImpl interactor) {
    return Preconditions.checkNotNull(
        instance.bindInteractor(interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
