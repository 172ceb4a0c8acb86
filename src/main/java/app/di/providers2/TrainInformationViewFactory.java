/*
 * A Dagger factory that defers the TrainInformationView binding to PlanModule: get() takes a
 * presenter from its provider and hands it to the module's provideTrainInformationView method.
 * create() only stores the module and the provider, so nothing is built until get() runs. The
 * static methods let a graph take the same path with either a provider or a presenter it already
 * holds.
 */
package app.di.providers2;

import app.braleria.TrainInformationPresenter;
import app.braleria.TrainInformationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies TrainInformationView by returning the TrainInformationPresenter from the provider
 * unchanged.
 */
public final class TrainInformationViewFactory implements Factory<TrainInformationView> {
  /**
   * The module whose provideTrainInformationView method produces the value.
   */
  private final PlanModule module;

  private final Provider<TrainInformationPresenter> presenterProvider;

  public TrainInformationViewFactory(PlanModule module,
      Provider<TrainInformationPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TrainInformationView get() {
    // Each call queries the provider again, and this factory keeps no instance.
    return proxyTrainInformationView(module, presenterProvider);
  }

  public static TrainInformationViewFactory create(PlanModule module,
      Provider<TrainInformationPresenter> presenterProvider) {
    return new TrainInformationViewFactory(module, presenterProvider);
  }

  public static TrainInformationView proxyTrainInformationView(PlanModule instance,
      Provider<TrainInformationPresenter> presenterProvider) {
    // The provider is queried once per call, before the module method runs.
    return provideTrainInformationView(instance, presenterProvider.get());
  }

  public static TrainInformationView provideTrainInformationView(PlanModule instance,
      TrainInformationPresenter presenter) {
    // Throws NullPointerException only when the presenter provider returned null.
    return Preconditions.checkNotNull(instance.provideTrainInformationView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
