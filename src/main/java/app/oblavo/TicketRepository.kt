/*
 * Declares ticket, seat and refund operations as a single interface of signatures only. Most calls
 * return an RxJava Single that the caller subscribes to. The request and response types pair up as
 * declared; for example, getJourneys and getSeatPrices both yield a ConfirmRefundResponse from
 * different requests.
 */
package app.oblavo

import com.selridex.app.model.selvodor.ChangeOfJourneyRequest
import com.selridex.app.model.selvodor.TicketAndReservationResult
import com.selridex.app.model.selvodor.TicketRequest
import com.selridex.app.model.upgrade.UpgradeSearchRequest
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import io.reactivex.Single
import app.refunds.model.AmendmentOptionsResponse
import app.refunds.model.BeginRefundRequest
import app.refunds.model.BeginRefundResponse
import app.refunds.model.CancelRefundRequest
import app.refunds.model.ConfirmAwcRefundRequest
import app.refunds.model.ConfirmRefundResponse
import app.refunds.model.EmptyResponse
import app.refunds.model.RefundDetails
import app.refunds.model.RefundQuoteRequest
import refunds.RefundViewModel
import journey.upgrade.model.JourneyUpgradesData

/**
 * Post-sales calls behind one interface. Every call returning Single hands the caller a value to
 * handle; no call here takes a callback.
 */
interface TicketRepository {
    /**
     * Neither refresh nor clearCache takes arguments or returns a value, so callers cannot see
     * through the signature when either one finishes.
     */
    fun refresh()

    fun clearCache()

    /**
     * Both getCoaches and getSeatLayouts take no request and return the same response type.
     */
    fun getCoaches(): Single<AmendmentOptionsResponse>

    fun getSeatLayouts(): Single<AmendmentOptionsResponse>

    fun getFares(request: BeginRefundRequest): Single<BeginRefundResponse>

    fun getJourneys(request: RefundQuoteRequest): Single<ConfirmRefundResponse>

    fun getSeatPrices(request: ConfirmAwcRefundRequest): Single<ConfirmRefundResponse>

    fun getTicket(request: TicketRequest): Single<TicketAndReservationResult>

    fun getReservation(request: CancelRefundRequest): Single<EmptyResponse>

    fun changeOfJourney(request: ChangeOfJourneyRequest): Single<TicketSelectionResult>

    fun searchUpgrade(request: UpgradeSearchRequest): Single<JourneyUpgradesData>

    /**
     * Both arguments may be null.
     */
    fun getSeatMap(journeyId: String?, departureNLC: Int?): Single<RefundDetails>

    /**
     * This call returns nothing, unlike the Single calls. The seats are passed as one String, with
     * their count given separately alongside the RefundViewModel.
     */
    fun reserveSeats(refundViewModel: RefundViewModel, selectedSeats: String, numberOfSeats: Int)
    /**
     * The request may be null; the view model may not.
     */
    fun beginRefund(request: BeginRefundData?, viewModel: RefundViewModel)
}
