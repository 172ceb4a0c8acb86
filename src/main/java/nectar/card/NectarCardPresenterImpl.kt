package nectar.card

import app.account.AccountService
import app.mvp.BasePresenter
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.FGErrorCodeException
import login.flow.Result
import javax.inject.Inject

/**
 * The loyalty card screen shown after sign-in: the customer adds the rest of the card number
 * (after its fixed prefix) to the account, or skips the step.
 */
class NectarCardPresenterImpl @Inject constructor(
    private val accountService: AccountService
) : BasePresenter<NectarCardView>(), NectarCardPresenter {

    /** The number last sent, sent again by onRetry. */
    private var lastNumber: String? = null

    /**
     * An empty number and one of the wrong length are refused here; a card the server doesn't know
     * shows the invalid-number error, any other failure offers a retry.
     */
    override fun submitCardNumber(cardNumber: String) {
        val digits = cardNumber.filter { !it.isWhitespace() }
        when {
            digits.isEmpty() -> view?.showEmptyNumberError()
            digits.length != CARD_DIGITS || !digits.all { it.isDigit() } -> view?.showLengthError()
            else -> send(digits)
        }
    }

    private fun send(digits: String) {
        lastNumber = digits
        view?.showProgress()
        accountService.updateCard(true, CARD_PREFIX + digits) { result ->
            view?.hideProgress()
            when (result) {
                is Result.Success -> view?.dismiss()
                is Result.Failure -> {
                    val error = result.error
                    if (error is FGErrorCodeException && FGErrorCode.NECTAR_0001 in error.errorList) view?.showInvalidNumberError()
                    else view?.showRetryDialog()
                }
            }
        }
    }

    /** The skip was confirmed: the screen closes without a card. */
    override fun onDismissDialog() {
        view?.dismiss()
    }

    override fun onCardNumberChanged() {
        view?.clearNumberError()
    }

    /** Skipping asks first. */
    override fun onSkip() {
        view?.showCancelDialog()
    }

    override fun onRetry() {
        lastNumber?.let { send(it) } ?: view?.showGenericError()
    }

    private companion object {
        /** The digits the screen shows before the field (the card's fixed start). */
        const val CARD_PREFIX = "98263000"
        const val CARD_DIGITS = 11
    }
}
