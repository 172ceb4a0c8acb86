/*
 * Fills a refund screen from refundData when the view attaches, using three view calls: formatted
 * prices, passenger and route details, and validity dates. refundData is read but never assigned
 * in this class. The injected refundViewModel supplies the flexible flags and an optional validity
 * date. Dates are reformatted from their stored strings; when the chosen format yields an empty
 * string, the code falls back to converting from the server format to the validity format.
 */
package refund.view

import app.config.ResourceProvider
import app.mvp.BasePresenter
import app.ui.extensions.letAll2
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.getPassengersString
import date.DateFormatter
import formatting.FormatUtils
import refunds.RefundViewModel
import javax.inject.Inject

abstract class BaseRefundPresenter<View : RefundView>(protected val resources: ResourceProvider) : BasePresenter<View>() {

    protected var refundData: BeginRefundData? = null

    @Inject
    lateinit var refundViewModel : RefundViewModel

    override fun onViewAttached() {
        super.onViewAttached()

        letAll2(refundData, view) { data, view ->
            val adultFare = data.adultFare?.let { FormatUtils.formatPrice(it) } ?: ""
            val childFare = data.childFare?.let { FormatUtils.formatPrice(it) } ?: ""
            var refundAmount = data.amount ?: 0
            // A non-zero refund amount is negated before formatting, so 1250 is passed as -1250; 0
            // stays 0.
            if (refundAmount != 0) {
                refundAmount = -refundAmount
            }
            val formattedRefundAmount = FormatUtils.formatPrice(refundAmount)
            val adminFee = data.adminFee?.let { FormatUtils.formatPrice(it) } ?: ""
            view.showPriceSummary(childFare, adultFare, adminFee, formattedRefundAmount)

            val adults = data.adults ?: 0
            val children = data.children ?: 0
            var passengers: String? = getPassengersString(adults, children, resources = resources)
            passengers = if (passengers.isNullOrEmpty()) null else passengers

            val routeSummary = getRouteSummary()
            val date = data.travelDate

            view.showPassengerDetails(passengers, routeSummary, date)

            val flexible = refundViewModel.isFlexible()
            val flexibleReturn = refundViewModel.isFlexibleReturn()
            val formatter = DateFormatter.DISPLAY_DATE_FORMAT
            val flexibleFormatter = DateFormatter.VALIDITY_DATE_FORMAT

            var valid_from = data.outwardJourney?.outwardDate
            // The outward date uses the validity format when the return is flexible, otherwise the
            // display format. An empty result falls back to the raw outward date.
            valid_from = DateFormatter.formatDateFromStringWithFormat(valid_from, if (flexibleReturn) flexibleFormatter else formatter)
            valid_from = formatDateOrFallback(valid_from, data.outwardJourney?.outwardDate)

            var portion_end_date = data.returnJourney?.outwardDate
            // This is null when there is no return journey. It switches format on flexible rather
            // than flexibleReturn.
            portion_end_date = portion_end_date?.let { formatDateOrFallback(DateFormatter.formatDateFromStringWithFormat(it, if(flexible) flexibleFormatter else formatter), portion_end_date)}

            // Prefers the return journey's end date, then the outward one, and always uses the
            // validity format.
            var destination_end_date = data.returnJourney?.validToDate ?: data.outwardJourney?.validToDate
            destination_end_date = destination_end_date?.let { formatDateOrFallback(DateFormatter.formatDateFromStringWithFormat(it, flexibleFormatter), destination_end_date) }

            val validityDate = refundViewModel.validityDate()
            // Null when the view model has no validity date.
            val formattedValidityDate = validityDate?.let { DateFormatter.formatDate(it.time, flexibleFormatter) }

            view.showValidity(
                valid_from,
                portion_end_date,
                destination_end_date,
                data.outwardJourney?.origin,
                data.outwardJourney?.destination,
                flexible,
                formattedValidityDate
            )

        }
    }

    /**
     * For example, outward A with return null or A gives A, while return B gives A followed by a
     * new line with & B. The result is empty when refundData is null.
     */
    protected fun getRouteSummary(): String {
        var routeSummary = ""
        refundData?.let {
            val originName = it.outwardJourney?.routeName

            routeSummary =
                if (it.returnJourney?.routeName == null || it.returnJourney?.routeName == it.outwardJourney?.routeName)
                    originName.toString()
                else
                    "${it.outwardJourney?.routeName}\n& ${it.returnJourney?.routeName}"
        }
        return routeSummary
    }

    /**
     * Only an empty date triggers the fallback, which reparses the raw value from the server
     * format into the validity format. Any other string is returned as is.
     */
    fun formatDateOrFallback(date: String, fallback: String?): String {
        return if (date == "") {
            DateFormatter.formatDateFromStringWithFormats(fallback, DateFormatter.SERVER_DATE_FORMAT, DateFormatter.VALIDITY_DATE_FORMAT)
        } else {
            date
        }
    }

    companion object {
        const val MAX_ROUTE_LINES = 8
    }
}
