package app.reviewyourorder2

import app.reviewyourorder3.ReviewOrderMapper
import app.ui.extensions.letAll2
import com.selridex.app.model.TicketType
import com.selridex.app.model.basket.FulfilmentType
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResultModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import seatreservation.CoachDataRequest

class ReviewYourOrderPresenter {
    /**
     * Sends the purchase analytics events for a booking that has been submitted.
     */
    private class BookingSubmitter(
            private val paymentType: PaymentType?,
            private val purchaseResult: PurchaseResultModel?,
            private val presenter: ReviewYourOrderPresenter
    ) {
        fun submitBooking(
                journeyParams: JourneyParams,
                ticketService: TicketService,
                basketData: BasketData
        ) {
            // Event d is sent only when a payment type is known.
            paymentType?.run {
                presenter.ecommerceAnalytics.d(
                        journeyParams,
                        ticketService,
                        basketData,
                        paymentType
                )
            }

            // With no purchase result, an empty reference is passed, so event g is still sent.
            val bookingRef = purchaseResult?.getBookingReference(presenter.flavourProvider.b()) ?: ""

            presenter.ecommerceAnalytics.g(
                    journeyParams,
                    ticketService,
                    basketData,
                    bookingRef
            )
        }
    }

    /**
     * These checks compare against singleton states, so equality is enough.
     */
    private object IdleStateCheck {
        operator fun invoke(state: PurchaseState) =
                state == PurchaseState.IdleState
    }

    private object ProcessingStateCheck {
        operator fun invoke(state: PurchaseState) =
                state == PurchaseState.ProcessingState
    }

    /**
     * True only when the fulfilment type actually differs from the previous one.
     */
    private object DeliveryOptionChange {
        operator fun invoke(next: FulfilmentType, previous: FulfilmentType) =
            previous != next
    }

    private object JourneyLegFactory {
        fun createJourneyLeg(
                direction: String,
                index: Int
        ) : CoachDataRequest = CoachDataRequest(
                direction,
                index
        )
    }

    /**
     * Builds the ticket list for the review screen and hands it to the attached view.
     */
    private class TicketOptionsLoader(
            private val mService: TicketService?,
            private val outbound: TicketService,
            private val reservation: TicketAndReservationData,
            private val presenter: ReviewYourOrderPresenter,
            private val ticketData: BasketData,
            private val isReturnStageReached: Boolean,
            private val hasAlteredOutwardJourney: Boolean,
            private val hasAlteredReturnJourney: Boolean,
            private val purchaseStates: List<PurchaseState>
    ) {
        /**
         * mService takes precedence over outbound as the service to map.
         */
        operator fun invoke() =
            letAll2(mService ?: outbound, reservation) { service, ticketReservation ->
                val listener = presenter.view ?: return@letAll2 null
                val mapperData = ReviewOrderMapper.ReviewOrderMapperData(
                        ticketData,
                        service,
                        returnTicketService = null,
                        ticketReservation,
                        listener,
                        isReturnStageReached,
                        hasAlteredOutwardJourney,
                        hasAlteredReturnJourney,
                        purchaseStates,
                        presenter.selectedPaymentMethod,
                        presenter.isBasketDeliveryReady(ticketData),
                        presenter.isChangeOutwardSelected,
                        presenter.isChangeReturnSelected,
                        presenter.isReturnOfReturnOfTwoSingles
                )

                val dataList = when {
                    ticketData.journeyType != TicketType.SEASON.paramName && ticketData.journeyType != TicketType.FLEXI.paramName -> {
                        if (ticketData.journeyType == TicketType.OPEN_RETURN.paramName) {
                            // The return leg of an open return runs between the same stations, reversed
                            mapperData.returnTicketService = service.copy(arrivalLocation = service.departureLocation, departureLocation = service.arrivalLocation)
                            presenter.adapterDataBuilder.I(mapperData)
                        } else {
                            presenter.adapterDataBuilder.J(mapperData)
                        }
                    }
                    else -> presenter.adapterDataBuilder.Q(mapperData)
                }

                // The list goes to the listener captured above, not to a fresh read of
                // presenter.view.
                listener.showTicketList(dataList)
            }
    }

}
