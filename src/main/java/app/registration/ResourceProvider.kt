/*
 * Declares one no-result callback for each registration outcome, validation failure and user tap,
 * so an implementation reacts to each event without parsing a code. Only two methods carry data.
 */
package app.registration

import android.content.Context
import app.analytics.Action

/**
 * Events of the registration screen; [execute] reports the screen view.
 */
interface ResourceProvider : Action {
    fun onNectarCardNotAdded()
    fun onNectarCardAdded()
    /**
     * The identifier is passed on as given, and this interface enforces no format.
     */
    fun onMarketingPreferencesOptedIn(marketingIdentifier: String)
    fun onEmptyTitle()
    fun onTermsClicked()
    fun onNext()
    fun onInvalidPassword()
    fun onRegistrationSuccess()
    fun onBackPressed()
    fun onMobileNumberAdded()
    fun onEmptyFirstName()
    fun onInvalidCharacterLastName()
    fun onDateOfBirthNotAdded()
    /**
     * This is the only event here that takes a Context.
     */
    fun onRegistrationOpened(ctx: Context)
    fun onInvalidNectarCard()
    fun onNetworkRegistrationFailure()
    fun onNectarCardFailed()
    fun onMarketingPreferencesNotSaved()
    fun onMarketingPreferencesOptedOut()
    fun onEmptyLastName()
    fun onMobileNumberNotAdded()
    fun onDateOfBirthAdded()
    fun onInvalidCharacterFirstName()
    fun onInvalidFirstCharacterLastName()
    fun onManualLoginRequired()
    fun onApplicationRegistrationFailure()
    fun onInvalidFirstCharacterFirstName()
    fun onLoyaltyTermsClicked()
}
