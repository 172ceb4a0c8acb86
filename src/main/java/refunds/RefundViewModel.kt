package refunds

import app.refund.RefundAnalytics
import com.selridex.app.model.TicketType
import com.selridex.feature.refunds.models.BeginRefundData
import sytavan.RefundSeasonOption
import java.util.Calendar

/**
 * The state one refund journey shares between its screens: the booking, its refundable items and
 * how the refund is to be sent.
 */
class RefundViewModel {
    var bookingReference: String? = null
    var ticketType: TicketType? = null
    var refundItems: List<RefundItem> = emptyList()
    var isTicketTypeIncluded: Boolean = false
    var isAltRefund: Boolean = false
    var isSplitRefund: Boolean = false

    /** The wallet ticket the refund was started from (flavours that refund by ticket id). */
    var ticketId: String? = null

    /** The answer of the begin-refund call; the season screen reuses it while its date is unchanged. */
    var refundData: BeginRefundData? = null
    val beginRefundData: BeginRefundData? get() = refundData

    /** The last-used date chosen on the season screen, and the one the last request was sent with. */
    var refundDate: Calendar? = null
    var seasonDate: Calendar? = null
    var travelDate: Calendar? = null
    var goldCardReturnOption: RefundSeasonOption = RefundSeasonOption.NONE
    val seasonOption: RefundSeasonOption get() = goldCardReturnOption
    var extraRef: String? = null
    var quantity: Int? = null
    var returnJourney: Boolean = false

    /** True when the server refunded automatically, false when it put the refund under review. */
    var isProcessing: Boolean? = null

    private var reasonTitle: String? = null
    private var reasonIndex: Int? = null
    private var refundDescription: String? = null
    private var imageBase64: String? = null
    private var errorData: RefundAnalytics.ErrorData = RefundAnalytics.ErrorData()

    /** The reason sent with the refund: the chosen reason's title, then the traveller's own words. */
    val reason: String?
        get() = listOfNotNull(reasonTitle, refundDescription).joinToString("\n").ifEmpty { null }

    /** The option screen keeps the chosen option here: its title, id and (cleared) explanation. */
    var amendmentTitle: String?
        get() = reasonTitle
        set(value) { reasonTitle = value }
    var amendmentOptionId: Int?
        get() = reasonIndex
        set(value) { reasonIndex = value }
    var amendmentExplanation: String?
        get() = refundDescription
        set(value) { refundDescription = value }

    val isSeasonTicket: Boolean get() = isSeasonRefund()

    /** The evidence image the summary screen attached (JPEG, base64), null until one is chosen. */
    val evidenceImagePath: String? get() = imageBase64

    /** A gold card goes with the season ticket when a card return option was chosen. */
    val isGoldCard: Boolean get() = goldCardReturnOption != RefundSeasonOption.NONE

    /** The ticket and error the option screen's error-dialog events carry. */
    val trackingCategory: RefundAnalytics.TicketData get() = ticketData
    val trackingLabel: RefundAnalytics.ErrorData get() = errorData

    /** Set while the flow must not be left by the toolbar's back button; nothing sets it yet. */
    var isBackNavigationBlocked: Boolean = false

    /** Shows the option screen's menu even while back navigation is blocked. */
    var isMenuAlwaysShown: Boolean = false

    /** An estimated refund amount, when the server gave only an estimate; the confirmation labels it so. */
    var refundEstimate: Int? = null

    /** The traveller's own words for the reason, as the reason-detail screen shows them again. */
    val reasonText: String? get() = refundDescription

    val tickets: ArrayList<RefundItem> get() = ArrayList(refundItems)
    val items: List<RefundItem> get() = refundItems

    val ticketName: String? get() = refundItems.firstOrNull()?.ticketType

    val isRefundEligible: Boolean get() = refundItems.any { it.isRefundable }

    /** The first item as the analytics events describe a ticket. */
    val ticketData: RefundAnalytics.TicketData
        get() = refundItems.firstOrNull().let {
            RefundAnalytics.TicketData(
                ticketName = it?.ticketType,
                deliveryMethod = it?.deliveryMethod?.name,
                ticketType = ticketType?.name,
                operator = it?.operatorName?.firstOrNull(),
                origin = it?.departureLocation,
                destination = it?.arrivalLocation
            )
        }
    val refundItem: RefundAnalytics.TicketData get() = ticketData
    val refundTicket: RefundAnalytics.TicketData get() = ticketData
    val screen: RefundAnalytics.TicketData get() = ticketData

    fun isFlexible(): Boolean = ticketType == TicketType.FLEXI || ticketType == TicketType.FLEXIBLE || ticketType == TicketType.SEASON_FLEXI

    fun isFlexibleReturn(): Boolean = isFlexible() && refundItems.any { it.returnTicketValidFromDate != null }

    /** The day a flexible ticket stays valid to, from the first item; null when it has none. */
    fun validityDate(): Calendar? = if (isFlexible()) refundItems.firstOrNull()?.validToDate?.let { date.DateFormatter.getCalendarFromTime(it) } else null

    fun isSeasonRefund(): Boolean = ticketType?.name?.startsWith("SEASON") == true

    fun isTicketSelectionSupported(): Boolean = refundItems.size > 1

    fun setAutomatic(automatic: Boolean?) {
        isProcessing = automatic
    }

    fun setErrorData(errorData: RefundAnalytics.ErrorData) {
        this.errorData = errorData
    }

    fun getErrorData(): RefundAnalytics.ErrorData = errorData

    fun setImageBase64(image: String?) {
        imageBase64 = image
    }

    fun setReasonTitle(title: String?) {
        reasonTitle = title
    }

    fun setReasonIndex(index: Int?) {
        reasonIndex = index
    }

    fun setRefundDescription(description: String?) {
        refundDescription = description
    }

    /** The ticket the reason-explanation screen reports. */
    fun getReasonExplanation(): RefundAnalytics.TicketData = ticketData
}
