/*
 * RecyclerView adapter for the ticket details list that builds view holders from layout ids and
 * updates its contents by diffing. Each view type is a layout resource id, and createViewHolder
 * maps every supported id to a view holder from the review package. Holders that react to taps
 * also receive the TicketDetailsView listener. updateItems uses ReviewOrderDiffCallback to compare
 * the current list with the new one, dispatches the result as individual change notifications, and
 * then stores the new list as items.
 */
package app.ticketdetails

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.review.viewholders.ActionButtonViewHolder
import app.review.viewholders.ButtonsViewHolder
import app.review.viewholders.DividerViewHolder
import app.review.viewholders.DividerViewHolder2
import app.review.viewholders.ImageButtonViewHolder
import app.review.viewholders.InfoButtonViewHolder
import app.review.viewholders.JourneyDescriptionViewHolder
import app.review.viewholders.LinkableTextViewHolder
import app.review.viewholders.MessagingBannerViewHolder2
import app.review.viewholders.NectarViewHolder
import app.review.viewholders.OperatorChipViewHolder
import app.review.viewholders.PaymentMethodViewHolder
import app.review.viewholders.PlainTextViewHolder
import app.review.viewholders.PriceSummaryViewHolder
import app.review.viewholders.PrimaryButtonViewHolder
import app.review.viewholders.RefundInstructionsViewHolder
import app.review.viewholders.ReviewOrderHeaderViewHolder
import app.review.viewholders.SeatReservationViewHolder
import app.review.viewholders.SubHeaderViewHolder
import app.review.viewholders.SubHeaderViewHolder2
import app.review.viewholders.TicketExtraViewHolder
import com.avantiwestcoast.R
import com.futureplatforms.recyclerview.BaseAdapter
import com.futureplatforms.recyclerview.BaseAdapterViewHolder

/**
 * dataSet seeds both the base adapter and items. listener receives the interaction callbacks from
 * every holder that takes it.
 */
class TicketDetailsAdapter(
    dataSet: List<TicketDetailsItem> = emptyList(),
    private val listener: TicketDetailsView
) : BaseAdapter<BaseAdapterViewHolder<TicketDetailsItem>, TicketDetailsItem>(dataSet) {

    /**
     * Overrides the base adapter's list and starts as the constructor dataSet.
     */
    override var items: List<TicketDetailsItem> = dataSet

    override fun updateItems(adapterDataset: List<TicketDetailsItem>) {
        // The diff runs synchronously on the calling thread. Suppose the callback treats A and B
        // as the same items: going from [A, B] to [A, C, B] then dispatches a single insert at
        // position 1 rather than a full refresh.
        DiffUtil.calculateDiff(ReviewOrderDiffCallback(items, adapterDataset)).dispatchUpdatesTo(this)
        // items is assigned only after the diff. Assigning it first would make the callback
        // compare the new list with itself, so no changes would be reported.
        items = adapterDataset
    }

    /**
     * viewType must be one of the layout ids below. Any other value yields null, and the cast to
     * the non-null holder type then throws, so each new item layout needs its own branch here. The
     * cast is unchecked on the generic type, which means every holder is assumed to bind
     * TicketDetailsItem.
     */
    override fun createViewHolder(view: View, viewType: Int): BaseAdapterViewHolder<TicketDetailsItem> = when (viewType) {
        R.layout.item_ticket_details_journey_description_view -> SeatReservationViewHolder(view, false, listener = listener)
        R.layout.item_ticket_details_journey_description_chip_view -> OperatorChipViewHolder(view, listener = listener)
        R.layout.item_ticket_details_header -> SubHeaderViewHolder(view)
        R.layout.item_ticket_details_journey_description_header -> SubHeaderViewHolder2(view)
        R.layout.item_review_order_messaging_banner -> MessagingBannerViewHolder2(view)
        R.layout.item_ticket_details_extra_info -> PlainTextViewHolder(view)
        R.layout.item_ticket_details_linkable_textview -> LinkableTextViewHolder(view, listener = listener)
        R.layout.item_ticket_details_extra -> TicketExtraViewHolder(view)
        R.layout.item_ticket_details_season_journey_description -> JourneyDescriptionViewHolder(view)
        R.layout.item_ticket_details_list_divider -> DividerViewHolder(view)
        R.layout.item_ticket_details_list_divider_surface -> DividerViewHolder2(view)
        R.layout.item_ticket_details_review_order_header -> ReviewOrderHeaderViewHolder(view)
        R.layout.item_ticket_details_review_order_refund_instructions -> RefundInstructionsViewHolder(view, listener = listener)
        R.layout.item_ticket_details_review_order_login -> ButtonsViewHolder(view, listener = listener)
        R.layout.item_ticket_details_review_order_confirm_change -> PrimaryButtonViewHolder(view, listener = listener)
        R.layout.item_ticket_details_review_order_nectar -> NectarViewHolder(view)
        R.layout.item_ticket_details_review_order_price -> PriceSummaryViewHolder(view)
        // The card pay, PayPal and Google Pay layouts each use a general button holder, and all of
        // them receive the listener so their taps reach TicketDetailsView.
        R.layout.item_ticket_details_review_order_card_pay -> ActionButtonViewHolder(view, listener = listener)
        R.layout.item_ticket_details_review_order_previous_payment -> PaymentMethodViewHolder(view, listener = listener)
        R.layout.item_ticket_details_review_order_pay_pal -> ImageButtonViewHolder(view, listener = listener)
        R.layout.item_ticket_details_review_order_google_pay -> InfoButtonViewHolder(view, listener = listener)
        else -> null
    } as BaseAdapterViewHolder<TicketDetailsItem>
}
