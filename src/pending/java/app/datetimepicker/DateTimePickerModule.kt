package app.datetimepicker

import app.ui.datetimepicker.TimePickerDialogFragment

/**
 * Holds the picker fragment it is built with and declares no members.
 */
class DateTimePickerModule(
        private val dateTimePickerFragment: TimePickerDialogFragment
)
