/*
 * Binds a messaging banner whose text is a string resource id in the item data. The id is resolved
 * through the item view's context at each bind.
 */
package app.review.viewholders

import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.TicketDetailsItem
import app.ui.adapter.BaseViewHolder
import com.selridex.gallania.text.MessagingBanner

class MessagingBannerViewHolder2(itemView: View) : BaseViewHolder<TicketDetailsItem.TicketBannerViewData>(itemView) {

    override fun bind(data: TicketDetailsItem.TicketBannerViewData) {
        itemView.findViewById<MessagingBanner>(ViewIds.messagingBanner)!!
                .setMessageText(itemView.context.getString(data.messageId))
    }
}
