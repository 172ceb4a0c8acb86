/*
 * Binds an icon-and-headline row of the review order list by filling one IconHeadlineTextView from
 * the item's header style, header text and body text. The view is hidden when that data is
 * incomplete.
 */
package app.review.viewholders

import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.ticketdetails.ReviewOrderItem
import app.ui.adapter.BaseViewHolder
import app.ui.extensions.letAll3
import com.avantiwestcoast.R
import com.selridex.gallania.text.IconHeadlineTextView

class IconHeadlineViewHolder(itemView: View) : BaseViewHolder<ReviewOrderItem.IconHeadlineData>(itemView) {

    override fun bind(data: ReviewOrderItem.IconHeadlineData) {
        itemView.findViewById<IconHeadlineTextView>(ViewIds.iconHeadlineTextView)!!.apply {
            // Shown only when style, header and body are all present
            val hasContent = letAll3(data.headerStyle, data.headerText, data.bodyText) { style, header, body ->
                val visible = true
                setHeaderStyle(style)

                if (style == IconHeadlineTextView.HeaderStyle.SECONDARY) {
                    setHeaderColor(resources.getColor(R.color.ticket_detail_itso_title_color, context.theme))
                }

                setHeaderText(header)
                setBodyText(body)

                visible
            } ?: false

            visibility = if (hasContent) View.VISIBLE else View.GONE
        }
    }
}
