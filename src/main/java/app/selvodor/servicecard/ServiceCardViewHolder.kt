/*
 * Binds one rail service into a recycled card in a RecyclerView list of services, filling its
 * timing, changes chip, operator row, price or availability text, tags and alert messages, and
 * setting their visibility, colours and click handlers. bind is the only entry point. It calls
 * helpers that each update their own child views and return a text fragment. bind then joins those
 * fragments into one content description on the card for screen readers. Every bind resets
 * visibility, text, foreground and listeners on both the bookable and the non-bookable path,
 * because the same views are reused for different services.
 */
package app.selvodor.servicecard

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.FlavourProvider
import app.config.ResourceProvider
import config.ConfigManager
import app.logging.Logger
import com.avantiwestcoast.R.id as ViewIds
import app.notifications.PriorityColors
import app.selvodor.ServiceClickListener
import servicedata.ServiceViewData
import app.ui.extensions.resolveThemeAttributeId
import base.BaseViewHolder
import app.ui.util.DelayFormatter
import app.ui.util.MessageTextHelper
import app.ui.util.TocChecker
import app.ui.util.TocType
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.Flag
import com.selridex.app.model.selvodor.Message
import com.selridex.app.model.selvodor.TicketAvailability
import com.selridex.app.model.selvodor.TicketService
import com.selridex.gallania.servicecard.ViewServiceCardChanges
import com.selridex.gallania.servicecard.ViewServiceCardTiming
import com.selridex.gallania.text.AlertMessageView
import com.selridex.gallania.text.LogoWithTextView
import com.selridex.gallania.text.SimpleTextView
import com.selridex.gallania.text.TagTextView
import com.selridex.gallania.text.TextsWithChevron
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.formatPrice
import date.DateFormatter
import java.util.Locale
import kotlin.math.abs

class ServiceCardViewHolder(
    itemView: View,
    private val clickListener: ServiceClickListener,
    private val flavourProvider: FlavourProvider,
    private val resourceProvider: ResourceProvider,
    private val configManager: ConfigManager
) : BaseViewHolder<ServiceViewData>(itemView) {

    /**
     * Helper order matters. getDisruptionDescription must run before setChangesDescription because
     * its result feeds that call. The bookable branch sets listeners only after
     * setSelectableState(true), while setSelectableState(false) clears them for cards that cannot
     * be bought.
     */
    override fun bind(item: ServiceViewData) {
        var testContentDescription = ""

        if (!item.service.showOnView) {
            itemView.findViewById<FrameLayout>(ViewIds.serviceCard)!!.visibility = View.GONE
        } else {
            itemView.findViewById<FrameLayout>(ViewIds.serviceCard)!!.visibility = View.VISIBLE
        }

        applyCardMargins(item)

        val departureAndArrivalDescription = getTimingDescription(item)

        val changesDescription = getChangesDescription(item)

        val disruptionDescription = getDisruptionDescription(item)
        setChangesDescription(changesDescription, disruptionDescription)
        val hasDisruption = disruptionDescription.isNotEmpty()

        val operatorDescription = getOperatorDescription(item)

        // Compared by equality against a newly built None value, so the result depends on how
        // TicketAvailability defines equals.
        val isAvailableForPurchase = item.service.ticketAvailability != TicketAvailability.None()

        // Text for availability screen readout
        val availabilityDescription = item.service.ticketAvailabilityInfo.orEmpty()
        // availabilityDescription keeps the raw text for the spoken description, while this call
        // shows or hides the visible line.
        setAvailabilityInfo(item.service.ticketAvailabilityInfo)

        // The not-available panel text is cleared when hidden, so a recycled card never carries
        // text from an earlier service.
        if (item.service.showServiceNotAvailable) {
            itemView.findViewById<View>(ViewIds.serviceNotAvailable)!!.visibility = View.VISIBLE
            itemView.findViewById<View>(ViewIds.serviceNotAvailable)!!.findViewById<TextView>(ViewIds.serviceNotAvailableText)!!.text =
                item.service.showServiceNotMessage
        } else {
            itemView.findViewById<View>(ViewIds.serviceNotAvailable)!!.visibility = View.GONE
            itemView.findViewById<View>(ViewIds.serviceNotAvailable)!!.findViewById<TextView>(ViewIds.serviceNotAvailableText)!!.text = ""
        }

        val availabilityText: String
        val tagText: String?
        var alertMessage: String
        // A card is priced and clickable only when every isBookable rule passes and tickets are
        // not None. Anything else goes to the greyed-out branch.
        if (isBookable(item) && isAvailableForPurchase) {
            setSelectableState(true)

            val fares = item.service.cheapestFares
            // Prices are summed across all cheapest fares, and a negative sum means money comes
            // back. For example, fares of -5.00 and 2.00 give -3.0. The formatted 3.0 is shown,
            // and the spoken text becomes that price followed by " refund".
            var totalPrice = 0.0
            fares?.forEach { fare ->
                totalPrice += fare.displayPrice.toDouble()
            }

            val formatPrice = formatPrice(abs(totalPrice))
            availabilityText = if (totalPrice >= 0.0) formatPrice else "$formatPrice refund"
            setChevronTitle(true, formatPrice)

            // The raw signed total is passed so the subtitle can pick the refund wording when it
            // is below zero.
            bindPriceSubtitle(item, totalPrice)

            bindTags(item.service.ticketFlags, item.service)
            // The returned tag list, such as "Cheapest, Fastest & Wi-Fi", opens the spoken
            // description.
            tagText = bindTags(item.service.ticketFlags, item.service)

            alertMessage = bindAlertMessage(item.service.message)
            // An alert text that is only "." is treated as empty in the spoken description.
            if (alertMessage == ".") {
                alertMessage = ""
            }
            setContentAlpha(1f)

            bindClickListeners(item)

        } else {
            // No price title or chevron is shown here. getAvailabilityText writes the reason, such
            // as sold out or departed, into the subtitle instead.
            setSelectableState(false)
            setChevronTitle(false)
            availabilityText = getAvailabilityText(item)
            itemView.findViewById<AlertMessageView>(ViewIds.serviceAlertMessage)!!.visibility = View.GONE
            itemView.findViewById<TagTextView>(ViewIds.serviceTagView)!!.visibility = View.GONE
            // Only the timing and operator views are dimmed, which marks the card as unavailable.
            setContentAlpha(0.5f)
            tagText = ""
            alertMessage = ""
        }

        // Each message slot takes the first entry with a matching messageId, 1 or 2. A missing
        // entry or null text gives an empty string, which hides that slot.
        val messageList = item.service.messageList ?: listOf()
        val firstMessageText = messageList.firstOrNull { it.messageId == 1 }?.messageText ?: ""
        val secondMessageText = messageList.firstOrNull { it.messageId == 2 }?.messageText ?: ""

        if (firstMessageText.isNotEmpty()) {
            itemView.findViewById<AlertMessageView>(ViewIds.serviceFirstMessage)!!.apply {
                visibility = View.VISIBLE
                setMessageText(firstMessageText)
            }
        } else {
            itemView.findViewById<AlertMessageView>(ViewIds.serviceFirstMessage)!!.visibility = View.GONE
        }

        if (secondMessageText.isNotEmpty()) {
            itemView.findViewById<AlertMessageView>(ViewIds.serviceSecondMessage)!!.apply {
                visibility = View.VISIBLE
                setMessageText(secondMessageText)
            }
        } else {
            itemView.findViewById<AlertMessageView>(ViewIds.serviceSecondMessage)!!.visibility = View.GONE
        }

        val routeDescription = getJourneyDescription(item.service, withLongDashes = true).orEmpty()

        // Fragments are joined with ". " separators: tags, times, route, operator, then price or
        // reason with the alert text, and finally availability info. An empty fragment still
        // leaves its separator in place.
        testContentDescription =
            testContentDescription.plus(
                tagText +
                        ". " +
                        departureAndArrivalDescription +
                        ". " +
                        routeDescription +
                        ". " +
                        operatorDescription +
                        ". " +
                        availabilityText +
                        " " +
                        alertMessage + ". " +
                        availabilityDescription
            )
        itemView.findViewById<FrameLayout>(ViewIds.serviceCard)!!.contentDescription =
            testContentDescription

        // Route text comes from the legs and is empty when the service has no legs or times.
        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)
            .setChipContentDescription(routeDescription)
    }

    private fun hasDeparted(service: TicketService): Boolean {
        // A service counts as departed if its flag says so, or if its message text exactly equals
        // the localized already-departed string.
        return service.message?.messageText == itemView.context.getString(R.string.service_already_departed) || service.isDeparted
    }

    private fun isBookable(item: ServiceViewData): Boolean {
        // All five conditions must hold. A null cheapestFares alone blocks booking, even when
        // online purchase is allowed.
        return !item.isDepartingSoon &&
                item.service.canPurchaseOnline &&
                !hasDeparted(item.service) &&
                !item.isDisrupted &&
                item.service.cheapestFares != null
    }

    /**
     * Top and bottom margins depend on whether the card is at a section edge. For example, a card
     * that is both first and last in its section gets both edge margins, while a middle card gets
     * the standard vertical margin on both sides.
     */
    private fun applyCardMargins(
        item: ServiceViewData
    ) {
        // The cast assumes the root view's parent is the RecyclerView. With any other layout
        // params type, this cast throws.
        val layoutParams = itemView.findViewById<LinearLayout>(ViewIds.serviceCardRoot)!!.layoutParams as RecyclerView.LayoutParams

        val resources = itemView.findViewById<LinearLayout>(ViewIds.serviceCardRoot)!!.context

        val topMargin = if (item.isFirstInSection) {
            resources.resources.getDimension(R.dimen.ticket_purchase_card_first_in_section_top_margin)
        } else {
            resources.resources.getDimension(R.dimen.ticket_purchase_card_vertical_margin_update)
        }

        val bottomMargin = if (item.isLastInSection) {
            resources.resources.getDimension(R.dimen.ticket_purchase_card_last_in_section_bottom_margin)
        } else {
            resources.resources.getDimension(R.dimen.ticket_purchase_card_vertical_margin_update)
        }

        // getDimension returns pixels as a Float, and toInt drops the fractional part. Assigning
        // the params back makes the view lay out again with the new margins.
        layoutParams.setMargins(0, topMargin.toInt(), 0, bottomMargin.toInt())
        itemView.findViewById<LinearLayout>(ViewIds.serviceCardRoot)!!.layoutParams = layoutParams
    }

    /**
     * Toggles whether the card looks and acts pressable. Enabling only adds the ripple foreground,
     * and click listeners come later from bindClickListeners.
     */
    private fun setSelectableState(selectable: Boolean) {
        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.setChipEnabled(selectable)

        if (selectable) {
            val selectableForeground =
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.selectable_card_foreground_ripple
                )

            // If the ripple drawable cannot be loaded, the previous foreground is left unchanged.
            if (null != selectableForeground) {
                itemView.findViewById<ConstraintLayout>(ViewIds.serviceCardContent)
                    .foreground = selectableForeground
            }

        } else {
            // Clearing the foreground and both listeners stops a reused card from keeping the
            // ripple or click handling of an earlier bookable service.
            itemView.findViewById<ConstraintLayout>(ViewIds.serviceCardContent)!!.foreground = null
            itemView.findViewById<FrameLayout>(ViewIds.serviceCard)!!.setOnClickListener(null)
            itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)
                .setOnClickListener(null)
        }
    }

    /**
     * Each listener captures the item bound now, so a tap reports the service shown at that
     * moment.
     */
    private fun bindClickListeners(item: ServiceViewData) {
        itemView.findViewById<FrameLayout>(ViewIds.serviceCard)!!.setOnClickListener {
            clickListener.onServiceClicked(item)
        }

        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.setChangesOnClickListener {
            clickListener.onChangesClicked(item)
        }

        // The alert message only opens a link when it carries a valid URL
        if (!item.service.message?.linkUrl.isNullOrEmpty()) {
            if (URLUtil.isValidUrl(item.service.message!!.linkUrl)) {
                itemView.findViewById<AlertMessageView>(ViewIds.serviceAlertMessage)!!.setOnClickListener {
                    clickListener.onServiceMessageClicked(item)
                }
            }
        }
    }

    /**
     * Sets the same opacity on the timing and operator views, 1 when bookable and 0.5 when not.
     */
    private fun setContentAlpha(alpha: Float) {
        itemView.findViewById<ViewServiceCardTiming>(ViewIds.serviceTiming)!!.alpha = alpha
        itemView.findViewById<LogoWithTextView>(ViewIds.serviceOperator)!!.alpha = alpha
    }

    /**
     * changesText is the visible chip label. The spoken description holds only the disruption
     * part, prefixed with ", ", and is empty when there is no disruption. The same string goes to
     * the changes view, its chip and its close icon.
     */
    private fun setChangesDescription(changesText: String, disruptionDescription: String) {
        val descriptionBuilder = StringBuilder()
        if (disruptionDescription.isNotEmpty()) {
            descriptionBuilder.append(", ")
            descriptionBuilder.append(disruptionDescription)
        }

        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.setChangesText(changesText)
        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.contentDescription =
            descriptionBuilder.toString()
        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.binding.changesChip.contentDescription =
            descriptionBuilder.toString()
        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)
            .setCloseIconContentDescription(descriptionBuilder.toString())
    }

    /**
     * Styles the changes chip and returns the spoken disruption text. A service counts as delayed
     * when it is disrupted, asks for the disruption icon, or is a bus. The icon shows when it is
     * delayed or has at least one notification. For both tint and text colour, delayed wins over
     * the first notification's priority, and with neither the leading colour is used.
     */
    private fun getDisruptionDescription(item: ServiceViewData): String {
        val context = itemView.context
        val isDelayed = item.isDisrupted || item.service.shouldDisplayDisruptionIcon() || item.service.isBus
        val notification = item.service.notifications?.firstOrNull()
        val chipIcon: Int? = if (isDelayed || notification != null) R.drawable.ic_disruption else null

        val chipIconTint = if (isDelayed) {
            context.resolveThemeAttributeId(R.attr.contentDelayed)
        } else if (notification != null) {
            PriorityColors.getIconColor(notification.priority)
        } else {
            context.resolveThemeAttributeId(R.attr.contentLeading)
        }

        val textColorAttribute = if (isDelayed) {
            R.attr.contentDelayed
        } else if (notification != null) {
            PriorityColors.getTextColorAttribute(notification.priority)
        } else {
            R.attr.contentLeading
        }
        val textColor = context.resolveThemeAttributeId(textColorAttribute)

        // Icon visibility is set on every bind, so a card reused from a disrupted service loses
        // its icon when this one has none.
        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.setChipIconVisibility(chipIcon != null)
        if (chipIcon != null) {
            itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.setChipIconDrawableRes(chipIcon)
        }
        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.setChipIconTint(chipIconTint)
        itemView.findViewById<ViewServiceCardChanges>(ViewIds.serviceChanges)!!.setChangesTextColor(textColor)

        // The returned text depends only on whether the icon is shown, so a notification with no
        // delay still produces the disruption wording.
        return if (chipIcon != null) {
            context.getString(R.string.content_description_with_disruption)
        } else {
            ""
        }
    }

    /**
     * Formats both times with the shared time format, puts them on the timing view, and returns
     * "departing …,arriving …" built from the localized templates.
     */
    private fun getTimingDescription(item: ServiceViewData): String {
        val context = itemView.context
        val arrivalLocation = item.service.arrivalLocation
        val timeFormat = DateFormatter.timeFormat
        val arrivalTime = SpannableString(DateFormatter.format(item.service.arrivalTime, timeFormat))
        val departureTime = SpannableString(DateFormatter.format(item.service.departureTime, timeFormat))

        itemView.findViewById<ViewServiceCardTiming>(ViewIds.serviceTiming)!!.apply {
            setArrivalTime(arrivalTime)
            setDepartureTime(departureTime)
        }

        var description =
            context.getString(R.string.content_description_departing, departureTime) +
                    "," +
                    context.getString(R.string.content_description_arriving, arrivalTime)

        // Arrival station and platform visibility are set to false on every bind. The station text
        // is still filled in below when an arrival location exists.
        itemView.findViewById<ViewServiceCardTiming>(ViewIds.serviceTiming)
            .setArrivalStationVisibility(false)

        itemView.findViewById<ViewServiceCardTiming>(ViewIds.serviceTiming)
            .setPlatformVisibility(false)

        if (null != arrivalLocation) {
            itemView.findViewById<ViewServiceCardTiming>(ViewIds.serviceTiming)!!.setArrivalStation(
                context.getString(
                    R.string.select_service_card_train_to_station,
                    arrivalLocation
                )
            )
        }

        return description
    }

    /**
     * Builds the visible chip label. A bus gets only the bus-replacement text. Otherwise the label
     * is the door-to-door duration, then either a change count or the direct text. For example,
     * 135 minutes with 2 changes gives formatDelay(135) followed by ", 2 " and the plural changes
     * string. A value of 1 uses the singular string.
     */
    private fun getChangesDescription(item: ServiceViewData): String {
        val context = itemView.context
        val description = StringBuilder()

        val changesDuration = DateFormatter.getDurationMinutes(
            item.service.departureTime,
            item.service.arrivalTime
        )
        val changesCount = item.service.changes

        if (item.service.isBus) {
            description.append(context.getString(R.string.select_service_card_bus_replacement_update))
        } else {
            description.append(
                DelayFormatter.formatDelay(changesDuration)
            ).append(", ")

            if (changesCount != 0) {
                description.append(changesCount).append(" ")
                    .append(context.getString(if (changesCount > 1) R.string.select_service_card_changes_update else R.string.select_service_card_change))
            } else {
                description.append(context.getString(R.string.select_service_card_direct_update))
            }
        }
        return description.toString()
    }

    /**
     * The subtitle text is chosen in the order promo, refund, fallback. It is shown only for a
     * promo while the discount indicator is enabled, or for a refund. For example, a positive
     * total with no promo sets the fallback text but keeps it hidden. Callers here always use the
     * default of no strike-through.
     */
    private fun bindPriceSubtitle(
        item: ServiceViewData,
        totalPrice: Double,
        isStrikeThrough: Boolean = false
    ) {
        val hasPriceRefund = totalPrice < 0.0

        val positiveMessage = if (item.service.hasPromoService) {
            R.string.select_service_card_promo_applied
        } else if (hasPriceRefund) {
            R.string.select_service_card_refund_suffix
        } else {
            R.string.fare_price_subtext_fallback
        }

        itemView.findViewById<TextsWithChevron>(ViewIds.servicePrice)!!.apply {
            setSubTitle(resources.getString(positiveMessage))
            val shouldShowIfPositive = item.service.hasPromoService && configManager.isDiscountIndicatorEnabled
            val shouldShowIfRefund = hasPriceRefund
            setSubTitleVisibility(shouldShowIfPositive || shouldShowIfRefund)
            setStrikeThrough(isStrikeThrough)
        }
    }

    /**
     * Picks the reason text for a card that cannot be bought, and the first matching check wins.
     * None availability, no online purchase and disruption all map to sold out. Departing soon is
     * checked before departed, and missing fares map to no tickets available. The text goes into
     * the price subtitle and is also returned for the spoken description.
     */
    private fun getAvailabilityText(item: ServiceViewData): String {
        val context = itemView.context
        val message: String?
        val messageId: Int? =
            if (item.service.ticketAvailability == TicketAvailability.None()) {
                R.string.select_service_card_tickets_sold_out
            } else if (item.isDepartingSoon) {
                R.string.select_service_card_departing_soon
            } else if (hasDeparted(item.service)) {
                R.string.select_service_card_already_departed
            } else if (!item.service.canPurchaseOnline || item.isDisrupted) {
                R.string.select_service_card_tickets_sold_out
            } else if (null == item.service.cheapestFares) {
                R.string.select_service_card_no_tickets_available
            } else {
                null
            }

        // message is never null here, so the subtitle is always replaced, even with an empty
        // string when no rule matched.
        message = if (null != messageId) {
            context.getString(messageId)
        } else {
            ""
        }

        setChevronSubTitle(message)

        return if (null != messageId) {
            context.getString(messageId)
        } else {
            ""
        }
    }

    /**
     * A hidden title is reset to the empty default, so a price from an earlier bind does not
     * remain behind the hidden view.
     */
    private fun setChevronTitle(isVisible: Boolean, price: String = "") {
        itemView.findViewById<TextsWithChevron>(ViewIds.servicePrice)!!.apply {
            setTitle(price)
            setTitleVisibility(isVisible)
            setChevronVisibility(isVisible)
        }
    }

    /**
     * A null text leaves the current subtitle unchanged and hides it. A non-null text is visible
     * only while the discount indicator is enabled.
     */
    private fun setChevronSubTitle(text: String?, strikeThrough: Boolean = false) {
        itemView.findViewById<TextsWithChevron>(ViewIds.servicePrice)!!.apply {
            if (text != null) setSubTitle(text)
            setSubTitleVisibility(text != null && configManager.isDiscountIndicatorEnabled)
            setStrikeThrough(strikeThrough)
        }
    }

    /**
     * A null value hides the line, while any non-null value, including an empty string, shows it.
     */
    private fun setAvailabilityInfo(availabilityInfo: String?) {
        availabilityInfo?.let {
            itemView.findViewById<SimpleTextView>(ViewIds.availabilityInfo)!!.setMessageText(it)
            itemView.findViewById<SimpleTextView>(ViewIds.availabilityInfo)!!.visibility = View.VISIBLE
        } ?: run {
            itemView.findViewById<SimpleTextView>(ViewIds.availabilityInfo)!!.visibility = View.GONE
        }
    }

    /**
     * Shows the service message unless it is empty or contains "Tap to book", in which case the
     * view is hidden and "" is returned. The text is translated through MessageTextHelper, falling
     * back to the raw text. A valid link URL makes the view clickable with a ripple and an
     * external-link icon. Otherwise it gets the clock icon, no background and no clicks.
     */
    private fun bindAlertMessage(message: Message?): String {
        itemView.findViewById<AlertMessageView>(ViewIds.serviceAlertMessage)!!.apply {
            val messageText = message?.messageText ?: ""

            val showAlertMessage = messageText.isNotEmpty() && !messageText.contains("Tap to book")
            visibility = if (showAlertMessage) View.VISIBLE else View.GONE
            if (!showAlertMessage) {
                return ""
            }

            // Inside the nested apply blocks, this is the message text string. setMessageText,
            // background, setIcon and isClickable resolve to the enclosing AlertMessageView.
            message?.apply {
                this.messageText?.apply {
                    val translatedMessage: String =
                        MessageTextHelper.translateMessage(this, resourceProvider) ?: this
                    setMessageText(translatedMessage)

                    if (!TextUtils.isEmpty(message.linkUrl) && URLUtil.isValidUrl(message.linkUrl)) {
                        val itemBackground = ContextCompat.getDrawable(
                            itemView.findViewById<AlertMessageView>(ViewIds.serviceAlertMessage)!!.context,
                            R.drawable.selectable_item_ripple_transparent
                        )
                        background = itemBackground
                        setIcon(R.drawable.ic_exit_to_browser)
                        isClickable = true
                    } else {
                        background = null
                        setIcon(R.drawable.ic_clock_solid)
                        isClickable = false
                    }
                }
            }
            // The returned text is translated again in the same way, so it matches what was shown.
            return messageText?.let {
                MessageTextHelper.translateMessage(it, resourceProvider)
            } ?: messageText
        }
    }

    /**
     * Returns "" and hides the tag view when hasCurrentTocOperator is false. Flags containing
     * "Cheapest" become "Cheapest". Flags containing "Fastest" become "Fastest" only in the
     * unrestricted flavour, and in the restricted flavour they fall through and are kept as raw
     * text. Flags mentioning Arrives or Sleeper are dropped.
     */
    private fun bindTags(flags: List<Flag>?, service: TicketService): String {
        var tagText: String
        val hasCurrentTocOperator = hasCurrentTocOperator(service)
        val cap = 3

        if (!hasCurrentTocOperator) {
            itemView.findViewById<TagTextView>(ViewIds.serviceTagView)!!.visibility = View.GONE
            return ""
        }

        tagText = ""
        val ticketTags = ArrayList<String>()
        if (flags != null) {
            for (flag in flags) {
                val tagName = flag.messageText
                if (tagName.contains("Cheapest")) {
                    ticketTags.add("Cheapest")
                } else if (tagName.contains("Fastest") && !flavourProvider.isRestricted) {
                    ticketTags.add("Fastest")
                } else if (tagName.contains("Arrives") || tagName.contains("Sleeper")) {
                    continue
                } else {
                    ticketTags.add(tagName)
                }
            }
        }
        // The lead tag is the first Cheapest, else the first Fastest, else the first tag of any
        // kind.
        val topTicketTag = ticketTags.firstOrNull { it.contains("Cheapest") } ?: ticketTags.firstOrNull { it.contains("Fastest") } ?: ticketTags.firstOrNull()
        var tagCount = 0
        if (topTicketTag != null) {
            tagText += topTicketTag
            tagCount += 1
        }
        // Duplicates are removed ignoring case and surrounding spaces, keeping the first spelling.
        // The restricted flavour shows only the lead tag.
        val uniqueTicketTags = ticketTags.distinctBy { it.trim().lowercase(Locale.UK) }.toList()
        if (!flavourProvider.isRestricted) {
            // Up to 3 tags are shown including the lead. The lead is skipped where it appears, the
            // last item or index 2 is joined with " & ", and the rest with ", ". For example,
            // [Cheapest, Fastest, Wi-Fi] gives "Cheapest, Fastest & Wi-Fi", while [Fastest,
            // Cheapest] gives "Cheapest, Fastest".
            uniqueTicketTags.forEachIndexed { index, item ->
                if (index == uniqueTicketTags.size - 1 || index == cap - 1) {
                    if (topTicketTag != item && tagCount < cap) {
                        tagCount += 1
                        tagText += " & $item"
                    }
                } else if (topTicketTag != item && tagCount < cap) {
                    tagCount += 1
                    tagText += ", $item"
                }
            }
        }

        itemView.findViewById<TagTextView>(ViewIds.serviceTagView)!!.visibility = if (tagText.isNotEmpty()) View.VISIBLE else View.GONE
        itemView.findViewById<TagTextView>(ViewIds.serviceTagView)!!.setText(tagText)

        return tagText
    }

    /**
     * Sets the operator row's logo and text for the type TocChecker reports, builds a matching
     * phrase, and wraps it in the travelling-on template.
     */
    private fun getOperatorDescription(item: ServiceViewData): String {
        val operatorDescription = StringBuilder()
        val context = itemView.context
        val operatorsView = itemView.findViewById<LogoWithTextView>(ViewIds.serviceOperator)!!

        operatorsView.setLogo(R.drawable.ic_toc_ticket_logo)

        val operators: List<String> = item.service.operators
        when (TocChecker.getTocType(operators, context)) {
            TocType.EXCLUSIVELY_CURRENT_TOC -> {
                operatorsView.setLogoVisibility(true)
                operatorsView.setTextVisibility(false)
                val currentTocShortName =
                    context.getString(R.string.toc_long_name)
                operatorDescription.append(currentTocShortName)
            }

            TocType.CURRENT_TOC_PLUS_OTHERS -> {
                operatorsView.setLogoVisibility(true)
                operatorsView.setTextVisibility(true)
                val currentTocShortName =
                    context.getString(R.string.toc_long_name)
                // Counts distinct operators other than the current one. For example, [current, B,
                // B, C] gives 2, which selects the plural form and fills the visible count text.
                val otherTocCount =
                    operators.filter {
                        !TocChecker.isCurrentToc(
                            it,
                            context
                        )
                    }.distinct().size
                operatorDescription.append(
                    context.getString(
                        R.string.content_description_toc_plus_other,
                        currentTocShortName,
                        operatorsView.resources.getQuantityString(
                            R.plurals.content_description_tocs_plurals,
                            otherTocCount,
                            operators.filter { !TocChecker.isCurrentToc(it, context) }.distinct().size
                        )
                    )
                )

                operatorsView.setText(
                    context.getString(
                        R.string.service_operator_multiple_after_currentToc,
                        operators.filter { !TocChecker.isCurrentToc(it, context) }.distinct().size
                    )
                )
            }

            TocType.NOT_CURRENT_TOC -> {
                operatorsView.setLogoVisibility(false)
                operatorsView.setTextVisibility(true)
                // Several distinct operators collapse to the generic multiple-operators text. A
                // single one is shown by its own name.
                if (operators.distinct().size > 1) {
                    operatorDescription.append(
                        context.getString(R.string.service_operator_multiple)
                    )
                    operatorsView.setText(context.getString(R.string.service_operator_multiple))
                } else {
                    operatorDescription.append(operators.first())
                    operatorsView.setText(operators.first())
                }
            }

            else -> {
                operatorsView.setLogoVisibility(false)
                operatorsView.setTextVisibility(false)
                // For any other type, both the logo and the text are hidden. The phrase stays
                // empty, so only the bare travelling-on template is spoken.
                Logger.warn("Service had no train operating companies to verify against, hidden operator views. (${item.service})")
            }
        }

        return context.getString(R.string.content_description_travelling_on, operatorDescription.toString())
    }

    /**
     * Returns null when the service has no legs, or when the first departure or last arrival time
     * is empty. Otherwise it measures from the first leg's departure to the last leg's arrival.
     * The change count is the number of legs minus one, so 3 legs give 2 changes, and 1 leg gives
     * the direct text.
     */
    private fun getJourneyDescription(
        service: TicketService,
        withLongDashes: Boolean
    ): String? {
        var journeyDescription: String? = null

        service.legs?.let {
            if (it.first().departureTime.isNotEmpty() && it.last().arrivalTime.isNotEmpty()) {
                val minutes =
                    DateFormatter.getDurationMinutes(it.first().departureTime, it.last().arrivalTime)
                val changes = it.size - 1

                val accessibleJourneyLength =
                    if (withLongDashes) DelayFormatter.formatDelayLong(minutes) else DelayFormatter.formatDelay(
                        minutes
                    )
                journeyDescription = "" +
                        accessibleJourneyLength +
                        ", " +
                        if (changes == 0) resourceProvider.getString(R.string.ticket_details_route_direct)
                        else resourceProvider.getQuantityStringFormatted(R.plurals.route_changes, changes, changes)
            }
        }
        return journeyDescription

    }

    /**
     * Returns true as soon as any operator is the current one. Otherwise it returns true only in
     * the unrestricted flavour, so tags are always allowed there.
     */
    private fun hasCurrentTocOperator(service: TicketService) : Boolean {

        for (operator in service.operators) {
            if (TocChecker.isCurrentToc(operator, itemView.context)) {
                return true
            }
        }

        return !flavourProvider.isRestricted
    }
}
