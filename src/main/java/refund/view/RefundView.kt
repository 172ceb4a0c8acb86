/*
 * Receives the refund screen's already-formatted text in three groups: price summary, passenger
 * and route details, and validity dates with stations and the flexible flag.
 */
package refund.view

import app.mvp.ErrorDisplay

interface RefundView : ErrorDisplay {
    fun showPriceSummary(childFare: String?, adultFare: String?, adminFee : String?, refundAmount: String?)
    fun showPassengerDetails(passengers: String?, routeSummary: String?, date : String?)
    fun showValidity(
        validFrom: String?,
        portionEndDate: String?,
        destinationEndDate : String?,
        origin : String?,
        destination : String?,
        flexible : Boolean,
        flexibleDate : String?
    )
}
