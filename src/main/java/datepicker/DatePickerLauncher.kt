package datepicker

import androidx.annotation.StyleRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.TimeZone

/**
 * Shows a calendar date picker (in the given theme and title) opened on defaultDate, letting only
 * days from minDate to maxDate be chosen; the chosen day goes to the listener with the time of day
 * of defaultDate (or of now when there is none). Without a fragment manager nothing is shown.
 */
class DatePickerLauncher(
    private val listener: (Calendar) -> Unit,
    private val manager: FragmentManager?,
    @StyleRes private val theme: Int,
    private val title: String?,
    private val defaultDate: Calendar?,
    private val minDate: Calendar?,
    private val maxDate: Calendar?
) {

    fun show() {
        val fragmentManager = manager ?: return
        val validators = listOfNotNull(
            minDate?.let { DateValidatorPointForward.from(startOfDayUtc(it)) },
            maxDate?.let { DateValidatorPointBackward.before(startOfDayUtc(it)) }
        )
        val constraints = CalendarConstraints.Builder()
            .setValidator(CompositeDateValidator.allOf(validators))
            .apply { minDate?.let { setStart(startOfDayUtc(it)) } }
            .apply { maxDate?.let { setEnd(startOfDayUtc(it)) } }
            .apply { defaultDate?.let { setOpenAt(startOfDayUtc(it)) } }
            .build()
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTheme(theme)
            .setTitleText(title)
            .setCalendarConstraints(constraints)
            .apply { defaultDate?.let { setSelection(startOfDayUtc(it)) } }
            .build()
        picker.addOnPositiveButtonClickListener { selection ->
            val utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
            val chosen = (defaultDate?.clone() as Calendar?) ?: Calendar.getInstance()
            chosen.set(utcDay[Calendar.YEAR], utcDay[Calendar.MONTH], utcDay[Calendar.DAY_OF_MONTH])
            listener(chosen)
        }
        picker.show(fragmentManager, TAG)
    }

    /** The picker counts days as UTC midnights. */
    private fun startOfDayUtc(date: Calendar): Long =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        }.timeInMillis

    private companion object {
        const val TAG = "date_picker"
    }
}
