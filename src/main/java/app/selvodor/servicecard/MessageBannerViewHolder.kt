/*
 * Binds an additional price or fee warning row by setting the banner's message from the string
 * resource carried in the data.
 */
package app.selvodor.servicecard

import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import com.selridex.gallania.text.MessagingBanner
import recycler.BaseViewHolder
import servicedata.AdditionalPriceFeeWarningData

class MessageBannerViewHolder(itemView: View) : BaseViewHolder<AdditionalPriceFeeWarningData>(itemView) {

    override fun bind(data: AdditionalPriceFeeWarningData) = with(itemView) {
        // The !! throws if the row layout lacks this banner id, so every layout bound here must
        // contain it.
        findViewById<MessagingBanner>(ViewIds.SELECT_SEATS_ADDITIONAL_PRICE_FEE_WARNING_BANNER)!!
            .setMessageText(context.getString(data.messageRes))
    }
}
