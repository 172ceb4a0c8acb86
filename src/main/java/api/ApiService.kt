/*
 * Declares the asynchronous calls the app uses for account settings, journey planning, live bus
 * and rail data, ticket search and purchase, baskets, payment cards, wallets, refunds and seat
 * reservations. Every method returns an RxJava Observable or Single of a typed result, and callers
 * compose these with operators. A Single ends with exactly one value or an error, while an
 * Observable may emit several values before completing or failing. Basket calls take the basket id
 * as a plain parameter, so the interface itself keeps no state between calls.
 */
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
import com.selridex.app.model.selvodor.ChangeOfJourneyRequest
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
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardsBackendResult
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
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostCustomerDetailResponseData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostSeasonCustomerDetailsRequest
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.CustomerDetailData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsRequest
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryResponse
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketInfoResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsData
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServiceStatusResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsRequest
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult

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

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Each call returns its result wrapped in either Observable or Single, and the choice differs per endpoint,
 * so moving one between them changes the type every caller receives.
 */
interface ApiService {

    fun fetchSettings(): Observable<AccountDetails>

    fun getRailcards(): Observable<RailcardsBackendResult>

    /**
     * Pairs with postSeasonCustomerDetails: this call reads CustomerDetailData, and the post sends
     * a PostSeasonCustomerDetailsRequest and yields a different type,
     * PostCustomerDetailResponseData.
     */
    fun fetchSeasonCustomerDetails(): Observable<CustomerDetailData>

    fun postSeasonCustomerDetails(postSeasonCustomerDetailsRequest: PostSeasonCustomerDetailsRequest): Observable<PostCustomerDetailResponseData>

    fun putTicketWallet(ticketWalletQueryModel: TicketWalletRequestModel): Observable<TicketWalletResultInfo>

    /**
     * Both names are non-null Strings, so a caller without a name must still pass some String
     * rather than null.
     */
    fun fetchNotifications(firstName: String, lastName: String): Observable<NotificationsResult>

    /**
     * searchCarParks and fetchCarParkInfo both return Single, unlike the Observable-based location
     * and bus searches that follow.
     */
    fun searchCarParks(query: String): Single<CarParkSearchResponse>

    fun fetchCarParkInfo(carParkId: String): Single<CarParkInfoResponse>

    /**
     * latitude and longitude are nullable, so a search can run without a position, and the
     * signature does not stop a caller passing only one of them.
     */
    fun searchBusRoutes(text: String, latitude: Double?, longitude: Double?): Observable<BusRouteSearchResult>

    fun searchLocations(text: String): Observable<LocationSearchResult>

    /**
     * searchLocations, searchNearbyLocations and searchPlaces all yield LocationSearchResult, but
     * only this one adds optional coordinates and a required sessionToken.
     */
    fun searchNearbyLocations(text: String, latitude: Double?, longitude: Double?, sessionToken: String): Observable<LocationSearchResult>

    /**
     * operator and service are required, while origin and destination may be null;
     * fetchBusServiceDetails yields the same BusServiceResult from a route id, bus code and naptan
     * id instead.
     */
    fun fetchBusService(operator: String, service: String, origin: String?, destination: String?): Observable<BusServiceResult>

    fun fetchRealTimeBus(lineRef: String, naptanRef: String): Observable<RealTimeBusResult>

    /**
     * nationalId and the coordinates are nullable, but sessionToken is required, as it is in
     * searchNearbyLocations.
     */
    fun fetchBusCode(nationalId: String?, latitude: Double?, longitude: Double?, sessionToken: String): Observable<BusCodeResult>

    /**
     * Coordinates are nullable here, whereas fetchTrainStations requires both as non-null Double
     * values.
     */
    fun fetchBusStops(latitudes: Double?, longitudes: Double?): Observable<BusStopsResult>

    fun fetchRailService(serviceId: String): Observable<RailServiceResult>

    /**
     * Takes the same serviceId as fetchRailService and differs only in result type,
     * RailServiceMultiLegResult instead of RailServiceResult.
     */
    fun fetchRailServiceMultiLeg(serviceId: String): Observable<RailServiceMultiLegResult>

    fun fetchTrainStations(latitudes: Double, longitudes: Double): Observable<TrainStationsResult>

    fun planRoute(destination: String, origin: String, context: String): Observable<PlanRouteResult>

    /**
     * Shares planRoute's parameter list and PlanRouteResult type; in both, destination comes
     * before origin, so swapping the arguments still compiles.
     */
    fun planJourneyRoutes(destination: String, origin: String, context: String): Observable<PlanRouteResult>

    fun searchPlaces(text: String): Observable<LocationSearchResult>

    fun fetchPaymentMethods(): Observable<PaymentMethodResponse>

    /**
     * Takes a url String as its only argument rather than an identifier.
     */
    fun fetchGoogleWallet(url: String): Single<GoogleWalletResult>

    /**
     * fetchPaymentCards and enrollPaymentCard take no arguments; confirmPaymentCard, at the end of
     * the interface, takes a ConfirmPaymentCardRequest and also returns a Single.
     */
    fun fetchPaymentCards(): Single<PaymentCardsResponse>

    fun enrollPaymentCard(): Single<EnrollPaymentCardResponse>

    fun fetchSmartcard(): Observable<ITSOSmartcardResult>

    fun fetchRealTimeTrain(destination: String, origin: String, context: String): Observable<RealTimeTrainResult>

    /**
     * Yields the same RealTimeTrainResult as fetchRealTimeTrain but starts from a crsCode, and its
     * destination may be null.
     */
    fun fetchTrainArrivals(crsCode: String, destination: String?, context: String): Observable<RealTimeTrainResult>

    fun fetchPlaceDetails(placeId: String): Observable<PlaceDetails>

    /**
     * Takes a CoachDataRequest and yields a CoachListResponse once through a Single.
     */
    fun fetchCoaches(seatReservationRequest: CoachDataRequest): Single<CoachListResponse>

    /**
     * date is nullable; without a destination (the operator code) the capacity is asked by run
     * date and train uid alone.
     */
    fun fetchRailCapacity(origin: String?, date: Date?, destination: String?): Observable<RailCapacityContainer>

    fun fetchServicesNotifications(servicesNotificationsRequest: ServicesNotificationsRequest): Single<ServicesNotificationsResult>

    /**
     * trainCode is required, while the coordinates are optional nullable Doubles.
     */
    fun fetchTrainCode(trainCode: String, latitude: Double?, longitude: Double?): Observable<TrainCodeResult>

    /**
     * Takes a BeginRefundRequest and yields BeginRefundResponse; fetchPriceQuote,
     * submitBookingRequest and fetchRequestDetails use the refund model types too, and each of
     * them returns a Single.
     */
    fun submitRailRequest(refundsRequest: BeginRefundRequest): Single<BeginRefundResponse>

    /**
     * Selects only by two Booleans, and the signature allows both true or both false.
     */
    fun fetchTicketSelection(isReturnSearch: Boolean, isOutwardSearch: Boolean): Observable<TicketSelectionResult>

    /**
     * searchTickets and changeJourney yield TicketSelectionResult through Single, whereas
     * fetchTicketSelection yields it through Observable.
     */
    fun searchTickets(searchQuery: JourneyParams): Single<TicketSelectionResult>

    fun changeJourney(changeOfJourneyRequest: ChangeOfJourneyRequest): Single<TicketSelectionResult>

    /**
     * basketId is an Int here, in selectAdditionalOptions, makeReservation and fetchOrderStatus,
     * but a nullable String in fetchServiceStatus.
     */
    fun deleteBasket(basketId: Int): Observable<DeleteBasketResponse>

    fun fetchCustomer() : Observable<GetCustomerResponse>

    fun purchaseTickets(payload: PurchaseRequestModel): Observable<PurchaseResponse>

    /**
     * Emits the same PurchaseResponse as purchaseTickets, so one result handler can serve either
     * call.
     */
    fun confirmBasket(dropSeatReservationRequestModel: BasketConfirmRequestModel): Observable<PurchaseResponse>

    /**
     * Takes a CancelRefundRequest, and its Single yields an EmptyResponse, so success or error is
     * the outcome that callers branch on.
     */
    fun fetchRequestDetails(cancelRefundRequest: CancelRefundRequest): Single<EmptyResponse>

    /**
     * Both seasonSerial and seasonKey are nullable, so the signature lets a caller supply either
     * one or neither.
     */
    fun fetchSeasonInfo(seasonSerial: String?, seasonKey: Int?): Single<RefundDetails>

    fun selectAdditionalOptions(basketId: Int, selectedOptionsRequest: AdditionalOptionItemSelections): Observable<AdditionalOptionsData>

    /**
     * Sends the chosen TicketDeliveryOptionsRequest and yields a TicketDeliveryResponse;
     * fetchDeliveryOptions reads the available TicketDeliveryOptionsData without arguments.
     */
    fun submitDeliveryOptions(deliveryOptionsQueryModel: TicketDeliveryOptionsRequest): Observable<TicketDeliveryResponse>

    fun makeReservation(basketId: Int, makeReservationRequest: MakeReservationRequest): Observable<MakeReservationResult>

    fun submitBookingRequest(confirmAwcRefundRequest: ConfirmAwcRefundRequest): Single<ConfirmRefundResponse>

    /**
     * Takes a SeatReservationRequest and returns a SeatReservationResponse through a Single, as
     * fetchCoaches does with its own request.
     */
    fun submitPaRequest(seatReservationRequest: SeatReservationRequest): Single<SeatReservationResponse>

    /**
     * All three Strings are required; direction and event are free-form values rather than typed
     * enums.
     */
    fun fetchRealTimeTrainMultiLeg(trainCode: String, direction: String, event: String): Observable<RealTimeTrainMultiLegResult>

    /**
     * Shares ConfirmRefundResponse with submitBookingRequest, so a quote and a confirmation arrive
     * in the same type.
     */
    fun fetchPriceQuote(body: RefundQuoteRequest): Single<ConfirmRefundResponse>

    fun fetchDeliveryOptions(): Observable<TicketDeliveryOptionsData>

    fun requestTicket(ticketRequestQueryModel: TicketRequest): Single<TicketAndReservationResult>

    /**
     * Takes the same TicketRequest and yields the same TicketAndReservationResult as
     * requestTicket.
     */
    fun reserveTicket(ticketRequestQueryModel: TicketRequest): Single<TicketAndReservationResult>

    /**
     * fetchWalletItems and fetchWallet both yield WalletResult; this one takes a list of
     * orderlines and an optional ttl, and an empty list still satisfies the signature.
     */
    fun fetchWalletItems(orderlines: List<String>, ttl: Long?): Single<WalletResult>

    /**
     * Yields a BackendDataParcel rather than a basket-specific type.
     */
    fun fetchOrderStatus(basketId: Int): Single<BackendDataParcel>

    /**
     * Takes no basket id, unlike deleteBasket and fetchOrderStatus.
     */
    fun fetchBasket(): Observable<BasketInfoResult>

    /**
     * Both identifiers are required here, whereas fetchWallet accepts them as nullable.
     */
    fun fetchTicketDetails(orderSerial: String, refId: String): Observable<TicketDetailsResult>

    fun fetchWallet(orderSerial: String?, refId: String?): Single<WalletResult>

    fun fetchBusServiceDetails(routeId: String, busCode: String, naptanId: String): Observable<BusServiceResult>

    /**
     * Takes only a routeId and yields RouteDetailsResult, which is a different type from
     * planRoute's PlanRouteResult.
     */
    fun planRouteRequest(routeId: String): Observable<RouteDetailsResult>

    /**
     * The request itself is nullable.
     */
    fun searchUpgrades(journeyUpgradesQueryModel: UpgradeSearchRequest?): Single<JourneyUpgradesData>

    /**
     * Both ids are nullable Strings.
     */
    fun fetchServiceStatus(basketId: String?, journeyId: String?): Single<ServiceStatusResult>

    fun fetchUnavailableDates(): Single<UnavailableDatesData>

    /**
     * getRefundOptions and getCojReasons have identical signatures and result types.
     */
    fun getRefundOptions(): Single<AmendmentOptionsResponse>

    fun getCojReasons(): Single<AmendmentOptionsResponse>

    fun confirmPaymentCard(confirmPaymentCardRequest: ConfirmPaymentCardRequest): Single<ConfirmPaymentCardResponse>
}
