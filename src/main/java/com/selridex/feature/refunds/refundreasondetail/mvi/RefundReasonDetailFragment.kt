/*
 * Builds the screen where the user adds detail to the refund reason they chose, as a Compose view
 * seeded with the journey's saved reason text. Submitted text goes to the presenter as a
 * ToContinue intent. The presenter answers through the view callbacks: navigate to refund details,
 * toggle closeability, close, or show a failure dialog. The reason title and id from the
 * navigation arguments reach the presenter before the view is attached. The isReturning argument
 * decides whether the options menu is set up and how far back the stack is popped.
 */
package com.selridex.feature.refunds.refundreasondetail.mvi

import app.alerts.showAlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.feature.refunds.parent.RefundsActivity
import javax.inject.Inject
import refunds.reasondetail.ReasonDetailComposable
import reasondetail.RefundReasonDetailArguments
import reasondetail.RefundReasonDetailDirections
import refunds.reasondetail.RefundSelectionContract
import refunds.reasondetail.RefundSelectionIntent
import refunds.reasondetail.RefundSelectionView
import app.di.providers4.RefundReasonDetailModule
import app.refund.RefundAnalytics
import refundbase.BaseFragment

class RefundReasonDetailFragment : BaseFragment(), RefundSelectionView {

    @Suppress("MemberVisibilityCanBePrivate")
    @Inject
    lateinit var presenter: RefundSelectionContract

    @Inject
    lateinit var analytics: RefundAnalytics
    private val args: RefundReasonDetailArguments by navArgs()
    override fun inject() {
        // The cast throws unless the host activity is a RefundsActivity, whose presenter supplies
        // this subcomponent's dependencies.
        val dependencies = (activity as RefundsActivity).presenter
        App.getInstance().component
            .bindSubcomponent74(RefundReasonDetailModule(this), dependencies)
            .inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // On a returning visit the base menu setup is skipped, and this override inflates nothing
        // itself.
        if (!args.isReturning) {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun showRefundDetails(beginRefundData: BeginRefundData) {
        val isReturn = args.isReturning
        val action = RefundReasonDetailDirections.toRefundDetails(beginRefundData)
        // Both targets are popped inclusively, so the chosen destination is removed along with
        // everything above it. When returning with a stack of RefundOptions then
        // RefundReasonDetail, both entries go and Back from the details screen skips them.
        // Otherwise only this screen is removed.
        val popTo = if (isReturn) R.id.RefundOptions else R.id.RefundReasonDetail

        val options = NavOptions.Builder()
        options.setEnterAnim(R.anim.slide_in_from_right)
            .setExitAnim(R.anim.slide_out_to_left)
            .setPopEnterAnim(R.anim.slide_in_from_left)
            .setPopExitAnim(R.anim.slide_out_to_right)
            .setLaunchSingleTop(true)
            .setPopUpTo(popTo, true)
        findNavController().navigate(action, options.build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The reason is handed over before attachView so it is already set when the presenter gets
        // its view.
        presenter.setRefundReason(args.reasonTitle, args.reasonId)
        presenter.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        // Season refunds get the ticket wording; every other refund gets the journey wording.
        modalView.setTitle(if (journeyState.isSeasonRefund()) R.string.refunds_label_refund_my_ticket else R.string.refunds_label_refund_my_journey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // A null saved reason starts the composable with an empty string rather than
                // failing.
                ReasonDetailComposable(journeyState.reasonText.orEmpty()) {
                    presenter.handleIntent(RefundSelectionIntent.ToContinue(it))
                }
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        modalView.setCloseable(isLoading)
    }

    override fun closeAndCancel(isReturning: Boolean) {
        modalView.closeAndCancel(isReturning)
    }

    override fun showRefundFailure(title: String, message: String, cancellationReference: String?) {
        // If the fragment has no context, no dialog is built and failureDialog is set to null.
        // Otherwise the neutral button only dismisses the dialog. The positive button opens the
        // support page and aborts with a returning flag of true. The negative button aborts with
        // the default argument. Each button first reports its outcome to analytics.
        failureDialog = context?.let { parent ->
            parent.showAlertDialog(
                title,
                message = message,
                errorCode = cancellationReference,
                neutralText = getString(R.string.refunds_failure_dialog_negative_button),
                neutralAction = {
                    failureDialog?.dismiss()
                    analytics.trackBeginErrorDismissed(journeyState.ticketData, journeyState.getErrorData())
                },
                positiveText = getString(R.string.refunds_failure_dialog_positive_button),
                positiveAction = {
                    openUrl(getString(R.string.url_booking_enquiries_support_page))
                    analytics.trackBeginRefundErrorAborted(
                        journeyState.ticketData,
                        journeyState.getErrorData(),
                        RefundAnalytics.AbortType.WEBFORM
                    )
                    closeAndCancel(true)
                },
                negativeText = getString(R.string.refunds_failure_dialog_cancel_request_button_text),
                negativeAction = {
                    analytics.trackBeginRefundErrorAborted(
                        journeyState.ticketData,
                        journeyState.getErrorData(),
                        RefundAnalytics.AbortType.ABORT
                    )
                    closeAndCancel()
                }
            )
        }
    }
}
