/*
 * Holds a screen's status as a plain nullable field and as observable LiveData, plus click events.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment.wallet.LiveEvent

class StatusViewModel : ViewModel() {
    var status: String? = null
    val statusLive = MutableLiveData<String>()
    val clicks = LiveEvent<Int>()
}
