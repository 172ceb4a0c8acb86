/*
 * Keeps the signed-in user's tokens, identifiers, wallet, smartcard tickets, flags and saved
 * places in an encrypted SharedPreferences file, exposing each value through typed getters,
 * setters and removers that all go through a few private helpers on one prefs instance.
 * Construction chooses a path by checking which preference XML files exist. When only the old file
 * is present, it opens the new file, copies known keys from the old SecurePreferences file and
 * then deletes the old one; otherwise it just opens the new file. Saved places are held as one
 * JSON string that is parsed on each read and rewritten after each change.
 */
package com.selridex.app.persistence

import javax.inject.Inject
import javax.inject.Singleton
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.config.FlavourProvider
import com.selridex.app.persistence.analytics.PersistenceAnalytics
import date.GsonUtils
import java.io.File
import java.io.IOException
import java.util.Locale
import logging.Logger
import com.securepreferences.SecurePreferences

@Singleton
class SecureStorageManagerImpl @Inject constructor(
    private val context: Context,
    private val analytics: PersistenceAnalytics,
    private val flavourProvider: FlavourProvider
) : SecureStorageManager {

    companion object {
        const val APP_FLAVOR = "avantiwestcoastProd"
        /**
         * Iteration count handed to the SecurePreferences constructor when the old file is opened
         * in loadPrefsOld.
         */
        const val PREFS_OLD_ITERATION_COUNT = 10000
        const val BUILD_TYPE = "prod"
    }

    private val dataDir = context.applicationInfo.dataDir

    private val prefsFileOld = "secure_keys_$BUILD_TYPE"
    private val prefsFileNew = "secure_prefs_$APP_FLAVOR"

    /**
     * Both paths point into the shared_prefs directory, where SharedPreferences keeps its XML
     * files. Init only checks whether each path exists to pick a branch.
     */
    private val prefsPathOld = File("$dataDir/shared_prefs/$prefsFileOld.xml")
    private val prefsPathNew = File("$dataDir/shared_prefs/$prefsFileNew.xml")

    /**
     * Every init branch assigns this through loadPrefsNew, the migration branch included, so it is
     * set before any accessor can run.
     */
    private lateinit var prefs: SharedPreferences

    /**
     * Every read parses the stored JSON afresh and falls back to an empty SavedPlaces when
     * fromJson yields null. Edits to the returned value are kept only once they are written back
     * under SAVED_PLACES.
     */
    private val savedPlaces: SavedPlaces
        get() = SavedPlaces.fromJson(getString("SAVED_PLACES")) ?: SavedPlaces()

    /**
     * With the old file present and the new one absent, preferences are migrated. With neither
     * file, the user is treated as new. With the new file present, whether or not the old one
     * remains, the new file is simply loaded, so migration is never repeated.
     */
    init {
        if (prefsPathOld.exists() && !prefsPathNew.exists()) {
            Logger.i("Existing non-migrated user: Initiating preference migration.")
            performMigration()
        } else if (!prefsPathNew.exists()) {
            analytics.trackPreferencesMigrationNewUser()
            Logger.i("New user: Creating secure preferences file.")
            loadPrefsNew()
        } else {
            analytics.trackPreferencesMigrationExitingUser()
            Logger.i("Existing or previously migrated user: Loading secure preferences.")
            loadPrefsNew()
        }
    }

    override val userAuthToken: String?
        get() = getString("user_auth_token")

    override fun getCustomerId(): String? = getString("user_customer_id")

    override val customerKey: String?
        get() = getString("user_customer_key")

    /**
     * Lowercased only on read with a fixed locale, so the stored value keeps the case it was saved
     * with.
     */
    override fun getLoginEmail(): String? = getString("user_auth_email")?.lowercase(Locale.UK)

    override fun getRefreshToken(): String? = getString("user_auth_refresh_token")

    /**
     * Reads -1 when no time was ever stored, from getLong's default.
     */
    override val refreshTokenUpdateTime: Long
        get() = getLong("refresh_token_updated_time")

    override val signedString: String?
        get() = getString("user_signed_string")

    override val walletUpdateTime: Long
        get() = getLong("wallet_updated_time")

    override val loadedTickets: String?
        get() = getString("loaded_tickets_to_smartcard")

    override fun setCustomerId(customerId: String) {
        putString("user_customer_id", customerId)
    }

    override fun setCustomerKey(customerKey: String) {
        putString("user_customer_key", customerKey)
    }

    override fun removeCustomerId() {
        remove("user_customer_id")
    }

    override fun removeCustomerKey() {
        remove("user_customer_key")
    }

    override fun setRefreshToken(token: String) {
        putString("user_auth_refresh_token", token)
    }

    override fun setRefreshTokenTime(time: Long) {
        putLong("refresh_token_updated_time", time)
    }

    override fun setLoginEmail(email: String) {
        putString("user_auth_email", email)
    }

    override fun removeLoginEmail() {
        remove("user_auth_email")
    }

    override fun removeRefreshToken() {
        remove("user_auth_refresh_token")
    }

    override fun removeSignedString() {
        remove("user_signed_string")
    }

    /**
     * Clears the update time as well, so walletUpdateTime reads -1 again.
     */
    override fun removeWallet() {
        remove("wallet")
        remove("wallet_updated_time")
    }

    override fun setUserAuthToken(token: String) {
        putString("user_auth_token", token)
    }

    override fun removeUserAuthToken() {
        remove("user_auth_token")
    }

    override fun setSignedString(signedString: String) {
        putString("user_signed_string", signedString)
    }

    override fun setLoadedTickets(tickets: String) {
        putString("loaded_tickets_to_smartcard", tickets)
    }

    /**
     * Stamps the current time alongside the wallet. During migration, this stamp is then replaced
     * by the old file's time when the old file has one.
     */
    override fun setWallet(wallet: String) {
        putLong("wallet_updated_time", System.currentTimeMillis())
        putString("wallet", wallet)
    }

    override fun getWallet(): String? = getString("wallet")

    override fun setClubEnrolmentVisibility(enrolmentVisibility: Boolean) {
        putBoolean("user_club_enrolment", enrolmentVisibility)
    }

    /**
     * Until a value is stored explicitly, the answer comes from the flavour provider.
     */
    override fun getClubEnrolmentVisibility(): Boolean =
        getBoolean("user_club_enrolment", flavourProvider.shouldShowClubEnrolment)

    override fun isEnhancedTokenMigrated(): Boolean = getBoolean("is_enhanced_token_migrated_v2", false)

    override fun setEnhancedTokenMigrated(value: Boolean) {
        putBoolean("is_enhanced_token_migrated_v2", value)
    }

    /**
     * Both tokens must be non-null and non-empty. For example, a stored refresh token with an auth
     * token of "" gives false.
     */
    override fun isUserLoggedIn(): Boolean {
        return !getRefreshToken().isNullOrEmpty() && !userAuthToken.isNullOrEmpty()
    }

    /**
     * Works on one parsed copy: a place already present per containsSavedPlace is replaced rather
     * than duplicated, and otherwise it is appended. The whole collection is then written back as
     * JSON.
     */
    override fun addSavedPlace(savedPlace: SavedPlace) {
        val currentSavedPlaces = savedPlaces
        if (currentSavedPlaces.containsSavedPlace(savedPlace)) {
            currentSavedPlaces.replaceSavedPlace(savedPlace)
        } else {
            currentSavedPlaces.addSavedPlace(savedPlace)
        }

        putString("SAVED_PLACES", GsonUtils.toJson(currentSavedPlaces))
    }

    override fun removeSavedPlace(savedPlace: SavedPlace) {
        val currentSavedPlaces = savedPlaces
        currentSavedPlaces.removeSavedPlace(savedPlace)
        putString("SAVED_PLACES", GsonUtils.toJson(currentSavedPlaces))
    }

    override fun getSavedPlaceList(): List<SavedPlace> = savedPlaces.savedPlaces

    /**
     * Index handling is left to SavedPlaces.reorder. The result is persisted the same way as the
     * other edits.
     */
    override fun reorderSavedPlaces(fromIndex: Int, toIndex: Int) {
        val currentSavedPlaces = savedPlaces
        currentSavedPlaces.reorder(fromIndex, toIndex)
        putString("SAVED_PLACES", GsonUtils.toJson(currentSavedPlaces))
    }

    /**
     * apply() updates the in-memory values at once and writes to disk asynchronously, so a read
     * right after a write sees the new value.
     */
    private fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    private fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    private fun getString(key: String, default: String? = null) =
        prefs.getString(key, default)

    private fun getLong(key: String, default: Long = -1): Long =
        prefs.getLong(key, default)

    private fun contains(key: String): Boolean =
        prefs.contains(key)

    private fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    private fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(key, defaultValue)

    private fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /**
     * Opens or creates the encrypted file under a master key held in the Android Keystore. Key
     * names are encrypted deterministically with AES256-SIV, so lookups by name still work, while
     * values use AES256-GCM.
     */
    private fun loadPrefsNew() {
        prefs = EncryptedSharedPreferences.create(
            prefsFileNew,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Returns null when the old file is gone, which performMigration treats as nothing to migrate.
     */
    private fun loadPrefsOld(): SecurePreferences? {
        var encryptedSharedPreferences: SecurePreferences? = null
        if (prefsPathOld.exists()) {
            val password = (-722989293).toString()
            val save = (914621961).toString()

            encryptedSharedPreferences =
                SecurePreferences(context, password, save, prefsFileOld, PREFS_OLD_ITERATION_COUNT)
        }

        return encryptedSharedPreferences
    }

    /**
     * The new file is opened first so the setters called by migrateKeys have prefs to write into;
     * without this step, prefs would still be uninitialised.
     */
    private fun performMigration() {
        loadPrefsNew()

        val prefsOld = loadPrefsOld()
        prefsOld?.let {
            migrateKeys(it)
            delete(it)
        } ?: Logger.i(
            "'$prefsFileOld.xml' does not exist! Aborting migration."
        )
    }

    /**
     * Each ?.let block yields Unit when the old key had a value and null when it did not, so
     * logKeyMigration gets true only for keys actually copied. Missing keys leave the new file
     * untouched.
     */
    private fun migrateKeys(prefsOld: SecurePreferences) {
        // Primary user auth token
        prefsOld.getString("user_auth_token", null)?.let {
            setUserAuthToken(it)
        }.also { logKeyMigration("user_auth_token", it != null) }


        // Refresh token
        prefsOld.getString("user_auth_refresh_token", null)?.let {
            setRefreshToken(it)
        }.also { logKeyMigration("user_auth_refresh_token", it != null) }

        // Login email
        prefsOld.getString("user_auth_email", null)?.let {
            setLoginEmail(it)
        }.also { logKeyMigration("user_auth_email", it != null) }

        // Customer ID
        prefsOld.getString("user_customer_id", null)?.let {
            setCustomerId(it)
        }.also { logKeyMigration("user_customer_id", it != null) }

        // Auth token signed string
        prefsOld.getString("user_signed_string", null)?.let {
            setSignedString(it)
        }.also { logKeyMigration("user_signed_string", it != null) }

        // Wallet
        prefsOld.getString("wallet", null)?.let {
            setWallet(it)
        }.also { logKeyMigration("wallet", it != null) }

        // -1 marks a missing wallet update time
        prefsOld.getLong("wallet_updated_time", -1).also {
            // This runs after the wallet is copied, so a stored old time overwrites the
            // current-time stamp written by setWallet. With no stored time, that stamp remains.
            if (it != -1L) {
                setWalletUpdateTime(it)
            }
            logKeyMigration("wallet_updated_time", it != -1L)
        }

        prefsOld.getString("loaded_tickets_to_smartcard", null)?.let {
            setLoadedTickets(it)
        }.also { logKeyMigration("loaded_tickets_to_smartcard", it != null) }

        // Reported once every key has been tried, whether or not any of them existed.
        analytics.trackPreferencesMigrationSuccess()

        Logger.i("Migration complete! All keys been moved to '$prefsFileNew.xml'")
    }

    /**
     * Only SecurityException and IOException are caught and logged. The new file, already filled,
     * stays in use whatever happens here.
     */
    private fun delete(prefsOld: SecurePreferences) {
        try {
            prefsOld.destroyKeys()
            prefsPathOld.delete()
            Logger.i("Old prefs file '$prefsFileOld.xml' has been deleted")
        } catch (se: SecurityException) {
            Logger.e(se, "Failed to delete old prefs file '$prefsFileOld.xml'")
        } catch (ioe: IOException) {
            Logger.e(ioe, "Failed to delete old prefs file '$prefsFileOld.xml'")
        }
    }

    private fun logKeyMigration(key: String, isSuccess: Boolean) {
        if (isSuccess) {
            Logger.i("'$key' migrated successfully")
        } else {
            Logger.i("'$key' does not exist in '$prefsFileOld.xml'")
        }
    }

    private fun setWalletUpdateTime(updateTime: Long) {
        putLong("wallet_updated_time", updateTime)
    }
}
