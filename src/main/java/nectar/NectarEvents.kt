package nectar

import app.analytics.Action

/**
 * Interface for tracking the analytics of the Nectar feature.
 */
interface NectarEvents : Action {
    fun onAddClicked()
    fun onSkipClicked()
    fun onNectarAdded()
    /**
     * Validation failures get two callbacks, one per cause, not one generic error.
     */
    fun onInvalidCardNumber()
    fun onValidationEmptyField()
    fun onNectarAddNetworkError()
    fun onNectarAddAppError()
}
