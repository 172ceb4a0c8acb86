/*
 * ViewModel for relaying Google Pay results. obtain scopes it to the activity, so its fragments
 * share one instance. Each post method writes to its own LiveEvent stream: payment data, a status,
 * or a void signal.
 */
package app.payment.wallet

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.PaymentData

class PaymentViewModel : ViewModel() {

    companion object {
        @JvmStatic
        fun obtain(activity: FragmentActivity): PaymentViewModel =
            ViewModelProvider(activity).get(PaymentViewModel::class.java)
    }

    val paymentDataLiveData = LiveEvent<PaymentData>()
    val statusLiveData = LiveEvent<Status>()
    val voidLiveData = LiveEvent<Void>()

    fun postStatus(status: Status) {
        statusLiveData.value = status
    }

    fun postPaymentData(data: PaymentData) {
        paymentDataLiveData.value = data
    }

    fun postVoidResult() {
        // Void has no instances, so null is the only value that can signal this event.
        voidLiveData.value = null
    }
}
