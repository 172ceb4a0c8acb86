package quanetix

import app.mvp.BasePresenter

/**
 * Base class for the marketing preferences presenter
 */
abstract class BaseMarketingPreferencesPresenter : BasePresenter<MarketingPreferencesView>() {

    /**
     * Sets whether the user is over age
     *
     * @param overAge If the user is over the age
     */
    abstract fun setOverAge(overAge: Boolean)

    /**
     * Gets the user's input for the marketing preferences page.
     *
     * @return The [MarketingPreferencesStatus] containing the over age status and marketing preferences
     */
    abstract fun getMarketingPreferencesStatus(): MarketingPreferencesStatus

    /**
     * Registers that a preference has been checked or unchecked
     */
    abstract fun onPreferenceChecked(index: Int, checked: Boolean)

    /**
     * Selects the "yes" option
     */
    abstract fun selectYes()

    /**
     * Selects the "no" option
     */
    abstract fun selectNo()

    /**
     * Sets the available marketing preferences
     */
    abstract fun setMarketingPreferences(marketingPreferences: List<String>)

    /**
     * Validates the screen. If there are any errors this updates the view with the errors and returns false.
     * If not it returns true.
     *
     * @return If the user is able to continue
     */
    abstract fun canContinue(): Boolean
}
