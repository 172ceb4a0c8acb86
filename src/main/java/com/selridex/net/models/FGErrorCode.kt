package com.selridex.net.models

import androidx.annotation.StringRes
import com.avantiwestcoast.R

/**
 * The error codes the app tells apart, each with the wire code the server sends in
 * errors[].errorCode and the message shown for it. LOCKOUT_ERROR's code is an HTTP status (it is
 * turned into one when a login is locked out).
 */
enum class FGErrorCode(val errorCode: String, @StringRes val descriptionResource: Int) {
    EMAIL_TAKEN("EMAIL_TAKEN", R.string.fg_error_email_taken),
    FIRST_NAME_NOT_VALID("FIRST_NAME_NOT_VALID", R.string.fg_error_first_name_not_valid),
    SURNAME_NOT_VALID("SURNAME_NOT_VALID", R.string.fg_error_surname_not_valid),
    MOBILE_NOT_VALID("MOBILE_NOT_VALID", R.string.fg_error_mobile_not_valid),
    SAME_AS_EMAIL("SAME_AS_EMAIL", R.string.fg_error_same_as_email),
    LOCKOUT_ERROR("423", R.string.fg_error_lockout_error),
    USER_NOT_LOGGED_IN("USER_NOT_LOGGED_IN", R.string.fg_error_user_not_logged_in),
    REGISTERED_WITHOUT_LOGIN("REGISTERED_WITHOUT_LOGIN", R.string.fg_error_registered_without_login),
    REGISTERED_WITHOUT_MARKETING_PREFS("REGISTERED_WITHOUT_MARKETING_PREFS", R.string.fg_error_registered_without_marketing_prefs),
    NECTAR_0001("NECTAR_0001", R.string.fg_error_nectar_0001),
    INVALID_PROMO("INVALID_PROMO", R.string.fg_error_invalid_promo),
    LOGIN_REQUIRED_FOR_PROMO("LOGIN_REQUIRED_FOR_PROMO", R.string.fg_error_login_required_for_promo),
    PROMO_CODE_INVALID("PROMO_CODE_INVALID", R.string.fg_error_promo_code_invalid),
    PROMO_CODE_THREE("PROMO_CODE_THREE", R.string.fg_error_promo_code_three),
    PROMO_CODE_FOUR("PROMO_CODE_FOUR", R.string.fg_error_promo_code_four),
    PROMO_CODE_FIVE("PROMO_CODE_FIVE", R.string.fg_error_promo_code_five),
    NO_FARES_FOUND("NO_FARES_FOUND", R.string.fg_error_no_fares_found),
    NO_FLEXI_FARES_FOUND("NO_FLEXI_FARES_FOUND", R.string.fg_error_no_flexi_fares_found),
    RETURN_SERVICE_NOT_FOUND("RETURN_SERVICE_NOT_FOUND", R.string.fg_error_return_service_not_found),
    INVALID_SELECTION("INVALID_SELECTION", R.string.fg_error_invalid_selection),
    SEAT_RESERVATION_FAILED("SEAT_RESERVATION_FAILED", R.string.fg_error_seat_reservation_failed),
    SAVE_CARD_ERROR("SAVE_CARD_ERROR", R.string.fg_error_save_card_error),
    POST_SALE_NOT_POSSIBLE("POST_SALE_NOT_POSSIBLE", R.string.fg_error_post_sale_not_possible),
    POST_SALE_TICKET_NOT_FOUND("POST_SALE_TICKET_NOT_FOUND", R.string.fg_error_post_sale_ticket_not_found),
    POST_SALE_REFUND_FAILED("POST_SALE_REFUND_FAILED", R.string.fg_error_post_sale_refund_failed),
    POST_SALE_REFUND_NOT_AUTHORIZED("POST_SALE_REFUND_NOT_AUTHORIZED", R.string.fg_error_post_sale_refund_not_authorized);

    /** The alert title for this code; no code has its own, so screens use their generic title. */
    @get:StringRes
    val titleResource: Int?
        get() = null

    companion object {
        /** The code with this wire value, or null for a missing or unknown one. */
        @JvmStatic
        fun createOrNull(code: String?): FGErrorCode? = values().firstOrNull { it.errorCode == code }
    }
}
