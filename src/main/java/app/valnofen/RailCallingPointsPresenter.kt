/*
 * Drives a rail calling-points screen from a RailServiceResult: it fills a header adapter and
 * RecyclerView, overlays moving service icons at the train's latest positions, and shows carriage
 * capacity. Capacity goes either into the carriage view or into a Compose header that collects
 * TrainInfoReducer state. initialize must run before any other method, because binding is
 * lateinit. showServiceCapacity copies carriage counts from reducer state, updates the header and
 * icons, then scrolls once. Icon positions and scroll offsets are summed from the heights of rows
 * already laid out, so that work is posted to the RecyclerView.
 */
package app.valnofen

import javax.inject.Inject
import app.di.analytics.MistralCallingPointsListener
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import carriage.CarriageUtils
import com.avantiwestcoast.R
import com.selridex.app.model.route.Disruption
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.LastRailCallingPoint
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPoint
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCallingPointsAttributes
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult
import com.selridex.main.tabs.plan.dalrenia.rail.ui.HeaderCallingPointsAdapter
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainService
import app.config.FlavourProvider
import app.ui.binding.CallingPointsTrainBinding
import date.DateFormatter
import plan.PlanNavigator
import app.talverel.ui.BaseTalveRelView
import app.fenrerex.TrainInfoAction
import app.fenrerex.TrainInfoReducer
import rail.plan.withoutLocomotives

class RailCallingPointsPresenter @Inject constructor(
    private val mRailCallingPointsController: PlanNavigator,
    private val mAdapter: HeaderCallingPointsAdapter,
    private val mContext: Context,
    private val mActivity: Activity,
    private val flavourProvider: FlavourProvider,
    private val analytics: MistralCallingPointsListener,
) : BaseTalveRelView(mRailCallingPointsController),
    RailCallingPointsView,
    DisruptionView {

    companion object

    /**
     * Set only in initialize; every method that touches views needs it.
     */
    private lateinit var binding: CallingPointsTrainBinding
    /**
     * Field-injected; its state is read directly through stateFlow.value as well as collected in
     * Compose.
     */
    @Inject
    lateinit var reducer: TrainInfoReducer
    /**
     * Kept so that initialize can redraw the last result on a new binding.
     */
    private var railServiceResult: RailServiceResult? = null
    /**
     * Stored here and only passed to the adapter on the next showServiceCapacity, so it must
     * arrive before that call to appear in the header.
     */
    private var routeExtras: Map<String, String?>? = null
    /**
     * Set true by every showServiceCapacity and reported by isCapacityShown; nothing here sets it
     * back to false.
     */
    private var capacityVisible: Boolean = false
    private var trainServices: List<TrainService>? = null
    /**
     * One icon view per leg number, each also added as a child of frameLayout.
     */
    private val serviceIconViews: MutableList<TrainCallingPointsView> = mutableListOf()
    /**
     * Replaced by showCapacities; when vehicles and a train uid are present it holds a single,
     * locomotive-free entry.
     */
    private var trainCapacityMap = HashMap<String, RailCapacity>()
    /**
     * Limits the automatic scroll to once per presenter instance, so later refreshes don't move
     * the user.
     */
    private var hasScrolledToCallingPoint = false

    override fun initialize(viewBinding: ViewBinding, savedInstanceState: Bundle?) {
        binding = viewBinding as CallingPointsTrainBinding
        super.onViewCreated(binding.root, savedInstanceState)
        (mActivity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (mActivity as AppCompatActivity).supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.title_calling_points_rail_route)
            it.setDisplayShowHomeEnabled(true)
        }
        mAdapter.listener = this
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerView.adapter = mAdapter
        // Default title; showCapacities may switch it to the with-capacity title.
        binding.carriageView.setTitleText(R.string.carriage_availability_title)
        // Redraws with no last or next point, so the scroll target falls back to index 0 unless a
        // point's crs matches the empty target.
        railServiceResult?.let {
            showServiceCapacity(null, null, it, null)
        }
    }

    override fun showServiceCapacity(
        lastCallingPoint: String?,
        nextCallingPoint: String?,
        railServiceResult: RailServiceResult,
        scheduledTime: String?
    ) {
        this.railServiceResult = railServiceResult

        // Each calling point whose trainId matches a capacity's cifTrainUid in reducer state gets
        // carriageCount set to that vehicle count; unmatched points keep their count. The local
        // trainCapacityMap is not consulted here.
        railServiceResult.data?.attributes?.callingPoints?.forEach { railService ->

            val state = reducer.stateFlow.value
            val capacity = state.trainCapacityMap.values.find { it.cifTrainUid == railService.trainId }

            capacity?.vehicles?.let { vehicles ->
                railService.carriageCount = vehicles.size
            }
        }

        mAdapter.updateHeader(
            lastCallingPoint, nextCallingPoint, railServiceResult, routeExtras, trainServices
        )

        showLatestCallingPoints(railServiceResult)

        // Scroll so that the calling point before the last or next one is at the top
        val transformedList = railServiceResult.data?.attributes?.callingPoints
        // Example: for points [A, B, C] with last point C, the index is 2 and scrollToCallingPoint
        // puts B at the top. Posting waits for layout, because offsets come from row heights.
        val targetCrs = lastCallingPoint ?: nextCallingPoint ?: ""
        val callingPointIndexToScrollTo = indexOfCrs(transformedList, targetCrs)
        binding.recyclerView.post {
            scrollToCallingPoint(callingPointIndexToScrollTo)
        }
        setCapacityVisible(true)
    }

    override fun showCapacities(railCapacityMap: HashMap<String, RailCapacity>, forceHideCapacity: Boolean) {
        // An empty map returns without changing any stored state or view.
        if (railCapacityMap.isEmpty()) return
        this.trainCapacityMap = railCapacityMap
        // Only the first entry, in HashMap iteration order, is used.
        val capacity = railCapacityMap.values.firstOrNull() ?: return

        // Forced hiding only dispatches OnSuccess to the reducer, and only when the carriage view
        // is disabled; the carriage wrapper is left untouched.
        if (forceHideCapacity) {
            capacity.cifTrainUid?.let {
                selectCapacityTrain(it)
            }
        } else if (capacity.vehicles != null) {
            if (capacity.cifTrainUid != null) {
                // If the uid is null, the full incoming map is kept unfiltered.
                trainCapacityMap = hashMapOf(
                    capacity.cifTrainUid to capacity.copy(
                        vehicles = capacity.vehicles.withoutLocomotives()
                    )
                )
            }

            if (trainCapacityMap.isNotEmpty()) {
                if (!flavourProvider.isCarriageViewEnabled()) {
                    capacity.cifTrainUid?.let {
                        selectCapacityTrain(it)
                    }
                } else {
                    binding.carriageView.apply {
                        // Uses the with-capacity title only when the filtered vehicles pass
                        // CarriageUtils.hasVehicles.
                        setTitleText(trainCapacityMap.values.firstOrNull()
                            ?.vehicles
                            ?.takeIf {
                                CarriageUtils.hasVehicles(it)
                            }?.let {
                                R.string.carriage_availability_title_with_capacity
                            } ?: R.string.carriage_availability_title)

                        // Example: 5 non-locomotive vehicles pick the plural form for 5 and fill
                        // in 5 as its argument.
                        val vehicleSize = trainCapacityMap.values.toList()[0].vehicles?.size ?: 0
                        setSubtitleText(mContext.resources.getQuantityString(
                            R.plurals.carriage_availability_subtitle,
                            vehicleSize,
                            (trainCapacityMap.values.toList()[0].vehicles?.size ?: 0)
                        ))
                        setData(capacity.vehicles.withoutLocomotives())

                        // Padding is applied when the vehicles pass hasVehicles or contain no
                        // locomotive.
                        setBottomPadding(
                            trainCapacityMap.values.firstOrNull()?.vehicles?.let { CarriageUtils.hasVehicles(it) } == true ||
                                    trainCapacityMap.values.firstOrNull()?.vehicles?.let { !CarriageUtils.hasLocomotive(it) } == true
                        )
                    }
                }

                // Only the first time the wrapper is GONE does it run displayCapacity and the
                // animated constraint change.
                if (binding.carriageWrapper.visibility == View.GONE) showCarriageWrapper()
            } else hideCapacity()
        } else hideCapacity()
    }

    /**
     * The reducer receives actions only when the carriage view is disabled, so OnSuccess,
     * OnLoading and OnFailure have no effect otherwise.
     */
    private fun dispatchAction(action: TrainInfoAction) {
        if (!flavourProvider.isCarriageViewEnabled()) {
            reducer.dispatch(action)
        }
    }

    private fun selectCapacityTrain(trainId: String) {
        dispatchAction(TrainInfoAction.OnSuccess(trainId, trainCapacityMap))
    }

    private fun showLatestCallingPoints(railServiceResult: RailServiceResult) {
        // The !! throws if data or attributes is null, so callers must pass a result with
        // attributes.
        val railServiceAttributes = railServiceResult.data?.attributes!!
        val latestCallingPoint = railServiceAttributes.latestCallingPoint
        val latestCallingPointsList = railServiceAttributes.latestCallingPointsList
        // Prefers the list of latest points; it falls back to the single point only when
        // showServiceIcon is true, and otherwise hides every icon.
        if (!latestCallingPointsList.isNullOrEmpty()) {
            addLatestCallingPointList(railServiceAttributes)
        } else if (latestCallingPoint != null && railServiceAttributes.showServiceIcon == true) {
            addSingleLatestCallingPoint(railServiceAttributes)
        } else {
            updateServiceIconVisibility(mutableListOf())
        }
    }

    private fun addLatestCallingPointList(railServiceAttributes: RailCallingPointsAttributes) {
        val latestCallingPointsList = railServiceAttributes.latestCallingPointsList!!
        val visibleList = mutableListOf<Int>()
        latestCallingPointsList.forEach { latestCallingPoint ->
            val index = railServiceAttributes.callingPoints!!.indexOf(latestCallingPoint.railCallingPoint)
            positionServiceIcon(latestCallingPoint, index)
            visibleList.add(latestCallingPoint.railCallingPoint.legNumber)
        }
        // Icons whose leg number was not in this update are hidden afterwards.
        updateServiceIconVisibility(visibleList)
    }

    private fun positionServiceIcon(latestCallingPoint: LastRailCallingPoint, index: Int) {
        val percentageBetweenPoints = latestCallingPoint.distanceFromTheStation
        // Icons are matched by leg number; an existing icon is re-animated only when its latest
        // point differs by equals, so identical updates leave it still.
        val serviceIconView = findServiceIconView(latestCallingPoint)
        if (serviceIconView == null) {
            val newServiceIcon = createServiceIconView(latestCallingPoint)
            animateIcon(newServiceIcon, percentageBetweenPoints, index)
        } else {
            // It has been moved along
            if (latestCallingPoint != serviceIconView.lastRailCallingPoint) {
                serviceIconView.lastRailCallingPoint = latestCallingPoint
                animateIcon(serviceIconView, percentageBetweenPoints, index)
            }
        }
    }

    private fun addSingleLatestCallingPoint(railServiceAttributes: RailCallingPointsAttributes) {
        val latestCallingPoint = railServiceAttributes.latestCallingPoint
        val callingPoints = railServiceAttributes.callingPoints!!
        // This path never calls updateServiceIconVisibility, so other icons keep their current
        // visibility.
        val index = callingPoints.indexOf(latestCallingPoint!!.railCallingPoint)
        positionServiceIcon(latestCallingPoint, index)
    }

    private fun showCarriageWrapper() {
        displayCapacity()
        binding.carriageWrapper.visibility = View.VISIBLE
        val transition = AutoTransition().apply { duration = 700 }
        // Starting the delayed transition before changing the constraints makes the wrapper move
        // into place over 700 ms below the toolbar.
        TransitionManager.beginDelayedTransition(binding.callingPointsContainer, transition)
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.callingPointsContainer)
        constraintSet.connect(binding.carriageWrapper.id, ConstraintSet.TOP, binding.toolbar.id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.carriageWrapper.id, ConstraintSet.BOTTOM, ConstraintLayout.LayoutParams.UNSET, ConstraintSet.BOTTOM)
        constraintSet.applyTo(binding.callingPointsContainer)
    }

    private fun hideCapacity() {
        // showEmptyState dispatches OnFailure only when the carriage view is disabled; the
        // carriage view is always cleared.
        showEmptyState()
        binding.carriageView.setData(emptyList())
    }

    private fun animateServiceIcon(index: Int, percentageBetweenPoints: Float, serviceIconView: TrainCallingPointsView) {
        val adjustedPosition = adjustForHeader(index)
        // If the row has no laid-out view holder, nothing is animated and the icon keeps its
        // previous state.
        val view = binding.recyclerView.findViewHolderForAdapterPosition(adjustedPosition)?.itemView
        if (view != null) {
            // Fraction of the row height plus the heights of the rows above; e.g. 0.5 × 200 + 600
            // = 700.
            val position = (percentageBetweenPoints * view.height) + calculateScrollOffset(index)

            val iconAnimator = ObjectAnimator.ofFloat(
                serviceIconView,
                "translationY",
                if (serviceIconView.isFirstAnimation()) position else serviceIconView.lastPositionLiveTimesView,
                position
            ).apply {
                duration = if (serviceIconView.isFirstAnimation()) 0L else 500L
            }

            serviceIconView.visibility = View.VISIBLE
            val animatorSet = AnimatorInflater.loadAnimator(mContext, R.animator.pulse_animator) as AnimatorSet
            animatorSet.setTarget(serviceIconView.externalCircle)
            AnimatorSet().apply {
                play(iconAnimator).before(animatorSet)
                start()
            }

            serviceIconView.setFirstAnimation(false)
            serviceIconView.lastPositionLiveTimesView = position
        }
    }

    private fun updateServiceIconVisibility(visibleList: List<Int>) {
        for (serviceIconView in serviceIconViews) {
            // Icons with no point, or whose leg number is absent, are hidden; an empty list hides
            // them all.
            if (serviceIconView.lastRailCallingPoint == null ||
                !visibleList.contains(serviceIconView.lastRailCallingPoint?.railCallingPoint?.legNumber)
            ) {
                serviceIconView.clearAnimation()
                serviceIconView.visibility = View.GONE
            }
        }
    }

    private fun scrollToCallingPoint(index: Int) {
        if (!hasScrolledToCallingPoint) {
            // Targets the row before the one found so it stays visible above it; index 0 stays 0.
            // Example: index 3 scrolls by the height of rows 0 to 2, plus the header if present.
            val callingPointToScrollTo = if (index == 0) index else index - 1
            val scrollOffset = calculateScrollOffset(callingPointToScrollTo)
            // Scroll to correct position
            binding.nestedScrollView.scrollTo(0, scrollOffset.toInt())
            hasScrolledToCallingPoint = true
        }
    }

    override fun showProgress() {
        // Icons are hidden and dropped from the list, so the next update creates new views; the
        // hidden views stay children of frameLayout.
        serviceIconViews.forEach {
            it.clearAnimation()
            it.visibility = View.GONE
        }
        serviceIconViews.clear()
    }

    override fun hideProgress2() {
        dispatchAction(TrainInfoAction.OnLoading)
    }

    override fun displayCapacity(forceHideCapacity: Boolean) {
        // Reads reducer state, not trainCapacityMap, so it shows nothing unless a dispatched
        // action has filled the reducer's map.
        val shouldDisplayCapacity = reducer.stateFlow.value.trainCapacityMap.isNotEmpty()

        if (shouldDisplayCapacity && forceHideCapacity.not()) {
            binding.composeView.setContent {
                // collectAsState makes the header recompose on every reducer state change.
                val state by reducer.stateFlow.collectAsState()
                DrawCallingPointsHeader(
                    state = state,
                    openFacilities = {
                        onCarriageTrainSelected(trainCapacityMap.keys.first())
                    },
                    onViewFacilitiesClicked = { analytics.viewFacilities() },
                    onTrainClicked = { analytics.onTrainTapped() },
                    refreshCoaches = {
                        mRailCallingPointsController.openCapacityDetails(trainCapacityMap.keys.first())
                        analytics.refreshData()
                    }
                )
            }

            analytics.onDataLoaded()
            binding.carriageWrapper.visibility = View.VISIBLE
        }
    }

    override fun showCallingPointInfo(routeExtras: Map<String, String?>) {
        this.routeExtras = routeExtras
    }

    override fun getContentView(): View = binding.nestedScrollView

    override fun showTrainServices(trainServices: List<TrainService>) {
        this.trainServices = trainServices
    }

    override fun getMessageView(): TextView = binding.errorTextView

    override fun getProgressView(): View = binding.spinner

    override fun getActionButton(): View = binding.tryAgainImage

    override fun showEmptyState() {
        dispatchAction(TrainInfoAction.OnFailure)
    }

    fun setCapacityVisible(visible: Boolean) {
        capacityVisible = visible
    }

    override fun isCapacityShown() = capacityVisible

    override fun showDisruptions(disruptions: List<Disruption>) {
        mRailCallingPointsController.showDisruptions(disruptions)
    }

    override fun showServiceDetails(trainId: String, scheduledTime: String, destination: String, latestArrivalTimeTrainId: String?) {
        mRailCallingPointsController.openServiceDetails(
            trainId,
            destination,
            DateFormatter.getCalendarFromTime(scheduledTime).time,
            latestArrivalTimeTrainId
        )
    }

    private fun createServiceIconView(latestCallingPoint: LastRailCallingPoint): TrainCallingPointsView {
        val serviceIconView = TrainCallingPointsView(mContext)
        serviceIconView.lastRailCallingPoint = latestCallingPoint
        // Wrap-content icon with a start margin; its vertical place comes only from translationY
        // in animateServiceIcon.
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = mContext.resources.getDimensionPixelOffset(R.dimen.rail_calling_point_service_icon_margin_start)
        }
        binding.frameLayout.addView(serviceIconView, lp)
        serviceIconViews.add(serviceIconView)
        return serviceIconView
    }

    private fun findServiceIconView(latestCallingPoint: LastRailCallingPoint): TrainCallingPointsView? {
        // Icons without a stored point are skipped during matching.
        if (serviceIconViews.size == 0) return null
        for (serviceIconView in serviceIconViews) {
            if (serviceIconView.lastRailCallingPoint == null) continue
            if (latestCallingPoint.railCallingPoint.legNumber == serviceIconView.lastRailCallingPoint!!.railCallingPoint.legNumber)
                return serviceIconView
        }
        return null
    }

    private fun indexOfCrs(list: List<RailCallingPoint>?, crs: String?): Int {
        // Returns the index of the first point with this crs, or 0 when none matches or the list
        // is null.
        return list?.firstOrNull {
            it.crs == crs
        }?.let { list.indexOf(it) } ?: 0
    }

    private fun calculateScrollOffset(index: Int): Float {
        var position = 0f
        // Rows with no view holder, for example off-screen ones, add 0, so the offset covers only
        // rows that are laid out.
        for (i in 0 until adjustForHeader(index)) {
            val viewHolder = binding.recyclerView.findViewHolderForAdapterPosition(i)
            viewHolder?.let {
                val view = it.itemView
                position += view.height.toFloat()
            }
        }
        return position
    }

    /**
     * A header row shifts every adapter position by one.
     */
    private fun adjustForHeader(index: Int): Int = index.let {
        if (mAdapter.hasHeader()) {
            it + 1
        } else {
            it
        }
    }

    private fun animateIcon(serviceIconView: TrainCallingPointsView, percentageBetweenPoints: Float, index: Int) {
        // Posted so the RecyclerView has laid out the target row before its height is read.
        binding.recyclerView.post { animateServiceIcon(index, percentageBetweenPoints, serviceIconView) }
    }

    /**
     * Also reached from the Compose header's openFacilities callback.
     */
    fun onCarriageTrainSelected(trainIdentifier: String?) {
        mRailCallingPointsController.selectCarriageTrain(trainIdentifier)
    }
}
