/*
 * Drives the bike space reservation view for the activity that implements
 * BikeReservationController. showReservationView binds the widgets and builds the list adapter,
 * and showSeatSelection then fills it with a counter item. Count changes update the reserve
 * button. A click sends the count to the controller with a progress dialog up. onReservationMade
 * reports success to the controller or shows the failure. reservedSpaces holds the count already
 * booked, and the button is enabled only when the chosen count differs from it.
 */
package com.selridex.main.tabs.tickets.rail.screens.vellatia.ui

import analytics.BikeReservationAnalytics
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.vellatia.BikeReservationAdapter
import app.vellatia.BikeReservationMenuBuilder
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model.BikeReservationChildMenuItem
import com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model.recalculateDescreaseBikeEnabled
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import com.selridex.net.models.UserFriendlyException
import app.reserveseats.ReserveSeatsView
import reservation.BikeReservationController
import app.ui.util.NetworkHelper
import app.ui.util.UiHelper
import javax.inject.Inject

class BikeReservationPresentationImpl @Inject constructor(

        private val mController: BikeReservationController) : ReserveSeatsView,
        BikeReservationAdapter.ItemChangeListener, BikeReservationAdapter.SpacesListener {

    @field:Inject
    lateinit var networkHelper: NetworkHelper

    @field:Inject
    lateinit var mBikeReservationAnalytics: BikeReservationAnalytics

    private var context: Context? = null
    private var adapter: BikeReservationAdapter? = null

    @BindView(R.id.bicycleSpaces)
    lateinit var rvBicycleSpaces: RecyclerView

    @BindView(R.id.btnAction)
    lateinit var mReserveBikeSpace: AppCompatButton

    @BindView(R.id.vellaTiaError)
    lateinit var mBikeReservationError: TextView

    private var unbinder: Unbinder? = null

    private var reservedSpaces = 0

    private var progressDialog: ProgressDialog? = null

    /**
     * With none reserved and a maximum of 2, the counter starts at 2 and the button offers to
     * reserve 2. With 1 reserved, it starts at 1 and the button is disabled. It needs the adapter
     * created by showReservationView.
     */
    override fun showSeatSelection(context: Context, bikesSelected: Int, maxBikeSpaces: Int) {
        reservedSpaces = bikesSelected
        val defaultBikesSelected = if (bikesSelected <= 0) maxBikeSpaces else bikesSelected
        val menuItems = BikeReservationMenuBuilder.buildMenuItems(context)
        (menuItems[0].children[0] as BikeReservationChildMenuItem).maxSpacesCount = maxBikeSpaces
        (menuItems[0].children[0] as BikeReservationChildMenuItem).spacesCount = defaultBikesSelected
        (menuItems[0].children[0] as BikeReservationChildMenuItem).recalculateDescreaseBikeEnabled()
        adapter!!.setItems(menuItems)
        updateReserveButton(defaultBikesSelected)
    }

    override fun showError(errorMessage: String) {
        mBikeReservationAnalytics.trackError(errorMessage)
        hideLoading()
        UiHelper.showAttentionAlert(context, errorMessage)
    }

    /**
     * Must run before showSeatSelection, which fills the adapter created here. The button starts
     * with the reserve text for one space.
     */
    override fun showReservationView(view: View, savedInstanceState: Bundle?, context: Context) {
        unbinder = ButterKnife.bind(this, view)
        this.context = context
        setupRecycler(context)

        mReserveBikeSpace.text = view.context
                .getString(R.string.bike_space_reservation_reserve, 1)
    }

    override fun showLoading() {
        unbinder?.unbind()
        unbinder = null
    }

    /**
     * The reference is dropped only when the dialog was showing. A dialog that is not showing
     * stays referenced.
     */
    override fun hideLoading() {
        progressDialog?.apply {
            if (isShowing) {
                cancel()
                dismiss()
                progressDialog = null
            }
        }
    }

    /**
     * Tracks only the first error's description, or null when the list is empty or missing, and
     * shows nothing itself.
     */
    override fun showException(errorMessage: UserFriendlyException) {
        val errorDesc = errorMessage.errors?.firstOrNull()?.errorDesc
        mBikeReservationAnalytics.trackError(errorDesc)
        hideLoading()
    }

    @OnClick(R.id.btnAction)
    fun onReserveBikeSpaceClick() {
        // Takes the third component of the adapter item at index 1 as the space count; that item
        // must be a BikeReservationChildMenuItem or the cast throws. Without a connection, no
        // request is sent.
        val (
                _,
                _,
                amount) = adapter!!.items[1] as BikeReservationChildMenuItem
        if (networkHelper.isConnected()) {
            showProgressDialog()
            mController.onReserveBikeSpaces(true, amount, 0)
        } else {
            mController.onNetworkUnavailable()
        }
    }

    override fun onLimitStateChanged(show: Boolean) {
        mBikeReservationError.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Null data or null info does nothing, so the progress dialog stays up. Only a successStatus
     * of exactly Y counts as success; any other value shows the failure message built from the
     * info.
     */
    override fun onReservationMade(makeReservationData: MakeReservationData?) {
        makeReservationData?.let {
            val info = makeReservationData.info
            info?.apply {
                if (successStatus == "Y") {
                    val item = adapter!!.items[1] as BikeReservationChildMenuItem
                    hideLoading()
                    mController.onBikeReservationSelected(item, adapter!!.parentItems,
                            makeReservationData.basketMessages)
                } else {
                    showError(UiHelper.getReservationFailureMessage(context, info))
                }
            }
        }
    }

    override fun onItemChanged(item: BikeReservationChildMenuItem, count: Int) { }

    override fun onSpacesCountChanged(count: Int) {
        updateReserveButton(count)
    }

    /**
     * Example with reservedSpaces 1: a count of 3 gives the reserve text for 2, and 0 gives the
     * remove text for 1. A count of 1 falls back to the reserve text for 1 and disables the
     * button.
     */
    fun updateReserveButton(count: Int) {
        val text = if (count > reservedSpaces) {
            context?.getString(R.string.bike_space_reservation_reserve, count - reservedSpaces)
        } else if (count < reservedSpaces){
            context?.getString(R.string.bike_space_reservation_remove, reservedSpaces - count)
        } else {
            null
        }

        mReserveBikeSpace.text = text
                ?: context?.getString(R.string.bike_space_reservation_reserve, 1)
        mReserveBikeSpace.isEnabled = count != reservedSpaces
        mReserveBikeSpace.isClickable = count != reservedSpaces
    }

    private fun setupRecycler(context: Context) {
        adapter = BikeReservationAdapter(context)
        rvBicycleSpaces.setLayoutManager(LinearLayoutManager(context))
        val dividerItemDecoration = DividerItemDecoration(rvBicycleSpaces.context, DividerItemDecoration.VERTICAL)
        rvBicycleSpaces.addItemDecoration(dividerItemDecoration)
        rvBicycleSpaces.adapter = adapter
        adapter!!.setListeners(this, this)
    }

    /**
     * A dialog still showing is cancelled and dropped before a new one is created from the stored
     * context.
     */
    fun showProgressDialog() {
        progressDialog?.apply {
            if (isShowing) {
                cancel()
                dismiss()
                progressDialog = null
            }
        }
        progressDialog = UiHelper.createLoadingDialog(context)
    }
}
