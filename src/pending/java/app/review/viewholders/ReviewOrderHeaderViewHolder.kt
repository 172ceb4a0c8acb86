package app.review.viewholders

import android.view.View
import app.mvp.ViewIds
import app.revieworder.priceHeader
import app.ticketdetails.ReviewOrderViewData
import app.ui.adapter.BaseViewHolder
import app.ui.extensions.resolveThemeAttributeId
import com.avantiwestcoast.R
import com.selridex.gallania.headers.SubHeaderSurface

class ReviewOrderHeaderViewHolder(itemView: View) : BaseViewHolder<ReviewOrderViewData.ReviewOrderHeaderData>(itemView) {

    override fun bind(data: ReviewOrderViewData.ReviewOrderHeaderData) {
        itemView.findViewById<SubHeaderSurface>(ViewIds.reviewOrderHeader).apply {
            renderSubHeader(data.getTicketName())

            setBodyText(data.getPassengers())

            // This branch shows the price through a composable with two labels. The other branch
            // shows plain price text.
            if (data.isCojVersion()) {
                setHeaderPriceContent {
                    priceHeader(
                        data.getPrice(),
                        data.getPriceLabelOne(),
                        data.getPriceLabelTwo()
                    )
                }
            } else {
                setPriceText(data.getPrice())
                // The price color comes from the contentLeading theme attribute, so it follows the
                // active theme.
                setPriceWithColor(resolveThemeAttributeId(itemView.context, R.attr.contentLeading), data.getPrice(), true)
            }
        }
    }
}
