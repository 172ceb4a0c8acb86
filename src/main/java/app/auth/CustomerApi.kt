/*
 * Declares the Retrofit endpoints for customer account work: details, login, registration,
 * loyalty, ticket user validation, logout, password change, club enrolment, notification
 * registration and preferences. Retrofit builds the implementation, resolving each relative path
 * against the client's base URL and serialising each @Body argument as the request body. Most
 * calls return an RxJava Observable, and notification registration returns a Single. Calls wrapped
 * in Response let the caller read the HTTP status and headers, with non-2xx replies arriving as
 * values rather than errors; the logout calls return the raw ResponseBody. Several types are
 * imported under other names, so AccountResponse is the LoginData model and NectarRequest is
 * UserTypeRequest.
 */
package app.auth

import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.SingleBackendData
import app.auth.model.LoginData as AccountResponse
import app.auth.model.ChangePasswordRequest
import app.auth.model.SessionRequest as ClubEnrolmentRequest
import app.auth.model.AccountDetailsResponse as CommunicationPreferences
import app.auth.model.MarketingPreference as CustomerPreference
import app.auth.model.CustomerResponse
import app.auth.model.DeviceRegistrationResponse
import app.auth.model.EmailCheckResponse
import app.auth.model.LoginRequest
import app.auth.model.LogoutRequest
import app.auth.model.UserTypeRequest as NectarRequest
import app.auth.model.RegisterRequest as RegisterCustomerRequest
import app.auth.model.DeviceRegistrationRequest as RegistrationRequest
import app.auth.model.SessionResponse
import app.auth.model.ValidateEmailRequest as UserValidateRequest
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CustomerApi {
    @GET("train/customer/details")
    fun getCustomerDetails(): Observable<Response<CustomerResponse>>

    @POST("train/customer/login")
    fun loginCustomer(@Body request: LoginRequest): Observable<Response<SingleBackendData<AccountResponse>>>

    @POST("train/customer/register")
    fun registerCustomer(@Body request: RegisterCustomerRequest): Observable<Response<SingleBackendData<AccountResponse>>>

    /**
     * Shares its path, method and body type with updateLoyaltyNectar, so both send the same
     * request.
     */
    @POST("train/customer/loyalty/nectar")
    fun refreshLoyaltyNectar(@Body request: NectarRequest): Observable<Response<BaseRefreshResponse>>

    @POST("train/customer/loyalty/nectar")
    fun updateLoyaltyNectar(@Body request: NectarRequest): Observable<Response<BaseRefreshResponse>>

    @POST("train/ticket/uservalidate")
    fun validateTicketUser(@Body request: UserValidateRequest): Observable<Response<SingleBackendData<EmailCheckResponse>>>

    /**
     * Same path as logout; this variant sends a LogoutRequest body and the other sends none.
     */
    @POST("train/customer/logout")
    fun logoutCustomerRequest(@Body request: LogoutRequest): Observable<ResponseBody>

    @POST("train/customer/logout")
    fun logout(): Observable<ResponseBody>

    /**
     * changePassword and changePasswordDirect build identical requests to one path.
     */
    @POST("train/customer/changepassword")
    fun changePassword(@Body request: ChangePasswordRequest): Observable<Response<BaseRefreshResponse>>

    @POST("train/customer/changepassword")
    fun changePasswordDirect(@Body request: ChangePasswordRequest): Observable<Response<BaseRefreshResponse>>

    @POST("train/customer/club-enrolment")
    fun enrolClub(@Body request: ClubEnrolmentRequest): Observable<SessionResponse>

    @GET("train/customer/club-enrolment")
    fun getClubEnrolment(): Observable<SessionResponse>

    @POST("sfmc/notifications/registration")
    fun registerNotifications(@Body request: RegistrationRequest): Single<DeviceRegistrationResponse>

    @GET("train/customer/preferences")
    fun getCustomerPreferences(): Observable<Response<SingleBackendData<List<CustomerPreference>>>>

    /**
     * Posts with no body; the reply holds the AccountDetailsResponse model, imported here as
     * CommunicationPreferences.
     */
    @POST("train/customer/communication-preferences/widget")
    fun updateCommunicationPreferences(): Observable<Response<SingleBackendData<CommunicationPreferences>>>
}
