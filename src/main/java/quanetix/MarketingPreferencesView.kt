package quanetix

import app.mvp.ErrorDisplay

/**
 * Interface for the marketing preferences view.
 */
interface MarketingPreferencesView : ErrorDisplay {

    /**
     * Show the preference required error
     */
    fun showPreferenceRequiredError()

    /**
     * Checks or unchecks all preference boxes based on the list provided
     */
    fun setPreferenceChecks(selectedList: List<Boolean>)

    /**
     * Updates the checked status for the over age checkbox
     */
    fun setOverAgeChecked(overAge: Boolean)

    /**
     * Hide the error
     */
    fun hideError()

    /**
     * Show the age required error
     */
    fun showAgeRequiredError()

    /**
     * Shows the "yes" state
     */
    fun showYesState()

    /**
     * Shows the over age error
     */
    fun showOverAgeError()

    /**
     * Shows the "no" state
     */
    fun showNoState()

    /**
     * Shows the list of marketing preferences
     */
    fun showPreferences(preferences: List<String>)

    /**
     * Shows the empty state
     */
    fun showEmptyState()
}
