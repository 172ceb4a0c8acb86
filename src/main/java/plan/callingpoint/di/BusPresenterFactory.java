/*
 * Dagger factory that exposes BusCallingPointsRoutePresentationImpl as the
 * BusCallingPointsPresenter interface. get() requests a presentation from presenterProvider,
 * passes it through BusCallingPointsModule.providePresenter, and rejects a null result with a
 * NullPointerException. The static create and provideInstance methods repeat the same path.
 */
package plan.callingpoint.di;

import com.selridex.main.tabs.plan.callingpoint.bus.route.ui.BusCallingPointsRoutePresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import plan.callingpoint.presentation.BusCallingPointsPresenter;

public final class BusPresenterFactory implements Factory<BusCallingPointsPresenter> {
  private final BusCallingPointsModule module;

  /**
   * Each get() pulls from this provider, so whether the view and other users share one presenter
   * depends on its scoping.
   */
  private final Provider<BusCallingPointsRoutePresentationImpl> presenterProvider;

  public BusPresenterFactory(
      BusCallingPointsModule module,
      Provider<BusCallingPointsRoutePresentationImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BusCallingPointsPresenter get() {
    return provideInstance(module, presenterProvider);
  }

  public static BusPresenterFactory create(
      BusCallingPointsModule module,
      Provider<BusCallingPointsRoutePresentationImpl> presenterProvider) {
    return new BusPresenterFactory(module, presenterProvider);
  }

  public static BusCallingPointsPresenter provideInstance(
      BusCallingPointsModule module,
      Provider<BusCallingPointsRoutePresentationImpl> presenterProvider) {
    // The module returns its argument unchanged, so the presenter handed out is exactly what the
    // provider built.
    return providePresenter(module, presenterProvider.get());
  }

  /**
   * Proxies {@link BusCallingPointsModule#providePresenter(BusCallingPointsRoutePresentationImpl)}.
   */
  public static BusCallingPointsPresenter providePresenter(
      BusCallingPointsModule instance, BusCallingPointsRoutePresentationImpl presentation) {
    return Preconditions.checkNotNull(
        instance.providePresenter(presentation),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
