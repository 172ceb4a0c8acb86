/*
 * Shows a train seat map in a WebView next to a coach picker and a per-passenger seat list, and
 * acts as the view its injected presenter drives. onCreateView inflates the binding. onViewCreated
 * moves the pending arguments from ReviewYourOrderFragment.SeatPickerArguments into an
 * activity-scoped view model and wires up the views. Only then does it call
 * presenter.showJourneyDetails and attachView. The presenter pushes results back through the show*
 * methods: HTML goes to the WebView, coach states to daldaZoView and seats to seatDetailContainer.
 * Taps in the page, coach list or seat list are forwarded to the presenter, and back presses are
 * routed to it as well.
 */
package com.selridex.feature.calrenia.mvp

import app.alerts.showAlertDialog
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BackInterceptor
import app.base.BaseFragment
import changejourney.ChangeJourneyView
import app.coach.model.CoachState
import daldazo.CoachPickerAdapter
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import app.ui.binding.SeatPickerBinding2
import sysalin.SeatPickerModule
import app.ui.extensions.letAll2
import javax.inject.Inject
import jsbridge.JavascriptSeatBridge
import app.sysalin.TicketsPresenterView
import app.sysalin.TicketsView
import seatreservation.Coach
import seatreservation.Seat
import app.seatselection.SeatListItem.SeatItem
import viewmodel.SeatPickerViewModel

/**
 * Implements the listener interfaces so the JavaScript bridge, the coach picker and the seat
 * detail container can all call back into this one fragment.
 */
class CalreNiaFragment : BaseFragment(), TicketsPresenterView, JavascriptSeatBridge.Listener,
    CoachPickerAdapter.CoachPickerListener, ChangeJourneyView, BackInterceptor {

    /**
     * Set only by initViews, so any presenter call before injection throws
     * UninitializedPropertyAccessException.
     */
    @field:Inject
    lateinit var presenter: TicketsView
    private lateinit var binding: SeatPickerBinding2
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with other fragments of that
     * activity and survives this fragment's view being recreated.
     */
    private lateinit var seatPickerViewModel: SeatPickerViewModel

    /**
     * Registers the bridge under the name "Android", so page scripts can call into this fragment;
     * onDestroy removes that name. Only move events are consumed by the touch listener, so taps
     * still reach the page.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun setupWebView() {
        binding.seatMapWebView.apply {
            webViewClient = SeatPickerWebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            addJavascriptInterface(JavascriptSeatBridge(this@CalreNiaFragment), "Android")
            // Move events are consumed, so the seat map cannot be scrolled by dragging
            setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }
            setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.coach_picker_background))
        }
    }

    /**
     * setHasOptionsMenu is what makes onPrepareOptionsMenu run; if the activity has no support
     * action bar, the title and close icon are left unchanged.
     */
    private fun setupActionBar() {
        this.setHasOptionsMenu(true)
        val activity = requireActivity() as AppCompatActivity
        activity.supportActionBar?.let { actionBar ->
            actionBar.title = getString(R.string.seat_picker_layout_title)
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close)
        }
    }

    /**
     * Keeps the dialog in dialog; its positive button shows the passenger assist string resource
     * as a toast.
     */
    override fun showLoading() {
        dialog = requireContext().showAlertDialog(
            titleId = R.string.seat_picker_assisted_place_title,
            messageId = R.string.seat_picker_assisted_place_message,
            negativeId = R.string.cancel,
            positiveId = R.string.seat_picker_assisted_place_complete_booking_title,
            positiveAction = { showToast(requireContext().getString(R.string.seat_picker_passenger_assist_url)) },
            themeId = R.style.SecondaryAlertDialogTheme
        )
    }

    /**
     * This dialog is not stored in dialog and has no positive action.
     */
    override fun hideLoading() {
        requireContext().showAlertDialog(
            titleId = R.string.seat_picker_covid_travel_safety,
            messageId = R.string.seat_picker_covid_travel_safety_message,
            negativeId = R.string.error_message_auto_wallet_population_negative_button,
            themeId = R.style.SecondaryAlertDialogTheme
        )
    }

    override fun setRefreshing(state: Boolean) {
        // GONE removes the overlay from layout rather than just hiding it.
        binding.progressOverlay.root.visibility = if (state) View.VISIBLE else View.GONE
    }

    override fun initViews() {
        App.getInstance()
            .component
            .bindSubcomponent47(SeatPickerModule(this))
            .inject(this)
    }

    override fun showTicketDetails(seatNumber: String?, labelText: String?, status: String?) {
        // With no context, dialog becomes null and nothing is shown; the OK button pops the back
        // stack through showEmptyState.
        dialog = this.context?.let {
            it.showAlertDialog(
                title = seatNumber,
                message = labelText,
                negativeId = R.string.ok,
                negativeAction = ::showEmptyState
            )
        }
    }

    override fun showWarning(title: String, message: String) {
        dialog = requireContext().showAlertDialog(
            title = title,
            message = message,
            negativeId = R.string.seat_picker_coach_unavailable_back_to_existing_seats,
            themeId = R.style.SecondaryAlertDialogTheme
        )
    }

    override fun showPassengers(seatDetails: List<SeatItem>) {
        with(binding){
            // Messages raised by the seat list go to the presenter; the continue button is
            // refreshed afterwards because the bound seats may change whether every passenger has
            // a seat.
            seatDetailContainer.bind(seatDetails, this@CalreNiaFragment){ message->
                presenter.showMessage(message)
            }
        }
        updateContinueButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container; the fragment manager attaches the returned root.
        binding = SeatPickerBinding2.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        // Uses the binding from the last onCreateView, so the interface is removed from that
        // WebView.
        binding.seatMapWebView.removeJavascriptInterface("Android")
        super.onDestroy()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val myAccountMenuItem = menu.findItem(R.id.my_account)
        // The menu may lack my_account, in which case nothing changes.
        myAccountMenuItem?.let {
            it.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar()
        seatPickerViewModel = ViewModelProvider(requireActivity()).get(SeatPickerViewModel::class.java)
        // Hand the pending arguments over to the view model, then clear them
        with(ReviewYourOrderFragment.SeatPickerArguments) {
            // seatCount is narrowed with toInt before storing.
            seatLayout?.let { seatPickerViewModel.seatLayout = it }
            selectedJourney?.let { seatPickerViewModel.selectedJourney = it }
            seatCount?.let { seatPickerViewModel.seatCount = it.toInt() }
            fareClassType?.let { seatPickerViewModel.fareClassType = it }
            orderReference?.let { reference ->
                seatPickerViewModel.orderReference = reference
            }
            fareReference?.let { reference ->
                seatPickerViewModel.fareReference = reference
            }
            journeyParams?.let { params ->
                seatPickerViewModel.journeyParams = params
            }
            basketData?.let { data ->
                seatPickerViewModel.basketData = data
            }
            ticketService?.let { service ->
                seatPickerViewModel.ticketService = service
            }
            // Clearing the shared arguments stops a later instance from picking up stale values. A
            // view recreated in the same activity still has them, since the view model is
            // activity-scoped.
            seatLayout = null
            selectedJourney = null
            seatCount = null
            fareClassType = null
            orderReference = null
            fareReference = null
            journeyParams = null
            basketData = null
            ticketService = null
        }
        // Listeners and the WebView are set up before the presenter is given the view model, so
        // early callbacks such as showTitle find ready views.
        setupCompleteButton()
        setupWebView()
        setupSeatListener()
        presenter.showJourneyDetails(seatPickerViewModel)
        presenter.attachView(this)
    }

    override fun showCount(totalCount: Int) {
        // Publishes the count before leaving the screen.
        viewModel.clicks.value = totalCount
        parentFragmentManager.popBackStack()
    }

    override fun onCoachClick(coachState: CoachState) {
        presenter.showFareNotice(coachState)
    }

    override fun showSelectedTicket(selectedCoach: Coach, seat: Seat) {
        binding.seatDetailContainer.showSelectedSeat(selectedCoach, seat)
    }

    override fun showSubtitle(title: String?) {
        // The coach title decides which coach the picker scrolls to.
        binding.daldaZoView.scrollToCoach(title)
    }

    override fun showTicketList(seats: List<Seat>) {
        binding.seatDetailContainer.setSeats(seats)
    }

    override fun showEmptyState() {
        parentFragmentManager.popBackStack()
    }

    override fun showFareList(state: List<CoachState>) {
        binding.daldaZoView.setState(state)
    }

    private fun setupCompleteButton() {
        binding.saveSelectionButton.setOnClickListener {
            handleContinueClick()
        }
    }

    private fun handleContinueClick() {
        // The first leg reservation's direction and the journey's legIndex go to letAll2. The
        // presenter is only asked for a summary when every seat is selected. For example, an empty
        // legReservation list gives a null direction here.
        seatPickerViewModel.selectedJourney?.legReservation?.firstOrNull()?.direction.let { firstDirection ->
            letAll2(firstDirection, seatPickerViewModel.selectedJourney?.legIndex) { direction, slotId ->
                if (binding.seatDetailContainer.areAllSeatsSelected()) {
                    presenter.showPassengerSummary(direction, slotId, binding.seatDetailContainer.getSeatsData())
                }
            }
        }
    }

    override fun showSummary(
        passengerSelection: String?, passengerError: String?, actionText: String?,
        actionRoute: String?, enabled: Boolean
    ) {
        // Negative button is labelled with actionRoute and the positive with actionText;
        // confirming passes enabled to presenter.setSearchEnabled.
        dialog = context?.let {
            it.showAlertDialog(
                title = passengerSelection,
                message = passengerError,
                negativeText = actionRoute,
                positiveText = actionText,
                positiveAction = { presenter.setSearchEnabled(enabled) }
            )
        }
    }

    override fun showError(title: String?, errorMessage: String?, cta: String?, route: String?) {
        // Confirming the error leaves the screen by popping the back stack.
        dialog = context?.let {
            it.showAlertDialog(
                title = title,
                message = errorMessage,
                negativeText = route,
                positiveText = cta,
                positiveAction = { showEmptyState() }
            )
        }
    }

    fun requestBack(){
        presenter.hideFareNotice()
    }

    private fun setupSeatListener(){
        binding.daldaZoView.setListener(this)
    }

    /**
     * The presenter is told first, and then the button state is re-read from the seat list.
     */
    override fun onSeatClicked(seat: Seat) {
        presenter.showTicketOption(seat)
        updateContinueButton()
    }

    private fun updateContinueButton() {
        binding.saveSelectionButton.setButtonEnabled(binding.seatDetailContainer.areAllSeatsSelected())
    }

    override fun consumeBackPress(): Boolean {
        // Always returns true, so default back navigation never runs; whether the screen closes is
        // left to presenter.hideFareNotice.
        requestBack()
        return true
    }

    override fun onSeatDataChanged(index: Int, seatData: SeatItem) {
        presenter.showPassengerSelection(seatData)
    }

    /**
     * The string is loaded as HTML in UTF-8 rather than fetched from a URL.
     */
    override fun showTitle(seatMapData: String) {
        // The asset folder is the base URL so relative links in the generated HTML resolve to
        // files under assets/calrenia. No history URL is kept.
        binding.seatMapWebView.loadDataWithBaseURL(
            "file:///android_asset/calrenia/",
            seatMapData,
            "text/html",
            "UTF-8",
            null
        )
    }

    companion object {
        /**
         * Takes no bundle; its data arrives through ReviewYourOrderFragment.SeatPickerArguments
         * read in onViewCreated.
         */
        fun newInstance(): CalreNiaFragment = CalreNiaFragment()
    }

    /**
     * Having any WebViewClient set makes link navigation load inside the WebView instead of
     * handing it to another app; the page-finished hook does nothing.
     */
    class SeatPickerWebViewClient : WebViewClient() {
        override fun onPageFinished(webView: WebView, url: String) {}
    }
}
