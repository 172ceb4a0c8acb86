/*
 * Binds one ticket card in the ticket selection list from a TicketCardViewData and ignores any
 * other item type. The card has two content blocks. A double single fare fills the first with its
 * outbound leg and the second with its inbound leg, while a plain fare uses only the first. Each
 * helper prefers doubleSingleFare, falls back to fare and writes its own views. ConfigManager
 * decides whether validity descriptions and the discount indicator appear, and taps on the card or
 * its chip go back to the item's listener.
 */
package app.journey.viewholders

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R.id as ViewIds
import app.selvodor.list.TicketSelectionViewData
import app.selvodor.list.TicketSelectionViewData.TicketCardViewData
import com.avantiwestcoast.R
import com.selridex.gallania.text.AlertMessageView
import com.selridex.gallania.text.TagTextView
import com.google.android.material.chip.Chip
import config.ConfigManager
import date.DEFAULT_DATE_FORMAT
import date.toFormattedString
import formatting.FormatUtils
import kotlin.math.abs
import kotlin.math.absoluteValue
import selvodor.fares.FareHelper

class TicketSelectionViewHolder(itemView: View, private val configManager: ConfigManager) :
    ItemViewHolder(itemView) {
    /**
     * Items of any other type change nothing, so the recycled view keeps what its previous bind
     * set.
     */
    override fun bind(item: TicketSelectionViewData) {
        if (item is TicketCardViewData) {
            val view = itemView
            val fareCardViewData = item
            // with(view) gives the View-extension helpers itemView as their receiver; bindTag,
            // bindChevron and bindActions look up itemView themselves.
            with(view) {
                bindTag(fareCardViewData)
                bindContentVisibility(fareCardViewData)
                bindChevron(fareCardViewData)
                bindFareNames(fareCardViewData)
                bindPrice(fareCardViewData)
                bindSeasonDates(fareCardViewData)
                bindValidityDetails(fareCardViewData)
                bindNectarPoints(fareCardViewData)
                bindServiceAlert(fareCardViewData)
                bindActions(fareCardViewData)
            }
        }
    }

    /**
     * Fills the validity lines of one content block. When description is null, the description
     * line keeps its old text but is hidden; it is also hidden when the description is empty.
     */
    private fun bindValidity(content: View, description: String?, routeDescription: String?, isNonRefundable: Boolean?) {
        content.findViewById<TextView>(ViewIds.ticketValidityDescription)!!.apply {
            if (description != null) {
                text = resources.getString(
                    R.string.ticket_selection_validity_description_prefix,
                    description
                )
            }
            visibility = if (description.isNullOrEmpty()) GONE else VISIBLE
        }
        content.findViewById<TextView>(ViewIds.ticketRouteDescription)!!.apply {
            if(routeDescription != null){
                text = resources.getString(
                    R.string.ticket_selection_validity_description_prefix,
                    routeDescription
                )
                // A route of "" or exactly "." still gets its text set but is hidden; a null route
                // hides the line without touching its text.
                visibility = if (routeDescription.isEmpty() || routeDescription == ".")
                    GONE else VISIBLE

            } else  {
                visibility = GONE
            }
        }
        content.findViewById<TextView>(ViewIds.ticketNonRefundable)!!.apply {
            // Only true shows the non-refundable line; false and null both hide it.
            if(isNonRefundable != null){
                text = resources.getString(R.string.ticket_non_refundable)
                visibility = if (isNonRefundable)  VISIBLE else GONE
            } else {
                visibility = GONE
            }
        }
    }

    /**
     * The line is hidden exactly when nectarPointsText returns null, since both depend on
     * hasNectarPoints.
     */
    private fun View.bindNectarPoints(item: TicketCardViewData) {
        findViewById<TextView>(ViewIds.ticketNectarPoints)!!.apply {
            this.text = nectarPointsText(item)
            this.visibility = if (hasNectarPoints(item)) VISIBLE else GONE
        }
    }

    /**
     * Builds the card or no-card prefix, then appends the points count in bold. len is the prefix
     * length, so the bold span runs from the end of the prefix to the end of the text: with a
     * 10-character prefix and a 5-character count, characters 10 to 15 are bold. A double single
     * fare's aggregate points are used when it has points; otherwise the plain fare's points are
     * used.
     */
    private fun View.nectarPointsText(item: TicketCardViewData): CharSequence? =
        if (hasNectarPoints(item)) {
            SpannableStringBuilder()
                .append(
                    resources.getString(
                        if (item.hasNectarCard) {
                            R.string.ticket_selection_nectar_points_has_card_prefix
                        } else {
                            R.string.ticket_selection_nectar_points_no_card_prefix
                        }
                    )
                )
                .let { sb ->
                    val len = sb.length
                    sb
                        .append(
                            item.doubleSingleFare?.takeIf { it.hasNectarPoints }
                                ?.let { fare ->
                                    resources.getQuantityString(
                                        R.plurals.ticket_selection_nectar_points_count,
                                        fare.aggregateNectarPoints,
                                        fare.aggregateNectarPoints
                                    )
                                } ?: item.fare?.takeIf { it.hasNectarPoints }?.let { fare ->
                                resources.getQuantityString(
                                    R.plurals.ticket_selection_nectar_points_count,
                                    fare.nectarPoints,
                                    fare.nectarPoints
                                )
                            }
                        )
                        .apply {
                            // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start take the
                            // bold style, but not text added after its end.
                            setSpan(
                                StyleSpan(Typeface.BOLD), len, length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                }
        } else {
            null
        }

    /**
     * The remaining-tickets message wins over the flexi message. The result is null when there is
     * neither, and only the plain fare's flexi flag counts.
     */
    private fun View.serviceAlertText(item: TicketCardViewData): CharSequence? =
        item.remainingTicketsMessage
            ?: item.fare?.takeIf { it.isFlexiType }?.let {
                resources.getString(R.string.ticket_selection_service_alert_message_flexi_ticket)
            }

    private fun View.bindServiceAlert(item: TicketCardViewData) {
        with(findViewById<AlertMessageView>(ViewIds.serviceAlertMessage)) {
            this.setMessageText(serviceAlertText(item))
            // The clock icon is set only for the remaining-tickets message; the flexi message
            // keeps whatever icon the view already has.
            if (item.remainingTicketsMessage != null) {
                this.setIcon(R.drawable.ic_clock_solid)
            }
            // Visible in just the cases where serviceAlertText gives a message: a
            // remaining-tickets message, or a plain fare of flexi type.
            visibility =
                if (item.remainingTicketsMessage != null || item.fare?.isFlexiType
                        ?: false
                ) {
                    VISIBLE
                } else {
                    GONE
                }
        }
        // The smartcard line depends only on the plain fare being flexi; a double single fare
        // hides it.
        findViewById<TextView>(ViewIds.ticketSmartcardRequired)!!.apply {
            visibility = if (item.fare?.isFlexiType ?: false) {
                VISIBLE
            } else {
                GONE
            }
        }
    }

    /**
     * Shows each block only for a leg that exists, so a double single fare with just an outbound
     * leg shows block one and hides block two. With neither fare, both blocks keep their previous
     * visibility.
     */
    private fun View.bindContentVisibility(item: TicketCardViewData) {
        item.doubleSingleFare?.apply {
            findViewById<View>(ViewIds.ticketContent1)!!.visibility =
                if (outboundSingleFare != null) VISIBLE else GONE
            findViewById<View>(ViewIds.ticketContent2)!!.visibility =
                if (inboundSingleFare != null) VISIBLE else GONE
        } ?: item.fare?.apply {
            findViewById<View>(ViewIds.ticketContent1)!!.visibility = VISIBLE
            findViewById<View>(ViewIds.ticketContent2)!!.visibility = GONE
        }

    }

    /**
     * Each leg's price uses the refund format when negative and the normal format otherwise, both
     * built from the absolute value. For example, a displayPrice of -12.5 goes through the refund
     * format with formatPrice(12.5).
     */
    private fun View.bindFareNames(item: TicketCardViewData) {
        item.doubleSingleFare?.apply {
            val outboundPrice: String? = outboundSingleFare?.takeIf {
                it.displayPrice < 0.0
            }?.let {
                resources.getString(
                    R.string.ticket_selection_double_single_price_refund_format,
                    FormatUtils.formatPrice(abs(it.displayPrice))
                )
            } ?: outboundSingleFare?.let {
                resources.getString(
                    R.string.ticket_selection_double_single_price_format,
                    FormatUtils.formatPrice(abs(it.displayPrice))
                )
            }
            val inboundPrice: String? = inboundSingleFare?.takeIf {
                it.displayPrice < 0.0
            }?.let {
                resources.getString(
                    R.string.ticket_selection_double_single_price_refund_format,
                    FormatUtils.formatPrice(abs(it.displayPrice))
                )
            } ?: inboundSingleFare?.let {
                resources.getString(
                    R.string.ticket_selection_double_single_price_format,
                    FormatUtils.formatPrice(abs(it.displayPrice))
                )
            }
            // One TypedValue is reused, so resourceId must be read before the second
            // resolveAttribute overwrites it; subcolor then takes the resolved data of
            // contentSubsidiary.
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.textAppearanceBody1, typedValue, true)
            val appearanceRes = typedValue.resourceId
            context.theme.resolveAttribute(R.attr.contentSubsidiary, typedValue, true)
            val subcolor = typedValue.data
            // Fare name followed by the leg price, styled as subsidiary text
            findViewById<View>(ViewIds.ticketContent1)!!.findViewById<TextView>(ViewIds.ticketFareName)!!.apply {
                // colorStart and apstart both equal the length after the fare name and its space,
                // so both spans cover only the price and the name stays plain. For "Anytime" the
                // price starts at 8; with no price the spans are empty.
                text = SpannableStringBuilder(outboundSingleFare?.fareName)
                    .append(" ")
                    .let { sb ->
                        val colorStart = sb.length
                        val apstart = sb.length
                        sb
                            .apply {
                                if (outboundPrice != null) {
                                    append(outboundPrice)
                                }
                            }
                            .apply {
                                setSpan(
                                    TextAppearanceSpan(this@bindFareNames.context, appearanceRes),
                                    apstart,
                                    length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )

                                setSpan(
                                    ForegroundColorSpan(subcolor),
                                    colorStart,
                                    length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                    }
            }
            // Same layout as the outbound leg, written into the second content block.
            findViewById<View>(ViewIds.ticketContent2)!!.findViewById<TextView>(ViewIds.ticketFareName)!!.apply {
                text = SpannableStringBuilder(inboundSingleFare?.fareName)
                    .append(" ")
                    .let { sb ->
                        val colorStart = sb.length
                        val apstart = sb.length
                        sb
                            .apply {
                                if (inboundPrice != null) {
                                    append(inboundPrice)
                                }
                            }
                            .apply {
                                setSpan(
                                    TextAppearanceSpan(this@bindFareNames.context, appearanceRes),
                                    apstart,
                                    length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                setSpan(
                                    ForegroundColorSpan(subcolor),
                                    colorStart,
                                    length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                            }
                    }
            }

        } ?: item.fare?.let { fare ->
            findViewById<View>(ViewIds.ticketContent1)!!.findViewById<TextView>(ViewIds.ticketFareName)!!.apply {
                // A plain fare shows FareHelper's display name alone, with no price after it; its
                // price goes into ticketPrice instead.
                text = with(FareHelper) { fare.fareDisplayName() }
            }
        }
    }

    /**
     * Takes the double single fare's aggregate price, else the plain fare's, and shows its
     * absolute value, so a refund of -20.0 is formatted from 20.0. With no price the text becomes
     * empty and the view is hidden.
     */
    private fun View.bindPrice(item: TicketCardViewData) {
        val value: Double? = item.doubleSingleFare?.aggregateDisplayPrice ?: item.fare?.displayPrice
        findViewById<View>(ViewIds.ticketContent1)!!.findViewById<TextView>(ViewIds.ticketPrice)
            .apply {
                text =
                        value?.absoluteValue?.let {
                            FormatUtils.formatPrice(it)
                        }
                visibility = if (text.isNotEmpty()) VISIBLE else GONE
            }
        // A promo on either leg counts. With no double single fare, the plain fare's flag decides,
        // and a missing flag counts as false.
        val isPromoApplied = item.doubleSingleFare?.let { fare ->
            fare.outboundSingleFare?.isPromoService == true || fare.inboundSingleFare?.isPromoService == true
        } ?: (item.fare?.isPromoService == true)
        findViewById<View>(ViewIds.ticketContent1)
            .findViewById<TextView>(ViewIds.ticketPriceSubtext)
            .apply {
                // Promo text wins over the refund suffix, which wins over the fallback text.
                text = resources.getString(
                    if (isPromoApplied) {
                        R.string.select_service_card_promo_applied
                    } else {
                        if (item.doubleSingleFare?.isRefund == true || item.fare?.isRefund == true) {
                            R.string.select_service_card_refund_suffix
                        } else {
                            R.string.fare_price_subtext_fallback
                        }
                    }
                )
                // Shown when a promo applies and the discount indicator is on, or when either fare
                // is marked total to pay. A promo with the indicator off and no total-to-pay flag
                // hides the line.
                visibility = if ((!isPromoApplied || !configManager.isDiscountIndicatorEnabled) &&
                    item.doubleSingleFare?.isAggregateTotalToPay != true && item.fare?.isTotalToPay != true) GONE
                else VISIBLE
            }
    }

    /**
     * Season dates come only from a plain fare; for a double single fare these lines keep their
     * previous state.
     */
    private fun View.bindSeasonDates(item: TicketCardViewData) {
        item.fare?.apply {
            val seasonEndDate = seasonInfo?.seasonEndDate.toFormattedString(DEFAULT_DATE_FORMAT)
            findViewById<TextView>(ViewIds.ticketEndDate)!!.apply {
                text = resources.getString(
                    R.string.ticket_selection_season_end_date_prefix,
                    seasonEndDate
                )
                // Hidden when the season end date is missing or formats to an empty string.
                visibility = if (seasonEndDate.isNullOrEmpty()) GONE else VISIBLE
            }
            findViewById<TextView>(ViewIds.ticketStartDate)!!.apply {
                val startDate = item.outwardDate
                text = resources.getString(
                    R.string.ticket_selection_season_start_date_prefix,
                    startDate
                )
                // Reads the end date visibility set just above, so the end date must be bound
                // first; the start date only appears alongside an end date and a non-empty outward
                // date.
                visibility = if ((this@bindSeasonDates.findViewById<TextView>(ViewIds.ticketEndDate)).visibility == VISIBLE && !startDate.isNullOrEmpty()) VISIBLE else GONE
            }
        }

    }

    /**
     * The tag is shown only on the cheapest card.
     */
    private fun bindTag(item: TicketCardViewData) {
        itemView.findViewById<TagTextView>(ViewIds.ticketTagTextView)!!.apply {
            visibility = if (item.isCheapest) VISIBLE else GONE
        }
    }

    /**
     * A null item or a false useSmallChevron picks the _24 drawable, and the chevron is made
     * visible in every case.
     */
    private fun bindChevron(item: TicketCardViewData?) {
        with(itemView.findViewById<ImageView>(ViewIds.ticketChevron)) {
            setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (item?.useSmallChevron == true) {
                        R.drawable.ic_chevron_right_16
                    } else {
                        R.drawable.ic_chevron_right_24
                    }
                )
            )
            visibility = VISIBLE
        }
    }

    /**
     * The config flag gates only the fare description; route and non-refundable state are passed
     * regardless. For a plain fare, the second block gets no description or route but does get the
     * fare's non-refundable flag, while bindContentVisibility hides that block.
     */
    private fun View.bindValidityDetails(item: TicketCardViewData) {
        val showTicketValidityDetails = configManager.showValidityDetailsOnTicketList()
        item.doubleSingleFare?.apply {
            findViewById<View>(ViewIds.ticketContent1)!!.apply {
                bindValidity(
                    this,
                    if (showTicketValidityDetails) outboundSingleFare?.fareDescription else null,
                    outboundSingleFare?.routeDescription,
                    outboundSingleFare?.isNonRefundable,
                )
            }
            findViewById<View>(ViewIds.ticketContent2)!!.apply {
                bindValidity(
                    this,
                    if (showTicketValidityDetails) inboundSingleFare?.fareDescription else null,
                    inboundSingleFare?.routeDescription,
                    inboundSingleFare?.isNonRefundable,
                )
            }
        } ?: item.fare?.apply {
            findViewById<View>(ViewIds.ticketContent1)!!.apply {
                bindValidity(
                    this,
                    if (showTicketValidityDetails) fareDescription else null,
                    routeDescription,
                    isNonRefundable,
                )
            }
            findViewById<View>(ViewIds.ticketContent2)!!.apply {
                bindValidity(
                    this,
                    null,
                    null,
                    isNonRefundable,
                )
            }
        }
    }

    /**
     * Tapping the card opens the fare. The chip and its close icon share one handler that asks for
     * fare info. Both prefer the double single fare and do nothing when the item has neither.
     */
    private fun bindActions(item: TicketCardViewData){
        itemView.findViewById<ConstraintLayout>(ViewIds.ticketContainer)!!.setOnClickListener{ item.openFare() }
        val onChipClick: (View) -> Unit = {
            val doubleSingleFare = item.doubleSingleFare
            val fare = item.fare
            if (doubleSingleFare != null) {
                item.listener.onDoubleSingleFareInfoClicked(doubleSingleFare)
            } else if (fare != null) {
                item.listener.onFareInfoClicked(fare)
            }
        }
        itemView.findViewById<Chip>(ViewIds.ticketChip)!!.setOnCloseIconClickListener(onChipClick)
        itemView.findViewById<Chip>(ViewIds.ticketChip)!!.setOnClickListener(onChipClick)
    }

    /**
     * True when either the plain fare or the double single fare reports points.
     */
    private fun hasNectarPoints(item: TicketCardViewData): Boolean =
        item.fare?.hasNectarPoints == true ||
                item.doubleSingleFare?.hasNectarPoints == true

    /**
     * Local vals let Kotlin smart-cast the two properties to non-null; the double single fare
     * wins, and nothing happens when both are null.
     */
    private fun TicketCardViewData.openFare() {
        val doubleSingleFare = doubleSingleFare
        val fare = fare
        if (doubleSingleFare != null) {
            listener.onDoubleSingleFareSelected(doubleSingleFare)
        } else if (fare != null) {
            listener.onFareSelected(fare)
        }
    }

    companion object
}
