/*
 * Binds the review order header with the ticket name as header and the passengers as body. The
 * price is shown in one of two ways, chosen by isCojVersion.
 */
package app.review.viewholders

import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.revieworder.priceHeader
import app.ticketdetails.ReviewOrderViewData
import app.ui.adapter.BaseViewHolder
import app.ui.extensions.resolveThemeAttributeId
import com.avantiwestcoast.R
import com.selridex.gallania.headers.SubHeaderSurface

class ReviewOrderHeaderViewHolder(itemView: View) : BaseViewHolder<ReviewOrderViewData.ReviewOrderHeaderData>(itemView) {

    override fun bind(data: ReviewOrderViewData.ReviewOrderHeaderData) {
        itemView.findViewById<SubHeaderSurface>(ViewIds.reviewOrderHeader)!!.apply {
            setHeaderTextWithSuffix(data.ticketName)

            setBodyText(data.passengers)

            if (data.isCojVersion) {
                // With isCojVersion set, a priceHeader composable built from the price and its two
                // labels fills the header's price area.
                setHeaderPriceContent {
                    priceHeader(
                        data.price,
                        data.priceLabelOne,
                        data.priceLabelTwo
                    )
                }
            } else {
                setPriceText(data.price)
                // The price colour comes from the contentLeading attribute, resolved against the
                // item view's current theme.
                setPriceWithColor(resolveThemeAttributeId(itemView.context, R.attr.contentLeading), data.price, true)
            }
        }
    }
}
