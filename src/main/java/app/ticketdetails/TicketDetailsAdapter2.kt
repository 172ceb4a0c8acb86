/*
 * Feeds the ticket-details RecyclerView: it holds the current rows, replaces them through a
 * DiffUtil pass so that only changed rows are notified, and builds the holder for each row from
 * its view type. The view type is a layout resource id, and each listed id maps to one holder
 * class. Many holders also receive the TicketDetailsView listener, and the refund summary holder
 * also gets the resource provider.
 */
package app.ticketdetails

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import config.ResourceProvider
import app.review.viewholders.DividerViewHolder
import app.review.viewholders.DividerViewHolder2
import app.review.viewholders.EmptyViewHolder
import app.review.viewholders.IconHeadlineViewHolder
import app.review.viewholders.JourneyDescriptionViewHolder
import app.review.viewholders.LineItemViewHolder
import app.review.viewholders.LinkableTextViewHolder
import app.review.viewholders.ListActionViewHolder
import app.review.viewholders.ListItemViewHolder
import app.review.viewholders.MessagingBannerViewHolder
import app.review.viewholders.OperatorChipViewHolder
import app.review.viewholders.PostSalesErrorViewHolder
import app.review.viewholders.PromoBannerViewHolder
import app.review.viewholders.ReferenceViewHolder
import app.review.viewholders.RefundSummaryViewHolder
import app.review.viewholders.ReviewOrderHeaderViewHolder
import app.review.viewholders.SeatReservationViewHolder
import app.review.viewholders.SubHeaderViewHolder
import app.review.viewholders.SubHeaderViewHolder2
import app.review.viewholders.SummaryListViewHolder
import app.review.viewholders.TermsAndConditionsViewHolder
import app.review.viewholders.TicketQuantityViewHolder
import app.review.viewholders.UpgradeFareViewHolder
import com.avantiwestcoast.R
import recyclerview.BaseAdapter
import recyclerview.BaseAdapterViewHolder
import recyclerview.BaseViewData

class TicketDetailsAdapter2(
    dataSet: List<BaseViewData> = listOf(),
    private val listener: TicketDetailsView,
    private var resourceProvider: ResourceProvider
) : BaseAdapter<BaseAdapterViewHolder<BaseViewData>, BaseViewData>(dataSet) {

    /**
     * Redeclared as a var so updateDataSet can swap in the new list; it starts as the
     * constructor's list, which is empty when none is passed.
     */
    override var dataSet: List<BaseViewData> = dataSet

    override fun updateDataSet(adapterDataset: List<BaseViewData>) {
        // The current list is passed as the old side and the incoming list as the new one;
        // calculateDiff runs synchronously on the calling thread, so its cost grows with the
        // length of both lists.
        val result = TicketDetailsDiffCallback(dataSet, adapterDataset)
        DiffUtil.calculateDiff(result).dispatchUpdatesTo(this)
        // Assigned only after the updates are dispatched, so the diff above compared against the
        // rows the adapter was still showing.
        dataSet = adapterDataset
    }

    /**
     * Any viewType without a branch makes the when yield null, and casting null to the non-null
     * holder type throws, so every row type put in dataSet needs a matching layout branch here.
     */
    override fun getViewHolder(view: View, viewType: Int): BaseAdapterViewHolder<BaseViewData> {
        return when (viewType) {
            // Each layout id appears once, so branch order does not matter; e.g. a row whose view
            // type is item_ticket_details_footer gets a SummaryListViewHolder wired to the
            // listener.
            R.layout.item_ticket_details_footer -> SummaryListViewHolder(
                view,
                listener
            )
            R.layout.item_ticket_selection_banner -> PromoBannerViewHolder(
                view,
                listener
            )
            R.layout.item_ticket_details_header -> SubHeaderViewHolder(view)
            R.layout.item_ticket_details_review_order_header -> ReviewOrderHeaderViewHolder(view)
            R.layout.item_ticket_details_post_sales_error -> PostSalesErrorViewHolder(view, listener)
            R.layout.item_ticket_details_collection_reference_view -> ReferenceViewHolder(view)
            R.layout.item_ticket_details_itso_ticket_status_view -> IconHeadlineViewHolder(view)
            R.layout.item_ticket_details_bike_reservation -> LineItemViewHolder(view)
            R.layout.item_ticket_details_refund_summary -> RefundSummaryViewHolder(view, listener, resourceProvider)
            R.layout.item_ticket_details_season_journey_description ->  JourneyDescriptionViewHolder(view)
            R.layout.item_ticket_details_terms_and_conditions -> TermsAndConditionsViewHolder(view,listener)
            // Journey-description headers use a second sub-header holder, separate from the plain
            // ticket-details header above.
            R.layout.item_ticket_details_journey_description_header -> SubHeaderViewHolder2(view)
            R.layout.item_ticket_details_journey_description_chip_view -> OperatorChipViewHolder(view, listener)
            R.layout.item_ticket_details_journey_description_view -> SeatReservationViewHolder(view, true)
            R.layout.item_ticket_details_change_journey -> TicketQuantityViewHolder(view, listener)
            R.layout.item_ticket_details_list_divider -> DividerViewHolder(view)
            R.layout.item_ticket_details_list_divider_surface -> DividerViewHolder2(view)
            R.layout.item_ticket_details_refund_request -> ListItemViewHolder(view,listener)
            R.layout.item_ticket_details_post_sales_options_loader -> EmptyViewHolder(view)
            R.layout.item_ticket_details_excess_banner -> MessagingBannerViewHolder(view)
            R.layout.item_ticket_details_linkable_textview -> LinkableTextViewHolder(view, listener)
            R.layout.item_ticket_details_upgrade_available -> UpgradeFareViewHolder(view,listener)
            R.layout.item_ticket_details_passenger_assist -> ListActionViewHolder(view, listener)
            else -> null
        } as BaseAdapterViewHolder<BaseViewData>
    }
}
