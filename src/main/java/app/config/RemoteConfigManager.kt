/*
 * Backs FeatureConfig with Firebase Remote Config. Each getter maps to one RemoteConfigKey and
 * reads the active value as a string, number or boolean; two getters decode JSON with Gson, and
 * one converts to FareClassType. Construction configures the client asynchronously: it sets the
 * minimum fetch interval, installs defaults from an XML resource and starts fetchAndActivate.
 * Getters called before activation completes see the defaults or earlier activated values. The
 * completion listeners only log: fetch failures are logged in every build, while full value dumps
 * appear only in debug builds.
 */
package app.config

import javax.inject.Inject
import app.analytics.Logger2
import app.analytics.Logger2 as CrashReporter
import com.avantiwestcoast.R
import com.selridex.app.provider.model.FareClassType
import com.selridex.app.provider.model.KeyCopy
import com.selridex.app.provider.model.UnconfirmedTimeTableSearchFixedDates
import com.selridex.app.provider.model.toFareClassType
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import date.GsonUtils
import java.text.SimpleDateFormat
import java.util.Date

class RemoteConfigManager @Inject constructor(private val buildConfig: BuildConfigProvider,
                          private val crashReporter: CrashReporter) : FeatureConfig {

    /**
     * A TypeToken keeps the generic element type so Gson can build KeyCopy objects. How malformed
     * input is handled is decided by GsonUtils.fromJsonTyped.
     */
    override fun getRefundStatusCopies(): List<KeyCopy> {
        val refundStatusCopyString = getStringConfig(RemoteConfigKey.KEY_REFUND_STATUS_COPY_MAP)
        val type = object : TypeToken<List<KeyCopy>>(){}.type
        return GsonUtils.fromJsonTyped<List<KeyCopy>>(refundStatusCopyString, type)
    }

    /**
     * Parses the JSON object stored under the fixed-dates key with a new default Gson instance on
     * every call. A malformed value makes fromJson throw JsonSyntaxException.
     */
    override fun getUnconfirmedTimetableSearchFixedDates(): UnconfirmedTimeTableSearchFixedDates {
       val json = getStringConfig(RemoteConfigKey.KEY_UNCONFIRMED_TIMETABLE_SEARCH_FIXED)
       val type = object : TypeToken<UnconfirmedTimeTableSearchFixedDates?>() {}
       return GsonBuilder().create().fromJson(json, type.type)
    }

    /**
     * The interface allows null, but getBooleanConfig always yields a Boolean, so this
     * implementation never returns null.
     */
    override fun isSeatPickerCovid19MessagingEnabled(): Boolean? {
        return getBooleanConfig(RemoteConfigKey.KEY_SEAT_PICKER_COVID19_MESSAGING_ENABLED)
    }

    override fun getTicketAlertUrl(): String {
        return getStringConfig(RemoteConfigKey.KEY_TICKET_ALERT_URL)
    }

    override fun isTicketSelectionStandardPremiumBannerEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_TICKET_SELECTION_DISPLAY_STANDARD_PREMIUM_BANNER)
    }

    override fun isWlRefundsEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_WL_REFUNDS_ENABLED)
    }

    override fun isWlCojEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_WL_COJ_ENABLED)
    }

    override fun isLivetimesMultilegEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_LIVETIMES_MULTILEG_ENABLED)
    }

    override fun isLivetimesEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_LIVETIMES_ENABLED)
    }

    override fun isCojFeeEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_COJ_FEE_ENABLED)
    }

    override fun getGoMediaUrl(): String {
        return getStringConfig(RemoteConfigKey.KEY_GO_MEDIA_URL)
    }

    override fun isConsentricMarketingPreferencesEnabled(): Boolean? {
        return getBooleanConfig(RemoteConfigKey.KEY_CONSENTRIC_MARKETTING_PREFERENCES_ENABLED)
    }

    override fun getUnconfirmedTimetableSearchWindow(): Int {
        return getIntConfig(RemoteConfigKey.KEY_UNCONFIRMED_TIMETABLE_SEARCH_WINDOW)
    }

    override fun isPassengerAssistanceEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_PASSENGER_ASSISTANCE_ENABLED)
    }

    override fun isSeatReservationsOptionalCase(): Boolean? {
        return getBooleanConfig(RemoteConfigKey.KEY_SEAT_RESERVATIONS_OPTIONAL_CASE)
    }

    override fun getCertData(): String {
        return getStringConfig(RemoteConfigKey.KEY_CERT_DATA)
    }
    override fun isBookWithConfidenceFeatureEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_BOOK_WITH_CONFIDENCE_FEATURE_ENABLED)
    }

    override fun isWebviewCacheDisabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_WEBVIEW_CACHE_DISABLED)
    }

    override fun isTicketSelectionStandardPremiumAvailabilityMessageEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_TICKET_SELECTION_DISPLAY_STANDARD_PREMIUM_AVAILABILITY_MESSAGE)
    }

    override fun isUnconfirmedTimetableEnabled(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_UNCONFIRMED_TIMETABLE_ENABLED)
    }

    override fun isIgnoreErrorsInWebview(): Boolean {
        return getBooleanConfig(RemoteConfigKey.KEY_IGNORE_ERRORS_IN_WEBVIEW)
    }

    /**
     * The raw string is mapped by toFareClassType, which decides what an unrecognised value
     * becomes.
     */
    override fun getDefaultFilterTab(): FareClassType {
        val firebaseString = getStringConfig(RemoteConfigKey.KEY_TICKET_SELECTION_DEFAULT_FILTER_TAB)
        return firebaseString.toFareClassType()
    }

    /**
     * Must stay declared above the init block: initialisers and init blocks run in declaration
     * order, so moving it below would leave it unassigned when init uses it.
     */
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Each value is the parameter name used both in the remote template and in the default XML.
     * Renaming one without changing both stores makes its getter fall back to Firebase's static
     * default.
     */
    private enum class RemoteConfigKey(val value: String) {
        KEY_TICKET_SELECTION_DISPLAY_STANDARD_PREMIUM_BANNER("ticket_search_display_standard_premium_banner"),
        KEY_TICKET_SELECTION_DISPLAY_STANDARD_PREMIUM_AVAILABILITY_MESSAGE("display_standard_premium_date_availability_copy"),
        KEY_TICKET_SELECTION_DEFAULT_FILTER_TAB("ticket_search_default_filter_tab"),
        KEY_BOOK_WITH_CONFIDENCE_FEATURE_ENABLED("book_with_confidence_feature_enabled"),
        KEY_GO_MEDIA_URL("go_media_url"),
        KEY_SEAT_RESERVATIONS_OPTIONAL_CASE("seat_reservations_optional_case"),
        KEY_CONSENTRIC_MARKETTING_PREFERENCES_ENABLED("consentric_marketing_preferences_enabled"),
        KEY_SEAT_PICKER_COVID19_MESSAGING_ENABLED("seat_picker_covid19_messaging_enabled"),
        KEY_WEBVIEW_CACHE_DISABLED("key_webview_cache_disabled"),
        KEY_LIVETIMES_MULTILEG_ENABLED("livetimes_multileg_enabled"),
        KEY_LIVETIMES_ENABLED("livetimes_enabled"),
        KEY_COJ_FEE_ENABLED("coj_fee_enabled"),
        KEY_TICKET_ALERT_URL("ticket_alert_url"),
        KEY_UNCONFIRMED_TIMETABLE_SEARCH_WINDOW("unconfirmed_timetable_search_window"),
        KEY_UNCONFIRMED_TIMETABLE_SEARCH_FIXED("unconfirmed_timetable_search_fixed"),
        KEY_UNCONFIRMED_TIMETABLE_ENABLED("unconfirmed_timetable_enabled"),
        KEY_REFUND_STATUS_COPY_MAP("refund_status_copy_map"),
        KEY_WL_REFUNDS_ENABLED("wl_refunds_enabled"),
        KEY_WL_COJ_ENABLED("wl_coj_enabled"),
        KEY_IGNORE_ERRORS_IN_WEBVIEW("ignore_errors_in_webview"),
        KEY_CERT_DATA("cert_data"),
        KEY_PASSENGER_ASSISTANCE_ENABLED("passenger_assistance_enabled")
    }

    companion object {}

    /**
     * Firebase returns numbers as Long. toInt keeps only the low 32 bits, so a value above
     * Int.MAX_VALUE wraps instead of failing.
     */
    private fun getIntConfig(key: RemoteConfigKey): Int =
            remoteConfig.getLong(key.value).toInt()

    private fun getStringConfig(key: RemoteConfigKey): String =
            remoteConfig.getString(key.value)

    /**
     * A key absent from both the active values and the defaults gives false.
     */
    private fun getBooleanConfig(key: RemoteConfigKey): Boolean =
            remoteConfig.getBoolean(key.value)

    init {
        val updateSettings = remoteConfigSettings {
            // Debug builds may refetch after 5 × 60 = 300 seconds; other builds wait 6 × 60 × 60 =
            // 21,600 seconds (six hours), so repeated launches reuse cached values.
            val period = if (buildConfig.isDebug()) 5L * 60L else 6L * 60L * 60L
            setMinimumFetchIntervalInSeconds(period)
        }
        // The returned task is not observed, so a failure to apply these settings goes unreported.
        remoteConfig.setConfigSettingsAsync(updateSettings)

        // These defaults are what getters return for keys the fetched template lacks, and for
        // every key until a fetch activates.
        remoteConfig.setDefaultsAsync(R.xml.firebase_default_values).addOnCompleteListener { task -> logDefaultConfigUpdate(task) }

        // fetchAndActivate fetches and activates in one step, so getters see new values once this
        // task succeeds.
        remoteConfig.fetchAndActivate().addOnCompleteListener { task -> logFetchResult(task) }
    }

    private fun logDefaultConfigUpdate(task: Task<Void>) {
        // Nothing is logged on failure or in release builds. In debug, it dumps every key with the
        // value currently in effect.
        if (task.isSuccessful && buildConfig.isDebug()) {
            Logger2.logMessage("Firebase Default config values updated")

            val values = remoteConfig.all
            values.entries.forEach { Logger2.logMessage("Firebase: ${it.key}: ${it.value.asString()}") }
        }
    }

    private fun logFetchResult(task: Task<*>) {
        if (!task.isSuccessful) {
            // A throttled fetch is logged with the time when fetching is allowed again and is also
            // sent through the injected crashReporter. Any other failure is only logged.
            when (val exception = task.exception) {
                is FirebaseRemoteConfigFetchThrottledException -> {
                    Logger2.logErrorFormatted(exception, "Firebase remote config fetch throttled until %s", exception.throttleEndTimeMillis)
                    crashReporter.logError(exception)
                }
                else -> Logger2.logError("Firebase remote config fetch failed")
            }
            // The status and value dump below runs only after a successful fetch in a debug build.
            return
        }

        if (!buildConfig.isDebug()) return

        val fetchStatus = remoteConfig.info.lastFetchStatus

        // Turns the numeric lastFetchStatus into a label for the log, and prints an unrecognised
        // code as is.
        val statusString = when (fetchStatus) {
            -1 -> "Success" // Success
            1 -> "Failure" // Failure
            2 -> "Throttled" // Throttled
            0 -> "No fetch yet" // No fetch yet
            else -> "Unknown - ${remoteConfig.info.lastFetchStatus}"
        }

        Logger2.logMessage("Firebase: Fetch Status: $statusString")
        // fetchTimeMillis is in epoch milliseconds. SimpleDateFormat renders it as year.month.day
        // hour:minute in the device's default time zone.
        Logger2.logMessage("Firebase: LastFetch: ${SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(remoteConfig.info.fetchTimeMillis))}")

        Logger2.logMessage("Firebase remote config values updated")

        val values = remoteConfig.all
        values.entries.forEach {
            Logger2.logMessage("Firebase: ${it.key}: ${it.value.asString()}")
        }
    }
}
