/*
 * Shows the result of a finished refund. onCreateView inflates a view binding, and onViewCreated
 * wires the action button to the presenter, attaches this fragment as the presenter's view and
 * passes it the refund data from the navigation arguments. The presenter then calls the show*
 * methods, which fill the graphic header, the trip summary and the price summary in the binding;
 * it can also set the button text, open a URL or dismiss the title. The binding exists only
 * between onCreateView and onDestroyView, so each callback that touches it goes through a
 * null-safe call and does nothing, or logs an error, once the view is gone.
 */
package com.selridex.feature.refunds.refundconfirmation.mvp

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.config.FlavourProvider
import app.di.data.RefundConfirmationModule
import app.ui.binding.RefundConfirmationBinding
import app.ui.extensions.reinsertViewAt
import refundbase.BaseFragment
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.gallania.buttons.PrimaryButton
import com.selridex.gallania.graphicheaders.PrimaryLargeGraphicHeader
import com.selridex.gallania.headers.SubHeaderSingleLine
import com.selridex.feature.refunds.parent.RefundsActivity
import javax.inject.Inject
import logging.Logger
import refund.confirmation.RefundConfirmationFragmentArgs
import refund.confirmation.RefundConfirmationPresenter
import refund.confirmation.RefundConfirmationView

class RefundConfirmationFragment : BaseFragment(), RefundConfirmationView {

    @Inject
    lateinit var presenter: RefundConfirmationPresenter

    @Inject
    lateinit var flavourProvider: FlavourProvider

    /**
     * Nullable because the fragment can outlive its view; it is set in onCreateView and cleared in
     * onDestroyView so that no destroyed views stay referenced.
     */
    private var binding: RefundConfirmationBinding? = null

    /**
     * Resolved lazily from the fragment arguments; refundData is first read in onViewCreated.
     */
    private val args: RefundConfirmationFragmentArgs by navArgs()

    override fun injectDependencies() {
        // The cast fails if the host activity is not a RefundsActivity or is null, because the
        // subcomponent needs that activity's presenter.
        App.getInstance().getComponent()
            .bindSubcomponent34(RefundConfirmationModule(this), (activity as RefundsActivity).presenter)
            .accept(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = RefundConfirmationBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Skipping super means this screen adds no menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Do nothing
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so the title is applied again each time the fragment becomes visible.
        titleSetter.setTitle(R.string.refunds_label_refund_successful)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Inside this listener `it` is the clicked View, but in the post block below `it` is
            // still the binding.
            it.btnAction.setOnClickListener {
                presenter.onConfirmClicked()
            }
            // Posted so it runs after layout; before measurement button.height is 0 and the
            // padding would be too small.
            it.scrollViewContainer.post { adjustScrollPadding(it.btnAction, it) }
        }

        // The view is attached before onRefundReceived so that the presenter's show* callbacks
        // triggered by the data have a target.
        presenter.attachView(this)
        presenter.onRefundReceived(args.refundData)
    }

    /**
     * Makes the same presenter call as the action button.
     */
    fun onDoneClicked() {
        presenter.onConfirmClicked()
    }

    // Keeps the scroll content clear of the button laid over it
    private fun adjustScrollPadding(button: PrimaryButton, binding: RefundConfirmationBinding) {
        // The padding is the button's height plus both vertical margins; for example, margins of
        // 16 and 24 and a height of 48 give 88 px. The cast throws if the button's layout params
        // are not MarginLayoutParams.
        val bottomPadding = button.layoutParams.let { it as ViewGroup.MarginLayoutParams }.run { bottomMargin + topMargin } + button.height
        // Left, top and right padding are reset to 0 here.
        binding.scrollViewContainer.setPadding(0, 0, 0, bottomPadding)
    }

    override fun showRefundDetails(headline: String, ticketName: String, caption: List<Pair<String, String?>>) {
        // Each pair is a plain label followed by its value in bold
        val descriptionSpanned = caption.fold(SpannableStringBuilder()) { acc, (label, value) ->
            acc.append(label).apply {
                // start is taken after the label is appended, so only the value becomes bold.
                // Pairs are joined with no separator, so ("Paid: ", "10.00") followed by ("Fee: ",
                // "1.00") gives "Paid: 10.00Fee: 1.00". A null value gives a zero-length span.
                val start = length
                value?.let { append(it) }
                setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }

        binding?.graphicHeader?.let {
            PrimaryLargeGraphicHeader.setHeaderContent(
                view = it,
                headlineText = headline,
                subHeaderText = ticketName,
                description = descriptionSpanned
            )
        }
    }

    override fun showValidity(validFromDate: String?, journeyFromDate: String?, journeyToDate: String?, departureTime: String?, arrivalTime: String?, journeyToDateIsFlexible: Boolean, lastUsedDate: String?) {
        binding?.layoutTripSummary?.apply {
            // A flexible return with a different date shows both dates in one formatted string,
            // while a flexible return on the same date shows that date alone. Otherwise
            // journeyToDate is used, falling back to journeyFromDate, so the row is hidden only
            // when both are null.
            val returnDate = when {
                journeyToDateIsFlexible && journeyToDate != journeyFromDate -> getString(R.string.tickets_journey_from_to_break_line, journeyFromDate, journeyToDate)
                else -> journeyToDate ?: journeyFromDate
            }

            listSummaryViewOutward.apply {
                visibility = if (validFromDate == null) View.GONE else View.VISIBLE
                setLabelEndText(validFromDate)
                // A season ticket relabels this row as "valid from" and the return row as
                // "expires".
                setLabelStartText(getString(if (refundSession.isSeasonTicket) R.string.season_valid_from_label else R.string.label_outward))
            }

            listSummaryViewReturn.apply {
                visibility = if (returnDate == null) View.GONE else View.VISIBLE
                setLabelEndText(returnDate)
                setLabelStartText(getString(if (refundSession.isSeasonTicket) R.string.season_expires_label else R.string.label_return))
            }

            listSummaryLastUsedDate.apply {
                // Unlike the rows above, this one is hidden for an empty string as well as null.
                visibility = if (lastUsedDate.isNullOrEmpty()) View.GONE else View.VISIBLE
                setLabelEndText(lastUsedDate)
            }

            // These rows are never hidden here; a null value just goes to setLabelEndText.
            listSummaryViewDeparting.setLabelEndText(departureTime)
            listSummaryViewArriving.setLabelEndText(arrivalTime)
        }
    }

    override fun showPassengerDetails(passengers: String?, ticketType: String?, ticketReference: String?) {
        binding?.layoutTripSummary?.apply {
            // Runs on every call, and only when isAwc() is true.
            if (flavourProvider.isAwc()) {
                linearLayoutTripSummary.reinsertViewAt(listSummaryViewTicketType, 0)
            }

            // Nothing here makes the row visible again, so once it is hidden for a null value it
            // stays hidden while this view exists.
            if (passengers != null) {
                listSummaryViewPassengers.setLabelEndText(passengers)
            } else {
                listSummaryViewPassengers.visibility = View.GONE
            }
            listSummaryViewTicketType.setLabelEndText(ticketType)
            listSummaryViewBookingReference.setLabelEndText(ticketReference)
            headerViewTripSummary.setHeaderTextWithSuffix(getString(if (refundSession.isSeasonTicket) R.string.header_ticket_summary else R.string.header_trip_summary))
        } ?: Logger.e("Binding was null @RefundConfirmationFragment.displayTripSummary()")
    }


    override fun showPriceSummary(refundableAmount: String?, totalPaid: String?, adminFee: String?, refundAmount: String?) {
        binding?.layoutPriceDetails?.apply {
            compactAdminFee.setLabelEndText(adminFee)
            compactTotalPaid.setLabelEndText(totalPaid)
            compactRefundableAmount.setLabelEndText(refundableAmount)
            compactRefundAmount.setLabelEndText(refundAmount)

            // Only the label changes when an estimate exists; otherwise the layout's default label
            // for this row remains.
            if (refundSession.refundEstimate != null) {
                compactRefundAmount.setLabelStartText(getString(R.string.refund_estimated_amount))
            }
        } ?: Logger.e("Binding was null @RefundConfirmationFragment.displayPriceDetails()")
    }

    override fun setBottomButtonText(message: String) {
        binding?.btnAction?.setButtonText(message)
    }

    override fun openUrl(url: String) {
        openWebUrl(url)
    }

    /**
     * The title is the only thing this callback changes.
     */
    override fun showRefundComplete() {
        titleSetter.dismiss()
    }

}
