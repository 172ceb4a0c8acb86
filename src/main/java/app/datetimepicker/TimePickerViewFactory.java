/*
 * Supplies the TimePickerView by asking TimePickerModule, which returns the dialog fragment it was
 * built with. get, provideInstance and provideView all lead to that one module call, and a null
 * result throws a NullPointerException.
 */
package app.datetimepicker;

import app.ui.datetimepicker.TimePickerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimePickerViewFactory implements Factory<TimePickerView> {
  private final TimePickerModule module;

  public TimePickerViewFactory(TimePickerModule module) {
    this.module = module;
  }

  @Override
  public TimePickerView get() {
    return provideInstance(module);
  }

  public static TimePickerViewFactory create(TimePickerModule module) {
    return new TimePickerViewFactory(module);
  }

  public static TimePickerView provideInstance(TimePickerModule module) {
    return provideView(module);
  }

  public static TimePickerView provideView(TimePickerModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
