/*
 * Declares the HTTP endpoints the app calls for journey planning, live bus and train boards,
 * station, place and car park search, rail ticket search, basket, payment, wallet, reservations
 * and refunds. Retrofit generates the implementation from the annotations: each method builds one
 * request from a relative path, @Path segments, @Query parameters and an optional @Body, and the
 * Retrofit instance's converter parses the reply into the declared model. Every method wraps its
 * model in Response<T>, so with Retrofit's RxJava adapter a non-2xx status arrives as a normal
 * emission to check through isSuccessful and code. Network or parsing failures end the stream with
 * an error. Observable and Single here each carry exactly one Response per call, and each
 * subscription sends the request again.
 */
package api

import account.AccountDetails
import app.backend.models.BackendDataParcel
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
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyBaseParams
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
import retrofit2.http.PUT
import io.reactivex.Observable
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import seatreservation.CoachDataRequest
import seatreservation.CoachListResponse
import seatreservation.SeatReservationRequest
import seatreservation.SeatReservationResponse
import journey.upgrade.model.JourneyUpgradesData

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL's path rather
 * than the host root. A base URL ending in "/api/" turns bus/stop/find into /api/bus/stop/find.
 */
interface TransportApi {

  @GET("bus/stop/find")
  fun findBusStop(@Query("name") name: String, @Query("lat") latitude: Double?, @Query("lng") longitude: Double?, @Query("line") line: String): Observable<Response<BusCodeResult>>

  /**
   * The naptan argument fills the {bus_number} segment. Cache-Control: no-cache makes an HTTP
   * cache revalidate with the server, so live departures are not answered from a stored copy.
   */
  @GET("bus/stop/{bus_number}/departure")
  @Headers("Cache-Control: no-cache")
  fun getBusDepartures(@Path("bus_number") naptan: String, @Query("time") time: String): Observable<Response<RealTimeBusResult>>

  /**
   * Query parameters are appended in parameter order, so this sends lng before lat. Either one is
   * left out when it is null.
   */
  @GET("bus/stop/nearby")
  fun getNearbyBusStops(@Query("lng") longitude: Double?, @Query("lat") latitude: Double?): Observable<Response<BusStopsResult>>

  /**
   * planRoute and planRouteByArrival hit the same endpoint and differ only in whether the time is
   * sent as departureTime or arrivalTime. All three values are required.
   */
  @GET("route/search?")
  fun planRoute(@Query("origin") origin: String, @Query("destination") destination: String, @Query("departureTime") departureTime: String): Observable<Response<PlanRouteResult>>

  @GET("route/search?")
  fun planRouteByArrival(@Query("origin") origin: String, @Query("destination") destination: String, @Query("arrivalTime") arrivalTime: String): Observable<Response<PlanRouteResult>>

  @GET("place/search/{search}")
  fun searchPlaces(@Path("search") search: String, @Query("lat") latitude: Double?, @Query("lng") longitude: Double?, @Query("searchFieldKey") searchFieldKey: String): Observable<Response<LocationSearchResult>>

  @GET("place/details/{placeId}")
  fun getPlaceDetails(@Path("placeId") placeId: String): Observable<Response<PlaceDetails>>

  @GET("train/station/find")
  fun findTrainStation(@Query("name") name: String, @Query("lat") latitude: Double?, @Query("lng") longitude: Double?): Observable<Response<TrainCodeResult>>

  /**
   * Here callingAt is a required query parameter. getMultiLegDepartures puts the same kind of
   * value into the path instead.
   */
  @GET("train/station/{service_id}/departure")
  @Headers("Cache-Control: no-cache")
  fun getDepartureBoard(@Path("service_id") naptan: String, @Query("callingAt") callingAt: String, @Query("time") time: String): Observable<Response<RealTimeTrainResult>>

  /**
   * Both path values are encoded, so the callingAt code becomes its own segment after departure.
   * No time is sent, unlike getDepartureBoard.
   */
  @GET("train/station/{service_id}/departure/{callingAt}")
  @Headers("Cache-Control: no-cache")
  fun getMultiLegDepartures(@Path("service_id") naptan: String, @Path("callingAt") callingAt: String): Observable<Response<RealTimeTrainMultiLegResult>>

  /**
   * Unlike getDepartureBoard, the callingAt argument is sent under the query name "via".
   */
  @GET("train/station/{service_id}/arrival")
  @Headers("Cache-Control: no-cache")
  fun getTrainArrivals(@Path("service_id") naptan: String, @Query("via") callingAt: String?, @Query("time") time: String): Observable<Response<RealTimeTrainResult>>

  /**
   * The same uid value selects a single service here, and getJourneyDetails uses it for the
   * multi-leg form under train/service/journey.
   */
  @GET("train/service/{service_id}")
  fun getTrainService(@Path("service_id") uid: String): Observable<Response<RailServiceResult>>

  @GET("train/service/journey/{service_id}")
  fun getJourneyDetails(@Path("service_id") uid: String): Observable<Response<RailServiceMultiLegResult>>

  @GET("train/station/nearby")
  fun getNearbyTrainStations(@Query("lng") longitude: Double?, @Query("lat") latitude: Double?): Observable<Response<TrainStationsResult>>

  @GET("train/station/search/{search}")
  fun searchTrainStations(@Path("search") search: String): Observable<Response<LocationSearchResult>>

  /**
   * Differs from searchTrainStations only by the live/ segment. Both return LocationSearchResult.
   */
  @GET("train/station/live/search/{search}")
  fun searchLiveTrainStations(@Path("search") search: String): Observable<Response<LocationSearchResult>>

  @GET("train/service/status/{uid}/{enquiryId}")
  fun getServiceStatus(@Path("uid") uid: String, @Path("enquiryId") enquiryId: String): Single<Response<ServiceStatusResult>>

  @GET("train/service/capacity/{run_date}/{uid}")
  fun getTrainCapacity(@Path("run_date") runDate: String, @Path("uid") uid: String): Observable<Response<RailCapacityContainer>>

  /**
   * Same route as getTrainCapacity, with the operator code as a third segment. runDate is inserted
   * as given, so its format is whatever the caller passes.
   */
  @GET("train/service/capacity/{run_date}/{uid}/{toc_code}")
  fun getTrainCapacityByToc(@Path("run_date") runDate: String, @Path("uid") uid: String, @Path("toc_code") tocCode: String): Observable<Response<RailCapacityContainer>>

  /**
   * Takes no arguments, so the request carries only what the Retrofit client adds to every call.
   */
  @GET("train/customer")
  fun getCustomer(): Observable<Response<GetCustomerResponse>>

  @GET("train/customer/seasonuserdetails")
  fun getSeasonCustomerDetails(): Observable<Response<CustomerDetailData>>

  @GET("route/{routeId}")
  fun getRouteDetails(@Path("routeId") routeId: String): Observable<Response<RouteDetailsResult>>

  /**
   * transport selects the path segment and regionId is a required query.
   */
  @GET("notifications/{transport}")
  fun getNotifications(@Path("transport") transport: String, @Query("regionId") regionId: String): Observable<Response<NotificationsResult>>

  @GET("bus/stop/route/{line}/{dir}/{operator}")
  fun getBusRouteService(@Path("line") line: String, @Path("dir") direction: String, @Path("operator") operator: String, @Query("time") time: String): Observable<Response<BusServiceResult>>

  /**
   * Adds a leading stop code segment to getBusRouteService's path. All path values are encoded and
   * time still travels as a query.
   */
  @GET("bus/stop/{atco_code}/route/{line}/{dir}/{operator}")
  fun getBusServiceAtStop(@Path("atco_code") atco_code: String, @Path("line") line: String, @Path("dir") direction: String, @Path("operator") operator: String, @Query("time") time: String): Observable<Response<BusServiceResult>>

  /**
   * The two arguments are independent: ticket_type fills the path and ticket_type2 is sent as the
   * RestrictionCode query.
   */
  @GET("train/ticket/details/{ticket_type}")
  fun getTicketDetails(@Path("ticket_type") ticket_type: String, @Query("RestrictionCode") ticket_type2: String): Observable<Response<TicketDetailsResult>>

  /** ---------- Ticket Selection ----------  */
  @POST("train/ticket/search")
  fun searchTickets(@Body journeyBaseParams: JourneyBaseParams): Single<Response<TicketSelectionResult>>

  @GET("braroza")
  fun getRailcards(): Observable<Response<RailcardsBackendResult>>

  /**
   * Only the two direction strings are sent. No journey parameters travel with this request.
   */
  @GET("train/ticket/search/extend")
  fun searchTicketsExtended(@Query("timeDirection") timeDirection: String, @Query("serviceDirection") serviceDirection: String): Observable<Response<TicketSelectionResult>>

  @GET("train/ticket/changejourney/reasons")
  fun getChangeJourneyReasons(): Single<Response<AmendmentOptionsResponse>>

  /**
   * searchChangeOfJourneyPico and searchChangeOfJourneyWl post to the same URL. Only the body
   * type, and so its serialized shape, differs.
   */
  @POST("train/ticket/changejourney/search")
  fun searchChangeOfJourneyPico(@Body changeOfJourneyRequestPico: ChangeOfJourneyRequestPico): Single<Response<TicketSelectionResult>>

  @POST("train/ticket/changejourney/search")
  fun searchChangeOfJourneyWl(@Body changeOfJourneyRequestWL: ChangeOfJourneyRequestWL): Single<Response<TicketSelectionResult>>

  /**
   * The returned Observable is cold, so a retry or a second subscription sends the purchase POST
   * again.
   */
  @POST("train/basket/purchase")
  fun purchaseBasket(@Body purchaseRequestModel: PurchaseRequestModel): Observable<Response<PurchaseResponse>>

  @GET("train/unavailabledates")
  fun getUnavailableDates(): Single<Response<UnavailableDatesData>>

  /**
   * Yields the same AmendmentOptionsResponse type as getChangeJourneyReasons, fetched from the
   * refund path instead.
   */
  @GET("train/ticket/refund/reasons")
  fun getRefundReasons(): Single<Response<AmendmentOptionsResponse>>

  @GET("train/basket")
  fun getBasket(): Observable<Response<BasketInfoResult>>

  /**
   * tripno is an Int written into the path as text, so 42 gives DELETE train/basket/42.
   */
  @DELETE("train/basket/{tripno}")
  fun deleteBasket(@Path("tripno") tripno: Int): Observable<Response<DeleteBasketResponse>>

  @POST("train/ticket/search/notifications")
  fun searchServiceNotifications(@Body servicesNotificationsRequest: ServicesNotificationsRequest): Single<Response<ServicesNotificationsResult>>

  /** ---------- Train Seat Picker ----------  */
  @POST("train/seat/reservation")
  fun reserveTrainSeat(@Body selectedSeatRequest: SeatReservationRequest): Single<Response<SeatReservationResponse>>

  @POST("train/ticket/upgradejourney/search")
  fun searchUpgradeJourney(@Body upgradeSearchRequest: UpgradeSearchRequest): Single<Response<JourneyUpgradesData>>

  @POST("train/seat/picker")
  fun pickTrainSeat(@Body coachDataRequest: CoachDataRequest): Single<Response<CoachListResponse>>

  /**
   * Posts the same TicketRequest type as getTicketAndReservation, but under the upgradejourney
   * path.
   */
  @POST("train/ticket/upgradejourney/ticketandreservation")
  fun getUpgradeTicketAndReservation(@Body ticketRequestBody: TicketRequest): Single<Response<TicketAndReservationResult>>

  /**
   * The reply is an EmptyResponse, so callers judge the outcome from the Response wrapper's status
   * rather than from a body.
   */
  @POST("train/ticket/refund/cancel")
  fun cancelRefund(@Body cancelRefundRequest: CancelRefundRequest): Single<Response<EmptyResponse>>

  /* card payment */
  @GET("train/customer/payment-cards")
  @Headers("Content-Type: application/json")
  fun getPaymentCards(): Single<Response<PaymentCardsResponse>>

  @POST("train/customer/payment-cards/enrol")
  @Headers("Content-Type: application/json")
  fun enrolPaymentCard(): Single<Response<EnrollPaymentCardResponse>>

  @POST("train/customer/payment-cards/confirm")
  @Headers("Content-Type: application/json")
  fun confirmPaymentCard(@Body body: ConfirmPaymentCardRequest): Single<Response<ConfirmPaymentCardResponse>>

  /* orderConfirmation and ITSO Card */
  @POST("train/ticketandreservation")
  fun getTicketAndReservation(@Body body: TicketRequest): Single<Response<TicketAndReservationResult>>

  @POST("train/ticket/wallet/google")
  fun getGoogleWallet(@Body body: GoogleWalletRequest): Single<Response<GoogleWalletResult>>

  /**
   * train/ticket/wallet is used with three verbs. PUT here sends a TicketWalletRequestModel, POST
   * in getWallet sends a body plus a fromDate query, and GET in getWalletByDates sends only
   * queries.
   */
  @PUT("train/ticket/wallet")
  @Headers("Content-Type: application/json")
  fun updateTicketWallet(@Body body: TicketWalletRequestModel): Observable<Response<TicketWalletResultInfo>>

  @POST("train/ticket/wallet")
  fun getWallet(@Body body: GetWalletBody, @Query("fromDate") fromDate: String): Single<Response<WalletResult>>

  /**
   * encoded = true makes Retrofit insert before and after as given, without percent-encoding, so
   * callers must pre-encode them. A literal '+' has to be passed as %2B, since servers commonly
   * read a raw '+' as a space. A null value leaves that parameter out.
   */
  @GET("train/ticket/wallet")
  fun getWalletByDates(@Query("before", encoded = true) before: String?, @Query("after", encoded = true) after: String?): Single<Response<WalletResult>>

  /**
   * Returns the same PurchaseResponse type as purchaseBasket, from the confirm path.
   */
  @POST("train/basket/confirm")
  fun confirmBasket(@Body body: BasketConfirmRequestModel): Observable<Response<PurchaseResponse>>

  /**
   * tripId goes into the path, while the reservation choices travel in the body.
   */
  @POST("train/ticket/{tripId}/reservation")
  fun makeReservation(@Path("tripId") tripId: Int, @Body body: MakeReservationRequest): Observable<Response<MakeReservationResult>>

  @GET("train/basket/paymentmethods")
  @Headers("Content-Type: application/json")
  fun getPaymentMethods(): Observable<Response<PaymentMethodResponse>>

  @GET("train/basket/deliveryoptions")
  fun getDeliveryOptions(): Observable<Response<TicketDeliveryOptionsData>>

  /**
   * Same path as getDeliveryOptions. GET reads the options and POST sends the caller's request
   * body.
   */
  @POST("train/basket/deliveryoptions")
  fun submitDeliveryOptions(@Body request: TicketDeliveryOptionsRequest): Observable<Response<TicketDeliveryResponse>>

  @POST("train/basket/seasonuserdetails")
  fun submitSeasonCustomerDetails(@Body request: PostSeasonCustomerDetailsRequest): Observable<Response<PostCustomerDetailResponseData>>

  @GET("train/customer/smartcards")
  fun getSmartcards(): Observable<Response<ITSOSmartcardResult>>

  /**
   * The path placeholder is named ticket-id but the argument is bookingReference.
   * getPostSalesOptions uses the same route shape and adds a tripid query.
   */
  @GET("train/ticket/postsalesoptions/{ticket-id}")
  fun getPostSalesOptionsByTicket(@Path("ticket-id") bookingReference: String): Single<Response<RefundDetails>>

  /**
   * confirmRefundAlt and confirmRefund share this URL and response type and differ only in body
   * type. Retrofit does not choose between them; the caller picks the method.
   */
  @POST("train/ticket/refund/confirm")
  fun confirmRefundAlt(@Body body: ConfirmAwcRefundRequest): Single<Response<ConfirmRefundResponse>>

  @POST("train/ticket/refund/confirm")
  fun confirmRefund(@Body body: RefundQuoteRequest): Single<Response<ConfirmRefundResponse>>

  @POST("train/ticket/refund/begin")
  fun beginRefund(@Body body: BeginRefundRequest): Single<Response<BeginRefundResponse>>

  @GET("bus/regions")
  fun getBusRegions(): Observable<Response<AccountDetails>>

  /**
   * busLineNumber is sent as the line query. latitude and longitude are optional and are omitted
   * when null.
   */
  @GET("bus/route/search")
  fun searchBusRoutes(@Query("line") busLineNumber: String, @Query("lat") latitude: Double?, @Query("lng") longitude: Double?): Observable<Response<BusRouteSearchResult>>

  /**
   * tripId is an Int query, so getPostSalesOptions("ABC123", 7) requests
   * train/ticket/postsalesoptions/ABC123?tripid=7.
   */
  @GET("train/ticket/postsalesoptions/{bookingReference}")
  fun getPostSalesOptions(
    @Path("bookingReference") bookingReference: String,
    @Query("tripid") tripId: Int
  ): Single<Response<RefundDetails>>

  /**
   * The trip number selects the basket entry in the path, and the chosen add-on items travel in
   * the body.
   */
  @POST("train/basket/addons/{tripno}")
  fun addBasketOptions(
    @Path("tripno") tripno: Int,
    @Body body: AdditionalOptionItemSelections
  ): Observable<Response<AdditionalOptionsData>>

  @GET("train/service/assistance/{orderId}")
  fun getAssistanceInfo(@Path("orderId") orderId: Int): Single<Response<BackendDataParcel>>

  /**
   * As with searchPlaces, the query text is encoded into a single path segment.
   */
  @GET("carpark/search/{query-text}")
  fun searchCarParks(@Path("query-text") query: String): Single<Response<CarParkSearchResponse>>

  /**
   * siteId fills one encoded path segment and returns CarParkInfoResponse.
   */
  @GET("carpark/info/{site-id}")
  fun getCarParkInfo(@Path("site-id") siteId: String): Single<Response<CarParkInfoResponse>>
}
