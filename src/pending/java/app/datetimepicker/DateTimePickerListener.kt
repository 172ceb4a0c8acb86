package app.datetimepicker

import app.ui.datetimepicker.TimePickerDialogFragment

interface DateTimePickerListener {
    /**
     * Single callback that receives the time picker fragment instance.
     */
    fun accept(fragment: TimePickerDialogFragment)
}
