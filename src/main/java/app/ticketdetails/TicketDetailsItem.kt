/*
 * Models the rows of a ticket details list: each subclass holds the data for one row and passes
 * its layout resource to AdapterItem through the sealed constructor. Each subclass also gives a
 * key that names the entry the row stands for, apart from the contents compared by data-class
 * equality, and isSameKey compares only those keys. UpgradeableFareData is the only open subclass,
 * so TicketSelectionBannerData can reuse its fields and its price text with a different layout.
 */
package app.ticketdetails

import adapter.AdapterItem
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.avantiwestcoast.R
import com.selridex.app.model.TicketType
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.gallania.listview.ListDivider
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews.TicketExtraView
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.Reservation
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.formatPrice

sealed class TicketDetailsItem(
    @LayoutRes
    override val layoutId: Int
) : AdapterItem() {
    /**
     * Only keys are compared, and two null keys count as equal, so two ExtraData rows without
     * extraData, or two header rows with no title, match each other.
     */
    fun isSameKey(that: TicketDetailsItem) = key == that.key
    abstract val key: String?

    data class HeaderData(
        val headerText: String
    ) : TicketDetailsItem(R.layout.item_ticket_details_header) {
        // Keyed by its text, so two headers with the same wording get the same key.
        override val key: String
            get() = headerText
    }

    data class ExtraData(
        val extraData: TicketExtraView.ExtraData?
    ) : TicketDetailsItem(R.layout.item_ticket_details_extra) {
        /**
         * Null when there is no extra data, which isSameKey treats as equal to any other null key.
         */
        override val key: String?
            get() = extraData?.title
    }

    data class TermsAndConditionsData(
        val content: List<String>,
        val purchaseDateCopy: String,
        val name: String,
        val phoneNumber: String,
        val phoneCopy: String,
        val url: String,
        val urlCopy: String
    ) : TicketDetailsItem(R.layout.item_ticket_details_terms_and_conditions) {
        /**
         * Uses List.toString, so listOf("a", "b") gives "[a, b]". Rows with the same paragraphs
         * share a key even if their phone, URL or purchase text differ.
         */
        override val key: String
            get() = content.toString()
    }

    data class ExtraInfoData(
        val extraInfo: String
    ) : TicketDetailsItem(R.layout.item_ticket_details_extra_info) {
        override val key: String
            get() = extraInfo
    }

    data class ListDividerSurfaceData(
        val dividerStyle: ListDivider.DividerStyle
    ) : TicketDetailsItem(R.layout.item_ticket_details_list_divider_surface) {
        /**
         * Keyed by the style alone, so every surface divider of one style in a list has the same
         * key.
         */
        override val key: String
            get() = dividerStyle.toString()
    }

    data class ListDividerData(
        val dividerStyle: ListDivider.DividerStyle
    ) : TicketDetailsItem(R.layout.item_ticket_details_list_divider) {
        /**
         * As with the surface divider, the key depends only on the style.
         */
        override val key: String
            get() = dividerStyle.toString()
    }

    data class LinkableTextData(
        val ticketName: String,
        val ticketUsage: String,
        val ticketFareType: String?,
        val actionString: String?,
        val restrictionCode: String
    ) : TicketDetailsItem(R.layout.item_ticket_details_linkable_textview) {
        /**
         * Only the ticket name feeds the key, so changes to usage, fare type or restriction code
         * keep the same key.
         */
        override val key: String
            get() = ticketName
    }

    data class JourneyDescriptionSeasonData(
        val validFrom: String?,
        val validTo: String?,
        val departureLocation: String,
        val arrivalLocation: String
    ) : TicketDetailsItem(R.layout.item_ticket_details_season_journey_description) {
        /**
         * A null date is written into the string as "null", so validFrom null and validTo "x" give
         * "null x".
         */
        override val key: String
            get() = "$validFrom $validTo"
    }

    data class JourneyDescriptionChipData(
        val durationString: String?,
        val longDurationString: String?,
        val ticketService: TicketService
    ) : TicketDetailsItem(R.layout.item_ticket_details_journey_description_chip_view) {
        /**
         * Joins the duration with the operator count, so "2h" with two operators gives "2h 2". A
         * null duration gives "null 2".
         */
        override val key: String
            get() = "$durationString ${ticketService.operators.size}"
    }

    data class JourneyDescriptionHeaderData(
        val title: String? = null,
        val titlePostfix: String? = null,
        val subtitle: String? = null
    ) : TicketDetailsItem(R.layout.item_ticket_details_journey_description_header) {
        override val key: String?
            get() = title
    }

    data class JourneyDescriptionData(
        val departureLocation: String,
        val arrivalLocation: String,
        val departureTime: String? = null,
        val arrivalTime: String? = null,
        val reservedCoachAndSeat: String? = null,
        val legReservation: List<Reservation> = emptyList(),
        val seatActionLabel: String? = null,
        val isTrain: Boolean = true,
        val isCurrentTocWithCurrentTocLegs: Boolean = false,
        val isOutward: Boolean = false,
        val legIndex: Int? = null,
        val isUpgradeFlow: Boolean = false,
        val isCurrentTocJourney: Boolean = false
    ) : TicketDetailsItem(R.layout.item_ticket_details_journey_description_view) {
        /**
         * Built only from the two locations, so changes to times, seats, reservations or flags
         * leave the key unchanged.
         */
        override val key: String
            get() = "$departureLocation $arrivalLocation$"
    }

    data class TicketBannerViewData(
        @StringRes
        val messageId: Int
    ) : TicketDetailsItem(R.layout.item_review_order_messaging_banner) {
        /**
         * The numeric string resource id as text, not the resolved message.
         */
        override val key: String
            get() = messageId.toString()
    }

    /**
     * A plain open class rather than a data class, so subclasses can pass a different layout while
     * keeping the same fare fields.
     */
    open class UpgradeableFareData(
        val orderId: String,
        val fareClassType: FareClassType,
        val ticketType: TicketType?,
        val outboundFare: UpgradeableFare?,
        val inboundFare: UpgradeableFare?,
        val outboundService: TicketService?,
        val inboundService: TicketService?,
        @LayoutRes
        layoutId: Int = R.layout.item_ticket_details_upgrade_available
    ) : TicketDetailsItem(layoutId) {
        override val key: String?
            get() = orderId
        val toPayText: String
            get() {
                // First non-zero amount to pay across both fares, or 0 when there is none
                val toPay =
                    listOfNotNull(outboundFare?.toPayPence, inboundFare?.toPayPence).filter { it != 0 }
                        .firstOrNull() ?: 0
                // With outbound 0 and inbound 1250, the result is 1250. With outbound 800, inbound
                // is never used. Note that a negative amount counts as non-zero.
                return formatPrice(toPay)
            }
    }

    /**
     * Inherits the fare fields and toPayText and changes only the layout, to the selection banner.
     */
    class TicketSelectionBannerData(
        orderId: String,
        fareClassType: FareClassType,
        ticketType: TicketType?,
        outboundFare: UpgradeableFare?,
        inboundFare: UpgradeableFare?,
        outboundService: TicketService?,
        inboundService: TicketService?
    ) : UpgradeableFareData(
        orderId,
        fareClassType,
        ticketType,
        outboundFare,
        inboundFare,
        outboundService,
        inboundService,
        R.layout.item_ticket_selection_banner
    ) {
        /**
         * Keyed by order id like its parent, so a banner and an upgrade row for the same order
         * have equal keys.
         */
        override val key: String?
            get() = orderId
    }

}
