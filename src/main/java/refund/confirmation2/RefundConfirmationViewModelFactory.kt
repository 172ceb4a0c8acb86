/*
 * ViewModel factory that ignores the requested class and always builds a
 * RefundConfirmationViewModel, so a request for any other type fails with a ClassCastException
 * where the result is used.
 */
package refund.confirmation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiService
import app.scheduling.SchedulerProvider

class RefundConfirmationViewModelFactory(
    private val schedulers: SchedulerProvider,
    private val networkManager: ApiService
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RefundConfirmationViewModel(schedulers, networkManager) as T

}
