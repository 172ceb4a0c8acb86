/*
 * Fills a PromoBanner from BannerViewData with its background, subtitle, title and action text. It
 * also adds a click handler that forwards to the data's listener between ClickTracer enter and
 * exit calls. Other data types are ignored.
 */
package app.journey.viewholders

import android.view.View
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.selvodor.list.TicketSelectionViewData
import com.selridex.gallania.banners.PromoBanner

internal class PromoBannerViewHolder(itemView: View) : app.journey.viewholders.ItemViewHolder(itemView) {

    override fun bind(data: TicketSelectionViewData) {
        if (data is TicketSelectionViewData.BannerViewData) {
            val promoBanner = itemView.findViewById<PromoBanner>(ViewIds.promoBanner)!!
            promoBanner.setBackgroundResource(data.backgroundId)
            promoBanner.setSubtitleText(data.subtitleId)
            promoBanner.setTitleText(data.titleId)
            promoBanner.setActionText(data.actionText)
            // The listener is set again on every bind, which replaces the one from earlier data
            // when this holder is reused.
            promoBanner.setOnClickListener { v -> onClick(data, v) }
        }
    }

    /**
     * The view is only passed along, and the cast relies on bind registering the click only for
     * BannerViewData.
     */
    private fun runAction(data: TicketSelectionViewData, @Suppress("UNUSED_PARAMETER") v: View) {
        with(data as TicketSelectionViewData.BannerViewData) {
            listener.onBannerActionClicked()
        }
    }

    private fun onClick(data: TicketSelectionViewData, v: View) {
        ClickTracer.onClickEnter(v)
        try {
            runAction(data, v)
        } finally {
            ClickTracer.onClickExit()
        }
    }
}
