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

    /** The ITSO load sheet posts its outcomes here, and the screens under it read them: smartcardState. */
    val filterEvents get() = smartcardState

    val filterResult get() = smartcardState

    /** true when the user asked the load sheet to try again. */
    val retryEvent = MutableLiveData<Boolean>()

    /** true once the card read fits the ticket, so the screen can go on. */
    val continueEnabled = MutableLiveData<Boolean>()

    /** How loading a ticket onto a smartcard ended. */
    sealed class FilterBuilder {
        object Loaded : FilterBuilder()
        object MovedEarly : FilterBuilder()
        data class LoadError(val errorCode: String?) : FilterBuilder()
        object GenericError : FilterBuilder()
    }

    /** The ITSO load sheet's names for the load outcomes. */
    object ItsoLoad {
        val LoadSuccess = FilterBuilder.Loaded
        val LoadFailed = FilterBuilder.GenericError
        /** The card left the reader before the load ended. */
        val CardNotPresent = FilterBuilder.MovedEarly
        fun ErrorCode(code: String?) = FilterBuilder.LoadError(code)
    }
}
