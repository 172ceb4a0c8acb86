/*
 * For MessagingBannerViewData, this row turns the resource id messageId into text through the
 * view's context and sets it on messagingBanner. Other data leaves the view unchanged.
 */
package app.journey.viewholders

import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.selvodor.list.TicketSelectionViewData
import com.selridex.gallania.text.MessagingBanner

internal class MessageViewHolder(itemView: View) : app.journey.viewholders.ItemViewHolder(itemView) {
    override fun bind(data: TicketSelectionViewData) {
        if (data is TicketSelectionViewData.MessagingBannerViewData) {
            itemView.findViewById<MessagingBanner>(ViewIds.messagingBanner)!!.apply {
                setMessageText(itemView.context.getString(data.messageId))
            }
        }
    }
}
