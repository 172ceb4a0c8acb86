/*
 * Supplies fixed web addresses for account pages as constants behind MyAccountConfigProvider;
 * AppModule.provideWebLinks creates it, and no value depends on state or input.
 */
package app.di2

import login.flow.MyAccountConfigProvider

class WebLinks : MyAccountConfigProvider {
    /**
     * The profile, profile edit and account getters return the same address, so a change to that
     * page has to be made in all three.
     */
    override fun getProfileUrl(): String =
        "https://www.rail-operator.example/train-tickets/account-my-profile"
    override fun getProfileEditUrl(): String =
        "https://www.rail-operator.example/train-tickets/account-my-profile"

    override fun getEmptyUrl(): String = ""

    /**
     * Payments, payments history, payment methods and payment details also share one address; keep
     * all four in step when editing.
     */
    override fun getPaymentsUrl(): String =
        "https://www.rail-operator.example/train-tickets/account-my-payments"

    override fun getPaymentsHistoryUrl(): String =
        "https://www.rail-operator.example/train-tickets/account-my-payments"

    override fun getTermsUrl(): String =
        "https://www.rail-operator.example/about-us/policies-and-procedures/terms-and-conditions"

    override fun getRegisterUrl(): String =
        "https://www.rail-operator.example/train-tickets/register"

    override fun getAccountUrl(): String =
        "https://www.rail-operator.example/train-tickets/account-my-profile"

    override fun getBookingsUrl(): String =
        "https://rail-operator.example/train-tickets/account-my-bookings"

    override fun getPrivacyPolicyUrl(): String =
        "http://rail-operator.example/privacy-policy"

    override fun getForgottenPasswordUrl(): String =
        "https://www.rail-operator.example/train-tickets/forgotten-password"

    override fun getPaymentMethodsUrl(): String =
        "https://www.rail-operator.example/train-tickets/account-my-payments"

    override fun getLoyaltyTermsUrl(): String = "https://www.rail-operator.example/tickets-and-savings/club-rewards#ts&cs"

    override fun getPaymentDetailsUrl(): String =
        "https://www.rail-operator.example/train-tickets/account-my-payments"
}
