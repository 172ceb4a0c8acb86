/*
 * Yields a TimePickerAnalytics by fetching a TimePickerInteractorImpl from its provider and
 * passing it through TimePickerModule.provideInteractor, which returns it as the interface type.
 * Each get call asks the provider again, so whether the object is shared depends on how that
 * provider is bound.
 */
package app.datetimepicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.analytics.TimePickerAnalytics;
import timepicker.TimePickerInteractorImpl;

public final class InteractorFactory implements Factory<TimePickerAnalytics> {
  private final TimePickerModule module;

  private final Provider<TimePickerInteractorImpl> providesProvider;

  public InteractorFactory(
      TimePickerModule module, Provider<TimePickerInteractorImpl> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public TimePickerAnalytics get() {
    return provideInstance(module, providesProvider);
  }

  public static InteractorFactory create(
      TimePickerModule module, Provider<TimePickerInteractorImpl> providesProvider) {
    return new InteractorFactory(module, providesProvider);
  }

  /**
   * The provider is read once per call, before the module method runs. A null from the module
   * makes checkNotNull throw a NullPointerException.
   */
  public static TimePickerAnalytics provideInstance(
      TimePickerModule module, Provider<TimePickerInteractorImpl> providesProvider) {
    return provideInteractor(module, providesProvider.get());
  }

  public static TimePickerAnalytics provideInteractor(
      TimePickerModule instance, TimePickerInteractorImpl provides) {
    return Preconditions.checkNotNull(
        instance.provideInteractor(provides),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
