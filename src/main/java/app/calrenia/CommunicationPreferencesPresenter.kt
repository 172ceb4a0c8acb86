/*
 * Drives the form: on attach it fetches account details, pushes the returned widget markup into
 * the view and then reacts to the navigation URLs the page produces. Each outcome is recorded
 * through analytics and mapped to a view call or a dialog. The dialog buttons lead back into
 * loading, submitting or closing. The markup is kept in script so a failed page load can be
 * retried without a new fetch, and every view call is skipped while no view is set.
 */
package app.calrenia

import app.account.AccountService
import analytics.Analytics2
import app.config.ResourceProvider
import app.myaccount.CommunicationPreferencesWidget
import com.selridex.net.models.UserFriendlyException
import login.flow.Result
import login.flow.StringIds
import app.errors.OfflineException

class CommunicationPreferencesPresenter(
        private val dao: AccountService,
        private val analytics: Analytics2,
        private val resourceProvider: ResourceProvider
) : SeatSelectionPresenter {

    var view: SeatSelectionView? = null
        private set

    override fun setView(view: SeatSelectionView?) {
        this.view = view
    }
    /**
     * Holds the markup from the last successful fetch; it stays empty until one succeeds.
     */
    private var script: String = ""
    private var lastUrl: String = ""

    override fun attachView(view: SeatSelectionView) {
        super.attachView(view)
        analytics.trackScreenView()
        loadForm()
    }

    override fun onSeatsLoaded() {
        view?.hideLoading()
    }

    override fun onError() {
        analytics.trackCancel()
    }

    override fun onRetry() {
        onError()
        notifyClosed()
    }

    override fun onDismiss() {
        view?.showContent()
        view?.showLoading()
    }

    override fun validateInput(url: String): Boolean {
        lastUrl = url;
        if (url.startsWith("http://loaded", true)) {
            return true
        } else if (url.startsWith("http://load-failed", true)) {
            analytics.trackFormLoadFailed()
            showLoadFailedDialog()
        } else if (url.startsWith("http://submitted", true)) {
            analytics.trackFormSubmitted()
            view?.showRetryDialog {
                notifyClosed()
            }
        } else if (url.startsWith("http://submit-failed", true)) {
            analytics.trackFormSubmitFailed()
            showSubmitFailedDialog()
        } else if (url.startsWith("http://option-changed", true)) {
            view?.showEmptyState()
        } else view?.showMessage(url)
        return true
    }

    private fun loadForm() {
        // The fetch starts only while a view is set, and the progress layout is shown before it.
        // The callback picks the success or the failure path.
        view?.run {
            showContent()
            dao.fetchAccountDetails { result ->
                when (result) {
                    is Result.Success -> handleFormLoaded(result.value)
                    is Result.Failure -> handleLoadError(result)
                }
            }
        }
    }

    private fun handleFormLoaded(widget: CommunicationPreferencesWidget) {
        script = widget.widget
        view?.showError(widget.widget)
    }

    private fun cancelAction() {
        analytics.trackCancel()
        notifyClosed()
    }

    private fun handleLoadError(failure: Result.Failure) {
        // Offline errors get a dialog with only an OK button, which dismisses the host. Other
        // errors show the exception's own message when it is user friendly, or a generic retry
        // dialog otherwise.
        when (failure.error) {
            is OfflineException -> {
                analytics.trackOfflineError()
                showOfflineDialog()
            }
            else -> {
                analytics.trackLoadError()
                when (failure.error) {
                    is UserFriendlyException -> showErrorDialog(failure.error)
                    else -> showRetryDialog()
                }
            }
        }
    }

    private fun showErrorDialog(error: UserFriendlyException) {
        // Retry fetches the form again, and the second button cancels and closes.
        view?.showUserFriendlyErrors(
                error, resourceProvider.getString(StringIds.retry),
                onPrimary = this::loadForm, onSecondary = this::cancelAction
        )
    }

    private fun showSubmitFailedDialog() {
        view?.showDialog(
                StringIds.submitErrorTitle, StringIds.submitErrorMessage, StringIds.submitErrorRetry,
                this::onDismiss, true, this::cancelAction
        )
    }

    private fun showLoadFailedDialog() {
        // Retry reloads the cached markup instead of fetching again.
        view?.showDialog(
                StringIds.loadErrorTitle, StringIds.loadErrorMessage, StringIds.retry,
                { view?.showError(script) }, true, this::cancelAction
        )
    }

    private fun showRetryDialog() {
        view?.showDialog(StringIds.loadErrorTitle, StringIds.loadErrorMessage, StringIds.retry,
                { loadForm() }, true, this::cancelAction)
    }

    private fun showOfflineDialog() {
        // No cancel button is passed, so Back only closes the dialog.
        view?.showDialog(StringIds.offlineTitle, StringIds.offlineMessage, android.R.string.ok, {
            view?.showSeatsLoading()
        })
    }

    fun notifyClosed() {
        view?.clearSelection()
    }

}
