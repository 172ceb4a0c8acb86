/*
 * Shows a dialog for picking a date and a time, made of a horizontal date pager, a 24-hour time
 * picker, optional header tabs and a messaging banner. onCreateDialog injects dependencies, reads
 * two feature flags and then builds the views, and refreshBanners may only run once setupDatePager
 * has created dateAdapter; this first happens in onResume or from pager and button events. The
 * chosen day lives in the adapter's calendar and the hour and minute live in timeCalendar, and
 * confirmSelection merges the two into one Calendar before calling the listener. When both flags
 * are on, banners check the paged day against remote and stored data and can disable selection and
 * forward paging.
 */
package app.ui.datetimepicker

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import app.alerts.BrowserLauncher
import config.ConfigManager as ConfigManager2
import app.config.FeatureConfig
import app.datetimepicker.DateTimePickerModule
import app.timeutil.TimeSelectionListener
import app.timeutil.TimeUtils
import app.ui.binding.DateTimePickerBinding
import datepicker.DatePickerLauncher
import app.ui.util.DepartureBoardUrlBuilder
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.persistence.PreferencesManager
import date.DateFormatter
import date.DateUtils
import datepicker.DatePagerAdapter2
import datepicker.findFixedDateMessage
import datepicker.isDateUnavailable
import datepicker.matchesDayOfWeek
import java.util.Calendar
import javax.inject.Inject

/**
 * The constructor's values are kept in the arguments bundle, so a fragment the system recreates
 * with the no-argument constructor gets them back. The listener is not kept.
 */
class TimePickerDialogFragment(
    dialogTitle: String? = null,
    existingTicketDate: Calendar? = null,
    minDate: Calendar? = null,
    maxDate: Calendar? = null,
    selectedDate: Calendar? = null,
    departAfterDefault: Boolean = false,
    headerMode: HeaderMode = HeaderMode.LEAVE_AT_ARRIVE_BY,
    originCode: String? = null,
    destinationCode: String? = null,
    private val dateSelectionListener: TimeSelectionListener? = null
) : AppCompatDialogFragment() {

    /**
     * Kotlin runs this block before the timeCalendar initializer below, because init blocks and
     * property initializers run in the order they are declared.
     */
    init {
        // A recreated fragment's saved arguments replace these after construction.
        arguments = bundleOf(
            "dialogTitle" to dialogTitle, "existingTicketDate" to existingTicketDate,
            "minDate" to minDate, "maxDate" to maxDate, "selectedDate" to selectedDate,
            "departAfterDefault" to departAfterDefault, "headerMode" to headerMode,
            "originCode" to originCode, "destinationCode" to destinationCode
        )
    }

    /**
     * Each getter reads the bundle again on every access, and requireArguments throws if the
     * arguments were cleared.
     */
    private val dialogTitle get() = requireArguments().getString("dialogTitle")
    private val existingTicketDate get() = requireArguments().getSerializable("existingTicketDate") as Calendar?
    private val minDate get() = requireArguments().getSerializable("minDate") as Calendar?
    private val maxDate get() = requireArguments().getSerializable("maxDate") as Calendar?
    private var selectedDate: Calendar?
        get() = requireArguments().getSerializable("selectedDate") as Calendar?
        @JvmName("putSelectedDate") set(value) = requireArguments().putSerializable("selectedDate", value)
    private val departAfterDefault get() = requireArguments().getBoolean("departAfterDefault")
    /**
     * The cast is non-null, so a bundle without this key would throw here.
     */
    private val headerMode get() = requireArguments().getSerializable("headerMode") as HeaderMode
    private val originCode get() = requireArguments().getString("originCode")
    private val destinationCode get() = requireArguments().getString("destinationCode")

    enum class HeaderMode {
        LEAVE_AT_ARRIVE_BY,  // "Leave at / Arrive by" tabs
        LEAVE_AT_ONLY,       // "Leave at" tab only
        NONE                 // No header tabs
    }

    /**
     * These are only filled by injectDependencies, so any access before onCreateDialog throws.
     */
    @Inject lateinit var remoteConfigProvider: FeatureConfig
    @Inject lateinit var configManager: ConfigManager2
    @Inject lateinit var mPreferencesManager: PreferencesManager

    /**
     * Banners, window placement and the default-date override all run only when both this local
     * flag and the remote flag below are true.
     */
    private var unconfirmedEnabled = false
    private var datesConfigured = false
    /**
     * This is cached by refreshBanners and also read by the pager listener and advanceDate to
     * block moving forward.
     */
    private var dateUnavailable = false

    private lateinit var dateAdapter: DatePagerAdapter2
    private lateinit var binding: DateTimePickerBinding
    private lateinit var alertDialog: AlertDialog

    /**
     * Holds the hour and minute from the picker; the day part is overwritten from the pager only
     * when the user confirms or taps the banner link.
     */
    private var timeCalendar: Calendar = TimeUtils.getRoundedNow()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        injectDependencies()

        // Both values are read once per dialog creation, so a later config change only takes
        // effect on a new dialog.
        unconfirmedEnabled = configManager.isUnconfirmedTimetablesEnabled
        datesConfigured = remoteConfigProvider.isUnconfirmedTimetableEnabled()

        binding = DateTimePickerBinding.inflate(layoutInflater, null, false)

        // The click listeners are attached before the pager exists, which works because they can
        // only fire after the dialog is shown.
        bindExistingTicket()
        setupTabs()
        setupTimePicker()
        setupClickListeners()
        setupDatePager()

        alertDialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setView(binding.root)
            .create()

        return alertDialog
    }

    override fun onResume() {
        super.onResume()
        // Window attributes are changed here rather than in onCreateDialog because the dialog's
        // window is only reliably available once the dialog is showing.
        updateDialogWindow()
        refreshBanners()
    }

    private fun injectDependencies() {
        App.getInstance()
            .component
            .bindSubcomponent15(DateTimePickerModule(this))
            .accept(this)
    }

    /**
     * A null calendar is ignored, so cancelling the date picker leaves both the pager and the
     * stored selection unchanged.
     */
    private fun setSelectedDate(calendar: Calendar?) {
        if (calendar != null) {
            selectedDate = calendar
            dateAdapter.updateCalendar(calendar)
            // When the adapter cannot find the new date among its pages, it is set on the pager
            // again so the pages are rebuilt before jumping.
            if (dateAdapter.getTodayIndex() != -1) {
                binding.datePager.setCurrentItem(
                    dateAdapter.getTodayPosition(), true
                )
            } else {
                // Calendar not found, rebuild adapter.
                binding.datePager.adapter = dateAdapter
                binding.datePager.setCurrentItem(
                    dateAdapter.getTodayPosition(), true
                )
            }
            refreshBanners()
        }
    }

    private fun bindExistingTicket() {
        val existingTicketContainer: View = binding.existingTicketContainer
        val existingTicketDateTime = binding.existingTicketDateTime

        // With no existing ticket the text is null and the container is hidden.
        existingTicketDateTime.text =
            existingTicketDate?.let { TimeUtils.formatDayTime(it) }

        existingTicketContainer.visibility =
            if (existingTicketDate == null) View.GONE else View.VISIBLE
    }

    private fun setupTabs() {
        val tabs = binding.tabLayout

        if (headerMode == HeaderMode.NONE) {
            tabs.visibility = View.GONE
            return
        }

        // The first tab added is always the depart-after tab, so tab position 0 means depart after
        // in confirmSelection.
        val departAfterTab = tabs.newTab().apply {
            setText(R.string.dialog_time_picker_depart_after)
        }
        tabs.addTab(departAfterTab)

        val arriveByTab = tabs.newTab().apply {
            setText(R.string.dialog_time_picker_arrive_by_lowercase)
        }
        if (headerMode == HeaderMode.LEAVE_AT_ARRIVE_BY) {
            tabs.addTab(arriveByTab)
        }

        // For LEAVE_AT_ARRIVE_BY the arrive-by tab is selected unless departAfterDefault is true,
        // while LEAVE_AT_ONLY always selects depart after.
        tabs.selectTab(
            if (headerMode != HeaderMode.LEAVE_AT_ONLY && !departAfterDefault) arriveByTab else departAfterTab
        )
    }

    private fun setupTimePicker() {
        binding.timePicker.apply {
            setIs24HourView(true)
            // The hour and minute come from initialDate, which may be timeCalendar itself, in
            // which case these assignments do not change it.
            val hour = initialDate[Calendar.HOUR_OF_DAY]
            timeCalendar[Calendar.HOUR_OF_DAY] = hour
            setHourCompat(hour)
            val minute = initialDate[Calendar.MINUTE]
            timeCalendar[Calendar.MINUTE] = minute
            setMinuteCompat(minute)
            setOnTimeChangedListener(::onTimeChanged)
        }
    }

    /**
     * Only the time fields change here; the day is taken from the pager later.
     */
    private fun onTimeChanged(view: TimePicker?, hour: Int, minute: Int) {
        timeCalendar[Calendar.HOUR_OF_DAY] = hour
        timeCalendar[Calendar.MINUTE] = minute
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupDatePager() {
        dateAdapter = DatePagerAdapter2(context)
       // The pager starts on initialDate, which is the same starting point the time picker used.
       dateAdapter.initialize(initialDate)
        binding.datePager.adapter = dateAdapter
        binding.datePager.setCurrentItem(dateAdapter.getTodayPosition(), true)
        dateAdapter.enableDateSelection()

        // The adapter listens to page changes itself, so its calendar follows the visible page
        // before the second listener refreshes banners.
        binding.datePager.addOnPageChangeListener(dateAdapter)
        binding.datePager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Every scroll callback is treated as a selection, so banners and arrow states
                    // are refreshed while the user drags as well.
                    onPageSelected(position)
                }
                override fun onPageSelected(position: Int) {
                    refreshBanners()
                    // For example, with 30 pages the right arrow is enabled only for positions 0
                    // through 28, and only while the current date is not flagged unavailable.
                    binding.scrollPagerLeft.isEnabled = position > 0
                    binding.scrollPagerRight.isEnabled =
                        position < dateAdapter.count - 1 && !dateUnavailable
                }
            }
        )

        dateAdapter.setOnItemClickListenerProperty(::showDatePicker)
    }

    private fun showDatePicker(view: View){
        if (unconfirmedEnabled && datesConfigured) {
            // When the feature is on, the default offered to the date picker is always replaced
            // with the computed date, whatever was chosen before.
            selectedDate = calculateDefaultDate()
        }

        DatePickerLauncher(
            listener = { setSelectedDate(it) },
            manager = childFragmentManager,
            theme = R.style.MaterialDatePicker,
            title = dialogTitle,
            minDate = minDate,
            maxDate = maxDate,
            defaultDate = selectedDate
        ).show()
    }

    private fun setupClickListeners() {
        binding.apply {
            resetTimeButton.setOnClickListener(::resetToNow)
            scrollPagerLeft.setOnClickListener(::goToPreviousDate)
            scrollPagerRight.setOnClickListener(::advanceDate)
            messagingBanner.setLinkOnClickListener(::onShareClicked)
            cancelBtn.setOnClickListener(::onCancelClick)
            selectBtn.setOnClickListener(::confirmSelection)
        }
    }

    private fun showMessageBanner(text: String) {
        binding.messagingBanner.setMessageText(text)
        // A null link text hides the link, so this banner is plain text and only disables the
        // select button.
        binding.messagingBanner.setLinkText(null)
        binding.messagingBanner.visibility = View.VISIBLE
        binding.selectBtn.setButtonEnabled(false)
    }

    private fun showTimetablesNotConfirmedBanner() {
        binding.messagingBanner.setMessageText(
            requireContext().getString(R.string.time_picker_timetables_for_date_and_beyond_not_confirmed)
        )
        binding.messagingBanner.setLinkText(
            requireContext().getString(R.string.time_picker_messaging_banner_link_text)
        )
        binding.messagingBanner.visibility = View.VISIBLE
        binding.selectBtn.setButtonEnabled(false)
        // Unlike the other banners, this one also blocks paging forward, matching the
        // dateUnavailable checks in advanceDate and the pager listener.
        binding.scrollPagerRight.isEnabled = false
    }

    private fun showNotConfirmedBanner() {
        binding.messagingBanner.setMessageText(
            requireContext().getString(R.string.time_picker_timetables_for_date_not_confirmed)
        )
        binding.messagingBanner.setLinkText(
            requireContext().getString(R.string.time_picker_messaging_banner_link_text)
        )
        binding.messagingBanner.visibility = View.VISIBLE
        binding.selectBtn.setButtonEnabled(false)
    }

    private fun refreshBanners() {
        // With either flag off, the banner is never changed here, so any banner state from the
        // layout stays as it is.
        if (!unconfirmedEnabled || !datesConfigured) return

        // The same remote value is used here as a mask and in calculateDefaultDate as a number of
        // weeks.
        val weekdayMask =
            remoteConfigProvider.getUnconfirmedTimetableSearchWindow()
        val unavailableDatesData =
            mPreferencesManager.getUnavailableDatesData()
        val fixedDatesData =
            remoteConfigProvider.getUnconfirmedTimetableSearchFixedDates()

        dateUnavailable = weekdayMask.matchesDayOfWeek(
            dateAdapter.calendar
        )

        val notConfirmed = unavailableDatesData.isDateUnavailable(
            dateAdapter.calendar
        )

        val fixedDateMessage = fixedDatesData.findFixedDateMessage(
            dateAdapter.calendar
        )

        // The checks run in priority order: unavailable first, then a fixed-date message, then not
        // confirmed, so at most one banner is shown.
        when {
            dateUnavailable -> showTimetablesNotConfirmedBanner()
            fixedDateMessage != null -> showMessageBanner(fixedDateMessage)
            notConfirmed -> showNotConfirmedBanner()
            else -> {
                binding.messagingBanner.setLinkText(null)
                binding.messagingBanner.visibility = View.GONE
                // Clearing the banners turns the select button and the right arrow back on.
                binding.scrollPagerRight.isEnabled = true
                binding.selectBtn.setButtonEnabled(true)
            }
        }
    }

    private val initialDate: Calendar
        get() {
            // Falls back from minDate to the existing ticket date and then to the rounded current
            // time, and any candidate that DateUtils reports as before now is replaced by
            // timeCalendar.
            var startingPoint = minDate ?: (existingTicketDate ?: timeCalendar)

            if (DateUtils.run { startingPoint.isTimeBeforeNow() }) {
                startingPoint = timeCalendar
            }
            return startingPoint
        }

    private fun calculateDefaultDate(): Calendar {
        // For example, with a window value of 4, a Monday becomes the Tuesday 29 days later, which
        // is 4 weeks plus one day.
        val cal = Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, remoteConfigProvider.getUnconfirmedTimetableSearchWindow())
            add(Calendar.DAY_OF_YEAR, 1)
        }
        return cal
    }

    private fun onShareClicked(view: View) {
        val calendar = dateAdapter.calendar
        // The paged day is copied into timeCalendar so the link is built for the date the user is
        // looking at.
        timeCalendar.apply {
            set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            set(Calendar.MONTH, calendar.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
        }

        val departureBoardHref = DepartureBoardUrlBuilder.buildFilteredBusDepartureBoardFarePoint(
            remoteConfigProvider, originCode, destinationCode,
            DateFormatter.format(timeCalendar.time, DateFormatter.DATE_FORMAT)
        )

        // A null URL opens nothing, but the dialog is dismissed in either case without calling the
        // listener.
        departureBoardHref?.let {
            BrowserLauncher().startBrowser(context, it)
        }
        dismiss()
    }

    private fun resetToNow(view: View) {
        TimeUtils.getRoundedNow().let {
            binding.timePicker.setHourCompat(it[Calendar.HOUR_OF_DAY])
            binding.timePicker.setMinuteCompat(it[Calendar.MINUTE])
            // Moving the pager back to the current day also stores it as selectedDate in the
            // arguments.
            setSelectedDate(it)
            refreshBanners()
        }
    }

    private fun advanceDate(view: View) {
        // The same bounds as the arrow states are checked again here, so a tap that arrives while
        // the arrow is still enabled cannot page past the end or past an unavailable date.
        if (!dateUnavailable &&
            binding.datePager.currentItem < dateAdapter.count - 1
        ) {
            binding.datePager.setCurrentItem(
                binding.datePager.currentItem + 1,
                true
            )
            refreshBanners()
        }
    }

    private fun goToPreviousDate(view: View) {
        if (binding.datePager.currentItem > 0) {
            binding.datePager.setCurrentItem(
                binding.datePager.currentItem - 1,
                true
            )
            refreshBanners()
        }
    }

    private fun confirmSelection(view: View) {
        val calendar = dateAdapter.calendar
        timeCalendar.apply {
            set(Calendar.YEAR, calendar.get(Calendar.YEAR))
            set(Calendar.MONTH, calendar.get(Calendar.MONTH))
            set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH))
        }

        // The listener is not kept across recreation, so after the system recreates the fragment
        // this call does nothing. With HeaderMode.NONE no tabs exist, TabLayout reports -1, and
        // the flag is false.
        dateSelectionListener?.onTimeSelected(
            timeCalendar,
            binding.tabLayout.selectedTabPosition == 0
        )
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun updateDialogWindow() {
        if (unconfirmedEnabled && datesConfigured) {
            dialog?.window?.let { w ->
                val lp = w.attributes
                // Converts 40 dp to pixels, so on a screen with density 2.0 the dialog sits 80 px
                // above the bottom edge.
                lp.y = (40 * resources.displayMetrics.density).toInt()
                lp.gravity = Gravity.BOTTOM
                w.attributes = lp
            }
        }
    }
}
