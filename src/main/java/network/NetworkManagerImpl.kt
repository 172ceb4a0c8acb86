/*
 * Runs one add-on update at a time on the IO scheduler and reports to the basket view on the main
 * thread; the disposable field links consecutive calls, since each call disposes the previous
 * subscription before starting its own.
 */
package network

import api.ApiService
import app.renmedor.BasketView
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.net.models.failuresToException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * POSTs the selections (train/basket/addons/{tripId}); the updated options go to
 * BasketView.onOptionsLoaded, a failure to onError. A new request replaces one still running.
 */
class NetworkManagerImpl @Inject constructor(
    private val view: BasketView,
    private val api: ApiService
) : NetworkManager {

    private var disposable: Disposable? = null

    override fun updateAdditionalOptions(tripId: Int, selections: AdditionalOptionItemSelections) {
        // Disposing first means a slower earlier reply can no longer reach the view after a newer
        // request has started.
        disposable?.dispose()
        disposable = api.selectAdditionalOptions(tripId, selections)
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val response = data.data
                // A successful reply without data is reported to the view as an error, not as
                // empty options.
                if (response != null) view.onOptionsLoaded(response)
                else view.onError(IllegalStateException("No additional options in the reply"))
            }, { view.onError(it) })
    }
}
