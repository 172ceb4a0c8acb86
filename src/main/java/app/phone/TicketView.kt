/*
 * Screen contract driven by the ticket presenter, covering inputs, errors, dialogs, progress,
 * prices and navigation. Because it extends ValidationCallback, any implementation can be passed
 * straight to Validator.check and receives the PhoneNumberValidation that the check computes.
 */
package app.phone

import androidx.annotation.StringRes
import app.myaccount.RegisterError
import app.mvp.ErrorDisplay
import com.selridex.net.models.ErrorItem
import com.selridex.net.models.FGErrorCode

interface TicketView : ErrorDisplay, ValidationCallback {

    fun showLogin()
    fun onConfirmClicked()
    fun showCancelled()
    /**
     * Takes ErrorItem models, while showErrorCodes below takes FGErrorCode values.
     */
    fun showErrors(errorItems: List<ErrorItem>)
    fun clearInputs()
    fun setTitle(@StringRes id: Int)
    fun showDatePicker()
    fun showCode(code: String)
    fun showTerms()
    fun close()
    fun showIcon(icon: Int)
    fun showPrice()
    fun clearErrors()
    fun showSnackbar()
    fun enableButton()
    fun refresh()
    fun showErrorCodes(codes: List<FGErrorCode>)
    fun reloadPage()
    fun showWarning()
    fun disableButton()
    fun showEmptyState()
    fun hideErrors()
    fun showDialog(show: Boolean, nextStep: RegisterError)
    fun showTitle(@StringRes id: Int)
    fun showRestrictions(reverses: List<String>)
    fun showWaiting()
    fun hidePrice()

    fun showEmpty()
    fun showTicketTypes(list: List<String>)
    fun hideTicketTypes()
    fun navigateBack()

    fun setRouteName(routeName: String)
    fun showMessage(message: String)
    fun scrollToTop()
    fun setDescription(description: String)
    fun showRetryDialog()
    fun showStep(step: Int)
    /**
     * Takes a string resource id, whereas showMessage takes ready-made text.
     */
    fun showErrorMessage(@StringRes msg: Int)
    fun showProgress()
    fun hideLoading()
    fun showNoNetwork()
    fun showRetry()

    /**
     * These are function-typed properties, so callers can read them and pass them on wherever a ()
     * -> Unit callback is expected, such as MessageDialog's action.
     */
    val cancelAction: () -> Unit
    val onRetry: () -> Unit

    fun showSummary()
    fun showError()
    fun openSettings()
    fun showNectarError()
    fun showMarketingPreferencesError()
    fun hideTermsAndConditionsError()
    fun onPasswordError()
}
