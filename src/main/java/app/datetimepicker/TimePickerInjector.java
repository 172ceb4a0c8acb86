/*
 * A subcomponent built from TimePickerModule that injects dependencies into a
 * TimePickerDialogFragment2.
 */
package app.datetimepicker;

import app.ui.datetimepicker.TimePickerDialogFragment2;

import dagger.Subcomponent;

@Subcomponent(modules = TimePickerModule.class)
public interface TimePickerInjector {

    public void inject(TimePickerDialogFragment2 injectableFragment);
}
