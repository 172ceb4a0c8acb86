/*
 * Drives the change-password flow. It shows progress on the attached view, passes the three
 * passwords to the account service, and lets a result handler bound to that view turn the outcome
 * into exactly one display call. changePassword, goBack and close do nothing when no view is
 * attached.
 */
package app.changepassword

import app.account.AccountService
import app.mvp.BasePresenter
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.UserFriendlyException
import login.flow.Result
import javax.inject.Inject

class ChangePasswordPresenterImpl @Inject constructor(private val dao: AccountService) : BasePresenter<ChangePasswordView>(), ChangePasswordPresenter {

    override fun changePassword(currentPassword: String,
                                newPassword: String,
                                confirmNewPassword: String) {
        view?.apply {
            showProgress()
            dao.changePassword(
                    existingPassword = currentPassword,
                    newPassword = newPassword,
                    confirmNewPassword = confirmNewPassword,
                    onCompletion = ChangePasswordResultHandler(this)
            )
        }
    }

    override fun goBack() {
        view?.apply {
            navigateBack()
        }
    }

    /**
     * Holds the view captured when the request started, so the result goes to that view even if
     * the presenter's attached view has changed since.
     */
    private class ChangePasswordResultHandler(private val view: ChangePasswordView) : Function1<Result<Unit>, Unit> {

        override fun invoke(result: Result<Unit>) {
            with(view) {
                // Progress is always hidden first, whatever the outcome.
                hideProgress()
                when (result) {
                    is Result.Success -> {
                        showSuccess()
                    }
                    is Result.Failure -> {
                        (result.error).apply {
                            when (this) {
                                is UserFriendlyException -> {
                                    // A substring check on the exception's joined error-code text.
                                    // A not-logged-in code anywhere in it leads to the
                                    // login-required prompt; otherwise a generic error is shown.
                                    if (errorCodesString().contains(FGErrorCode.USER_NOT_LOGGED_IN.errorCode)) {
                                        showLoginRequired(this)
                                    } else {
                                        showError(this)
                                    }
                                }
                                is FGErrorCodeException -> {
                                    if (this.errorList.isNotEmpty()) {
                                        // A not-logged-in code outranks the others: [X,
                                        // USER_NOT_LOGGED_IN] shows only the login prompt, while
                                        // [X, Y] lists both errors.
                                        if (this.errorList.contains(FGErrorCode.USER_NOT_LOGGED_IN)) {
                                            showLoginRequired(this)
                                        } else {
                                            showErrors(this.errorList)
                                        }
                                    } else {
                                        // An empty code list has nothing to list, so it falls back
                                        // to the generic error display.
                                        showError(this)
                                    }
                                }
                                else -> {
                                    showError(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun close() {
        view?.apply {
            closeScreen()
        }
    }
}
