/*
 * Dagger module that holds the time picker fragment and declares no bindings.
 */
package app.datetimepicker

import app.ui.datetimepicker.TimePickerDialogFragment
import dagger.Module

@Module
class DateTimePickerModule(
        private val dateTimePickerFragment: TimePickerDialogFragment
)
