/*
 * Binds an upgradeable-fare list row and routes its click to the fare-details screen. The label
 * depends on which legs can be upgraded: both legs give a whole-trip label, one leg gives a label
 * naming the outward or return leg, and neither gives no label. The title and label texts come
 * from the fare class, and any class other than first class or standard premium gives null text.
 * Line two shows the price in bold HTML. A click passes the full fare data to the listener between
 * ClickTracer calls.
 */
package app.review.viewholders

import adapter.BaseViewHolder
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.ticketdetails.TicketDetailsItem
import app.ticketdetails.TicketDetailsView
import com.avantiwestcoast.R
import com.selridex.app.model.upgrade.NonUpgradableFare
import com.selridex.app.provider.model.FareClassType
import com.selridex.gallania.listview.ListItemView

class UpgradeFareViewHolder(
    view: View,
    private val listener: TicketDetailsView
) : BaseViewHolder<TicketDetailsItem.UpgradeableFareData>(view) {

    override fun bindData(data: TicketDetailsItem.UpgradeableFareData) {
        val upgradeFare = itemView.findViewById<ListItemView>(ViewIds.upgradeFare)!!

        val type = data.fareClassType
        val context = upgradeFare.context
        val upgradeTitle = getUpgradeTitle(type, context)
        // The branches are checked in order, so a trip with both legs upgradable matches the first
        // one. For example, an upgradable outbound fare with a NonUpgradableFare inbound picks the
        // outward-leg label.
        val upgradeLabel = when {
            data.outboundFare !is NonUpgradableFare && data.inboundFare !is NonUpgradableFare ->
                getUpgradeLabel(type, null, context)
            data.outboundFare !is NonUpgradableFare -> {
                val leg = context.getString(R.string.outward)
                getUpgradeLabel(type, leg, context)
            }
            data.inboundFare !is NonUpgradableFare -> {
                val leg = context.getString(R.string.return_trip)
                getUpgradeLabel(type, leg, context)
            }
            else -> null
        }

        // Any type other than FIRST_CLASS, null included, gets the standard premium icon, whereas
        // the title and label become null for such types.
        val ctaIcon = when (type) {
            FareClassType.FIRST_CLASS -> R.drawable.ic_first_class_cta
            else -> R.drawable.ic_standard_premium_cta
        }

        upgradeFare.setIconStart(ContextCompat.getDrawable(context, ctaIcon), true)
        upgradeFare.setLabelText(upgradeLabel)
        upgradeFare.setLine1Text(upgradeTitle)
        upgradeFare.setLine2Text(
            HtmlCompat.fromHtml(
                upgradeFare.context.getString(R.string.from_text_label_no_color) + " <b>" + data.toPayText + "</b>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        upgradeFare.setClickListener { onItemClickTraced(data, it) }
    }

    private fun getUpgradeTitle(type: FareClassType?, context: Context): String? {
        return when (type) {
            FareClassType.FIRST_CLASS -> context.getString(R.string.ticket_details_change_upgrade_to_first_class)
            FareClassType.STANDARD_PREMIUM -> context.getString(R.string.ticket_details_change_upgrade_to_standard_premium)
            else -> null
        }
    }

    private fun getUpgradeLabel(type: FareClassType?, leg: String?, context: Context): String? {
        // With a leg, the string resource is formatted with the leg name as its argument. Without
        // one, the whole-trip label is used, which is the same text the promo banner shows as its
        // title.
        return if (leg != null) {
            when (type) {
                FareClassType.FIRST_CLASS -> context.getString(R.string.ticket_details_change_upgrade_leg_to_first_class_label, leg)
                FareClassType.STANDARD_PREMIUM -> context.getString(R.string.ticket_details_change_upgrade_leg_to_standard_premium_label, leg)
                else -> null
            }
        } else {
            when (type) {
                FareClassType.FIRST_CLASS -> context.getString(R.string.ticket_details_change_upgrade_to_first_class_label)
                FareClassType.STANDARD_PREMIUM -> context.getString(R.string.ticket_details_change_upgrade_to_standard_premium_label)
                else -> null
            }
        }
    }

    private fun onItemClickTraced(data: TicketDetailsItem.UpgradeableFareData, view: View) {
        ClickTracer.onClickStart(view)
        // The finally block makes onClickEnd run even if showFareDetails throws.
        try {
            listener.showFareDetails(
                data.fareClassType, data.orderId, data.ticketType,
                data.outboundFare, data.inboundFare,
                data.outboundService, data.inboundService
            )
        } finally {
            ClickTracer.onClickEnd()
        }
    }
}
