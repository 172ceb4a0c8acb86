/*
 * Drives a registration form. Its form checks report each failing field to both the view and
 * analytics. It loads marketing options into an observed property and submits the details through
 * the account service. On success it may make more service calls before showing a result dialog.
 * Failures are routed by exception type and error code to view messages and analytics events.
 * State shared across these steps is the view, the registering flag and the marketing options. A
 * view must be attached before submitDetails does anything, and every later view call tolerates
 * the view being cleared by onDestroy.
 */
package app.phone

import android.content.Context
import androidx.annotation.StringRes
import app.account.AccountService
import app.config.FeatureConfig
import app.config.FlavourProvider
import app.config.ResourceProvider
import config.ConfigManager as ConfigManager2
import quanetix.MarketingPreferencesStatus
import app.myaccount.RegisterError
import app.myaccount.RegisterResponse
import app.registration.ResourceProvider as ScreenView
import app.ui.extensions.matchesPattern
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.UncategorisedErrorException
import com.selridex.net.models.UnsupportedLocationError
import com.selridex.net.models.UserFriendlyException
import date.CardValidator
import date.DateFormatter
import date.ValidationRules
import javax.inject.Inject
import javax.inject.Named
import kotlin.properties.Delegates
import login.flow.AvailabilityCheck
import login.flow.FeatureToggles
import login.flow.LoginArrays
import login.flow.R
import login.flow.Result

class RegisterPresenter @Inject constructor(
    private val dao: AccountService,
    private val analytics: ScreenView,
    private val featureToggle: FeatureToggles,
    phoneNumberValidate: Validator,
    @Named("falseOptionId") private val falseOptionId: Int,
    @Named("trueOptionId") private val trueOptionId: Int,
    private val myAccountViews: AvailabilityCheck,
    private val rulesProvider: ValidationRules,
    @Named("screen") private val context: Context?,
    private val resources: ResourceProvider,
    private val config: ConfigManager2,
    private val remoteConfigProvider: FeatureConfig,
    private val flavourProvider: FlavourProvider
) : TicketPresenter(), Validator by phoneNumberValidate  {
   /**
    * The Boolean from check is discarded, so only its effect on the view matters.
    * isValidPhoneNumber returns the same call's result.
    */
   override fun setPhoneNumber(phoneNumber: String) {
        check(view, phoneNumber)
    }

    /**
     * onDestroy sets this to null. Every service callback reaches the view through ?., so a
     * response arriving after destroy changes nothing on screen.
     */
    override var view: TicketView? = null
    /**
     * submitDetails sets this to true. onRegisterResponse and the
     * REGISTERED_WITHOUT_MARKETING_PREFS branches set it back to false. While it is false,
     * setLoading does nothing.
     */
    private var registering = false
    /**
     * Read once at construction, so a later change in remote config does not reach an existing
     * presenter. It decides whether options are fetched, whether the emails checkbox and card
     * number are checked, and which analytics fire.
     */
    private val nectarEnabledRemotely: Boolean = remoteConfigProvider.isConsentricMarketingPreferencesEnabled() == true
    /**
     * Also read once. When true, names must satisfy rulesProvider.name and errors name the
     * offending text; when false, any non-empty name passes.
     */
    private val strictNameValidation: Boolean = rulesProvider.isEnabled
    /**
     * Runs on every assignment, including one that repeats the current value. Null leads to
     * showMarketingPreferencesError, an empty list to hideErrors, and otherwise each option's third value is shown.
     */
    var marketingOptions: List<Triple<Int, String, String>>? by Delegates.observable(null,
        { _, _, options ->
            if (options == null) {
                view?.showMarketingPreferencesError()
            } else if (options.isEmpty()) {
                view?.hideErrors()
            } else {
                // Only the third value reaches the view. extractMarketingOptions later maps
                // selected third values back to their first and second values, so the third values
                // should be unique.
                view?.showTicketTypes(options.map { it.third })
            }
        })

    override fun attachView(view: TicketView) {
        // The base class keeps its own copy; this presenter reads the view through its own field.
        this.view = view
        super.attachView(view)
        // When a title is optional, a blank entry is put first, which validateTitle accepts. For
        // example, titles ["Mr", "Ms"] become ["", "Mr", "Ms"].
        val titles = resources.getStringArray(LoginArrays.TITLES).toMutableList()
        if (!config.isCustomerTitleRequired) {
            titles.add(index = 0, element = "")
        }
        view.showRestrictions(titles)
        // With the remote flag on, no options are requested here, and submitDetails also skips its
        // missing-options check.
        if (nectarEnabledRemotely) {
            view.hideErrors()
            if (config.isNectarEnabled) view.clearErrors()
        } else if (marketingOptions.isNullOrEmpty()) {
            // onCancel issues the preferences request. It runs only when no non-empty list is held
            // yet, so reattaching after a successful load does not fetch again.
            onCancel()
        }
        if (myAccountViews.isAvailable) view.hideTicketTypes()
    }

    override fun onStart() {
        analytics.onLoyaltyTermsClicked()
        view?.hideLoading()
    }

    override fun onConfirmClicked() {
        analytics.onNext()
        view?.showRetry()
    }

    override fun showError() {
        view?.disableButton()
    }

    override fun isValidPhoneNumber(phoneNumber: String): Boolean {
       return this.check(view, phoneNumber)
    }

    @Suppress("LongParameterList")
    override fun submitDetails(
        title: String, firstName: String, lastName: String, email: String, confirmEmail: String,
        mobile: String, password: String, options: MarketingPreferencesStatus?, optIn: Boolean,
        emailsChecked: Boolean, nectarCardNumber: String, nectarTcsAccepted: Boolean, privacyTcsAccepted: Boolean,
        dateOfBirth: String, isDobRequired: Boolean
    ) {
        // The flag is set before the view check, so setLoading reacts to loading changes for the
        // rest of this submission.
        registering = true
        val v = view ?: return
        v.showNoNetwork()
        // Every validator runs while the array is built, unlike a chain of &&. Each invalid field
        // therefore gets its own error and analytics event in one pass, in the order listed.
        val validation = booleanArrayOf(
            validateTitle(title),
            validateNameOrError(
                firstName,
                { view?.showMessage(it); analytics.onInvalidCharacterFirstName() },
                { view?.setDescription(it); analytics.onInvalidFirstCharacterFirstName() },
                { view?.navigateBack(); analytics.onEmptyFirstName() }
            ),
            validateNameOrError(
                lastName,
                { view?.setRouteName(it); analytics.onInvalidCharacterLastName() },
                { view?.showCode(it); analytics.onInvalidFirstCharacterLastName() },
                { view?.showSummary(); analytics.onEmptyLastName() }
            ),
            validateEmails(email, confirmEmail) || analytics.onBackPressed().let { false },
            validateCheckbox(optIn) { analytics.onInvalidPassword(); view?.onPasswordError() },
            validateCheckbox(privacyTcsAccepted) { view?.showTerms() },
            validateEmailCheckbox(emailsChecked),
            validateNectarCardIfNeeded(nectarCardNumber),
            validateCheckbox(nectarTcsAccepted) { v.onConfirmClicked() },
            validateDobIfNeeded(dateOfBirth, isDobRequired)
        )
        // A single false value stops the submission before any network call.
        if (!validation.all { it }) {
            v.showEmptyState()
            return
        }
        // A null list means the options were never loaded or the last load failed. An empty list
        // is allowed through.
        if (marketingOptions == null && !nectarEnabledRemotely) {
            v.showEmpty()
            return
        }
        v.showSnackbar()
        val list: List<Pair<Int, String>> = extractMarketingOptions(options)
        trackMarketingOptions(list)
        // The value sent is the result of addLastDayOfMonth, whereas validateDobIfNeeded checked
        // the raw input.
        val fullDateOfBirth = DateFormatter.addLastDayOfMonth(dateOfBirth)
        postRegister(title, firstName, lastName, email, mobile, password, nectarCardNumber, list, fullDateOfBirth, isDobRequired)
    }

    /**
     * title.any() is true for any non-empty string. The error path runs only when the title is
     * empty and the config requires one.
     */
    private fun validateTitle(title: String): Boolean {
        val titleRequired = config.isCustomerTitleRequired
        return title.any() || !titleRequired || run {
            analytics.onEmptyTitle()
            view?.showWaiting()
            false
        }
    }


    private fun validateDobIfNeeded(
        dob: String,
        isDobRequired: Boolean
    ): Boolean {
        // Checking stops at the first true condition, in this order: non-club flavour, date not
        // required, blank input, then the parsed value. A blank date passes even when required.
        // The input is prefixed with "01/" before parsing, so for "05/1990" the string parsed is
        // "01/05/1990", and the result must exceed 16.
        return !flavourProvider.isClubFlavour() || !isDobRequired || dob.trim().isEmpty() || DateFormatter.parseDays("01/$dob") > 16 || run {
            view?.hidePrice()
            false
        }
    }

    private fun validateEmails(email: String, confirmEmail: String): Boolean {
        val emailRegex = rulesProvider.email
        val match = email == confirmEmail
        // The mismatch message appears only when both addresses have a valid format, so a
        // malformed address shows its format error instead.
        if (!match && email.matchesPattern(emailRegex) && confirmEmail.matchesPattern(emailRegex)) {
            view?.showCancelled()
        }
        // All five checks are evaluated before all(), so each failing rule reports. The pattern
        // checks accept an empty string, which means an empty field is reported only by its any()
        // check.
        return arrayOf(
            match,
            email.any() || run { view?.reloadPage(); false },
            confirmEmail.any() || run { view?.showRetryDialog(); false },
            email.matchesPattern(emailRegex) || email.isEmpty() || run { view?.showError(); false },
            confirmEmail.matchesPattern(emailRegex) || confirmEmail.isEmpty() || run { view?.clearInputs(); false }
        ).all { it }
    }

    private fun validateNameOrError(
        name: String,
        characterErrorAction: (String) -> Unit,
        invalidNameAction: (String) -> Unit,
        missingNameAction: () -> Unit
    ): Boolean {
        // If strict validation finds a non-empty invalid name, the error quotes either the first
        // invalid-character match or, when the pattern finds none, the first letter. Every other
        // invalid case, including an empty name, goes to missingNameAction. For example, if the
        // pattern finds "0" in "J0hn", characterErrorAction receives "0".
        val valid = isValidName(name)
        if (name.isNotEmpty() && !valid && strictNameValidation) {
            val match = extractNameMatch(name)
            if (match.isNotEmpty()) {
                characterErrorAction(match)
            } else {
                invalidNameAction(name.take(1))
            }
        } else if (!valid) {
            missingNameAction()
        }
        return valid
    }

    private fun isValidName(name: String): Boolean {
        return if (strictNameValidation) rulesProvider.name.matches(name) else name.isNotEmpty()
    }

    // Returns the first part of the name found by the rules' pattern, or an empty string
    private fun extractNameMatch(name: String): String {
        val matcher = rulesProvider.invalidChars.matcher(name)
        // find() locates the first occurrence only, so a name with several bad characters reports
        // just the first.
        return if (matcher.find()) matcher.group() else ""
    }

    private fun validateEmailCheckbox(emailsChecked: Boolean): Boolean {
        // This checkbox is required only while the remote flag is off.
        return nectarEnabledRemotely || emailsChecked || run { view?.showEmpty(); false }
    }

    private fun validateCheckbox(checked: Boolean,
                                 onUnchecked: () -> Unit
    ): Boolean {
        return checked || run { onUnchecked(); false }
    }

    private fun validateNectarCardIfNeeded(nectarNumber: String): Boolean {
        // The card number is checked only when the remote flag is on. An empty number passes
        // either way.
        return !nectarEnabledRemotely || nectarNumber.isValidOrEmpty()
    }

    private fun String.isValidOrEmpty(): Boolean {
        if (isEmpty()) return true
        // The length is tested before CardValidator, so a number such as "1234" gets the length
        // error and is never passed to CardValidator. Both failures fire the same analytics event
        // but use different view calls.
        if (length != 11) {
            analytics.onInvalidNectarCard()
            view?.showProgress()
            return false
        }
        if (!CardValidator.isValidCardNumber(this)) {
            analytics.onInvalidNectarCard()
            view?.showNectarError()
            return false
        }
        return true
    }

    // Builds the (id, value) pairs sent with the registration from the selected marketing options
    private fun extractMarketingOptions(status: MarketingPreferencesStatus?): List<Pair<Int, String>> {
        if (status == null) return emptyList()
        // Selected ids are looked up by the option's third value. Ids with no match are dropped,
        // and all of them are dropped if marketingOptions is null. For example, options [(5, "A",
        // "Email")] with "Email" selected by a user over age give [(5, "A"), (trueOptionId,
        // "TRUE"), (falseOptionId, "TRUE")]. A null status gives an empty list with no
        // falseOptionId entry.
        val selected = status.selectedPreferences.mapNotNull { id ->
            marketingOptions?.find { it.third == id }?.let { Pair(it.first, it.second) }
        }.toMutableList()
        if (status.isUserOverAge) {
            selected.add(Pair(trueOptionId, "TRUE"))
        }
        selected.add(Pair(falseOptionId, if (status.selectedPreferences.isEmpty()) "FALSE" else "TRUE"))
        return selected.toList()
    }

    private fun trackMarketingOptions(options: List<Pair<Int, String>>) {
        // For the list in the example above, no opt-out is logged and
        // onMarketingPreferencesOptedIn("A") fires once.
        if (nectarEnabledRemotely) return
        if (options.any { it.first == falseOptionId && it.second == "FALSE" }) {
            analytics.onMarketingPreferencesOptedOut()
        }
        options.filter { it.first != falseOptionId && it.first != trueOptionId }
            .forEach { analytics.onMarketingPreferencesOptedIn(it.second) }
    }

    /**
     * Success, mobile and date-of-birth events always fire. Card events fire only when the remote
     * flag is on. Of those, a failure is logged only when a card number was given and the response
     * flagged it.
     */
    private fun trackRegistrationResult(
        hasNectarCard: Boolean, hasMobile: Boolean,
        nectarCardError: Boolean, hasDateOfBirth: Boolean
    ) {
        analytics.onRegistrationSuccess()
        if (hasMobile) analytics.onMobileNumberAdded() else analytics.onMobileNumberNotAdded()
        if (hasDateOfBirth) analytics.onDateOfBirthAdded() else analytics.onDateOfBirthNotAdded()
        if (!nectarEnabledRemotely) return
        if (hasNectarCard) {
            if (nectarCardError) analytics.onNectarCardFailed() else analytics.onNectarCardAdded()
        } else {
            analytics.onNectarCardNotAdded()
        }
    }

    override fun onDestroy() {
        // The base class is torn down first, then the field is cleared so that pending callbacks
        // find no view.
        super.onDestroy()
        view = null
    }

    override fun onCancel() {
        view?.scrollToTop()
        // The observer on marketingOptions does the view work for this result. A failure stores
        // null, which leads to showMarketingPreferencesError; an UnsupportedLocationError also
        // calls openSettings first.
        dao.getPreferences { result ->
            view?.enableButton()
            marketingOptions = when (result) {
                is Result.Failure -> {
                    if (result.error is UnsupportedLocationError) view?.openSettings()
                    null
                }
                is Result.Success -> result.value
            }
        }
    }

    @Suppress("LongParameterList")
    private fun postRegister(
        title: String,
        firstName: String,
        lastName: String,
        email: String,
        mobile: String,
        password: String,
        nectarNumber: String,
        options: List<Pair<Int, String>>,
        dateOfBirth: String,
        isDobRequired: Boolean
    ) {
        // view.close runs first for every outcome. The failure branches are tried in order, and
        // any exception not matched earlier gets the generic message. The registering flag is not
        // reset on this failure path.
        dao.register(title, firstName, lastName, email, mobile, password, nectarNumber,
            options, dateOfBirth) { result ->
            view?.close()
            when (result) {
                is Result.Failure -> {
                    val error = result.error
                    if (error is UserFriendlyException) showUserFriendlyError(error)
                    else if (error is FGErrorCodeException) handleErrorCodeException(error)
                    else if (error is UncategorisedErrorException) view?.showErrors(error.errors)
                    else showGenericError(R.string.there_has_been_an_error)
                }
                is Result.Success -> {
                    // The response is handled only after runWithOptionalCheck's extra call, if
                    // any, has completed.
                    runWithOptionalCheck(isDobRequired) {
                        onRegisterResponse(result.value as RegisterResponse, mobile.isNotBlank(),
                            nectarNumber.isNotBlank(), dateOfBirth.isNotBlank())
                    }
                }

            }
        }
    }

    private fun handleErrorCodeException(error: FGErrorCodeException) {
        // Branches are tried in order and only the first matching code is handled. A list
        // containing both EMAIL_TAKEN and SURNAME_NOT_VALID therefore shows only the EMAIL_TAKEN
        // handling. Lists with no listed code are passed to the view whole.
        when {
            error.errorList.contains(FGErrorCode.REGISTERED_WITHOUT_LOGIN) -> {
                analytics.onManualLoginRequired()
                view?.showPrice()
            }
            error.errorList.contains(FGErrorCode.REGISTERED_WITHOUT_MARKETING_PREFS) -> {
                analytics.onMarketingPreferencesNotSaved()
                view?.showLogin()
                registering = false
            }
            error.errorList.contains(FGErrorCode.EMAIL_TAKEN) -> {
                view?.refresh()
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            error.errorList.contains(FGErrorCode.SURNAME_NOT_VALID) -> {
                view?.showErrorMessage((FGErrorCode.SURNAME_NOT_VALID.descriptionResource))
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            error.errorList.contains(FGErrorCode.MOBILE_NOT_VALID) -> {
                view?.showStep((FGErrorCode.MOBILE_NOT_VALID.descriptionResource))
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            error.errorList.contains(FGErrorCode.FIRST_NAME_NOT_VALID) -> {
                view?.setTitle(FGErrorCode.FIRST_NAME_NOT_VALID.descriptionResource)
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            error.errorList.contains(FGErrorCode.SAME_AS_EMAIL) -> {
                view?.showTitle(FGErrorCode.SAME_AS_EMAIL.descriptionResource)
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            else -> {
                view?.showErrorCodes(error.errorList)
                analytics.onApplicationRegistrationFailure()
            }
        }
    }

    private fun showGenericError(@StringRes text: Int) {
        // This logs a network failure, not the application failure logged for coded errors.
        analytics.onNetworkRegistrationFailure()
        view?.showIcon(text)
    }

    private fun onRegisterResponse(
        response: RegisterResponse, hasMobile: Boolean,
        hasNectarCard: Boolean, hasDateOfBirth: Boolean
    ) {
        registering = false
        // Only the first error is inspected. An empty list falls back to a default RegisterError,
        // so the card-failure comparison on the next lines always has an object to read.
        val error = if (response.errorList.isNotEmpty()) response.errorList.first() else RegisterError()
        handleRegisterResponse(response)
        // Tracking happens as soon as handleRegisterResponse returns. When the session check is
        // on, that can be before the result dialog appears.
        trackRegistrationResult(hasNectarCard, hasMobile, error.title == FGErrorCode.NECTAR_0001.errorCode, hasDateOfBirth)
    }

    private fun handleRegisterResponse(response: RegisterResponse) {
        // With the toggle on, the result dialog appears only after fetchCustomer succeeds. Its
        // failures are routed like register failures, but the fallback message is
        // session_error_login_required.
        if (featureToggle.isSessionCheckEnabled) {
            dao.fetchCustomer { result ->
                when (result) {
                    is Result.Failure -> {
                        val error = result.error
                        view?.close()
                        if (error is UserFriendlyException) showUserFriendlyError(error)
                        else if (error is FGErrorCodeException) handleErrorCodeException(error)
                        else if (error is UncategorisedErrorException) view?.showErrors(error.errors)
                        else showGenericError(R.string.session_error_login_required)
                    }
                    is Result.Success -> showRegisterResult(response)
                }
            }
        } else showRegisterResult(response)
    }

    private fun showRegisterResult(response: RegisterResponse) {
        view?.close()
        val errors = response.errorList
        // The view always receives an error object, either the first one or a default, together
        // with a flag saying whether it is real.
        view?.showDialog(errors.isNotEmpty(), if (errors.isNotEmpty()) errors[0] else RegisterError())
    }

    /**
     * The branch is chosen from the first entry's errorCode only; a null list or null code goes to
     * else. The first two branches show the error with an OK button and take their button actions
     * from the view. The branches that follow repeat the coded handling in
     * handleErrorCodeException.
     */
    fun showUserFriendlyError(error: UserFriendlyException) {
        when (error.errors?.get(0)?.errorCode) {
            FGErrorCode.REGISTERED_WITHOUT_LOGIN -> {
                analytics.onManualLoginRequired()
                view?.apply { showError(error, buttonText = resources.getString(android.R.string.ok), buttonAction = cancelAction) }
            }
            FGErrorCode.REGISTERED_WITHOUT_MARKETING_PREFS -> {
                analytics.onMarketingPreferencesNotSaved()
                view?.apply { showError(error, buttonText = resources.getString(android.R.string.ok), buttonAction = onRetry) }
                registering = false
            }
            FGErrorCode.SURNAME_NOT_VALID -> {
                view?.showErrorMessage((FGErrorCode.SURNAME_NOT_VALID.descriptionResource))
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            FGErrorCode.EMAIL_TAKEN -> {
                view?.refresh()
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            FGErrorCode.MOBILE_NOT_VALID -> {
                view?.showStep((FGErrorCode.MOBILE_NOT_VALID.descriptionResource))
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            FGErrorCode.FIRST_NAME_NOT_VALID -> {
                view?.setTitle(FGErrorCode.FIRST_NAME_NOT_VALID.descriptionResource)
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            FGErrorCode.SAME_AS_EMAIL -> {
                view?.showTitle(FGErrorCode.SAME_AS_EMAIL.descriptionResource)
                view?.showEmptyState()
                analytics.onApplicationRegistrationFailure()
            }
            else -> {
                analytics.onApplicationRegistrationFailure()
                view?.showError(error)
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // Loading changes outside a submission are ignored. Inside one, true calls
        // hideTermsAndConditionsError and false calls onConfirmClicked.
        if (!registering) return
        if (loading) view?.hideTermsAndConditionsError() else view?.onConfirmClicked()
    }


    override fun refreshTickets() {
        analytics.onTermsClicked()
        view?.showWarning()
    }

    /**
     * Outside the club flavour the action runs at once. Otherwise it runs from the callback of
     * refreshClubEnrolment when no date of birth is required, or of fetchSession when one is.
     * Either way the action runs whenever the callback is invoked, whatever that callback
     * receives.
     */
    private fun runWithOptionalCheck(isDobRequired: Boolean, action: () -> Unit) {
        if (!flavourProvider.isClubFlavour()) action()
        else if (!isDobRequired) dao.refreshClubEnrolment { action() }
        else dao.fetchSession { action() }
    }

    override fun onStop() {
        // The base class stops first. onRegistrationOpened is sent only when a context was
        // injected.
        super.onStop()
        analytics.execute()
        context?.let { analytics.onRegistrationOpened(it) }
    }

}
