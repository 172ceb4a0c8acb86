/*
 * Row models for TicketSelectionAdapter, one subclass per row kind. Each subclass fixes its layout
 * resource as viewType. The adapter uses that value both as the view type and as the layout it
 * inflates, so a new row kind needs a matching branch in onCreateViewHolder.
 */
package app.selvodor.list

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.ServiceNotification

sealed class TicketSelectionViewData(@LayoutRes val viewType: Int) {

    class DividerViewData : TicketSelectionViewData(R.layout.item_ticket_selection_divider)

    class HeaderViewData : TicketSelectionViewData(R.layout.item_ticket_selection_header)

    class MessagingBannerViewData(val messageId: Int) : TicketSelectionViewData(R.layout.item_selection_messaging_banner)

    class ServiceNotificationViewData(val notification: ServiceNotification) : TicketSelectionViewData(R.layout.item_service_notification)

    /**
     * BannerViewData, MoreSinglesViewData and TicketCardViewData are data classes, so they compare
     * by their fields, listener included. The other rows are plain classes and compare by
     * identity.
     */
    data class BannerViewData(@DrawableRes val backgroundId: Int,
                              @StringRes val titleId: Int,
                              @StringRes val subtitleId: Int,
                              val actionText: CharSequence,
                              val listener: TicketSelectionListener) : TicketSelectionViewData(R.layout.item_ticket_selection_banner)

    data class MoreSinglesViewData(val listener: TicketSelectionListener) : TicketSelectionViewData(R.layout.item_ticket_selection_more_singles)

    /**
     * fare, doubleSingleFare and the texts default to null and useSmallChevron to false, so
     * callers pass only what the card has.
     */
    data class TicketCardViewData(

        val isCheapest: Boolean,
        val isAvantiWestCoast: Boolean,
        val hasNectarCard: Boolean,
        val listener: TicketSelectionListener,
        val fare: Fare? = null,
        val doubleSingleFare: DoubleSingleFare? = null,
        val outwardDate: String? = null,
        val remainingTicketsMessage: String? = null,
        val useSmallChevron: Boolean = false

    ) : TicketSelectionViewData(R.layout.item_ticket_selection_ticket_card)
}
