package app.ticketdetails

import com.avantiwestcoast.R
import com.selridex.app.model.TicketType
import com.selridex.gallania.text.IconHeadlineTextView
import java.util.Calendar

/**
 * The ticket details rows that follow the order itself (status, references, change and refund
 * options, errors, price summary). Each row fixes its layout, which is its view type in
 * TicketDetailsAdapter2.
 */
sealed class ReviewOrderItem(layoutId: Int) : TicketDetailsItem(layoutId) {

    /** Shown while the after-sales options are still loading. */
    class EmptyItem : ReviewOrderItem(R.layout.item_ticket_details_post_sales_options_loader) {
        override val key: String
            get() = "EmptyItem"
    }

    data class IconHeadlineData(
        val headerStyle: IconHeadlineTextView.HeaderStyle?,
        val headerText: String?,
        val bodyText: String?
    ) : ReviewOrderItem(R.layout.item_ticket_details_itso_ticket_status_view) {
        override val key: String?
            get() = headerText
    }

    data class LineItemData(
        val line1Text: String?
    ) : ReviewOrderItem(R.layout.item_ticket_details_bike_reservation) {
        override val key: String?
            get() = line1Text
    }

    data class ListItemData(
        val message: String?,
        val code: Int?
    ) : ReviewOrderItem(R.layout.item_ticket_details_refund_request) {
        override val key: String
            get() = "$code $message"
    }

    data class ListActionItem(
        val code: Int?,
        val message: String?
    ) : ReviewOrderItem(R.layout.item_ticket_details_passenger_assist) {
        override val key: String
            get() = "$code $message"
    }

    data class MessagingBannerItem(
        val messageText: CharSequence?,
        val captionText: CharSequence?
    ) : ReviewOrderItem(R.layout.item_ticket_details_excess_banner) {
        override val key: String
            get() = messageText.toString()
    }

    /** What a tap on a post-sales error does. */
    sealed class PostSalesErrorAction {
        object DismissAction : PostSalesErrorAction()
        data class LinkAction(val url: String) : PostSalesErrorAction()
    }

    /**
     * A post-sales error: errorText with highlightText picked out, and optionally a second
     * description whose linkLabel opens linkUrl.
     */
    data class PostSalesErrorItem(
        val title: CharSequence?,
        val errorText: String,
        val highlightText: String,
        val action: PostSalesErrorAction,
        val linkDescription: String? = null,
        val linkLabel: String? = null,
        val linkUrl: String? = null
    ) : ReviewOrderItem(R.layout.item_ticket_details_post_sales_error) {
        override val key: String
            get() = errorText
    }

    data class ReferenceData(
        val reference: String?
    ) : ReviewOrderItem(R.layout.item_ticket_details_collection_reference_view) {
        override val key: String?
            get() = reference
    }

    data class RefundSummaryData(
        val adults: Int,
        val children: Int,
        val ticketType: String?
    ) : ReviewOrderItem(R.layout.item_ticket_details_refund_summary) {
        override val key: String
            get() = "$ticketType $adults $children"
    }

    data class SummaryListItem(
        val firstLabel: String?,
        val secondLabel: String?,
        val thirdLabel: String?,
        val visible: Boolean
    ) : ReviewOrderItem(R.layout.item_ticket_details_footer) {
        override val key: String
            get() = "$secondLabel $thirdLabel"
    }

    /**
     * The change-of-journey row: the travellers it covers, the fee message under it, and the order
     * and ticket ids a tap hands on (TicketDetailsView.showMessage).
     */
    data class TicketQuantityItem(
        val orderId: String?,
        val ticketId: String?,
        val ticketType: TicketType?,
        val outwardJourney: Calendar?,
        val returnJourney: Calendar?,
        val arrivalLocation: String?,
        val returnArrivalLocation: String?,
        val coJFeeMessage: String?,
        val travellerCount: Int
    ) : ReviewOrderItem(R.layout.item_ticket_details_change_journey) {
        val quantity: Int
            get() = travellerCount
        val line1Text: String?
            get() = coJFeeMessage
        val title: String?
            get() = orderId
        val message: String?
            get() = ticketId
        override val key: String
            get() = "$orderId $ticketId"
    }
}
