package app.rail.selection;

import app.dorvirix.SelvoDorContract;
import app.dorvirix.SelvoDorPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SelvoDorContract binding from a SelvoDorPresenter through
 * provideSelectionRouter.
 */
public final class SelvoDorModule_ProvideSelectionRouterFactory implements Factory<SelvoDorContract> {
  private final SelvoDorModule module;

  private final Provider<SelvoDorPresenter> presenterProvider;

  public SelvoDorModule_ProvideSelectionRouterFactory(
      SelvoDorModule module,
      Provider<SelvoDorPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static SelvoDorModule_ProvideSelectionRouterFactory create(
      SelvoDorModule module,
      Provider<SelvoDorPresenter> presenterProvider) {
    return new SelvoDorModule_ProvideSelectionRouterFactory(module, presenterProvider);
  }

  public static SelvoDorContract provideInstance(
      SelvoDorModule module, Provider<SelvoDorPresenter> presenterProvider) {
    // Fetches a presenter from its provider on each call before handing it to the module.
    return proxyProvideSelectionRouter(module, presenterProvider.get());
  }

  public static SelvoDorContract proxyProvideSelectionRouter(
      SelvoDorModule instance, SelvoDorPresenter presenter) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideSelectionRouter(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelvoDorContract get() {
    return provideInstance(module, presenterProvider);
  }
}
