/*
 * Turns each TransportApi call into the reply model that ApiService promises, by passing its
 * retrofit Response stream through one of two adapters. The plain adapter unwraps the status, body
 * or error body. The refreshed adapter does the same and then hands each reply to a refresh
 * observer built over this client. The only state held is one Gson for error bodies, so calls are
 * independent and need no order. Most nullable text arguments go out as empty strings, and dates
 * go out as yyyy-MM-dd formatted at call time.
 */
package api

import account.AccountDetails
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
import com.google.gson.Gson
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
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestPico
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL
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
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GetWalletBody
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GoogleWalletRequest
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GoogleWalletResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletResult
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.RailcardsBackendResult
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.CustomerDetailData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostSeasonCustomerDetailsRequest
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostCustomerDetailResponseData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsRequest
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryResponse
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
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketInfoResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsData
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.TicketSelectionResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServiceStatusResult
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsRequest
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServicesNotificationsResult
import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.BaseResponse
import com.selridex.net.models.UnsupportedLocationError
import io.reactivex.Observable
import io.reactivex.Single
import journey.upgrade.model.JourneyUpgradesData
import retrofit2.HttpException
import retrofit2.Response
import seatreservation.CoachDataRequest
import seatreservation.CoachListResponse
import seatreservation.SeatReservationRequest
import seatreservation.SeatReservationResponse
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * ApiService over the app's TransportApi. Each call goes to its endpoint and hands on the reply as
 * a plain model: a 2xx body gets its HTTP status in statusCode; a failed reply of the app's own
 * envelope is read from the error body (or "{}") with that status, so callers turn it into an
 * error with failuresToException. A 403 is the unsupported-location error; any other failure of a
 * model outside the envelope arrives as retrofit's HttpException, and so does a refused ticket
 * wallet upload (its caller reads the HTTP code to drop a ticket that a retry can't load).
 */
@Singleton
class NetworkApiClient @Inject constructor(private val api: TransportApi) : ApiService {

    /**
     * Used only by unwrap, to read failed envelope replies into their model class; one instance
     * serves every call of this singleton.
     */
    private val gson = Gson()

    /** Every envelope reply passes here on its way to the caller; failures are logged. */
    fun handleResponse(response: BaseRefreshResponse) {
        // Logs only, and the reply still goes on to the caller unchanged. Example: statusCode 500
        // logs Request failed (500) followed by the errors' string form.
        if (!response.isSuccessful) Timber.w("Request failed (%d): %s", response.statusCode, response.errors)
    }

    /**
     * type must be T's own class: it decides whether a failure may be parsed as an envelope, and
     * which class Gson builds from the error body.
     */
    private fun <T : Any> Response<T>.unwrap(type: Class<T>): T {
        if (isSuccessful) {
            // A 2xx reply with no body, such as a 204, is treated as a failure and raised as
            // HttpException.
            val body = body() ?: throw HttpException(this)
            // Only envelope models carry the status; any other body is returned as read.
            if (body is BaseResponse) body.statusCode = code()
            return body
        }
        // This check comes before the envelope test, so a 403 is the unsupported-location error
        // for every model type, envelope or not.
        if (code() == 403) throw UnsupportedLocationError()
        if (!BaseResponse::class.java.isAssignableFrom(type)) throw HttpException(this)
        // The error body is read into a string here, and a missing or empty body becomes {} so
        // that Gson still builds a model. The cast below cannot fail, since the check above proved
        // that type is a BaseResponse. Example: a 422 with an empty body yields a new model whose
        // statusCode is 422.
        val parsed = gson.fromJson(errorBody()?.string().orEmpty().ifEmpty { "{}" }, type)
        (parsed as BaseResponse).statusCode = code()
        return parsed
    }

    /**
     * Reified so that each endpoint's declared model class reaches unwrap without being passed by
     * hand; an exception thrown in unwrap becomes the stream's error.
     */
    private inline fun <reified T : Any> Observable<Response<T>>.plain(): Observable<T> = map { it.unwrap(T::class.java) }

    /**
     * Same as the Observable form, for one-reply calls; a throw in unwrap ends the Single with
     * that error.
     */
    private inline fun <reified T : Any> Single<Response<T>>.plain(): Single<T> = map { it.unwrap(T::class.java) }

    /**
     * The observer sees only replies that unwrap returned, already stamped with their statusCode;
     * a reply turned into an exception never reaches it.
     */
    private inline fun <reified T : BaseRefreshResponse> Observable<Response<T>>.refreshed(): Observable<T> =
        plain().doOnNext(RefreshObserver(this@NetworkApiClient))

    /**
     * Single counterpart: the subscriber runs only on success, after unwrap.
     */
    private inline fun <reified T : BaseRefreshResponse> Single<Response<T>>.refreshed(): Single<T> =
        plain().doOnSuccess(RefreshSubscriber(this@NetworkApiClient))

    /**
     * Bus regions are the settings payload; they go through plain, so no refresh observer sees
     * them.
     */
    override fun fetchSettings(): Observable<AccountDetails> = api.getBusRegions().plain()

    override fun getRailcards(): Observable<RailcardsBackendResult> = api.getRailcards().plain()

    override fun fetchSeasonCustomerDetails(): Observable<CustomerDetailData> = api.getSeasonCustomerDetails().plain()

    /**
     * Any 4xx except 403 is raised as HttpException before unwrap, so such a reply never becomes a
     * parsed error model, while a 403 still reaches unwrap and becomes UnsupportedLocationError.
     * Example: a 409 gives HttpException, and a 500 goes to unwrap.
     */
    override fun postSeasonCustomerDetails(postSeasonCustomerDetailsRequest: PostSeasonCustomerDetailsRequest): Observable<PostCustomerDetailResponseData> =
        api.submitSeasonCustomerDetails(postSeasonCustomerDetailsRequest).map { if (it.code() in 400..499 && it.code() != 403) throw HttpException(it) else it.unwrap(PostCustomerDetailResponseData::class.java) }

    /**
     * Same 4xx rule as the season customer details. A refused upload, say a 400, arrives as
     * HttpException carrying its code, while 2xx and 5xx replies go through unwrap.
     */
    override fun putTicketWallet(ticketWalletQueryModel: TicketWalletRequestModel): Observable<TicketWalletResultInfo> =
        api.updateTicketWallet(ticketWalletQueryModel).map { if (it.code() in 400..499 && it.code() != 403) throw HttpException(it) else it.unwrap(TicketWalletResultInfo::class.java) }

    override fun fetchNotifications(firstName: String, lastName: String): Observable<NotificationsResult> =
        api.getNotifications(firstName, lastName).plain()

    override fun searchCarParks(query: String): Single<CarParkSearchResponse> = api.searchCarParks(query).plain()

    override fun fetchCarParkInfo(carParkId: String): Single<CarParkInfoResponse> = api.getCarParkInfo(carParkId).plain()

    /**
     * Null coordinates are passed to the endpoint as they are; only the text must be present.
     */
    override fun searchBusRoutes(text: String, latitude: Double?, longitude: Double?): Observable<BusRouteSearchResult> =
        api.searchBusRoutes(text, latitude, longitude).plain()

    override fun searchLocations(text: String): Observable<LocationSearchResult> = api.searchTrainStations(text).plain()

    /**
     * Forwards the caller's session token with each place search; the coordinates may be null, as
     * in searchBusRoutes.
     */
    override fun searchNearbyLocations(text: String, latitude: Double?, longitude: Double?, sessionToken: String): Observable<LocationSearchResult> =
        api.searchPlaces(text, latitude, longitude, sessionToken).plain()

    /**
     * Without an origin, the route-wide service is fetched; with one, the service at that stop. A
     * null destination is sent as an empty string, and the last argument is always empty. Example:
     * a null origin and a null destination give getBusRouteService(service, empty, operator,
     * empty).
     */
    override fun fetchBusService(operator: String, service: String, origin: String?, destination: String?): Observable<BusServiceResult> =
        (if (origin == null) api.getBusRouteService(service, destination.orEmpty(), operator, "")
        else api.getBusServiceAtStop(origin, service, destination.orEmpty(), operator, "")).plain()

    override fun fetchRealTimeBus(lineRef: String, naptanRef: String): Observable<RealTimeBusResult> =
        api.getBusDepartures(lineRef, naptanRef).plain()

    /**
     * A null national id is sent as an empty string; the coordinates may be null.
     */
    override fun fetchBusCode(nationalId: String?, latitude: Double?, longitude: Double?, sessionToken: String): Observable<BusCodeResult> =
        api.findBusStop(nationalId.orEmpty(), latitude, longitude, sessionToken).plain()

    /**
     * The endpoint gets the longitude first and the latitude second, the reverse of this method's
     * parameter order.
     */
    override fun fetchBusStops(latitudes: Double?, longitudes: Double?): Observable<BusStopsResult> =
        api.getNearbyBusStops(longitudes, latitudes).plain()

    override fun fetchRailService(serviceId: String): Observable<RailServiceResult> = api.getTrainService(serviceId).plain()

    /**
     * A multi-leg service is fetched by the same id, through the journey details endpoint.
     */
    override fun fetchRailServiceMultiLeg(serviceId: String): Observable<RailServiceMultiLegResult> =
        api.getJourneyDetails(serviceId).plain()

    /**
     * As with bus stops, the longitude is passed before the latitude.
     */
    override fun fetchTrainStations(latitudes: Double, longitudes: Double): Observable<TrainStationsResult> =
        api.getNearbyTrainStations(longitudes, latitudes).plain()

    /**
     * origin is passed before destination, the reverse of the parameters here; planJourneyRoutes
     * does the same for the arrival-based plan.
     */
    override fun planRoute(destination: String, origin: String, context: String): Observable<PlanRouteResult> =
        api.planRoute(origin, destination, context).plain()

    override fun planJourneyRoutes(destination: String, origin: String, context: String): Observable<PlanRouteResult> =
        api.planRouteByArrival(origin, destination, context).plain()

    /**
     * Searches the live train station endpoint by text, apart from the station search of
     * searchLocations.
     */
    override fun searchPlaces(text: String): Observable<LocationSearchResult> = api.searchLiveTrainStations(text).plain()

    override fun fetchPaymentMethods(): Observable<PaymentMethodResponse> = api.getPaymentMethods().plain()

    /**
     * Wraps the URL in a GoogleWalletRequest body.
     */
    override fun fetchGoogleWallet(url: String): Single<GoogleWalletResult> = api.getGoogleWallet(GoogleWalletRequest(url)).plain()

    override fun fetchPaymentCards(): Single<PaymentCardsResponse> = api.getPaymentCards().plain()

    override fun enrollPaymentCard(): Single<EnrollPaymentCardResponse> = api.enrolPaymentCard().plain()

    override fun fetchSmartcard(): Observable<ITSOSmartcardResult> = api.getSmartcards().plain()

    /**
     * The arguments keep their order here: destination, origin, then context.
     */
    override fun fetchRealTimeTrain(destination: String, origin: String, context: String): Observable<RealTimeTrainResult> =
        api.getDepartureBoard(destination, origin, context).plain()

    /**
     * A null destination is passed on as null, unlike most nullable text in this class.
     */
    override fun fetchTrainArrivals(crsCode: String, destination: String?, context: String): Observable<RealTimeTrainResult> =
        api.getTrainArrivals(crsCode, destination, context).plain()

    override fun fetchPlaceDetails(placeId: String): Observable<PlaceDetails> = api.getPlaceDetails(placeId).plain()

    /**
     * The request goes to the seat-picking endpoint, and the reply is the coach list.
     */
    override fun fetchCoaches(seatReservationRequest: CoachDataRequest): Single<CoachListResponse> =
        api.pickTrainSeat(seatReservationRequest).plain()

    /** The run date goes in the path as yyyy-MM-dd (today when none is given). */
    override fun fetchRailCapacity(origin: String?, date: Date?, destination: String?): Observable<RailCapacityContainer> {
        // A new formatter is built on each call, so no formatter is shared between threads, since
        // SimpleDateFormat instances keep mutable state. Example: a null date formats the current
        // day as a four-digit year, a two-digit month and a two-digit day.
        val runDate = SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(date ?: Date())
        // With no destination, only the run date and origin are sent; with one, the ToC variant
        // gets it as a third argument. Both go through refreshed, so the refresh observer sees the
        // reply.
        return if (destination == null) api.getTrainCapacity(runDate, origin.orEmpty()).refreshed()
        else api.getTrainCapacityByToc(runDate, origin.orEmpty(), destination).refreshed()
    }

    override fun fetchServicesNotifications(servicesNotificationsRequest: ServicesNotificationsRequest): Single<ServicesNotificationsResult> =
        api.searchServiceNotifications(servicesNotificationsRequest).plain()

    override fun fetchTrainCode(trainCode: String, latitude: Double?, longitude: Double?): Observable<TrainCodeResult> =
        api.findTrainStation(trainCode, latitude, longitude).plain()

    /**
     * Beginning a refund goes through refreshed, unlike cancelling or confirming one below, which
     * use plain.
     */
    override fun submitRailRequest(refundsRequest: BeginRefundRequest): Single<BeginRefundResponse> =
        api.beginRefund(refundsRequest).refreshed()

    /** More services, earlier or later, on the return or the outward leg of the last search. */
    override fun fetchTicketSelection(isReturnSearch: Boolean, isOutwardSearch: Boolean): Observable<TicketSelectionResult> =
        api.searchTicketsExtended(
            if (isReturnSearch) "earlier" else "later",
            if (isOutwardSearch) "outward" else "return"
        ).refreshed()

    /**
     * Fresh searches and changes of journey go through refreshed, like the extended search above.
     */
    override fun searchTickets(searchQuery: JourneyParams): Single<TicketSelectionResult> = api.searchTickets(searchQuery).refreshed()

    /**
     * A Pico request takes its own endpoint. Any other request is cast to
     * ChangeOfJourneyRequestWL, so a third subtype ends in ClassCastException before any call is
     * made.
     */
    override fun changeJourney(changeOfJourneyRequest: ChangeOfJourneyRequest): Single<TicketSelectionResult> = when (changeOfJourneyRequest) {
        is ChangeOfJourneyRequestPico -> api.searchChangeOfJourneyPico(changeOfJourneyRequest).refreshed()
        else -> api.searchChangeOfJourneyWl(changeOfJourneyRequest as ChangeOfJourneyRequestWL).refreshed()
    }

    /**
     * The basket id goes in the path, and the reply is read through plain with no refresh
     * observer.
     */
    override fun deleteBasket(basketId: Int): Observable<DeleteBasketResponse> = api.deleteBasket(basketId).plain()

    override fun fetchCustomer(): Observable<GetCustomerResponse> = api.getCustomer().plain()

    override fun purchaseTickets(payload: PurchaseRequestModel): Observable<PurchaseResponse> = api.purchaseBasket(payload).plain()

    /**
     * Confirming and purchasing share the PurchaseResponse model but reach different endpoints.
     */
    override fun confirmBasket(dropSeatReservationRequestModel: BasketConfirmRequestModel): Observable<PurchaseResponse> =
        api.confirmBasket(dropSeatReservationRequestModel).plain()

    override fun fetchRequestDetails(cancelRefundRequest: CancelRefundRequest): Single<EmptyResponse> =
        api.cancelRefund(cancelRefundRequest).plain()

    /** The post-sales options of a booking, narrowed to one trip when its key is given. */
    override fun fetchSeasonInfo(seasonSerial: String?, seasonKey: Int?): Single<RefundDetails> =
        if (seasonKey == null) api.getPostSalesOptionsByTicket(seasonSerial.orEmpty()).plain()
        else api.getPostSalesOptions(seasonSerial.orEmpty(), seasonKey).plain()

    /**
     * The basket id goes in the path, and the chosen options go as the body.
     */
    override fun selectAdditionalOptions(basketId: Int, selectedOptionsRequest: AdditionalOptionItemSelections): Observable<AdditionalOptionsData> =
        api.addBasketOptions(basketId, selectedOptionsRequest).plain()

    override fun submitDeliveryOptions(deliveryOptionsQueryModel: TicketDeliveryOptionsRequest): Observable<TicketDeliveryResponse> =
        api.submitDeliveryOptions(deliveryOptionsQueryModel).plain()

    override fun makeReservation(basketId: Int, makeReservationRequest: MakeReservationRequest): Observable<MakeReservationResult> =
        api.makeReservation(basketId, makeReservationRequest).plain()

    /**
     * Confirming with this request type uses the alternate confirm endpoint; fetchPriceQuote uses
     * the other one, with the same reply model.
     */
    override fun submitBookingRequest(confirmAwcRefundRequest: ConfirmAwcRefundRequest): Single<ConfirmRefundResponse> =
        api.confirmRefundAlt(confirmAwcRefundRequest).plain()

    override fun submitPaRequest(seatReservationRequest: SeatReservationRequest): Single<SeatReservationResponse> =
        api.reserveTrainSeat(seatReservationRequest).plain()

    override fun fetchRealTimeTrainMultiLeg(trainCode: String, direction: String, event: String): Observable<RealTimeTrainMultiLegResult> =
        api.getMultiLegDepartures(trainCode, direction).plain()

    override fun fetchPriceQuote(body: RefundQuoteRequest): Single<ConfirmRefundResponse> = api.confirmRefund(body).plain()

    override fun fetchDeliveryOptions(): Observable<TicketDeliveryOptionsData> = api.getDeliveryOptions().plain()

    /** The upgrade flow's reservation of the chosen first-class fares (UpgradePresenterImpl). */
    override fun requestTicket(ticketRequestQueryModel: TicketRequest): Single<TicketAndReservationResult> =
        api.getUpgradeTicketAndReservation(ticketRequestQueryModel).plain()

    /** The purchase flow's reservation of the chosen trains and fares (dorvirix.TicketSelectionPresenter). */
    override fun reserveTicket(ticketRequestQueryModel: TicketRequest): Single<TicketAndReservationResult> =
        api.getTicketAndReservation(ticketRequestQueryModel).plain()

    /** The wallet narrowed to these booking references, from now on. */
    override fun fetchWalletItems(orderlines: List<String>, ttl: Long?): Single<WalletResult> =
        api.getWallet(GetWalletBody(orderlines, ttl), SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(Date())).plain()

    /**
     * The basket's assistance info comes back as a generic backend data parcel.
     */
    override fun fetchOrderStatus(basketId: Int): Single<BackendDataParcel> = api.getAssistanceInfo(basketId).plain()

    override fun fetchBasket(): Observable<BasketInfoResult> = api.getBasket().plain()

    /**
     * Both identifiers go to the endpoint in the order given.
     */
    override fun fetchTicketDetails(orderSerial: String, refId: String): Observable<TicketDetailsResult> =
        api.getTicketDetails(orderSerial, refId).plain()

    /** The wallet's tickets departing between the two times (after orderSerial, before refId). */
    override fun fetchWallet(orderSerial: String?, refId: String?): Single<WalletResult> =
        api.getWalletByDates(refId, orderSerial).plain()

    /**
     * Reuses the stop-level bus service endpoint, with naptanId as the stop, routeId as the
     * service and busCode as the operator; the destination and the last argument are empty.
     */
    override fun fetchBusServiceDetails(routeId: String, busCode: String, naptanId: String): Observable<BusServiceResult> =
        api.getBusServiceAtStop(naptanId, routeId, "", busCode, "").plain()

    override fun planRouteRequest(routeId: String): Observable<RouteDetailsResult> = api.getRouteDetails(routeId).plain()

    /**
     * A null query throws NullPointerException at the !! before any request is built; a non-null
     * one goes through refreshed.
     */
    override fun searchUpgrades(journeyUpgradesQueryModel: UpgradeSearchRequest?): Single<JourneyUpgradesData> =
        api.searchUpgradeJourney(journeyUpgradesQueryModel!!).refreshed()

    /**
     * A null basket id or journey id is sent as an empty string.
     */
    override fun fetchServiceStatus(basketId: String?, journeyId: String?): Single<ServiceStatusResult> =
        api.getServiceStatus(basketId.orEmpty(), journeyId.orEmpty()).plain()

    override fun fetchUnavailableDates(): Single<UnavailableDatesData> = api.getUnavailableDates().plain()

    /**
     * Refund reasons and change-of-journey reasons share AmendmentOptionsResponse and differ only
     * in endpoint.
     */
    override fun getRefundOptions(): Single<AmendmentOptionsResponse> = api.getRefundReasons().plain()

    override fun getCojReasons(): Single<AmendmentOptionsResponse> = api.getChangeJourneyReasons().plain()

    /**
     * Confirms a card through plain; listing and enrolling payment cards above are Singles read
     * the same way.
     */
    override fun confirmPaymentCard(confirmPaymentCardRequest: ConfirmPaymentCardRequest): Single<ConfirmPaymentCardResponse> =
        api.confirmPaymentCard(confirmPaymentCardRequest).plain()
}
