package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The smartcard screens' shared state: the outcome of loading a ticket onto a card (filterResult)
 * and whether the read card may be used (continueEnabled), the load sheet's events for its host
 * (filterEvents) and the host's request to read again (retryEvent).
 */
class FilterModel : ViewModel() {
    val filterResult = MutableLiveData<FilterBuilder>()
    val continueEnabled = MutableLiveData<Boolean>()
    val filterEvents = MutableLiveData<ItsoLoad>()
    val retryEvent = MutableLiveData<Boolean>()

    /** How loading a ticket onto a smartcard ended. */
    sealed class FilterBuilder {
        object Success : FilterBuilder()

        /** The card left the reader before the load finished. */
        object MovedEarly : FilterBuilder()

        /** The card reported an error; value is its error code, if any. */
        data class ExceptionError(val value: String?) : FilterBuilder()

        object GenericError : FilterBuilder()
    }

    /** What the load sheet reports to the screen that opened it. */
    sealed class ItsoLoad {
        object LoadSuccess : ItsoLoad()
        object LoadFailed : ItsoLoad()
        object CardNotPresent : ItsoLoad()
        data class ErrorCode(val code: String) : ItsoLoad()
    }
}
