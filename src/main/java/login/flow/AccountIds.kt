/*
 * Holds resource ids from the generated R class as Kotlin values, grouped by resource type, so the
 * account, sign-in, registration and inbox code reads them through one set of names. Each object
 * loads all its values together the first time any one of them is read. Every value is a plain
 * Int, so nothing stops a string id being passed where a view or layout id is wanted; the object a
 * value comes from is the only check.
 */
package login.flow

import com.avantiwestcoast.R

// The account and inbox screens' resources under the names their code reads.

object ViewIds {
    /**
     * D0, Q and Z point at the message list's toolbar, progress and empty views; a search by
     * resource name finds them, a search by field name does not.
     */
    val D0 = R.id.message_list_toolbar
    val Q = R.id.message_list_progress
    val Z = R.id.message_list_empty
    val addCardButton = R.id.addCardButton
    val blurb1TextView = R.id.blurb1TextView
    val blurb2TextView = R.id.blurb2TextView
    /**
     * These fields differ from their resources: clubAvanti, clubAvantiCheckBox and
     * clubAvantiLayout read R.id.club, R.id.clubCheckBox and R.id.clubLayout, and the terms link
     * likewise, so renaming a layout id means editing the right side here.
     */
    val clubAvanti = R.id.club
    val clubAvantiCheckBox = R.id.clubCheckBox
    val clubAvantiLayout = R.id.clubLayout
    val clubAvantiTermsAndConditionsLink = R.id.clubTermsAndConditionsLink
    val confirmEmailEditText = R.id.confirmEmailEditText
    val confirmEmailInputLayout = R.id.confirmEmailInputLayout
    val contactMeNoLayout = R.id.contactMeNoLayout
    val contactMeYesLayout = R.id.contactMeYesLayout
    val dateOfBirthEditText = R.id.dateOfBirthEditText
    val dateOfBirthInputLayout = R.id.dateOfBirthInputLayout
    /**
     * StringIds also has a dialogTitle, but that one is a string id; code importing both must
     * qualify them by object, since a mix-up still compiles because both are Int.
     */
    val dialogMessage = R.id.dialogMessage
    val dialogTitle = R.id.dialogTitle
    val editText = R.id.editText
    val emailEditText = R.id.emailEditText
    val emailInputLayout = R.id.emailInputLayout
    val errorTextView = R.id.errorTextView
    val firstNameEditText = R.id.firstNameEditText
    val firstNameInputLayout = R.id.firstNameInputLayout
    val forgotPasswordButton = R.id.forgotPasswordButton
    val formLayout = R.id.formLayout
    val fragmentContainer = R.id.fragmentContainer
    /**
     * l0 here and u0 further down are the message list and its refresh view, placed by field name
     * rather than by resource name.
     */
    val l0 = R.id.message_list
    val lastNameEditText = R.id.lastNameEditText
    val lastNameInputLayout = R.id.lastNameInputLayout
    val loginTitle = R.id.loginTitle
    val message_date = R.id.message_date
    val message_icon = R.id.message_icon
    val message_title = R.id.message_title
    val messages_foreground = R.id.messages_foreground
    val mobileNumberEditText = R.id.mobileNumberEditText
    val mobileNumberInputLayout = R.id.mobileNumberInputLayout
    val nectarHintTextView = R.id.nectarHintTextView
    val nectarMessageTextView = R.id.nectarMessageTextView
    val nestedNectarEditText = R.id.nestedNectarEditText
    val nestedNectarInputLayout = R.id.nestedNectarInputLayout
    val nestedNectarLayout = R.id.nestedNectarLayout
    val overAgeCheckbox = R.id.overAgeCheckbox
    val passwordContainer = R.id.passwordContainer
    val passwordEditText = R.id.passwordEditText
    val passwordInputLayout = R.id.passwordInputLayout
    val passwordValidationContainer = R.id.passwordValidationContainer
    val phoneNumberFormatRule1 = R.id.phoneNumberFormatRule1
    val phoneNumberFormatRule2 = R.id.phoneNumberFormatRule2
    val phoneNumberFormatRulesGroup = R.id.phoneNumberFormatRulesGroup
    val preferencesContainer = R.id.preferencesContainer
    val preferencesGroup = R.id.preferencesGroup
    val privacyPolicyLink = R.id.privacyPolicyLink
    val progressLayout = R.id.progressLayout
    val quaneTixContainer = R.id.quaneTixContainer
    val quaneTixError = R.id.quaneTixError
    val quaneTixFlipper = R.id.quaneTixFlipper
    val quaneTixLoading = R.id.quaneTixLoading
    val quaneTixTitle = R.id.quaneTixTitle
    val registerButton = R.id.registerButton
    val retry_button = R.id.retry_button
    val rootLayout = R.id.rootLayout
    val saveButton = R.id.saveButton
    val scrollView = R.id.scrollView
    val signInButton = R.id.signInButton
    val skipButton = R.id.skipButton
    val submitButton = R.id.submitButton
    val termsAndConditionsCheckBox = R.id.termsAndConditionsCheckBox
    val termsAndConditionsErrorTextView = R.id.termsAndConditionsErrorTextView
    val termsAndConditionsLink = R.id.termsAndConditionsLink
    val textInputLayout = R.id.textInputLayout
    val titleInputLayout = R.id.titleInputLayout
    val titleSpinner = R.id.titleSpinner
    val toolbar = R.id.toolbar
    val u0 = R.id.message_list_refresh
    val webView = R.id.webView
}

/**
 * The upper-case names at the top are the account menu's labels; the lower-case ones keep their
 * resource names except where a field below says otherwise.
 */
object StringIds {
    val BANNER = R.string.account_menu_banner
    /**
     * CLUB reads a directory_menu string rather than an account_menu one, unlike its neighbours.
     */
    val CLUB = R.string.directory_menu_club_enrolment
    /**
     * D is the inbox screen's title.
     */
    val D = R.string.inbox_title
    val DETAIL = R.string.account_menu_detail
    val HELP = R.string.account_menu_help
    val LINK_A = R.string.account_menu_link_a
    val LINK_B = R.string.account_menu_link_b
    val MENU_HEADER = R.string.account_menu_menu_header
    val NAME = R.string.account_menu_name
    val PRIMARY_ACTION = R.string.account_menu_primary_action
    val PRIMARY_LINK = R.string.account_menu_primary_link
    val SECONDARY_ACTION = R.string.account_menu_secondary_action
    val SECONDARY_LINK = R.string.account_menu_secondary_link
    val SUBMENU_TITLE = R.string.account_menu_submenu_title
    val SUBMENU_TITLE_EMPTY = R.string.account_menu_submenu_title_empty
    val SUPPORT = R.string.account_menu_support
    val TERTIARY_LINK = R.string.account_menu_tertiary_link
    val WALLET = R.string.account_menu_wallet
    val accountNotFoundMessage = R.string.accountNotFoundMessage
    val accountNotFoundTitle = R.string.accountNotFoundTitle
    val age_required_error = R.string.age_required_error
    val cancelMessage = R.string.cancelMessage
    val change_info_message = R.string.change_info_message
    val change_password_errors_title = R.string.change_password_errors_title
    val change_password_success = R.string.change_password_success
    val change_password_title = R.string.change_password_title
    /**
     * The Kotlin names add a word the resource names lack: club_avanti_terms_link reads
     * R.string.club_terms_link, and the prefix likewise.
     */
    val club_avanti_terms_link = R.string.club_terms_link
    val club_avanti_terms_prefix = R.string.club_terms_prefix
    val communicationPreferences = R.string.communicationPreferences
    val connectionErrorMessage = R.string.connectionErrorMessage
    val connectionErrorTitle = R.string.connectionErrorTitle
    val date_of_birth_picker_title = R.string.date_of_birth_picker_title
    val dialogTitle = R.string.dialogTitle
    val email_error = R.string.email_error
    val email_secondary_error = R.string.email_secondary_error
    val emptyNumberError = R.string.emptyNumberError
    val error_no_network = R.string.error_no_network
    val genericErrorMessage = R.string.genericErrorMessage
    val generic_error = R.string.generic_error
    val invalidNumberError = R.string.invalidNumberError
    /**
     * Two separate names for the same popup's body, so the tablet text is picked by the calling
     * code, not by a resource qualifier.
     */
    val journey_duration_popup_body = R.string.journey_duration_popup_body
    val journey_duration_popup_body_tablet = R.string.journey_duration_popup_body_tablet
    val legal_link_prefix = R.string.legal_link_prefix
    val lengthError = R.string.lengthError
    val loadErrorMessage = R.string.loadErrorMessage
    val loadErrorTitle = R.string.loadErrorTitle
    val login_required_error = R.string.login_required_error
    val marketing_preferences_description = R.string.marketing_preferences_description
    val marketing_preferences_required = R.string.marketing_preferences_required
    val marketing_preferences_title = R.string.marketing_preferences_title
    val my_account_tab_title = R.string.my_account_tab_title
    val nectarCardPrefix = R.string.nectarCardPrefix
    val nectarCardTitle = R.string.nectarCardTitle
    val nectar_card_hint = R.string.nectar_card_hint
    val nectar_error = R.string.nectar_error
    val nectar_error_format = R.string.nectar_error_format
    val nectar_message = R.string.nectar_message
    val no_connection_error = R.string.no_connection_error
    /**
     * o here and p, q and r below are the inbox network error's settings, retry, title and cancel
     * strings.
     */
    val o = R.string.inbox_network_error_settings
    val offlineMessage = R.string.offlineMessage
    val offlineTitle = R.string.offlineTitle
    val operator_info_message = R.string.operator_info_message
    val over_age_error = R.string.over_age_error
    val p = R.string.inbox_network_error_retry
    val password_error = R.string.password_error
    val preference_required_error = R.string.preference_required_error
    val preferencesSavedMessage = R.string.preferencesSavedMessage
    val preferencesSavedTitle = R.string.preferencesSavedTitle
    val privacy_policy_link = R.string.privacy_policy_link
    val q = R.string.inbox_network_error_title
    val r = R.string.inbox_network_error_cancel
    val register_error_confirm_email = R.string.register_error_confirm_email
    val register_error_confirm_email_required = R.string.register_error_confirm_email_required
    val register_error_date_of_birth = R.string.register_error_date_of_birth
    val register_error_email = R.string.register_error_email
    val register_error_email_invalid = R.string.register_error_email_invalid
    val register_error_email_mismatch = R.string.register_error_email_mismatch
    val register_error_first_name_character = R.string.register_error_first_name_character
    val register_error_first_name_invalid_character = R.string.register_error_first_name_invalid_character
    val register_error_first_name_required = R.string.register_error_first_name_required
    val register_error_last_name_character = R.string.register_error_last_name_character
    val register_error_last_name_invalid_character = R.string.register_error_last_name_invalid_character
    val register_error_last_name_required = R.string.register_error_last_name_required
    val register_error_space = R.string.register_error_space
    /**
     * Most registration fields have a required message and a format message, such as first name
     * required, character and invalid character.
     */
    val register_error_terms_and_conditions = R.string.register_error_terms_and_conditions
    val register_error_title = R.string.register_error_title
    val register_error_title_required = R.string.register_error_title_required
    val register_success_login_message = R.string.register_success_login_message
    val register_success_message = R.string.register_success_message
    val register_success_title = R.string.register_success_title
    val retry = R.string.retry
    val retryMessage = R.string.retryMessage
    val retryTitle = R.string.retryTitle
    val submitErrorMessage = R.string.submitErrorMessage
    val submitErrorRetry = R.string.submitErrorRetry
    val submitErrorTitle = R.string.submitErrorTitle
    val terms_and_conditions_link = R.string.terms_and_conditions_link
    val tickets_tab_title = R.string.tickets_tab_title
}

/**
 * Layout ids for inflation; j is the message list fragment's layout.
 */
object LayoutIds {
    val activityMyAccountContainer = R.layout.activity_my_account_container
    val dialogSuccess = R.layout.dialog_success
    val fragmentCommunicationPreferences = R.layout.fragment_communication_preferences
    val fragmentNectarCard = R.layout.fragment_nectar_card
    val fragment_change_password = R.layout.fragment_change_password
    val fragment_login = R.layout.fragment_login
    val fragment_marketing_preferences = R.layout.fragment_marketing_preferences
    val fragment_register = R.layout.fragment_register
    val item_marketing_preference = R.layout.item_marketing_preference
    val item_message = R.layout.item_message
    val j = R.layout.fragment_message_list
}

/**
 * Read and unread icons in two pairs, ordinary and marketing messages, plus the link row's
 * chevron.
 */
object DrawableIds {
    val ic_link_chevron = R.drawable.ic_link_chevron
    val ic_marketing_message_read = R.drawable.ic_marketing_message_read
    val ic_marketing_message_unread = R.drawable.ic_marketing_message_unread
    val ic_message_read = R.drawable.ic_message_read
    val ic_message_unread = R.drawable.ic_message_unread
}

/**
 * Text colour of an unread message row.
 */
object ColorIds {
    val message_unread_text = R.color.message_unread_text
}

/**
 * a is the account screens' alert dialog style.
 */
object DialogStyle {
    val a = R.style.AccountAlertDialog
}

/**
 * An array resource id, not a string: read the customer titles through the resources' array
 * getters.
 */
object LoginArrays {
    val TITLES = R.array.customer_titles
}
