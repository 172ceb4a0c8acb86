package api

import com.selridex.app.model.UnavailableDatesData
import com.selridex.app.model.carparking.CarParkInfoResponse
import com.selridex.app.model.carparking.CarParkSearchResponse
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.app.model.paymentcards.PaymentCardsResponse
import com.selridex.app.model.route.PlanRouteResult
import com.selridex.app.model.route.RouteDetailsResult
import com.selridex.app.model.search.BusRouteSearchResult
import com.selridex.app.model.search.LocationSearchResult
import com.selridex.app.model.search.PlaceDetails
import com.selridex.app.model.selvodor.RalriLinRequest
import com.selridex.app.model.selvodor.TicketAndReservationResult
import com.selridex.app.model.selvodor.TicketRequest
import com.selridex.app.model.upgrade.UpgradeSearchRequest
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusServiceResult
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityContainer
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceMultiLegResult
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult
import com.selridex.main.tabs.plan.dashboard.net.models.NotificationsResult
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult
import com.selridex.main.tabs.plan.realtime.bus.net.models.BusCodeResult
import com.selridex.main.tabs.plan.realtime.bus.net.models.RealTimeBusResult
import com.selridex.main.tabs.plan.realtime.rail.net.models.RealTimeTrainMultiLegResult
import com.selridex.main.tabs.plan.realtime.rail.net.models.RealTimeTrainResult
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainCodeResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GoogleWalletResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.BrarozaBackendResult
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model.TicketWalletRequestModel
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model.TicketWalletResultInfo
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.BasketConfirmRequestModel
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardRequest
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardResponse
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationResult
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethodResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeleteBasketResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.GetCustomerResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResponse
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostEvraTorDetailResponseData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostDalriToRequest
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.EvraTorDetailData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsRequest
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaResponse
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketInfoResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsData
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServiceStatusResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsRequest
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult

import journey.upgrade.model.JourneyUpgradesData

import app.backend.models.BackendDataParcel

import app.refunds.model.AmendmentOptionsResponse
import app.refunds.model.BeginRefundRequest
import app.refunds.model.BeginRefundResponse
import app.refunds.model.CancelRefundRequest
import app.refunds.model.ConfirmAwcRefundRequest
import app.refunds.model.ConfirmRefundResponse
import app.refunds.model.EmptyResponse
import app.refunds.model.RefundDetails
import app.refunds.model.RefundQuoteRequest

import account.AccountDetails

import seatreservation.CoachDataRequest
import seatreservation.CoachListResponse
import seatreservation.SeatReservationRequest
import seatreservation.SeatReservationResponse

import java.util.Date

import io.reactivex.Observable as h_2
import io.reactivex.Single as n_2

/**
 * Each call returns its result wrapped in either h_2 or n_2, and the choice differs per endpoint,
 * so moving one between them changes the type every caller receives.
 */
interface ApiService {

    fun fetchSettings(): h_2<AccountDetails>

    fun getBraroza(): h_2<BrarozaBackendResult>

    fun fetchDalriTo(): h_2<EvraTorDetailData>

    fun postDalriTo(postDalriToRequest: PostDalriToRequest): h_2<PostEvraTorDetailResponseData>

    fun putTicketWallet(ticketWalletQueryModel: TicketWalletRequestModel): h_2<TicketWalletResultInfo>

    /**
     * Both name parts are required non-null Strings; empty strings are not excluded by the type.
     */
    fun fetchNotifications(firstName: String, lastName: String): h_2<NotificationsResult>

    fun searchCarParks(query: String): n_2<CarParkSearchResponse>

    fun fetchCarParkInfo(carParkId: String): n_2<CarParkInfoResponse>

    /**
     * Latitude and longitude are nullable, so a text-only search is expressible; passing one
     * without the other is not prevented here.
     */
    fun searchBusRoutes(text: String, latitude: Double?, longitude: Double?): h_2<BusRouteSearchResult>

    fun searchLocations(text: String): h_2<LocationSearchResult>

    /**
     * Coordinates are optional here but sessionToken is required, so callers must supply a token
     * even when location is unknown.
     */
    fun searchNearbyLocations(text: String, latitude: Double?, longitude: Double?, sessionToken: String): h_2<LocationSearchResult>

    /**
     * Only origin and destination may be null; operator and service must always be given.
     */
    fun fetchBusService(operator: String, service: String, origin: String?, destination: String?): h_2<BusServiceResult>

    fun fetchRealTimeBus(lineRef: String, naptanRef: String): h_2<RealTimeBusResult>

    /**
     * nationalId and both coordinates may all be null, but sessionToken must always be given.
     */
    fun fetchBusCode(nationalId: String?, latitude: Double?, longitude: Double?, sessionToken: String): h_2<BusCodeResult>

    /**
     * Both coordinates are nullable here, unlike fetchTrainStations, which requires them.
     */
    fun fetchBusStops(latitudes: Double?, longitudes: Double?): h_2<BusStopsResult>

    fun fetchRailService(serviceId: String): h_2<RailServiceResult>

    fun fetchRailServiceMultiLeg(serviceId: String): h_2<RailServiceMultiLegResult>

    /**
     * Both coordinates are required, so a caller without a location cannot use this call.
     */
    fun fetchTrainStations(latitudes: Double, longitudes: Double): h_2<TrainStationsResult>

    /**
     * Same parameters and result type as planJourneyRoutes, so swapping the two still compiles;
     * check which one a caller means.
     */
    fun planRoute(destination: String, origin: String, context: String): h_2<PlanRouteResult>

    fun planJourneyRoutes(destination: String, origin: String, context: String): h_2<PlanRouteResult>

    fun searchPlaces(text: String): h_2<LocationSearchResult>

    fun fetchPaymentMethods(): h_2<PaymentMethodResponse>

    fun fetchGoogleWallet(url: String): n_2<GoogleWalletResult>

    fun fetchPaymentCards(): n_2<PaymentCardsResponse>

    fun enrollPaymentCard(): n_2<EnrollPaymentCardResponse>

    fun fetchSmartcard(): h_2<ITSOSmartcardResult>

    fun fetchRealTimeTrain(destination: String, origin: String, context: String): h_2<RealTimeTrainResult>

    fun fetchTrainArrivals(crsCode: String, destination: String?, context: String): h_2<RealTimeTrainResult>

    fun fetchPlaceDetails(placeId: String): h_2<PlaceDetails>

    fun fetchCoaches(seatReservationRequest: CoachDataRequest): n_2<CoachListResponse>

    /**
     * date is nullable; without a destination (the operator code) the capacity is asked by run
     * date and train uid alone.
     */
    fun fetchRailCapacity(origin: String?, date: Date?, destination: String?): h_2<RailCapacityContainer>

    fun fetchServicesNotifications(servicesNotificationsRequest: ServicesNotificationsRequest): n_2<ServicesNotificationsResult>

    fun fetchTrainCode(trainCode: String, latitude: Double?, longitude: Double?): h_2<TrainCodeResult>

    fun submitRailRequest(refundsRequest: BeginRefundRequest): n_2<BeginRefundResponse>

    /**
     * Two independent Booleans, so all four combinations are expressible, including both true or
     * both false.
     */
    fun fetchSelvoDor(isReturnSearch: Boolean, isOutwardSearch: Boolean): h_2<SelvoDorResult>

    /**
     * searchTickets and changeJourney yield SelvoDorResult through n_2, whereas
     * fetchSelvoDor yields it through h_2.
     */
    fun searchTickets(searchQuery: JourneyParams): n_2<SelvoDorResult>

    fun changeJourney(ralriLinRequest: RalriLinRequest): n_2<SelvoDorResult>

    /**
     * basketId is an Int here and in the other basket calls, but fetchServiceStatus takes it as a
     * nullable String.
     */
    fun deleteBasket(basketId: Int): h_2<DeleteBasketResponse>

    fun fetchCustomer() : h_2<GetCustomerResponse>

    /**
     * purchaseTickets and confirmBasket both yield PurchaseResponse, so either result can go
     * through the same handling.
     */
    fun purchaseTickets(payload: PurchaseRequestModel): h_2<PurchaseResponse>

    fun confirmBasket(dropSeatReservationRequestModel: BasketConfirmRequestModel): h_2<PurchaseResponse>

    fun fetchRequestDetails(cancelRefundRequest: CancelRefundRequest): n_2<EmptyResponse>

    /**
     * Both lookup keys are nullable; passing neither is not rejected by this signature.
     */
    fun fetchSeasonInfo(seasonSerial: String?, seasonKey: Int?): n_2<RefundDetails>

    fun selectAdditionalOptions(basketId: Int, selectedOptionsRequest: AdditionalOptionItemSelections): h_2<AdditionalOptionsData>

    fun submitDeliveryOptions(deliveryOptionsQueryModel: ElviRiaOptionsRequest): h_2<ElviRiaResponse>

    fun makeReservation(basketId: Int, makeReservationRequest: MakeReservationRequest): h_2<MakeReservationResult>

    fun submitBookingRequest(confirmAwcRefundRequest: ConfirmAwcRefundRequest): n_2<ConfirmRefundResponse>

    fun submitPaRequest(seatReservationRequest: SeatReservationRequest): n_2<SeatReservationResponse>

    fun fetchRealTimeTrainMultiLeg(trainCode: String, direction: String, event: String): h_2<RealTimeTrainMultiLegResult>

    fun fetchPriceQuote(body: RefundQuoteRequest): n_2<ConfirmRefundResponse>

    fun fetchDeliveryOptions(): h_2<ElviRiaOptionsData>

    /**
     * requestTicket and reserveTicket share argument and result types, so the compiler cannot
     * catch one used in place of the other.
     */
    fun requestTicket(ticketRequestQueryModel: TicketRequest): n_2<TicketAndReservationResult>

    fun reserveTicket(ticketRequestQueryModel: TicketRequest): n_2<TicketAndReservationResult>

    /**
     * ttl may be null, and orderlines may be empty, which this signature does not forbid.
     */
    fun fetchWalletItems(orderlines: List<String>, ttl: Long?): n_2<WalletResult>

    fun fetchOrderStatus(basketId: Int): n_2<BackendDataParcel>

    fun fetchBasket(): h_2<BasketInfoResult>

    /**
     * fetchTicketDetails and fetchWallet take the same orderSerial and refId pair but return
     * through different wrappers.
     */
    fun fetchTicketDetails(orderSerial: String, refId: String): h_2<TicketDetailsResult>

    fun fetchWallet(orderSerial: String?, refId: String?): n_2<WalletResult>

    fun fetchBusServiceDetails(routeId: String, busCode: String, naptanId: String): h_2<BusServiceResult>

    fun planRouteRequest(routeId: String): h_2<RouteDetailsResult>

    /**
     * The request itself is nullable, so a call without one is allowed.
     */
    fun searchUpgrades(journeyUpgradesQueryModel: UpgradeSearchRequest?): n_2<JourneyUpgradesData>

    /**
     * Both identifiers are nullable Strings, unlike the Int basketId used by the other basket
     * calls.
     */
    fun fetchServiceStatus(basketId: String?, journeyId: String?): n_2<ServiceStatusResult>

    fun fetchUnavailableDates(): n_2<UnavailableDatesData>

    /**
     * getRefundOptions and getCojReasons have identical signatures and result types.
     */
    fun getRefundOptions(): n_2<AmendmentOptionsResponse>

    fun getCojReasons(): n_2<AmendmentOptionsResponse>

    fun confirmPaymentCard(confirmPaymentCardRequest: ConfirmPaymentCardRequest): n_2<ConfirmPaymentCardResponse>
}
