/*
 * Sends one analytics event per secure preferences start outcome, all under the category
 * "secure_preferences" and the action "migration". Only the label tells the three outcomes apart.
 */
package com.selridex.app.persistence.analytics

import javax.inject.Inject
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent

class PersistenceAnalyticsImpl @Inject constructor(private val analytics: Tracker2) : PersistenceAnalytics {

    override fun trackPreferencesMigrationNewUser() = track(LABEL_NEW_USER)

    override fun trackPreferencesMigrationExitingUser() = track(LABEL_EXISTING_USER)

    override fun trackPreferencesMigrationSuccess() = track(LABEL_MIGRATED)

    /**
     * Builds a fresh event on each call and hands it to the tracker; the three public methods
     * differ only in the label they pass.
     */
    private fun track(label: String) {
        analytics.trackEvent(
            AnalyticsEvent.builder()
                .setCategory(CATEGORY)
                .setAction(ACTION)
                .setLabel(label)
                .build()
        )
    }

    private companion object {
        const val CATEGORY = "secure_preferences"
        const val ACTION = "migration"
        const val LABEL_NEW_USER = "new_user"
        const val LABEL_EXISTING_USER = "existing_user"
        const val LABEL_MIGRATED = "migrated"
    }
}
