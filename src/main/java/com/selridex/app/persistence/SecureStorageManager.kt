/*
 * Declares the storage contract for a signed-in user's data: saved places, login email, auth and
 * refresh tokens, customer identifiers, wallet data and tickets loaded to a smartcard. Many items
 * have a getter or read-only property, a setter and a remover. Every setter takes a non-null
 * value, so clearing an item goes through its remove function where one exists.
 */
package com.selridex.app.persistence

interface SecureStorageManager {

    fun addSavedPlace(savedPlace: SavedPlace)

    fun removeSavedPlace(savedPlace: SavedPlace)

    /**
     * Takes two positions in the list returned by getSavedPlaceList. The interface sets no bounds
     * rule, so range handling is left to the implementation.
     */
    fun reorderSavedPlaces(fromPosition: Int, toPosition: Int)

    fun getSavedPlaceList(): List<SavedPlace>

    fun getLoginEmail(): String?

    fun setLoginEmail(email: String)

    fun removeLoginEmail()

    fun setRefreshTokenTime(value: Long)

    fun removeRefreshToken()

    /**
     * A Long timestamp set through setRefreshTokenTime; this interface does not fix its unit.
     */
    val refreshTokenUpdateTime: Long

    fun getRefreshToken(): String?

    fun setRefreshToken(token: String)

    val userAuthToken: String?

    fun setUserAuthToken(token: String)

    fun removeUserAuthToken()

    fun isEnhancedTokenMigrated(): Boolean

    fun setEnhancedTokenMigrated(value: Boolean)

    fun getClubEnrolmentVisibility(): Boolean

    fun setClubEnrolmentVisibility(enrolmentVisibility: Boolean)

    fun getCustomerId(): String?

    fun setCustomerId(customerId: String)

    fun removeCustomerId()

    val customerKey: String?

    fun setCustomerKey(customerKey: String)

    fun removeCustomerKey()

    val signedString: String?

    fun setSignedString(signedString: String)

    fun removeSignedString()

    fun getWallet(): String?

    fun setWallet(wallet: String)

    fun removeWallet()

    fun isUserLoggedIn(): Boolean

    /**
     * Read-only here: the interface offers no setter for the wallet update time, so only an
     * implementation can change it.
     */
    val walletUpdateTime: Long

    val loadedTickets: String?

    fun setLoadedTickets(tickets: String)

    /**
     * Fixed string names kept alongside the contract, so implementations and callers can refer to
     * them instead of repeating the literals.
     */
    companion object {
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

        // The string value ends in a suffix that the constant's name lacks, so anything reading
        // this entry must use the string exactly as written.
        const val KEY_IS_ENHANCED_TOKEN_MIGRATED = "is_enhanced_token_migrated_v2"
    }
}
