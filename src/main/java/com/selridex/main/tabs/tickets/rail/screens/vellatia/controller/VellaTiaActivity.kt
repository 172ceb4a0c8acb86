/*
 * Hosts the bike space reservation screen. It reads the trip, reserved and available bike counts
 * from its launch intent, hands layout and seat selection to the injected ReserveSeatsView, and
 * sends requests through the injected ReserveSeatsPresenter. The view calls back through the
 * BikeReservationController methods here. A reserve click becomes a reserveSeats request, and made
 * reservation data goes back to the view, which finishes the screen with RESULT_OK when it
 * succeeds. Basket item ids pass from launch to onCreate through the shared ArrayHolder.names and
 * are cleared when the screen finishes.
 */
package com.selridex.main.tabs.tickets.rail.screens.vellatia.controller

import analytics.BikeReservationAnalytics
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import basket.BasketCache
import expandable.BasketItem
import basket.ChangeJourneyAction
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.persistence.PreferencesManager
import com.selridex.demopage.controller.DemoPageActivity
import com.selridex.main.tabs.tickets.rail.screens.vellatia.adapter.model.BikeReservationChildMenuItem
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketMessages
import com.selridex.net.models.UserFriendlyException
import app.config.FlavourProvider
import kotlinx.android.synthetic.main.activity_bike_reservation_update.*
import logging.Logger2
import vellatia.BikeReservationModule
import reserveseats.ReserveSeatsPresenter
import app.reserveseats.ReserveSeatsView
import app.holder.ArrayHolder
import reservation.BikeReservationController
import util.MockedReservations
import app.ui.util.NetworkHelper
import javax.inject.Inject

class VellaTiaActivity : BaseActivity(), BikeReservationController {

    companion object {

        /**
         * Starts the screen for a result from the given fragment. Missing counts are sent as 0, so
         * a basket without journey details opens with no reserved spaces. The basket item ids go
         * through ArrayHolder.names, not the intent, so they are set before startActivityForResult
         * for onCreate to read.
         */
        fun launch(fragment: Fragment, requestCode: Int, tripId: Int, basketData: BasketData,
                   ticketReservationData: TicketAndReservationData) {

            val intent = Intent(fragment.context, VellaTiaActivity::class.java)
            val basketDetails = basketData.basketDetails
            val journey = basketDetails?.journey
            val availableBikeCount = ticketReservationData.availableBikeSpaces ?: 0
            intent.putExtra("trip_id", tripId)
            intent.putExtra("available_bike_count", availableBikeCount)
            intent.putExtra("bike_count", journey?.reservedBikeSpaceCount ?: 0)
            intent.putExtra("is_return", basketData.basketDetails?.isReturn)

            ArrayHolder.names = ChangeJourneyAction.toIdList(BasketCache.getItems())
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    @field:Inject
    lateinit var mPresentation: ReserveSeatsView

    @field:Inject
    lateinit var mNetworkManager: ReserveSeatsPresenter

    @field:Inject
    lateinit var mBikeReservationAnalytics: BikeReservationAnalytics

    @field:Inject
    lateinit var mPreferencesManager: PreferencesManager

    @field:Inject
    lateinit var mFlavourProvider: FlavourProvider
    
    private var availableBikeCount: Int = 0
    private var selectedBikeIds: ArrayList<String>? = null
    private var tripId: Int = 0
    private var isReturn: Boolean = false
    private var useMockData = false
    private var bikeCount: Int = 0
    private val mockedFlag = true

    override fun initViews() {
        // Builds the subcomponent with a module bound to this activity and fills the @Inject
        // fields. onCreate uses mPreferencesManager, mPresentation and mFlavourProvider, so this
        // injection must already have run.
        App.getInstance().component.bindSubcomponent78(BikeReservationModule(this)).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showDemoIfNeeded()

        setContentView(R.layout.activity_bike_reservation_update)

        // The layout is set first because the view binds its widgets from the window's decor view.
        mPresentation.showReservationView(window.decorView, savedInstanceState, this)

        val toolbar = this.toolbar
        toolbar.setTitle(R.string.seats_and_extras_bike_space_reservation_title)
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.setNavigationOnClickListener(this::onNavigationClick)

        setSupportActionBar(toolbar)

        // With the help link enabled, the last character of the link text is drawn as an
        // external-link icon and the offered count is capped at 2, so an extra of 5 shows 2.
        // Otherwise the link and its message are hidden and the count is used as passed.
        if (mFlavourProvider.isBikeSpaceLinkEnabled()) {
            val helpLink = bikeSpaceLink

            val textBuilder = SpannableString(helpLink.text)

            val image = resources.getDrawable(R.drawable.ic_external_link)
            image.setBounds(0, 0, image.intrinsicWidth, image.intrinsicHeight)
            image.setTint(resources.getColor(R.color.design_default_color_secondary_variant))
            val imageSpan = ImageSpan(image)
            textBuilder.setSpan(imageSpan, textBuilder.length - 1, textBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            helpLink.text = textBuilder
            availableBikeCount = Math.min(intent.getIntExtra("available_bike_count", 0), 2)
        } else {
            bikeSpaceLink.visibility = View.GONE
            bikeSpaceMsg.visibility = View.GONE
            availableBikeCount = intent.getIntExtra("available_bike_count", 0)
        }

        // is_return falls back to false when absent, and selectedBikeIds is whatever launch stored
        // in ArrayHolder.names, possibly null.
        bikeCount = intent.getIntExtra("bike_count", 0)
        isReturn = intent.getBooleanExtra("is_return", false)
        selectedBikeIds = ArrayHolder.names

        // tripId stays 0 when the intent carries no trip_id.
        if (intent != null && intent.hasExtra("trip_id")) {
            val bundle = intent.extras
            if (bundle != null) {
                tripId = bundle.getInt("trip_id")
            }
        }

        // Runs last because it passes the bikeCount and availableBikeCount read above into the
        // seat selection.
        initPresentation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // On the presentation, hideLoading dismisses the loading dialog and showLoading releases
        // the view bindings.
        mPresentation.hideLoading()
        mPresentation.showLoading()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reports the menu as shown without inflating any items.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home item cancels, but the event still goes to the superclass, and its result is
        // returned.
        if (android.R.id.home == id) {
            cancelAndClose()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        mBikeReservationAnalytics.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Clears the shared id list only when the screen is really closing, so a recreated screen
        // can still read it in onCreate.
        if (isFinishing) {
            ArrayHolder.names = null
        }
    }

    private fun onNavigationClick(view: View) {
        cancelAndClose()
    }

    /**
     * Called from the view's reserve button with the chosen count. The request adds the stored
     * basket ids and return flag and is marked as a journey booking.
     */
    override fun onReserveBikeSpaces(forward: Boolean, spaceCount: Int, accessibleBikeCount: Int) {
        mBikeReservationAnalytics.trackReserveClick()
        reserveBikeSpaces(selectedBikeIds, forward, isReturn, true, spaceCount, accessibleBikeCount)
    }

    /**
     * The view checks the success status, and on success it calls onBikeReservationSelected.
     */
    override fun onMakeReservation(makeReservationData: MakeReservationData) {
        mPresentation.onReservationMade(makeReservationData)
    }

    /**
     * The chosen item and parent list are ignored. Only the basket messages go back to the caller,
     * under arg_basket_message.
     */
    override fun onBikeReservationSelected(childMenuItem: BikeReservationChildMenuItem,
                                           parentItems: List<BasketItem>,
                                           messages: BasketMessages?) {
        val data = createResultIntent()
        data.putExtra("arg_basket_message", messages)
        setResult(RESULT_OK, data)
        mPresentation.hideLoading()
        finish()
    }

    override fun onNetworkUnavailable() {
        NetworkHelper.showNoNetworkMessage(window.decorView.rootView, this)
    }

    /**
     * The view tracks the first error description and closes the loading dialog before showError2
     * runs.
     */
    override fun onException(error: UserFriendlyException) {
        mPresentation.showException(error)
        showError2(error)
    }

    override fun showError(error: String) {
        mPresentation.showError(error)
    }

    fun initPresentation() {
        mPresentation.showSeatSelection(this, bikeCount, availableBikeCount)
    }

    /**
     * Shared by the toolbar close icon and the home item. It closes any loading dialog, then
     * finishes with RESULT_CANCELED.
     */
    private fun cancelAndClose() {
        setResult(RESULT_CANCELED, createResultIntent())
        mPresentation.hideLoading()
        finish()
    }

    private fun reserveBikeSpaces(selectedBikeIds: ArrayList<String>?,
                                  forward: Boolean,
                                  isReturn: Boolean,
                                  journeyBooking: Boolean,
                                  bikesToBook: Int,
                                  accessibleBikes: Int) {
        if (useMockData) {
            Handler().postDelayed(this::deliverMockedReservation, 3000)
        } else {
            // The request arguments are, in order: forward, return, count to book, accessible
            // count, journey booking flag and basket ids.
            mNetworkManager.reserveSeats(tripId, MakeReservationRequest(forward,
                    isReturn, bikesToBook, accessibleBikes, journeyBooking, selectedBikeIds))
        }
    }

    private fun deliverMockedReservation() {
        val data = MockedReservations.mockReservationData(this, mockedFlag)
        onMakeReservation(data)
    }

    /**
     * Opens the demo page until the preference marks the bike space demo as viewed. The image,
     * title, mid title and body resources describe that page.
     */
    private fun showDemoIfNeeded() {
        val viewed = mPreferencesManager.isBikeSpaceDemoViewed()
        if (viewed) {
            Logger2.info("No Demo for VellaTia required.")
        } else {
            DemoPageActivity.start(
                    this,
                    position,
                    R.drawable.bike_space_demo,
                    R.string.bike_space_demo_title,
                    R.string.bike_space_demo_mid_title,
                    R.string.bike_space_demo_body, 242,
                    true)
        }
    }
}
