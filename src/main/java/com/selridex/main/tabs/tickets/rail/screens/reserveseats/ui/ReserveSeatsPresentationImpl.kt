/*
 * Drives the seat-reservation screen: it binds the toolbar, seat list and confirm button, fills
 * the list from saved state or a freshly built default, and passes the confirmed selection to the
 * ReservationCallbacks controller. The adapter reports selection changes through
 * onSelectionChanged, which enables or disables the confirm button. Results arrive in
 * navigateToPayment: a "Y" status hands the adapter items back to the controller, and any other
 * status shows an attention dialog. onViewCreated must run first, because it sets the context, the
 * bound views and the adapter that the other methods use.
 */
package com.selridex.main.tabs.tickets.rail.screens.reserveseats.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.showAlertDialog
import expandable.BasketItem
import basket.SeatSelectionHelper
import app.config.FlavourProvider
import app.reservation.ReservationCallbacks
import seats.SeatListBuilder
import seats.SeatsAndExtrasAdapter
import app.ui.util.NetworkHelper
import app.ui.util.UiHelper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import reservation.ReservationView
import javax.inject.Inject
import seat.analytics.SeatReservationAnalytics

class ReserveSeatsPresentationImpl @Inject constructor(private val mController: ReservationCallbacks): ReservationView, SeatsAndExtrasAdapter.Listener {

    /**
     * Stays null until onViewCreated takes it from the view.
     */
    private var context: Context? = null
    /**
     * Field-injected apart from the constructor, so these must be set before onViewCreated, which
     * uses the analytics and, through updateSeatList, flavourProvider.
     */
    @field:Inject
    lateinit var networkHelper:NetworkHelper
    @field:Inject
    lateinit var mSeatReservationAnalytics: SeatReservationAnalytics
    @field:Inject
    lateinit var flavourProvider: FlavourProvider

    private var unbinder: Unbinder? = null
    private var seatsAdapter: SeatsAndExtrasAdapter? = null
    private var progressDialog: ProgressDialog? = null

    /**
     * Set to true only in showReservationError and reported by isReservationActive.
     */
    private var reservationMade: Boolean = false
    private var isReturn: Boolean = false
    @BindView(R.id.toolbar)
    lateinit var mSeatReservationToolbar: Toolbar

    @BindView(R.id.rvSeatsAndExtras)
    lateinit var rvSeatsAndExtras: RecyclerView

    @BindView(R.id.btnAction)
    lateinit var btnAction: AppCompatButton
    /**
     * Filled only from the "CoachSeat" saved-state key and only read when a successful selection
     * is logged.
     */
    private var coachSeat: String = ""

    override fun hideLoader() {
        hideLoading()
        Toast.makeText(context, context?.resources?.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
    }

    override fun showRetryDialog() {
        unbinder!!.unbind()

    }

    override fun navigateToPayment(data: MakeReservationData?, bookingRef: String, featureUsed: String, seatReservationList: ArrayList<String>?) {
        if (data != null) {
            data.info?.let { info ->
                if(info.successStatus == "Y"){
                    mSeatReservationAnalytics.saveSelectionSuccess(bookingRef, featureUsed, seatReservationList, coachSeat)
                    mController.showSeatList(seatsAdapter!!.items)
                } else {
                    showReservationError(UiHelper.getReservationFailureMessage(context, info), bookingRef, featureUsed)
                }
            }
        }
    }

    /**
     * Logs the failure, marks a reservation as made, closes the loader and then shows the dialog.
     */
    private fun showReservationError(onErrorBody: String?, bookingReference: String, featureUsed: String) {
        mSeatReservationAnalytics.saveSelectionFailed(onErrorBody, bookingReference, featureUsed)
        reservationMade = true
        hideLoading()
        showAttentionDialog(context, onErrorBody, mController)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding must come before the toolbar and button calls below, which use the bound fields.
        unbinder = ButterKnife.bind(this, view)
        mSeatReservationToolbar.setTitle(R.string.seats_and_extras_seat_reservation_title)
        mSeatReservationToolbar.setNavigationIcon(R.drawable.ic_close)
        btnAction.setText(R.string.confirm_selection)
        context = view.context
        var seats: List<BasketItem>? = null
        var bookingRef = ""
        var featureUsed = ""
        // With no bundle, seats stays null, the booking reference and feature name stay empty, and
        // a default list is built.
        savedInstanceState?.run {
            if (containsKey("selections")) {
                seats = getSerializable("selections") as List<BasketItem>?
            }
            if (containsKey("is_return")) {
                isReturn = getBoolean("is_return")
            }
            bookingRef = if (containsKey("BookingRef")) getString("BookingRef") ?: "" else ""
            featureUsed = if (containsKey("FeatureUsed")) getString("FeatureUsed") ?: "" else ""
        if(containsKey("CoachSeat")){
            coachSeat = getString("CoachSeat") ?: ""
        }
        }

        // Creates the adapter, so it must run before updateSeatList, whose default branch
        // dereferences it.
        setupRecyclerView(view.context)

        updateSeatList(seats)
        mSeatReservationAnalytics.openSeatReservation(bookingRef, featureUsed)
    }

    override fun hideLoading() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
        progressDialog = null
    }

    override fun onSelectionChanged(selectionActive: Boolean) {
        setButtonEnabled(selectionActive)
    }

/**
 * Sets both flags together so the button's look and its click handling stay in step.
 */
private fun setButtonEnabled(enabled: Boolean) {
        btnAction.isEnabled = enabled
        btnAction.isClickable = enabled
    }

    private fun setupRecyclerView(context: Context) {
        seatsAdapter = SeatsAndExtrasAdapter(context)
        rvSeatsAndExtras.layoutManager = LinearLayoutManager(context)
        val itemDecorator = DividerItemDecoration(rvSeatsAndExtras.context, DividerItemDecoration.VERTICAL)
        rvSeatsAndExtras.addItemDecoration(itemDecorator)
        rvSeatsAndExtras.adapter = seatsAdapter
        // Registers this class for onSelectionChanged callbacks.
        seatsAdapter?.setListener(this)
        rvSeatsAndExtras.isFocusable = false
    }

    private fun showAttentionDialog(context: Context?, errorMessage: String?, controller: ReservationCallbacks?) {
        if (context != null) {
            // Pressing OK calls the controller's showLoading; with a null context nothing is
            // shown.
            context.showAlertDialog(null, R.string.attention, errorMessage, null, null, null, R.string.seat_picker_ok, { controller?.showLoading() })
            return
        }
    }

private fun showProgressDialog(@StringRes stringId: Int) {

        // Reuses the slot when there is no dialog or it is hidden; otherwise the visible dialog is
        // cancelled and dismissed before a new one replaces it.
        if (progressDialog == null || progressDialog?.isShowing == false) {
            progressDialog = UiHelper.createLoadingDialog(context, stringId)
        } else {
            progressDialog?.cancel()
            progressDialog?.dismiss()
            progressDialog = UiHelper.createLoadingDialog(context, stringId)
        }
    }

    /**
     * A non-empty restored list is used as it stands, with the button disabled until the adapter
     * reports a change. A null or empty list is replaced by the SeatListBuilder default, and the
     * button follows hasSeatSelection.
     */
    fun updateSeatList(seats: List<BasketItem>?) {
        if (seats != null && seats.isNotEmpty()) {
            seatsAdapter?.setItems(seats)
            setButtonEnabled(false)
        } else {
            context?.let {
                val list = SeatListBuilder.build(it, flavourProvider)
                    seatsAdapter?.setItems(list)
                    setButtonEnabled(seatsAdapter!!.hasSeatSelection())
            }
        }
        // Runs on both paths so the RecyclerView redraws whichever list was set.
        seatsAdapter?.notifyDataSetChanged()
    }

    @OnClick(R.id.btnAction) fun onConfirmSelectionClicked() {
        // With no network the controller's loader is hidden and nothing is sent.
        if (networkHelper.isNetworkAvailable()) {
            showProgressDialog(R.string.applying_seat_reservation_options)
                // Builds the selection from every adapter item, so setupRecyclerView must already
                // have run.
                val selection = SeatSelectionHelper.createSelectionList(seatsAdapter!!.items, 0)
                mController.showSeatOptions(selection, true, isReturn, false, 0, 0)
        } else {
            mController.hideLoading()
        }
    }

    override fun isReservationActive() = reservationMade
}
