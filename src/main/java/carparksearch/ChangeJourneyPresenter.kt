package carparksearch

import api.ApiService
import app.carpark.analytics.CarParkSearchAnalytics
import app.mvp.BasePresenter
import app.scheduling.SchedulerProvider
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * The car park search (GET carpark/search/{text}). Each new query replaces the running search; a
 * blank query shows the empty state, a search without results "no car park found". Attaching the
 * view reports the screen view and shows the search prompt.
 */
class ChangeJourneyPresenter @Inject constructor(
    private val apiService: ApiService,
    private val analytics: CarParkSearchAnalytics,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<ChangeJourneyContract>() {

    private var search: Disposable? = null

    override fun onViewAttached() {
        super.onViewAttached()
        analytics.execute()
        view?.showSearchPrompt()
    }

    fun onSearchQueryChanged(query: String) {
        search?.dispose()
        val text = query.trim()
        if (text.isEmpty()) {
            view?.showEmpty()
            return
        }
        view?.showLoading()
        search = apiService.searchCarParks(text)
            .failuresToException()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ response ->
                val carParks = response.data.orEmpty()
                if (carParks.isEmpty()) {
                    analytics.onSearchFailure()
                    view?.showNoLocationFound()
                } else {
                    analytics.onSearchSuccess()
                    view?.showCarParks(carParks.toMutableList())
                }
            }, { error ->
                analytics.onSearchFailure()
                if (error is UserFriendlyException) view?.showUserFriendlyErrors(error)
                view?.showNoLocationFound()
            })
    }

    /**
     * The prompt's button: leaves the prompt for the search.
     */
    fun onActionButtonClicked() {
        view?.showEmpty()
    }

    fun selectCarPark(siteId: Int, carParkName: String) {
        view?.hideKeyboard()
        view?.onCarParkSelected(siteId, carParkName)
    }

    fun detachView() {
        search?.dispose()
        onDestroy()
    }
}
