/*
 * Renders a TicketCarouselItem into a ticket card: colours, railcard and validity columns, journey
 * text, a reference line, an Aztec barcode image and an info button. The holder is recycled, so
 * the constructor records the layout's initial weights, arrow, label text and visibilities, and
 * bind writes them back before the per-type branches change them; one ticket's settings then do
 * not carry over to the next. Names and validity dates come from the barcode when the service's
 * excessStatus is IS_EXCESS, while the tint and reference line follow barcode.isExcess instead.
 * Taps on the info button go through handleInfoButtonClick, which wraps the call to MyTicketsView
 * between ClickTracer start and end.
 */
package jalsator

import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R.id as ViewIds
import app.network.requestsize.ClickTracer
import app.ui.util.BarcodeUtils
import app.ui.util.DimensionUtils
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.ExcessStatus
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import date.DateFormatter
import recycler.BaseViewHolder
import feature.mytickets.MyTicketsView

class TicketCarouselViewHolder(itemView: View, private val clickListener: MyTicketsView) : BaseViewHolder<TicketCarouselItem>(itemView) {
    companion object

    /**
     * Weights of the three columns as laid out, keyed by view id and read once before any bind;
     * bind writes them back when a railcard is present, undoing the 0.1/0.45/0.45 split set for a
     * ticket without one. The cast requires these three views to sit in a LinearLayout.
     */
    private val defaultWeights = listOf(ViewIds.ticketBraroza, ViewIds.ticketAgeGroup, ViewIds.ticketValidity)
            .associateWith { (itemView.findViewById<TextView>(it).layoutParams as LinearLayout.LayoutParams).weight }
    /**
     * Original arrow drawable, restored on each bind because the SEASON branch swaps in
     * ic_ticket_arrow_season.
     */
    private val defaultArrow = itemView.findViewById<ImageView>(ViewIds.ticketArrow).drawable
    /**
     * Original label text, restored on each bind because SEASON replaces it with the photocard
     * label.
     */
    private val defaultRailcardsLabel = itemView.findViewById<TextView>(ViewIds.ticketBrarozaLabel).text
    /**
     * Initial visibilities of the second label and value; SEASON makes both visible, and bind
     * resets them first so other types get the layout's state back.
     */
    private val defaultRailcardsLabel2Visibility = itemView.findViewById<TextView>(ViewIds.ticketBrarozaLabel2).visibility
    private val defaultRailcards2Visibility = itemView.findViewById<TextView>(ViewIds.ticketBraroza2).visibility
    /**
     * Info button's layout visibility, restored when a barcode has no ticket number.
     */
    private val defaultInfoVisibility = itemView.findViewById<ImageView>(ViewIds.buttonInfo).visibility

    /**
     * Ticket name from the barcode when the service is IS_EXCESS, otherwise from the service; a
     * null result empties the text view.
     */
    private fun getTicketName2(ticketItem: TicketCarouselItem): String? =
            if (ticketItem.getTicketService().excessStatus == ExcessStatus.IS_EXCESS) {
                ticketItem.getBarcode().ticketName
            } else {
                ticketItem.getTicketService().ticketName
            }

    /**
     * Same source choice as getTicketName2, then DateFormatter reformats the string from
     * INPUT_FORMAT to DATE_FORMAT_SHORT.
     */
    private fun formatValidFrom(ticketItem: TicketCarouselItem): String {
        return DateFormatter.formatDateFromStringWithFormat(
                if (ticketItem.getTicketService().excessStatus == ExcessStatus.IS_EXCESS) {
                    ticketItem.getBarcode().validFrom
                } else {
                    ticketItem.getTicketService().validFrom
                }, DateFormatter.INPUT_FORMAT, DateFormatter.DATE_FORMAT_SHORT)
    }

    /**
     * Counterpart of formatValidFrom for the end date; used by the FLEXIBLE and SEASON branches.
     */
    private fun formatValidTo(ticketItem: TicketCarouselItem): String {
        return DateFormatter.formatDateFromStringWithFormat(
                if (ticketItem.getTicketService().excessStatus == ExcessStatus.IS_EXCESS) {
                    ticketItem.getBarcode().validTo
                } else {
                    ticketItem.getTicketService().validTo
                }, DateFormatter.INPUT_FORMAT, DateFormatter.DATE_FORMAT_SHORT)
    }

    /**
     * Colours the four card sections with the excess or normal background and tints both notch
     * images to match through SRC_IN; both branches set a colour, so a recycled card does not keep
     * the excess tint.
     */
    private fun applyExcessTint(isExcessBarcode: Boolean) =
            with(itemView) {
                listOf<View>(
                        findViewById(ViewIds.ticketHeaderContainer),
                        findViewById(ViewIds.ticketDetailsContainer),
                        findViewById(ViewIds.ticketDivider),
                        findViewById(ViewIds.ticketFooterContainer))
                        .forEach {
                            it.background.setTint(resources.getColor(if (isExcessBarcode) R.color.excess_ticket_background else R.color.ticket_details_background, context.theme))
                        }
                listOf<ImageView>(findViewById(ViewIds.ticketNotchStart),
                        findViewById(ViewIds.ticketNotchEnd))
                        .forEach {
                            it.setColorFilter(ContextCompat.getColor(context, if (isExcessBarcode) R.color.excess_ticket_background else R.color.ticket_details_background), PorterDuff.Mode.SRC_IN)
                        }
            }

    /**
     * Sets the card in a fixed order: tint, railcard columns, reset of season-altered views,
     * per-type fields, common texts, reference, barcode, info button. The per-type block runs
     * after the railcard text so SEASON can overwrite ticketBraroza with the photo id.
     */
    override fun bind(data: TicketCarouselItem) {
        data.let { ticketItem ->
            val ticket = ticketItem.getUnifiedTicket()
            val barcode = ticketItem.getBarcode()
            val ticketService = ticketItem.getTicketService()
            with(itemView) {
                applyExcessTint(barcode.isExcess)
                // TextUtils.isEmpty treats both null and an empty string as no railcard.
                if (!TextUtils.isEmpty(barcode.railcard)) {
                    // Restore the captured weights, since this holder may last have shown a ticket
                    // without a railcard.
                    defaultWeights.forEach { (id, w) ->
                        findViewById<TextView>(id).layoutParams =
                                (findViewById<TextView>(id).layoutParams as LinearLayout.LayoutParams).apply { weight = w }
                    }
                    // Removes the word railcard in any letter case and keeps the rest, so "16-25
                    // Railcard" becomes "16-25 " with its trailing space.
                    findViewById<TextView>(ViewIds.ticketBraroza).text =
                            barcode.railcard?.replace("(?i)railcard".toRegex(), "")
                    findViewById<TextView>(ViewIds.ticketBraroza2).text =
                            findViewById<TextView>(ViewIds.ticketBraroza).text
                } else {
                    // No railcard: shrink its column to weight 0.1, split the rest between age
                    // group and validity at 0.45 each, and show a dash in both railcard values.
                    findViewById<TextView>(ViewIds.ticketBraroza).layoutParams =
                            (findViewById<TextView>(ViewIds.ticketBraroza).layoutParams as LinearLayout.LayoutParams)
                                    .apply {
                                        weight = 0.1f
                                    }
                    findViewById<TextView>(ViewIds.ticketAgeGroup).layoutParams =
                            (findViewById<TextView>(ViewIds.ticketAgeGroup).layoutParams as LinearLayout.LayoutParams)
                                    .apply {
                                        weight = 0.45f
                                    }
                    findViewById<TextView>(ViewIds.ticketValidity).layoutParams =
                            (findViewById<TextView>(ViewIds.ticketValidity).layoutParams as LinearLayout.LayoutParams)
                                    .apply {
                                        weight = 0.45f
                                    }

                    findViewById<TextView>(ViewIds.ticketBraroza).text = "-"
                    findViewById<TextView>(ViewIds.ticketBraroza2).text = "-"
                }
                // The date and the views SEASON alters are reset here, before the when, so a
                // SEASON ticket bound earlier leaves nothing behind.
                findViewById<TextView>(ViewIds.ticketDate).text = formatValidFrom(ticketItem)
                findViewById<TextView>(ViewIds.ticketDate).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.ticketBrarozaLabel).text = defaultRailcardsLabel
                findViewById<TextView>(ViewIds.ticketBrarozaLabel2).visibility = defaultRailcardsLabel2Visibility
                findViewById<TextView>(ViewIds.ticketBraroza2).visibility = defaultRailcards2Visibility
                findViewById<ImageView>(ViewIds.ticketArrow).setImageDrawable(defaultArrow)
                // A ticket type other than these three sets no journey or validity text in this
                // block.
                when {
                    // ADVANCE shows the reserved time, ticketReservation formatted with
                    // TIME_FORMAT, under the "at" label.
                    barcode.ticketType == Ticket.TicketType.ADVANCE -> {
                        findViewById<TextView>(ViewIds.ticketJourney).text = context.getString(R.string.ticket_details_journey_advance, ticketService.departureCRS, ticketService.arrivalCRS)
                        findViewById<TextView>(ViewIds.ticketValidityLabel).setText(R.string.ticket_details_validity_at)
                        findViewById<TextView>(ViewIds.ticketValidity).text = DateFormatter.formatTime(barcode.ticketReservation, DateFormatter.TIME_FORMAT)
                    }
                    // FLEXIBLE shows the end date of validity under the "until" label.
                    barcode.ticketType == Ticket.TicketType.FLEXIBLE -> {
                        findViewById<TextView>(ViewIds.ticketJourney).text = context.getString(R.string.ticket_details_journey_advance, ticketService.departureCRS, ticketService.arrivalCRS)
                        findViewById<TextView>(ViewIds.ticketValidityLabel).setText(R.string.ticket_details_validity_until)
                        findViewById<TextView>(ViewIds.ticketValidity).text = formatValidTo(ticketItem)
                    }
                    // SEASON moves validTo into the journey line, shows validFrom as validity,
                    // puts the photo id in ticketBraroza over the text set above, reveals
                    // ticketBrarozaLabel2 and ticketBraroza2 (which keeps the railcard text or
                    // dash), swaps the arrow and hides the date.
                    barcode.ticketType == Ticket.TicketType.SEASON -> {
                        findViewById<TextView>(ViewIds.ticketJourney).text = context.getString(R.string.ticket_details_season_validity_until, formatValidTo(ticketItem))
                        findViewById<TextView>(ViewIds.ticketValidityLabel).setText(R.string.ticket_details_season_validity_from)
                        findViewById<TextView>(ViewIds.ticketValidity).text = formatValidFrom(ticketItem)
                        findViewById<TextView>(ViewIds.ticketBrarozaLabel).setText(R.string.ticket_details_photocard)
                        findViewById<TextView>(ViewIds.ticketBraroza).text = barcode.photoId
                        findViewById<TextView>(ViewIds.ticketBrarozaLabel2).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.ticketBraroza2).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.ticketArrow).setImageResource(R.drawable.ic_ticket_arrow_season)
                        findViewById<TextView>(ViewIds.ticketDate).visibility = View.GONE
                    }
                }
                findViewById<TextView>(ViewIds.ticketNumber).text = barcode.ticketNumber
                findViewById<TextView>(ViewIds.ticketDepartureLocation).text = ticketService.departureLocation
                findViewById<TextView>(ViewIds.ticketDepartureCrs).text = ticketService.departureCRS
                findViewById<TextView>(ViewIds.ticketArrivalLocation).text = ticketService.arrivalLocation
                findViewById<TextView>(ViewIds.ticketArrivalCrs).text = ticketService.arrivalCRS
                findViewById<TextView>(ViewIds.ticketName).text = getTicketName2(ticketItem)
                findViewById<TextView>(ViewIds.ticketRoute).text = barcode.routePrintSummary
                // ageGroup.text is a string resource id; a null age group gives an empty string.
                findViewById<TextView>(ViewIds.ticketAgeGroup).text = barcode.ageGroup?.let {
                    context.getString(it.text)
                }.orEmpty()

                // Label and value always share one visibility.
                fun setReferenceVisibility(visibility: Int) {
                    findViewById<TextView>(ViewIds.ticketReferenceLabel).visibility = visibility
                    findViewById<TextView>(ViewIds.ticketReference).visibility = visibility
                }
                // INVISIBLE rather than GONE keeps the reference row's space, so the card layout
                // does not shift between tickets with and without a reference.
                if (ticketItem.isBookingReference() || barcode.isExcess) {
                    setReferenceVisibility(View.VISIBLE)
                } else {
                    setReferenceVisibility(View.INVISIBLE)
                }

                // When both flags hold, the booking reference wins; a missing orderId shows "-"
                // and a missing excess reference shows nothing. With neither flag the texts are
                // not set, but both views are invisible.
                if (ticketItem.isBookingReference()) {
                    findViewById<TextView>(ViewIds.ticketReferenceLabel).text = context.getString(R.string.ticket_booking_reference)
                    findViewById<TextView>(ViewIds.ticketReference).text = ticket.orderId ?: "-"
                } else if (barcode.isExcess) {
                    findViewById<TextView>(ViewIds.ticketReferenceLabel).text = context.getString(R.string.ticket_details_validity_with)
                    findViewById<TextView>(ViewIds.ticketReference).text = barcode.excessReference ?: ""
                }
                try {
                    // Square size: the barcode_size integer resource passed through
                    // DimensionUtils.dpToPx and truncated to Int, used for both width and height.
                    val encodeSize = context.resources.getInteger(R.integer.barcode_size)
                    val encodeSizeAdjusted = DimensionUtils.dpToPx(encodeSize, context).toInt()

                    // A null or empty code shows the placeholder text and hides the image.
                    if (TextUtils.isEmpty(barcode.code)) {
                        findViewById<TextView>(ViewIds.ticketBarcodeEmpty).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.ticketBarcodeImage).visibility = View.GONE
                    } else {
                        findViewById<TextView>(ViewIds.ticketBarcodeEmpty).visibility = View.GONE
                        findViewById<ImageView>(ViewIds.ticketBarcodeImage).visibility = View.VISIBLE
                        // Encodes the code as a square Aztec bitmap through BarcodeUtils.
                        findViewById<ImageView>(ViewIds.ticketBarcodeImage).setImageBitmap(BarcodeUtils.encode(barcode.code, BarcodeFormat.AZTEC, encodeSizeAdjusted, encodeSizeAdjusted))
                    }
                } catch (e: WriterException) {
                    // the barcode could not be encoded; the image is left as it is
                }
                // The listener is set only when a ticket number exists. For booking-reference
                // tickets with a number, the button's visibility is not changed here; without a
                // number the button returns to its layout state with no listener.
                barcode.ticketNumber?.let { ticketNumber ->
                    if (!ticketItem.isBookingReference()) {
                        findViewById<ImageView>(ViewIds.buttonInfo).visibility = View.VISIBLE
                    }
                    findViewById<ImageView>(ViewIds.buttonInfo).setOnClickListener { view: View -> handleInfoButtonClick(ticketNumber, ticketItem, view) }
                } ?: findViewById<ImageView>(ViewIds.buttonInfo).run {
                    setOnClickListener(null)
                    visibility = defaultInfoVisibility
                }
            }
        }
    }

    /**
     * Passes the ticket number and the service's departure location to
     * MyTicketsView.showErrorDialog.
     */
    private fun onInfoButtonClick(ticketNumber: String, ticketItem: TicketCarouselItem, view: View) {
        clickListener.showErrorDialog(ticketNumber, ticketItem.getTicketService().departureLocation)
    }

    /**
     * Brackets the click handling with ClickTracer; finally makes end() run even when the handler
     * throws, so start and end stay paired.
     */
    private fun handleInfoButtonClick(ticketNumber: String, ticketItem: TicketCarouselItem, view: View) {
        ClickTracer.start(view)
        try {
            onInfoButtonClick(ticketNumber, ticketItem, view)
        } finally {
            ClickTracer.end()
        }
    }
}
