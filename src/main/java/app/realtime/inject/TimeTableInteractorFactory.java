/*
 * Dagger factory for TimeTableInteractor. get goes through the two static helpers to
 * FragmentModule.provideTimeTableInteractor, which creates a new interactor for every request.
 */
package app.realtime.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.realtime.interactors.TimeTableInteractor;

public final class TimeTableInteractorFactory implements Factory<TimeTableInteractor> {
  private final FragmentModule module;

  public TimeTableInteractorFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public TimeTableInteractor get() {
    return provideTimeTableInteractor(module);
  }

  public static TimeTableInteractorFactory create(FragmentModule module) {
    return new TimeTableInteractorFactory(module);
  }

  public static TimeTableInteractor provideTimeTableInteractor(FragmentModule instance) {
    return proxyProvideTimeTableInteractor(instance);
  }

  public static TimeTableInteractor proxyProvideTimeTableInteractor(FragmentModule instance) {
    // These helpers are static, so they need no factory instance; the check enforces the non-null
    // binding.
    return Preconditions.checkNotNull(
        instance.provideTimeTableInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
