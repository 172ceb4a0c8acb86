/*
 * ViewModel that loads an order's status over the network and exposes a UI state flow and a
 * separate event flow. setArgs must run first: it stores the arguments, decides whether departure
 * is under two hours away, emits an idle state and starts the fetch. The fetch reports loading
 * when subscribed, then publishes the returned url; a failure or a missing order id emits Ready.
 * Urls reported through onUrlOpened can close the flow.
 */
package refund.confirmation2

import androidx.lifecycle.ViewModel
import api.ApiService
import app.backend.models.BackendDataParcel
import app.lorrebex.PassengerAssistArgs
import app.lorrebex.PassengerAssistState
import app.lorrebex.PassengerAssistUIState
import date.DateFormatter
import org.threeten.bp.temporal.ChronoUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.scheduling.SchedulerProvider

class RefundConfirmationViewModel(
    private val schedulers: SchedulerProvider,
    private val networkManager: ApiService
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableState = MutableStateFlow(PassengerAssistUIState())
    val state = mutableState.asStateFlow()

    private val mutableEvents = MutableStateFlow<PassengerAssistState?>(null)
    val events = mutableEvents.asStateFlow()

    /**
     * Reading args before setArgs throws UninitializedPropertyAccessException, so fetchData must
     * not be called first.
     */
    private lateinit var args: PassengerAssistArgs
    private var selectedId: String? = null
    private var isWithinTwoHours = false

    fun fetchData() {
        // A non-numeric orderId makes toInt throw a NumberFormatException; a null one skips the
        // request and emits Ready.
        args.orderId?.toInt()?.let {
            disposables.add(networkManager.fetchOrderStatus(it)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { s -> onFetchStarted(s) }
                .subscribe { b, e -> onRequestComplete(b, e) })
        } ?: emitEvent(PassengerAssistState.Ready())
    }

    fun setArgs(args: PassengerAssistArgs) {
        this.args = args
        isWithinTwoHours = isWithinTwoHours(args.outwardTime)
        emitState(url = null, isLoading = false, isNotInTime = isWithinTwoHours)
        fetchData()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun onFetchStarted(s: Disposable) {
        emitState(null, true, isWithinTwoHours)
    }

    private fun onRequestComplete(b: BackendDataParcel?, e: Throwable?) {
        // On error the parcel is null, so the state loses any url before Ready is emitted.
        selectedId = b?.data?.url
        emitState(selectedId, false, isWithinTwoHours)
        e?.let { emitEvent(PassengerAssistState.Ready()) }
    }

    // true when the given time is less than 120 minutes from now
    private fun isWithinTwoHours(time: String?): Boolean {
        val date = DateFormatter.parse(time)
        // Past times give a negative count and so also count as within two hours; a null parse
        // result gives false.
        return date != null && DateFormatter.clock().until(date, ChronoUnit.MINUTES) < 120
    }

    // the form submission confirmation page ends the flow
    private fun confirmationFor(
        url: String
    ) = when {
        // The match ignores case. Any other url yields a null event, which replaces whatever event
        // was held.
        url.contains("formsubmission-confirmation_avanti", true) -> PassengerAssistState.Closed()
        else -> null
    }

    private fun emitEvent(event: PassengerAssistState?) {
        mutableEvents.value = event
    }

    private fun emitState(url: String?, isLoading: Boolean, isNotInTime: Boolean) {
        mutableState.value = PassengerAssistUIState(url, isLoading, isNotInTime)
    }

    fun onDoneClicked() {
        emitEvent(PassengerAssistState.Initial())
    }

    fun onUrlOpened(url: String) {
        emitEvent(confirmationFor(url))
    }

    companion object

}
