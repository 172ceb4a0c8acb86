/*
 * Declares hooks for the steps of a ticket purchase: fares chosen or changed, basket created,
 * reviewed, confirmed or failed, and payment type chosen. Every hook takes the journey's
 * parameters and the selected service, so each event can be tied to one search.
 */
package app.ticket.analytics2

import app.journey.selection.SelectServiceType
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.TicketService
import com.selridex.app.provider.model.FareClassType
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PaymentType
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import app.journey.direction.DirectionType

/**
 * Callbacks for the ticket selection and basket flow.
 */
interface TicketSelectionCallbacks {

    /**
     * selectedOutbound and selectedReturn are nullable, so implementations must handle a choice
     * with either side absent.
     */
    fun onFaresSelected(
        journeyParams: JourneyParams,
        standardOrAdvance: SelectServiceType,
        selectedService: TicketService,
        ticketClass: FareClassType,
        openSingleReturnOption: DirectionType,
        selectedOutbound: List<Fare>?,
        selectedReturn: DoubleSingleFare?
    )

    /**
     * basketData may be null here and in the later basket hooks.
     */
    fun onBasketCreated(
        journeyParams: JourneyParams,
        selectedService: TicketService,
        basketData: BasketData?
    )

    fun onFaresChanged(
        journeyParams: JourneyParams,
        selectedService: TicketService,
        selectedPassengers: List<Fare>,
        isReturn: Boolean
    )

    /**
     * paymentType may be null as well as basketData.
     */
    fun onPaymentTypeChosen(
        journeyParams: JourneyParams,
        selectedService: TicketService,
        basketData: BasketData?,
        paymentType: PaymentType?
    )

    fun onBasketReviewed(
        journeyParams: JourneyParams,
        selectedService: TicketService,
        basketData: BasketData?
    )

    fun onBasketConfirmed(
        journeyParams: JourneyParams,
        selectedService: TicketService,
        basketData: BasketData?
    )

    /**
     * serverMessage is never null, though basketData may be.
     */
    fun onBasketError(
        journeyParams: JourneyParams,
        selectedService: TicketService,
        basketData: BasketData?,
        serverMessage: String
    )
}
