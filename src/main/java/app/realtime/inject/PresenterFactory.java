/*
 * Dagger factory for the RealTimeView binding. It takes a BusRealTimeInformationPresentationImpl
 * from its provider and passes it to FragmentModule.provideRealTimePresenter. The module returns
 * the same object as a RealTimeView. How the presentation object itself is built is left to the
 * provider.
 */
package app.realtime.inject;

import com.selridex.main.tabs.plan.realtime.bus.ui.BusRealTimeInformationPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.realtime.RealTimeView;

public final class PresenterFactory implements Factory<RealTimeView> {
  private final FragmentModule module;

  /**
   * Asked once for each get; the factory keeps no instance of its own.
   */
  private final Provider<BusRealTimeInformationPresentationImpl> provider;

  public PresenterFactory(FragmentModule module,
      Provider<BusRealTimeInformationPresentationImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RealTimeView get() {
    return provideRealTimePresenter(module, provider);
  }

  public static PresenterFactory create(FragmentModule module,
      Provider<BusRealTimeInformationPresentationImpl> provider) {
    return new PresenterFactory(module, provider);
  }

  public static RealTimeView provideRealTimePresenter(FragmentModule instance,
      Provider<BusRealTimeInformationPresentationImpl> provider) {
    // For example, two get calls make two provider.get calls, so whether they share one instance
    // depends on the provider's scope.
    return proxyProvideRealTimePresenter(instance, provider.get());
  }

  public static RealTimeView proxyProvideRealTimePresenter(FragmentModule instance,
      BusRealTimeInformationPresentationImpl realTimeInformationPresentation) {
    return Preconditions.checkNotNull(
        instance.provideRealTimePresenter(realTimeInformationPresentation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
