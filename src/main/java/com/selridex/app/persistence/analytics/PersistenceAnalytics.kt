package com.selridex.app.persistence.analytics

/**
 * Reports how the secure preferences were opened at start: a new user, a returning user, or a
 * user whose old preferences file was migrated.
 */
interface PersistenceAnalytics {
    fun trackPreferencesMigrationNewUser()

    fun trackPreferencesMigrationExitingUser()

    fun trackPreferencesMigrationSuccess()
}
