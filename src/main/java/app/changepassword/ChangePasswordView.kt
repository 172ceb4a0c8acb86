package app.changepassword

import app.mvp.ErrorDisplay
import com.selridex.net.models.FGErrorCode

/**
 * The presenter calls hideProgress before any of the result methods, so each outcome is shown with
 * the indicator already gone.
 */
interface ChangePasswordView : ErrorDisplay {

    /**
     * Shows a list of errors that happened whilst attempting to update the user details.
     *
     * @param errors represents a list of errors that happened whilst attempting to update the user details.
     */
    fun showErrors(errors: List<FGErrorCode>)

    /**
     * Closes the screen which is currently shown.
     */
    fun closeScreen()

    /**
     * Hides the progress indicator.
     */
    fun hideProgress()

    /**
     * Shows the progress indicator.
     */
    fun showProgress()

    /**
     * Shows a success message for a successful change of password operation. This message can have an action associated
     * with it on behalf of the implementing view.
     */
    fun showSuccess()

    /**
     * Display an error for the exception
     */
    fun showError(exception: Throwable)

    /**
     * Displays a message indicating there is no active user session.
     */
    fun showLoginRequired(exception: Exception)

    /**
     * Calls for the implementing view to move the user back in their navigation flow.
     */
    fun navigateBack()
}
