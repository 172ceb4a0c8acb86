/*
 * Shows a month-and-year picker whose newest selectable date is the previous month fifteen years
 * ago, and reports the choice to a listener. onCreateDialog builds an AlertDialog around a lazily
 * inflated layout, then sets the title, year range, month labels and button colours. The year
 * picker's change listener swaps the month labels between the limited and full lists. titleResId
 * must be set before the dialog is created, since it is read during creation.
 */
package app.alerts

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.LinkedHashMap
import res.ColorRes
import res.JourneyState
import res.LayoutRes

class DatePickerFragment : DialogFragment() {

    //cached views
    val views: MutableMap<Int, View> = LinkedHashMap()

    //pickers data
    private val monthIndex = Calendar.getInstance().get(Calendar.MONTH) - 1
    private val baseYear = Calendar.getInstance().get(Calendar.YEAR) - 15
    /**
     * In March with current year Y, maxMonth is 1 (Feb) and maxYear is Y-15; in January, maxMonth
     * is 11 and maxYear is Y-16.
     */
    private val maxMonth = if (monthIndex == -1) 11 else monthIndex
    private val maxYear = if (monthIndex == -1) baseYear - 1 else baseYear
    /**
     * The year picker therefore spans 126 years.
     */
    private val minYear = maxYear - 125
    /**
     * Only the first twelve entries are kept, because shortMonths can hold a thirteenth month
     * slot.
     */
    private val shortMonthNames = DateFormatSymbols().shortMonths.sliceArray(Calendar.JANUARY..Calendar.DECEMBER)
    /**
     * Months selectable in maxYear, from January through maxMonth.
     */
    private val availableMonths = shortMonthNames.filterIndexed { index, s ->
        index <= maxMonth
    }.toTypedArray()

    //title string resource id
    var titleResId: Int = 0

    //dialog content view
    private val dialogView: View by lazy { activity!!.layoutInflater.inflate(LayoutRes.datePickerDialog, null) }

    //date selection listener
    private var dateSetListener: DatePickerDialog.OnDateSetListener? = null

    private fun submitDate() {
        val yearPicker = dialogView.findViewById<NumberPicker>(JourneyState.yearPicker)
        val monthPicker = dialogView.findViewById<NumberPicker>(JourneyState.monthPicker)

        val year = yearPicker?.value ?: -1
        // The picker holds a 0-based index, so this yields 1 to 12, or -1 if the picker is not
        // found.
        val month = monthPicker?.value?.plus(1) ?: -1

        // The listener gets no view and a day of -1, since only month and year are picked.
        dateSetListener?.onDateSet(
                null,
                year,
                month,
                -1)
    }

    private fun setDialogTitle() {
        dialogView.findViewById<TextView>(JourneyState.titleText)!!.text = getString(titleResId)
    }

    private fun setupButtons(dialog: AlertDialog) {
        dialog.apply {
            setDialogTitle()

            findYearPicker()
            setMonthValues(availableMonths)

            attachShowListener(dialog)
        }
    }

    fun clearViews() = views.clear()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog().also {
            setupButtons(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun attachShowListener(dialog: AlertDialog) {
        // Button colours are set on show, because the buttons are only available once the dialog
        // is shown.
        dialog.setOnShowListener { alertDialog ->
            (alertDialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).apply {
                setTextColor(ContextCompat.getColor(this@DatePickerFragment.context!!, ColorRes.buttonText))
            }
            (alertDialog as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).apply {
                setTextColor(ContextCompat.getColor(this@DatePickerFragment.context!!, ColorRes.buttonText))
            }
        }
    }

    private fun setMonthValues(months: Array<String>) {
        dialogView.findViewById<NumberPicker>(JourneyState.monthPicker)!!.apply {
            // Clearing the labels first keeps an old, shorter label array from being paired with a
            // larger range.
            displayedValues = null
            minValue = 0
            maxValue = months.size - 1
            displayedValues = months
        }
    }

    private fun findYearPicker() {
        dialogView.findViewById<NumberPicker>(JourneyState.yearPicker)!!.apply {
            minValue = minYear
            maxValue = maxYear
            value = maxYear
            // Entering maxYear limits the months to availableMonths, and leaving it restores all
            // twelve.
            setOnValueChangedListener { picker, oldVal, newVal ->
                if (newVal == maxYear) {
                    setMonthValues(availableMonths)
                }

                if (oldVal == maxYear) {
                    setMonthValues(shortMonthNames)
                }
            }
        }
    }

    private fun createDialog(): AlertDialog {
        return AlertDialog.Builder(activity).apply {
            setView(dialogView)
            setPositiveButton(android.R.string.ok) { dialog, which -> submitDate() }
            // Cancel dismisses without calling the listener.
            setNegativeButton(android.R.string.cancel) { dialog, which -> dismiss() }
        }.create()
    }

    fun setOnDateSetListener(l: DatePickerDialog.OnDateSetListener?) {
        dateSetListener = l
    }
}
