package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import result.ApiResult

/**
 * The smartcard state a screen shares with its smartcard reader and ticket-loading sheets: the last
 * card read, whether NFC must be switched on, and how the last ticket load ended.
 */
class FilterModel : ViewModel() {

    val smartcardReadResult = MutableLiveData<ApiResult>()

    /** true when a read was attempted with NFC switched off. */
    val nfcEnabled = MutableLiveData<Boolean>()

    val smartcardState = MutableLiveData<FilterBuilder>()

    /** How loading a ticket onto a smartcard ended. */
    sealed class FilterBuilder {
        object Loaded : FilterBuilder()
        object MovedEarly : FilterBuilder()
        data class LoadError(val errorCode: String?) : FilterBuilder()
        object GenericError : FilterBuilder()
    }
}
