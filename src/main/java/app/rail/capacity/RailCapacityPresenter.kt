/*
 * Polls a rail service on a fixed interval and drives the plan screen's calling-point and capacity
 * views through PlanNavigator. watchService starts one of two loops. The multi-leg loop converts
 * each response and keeps it only when calling points are available; it then fetches capacity for
 * every calling point and publishes the results together. The single-service loop stores every
 * response, shows its calling points and then requests capacity for one train through watchTrain.
 * lastResult and the emptyResult and emptyCapacity markers, compared by identity, decide whether
 * the service or capacity is shown or hidden; pollingSubscription holds the running loop,
 * trainSubscription the latest capacity request, and cancel disposes both.
 */
package app.rail.capacity

import javax.inject.Inject
import app.di.analytics.MistralCallingPointsListener
import api.ApiService
import app.ui.extensions.letAll2
import callingpoints.CallingPointsPresenter
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPoint
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityContainer
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceMultiLegResult
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import com.selridex.net.models.FGErrorCodeException
import com.selridex.net.models.UncategorisedErrorException
import com.selridex.net.models.UserFriendlyException
import com.selridex.net.models.failuresToException
import date.DateFormatter
import logging.Logger as Logger2
import plan.PlanNavigator
import io.reactivex.Observable
import retry.RetryWithDelay
import io.reactivex.disposables.Disposable
import app.scheduling.SchedulerProvider
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

class RailCapacityPresenter @Inject constructor(
    private val mController: PlanNavigator,
    private val mNetworkManager: ApiService,
    private val schedulerProvider: SchedulerProvider,
    private val converter: CallingPointsPresenter,
    private val analytics: MistralCallingPointsListener)
    : CapacityPresenter {

    /**
     * Running poll loop from watchService; replaced on each new watchService call and cleared by
     * cancel.
     */
    private var pollingSubscription: Disposable? = null
    /**
     * Latest capacity request, shared by the multi-leg loop and watchTrain, so a new request from
     * either path disposes the other's pending one.
     */
    private var trainSubscription: Disposable? = null
    /**
     * Time of the first calling point from the latest shown result; once set, each single-service
     * tick uses it to request capacity.
     */
    override var scheduledTime: Date? = null
    /**
     * Last non-null tocCode from a single-service result; kept across ticks where the response
     * omits it.
     */
    override var tocCode: String? = null
    // Marker instance (compared by identity) for a service without usable calling points
    private val emptyResult = RailServiceResult()
    /**
     * Either a result worth showing or the emptyResult marker; handleServiceResult,
     * handleTrainResult and updateCapacity check it by identity.
     */
    private var lastResult = emptyResult
    /**
     * Marker for a failed capacity fetch; updateCapacity hides the view when it receives this
     * instance, while a RailCapacity built for a missing serviceDetails is a different instance.
     */
    private val emptyCapacity = RailCapacity()

    /**
     * Sends the error details of the three listed exception types to analytics; other throwables
     * are not reported. Always returns the emptyCapacity marker so the stream goes on and the view
     * is hidden.
     */
    private fun reportCapacityError(it: Throwable): RailCapacity {
        when (it) {
            is UserFriendlyException -> {
                val errors = it.errors

                analytics.reportError(errors?.joinToString())
            }
            is FGErrorCodeException ->
                analytics.reportError(
                    it.errorList.joinToString())
            is UncategorisedErrorException ->
                analytics.reportError(
                    it.errors.joinToString())
        }

        return emptyCapacity
    }

    /**
     * interval fires at once and then every pollingInterval seconds, so the default polls once a
     * minute. Each emitted Boolean is false when the tick showed the service as unavailable.
     */
    fun startPolling(serviceId: String, pollingInterval: Int = 60)
        : Observable<Boolean> {
        return Observable.interval(0, pollingInterval.toLong(), TimeUnit.SECONDS)
            .flatMap {
                // Reset on each tick so a failure or a result without calling points cannot leave
                // the previous tick's result in place.
                lastResult = emptyResult

                // A failure of the fetch itself shows the unavailable view via onPollFailure;
                // failures after conversion become emptyResult, so the outer map still reports the
                // service unavailable.
                mNetworkManager.fetchRailServiceMultiLeg(serviceId)
                    .onErrorReturn { onPollFailure(it) }
                    .failuresToException()
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .map(converter)
                    .doOnNext { result -> storeServiceResult(result) }
                    .onErrorReturn { onServiceFailure(it) }
                    .retryWhen(RetryWithDelay(pollingInterval))
            }
            .map { result -> handleServiceResult(result) }
    }

    /**
     * Keeps the converted result only when its attributes say calling points are available;
     * missing data or attributes count as not available.
     */
    private fun storeServiceResult(result: RailServiceResult) {
        val showPlan = result.data?.attributes
            ?.callingPointsAvailable ?: false

        lastResult = if (showPlan) result else emptyResult
    }

    /**
     * Reads lastResult rather than result, since storeServiceResult in the inner chain has already
     * decided whether this tick is usable.
     */
    private fun handleServiceResult(result: RailServiceResult): Boolean {
        if (lastResult === emptyResult) {
            mController.showServiceUnavailable()

            return false
        }

        // Dispose first so capacities from an older tick cannot be published after this one's.
        trainSubscription?.dispose()
        trainSubscription = fetchCapacities(result)
            .subscribe(
                { capacity -> publishCapacities(result, capacity) },
                { e -> logError(e) })

        return true
    }

    private fun publishCapacities(result: RailServiceResult, capacities: List<RailCapacity>) {
        // Runs before the calling points are shown: it sets their carriage counts and clears
        // trainIds that have no capacity match.
        assignTrainIds(capacities, result)

        val capacityMap = HashMap<String, RailCapacity>()

        // Keyed by cifTrainUid; capacities without one are left out, and for a repeated uid the
        // later capacity wins.
        for (capacity in capacities) {
            val rid = capacity.cifTrainUid

            if (rid != null) {
                capacityMap[rid] = capacity
            }
        }

        // The flag is true when more than one capacity came back, e.g. two capacities give true
        // and one gives false.
        mController.showCapacities(capacityMap, capacities.size > 1)

        // If the first calling point has no time, the previous scheduledTime stays.
        result.data?.attributes?.callingPoints?.firstOrNull()?.scheduledTime?.let {
            scheduledTime = DateFormatter.getCalendarFromTime(it).time
        }

        // Only real results reach showCallingPoints; the marker is never shown.
        if (result !== emptyResult) {
            mController.showCallingPoints(result)
        }
    }

    /**
     * Every successful response replaces lastResult, while a failure returns emptyResult without
     * touching lastResult, so the last good response stays stored.
     */
    private fun pollTrainResult(serviceId: String): Observable<RailServiceResult> {
        return mNetworkManager.fetchRailService(serviceId)
            .failuresToException()
            .subscribeOn(schedulerProvider.io())
            .doOnNext { result -> storeTrainResult(result) }
            .onErrorReturn { onTrainFailure(it) }
    }

    /**
     * Always returns true. If an earlier tick succeeded and this one failed, lastResult is the
     * earlier response and result is the marker, so nothing is redrawn but capacity is still
     * requested with the kept scheduledTime and tocCode.
     */
    private fun handleTrainResult(trainId: String, result: RailServiceResult): Boolean {
        // Shows unavailable while no usable response is stored in lastResult.
        if (lastResult === emptyResult) {
            mController.showServiceUnavailable()
        } else if (result !== emptyResult) {
            mController.showCallingPoints(result)

            result.data?.attributes?.callingPoints?.firstOrNull()?.scheduledTime?.let {
                scheduledTime = DateFormatter.getCalendarFromTime(it).time
            }

            result.data?.attributes?.tocCode?.let { value ->
                tocCode = value
            }
        }

        // Requests capacity for trainId on every tick once a time is known; watchTrain disposes
        // the previous request first.
        scheduledTime?.run { watchTrain(trainId, this, tocCode) }

        return true
    }

    /**
     * retryWhen wraps the whole chain, so errors reaching it go to RetryWithDelay, which decides
     * whether the interval is subscribed again.
     */
    fun startTrainPolling(serviceId: String, trainId: String, pollingInterval: Int = 60)
        : Observable<Boolean> {
        return Observable.interval(0, pollingInterval.toLong(), TimeUnit.SECONDS)
            .flatMap { pollTrainResult(serviceId) }
            .observeOn(schedulerProvider.ui())
            .map { result -> handleTrainResult(trainId, result) }
            .retryWhen(RetryWithDelay(pollingInterval))
    }

    /**
     * zip hands its combiner one latest item per source, in source-list order; each is cast back
     * to RailCapacity.
     */
    private fun toCapacityList(capacity: Array<Any>): List<RailCapacity> {
        return capacity
            .map { it as RailCapacity }
            .toList()
    }

    /**
     * Vehicle count of the first capacity whose cifTrainUid equals the point's trainId; 0 when
     * none matches or it has no vehicles.
     */
    private fun countVehicles(capacities: List<RailCapacity>, point: RailCallingPoint): Int {
        val vehicles = capacities
            .firstOrNull { it.cifTrainUid == point.trainId }
            ?.vehicles

        return vehicles?.size ?: 0
    }

    /**
     * Example: capacities with uids A (3 vehicles) and B; a point with trainId A gets
     * carriageCount 3 and keeps A, and a point with trainId C gets trainId null and keeps its old
     * carriageCount.
     */
    private fun assignTrainIds(capacities: List<RailCapacity>, result: RailServiceResult) {
        result
            .data
            ?.attributes
            ?.callingPoints
            ?.forEach { point ->
                val trainId = if (containsTrainId(capacities, point)) {
                    point.carriageCount = countVehicles(capacities, point)

                    point.trainId
                } else {
                    null
                }

                point.trainId = trainId
            }
    }

    /**
     * A point with a null trainId never matches, since null uids are dropped by mapNotNull first.
     */
    private fun containsTrainId(capacities: List<RailCapacity>, point: RailCallingPoint): Boolean {
        val cifTrainUids = capacities.mapNotNull { it.cifTrainUid }

        return cifTrainUids.contains(point.trainId)
    }

    /**
     * Makes one request per calling point that has both a trainId and a scheduledTime; zip
     * combines them so publishCapacities gets all results together in calling-point order. A
     * failed request yields emptyCapacity instead of ending the zip; if no point qualifies, zip
     * has no sources and emits nothing.
     */
    fun fetchCapacities(result: RailServiceResult): Observable<List<RailCapacity>> {
        val singles = result.data
            ?.attributes
            ?.callingPoints
            ?.filter { point -> point.trainId != null && point.scheduledTime != null }
            ?.map { point ->
                val trainId = point.trainId
                // The filter above ensures scheduledTime is not null here.
                val scheduledDate = DateFormatter.getCalendarFromTime(point.scheduledTime).time
                val tocCode = point.tocCode

                // A response without serviceDetails becomes a new RailCapacity, not the
                // emptyCapacity marker.
                mNetworkManager
                    .fetchRailCapacity(trainId, scheduledDate, tocCode)
                    .map { it.serviceDetails ?: RailCapacity() }
                    .subscribeOn(schedulerProvider.computation())
                    .onErrorReturn { onCapacityFailure(it) }
                    .observeOn(schedulerProvider.ui())
            }

        return Observable.zip(singles) { capacities -> toCapacityList(capacities) }
    }

    /**
     * Capacity for one train, used by watchTrain; errors are reported to analytics and become
     * emptyCapacity, which makes updateCapacity hide the view.
     */
    private fun fetchCapacity(serviceId: String, scheduledDate: Date, tocCode: String?)
        : Observable<Boolean> {
        val done = mNetworkManager
            .fetchRailCapacity(serviceId, scheduledDate, tocCode)
            .map { extractCapacity(it) }
            .subscribeOn(schedulerProvider.io())
            .onErrorReturn { reportCapacityError(it) }
            .observeOn(schedulerProvider.ui())

        return done
            .map { updateCapacity(it) }
    }

    /**
     * Hides capacity when the fetch failed or no usable service result is stored; otherwise shows
     * a one-entry map keyed by cifTrainUid. A capacity without a uid is neither shown nor hidden.
     */
    private fun updateCapacity(capacity: RailCapacity): Boolean {
        val hideDetails = capacity === emptyCapacity || lastResult === emptyResult

        if (hideDetails) {
            mController.hideCapacity()
        } else {
            val cifTrainUid = capacity.cifTrainUid

            if (cifTrainUid != null) {
                mController.showCapacity(mapOf(cifTrainUid to capacity))
            }
        }

        return true
    }

    /**
     * Nulling the fields lets later watch calls start fresh; lastResult, scheduledTime and tocCode
     * keep their values.
     */
    override fun cancel() {
        pollingSubscription?.dispose()
        trainSubscription?.dispose()

        pollingSubscription = null
        trainSubscription = null
    }

    /**
     * Replaces any pending capacity request, including one started by the multi-leg loop, so only
     * the latest is live.
     */
    override fun watchTrain(train: String, date: Date, tocCode: String?) {
        letAll2(train, date) { trainId, scheduledTime ->
            trainSubscription?.dispose()
            trainSubscription = fetchCapacity(trainId, scheduledTime, tocCode).subscribe()
        }
    }

    /**
     * serviceOnly picks the multi-leg loop; otherwise a blank trainId falls back to the service
     * id, e.g. watchService("S1", " ", false) polls S1 with trainId S1.
     */
    override fun watchService(serviceId: String, trainId: String, serviceOnly: Boolean) {
        letAll2(serviceId, trainId) { id, train ->
            pollingSubscription?.dispose()
            pollingSubscription = if (serviceOnly) {
                startPolling(id).subscribe()
            } else {
                startTrainPolling(id, if (train.isBlank()) id else train).subscribe()
            }
        }
    }

    private fun extractCapacity(it: RailCapacityContainer): RailCapacity =
        it.serviceDetails ?: RailCapacity()

    /**
     * Shows the unavailable view as soon as the multi-leg fetch fails.
     */
    private fun onPollFailure(it: Throwable): RailServiceMultiLegResult? {
        mController.showServiceUnavailable()

        return null
    }

    private fun onServiceFailure(it: Throwable): RailServiceResult {
        return emptyResult
    }

    private fun logError(e: Throwable) {
        Logger2.d(e)
    }

    /**
     * Unlike storeServiceResult, stores every response without checking callingPointsAvailable.
     */
    private fun storeTrainResult(result: RailServiceResult) {
        lastResult = result
    }

    private fun onTrainFailure(it: Throwable): RailServiceResult {
        return emptyResult
    }

    /**
     * Returns the marker so zip still gets an item for this calling point.
     */
    private fun onCapacityFailure(it: Throwable): RailCapacity {
        return emptyCapacity
    }
}
