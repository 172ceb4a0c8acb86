/*
 * Declares the feature switches, URLs and structured settings the app reads from remote
 * configuration, so callers depend on this contract rather than on the backing store.
 */
package app.config

import com.selridex.app.provider.model.FareClassType
import com.selridex.app.provider.model.KeyCopy
import com.selridex.app.provider.model.UnconfirmedTimeTableSearchFixedDates

interface FeatureConfig {
    /**
     * The nullable return here and on the marketing-preferences and seat-reservation flags lets an
     * implementation report no value, but RemoteConfigManager always returns a Boolean for them.
     */
    fun isSeatPickerCovid19MessagingEnabled(): Boolean?
    fun getRefundStatusCopies(): List<KeyCopy>
    fun getTicketAlertUrl(): String
    fun isTicketSelectionStandardPremiumBannerEnabled(): Boolean
    fun isWlRefundsEnabled(): Boolean
    fun isWlCojEnabled(): Boolean
    fun isLivetimesMultilegEnabled(): Boolean
    fun isLivetimesEnabled(): Boolean
    fun isCojFeeEnabled(): Boolean
    fun getGoMediaUrl(): String
    fun isConsentricMarketingPreferencesEnabled(): Boolean?
    fun getUnconfirmedTimetableSearchWindow(): Int
    fun isPassengerAssistanceEnabled(): Boolean
    fun getUnconfirmedTimetableSearchFixedDates(): UnconfirmedTimeTableSearchFixedDates
    fun isSeatReservationsOptionalCase(): Boolean?
    fun getCertData(): String
    fun isBookWithConfidenceFeatureEnabled(): Boolean
    fun isWebviewCacheDisabled(): Boolean
    fun isTicketSelectionStandardPremiumAvailabilityMessageEnabled(): Boolean
    fun isUnconfirmedTimetableEnabled(): Boolean
    fun isIgnoreErrorsInWebview(): Boolean
    /**
     * Implementations convert a stored string into a FareClassType.
     */
    fun getDefaultFilterTab(): FareClassType
}
