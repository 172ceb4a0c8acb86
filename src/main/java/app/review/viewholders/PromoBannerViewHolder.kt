/*
 * Binds an upgrade promotion banner for a ticket's fare class and routes its click to the
 * fare-details screen. For first class or standard premium, the title, end icon and background are
 * set to that class's resources. The subtitle is hidden, and the action text is built as HTML with
 * the price in bold. A click passes the fare class, order id, ticket type, and both legs' fares
 * and services to the listener, between ClickTracer calls.
 */
package app.review.viewholders

import adapter.BaseViewHolder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsView
import com.avantiwestcoast.R
import com.selridex.app.provider.model.FareClassType
import com.selridex.gallania.banners.PromoBanner

class PromoBannerViewHolder(
    view: View,
    private val listener: TicketDetailsView
) : BaseViewHolder<TicketDetailsItem.TicketSelectionBannerData>(view) {

    override fun bindData(data: TicketDetailsItem.TicketSelectionBannerData) {
        val promoBanner = itemView.findViewById<PromoBanner>(ViewIds.promoBanner)!!
        // Any other fare class leaves the title, icon and background untouched, so a recycled
        // banner keeps whatever its previous bind set.
        when (data.fareClassType) {
            FareClassType.FIRST_CLASS -> {
                promoBanner.setTitleText(promoBanner.context.getString(R.string.ticket_details_change_upgrade_to_first_class_label))
                promoBanner.setIconEnd(ContextCompat.getDrawable(promoBanner.context, R.drawable.ic_first_class))
                promoBanner.setBackgroundResource(R.drawable.bg_first_class_upgrade)
            }
            FareClassType.STANDARD_PREMIUM -> {
                promoBanner.setTitleText(promoBanner.context.getString(R.string.ticket_details_change_upgrade_to_standard_premium_label))
                promoBanner.setIconEnd(ContextCompat.getDrawable(promoBanner.context, R.drawable.ic_standard_premium))
                promoBanner.setBackgroundResource(R.drawable.bg_standard_premium_upgrade)
            }
            else -> {
            }
        }
        promoBanner.setSubtitleVisible(false)
        // As an example, if the label resource read "From" and toPayText were "£12.50", the HTML
        // would be "From <b>£12.50</b>".
        val promoText = promoBanner.context.getString(R.string.from_text_label_no_color) + " <b>" + data.toPayText + "</b>"
        // FROM_HTML_MODE_LEGACY turns the <b> tag into a bold span, so only the price appears
        // bold.
        promoBanner.setActionText(HtmlCompat.fromHtml(promoText, HtmlCompat.FROM_HTML_MODE_LEGACY))
        promoBanner.setOnClickListener { onClickTraced(data, it) }
    }

    private fun onClickTraced(data: TicketDetailsItem.TicketSelectionBannerData, view: View) {
        ClickTracer.onClickStart(view)
        // The finally block makes onClickEnd run even if showFareDetails throws.
        try {
            listener.showFareDetails(
                data.fareClassType, data.orderId,
                data.ticketType,
                data.outboundFare, data.inboundFare,
                data.outboundService, data.inboundService
            )
        } finally {
            ClickTracer.onClickEnd()
        }
    }
}
