package app.ticket.presentation

import app.account.AccountService
import com.selridex.net.models.UserFriendlyException
import date.ValidationRules
import login.flow.Result
import javax.inject.Inject

/**
 * The sign-in screen's presenter: checks the email and password the customer typed, signs in
 * through the account service and tells the screen how it went.
 */
class TicketSelectionPresenterImpl @Inject constructor(
    private val accountService: AccountService,
    private val rules: ValidationRules
) : TicketServiceView {

    private var view: TicketServiceDetailsView? = null

    override fun setView(view: TicketServiceDetailsView?) {
        this.view = view
    }

    /** The screen came back: the email of the last sign-in is filled in. */
    override fun onStop() {
        accountService.getLoginEmail()?.let { view?.showFareNote(it) }
    }

    /** The progress shown while signing in is taken away. */
    override fun showLoading() {
        view?.showServiceStatus()
    }

    /** "Forgot password" was tapped: the reset page opens. */
    override fun showRetry() {
        view?.showOpenReturnInfo()
    }

    /** "Register" was tapped: the host shows the registration form. */
    override fun showEmpty() {
        view?.showRetry()
    }

    /**
     * Sign in with [title] (the email) and [message] (the password). An empty or malformed email
     * and an empty password each show their field's error and nothing is sent.
     */
    override fun showMessage(title: String, message: String) {
        val screen = view ?: return
        val email = title.trim()
        var valid = true
        if (email.isEmpty()) {
            screen.showServiceDetails()
            valid = false
        } else if (!rules.email.matches(email)) {
            screen.hideServiceDetails()
            valid = false
        }
        if (message.isEmpty()) {
            screen.showPriceBreakdown()
            valid = false
        }
        if (!valid) return
        screen.showServiceMap()
        accountService.login(email, message) { result ->
            view?.showServiceStatus()
            when (result) {
                is Result.Success -> view?.showSeatAvailability()
                is Result.Failure -> {
                    val error = result.error
                    if (error is UserFriendlyException) view?.showUserFriendlyErrors(error) else view?.showPriceBreakdown()
                }
            }
        }
    }
}
