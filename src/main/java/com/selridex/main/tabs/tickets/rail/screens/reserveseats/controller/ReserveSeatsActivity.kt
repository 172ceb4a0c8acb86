/*
 * Runs seat reservation for one trip and returns the outcome to the fragment that launched it.
 * startReservation packs the trip id, return flag, booking ref, feature name and a coach/seat
 * string into the intent, and onCreate reads them back. Seat choices arrive through
 * showSeatOptions and become a MakeReservationRequest sent by mNetworkManager. Replies come back
 * through the ReservationCallbacks overrides: seats are cached and RESULT_OK is set, or the
 * reservation goes on to payment. The close icon, back and home all finish with RESULT_CANCELED.
 */
package com.selridex.main.tabs.tickets.rail.screens.reserveseats.controller

import seat.analytics.SeatReservationAnalytics
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import basket.BasketCache
import expandable.BasketItem
import app.reservation.ReservationCallbacks
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.persistence.PreferencesManager
import com.selridex.demopage.controller.DemoPageActivity
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.net.models.UserFriendlyException
import app.reserveseats.di.ReserveSeatsModule
import logging.Logger
import reservation.ReservationView
import reserveseats.ReserveSeatsPresenter
import app.ticketdetails.TicketDetailsItem.JourneyDescriptionData
import app.ui.util.NetworkHelper
import javax.inject.Inject

class ReserveSeatsActivity : BaseActivity(), ReservationCallbacks, View.OnClickListener {

    /**
     * The attempt is logged to analytics before the request is sent, so every attempt is counted
     * even when the request later fails.
     */
    override fun showSeatOptions(
        selectedSeatPlaceIds: ArrayList<String>?,
        isOutward: Boolean,
        isReturn: Boolean,
        isBicycleOnly: Boolean,
        numberOfCycles: Int,
        numberOfWC: Int
    ) {
        mSeatReservationAnalytics.saveSelectionAttempted(bookingRef, featureUsed)
        sendMakeReservationRequest(selectedSeatPlaceIds, isOutward, isReturn, isBicycleOnly, numberOfCycles, numberOfWC)
    }

    /**
     * Only the first error is reported to analytics, as "code - detail"; for example, code 409 and
     * detail "Seat taken" give "409 - Seat taken".
     */
    override fun showError(exception: UserFriendlyException) {
        exception.errors?.firstOrNull()?.let {
            mSeatReservationAnalytics.saveSelectionFailed(
                it.userFriendlyError?.code.toString() + " - " + it.userFriendlyError?.detail,
                bookingRef,
                featureUsed
            )
        }
        // These two calls run even when exception.errors is null or empty, because only the
        // analytics call depends on the error list.
        showError2(exception)
        mPresentation.hideLoading()
    }

    override fun initViews() {
        // Fills the four @Inject lateinit fields from ReserveSeatsModule; reading any of them
        // before this runs throws UninitializedPropertyAccessException.
        App.getInstance().component.bindSubcomponent86(ReserveSeatsModule(this)).inject(this)
    }

    /**
     * On success the seats go into BasketCache rather than into the intent, so the caller reads
     * them from the cache after it gets RESULT_OK.
     */
    override fun showSeatList(availableSeats: List<BasketItem>?) {
        val returnIntent = createResultIntent()
        BasketCache.save(availableSeats)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun showReservationConfirmation(makeReservationData: MakeReservationData?, coachSeat: ArrayList<String>?) {
        // The reservation data and seat list go on together with this screen's bookingRef and
        // featureUsed.
        mPresentation.navigateToPayment(makeReservationData, bookingRef, featureUsed, coachSeat)
    }

    override fun showMessage(message: String?) {
        // A null message hides the loader without logging a failure.
        message?.let {
            mSeatReservationAnalytics.saveSelectionFailed(message, bookingRef, featureUsed)
        }
        mPresentation.hideLoader()
    }

    override fun hideLoading() {
        NetworkHelper.showNoConnection(window.decorView, this)
    }

    override fun showLoading() {
        finishWithResult()
    }

    override fun onCreateOptionsMenu(menu: Menu) = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                Toast.makeText(this, "Here should be a help page", Toast.LENGTH_SHORT).show()
                return true
            }
            android.R.id.home -> {
                // After finishing with a cancel result, this case still falls through to
                // super.onOptionsItemSelected.
                finishWithResult()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View) {
        // In onCreate only the toolbar navigation icon gets this listener. Unlike
        // finishWithResult, it logs no cancel event and sets no to_refresh_basket extra.
        setResult(RESULT_CANCELED, createResultIntent())
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reserve_seats)

        // The trip id and analytics tags come only from the launch intent; savedInstanceState,
        // when present, is used only for the bundle given to the presenter.
        val extras: Bundle? = this.intent.extras
        val bundle: Bundle? = savedInstanceState ?: extras
        // Without a trip_id extra, tripId keeps its default of 0.
        if (extras?.containsKey("trip_id") == true) {
            tripId = extras.getInt("trip_id")
        }
        // Missing strings default to "", so the analytics calls always get non-null tags.
        bookingRef = extras?.getString("BookingRef") ?: ""
        featureUsed = extras?.getString("FeatureUsed") ?: ""
        // Holds the "coaches~coach+seat" string built by startReservation.
        coachSeat = extras?.getString("CoachSeat") ?: ""

        // This runs after bookingRef and featureUsed are read, so the onboarding analytics event
        // carries them.
        showDemoIfNeeded()

        mPresentation.onViewCreated(window.decorView, bundle)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.seat_reservation_title)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener(this)
        setSupportActionBar(toolbar)
    }

    /**
     * The onboarding page opens only while the preference says it has not been viewed; a cancelled
     * onboarding is reported through onActivityResult.
     */
    private fun showDemoIfNeeded() {
        if (mPreferencesManager.isSeatSelectedDemoViewed) {
            Logger.log("No Demo for Seat Reservation required.")
        } else {
            mSeatReservationAnalytics.onboardingViewed(bookingRef, featureUsed)
            DemoPageActivity.start(
                this,
                position,
                R.drawable.seat_reservation_demo,
                R.string.seat_reservation_demo_title,
                R.string.seat_reservation_demo_mid_title,
                R.string.seat_reservation_demo_body,
                241,
                true
            )
        }
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * This is the shared cancel exit for back and home. to_refresh_basket carries
     * mPresentation.isReservationActive(), so the caller learns whether a reservation is active
     * even though the result is RESULT_CANCELED.
     */
    private fun finishWithResult() {
        mSeatReservationAnalytics.cancelSelection(bookingRef, featureUsed)
        val resultIntent = createResultIntent()
        resultIntent.putExtra("to_refresh_basket", mPresentation.isReservationActive())
        setResult(RESULT_CANCELED, resultIntent)
        finish()
    }

    /**
     * requestCode is not checked, so a RESULT_CANCELED from any activity started here is logged as
     * a cancelled onboarding.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_CANCELED) {
            mSeatReservationAnalytics.cancelOnboarding(bookingRef, featureUsed)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mNetworkManager.cancel()
        mPresentation.showRetryDialog()
        mPresentation.hideLoading()
    }

    /**
     * The arguments are reordered to match the MakeReservationRequest constructor, where the cycle
     * and wheelchair counts come before isBicycleOnly.
     */
    private fun sendMakeReservationRequest(
        selectedSeatPlaceIds: ArrayList<String>?,
        isOutward: Boolean,
        isReturn: Boolean,
        isBicycleOnly: Boolean,
        numberOfCycles: Int,
        numberOfWC: Int
    ) {
        mNetworkManager.reserveSeats(
            tripId,
            MakeReservationRequest(isOutward, isReturn, numberOfCycles, numberOfWC, isBicycleOnly, selectedSeatPlaceIds)
        )
    }

    @field:Inject
    lateinit var mPresentation: ReservationView

    /**
     * Stays 0 until onCreate reads trip_id.
     */
    private var tripId: Int = 0

    @field:Inject
    lateinit var mNetworkManager: ReserveSeatsPresenter

    @field:Inject
    lateinit var mSeatReservationAnalytics: SeatReservationAnalytics

    @field:Inject
    lateinit var mPreferencesManager: PreferencesManager

    private var bookingRef = ""

    private var featureUsed = ""

    private var coachSeat = ""

    companion object {

        /**
         * The activity is started from the fragment, so the result goes back to that fragment's
         * onActivityResult under the given request code.
         */
        fun startReservation(
            fragment: Fragment,
            code: Int,
            tripId: Int,
            basketData: BasketData,
            bookingRef: String?,
            featureUsed: String?,
            jDescriptionData: JourneyDescriptionData?
        ) {

            // If the basket has no details, the trip is treated as not a return.
            val isReturn = basketData.basketDetails?.isReturn ?: false
            val intent = Intent(fragment.context, ReserveSeatsActivity::class.java)

            // LinkedHashSet drops repeated coaches and keeps them in the order they were first
            // seen.
            val addedCoaches = LinkedHashSet<String>()
            var coachSeat = ""
            var coaches = ""

            // Each distinct coach and each coach+seat id is followed by "|"
            jDescriptionData?.legReservation?.forEach {
                it.places?.forEach { info ->
                    val coach = info.place?.coach
                    val seat = coach + info.place?.placeId

                    if (coach != null && addedCoaches.add(coach)) {
                        coaches += coach + "|"
                    }

                    coachSeat += seat + "|"
                }
            }

            intent.putExtra("trip_id", tripId)
            intent.putExtra("is_return", isReturn)
            intent.putExtra("BookingRef", bookingRef)
            intent.putExtra("FeatureUsed", featureUsed)
            // For example, places A/12 and A/14 give "A|~A12|A14|"; with no reserved places the
            // extra is just "~".
            intent.putExtra("CoachSeat", "$coaches~$coachSeat")
            fragment.startActivityForResult(intent, code)
        }
    }
}
