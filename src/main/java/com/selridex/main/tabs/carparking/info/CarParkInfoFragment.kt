/*
 * Shows one car park's occupancy, space counts, tariffs, location and further information, driven
 * by an injected CarParkPresenter that calls back through the CarParkView methods. newInstance
 * stores the site id and name in the arguments, onCreateView reads them, and onViewCreated wires
 * the tariff adapter, map, web link, retry button and pull-to-refresh. onStart attaches the
 * presenter and sends it the site id, and onStop calls the presenter's onDestroy. The loading,
 * content and error states each begin with hideAllViews, and then separate show calls reveal
 * single sections. The back arrow, retry and refresh handlers wrap their work in ClickTracer start
 * and end calls inside try/finally.
 */
package com.selridex.main.tabs.carparking.info

import app.carpark.ui.CarParkRateAdapter
import app.analytics.factory.AnalyticsScreen
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.ContentFragment
import butterknife.BindView
import butterknife.ButterKnife
import app.carpark.CarParkPresenter
import app.carpark.CarParkView
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.carparking.CarParkInfo
import com.selridex.app.model.carparking.CarParkRate
import com.selridex.main.tabs.carparking.view.InformationView
import com.selridex.main.tabs.carparking.view.LocationView
import com.selridex.main.tabs.carparking.view.RefreshView
import com.selridex.main.tabs.carparking.view.SpacesView
import com.selridex.main.tabs.carparking.view.StationView
import com.selridex.main.tabs.carparking.view.TariffView
import app.di.binding.BindingComponent
import app.ui.extensions.openUrl
import com.avantiwestcoast.R.id as ViewIds
import javax.inject.Inject
import logging.Logger
import app.network.requestsize.ClickTracer

class CarParkInfoFragment : ContentFragment(), CarParkView {

    /**
     * Injected in initViews; it must be set before onStart, which is the first place it is used.
     */
    @Inject
    lateinit var mPresenter: CarParkPresenter

    /**
     * Bound by ButterKnife in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * siteId 0 and an empty carParkName are the fallback values when the arguments lack them;
     * onCreateView logs that case but keeps going.
     */
    private var siteId = 0
    private var carParkName = ""

    /**
     * Created in onViewCreated and cleared in onDestroyView; while it is null, showRates makes the
     * tariff section visible but sets no rates.
     */
    private var tariffAdapter: CarParkRateAdapter? = null

    override fun getHostController(): AnalyticsScreen? = null

    override fun initViews() {
        App.getInstance().component.plus(BindingComponent(this)).inject(this)
    }

    /**
     * Each lookup uses !!, so a layout missing any of these ids throws here. This also hides the
     * swipe container, so each state method must show it again.
     */
    private fun hideAllViews() {
        requireView().findViewById<LinearLayout>(ViewIds.errorLayout)!!.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.visibility = View.GONE

        requireView().findViewById<RefreshView>(ViewIds.refreshView)!!.visibility = View.GONE
        requireView().findViewById<StationView>(ViewIds.stationView)!!.visibility = View.GONE
        requireView().findViewById<SpacesView>(ViewIds.spacesView)!!.visibility = View.GONE
        requireView().findViewById<TariffView>(ViewIds.tariffView)!!.visibility = View.GONE
        requireView().findViewById<LocationView>(ViewIds.locationView)!!.visibility = View.GONE
        requireView().findViewById<InformationView>(ViewIds.informationView)!!.visibility = View.GONE
    }

    private fun setupTariffAdapter() {
        tariffAdapter = CarParkRateAdapter()
        // The same adapter instance stays attached to the TariffView, so later setRates calls
        // update the list in place.
        requireView().findViewById<TariffView>(ViewIds.tariffView)!!.setTariffAdapter(tariffAdapter!!)
    }

    private fun showRefreshTime(lastRefresh: Long) {
        // Reached only through showLastUpdated, which posts it to the UI thread.
        requireView().findViewById<RefreshView>(ViewIds.refreshView)!!.let {
            it.visibility = View.VISIBLE
            it.setRefreshTime(lastRefresh)
        }
    }

    // CarParkView
    override fun showOccupancyUnavailable() {
        requireView().findViewById<RefreshView>(ViewIds.refreshView)!!.let {
            it.visibility = View.GONE
        }
    }

    override fun showComingSoon() {
        requireView().findViewById<StationView>(ViewIds.stationView)!!.showGroup()
    }

    override fun showNoOccupancyData() {
        requireView().findViewById<StationView>(ViewIds.stationView)!!.reset()
    }

    override fun showAddress(carPark: String, location: Pair<Double?, Double?>) {
        requireView().findViewById<LocationView>(ViewIds.locationView)!!.let {
            it.visibility = View.VISIBLE
            it.setAddress(carPark)
            // Either coordinate may be null; both are passed to the LocationView as they are.
            it.setLocation(location.first, location.second)
        }
    }

    override fun showSpaces(freeSpaces: Int, carParkSize: Int) {
        // This changes only the contents; the station section becomes visible only in showCarPark.
        requireView().findViewById<StationView>(ViewIds.stationView)!!.showOccupancy(freeSpaces, carParkSize)

    }

    override fun showSpaceSummary(totalSpaces: String, blueBadgeSummary: String, carParkSize: Int) {
        requireView().findViewById<SpacesView>(ViewIds.spacesView)!!.let {
            it.visibility = View.VISIBLE
            it.setSpaceCounts(totalSpaces, blueBadgeSummary, carParkSize)
        }
    }

    override fun showLastUpdated(lastUpdated: Long) {
        // The presenter may call this off the main thread. If the fragment has no activity, the
        // update is dropped.
        activity?.runOnUiThread {
            showRefreshTime(lastUpdated)
        }
    }

    override fun showRateDescription(furtherDetails: String) {
        requireView().findViewById<InformationView>(ViewIds.informationView)!!.setFurtherInformation(furtherDetails)
    }

    override fun showRates(carParkRates: List<CarParkRate>) {
        requireView().findViewById<TariffView>(ViewIds.tariffView)!!.visibility = View.VISIBLE
        tariffAdapter?.setRates(carParkRates)
    }

    override fun showNoRates() {
        requireView().findViewById<TariffView>(ViewIds.tariffView)!!.visibility = View.GONE
    }

    override fun showRefreshWait() {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!

        // Only stops a running spinner; visibility is left unchanged.
        if (swipeRefresh.isRefreshing) {
            swipeRefresh.isRefreshing = false
        }
    }

    override fun showLoading() {
        // Every section is hidden, so the spinner is the only thing the user sees while loading.
        hideAllViews()

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.let {
            it.visibility = View.VISIBLE
            it.isRefreshing = true
        }
    }

    override fun showCarPark(carPark: CarParkInfo) {
        // Only the station and information sections are revealed here. The address, spaces, rates
        // and refresh time need their own show calls after this, because this call hides them
        // again.
        hideAllViews()

        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.let {
            it.visibility = View.VISIBLE
            it.isRefreshing = false
        }
        requireView().findViewById<StationView>(ViewIds.stationView)!!.visibility = View.VISIBLE
        requireView().findViewById<InformationView>(ViewIds.informationView)!!.visibility = View.VISIBLE
    }

    override fun showError() {
        hideAllViews()
        // The swipe container stays hidden, but refreshing is cleared so the spinner does not
        // resume when a later state shows the container.
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.let {
            it.isRefreshing = false
        }
        requireView().findViewById<LinearLayout>(ViewIds.errorLayout)!!.visibility = View.VISIBLE
    }

    override fun openExternalMap(packageName: String, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // setPackage limits the intent to that app; startActivity throws ActivityNotFoundException
        // if that app is not installed.
        intent.setPackage(packageName)
        startActivity(intent)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must come before any use of mToolbar just below.
        view?.let { ButterKnife.bind(this, it) }

        (activity as AppCompatActivity?)?.let {
            it.setSupportActionBar(mToolbar)
        }
        mToolbar.let {
            // carParkName is already filled here, because onCreateView runs before
            // onActivityCreated.
            it.title = carParkName
            it.setNavigationIcon(R.drawable.ic_arrow_left)
            it.setNavigationOnClickListener { view ->
                handleNavigationClick(view)
            }
        }
    }

    private fun handleNavigationClick(view: View) {
        ClickTracer.traceClick(view)
        // The finally block closes the click trace even if the handler throws; the retry and
        // refresh handlers follow the same pattern.
        try {
            navigateBack(view)
        } finally {
            ClickTracer.endClick()
        }
    }

    private fun handleRetryClick(view: View) {
        ClickTracer.traceClick(view)
        try {
            retryLoad(view)
        } finally {
            ClickTracer.endClick()
        }
    }

    private fun handleRefresh() {
        ClickTracer.traceRefresh()
        try {
            reloadPresenter()
        } finally {
            ClickTracer.endRefresh()
        }
    }

    private fun navigateBack(view: View) {
        activity?.onBackPressed()
    }

    private fun retryLoad(view: View) {
        // Retry and pull-to-refresh both just ask the presenter to refresh; the new state arrives
        // through the CarParkView callbacks.
        mPresenter.refresh()
    }

    private fun reloadPresenter() {
        mPresenter.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no arguments bundle, the fallback values from the field initialisers stay in place.
        arguments?.let { args ->
            siteId = args.getInt(Factory.SITE_ID, 0)
            carParkName = args.getString(Factory.CAR_PARK_NAME, "")
            if (siteId == 0 || carParkName.isEmpty()) {
                Logger.log("The carPark siteId and name should be provided in the fragment arguments")
            }
        }
        return inflater.inflate(R.layout.fragment_car_parking_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the map held by the LocationView before the view is dropped.
        requireView().findViewById<LocationView>(ViewIds.locationView)!!.clearMap()

        // Releases the adapter along with the view; setupTariffAdapter builds a new one in the
        // next onViewCreated.
        tariffAdapter = null
    }

    override fun onStart() {
        super.onStart()
        mPresenter.attach(this)
        // The id is sent as text, for example 1234 becomes "1234", and a missing id is sent as
        // "0".
        mPresenter.setSiteId("$siteId")
    }

    override fun onStop() {
        super.onStop()
        // Paired with attach in onStart, so every return to the foreground attaches the presenter
        // again and sets the site id again.
        mPresenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTariffAdapter()

        requireView().findViewById<InformationView>(ViewIds.informationView)!!.setOnWebLinkClick {
            val webLink = getString(R.string.car_parking_info_find_more_web_link)
            // The link opens only when the string resource is not empty.
            if (webLink.isNotEmpty()) {
                openUrl(webLink)
            }
        }
        requireView().findViewById<LocationView>(ViewIds.locationView)!!.setupMap {
            // Tapping the map asks the presenter for directions.
            mPresenter.openDirections()
        }
        // The label comes from the arguments that onCreateView has already read.
        requireView().findViewById<StationView>(ViewIds.stationView)!!.setStationLabel(carParkName)
        requireView().findViewById<Button>(ViewIds.retryButton)!!.setOnClickListener { view ->
            handleRetryClick(view)
        }
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)!!.setOnRefreshListener {
            handleRefresh()
        }
    }

    companion object Factory {
        private const val CAR_PARK_NAME = "carParkName"
        private const val SITE_ID = "siteId"

        @JvmStatic
        fun newInstance(siteId: Int, carParkName: String) = CarParkInfoFragment().apply {
            val bundle = Bundle()
            bundle.putInt(SITE_ID, siteId)
            bundle.putString(CAR_PARK_NAME, carParkName)
            arguments = bundle
        }
    }
}
