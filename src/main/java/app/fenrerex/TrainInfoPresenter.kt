/*
 * Drives the train information screen. Intents start or stop a poll that fetches rail capacity for
 * the train given to setTrainInfo, and each outcome is dispatched as a TrainInfoAction to the
 * injected reducer. Network calls run on the io scheduler and results are handled on the ui
 * scheduler. Failures go to analytics and, when they carry user-friendly errors, to the attached
 * view. setTrainInfo and reducer must both be set before any intent, because reading an unset
 * lateinit field throws.
 */
package app.fenrerex

import javax.inject.Inject
import api.ApiService
import app.mvp.BasePresenter
import app.braleria.TrainInformationView
import retry.RetryWithDelay as RetryPolicy
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityContainer
import com.selridex.net.models.UserFriendlyException
import app.scheduling.SchedulerProvider
import io.reactivex.Observable
import rail.plan.withoutLocomotives
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.concurrent.TimeUnit

class TrainInfoPresenter @Inject constructor(private val networkManager: ApiService, private val schedulerProvider: SchedulerProvider, private val analytics: TrainInformationView)
      : BasePresenter<TrainInfoErrorView>(), TrainInfoView {
    private var refreshTimer: Disposable? = null
    private lateinit var serviceDate: Date
    private lateinit var trainId: String
    private var journeyId: String? = null
    /**
     * Assigned from outside. dispatch reads it, so it must be set before any intent or
     * onTrainIdChanged call.
     */
    lateinit var reducer:TrainInfoReducer

    // Polls the capacity every 60 seconds, replacing any running poll
    private fun startRefresh() {
        dispatch(TrainInfoAction.OnLoading)
        refreshTimer?.dispose()
        // flatMap starts each tick's fetch without waiting for the previous one to finish. Any
        // resubscription by retryWhen restarts interval, and its first tick then fires with no
        // delay.
        refreshTimer = Observable.interval(0, 60, TimeUnit.SECONDS)
            .flatMap { fetchCapacity(it) }
            .observeOn(schedulerProvider.ui())
            .retryWhen(RetryPolicy(60))
            .subscribe({ onFetchSuccess(it) }, { onFetchFailure(it) })
    }

    private fun fetchCapacity(time: Long) =
        networkManager.fetchRailCapacity(trainId, serviceDate, journeyId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnError { onFetchError(it) }

    private fun onFetchError(error: Throwable) {
        dispatch(TrainInfoAction.OnFailure)
    }

    private fun onFetchSuccess(container: RailCapacityContainer) {
        handleSuccess(container)

    }

    private fun onFetchFailure(error: Throwable) {
        handleError(error)
    }

    private fun handleError(error: Throwable) {
        analytics.reportError(error.message)
        (error as? UserFriendlyException)?.let {
            view?.showUserFriendlyErrors(it)
        }
        dispatch(TrainInfoAction.OnFailure)
    }


    private fun handleSuccess(container: RailCapacityContainer) {
        // A response without vehicles counts as a failure even though no exception was thrown, so
        // the state goes FAILED and the status code and errors are sent to analytics.
        if (container.serviceDetails?.vehicles == null) {
            dispatch(TrainInfoAction.OnFailure)
            container.errors?.let {
                view?.showUserFriendlyErrors(UserFriendlyException(it))
            }
            analytics.reportError("${container.statusCode}: ${container.userFriendlyErrors?.joinToString()}")
            return
        }
        // The state keeps the service details with vehicles passed through withoutLocomotives,
        // stored under the current trainId as the map's only entry.
        val capacity = container.serviceDetails!!.copy(vehicles = container.serviceDetails.vehicles?.withoutLocomotives())
        dispatch(TrainInfoAction.OnSuccess(this.trainId, hashMapOf(trainId to capacity)))
    }

    override fun onIntent(intent: TrainInfoIntent) {

        when (intent) {

            is TrainInfoIntent.Open -> {
                startRefresh()
                analytics.refreshMistralData()

            }
            TrainInfoIntent.Refresh -> startRefresh()
            is TrainInfoIntent.Stop -> refreshTimer?.dispose()

        }
    }

    override fun setTrainInfo(trainId: String, serviceDate: Date, journeyId: String?) {
        this.trainId = trainId
        this.serviceDate = serviceDate
        this.journeyId = journeyId

    }

    private fun dispatch(action: TrainInfoAction) {
        reducer.dispatch(action)
    }

    override fun onTrainIdChanged(trainId: String) {
        dispatch(TrainInfoAction.OnTrainIdChanged(trainId))
    }

}
