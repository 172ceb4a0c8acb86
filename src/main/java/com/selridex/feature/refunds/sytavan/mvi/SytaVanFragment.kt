/*
 * Shows the season-ticket refund options as Compose content drawn from a reducer's state flow,
 * with user actions routed to the presenter. The reducer is seeded in onCreateView with the first
 * refund item, the season date and the gold card return option. The presenter then gets the
 * isReturning argument as its gold card flag and is attached in onViewCreated. The presenter
 * drives the screen through callbacks: open the date picker, reset the selection, go to refund
 * confirmation, or show a failure dialog. Presenter and reducer come from one subcomponent built
 * on the RefundsActivity presenter, so the host must be that activity.
 */
package com.selridex.feature.refunds.sytavan.mvi

import app.alerts.showAlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.feature.refunds.parent.RefundsActivity
import datepicker.DatePickerLauncher
import java.util.Calendar
import javax.inject.Inject
import refundbase.BaseFragment
import refunds.RefundItem
import seasonoptions.SeasonOptionsArguments
import seasonoptions.SeasonOptionsDirections
import sytavan.SeasonOptionsEvent
import sytavan.SeasonOptionsIntent
import sytavan.SeasonOptionsPresenter
import sytavan.SeasonOptionsReducer
import sytavan.SeasonOptionsScreen
import sytavan.SeasonOptionsState
import sytavan.RenderSeasonOptions as renderSeasonOptions
import app.refunds.SeasonOptionsModule

class SytaVanFragment :
    BaseFragment(),
    SeasonOptionsScreen {

    @Suppress("MemberVisibilityCanBePrivate")
    @Inject
    lateinit var presenter: SeasonOptionsPresenter

    @Suppress("MemberVisibilityCanBePrivate")
    @Inject
    lateinit var reducer: SeasonOptionsReducer

    private val args: SeasonOptionsArguments by navArgs()
    override fun inject() {
        val dependencies = (activity as RefundsActivity).presenter
        App.getInstance().component
            .bindSubcomponent07(SeasonOptionsModule(this), dependencies)
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The isReturning navigation argument is passed as the gold card selected flag.
        presenter.setGoldCardSelected(args.isReturning)
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        modalView.setTitle(R.string.refunds_label_refund_my_ticket)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs each time the view is created, including on return from the back stack.
        // first() throws if refundItems is empty, and the cast throws if the first item is not a
        // RefundItem.
        reducer.dispatch(
            SeasonOptionsEvent.InitEvent(
                journeyState.refundItems.first() as RefundItem,
                journeyState.seasonDate, journeyState.goldCardReturnOption
            )
        )

        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes the screen whenever the reducer emits a new state.
                val state = reducer.stateFlow.collectAsState().value
                renderSeasonOptions(state, presenter)
            }
        }
    }

    // This screen shows no options menu.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    }

    override fun setLoading(isLoading: Boolean) {
        modalView.setCloseable(isLoading)
    }

    override fun showDatePickers(minDate: Calendar, maxDate: Calendar) {
        // The state is read once, so the picker's default date is the last-used date at the moment
        // the picker opens, not a live value.
        val st = reducer.stateFlow.value as SeasonOptionsState
        // The fragment does not store a picked date; each pick goes back to the presenter as a
        // DateChanged intent.
        val changeDate: ((Calendar) -> Unit) =
            { presenter.handleIntent(SeasonOptionsIntent.DateChanged(it)) }
        // This is null when the fragment has no activity, and it is passed to the launcher as is.
        val manager = activity?.supportFragmentManager
        val picker =
            DatePickerLauncher(
                listener = changeDate,
                manager = manager,
                theme = R.style.MaterialDatePicker,
                title = getString(R.string.refund_ticket_last_used),
                defaultDate = st.lastUsedDate,
                minDate = minDate,
                maxDate = maxDate,
            )
        picker.show()
    }

    override fun closeAndCancel(isReturning: Boolean) {
        modalView.closeAndCancel(isReturning)
    }

    /**
     * Navigates with the resetSelection action, passing false as its argument.
     */
    override fun resetSelection() {
        findNavController().navigate(
            SeasonOptionsDirections.resetSelection(false)
        )
    }

    override fun showRefundFailure(title: String, message: String, cancellationReference: String?) {
        // Same three-button failure dialog as the reason detail screen, but no analytics are sent.
        // Neutral dismisses, positive opens the support page and closes with true, negative closes
        // with the default argument.
        failureDialog = context?.let { parent ->
            parent.showAlertDialog(
                title,
                message = message,
                errorCode = cancellationReference,
                neutralText = getString(R.string.refunds_failure_dialog_negative_button),
                neutralAction = { failureDialog?.dismiss() },
                positiveText = getString(R.string.refunds_failure_dialog_positive_button),
                positiveAction = {
                    openUrl(getString(R.string.url_booking_enquiries_support_page))
                    closeAndCancel(true)
                },
                negativeText = getString(R.string.refunds_failure_dialog_cancel_request_button_text),
                negativeAction = {
                    closeAndCancel()
                }
            )
        }
    }

    override fun navigateToRefundConfirmation(beginRefundData: BeginRefundData) {
        val action = SeasonOptionsDirections.toRefundConfirmation(beginRefundData)
        // The pop to SytaVan is inclusive, which removes this screen so Back from confirmation
        // does not return here. singleTop avoids stacking a second confirmation on repeated calls.
        val options = NavOptions.Builder()
        options.setEnterAnim(R.anim.slide_in_from_right)
            .setExitAnim(R.anim.slide_out_to_left)
            .setPopEnterAnim(R.anim.slide_in_from_left)
            .setPopExitAnim(R.anim.slide_out_to_right)
            .setLaunchSingleTop(true)
            .setPopUpTo(R.id.SytaVan, true)
        findNavController().navigate(action, options.build())
    }
}
