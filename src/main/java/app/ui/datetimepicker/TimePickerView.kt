package app.ui.datetimepicker

import java.util.Calendar

/**
 * The time picker dialog screen, told by its presentation what the user did.
 */
interface TimePickerView {
    fun showDatePicker(title: String?, targetDate: Calendar, minDate: Calendar?, maxDate: Calendar?)

    fun applyBottomGravity()

    fun onTimeChanged(hour: Int, minute: Int)

    fun onConfirm()

    fun onResetToNow()

    /** month is zero-based, as Calendar stores it. */
    fun onDateChanged(year: Int, month: Int, dayOfMonth: Int)

    /** "Leave at" chosen. */
    fun enableFilter()

    /** "Arrive by" chosen. */
    fun disableFilter()

    fun onDismissRequested()

    /** The unconfirmed-timetable notice is to be shown for the chosen date. */
    fun showUnconfirmedTimetableInfo()
}
