package com.selridex.app.persistence

interface SecureStorageManager {

    fun addSavedPlace(savedPlace: SavedPlace)

    fun removeSavedPlace(savedPlace: SavedPlace)

    fun reorderSavedPlaces(fromPosition: Int, toPosition: Int)

    val savedPlaceList: List<SavedPlace>

    var loginEmail: String?

    fun removeLoginEmail()

    /**
     * The only way to set refreshTokenUpdateTime, which has no setter of its own.
     */
    fun setRefreshTokenTime(value: Long)

    fun removeRefreshToken()

    val refreshTokenUpdateTime: Long

    var refreshToken: String?

    var userAuthToken: String?

    fun removeUserAuthToken()

    var isEnhancedTokenMigrated: Boolean

    var clubEnrolmentVisibility: Boolean

    var customerId: String?

    fun removeCustomerId()

    var customerKey: String?

    fun removeCustomerKey()

    var signedString: String?

    fun removeSignedString()

    var wallet: String?

    fun removeWallet()

    val isUserLoggedIn: Boolean

    /**
     * Read-only here, with no setter in this interface.
     */
    val walletUpdateTime: Long

    var loadedTickets: String?

    companion object {
        // These strings are the storage keys, so renaming one leaves values stored under the old
        // key unread.
        const val KEY_USER_AUTH_TOKEN = "user_auth_token"
        const val KEY_USER_AUTH_EMAIL = "user_auth_email"
        const val KEY_REFRESH_TOKEN_UPDATED_TIME = "refresh_token_updated_time"
        const val KEY_USER_AUTH_REFRESH_TOKEN = "user_auth_refresh_token"
        const val KEY_USER_CLUB_ENROLMENT = "user_club_enrolment"
        const val KEY_USER_CUSTOMER_ID = "user_customer_id"
        const val KEY_USER_CUSTOMER_KEY = "user_customer_key"

        // Wallet feature
        const val KEY_USER_SIGNED_STRING = "user_signed_string"
        const val KEY_WALLET = "wallet"
        const val KEY_WALLET_UPDATED_TIME = "wallet_updated_time"

        const val SAVED_PLACES = "SAVED_PLACES"

        const val LOADED_TICKETS_TO_SMARTCARD = "loaded_tickets_to_smartcard"

        // The _v2 suffix is part of the key, so changing it makes the migration flag read as a
        // fresh value.
        const val KEY_IS_ENHANCED_TOKEN_MIGRATED = "is_enhanced_token_migrated_v2"
    }
}
