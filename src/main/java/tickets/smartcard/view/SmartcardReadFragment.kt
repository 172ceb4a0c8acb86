/*
 * Base fragment for screens that check a smartcard read against a ticket. setSmartcardReadResult
 * turns the read result into at most one SmartcardError and passes it to showSmartcardError.
 * onSmartcardValid is called only from the view model's continueEnabled stream, and filter results
 * go to showError. The two LiveData observers are attached in observeViewModel and removed in
 * stopObservingViewModel, both tied to the view lifecycle owner.
 */
package tickets.smartcard.view

import androidx.lifecycle.Observer
import base.BaseFragment
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket
import viewmodel.FilterModel
import logging.Logger
import result.ApiResult
import result.SmartcardErrorType as SmartcardErrorCode

abstract class SmartcardReadFragment : BaseFragment() {

    var ticket: DirectFulfillmentTicket? = null

    private val continueObserver = Observer<Boolean> {
        // Comparing with true skips both false and a null value.
        if (it == true) {
            onSmartcardValid()
        }
    }

    private val resultObserver = Observer<FilterModel.FilterBuilder> {
        it?.let { showError(it) }
    }

    abstract fun showSmartcardError(error: SmartcardError)

    abstract fun showError(builder: FilterModel.FilterBuilder)

    abstract fun onSmartcardValid()

    enum class SmartcardError {
        ERROR_GENERAL,
        ERROR_BLOCKED,
        ERROR_LIMIT,
        ERROR_INCORRECT_SMARTCARD,
        ERROR_EXPIRED
    }

    override fun setSmartcardReadResult(result: ApiResult) {
        Logger.log("setSmartcardReadResult $result")
        var smartcardError: SmartcardError? = null

        // Checked first, so a null ticket number or null read number ends as ERROR_GENERAL, and
        // the comparison below only ever sees two non-null numbers.
        if (isSmartcardReadFailed(result)) {
            smartcardError = SmartcardError.ERROR_GENERAL
        } else {
            if (result.data?.smartcardNumber != ticket?.smartcardNumber) {
                smartcardError = SmartcardError.ERROR_INCORRECT_SMARTCARD
            } else {
                // For example, a matching card with SMARTCARD_ERROR_LIMIT gives ERROR_LIMIT, while
                // a matching card with any other error type or none sets nothing, so no error is
                // shown.
                when (result.data?.errorType) {
                    SmartcardErrorCode.SMARTCARD_ERROR_LIMIT -> smartcardError = SmartcardError.ERROR_LIMIT
                    SmartcardErrorCode.SMARTCARD_ERROR_BLOCKED -> smartcardError = SmartcardError.ERROR_BLOCKED
                    SmartcardErrorCode.SMARTCARD_ERROR_EXPIRED -> smartcardError = SmartcardError.ERROR_EXPIRED
                    else -> {}
                }
            }
        }
        smartcardError?.let { showSmartcardError(it) }
    }

    private fun isSmartcardReadFailed(apiResult: ApiResult): Boolean {
        return !apiResult.isSuccess || apiResult.data?.smartcardNumber == null || apiResult.data?.errorType == SmartcardErrorCode.SMARTCARD_ERROR_GENERAL
                || apiResult.data?.errorType == SmartcardErrorCode.SMARTCARD_ERROR_NOT_SUPPORTED_BY_RTD || ticket?.smartcardNumber == null
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.filterResult.observe(viewLifecycleOwner, resultObserver)
        viewModel.continueEnabled.observe(viewLifecycleOwner, continueObserver)
    }

    override fun stopObservingViewModel() {
        super.stopObservingViewModel()
        viewModel.filterResult.removeObservers(viewLifecycleOwner)
        viewModel.continueEnabled.removeObservers(viewLifecycleOwner)
    }
}
