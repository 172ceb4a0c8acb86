package login.flow;

/**
 * The account web pages (profile, bookings, payments, terms, registration, password reset). The
 * screens ask for some of them under their own names, which lead to the same pages.
 */
public interface MyAccountConfigProvider {
    String getProfileUrl();

    String getProfileEditUrl();

    String getEmptyUrl();

    String getPaymentsUrl();

    String getPaymentsHistoryUrl();

    String getTermsUrl();

    String getRegisterUrl();

    String getAccountUrl();

    String getBookingsUrl();

    String getPrivacyPolicyUrl();

    String getForgottenPasswordUrl();

    String getPaymentMethodsUrl();

    String getLoyaltyTermsUrl();

    String getPaymentDetailsUrl();

    /** The password reset page (the sign-in screen's "forgot password"). */
    default String forgotPasswordUrl() {
        return getForgottenPasswordUrl();
    }

    /** The web registration page, used when registration is not native. */
    default String getRegistrationUrl() {
        return getRegisterUrl();
    }

    default String privacyPolicyUrl() {
        return getPrivacyPolicyUrl();
    }

    default String termsAndConditionsUrl() {
        return getTermsUrl();
    }

    default String loyaltyClubTermsUrl() {
        return getLoyaltyTermsUrl();
    }

    // The account menu's links, under the names the menu asks for them.

    /** "My profile". */
    default String phoneNumber() {
        return getProfileUrl();
    }

    /** "My bookings". */
    default String email() {
        return getBookingsUrl();
    }

    /** "Payment methods". */
    default String address() {
        return getPaymentMethodsUrl();
    }

    /** "Payment history". */
    default String fax() {
        return getPaymentsHistoryUrl();
    }

    /** "Edit profile", in the settings submenu. */
    default String website() {
        return getProfileEditUrl();
    }

    /** "Payment details", in the settings submenu. */
    default String searchHint() {
        return getPaymentDetailsUrl();
    }

    /** The submenu's third link; empty by default, which also picks the submenu's shorter title. */
    default String telephone() {
        return getEmptyUrl();
    }

    /** "My account". */
    default String subtitle() {
        return getAccountUrl();
    }

    /** The saved payment cards page, opened from the card list's account link. */
    default String getUrl() {
        return getPaymentMethodsUrl();
    }

    /** The same page as getUrl, as the card sheet names it. */
    default String getClipboardText() {
        return getPaymentMethodsUrl();
    }
}
