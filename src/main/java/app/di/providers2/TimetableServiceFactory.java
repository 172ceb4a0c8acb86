/*
 * Supplies a TrainInfoView by taking a TrainInfoPresenter from a Provider and letting the
 * PlanModule return it under the view type. Each get() runs provider, then module, then null
 * check, in that order.
 */
package app.di.providers2;

import app.fenrerex.TrainInfoPresenter;
import app.fenrerex.TrainInfoView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimetableServiceFactory implements Factory<TrainInfoView> {
  private final PlanModule module;

  /**
   * Read once per get(); the factory keeps no presenter of its own between calls.
   */
  private final Provider<TrainInfoPresenter> timetableServiceProvider;

  public TimetableServiceFactory(PlanModule module,
      Provider<TrainInfoPresenter> timetableServiceProvider) {
    this.module = module;
    this.timetableServiceProvider = timetableServiceProvider;
  }

  @Override
  public TrainInfoView get() {
    return proxyTimetableService(module, timetableServiceProvider);
  }

  public static TimetableServiceFactory create(PlanModule module,
      Provider<TrainInfoPresenter> timetableServiceProvider) {
    return new TimetableServiceFactory(module, timetableServiceProvider);
  }

  public static TrainInfoView proxyTimetableService(PlanModule instance,
      Provider<TrainInfoPresenter> timetableServiceProvider) {
    // The presenter is requested here and passed straight to the module's binding method.
    return provideTimetableService(instance, timetableServiceProvider.get());
  }

  public static TrainInfoView provideTimetableService(PlanModule instance,
      TrainInfoPresenter impl) {
    // Because the module returns its argument, a null presenter from the provider is what would
    // trigger this exception.
    return Preconditions.checkNotNull(instance.provideTimetableService(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
