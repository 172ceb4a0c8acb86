/*
 * Abstract presenter tied to TicketView through BasePresenter; subclasses supply phone checking,
 * detail submission, cancelling, loading state and ticket refresh.
 */
package app.phone

import app.mvp.BasePresenter
import quanetix.MarketingPreferencesStatus

abstract class TicketPresenter : BasePresenter<TicketView>() {


    abstract fun onStart()
    abstract fun showError()
    abstract fun isValidPhoneNumber(phoneNumber: String): Boolean
    abstract fun setPhoneNumber(phoneNumber: String)
    abstract fun onConfirmClicked()
    /**
     * Each registration field arrives as its own argument, and marketingPreferencesStatus is the
     * only nullable one.
     */
    abstract fun submitDetails(title: String, firstName: String, lastName: String, addressLine: String, city: String, postcode: String, phone: String, marketingPreferencesStatus: MarketingPreferencesStatus?, optedInOver18: Boolean, optedInMarketing: Boolean, country: String, isPhonedVerified: Boolean, isEmailVerified: Boolean, languageCode: String, hasAcceptedTermsAndConditions: Boolean)
    abstract fun onCancel()
    abstract fun setLoading(isLoading: Boolean)
    abstract fun refreshTickets()

}
