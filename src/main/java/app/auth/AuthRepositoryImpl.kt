/*
 * Implements the account network calls by sending requests through CustomerApi and handing each
 * outcome to a caller-supplied callback. Most calls follow the same chain: mapResponse turns a
 * Retrofit Response into a BaseResponse, or parses the error body when the call fails.
 * mapBaseResponse and toResult then turn that BaseResponse into Result.Success or a typed
 * Result.Failure. Work subscribes on the io scheduler and is observed on the main scheduler, so
 * every callback runs on main. Calls that need a token go through authDao.withToken with an action
 * object that builds the request, and several branches depend on
 * featureToggleProvider.isPicoEnabled().
 */
package app.auth

import android.annotation.SuppressLint
import app.account.AccountNetwork
import app.analytics.Logger2
import app.config.FlavourProvider
import app.storage.AuthDao
import app.errors.OfflineException
import app.myaccount.CommunicationPreferencesWidget
import app.myaccount.Credentials
import app.myaccount.RegisterError
import app.myaccount.RegisterResponse
import app.scheduling.SchedulerProvider
import com.selridex.net.models.BaseRefreshResponse
import com.selridex.net.models.BaseResponse
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.SingleBackendData
import com.selridex.net.models.UncategorisedErrorException
import com.selridex.net.models.UnsupportedLocationError
import com.selridex.net.models.UserFriendlyException
import com.google.gson.Gson
import date.GsonUtils
import app.auth.model.AccountDetailsResponse
import app.auth.model.ChangePasswordRequest
import app.auth.model.CustomerResponse
import app.auth.model.DeviceRegistrationRequest
import app.auth.model.DeviceRegistrationResponse
import app.auth.model.EmailCheckResponse
import app.auth.model.LoginData
import app.auth.model.LoginRequest
import app.auth.model.LogoutRequest
import app.auth.model.MarketingPreference
import app.auth.model.PreferenceRequest
import app.auth.model.RegisterRequest
import app.auth.model.SessionRequest
import app.auth.model.SessionResponse
import app.auth.model.UserTypeRequest
import app.auth.model.ValidateEmailRequest
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import login.flow.FeatureToggles
import login.flow.Result
import retrofit2.HttpException
import retrofit2.Response

/**
 * CheckResult is suppressed because each subscribeBy result is dropped rather than stored. The
 * uuid field is passed in two places: as the third LoginRequest argument and as the registration
 * brand.
 */
@SuppressLint("CheckResult")
class AuthRepositoryImpl(
    private val schedulers: SchedulerProvider,
    private val api: CustomerApi,
    private val authDao: AuthDao,
    private val uuid: String,
    private val featureToggleProvider: FeatureToggles,
    private val crashReporter: Logger2,
    private val flavourProvider: FlavourProvider
) : AccountNetwork {


    override fun requestLogin(
        username: String,
        password: String,
        onCompletion: (Result<Credentials>) -> Unit
    ) {
        // Both error paths end in the callback. A throw inside mapBaseResponse, such as the
        // empty-token case, reaches onError, and so does a failed request. Only this method passes
        // errors through handleHttpException first.
        api.loginCustomer(LoginRequest(username, password, uuid))
            .map {
                mapResponse<SingleBackendData<LoginData>>(it)
            }
            .mapBaseResponse {
                val credentials = it.toLoginData()
                // toLoginData puts "" in place of a missing token, so a successful body without a
                // token becomes a Failure carrying "token is null".
                return@mapBaseResponse if (credentials.token == "") {
                    throw Throwable("token is null")
                } else credentials
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it)
                },
                onError = {
                    onCompletion(Result.Failure(handleHttpException(it)))
                }
            )
    }

    override fun requestPreferences(
        onCompletion: (Result<List<Triple<Int, String, String>>>) -> Unit
    ) {
        // If the mapper throws, for example because data is null, the exception goes to onError
        // and the callback gets Result.Failure.
        api.getCustomerPreferences()
            .map {
                mapResponse<SingleBackendData<List<MarketingPreference>>>(it)
            }
            .mapBaseResponse(MarketingPreferencesMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it)
                },
                onError = {
                    onCompletion(Result.Failure(it))
                }
            )
    }

    /**
     * Drops any preference whose id, name or value is null, after sorting by sortOrder, and turns
     * each remaining one into Triple(id, name, value).
     */
    private object MarketingPreferencesMapper :
        (SingleBackendData<List<MarketingPreference>>) -> List<Triple<Int, String, String>> {
        override fun invoke(baseResponse: SingleBackendData<List<MarketingPreference>>): List<Triple<Int, String, String>> {
            // The sort runs before the filter, so entries with null fields are also sorted before
            // being dropped. sortedWith is stable, so entries with equal sortOrder keep their
            // order from the server.
            return ((baseResponse.data ?: throw Throwable("No data"))
                .sortedWith(ErrorCodeComparator()))
                .filter { marketingPreference ->
                    marketingPreference.id != null && marketingPreference.name != null && marketingPreference.value != null
                }.map {
                    Triple(
                        it.id!!,
                        it.name!!,
                        it.value!!
                    )
                }
        }

        /**
         * Compares only sortOrder, even though the name mentions error codes. Kotlin's
         * compareValues puts null before any value, so sortOrders 2, null and 1 come out as null,
         * 1, 2.
         */
        class ErrorCodeComparator : Comparator<MarketingPreference> {

            override fun compare(first: MarketingPreference, second: MarketingPreference): Int {
                return compareValues(first.sortOrder, second.sortOrder)
            }
        }
    }

    override fun requestRegistration(
        title: String,
        firstName: String,
        lastName: String,
        email: String,
        mobile: String,
        password: String,
        nectarCardNumber: String,
        selectedPreferences: List<Pair<Int, String>>,
        dateOfBirth: String,
        onCompletion: (Result<RegisterResponse>) -> Unit
    ) {
        // Each Pair becomes a PreferenceRequest with first as the id-like Int and second as the
        // String.
        val preferences = selectedPreferences.map { PreferenceRequest(it.first, it.second) }
        // confirmPassword reuses password, so the two always match in what is sent. An empty
        // preference list is sent as null rather than as an empty list.
        val registerRequest = RegisterRequest(
            title = title,
            firstName = firstName,
            lastName = lastName,
            email = email,
            mobilePhone = mobile,
            password = password,
            confirmPassword = password,
            nectarCardNumber = nectarCardNumber,
            brand = uuid,
            preferences = if (preferences.isEmpty()) null else preferences,
            dateOfBirth = dateOfBirth
        )

        api.registerCustomer(registerRequest)
            .map {
                mapResponse<SingleBackendData<LoginData>>(it)
            }
            .mapBaseResponse {
                // toResult calls this mapper only for a successful BaseResponse, so the
                // RegisterError list holds only errors that arrive alongside a success. A failed
                // response never reaches it; it becomes a Failure from toResult.
                val response = it.toRegisterData()
                return@mapBaseResponse if (response.credentials.token == "") {
                    throw Throwable("token is null")
                } else response
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it)
                },
                onError = {
                    onCompletion(Result.Failure(it))
                }
            )
    }

    override fun requestPasswordChange(
        existingPassword: String,
        newPassword: String,
        confirmNewPassword: String,
        onCompletion: (Result<Unit>) -> Unit
    ) {
        // The token wrapper is called with forceRefresh = true. RefreshTokenRequest builds the
        // change-password call, and the returned body is reduced to Unit.
        authDao.withToken(
            forceRefresh = true,
            action = RefreshTokenRequest(existingPassword, newPassword, confirmNewPassword)
        )
            .mapBaseResponse(IgnoreRefreshResponse)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it)
                },
                onError = {
                    onCompletion(Result.Failure(it))
                }
            )
    }

    /**
     * The request is made with api.updateCommunicationPreferences. Its data is mapped into a
     * CommunicationPreferencesWidget, so the callback receives only the widget string.
     */
    override fun requestAccountDetails(onCompletion: (Result<CommunicationPreferencesWidget>) -> Unit) {
        api.updateCommunicationPreferences()
            .map {
                mapResponse<SingleBackendData<AccountDetailsResponse>>(it)
            }
            .mapBaseResponse(CommunicationPreferencesMapper)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it)
                },
                onError = {
                    onCompletion(Result.Failure(it))
                }
            )
    }

    override fun requestSession(onCompletion: (Result<SessionResponse>) -> Unit) {
        // This result is not passed through mapResponse or toResult. Any emitted SessionResponse
        // is wrapped in Success as it is.
        api.enrolClub(SessionRequest())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(Result.Success(it))
                },
                onError = {
                    onCompletion(Result.Failure(it))
                }
            )
    }

    override fun requestDeviceRegistration(
        userId: String?,
        deviceToken: String,
        onCompletion: (Result<DeviceRegistrationResponse>) -> Unit
    ) {
        // The callback is wired to onSuccess, so this API call emits a single value rather than a
        // stream.
        api.registerNotifications(
            DeviceRegistrationRequest(userId, deviceToken)
        ).subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onSuccess = {
                    onCompletion(Result.Success(it))
                },
                onError = {
                    onCompletion(Result.Failure(it))
                }
            )
    }

    override fun requestCustomer(onCompletion: (Result<CustomerResponse>) -> Unit) {
        // forceRefresh is false here, unlike the password and card calls. A null parsed body is
        // turned into a "No data" Failure by NonNullCheck.
        authDao.withToken(

            forceRefresh = false,
            action = {
                api.getCustomerDetails()
                    .map { mapResponse<CustomerResponse>(it) }
            }
        )
            .mapBaseResponse(NonNullCheck)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it)
                },
                onError = {
                    onCompletion(
                        Result.Failure(it)
                    )
                }
            )
    }

    override fun requestCardUpdate(
        registerUser: Boolean,
        cardNumber: String,
        onCompletion: (Result<Unit>) -> Unit
    ) {
        // The card update runs through withToken with forceRefresh = true. A successful body
        // becomes Result.Success(Unit).
        authDao.withToken(
            forceRefresh = true,
            action = EmailVerificationRequest(registerUser, cardNumber)
        )
            .mapBaseResponse(IgnoreCardResponse)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it)
                },
                onError = {
                    onCompletion(Result.Failure(it))
                }
            )
    }

    /**
     * Despite the method name, both branches call logout endpoints. The flag picks the one that
     * takes the credentials string, and whatever is emitted is wrapped in Success without checking
     * the response.
     */
    override fun requestRefreshToken(credentials: String, onCompletion: (Result<*>) -> Unit) {
        (if (featureToggleProvider.isPicoEnabled()) {
            api.logoutCustomerRequest(LogoutRequest(credentials))
        } else api.logout())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(Result.Success(it))
                },
                onError = {
                    onCompletion(Result.Failure(it))
                }
            )
    }

    override fun requestClubEnrolment(onCompletion: (Boolean) -> Unit) {
        // Any error is reported as false, so callers cannot tell "not enrolled" apart from a
        // failed request.
        api.getClubEnrolment()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it.data.isEnrolled)
                },
                onError = {
                    onCompletion(false)
                }
            )
    }

    override fun requestEmailCheck(
        email: String,
        onCompletion: (Result<EmailCheckResponse>) -> Unit
    ) {
        // ValidateEmailDataExtractor runs only on a successful BaseResponse. A null data there
        // throws, and the callback receives it as a Failure.
        api.validateTicketUser(ValidateEmailRequest(email))
            .map { mapResponse<SingleBackendData<EmailCheckResponse>>(it) }
            .mapBaseResponse(ValidateEmailDataExtractor)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onNext = {
                    onCompletion(it)
                },
                onError = {
                    onCompletion(
                        Result.Failure(
                            it
                        )
                    )
                }
            )
    }

    private object ValidateEmailDataExtractor :
        (SingleBackendData<EmailCheckResponse>) -> EmailCheckResponse {
        override fun invoke(baseResponse: SingleBackendData<EmailCheckResponse>): EmailCheckResponse {
            // A null data throws a NullPointerException here, which the stream turns into
            // Result.Failure.
            return baseResponse.data!!
        }
    }

    private object NonNullCheck : (CustomerResponse?) -> CustomerResponse {
        override fun invoke(baseResponse: CustomerResponse?): CustomerResponse {
            return baseResponse ?: throw Throwable("No data")
        }
    }

    private object IgnoreRefreshResponse : (BaseRefreshResponse) -> Unit {
        override fun invoke(response: BaseRefreshResponse) = Unit
    }

    private object IgnoreCardResponse : (BaseRefreshResponse) -> Unit {
        override fun invoke(response: BaseRefreshResponse) = Unit
    }

    private object CommunicationPreferencesMapper :
        (SingleBackendData<AccountDetailsResponse>) -> CommunicationPreferencesWidget {
        override fun invoke(baseResponse: SingleBackendData<AccountDetailsResponse>): CommunicationPreferencesWidget {
            // A missing data or widget gives an empty widget string rather than a failure.
            return CommunicationPreferencesWidget(baseResponse.data?.widget ?: "")
        }
    }

    /**
     * Wraps the three password fields as the (String) -> Observable action that withToken expects.
     * The request is built from the stored fields when invoke runs.
     */
    private inner class RefreshTokenRequest(
        private val existingPassword: String,
        private val newPassword: String,
        private val confirmNewPassword: String
    ) : (String) -> Observable<BaseRefreshResponse> {
        override fun invoke(refreshToken: String): Observable<BaseRefreshResponse> {
            val request = ChangePasswordRequest(existingPassword, newPassword, confirmNewPassword)
            return when {
                // The flag checked here picks which change-password endpoint is used. Both
                // responses go through mapResponse as BaseRefreshResponse.
                featureToggleProvider.isPicoEnabled() -> api.changePassword(request)
                else -> api.changePasswordDirect(request)
            }.map { mapResponse<BaseRefreshResponse>(it) }
        }
    }

    /**
     * Carries the card number and the register/existing choice to withToken, in the same action
     * shape as RefreshTokenRequest.
     */
    private inner class EmailVerificationRequest(
        private val registerUser: Boolean,
        private val cardNumber: String
    ) : (String) -> Observable<BaseRefreshResponse> {
        override fun invoke(refreshToken: String): Observable<BaseRefreshResponse> {
            val userType = when {
                // true maps to REGISTER_USER and false to EXISTING_USER.
                registerUser -> UserTypeRequest.UserType.REGISTER_USER
                else -> UserTypeRequest.UserType.EXISTING_USER
            }
            val userTypeRequest = UserTypeRequest(cardNumber, userType)
            return when {
                featureToggleProvider.isPicoEnabled() -> api.updateLoyaltyNectar(userTypeRequest)
                else -> api.refreshLoyaltyNectar(userTypeRequest)
            }.map { mapResponse<BaseRefreshResponse>(it) }
        }
    }

    // Returns the body on success, otherwise parses the error body (or "{}") into the expected type.
    private inline fun <reified T : BaseResponse> mapResponse(response: Response<T>): T {
        // On success the body is required to be non-null, and the HTTP code is copied into
        // statusCode so toResult can check it later.
        return if (response.isSuccessful) {
            response.body()!!.apply {
                statusCode = response.code()
            }
        } else if (response.code() == 403) {
            // A 403 never reaches toResult. It is thrown, so the subscriber's onError gets
            // UnsupportedLocationError.
            throw UnsupportedLocationError()
        } else {
            val url = response.raw().request.url
            // Only the host and encoded path are logged, not the query string.
            crashReporter.logEvent("RequestURL", "${url.host} | ${url.encodedPath}")
            // An empty or missing error body is replaced with "{}", so Gson builds an object
            // instead of returning null for empty input. For example, a 401 with an empty body
            // yields a T whose statusCode is 401.
            Gson().fromJson(response.errorBody()?.string().orEmpty().ifEmpty { "{}" }, T::class.java)
                .apply {
                    statusCode = response.code()
                }
        }
    }

    // A lockout error is re-wrapped so that the HTTP code carries the lockout error code.
    private fun handleHttpException(
        e: Throwable
    ): Throwable {
        // Only an HttpException whose error body parses to a BaseResponse is checked. Anything
        // else is returned unchanged.
        if (e is HttpException) {
            val baseResponse = GsonUtils.fromJson(
                e.response()?.errorBody()?.string(),
                BaseResponse::class.java
            )
            // Only the first error is inspected. When its code is LOCKOUT_ERROR, a new
            // HttpException is built whose HTTP code is that error code's numeric value.
            if (baseResponse != null && baseResponse.errors.isNotEmpty() && baseResponse.errors[0].errorCode == FGErrorCode.LOCKOUT_ERROR) {
                return HttpException(
                    Response.error<Any>(
                        FGErrorCode.LOCKOUT_ERROR.errorCode.toInt(),
                        e.response()!!.errorBody()!!
                    )
                )
            }
        }
        return e
    }

    private fun SingleBackendData<LoginData>.toLoginData(): Credentials {
        // With the flag on, token, refreshToken and customerKey come from the new fields. With it
        // off, only legacyToken is used. Missing values become "".
        return if (featureToggleProvider.isPicoEnabled()) {
            Credentials(
                token = data?.token ?: "",
                refreshToken = data?.refreshToken ?: "",
                customerKey = data?.customerKey ?: ""
            )
        } else {
            Credentials(token = data?.legacyToken ?: "")
        }
    }

    private fun SingleBackendData<LoginData>.toRegisterData(): RegisterResponse {
        val crd = if (featureToggleProvider.isPicoEnabled()) {
            Credentials(
                token = data?.token ?: "",
                refreshToken = data?.refreshToken ?: "",
                customerKey = data?.customerKey ?: ""
            )
        } else {
            Credentials(token = data?.legacyToken ?: "")
        }
        // Each error's code string becomes the title and its description becomes the detail, with
        // "" for nulls.
        val errList = errors.map {
            RegisterError(
                title = it.errorCode?.errorCode ?: "",
                detail = it.errorDesc ?: ""
            )
        }
        return RegisterResponse(crd, errList)
    }

    private fun <T : BaseResponse, R> toResult(baseResponse: T, mapAction: (T) -> R): Result<R> {
        // mapAction is called only for a successful response. Anything it throws propagates out of
        // the stream's map rather than becoming a Failure here.
        return if (baseResponse.isSuccessful) {
            Result.Success(mapAction(baseResponse))
        } else {
            // Check for user friendly errors messages
            if (baseResponse.userFriendlyErrors.orEmpty().isNotEmpty()) {
                // The return inside apply leaves toResult early. User-friendly errors therefore
                // take priority over every check below, and they are the only branch that logs to
                // crashReporter.
                UserFriendlyException(baseResponse.errors).apply {
                    // Report the error code as part of the report
                    crashReporter.logEvent("ErrorCode", errorCodesString())
                    // Make sure this error is reported too
                    crashReporter.logError(Throwable(errorCodesString()))
                    return Result.Failure(this)
                }
            }
            // Check known errorsCodes
            when {
                // The order matters. Known error codes are checked before the raw errors list, and
                // the 401 check applies only when both are empty.
                baseResponse.errorsCodes.isNotEmpty() -> Result.Failure(
                    FGErrorCodeException(
                        baseResponse.errorsCodes
                    )
                )
                baseResponse.errors.isNotEmpty() ->
                    Result.Failure(
                        UncategorisedErrorException(
                            baseResponse.errors
                        )
                    )
                // A 401 with no errors becomes OfflineException. For example, an empty 401 body
                // parsed from "{}" lands here, provided the parsed object has no errors.
                baseResponse.statusCode == 401 -> Result.Failure(OfflineException())
                else -> Result.Failure(Throwable("Unknown issue"))
            }
        }
    }

    /**
     * Applies toResult to every emitted BaseResponse, so each mapper above sees only responses
     * that toResult has judged successful.
     */
    private fun <T : BaseResponse, R> Observable<T>.mapBaseResponse(mapAction: (T) -> R): Observable<Result<R>> {
        return map {
            toResult(it, mapAction)
        }
    }

}
