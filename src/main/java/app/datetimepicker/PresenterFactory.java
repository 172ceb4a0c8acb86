/*
 * Yields a TimePickerPresentation by taking a TimePickerPresentationImpl from its provider and
 * handing it to TimePickerModule.providePresenter, which returns the same object as the interface
 * type. The constructor and create only store the module and the provider, so nothing is built
 * until get runs.
 */
package app.datetimepicker;

import com.selridex.app.ui.timepicker.ui.TimePickerPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import datepicker.TimePickerPresentation;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<TimePickerPresentation> {
  private final TimePickerModule module;
  private final Provider<TimePickerPresentationImpl> providesProvider;

  public PresenterFactory(TimePickerModule module, Provider<TimePickerPresentationImpl> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public TimePickerPresentation get() {
    return provideInstance(module, providesProvider);
  }

  public static PresenterFactory create(TimePickerModule module, Provider<TimePickerPresentationImpl> providesProvider) {
    return new PresenterFactory(module, providesProvider);
  }

  /**
   * Each call takes a value from the provider and then calls the module method. checkNotNull turns
   * a null result into a NullPointerException with the fixed message.
   */
  public static TimePickerPresentation provideInstance(TimePickerModule module, Provider<TimePickerPresentationImpl> providesProvider) {
    return providePresenter(module, providesProvider.get());
  }

  public static TimePickerPresentation providePresenter(TimePickerModule instance, TimePickerPresentationImpl provides) {
    return Preconditions.checkNotNull(
        instance.providePresenter(provides), "Cannot return null from a non-@Nullable @Provides method");
  }
}
