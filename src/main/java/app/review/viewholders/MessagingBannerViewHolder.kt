/*
 * Sets the messaging banner to inset-width positioning once, when the holder is created, then
 * fills its message and caption text on each bind.
 */
package app.review.viewholders

import android.view.View
import app.ticketdetails.ReviewOrderItem.MessagingBannerItem
import base.BaseViewHolder
import com.avantiwestcoast.R
import com.selridex.gallania.text.MessagingBanner

class MessagingBannerViewHolder(itemView: View) : BaseViewHolder<MessagingBannerItem>(itemView) {
    override fun bind(data: MessagingBannerItem) {
        with(itemView.findViewById<MessagingBanner>(R.id.messagingBanner)!!) {
            setMessageText(data.messageText)
            setCaptionText(data.captionText)
        }
    }

    /**
     * This runs at construction even though it follows bind in the source, so the positioning is
     * in place before any bind.
     */
    init {
        itemView.findViewById<MessagingBanner>(R.id.messagingBanner)!!
            .setLayoutPositioning(MessagingBanner.LayoutPosition.INSET_WIDTH)
    }
}
