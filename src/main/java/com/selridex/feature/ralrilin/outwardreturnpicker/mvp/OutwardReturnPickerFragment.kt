/*
 * Shows a Compose ticket-selection screen for changing a journey. Each user action goes to the
 * presenter as a TicketOptionsEvent, and the screen redraws from the reducer's stateFlow. onCreate
 * sends Init from the navigation arguments straight away, so initViews must already have filled
 * the injected fields. The presenter replies through the ChangeJourneyView methods below to show
 * dialogs, progress, errors and pickers, and to navigate. It is attached only in onViewCreated.
 * The injected controller handles progress and cancelling the whole flow.
 */
package com.selridex.feature.ralrilin.outwardreturnpicker.mvp

import app.alerts.showAlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL
import app.config.FlavourProvider
import app.ui.datetimepicker.TimePickerDialogFragment
import injection.OutwardReturnPickerModule
import ticketoptions.ChangeJourneyContract
import ticketoptions.ChangeJourneyView
import app.refunds.ticketoptions.ChangeOfJourneyNavDirections
import ticketoptions.CojTicketSelectionScreen
import app.refunds.ticketoptions.JourneyDirection
import app.refunds.ticketoptions.OutwardReturnPickerFragmentArgs
import app.refunds.ticketoptions.TicketOptionsEvent
import app.refunds.ticketoptions.TicketOptionsReducer
import app.timeutil.TimeUtils
import app.ui.extensions.openUrl
import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController as UpgradeView
import java.util.Calendar
import javax.inject.Inject

class OutwardReturnPickerFragment : BaseFragment(), ChangeJourneyView {
    /**
     * Supplies ticketId, postSalesOptionsData, originNLC, destinationNLC and orderId, all read
     * later by the events and the navigation calls.
     */
    private val args by navArgs<OutwardReturnPickerFragmentArgs>()

    @Inject
    lateinit var flavourProvider: FlavourProvider

    @Inject
    lateinit var controller: UpgradeView

    @Inject
    lateinit var reducer: TicketOptionsReducer

    @Inject
    lateinit var presenter: ChangeJourneyContract

    override fun initViews() {
        // Builds a subcomponent from a module that is given this fragment, then fills the lateinit
        // fields. Reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        App.getInstance().component.plus(OutwardReturnPickerModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu below is never called and the change-of-journey menu
        // does not appear.
        setHasOptionsMenu(true)
        // Runs on every creation of the fragment, including recreation. It happens before
        // presenter.attachView in onViewCreated.
        presenter.handleIntent(TicketOptionsEvent.Init(args.ticketId, args.postSalesOptionsData))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState subscribes for as long as this composition lives, so each new
                // reducer state recomposes the screen.
                val state = reducer.stateFlow.collectAsState().value
                CojTicketSelectionScreen(
                    selectionEnabled = flavourProvider.isEnabled(),
                    dataState = state,
                    onTicketSelected = { travelDirection, checked ->
                        presenter.handleIntent(TicketOptionsEvent.TicketSelected(travelDirection, checked))
                    },
                    onDateTimeClicked = {
                        presenter.handleIntent(TicketOptionsEvent.DateTimeClicked(it))
                    },
                    onBackNav = {
                        presenter.handleIntent(TicketOptionsEvent.Dismissed)
                    },
                    onLoad = {
                        presenter.handleIntent(TicketOptionsEvent.Opened)
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is attached only once it exists, so the callbacks below can safely use
        // requireContext and the navigation controller.
        presenter.attachView(this)
    }

    override fun showInfoDialog(
        title: String?,
        message: String?,
        positiveLabel: String?,
        negativeLabel: String?,
        action: (() -> Unit)?,
        resetController: Boolean
    ) {
        // The dialog is kept in the inherited field so that the positive button can dismiss it
        // later. The button runs the optional action first. It then either cancels the whole flow
        // through the controller or just closes this dialog.
        dialog = context?.showAlertDialog(
            title,
            message = message,
            positiveText = positiveLabel,
            negativeText = negativeLabel,
            positiveAction = {
                action?.invoke()
                if (resetController) controller.cancel() else dialog?.dismiss()
            }
        )
    }

    override fun setProgressVisible(visible: Boolean) {
        controller.showProgress(visible)
    }

    override fun showTicketSelectionError() {
        Toast.makeText(
            requireContext(),
            getString(R.string.change_of_journey_ticket_selection_error_toast),
            Toast.LENGTH_SHORT
        ).show()

        // The error ends the flow after the toast instead of leaving the screen with no usable
        // selection.
        controller.cancel()
    }

    override fun openLink(url: String) {
        openUrl(url)
    }

    override fun navigateToSearchResults(changeOfJourneyRequest: ChangeOfJourneyRequestWL) {
        // The ticket id is passed on with the built request so that the reason screen still knows
        // which ticket is being changed.
        findNavController().navigate(
            ChangeOfJourneyNavDirections.actionNavigateToRalriLinReason(
                args.ticketId,
                changeOfJourneyRequest
            )
        )
    }

    override fun showDatePicker(
        direction: JourneyDirection,
        headerMode: Boolean,
        minDate: Calendar?,
        maxDate: Calendar?,
        existingTicketDate: String?
    ) {
        // If the fragment is detached, activity is null and no picker is shown. The picker always
        // starts at the rounded current time; the existing ticket date is used only as its title.
        // The listener sends back the same direction, so the presenter knows which leg the chosen
        // date belongs to.
        activity?.supportFragmentManager?.let { fragmentManager ->
            TimePickerDialogFragment(
                dialogTitle = existingTicketDate,
                minDate = minDate,
                maxDate = maxDate,
                selectedDate = TimeUtils.getRoundedNow(),
                departAfterDefault = headerMode,
                originCode = args.originNLC,
                destinationCode = args.destinationNLC,
                dateSelectionListener = { date, leaveAt ->
                    presenter.handleIntent(
                        TicketOptionsEvent.DateTimeSelected(direction, date, leaveAt)
                    )
                }
            ).show(
                fragmentManager,
                TimePickerDialogFragment::class.simpleName
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_change_of_journey, menu)
    }

    override fun navigateToTicketSelection() {
        // launchWhenStarted holds the navigation until the lifecycle is at least STARTED, and
        // drops it if the lifecycle is destroyed first.
        lifecycleScope.launchWhenStarted {
            findNavController().navigate(
                ChangeOfJourneyNavDirections.actionNavigateToSelvoDor(args.orderId)
            )
        }
    }
}
