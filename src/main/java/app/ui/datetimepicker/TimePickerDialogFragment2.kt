/*
 * Shows a dialog where the user picks a date and a time, and optionally a leave-at or arrive-by
 * flag, then passes the choice to a TimeSelectionListener. The nested Builder packs its settings
 * into an arguments Bundle under string keys. onCreateDialog reads those keys back to configure
 * the injected TimePickerPresentation, so the keys and the header mode strings must match on both
 * sides. The presentation reports changes through the TimePickerView callbacks, and the fragment
 * mirrors them into selectedCalendar, which onConfirm and the banner link read. Dependencies are
 * injected at the start of onCreateDialog, so no lateinit field may be touched before it runs.
 */
package app.ui.datetimepicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import app.alerts.BrowserLauncher
import app.analytics.TimePickerAnalytics
import app.config.FeatureConfig
import app.datetimepicker.TimePickerModule
import app.network.requestsize.ClickTracer
import app.timeutil.TimeSelectionListener
import app.timeutil.TimeUtils
import datepicker.DatePickerLauncher
import app.ui.util.DepartureBoardUrlBuilder
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.gallania.text.MessagingBanner
import date.DateFormatter
import datepicker.TimePickerPresentation
import java.util.Calendar
import javax.inject.Inject

class TimePickerDialogFragment2: AppCompatDialogFragment(), TimePickerView {

    @Inject
    internal lateinit var presentation: TimePickerPresentation

    @Inject
    internal lateinit var analytics: TimePickerAnalytics

    @Inject
    internal lateinit var navigator: BrowserLauncher

    @Inject
    internal lateinit var remoteConfigProvider: FeatureConfig

    /**
     * Set by Builder.show right after the dialog is shown. onConfirm does nothing while this is
     * null.
     */
    private var listener: TimeSelectionListener? = null
    /**
     * Rounded current time, replaced on each refreshNowCalendar call. It is handed to createDialog
     * and used by onResetToNow.
     */
    private var nowCalendar: Calendar? = null
    private var selectedCalendar : Calendar? = null
    /**
     * Starts true here although the Builder defaults to false. Only the leave_at_arrive_by mode
     * overwrites it from FILTER_FLAG; otherwise only enableFilter and disableFilter change it.
     */
    private var filterFlag = true
    private lateinit var themedContext: ContextThemeWrapper

    /**
     * onCreateDialog calls this first because every later step uses the injected presentation or
     * analytics.
     */
    private fun injectDependencies() {
        App.getInstance().component
                .bindSubcomponent58(TimePickerModule(this))
                .inject(this)
    }

    /**
     * Updates the presentation's leave-at selection and the local flag together, so onConfirm
     * reports what the header shows.
     */
    private fun setFilterFlag(isFilterFlagActive: Boolean) {
        presentation.setLeaveAtSelected(isFilterFlagActive)
        filterFlag = isFilterFlagActive
    }

    /**
     * Sets both the time and the date from the same calendar. It also refreshes nowCalendar as a
     * side effect.
     */
    private fun setInitialTime(initialTime: Calendar?) {
        refreshNowCalendar()
        presentation.setTime(initialTime)
        presentation.setDate(initialTime)
    }

    override fun showDatePicker(
            title: String?,
            targetDate: Calendar,
            minDate: Calendar?,
            maxDate: Calendar?
    ) {
        // The chosen date goes to setSelectedDate, which updates only the presentation.
        // selectedCalendar changes only when the presentation later calls onDateChanged.
        DatePickerLauncher(
                { selectedDate -> setSelectedDate(selectedDate) },
                activity?.supportFragmentManager,
                R.style.MaterialDatePicker,
                title,
                targetDate,
                minDate,
                maxDate
        ).show()
    }

    override fun applyBottomGravity() {
        // Nothing happens if the dialog or its window is null. The offset is in dp: for example,
        // 80 at density 2.75 gives 220 px, and toInt truncates any fraction.
        dialog?.window?.let { window ->
            val params = window
                .attributes
            (DIALOG_AFFORDANCE_BOTTOM_OFFSET * resources.displayMetrics.density)
                .toInt()
                .let { bottomOffset ->
                    params.y = bottomOffset
                    params.gravity = Gravity.BOTTOM
                    // The modified params must be assigned back to the window for the new gravity
                    // and offset to apply.
                    window.attributes = params
                }
        }
    }

    /**
     * selectedCalendar follows the picker through these callbacks, onDateChanged and
     * onResetToNow; setInitialTime writes to the presentation, not to it.
     */
    override fun onTimeChanged(hour: Int, minute: Int) {
        // Both calls are skipped while selectedCalendar is null, which is the case before
        // onCreateDialog runs.
        selectedCalendar?.set(Calendar.HOUR_OF_DAY, hour)
        selectedCalendar?.set(Calendar.MINUTE, minute)
    }

    /**
     * The listener receives the selectedCalendar instance itself, not a copy.
     */
    override fun onConfirm() {
        listener?.let {
            presentation.onClose()
            it.onTimeSelected(selectedCalendar, filterFlag)
        }
    }

    /**
     * The clone keeps later onTimeChanged and onDateChanged edits from also altering nowCalendar,
     * which createDialog already received.
     */
    override fun onResetToNow() {
        refreshNowCalendar()
        selectedCalendar = nowCalendar?.clone() as Calendar?
        presentation.setTime(nowCalendar)
        presentation.setDate(nowCalendar)
    }

    override fun onDateChanged(year: Int, month: Int, dayOfMonth: Int) {
        selectedCalendar?.set(Calendar.YEAR, year)
        // Calendar.MONTH is zero-based, so the caller must pass January as 0.
        selectedCalendar?.set(Calendar.MONTH, month)
        selectedCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    }

    @SuppressLint("RestrictedApi", "InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectDependencies()
        refreshNowCalendar()
        // The default selection is the rounded current time. A filter calendar passed in the
        // arguments replaces it when present.
        selectedCalendar = TimeUtils.getRoundedNow()

        // The picker theme is applied through this wrapper, so the inflated view uses it rather
        // than the activity theme.
        themedContext = ContextThemeWrapper(activity, R.style.TimePickerAlertDialogInternal)
        val inflater = themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A null root is used because the dialog supplies the parent, which is why InflateParams
        // is suppressed.
        val view = inflater.inflate(R.layout.view_dialog_time_picker, null) as View

        presentation.bindView(view, themedContext)

        // If arguments is null, every safe call below yields null. When the bundle exists,
        // getBoolean returns false for a missing key.
        arguments.let { args ->
            presentation.setPlanScreen(
                args?.getBoolean("IS_PLAN_SCREEN")
            )
            setTitle(
                    args?.getString("CALENDAR_TITLE")
            )
            setMinDate(
                    args?.getSerializable("CALENDAR_MIN_DATE") as Calendar?
            )
            setMaxDate(
                    args?.getSerializable("CALENDAR_MAX_DATE") as Calendar?
            )

            // The Builder writes this value with TimeUtils.toKey, and parseDateTime reads it back,
            // so the two formats must stay in step.
            val filterCalendarString = args?.getString("FILTER_CALENDAR")
            val originNlc = args?.getString("ORIGIN_NLC")
            val destinationNlc = args?.getString("DESTINATION_NLC")
            val infoTextString = args?.getString("INFO_TEXT")

            presentation.setInfoText(infoTextString)
            // The !! throws if the layout has no messagingBanner view.
            view.findViewById<MessagingBanner>(R.id.messagingBanner)!!.let { messageView ->
                messageView.setLinkOnClickListener { clickedView ->
                    onBannerLinkClickedTraced(
                        originNlc,
                        destinationNlc,
                        messageView,
                        clickedView
                    )
                }
            }

            if (filterCalendarString != null) {
                selectedCalendar = TimeUtils.parseDateTime(filterCalendarString)
                setInitialTime(selectedCalendar)
            } else {
                setInitialTime(selectedCalendar)
            }

            // The default "none" applies only when the key is missing; the Builder always writes
            // one of the three modes.
            val headerMode = args?.getString("HEADER_MODE", "none")

            if (headerMode == "leave_at_arrive_by") {
                presentation.setTimeFilterMode("leave_at_arrive_by")
                // args cannot be null here because headerMode was just read from it. FILTER_FLAG
                // is written only in this mode.
                setFilterFlag(args!!.getBoolean("FILTER_FLAG"))
            } else if (headerMode == "leave_at_only") {
                presentation.setTimeFilterMode("leave_at_only")
            } else {
                presentation.setTimeFilterMode("none")
            }
            // The Builder defaults this value to bus_departure_board when setCalledFrom is not
            // used.
            val pageType = args?.getString("CalledFrom")
            analytics.trackOpen(pageType)
            // This return exits onCreateDialog from inside the let block.
            return presentation.createDialog(
                view,
                themedContext,
                nowCalendar
            )
        }
    }

    /**
     * The finally block ends the click trace even if the handler throws.
     */
    private fun onBannerLinkClickedTraced(
        originNlc: String?,
        destinationNlc: String?,
        banner: MessagingBanner,
        clickedView: View
    ) {
        ClickTracer.startClickListener(clickedView)
        try {
            onBannerLinkClicked(originNlc, destinationNlc, banner)
        } finally {
            ClickTracer.endClickListener()
        }
    }

    private fun onBannerLinkClicked(
        originNlc: String?,
        destinationNlc: String?,
        banner: MessagingBanner
    ) {
        // The departure board URL uses the selected date and time in the server format. If the
        // builder returns null, no browser opens, but the dialog is still dismissed.
        presentation.onClose()
        DepartureBoardUrlBuilder.buildFilteredBusDepartureBoardFarePoint(
            remoteConfigProvider,
            originNlc,
            destinationNlc,
            DateFormatter.format(
                selectedCalendar?.time,
                DateFormatter.SYSTEM_DATE_FORMAT_SERVER
            )
        )?.let {
            BrowserLauncher().startBrowser(
                banner.context,
                it
            )
        }
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the presentation's view bindings once the fragment's view is torn down.
        presentation.release()
    }

    override fun onResume() {
        super.onResume()
        presentation.onResume()
        // Re-rounds "now" on every resume so the presentation refreshes against the current time
        // rather than the time the dialog opened.
        refreshNowCalendar()
        presentation.refresh()
    }

    private fun setSelectedDate(date: Calendar) {
        presentation.setDate(date)
    }

    private fun setMaxDate(maxDate: Calendar?) {
        presentation.setMaxDate(maxDate)
    }

    private fun setMinDate(minDate: Calendar?) {
        presentation.setMinimumDate(minDate)
    }

    private fun setTitle(title: String?) {
        presentation.setTitle(title)
    }

    /**
     * Unlike setFilterFlag, this and disableFilter change only the local flag and leave the
     * presentation untouched.
     */
    override fun enableFilter() {
        filterFlag = true
    }

    override fun disableFilter() {
        filterFlag = false
    }

    override fun onDismissRequested() {
    }

    override fun showUnconfirmedTimetableInfo() {
        presentation.updateTimetableBanner()
    }

    fun setListener(listener: TimeSelectionListener?) {
        this.listener = listener
    }

    private fun refreshNowCalendar() {
        nowCalendar = TimeUtils.getRoundedNow()
    }

    /**
     * Collects the dialog's settings, then show() writes them into the arguments Bundle under the
     * keys that onCreateDialog reads.
     */
    @SuppressWarnings("unused", "TooManyFunctions")
    class Builder(private val fm: FragmentManager) {

        private var calendarTitle: String? = null

        private var maxDate: Calendar? = null

        private var minDate: Calendar? = null

        private var filterCalendar: Calendar? = null

        private var listener: TimeSelectionListener? = null

        private var originNlc: String? = null
        private var destinationNlc: String? = null

        private var filterFlag = false

        private var planScreen = false

        private var infoText: String? = null

        /**
         * show() converts any value other than the two known modes to "none".
         */
        private var headerMode = "none"

        private var calledFrom = "bus_departure_board"

        fun setListener(listener: TimeSelectionListener?): Builder {
            this.listener = listener
            return this
        }

        fun setTitle(calendarTitle: String?): Builder {
            this.calendarTitle = calendarTitle
            return this
        }

        fun setMinDate(minDate: Calendar?): Builder {
            this.minDate = minDate
            return this
        }

        fun setMaxDate(maxDate: Calendar?): Builder {
            this.maxDate = maxDate
            return this
        }

        fun setCalledFrom(calledFrom: String) : Builder {
            this.calledFrom = calledFrom
            return this
        }
        fun setInfoText(infoText: String?): Builder {
            this.infoText = infoText
            return this
        }

        fun setFilterCalendar(filterCalendar: Calendar?): Builder {
            this.filterCalendar = filterCalendar
            return this
        }

        /**
         * Both locations must be non-null; otherwise both NLCs keep their earlier values.
         */
        fun setLocations(source: FirstGroupLocation?, destination: FirstGroupLocation?): Builder {
            if (source != null && destination != null) {
                originNlc = source.nlc
                destinationNlc = destination.nlc
            }
            return this
        }

        /**
         * isFilterFlagActive is forwarded only when headerMode is leave_at_arrive_by.
         */
        fun setHeaderMode(headerMode: String, isFilterFlagActive: Boolean, isPlanScreen: Boolean = false): Builder {
            this.headerMode = headerMode
            this.filterFlag = isFilterFlagActive
            this.planScreen = isPlanScreen
            return this
        }

        fun show() {
            val fragment = TimePickerDialogFragment2()
            val args = Bundle()

            // An empty or null title is left out, so the dialog receives no CALENDAR_TITLE.
            if (!calendarTitle.isNullOrEmpty()) {
                args.putString("CALENDAR_TITLE", calendarTitle)
            }

            this.minDate?.let {
                args.putSerializable("CALENDAR_MIN_DATE", it)
            }

            this.maxDate?.let {
                args.putSerializable("CALENDAR_MAX_DATE", it)
            }

            this.filterCalendar?.let {
                // The Calendar travels as a string key, unlike the min and max dates, which are
                // stored as Serializable.
                args.putString("FILTER_CALENDAR", TimeUtils.toKey(it))
            }

            if (!originNlc.isNullOrEmpty()) {
                args.putString("ORIGIN_NLC", originNlc)
            }
            if (!destinationNlc.isNullOrEmpty()) {
                args.putString("DESTINATION_NLC", destinationNlc)
            }

            if (headerMode == "leave_at_arrive_by") {
                args.putString("HEADER_MODE", headerMode)
                args.putBoolean("FILTER_FLAG", filterFlag)
            } else if (headerMode == "leave_at_only") {
                args.putString("HEADER_MODE", headerMode)
            } else {
                args.putString("HEADER_MODE", "none")
            }

            args.putBoolean("IS_PLAN_SCREEN", planScreen)

            args.putString("CalledFrom", calledFrom)
            // INFO_TEXT is written even when it is null.
            args.putString("INFO_TEXT", infoText)

            fragment.arguments = args
            // The dialog is added with an empty tag.
            fragment.show(fm, "")
            // The listener is kept only in a field. It is set right after show, and onConfirm
            // reads it later.
            fragment.setListener(listener)
        }

    }

    companion object {
        /**
         * Measured in dp and converted to pixels in applyBottomGravity.
         */
        private const val DIALOG_AFFORDANCE_BOTTOM_OFFSET = 80
    }
}
