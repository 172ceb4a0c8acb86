/*
 * Runs the screen where a traveller adds or changes a Travelcard for a rail trip; it is opened
 * from a fragment and answers it through an activity result. The companion's start method works
 * out fare ids from BasketData and puts them in the intent, while the basket lists travel through
 * the shared BasketStore. onCreate reads both back and hands them to the injected
 * TicketSelectionView. Selection changes go to NetworkManager, and loaded options or errors come
 * back through the BasketView callbacks. Confirming writes the chosen fare to an OK result and the
 * menu items to BasketCache; when the screen finishes, the BasketStore lists are cleared.
 */
package com.selridex.main.tabs.tickets.rail.screens.travelcard.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import travelcard.TravelCardView
import app.base.BaseActivity
import app.basket.BasketCache
import expandable.BasketItem
import network.NetworkManager
import app.network.requestsize.ClickTracer
import app.travelcard.inject.TravelcardModule as TravelcardReservationModule
import app.renmedor.BasketStore
import app.renmedor.BasketView
import app.logging.Logger
import app.ui.util.NetworkHelper
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.persistence.PreferencesManager
import com.selridex.demopage.controller.DemoPageActivity
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ZoneDetail
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsResponse
import com.selridex.net.models.UserFriendlyException
import selvodor.view.TicketSelectionView
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

class TravelcardReservationActivity : BaseActivity(), BasketView {

    companion object {

        /**
         * The trip id passed here is the one later sent with every options update. Both fare ids
         * put in the intent may be null.
         */
        fun startTravelcardReservation(fragment: Fragment, requestCode: Int, tripId: Int, menuItems: List<BasketItem>?, basketData: BasketData) {
            val flow = Intent(fragment.context, TravelcardReservationActivity::class.java).apply {
                putExtra("trip_id", tripId)
                putExtra("fare_id", getTravelcardAdditionalOptionId(basketData))
                putExtra("commited_tr_fare_id", getCommittedFareId(basketData))
                // The basket lists are handed over through BasketStore instead of the intent
                BasketStore.apply {
                    // `this.` names the BasketStore property, because the bare name resolves to
                    // the function parameter.
                    this.menuItems = menuItems
                    optionalItems = getTravelcardOptionalItems(basketData)
                    passengerInfo = basketData.allPassengerInfo
                }
            }

            // All three BasketStore fields are already set by this point, and the new activity's
            // onCreate reads them.
            fragment.startActivityForResult(flow, requestCode)
        }

        private fun getTravelcardAdditionalOptionId(basketData: BasketData): Int? {
            return basketData.travelcard?.additionalOption?.additionalOptionId
        }

        /**
         * Only the first basket details entry is searched, and the match on "Travelcard" is
         * case-sensitive. It returns null when the entry or its list is missing, and an empty list
         * when nothing matches.
         */
        private fun getTravelcardOptionalItems(basketData: BasketData): ArrayList<BasketOptionalItem>? {
            return basketData.basketDetailsList?.getOrNull(0)?.basketOptionalItemList?.filter {
                it.name?.contains("Travelcard") == true
            }?.let { ArrayList(it) }
        }

        /**
         * Example: a last ticket type described as "Off-Peak Return" gives
         * offPeakUnrestrictedFareId, while "Anytime Return" gives peakFareId. The result is null
         * when there is no committed item or no matching zone.
         */
        private fun getCommittedFareId(basketData: BasketData): String? {
            return if (isOffPeak(basketData)) {
                getZoneDetail(basketData)?.offPeakUnrestrictedFareId
            } else {
                getZoneDetail(basketData)?.peakFareId
            }
        }

        private fun getZoneDetail(basketData: BasketData): ZoneDetail? {
            // The first zone whose zoneCode equals the journey's destination NLC wins; a null
            // destination only matches a zone whose code is also null.
            return findCommittedItem(basketData)?.additionalOption?.zoneDetailList?.find {
                it.zoneCode == basketData.getDestinationNlc()
            }
        }

        private fun isOffPeak(basketData: BasketData): Boolean {
            // Only the last ticket type is checked. It is lowercased with Locale.UK so "Off-Peak"
            // matches, and a missing journey or list counts as peak.
            return basketData.travelcardJourney?.ticketTypeInfoList?.lastOrNull()?.description?.lowercase(Locale.UK)?.contains("off-peak") == true
        }

        private fun findCommittedItem(basketData: BasketData): BasketOptionalItem? {
            // Takes the first Travelcard item whose state is exactly "SelectionCommitted"; items
            // in any other state are ignored.
            return getTravelcardOptionalItems(basketData)?.find {
                it.state == "SelectionCommitted"
            }
        }

        private fun BasketData.getDestinationNlc(): String? {
            return travelcardJourney?.destinationNLC
        }
    }

    @Inject
    lateinit var mPresentation: TicketSelectionView

    @Inject
    lateinit var mNetworkHelper: NetworkHelper

    @Inject
    lateinit var mNetworkManager: NetworkManager

    @Inject
    lateinit var mTravelCardAnalytics: TravelCardView

    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    /**
     * Set from the intent in onCreate and stays 0 if the extra is absent; it is sent with every
     * options update.
     */
    private var tripId = 0

    override fun initViews() {
        // Fills the @Inject fields; until this runs, reading any of them throws
        // UninitializedPropertyAccessException.
        App.getInstance().component.bindSubcomponent45(TravelcardReservationModule(this)).inject(this)
    }

    private fun showTravelcardDemo() {
        if (mPreferencesManager.isTravelCardDemoViewed) {
            Logger.log("No Demo for Travelcard required.")
        } else {
            DemoPageActivity.start(this,
                    position,
                    R.drawable.travel_card_demo,
                    R.string.travel_card_demo_title,
                    R.string.travel_card_demo_mid_title,
                    R.string.travel_card_demo_body,
                    244,
                    true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showTravelcardDemo()
        setContentView(R.layout.activity_travelcard_reservation_update)
        // mPresentation gets the decor view before the extras are read, so the show calls below
        // have views to act on.
        mPresentation.onViewCreated(window.decorView, savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.travelCardReservationToolbar))

        // Without extras nothing is shown and tripId stays 0.
        intent?.let { safeIntent ->
            safeIntent.extras?.let { intent ->

                tripId = intent.getInt("trip_id")

                mPresentation.setProgressVisible(false)

                val passengerInfo = BasketStore.passengerInfo

                // The default "" is also returned when the key is present but holds null.
                val committedFareId = intent.getString("commited_tr_fare_id", "")
                // fare_id was put as a nullable Int; getInt returns 0 when it is absent or null.
                val fareId = intent.getInt("fare_id")

                // With menu items in BasketStore the full basket is shown; otherwise only the
                // optional items are, with the same ids and passenger info.
                BasketStore.menuItems?.let { menuItems ->
                    val optionalItems = BasketStore.optionalItems
                    mPresentation.showBasketItems(menuItems, optionalItems, passengerInfo, true, fareId, committedFareId)

                } ?: mPresentation.showOptionalItems(BasketStore.optionalItems, passengerInfo, true, fareId, committedFareId)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ClickTracer.start(item)
        // try/finally makes ClickTracer.stop run both on the early return and after the super
        // call.
        return try {
            when {
                // This branch does not return, so after dismiss the item still goes on to
                // super.onOptionsItemSelected.
                item.itemId == android.R.id.home -> {
                    dismiss()
                }

                R.id.action_help == item.itemId -> {
                    Toast.makeText(this, "Here should be a help page", Toast.LENGTH_SHORT).show()
                    return true
                }
            }
            super.onOptionsItemSelected(item)
        } finally {
            ClickTracer.stop()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun dismiss() {
        // Backing out reports RESULT_CANCELED, built from the same base intent that
        // addTravelCardClicked fills for RESULT_OK.
        setResult(Activity.RESULT_CANCELED, createResultIntent())
        finish()
    }

    override fun onOptionsLoaded(additionalOptionsResponse: AdditionalOptionsResponse) {
        mPresentation.showAdditionalOptions(additionalOptionsResponse)
    }

    override fun onError(throwable: Throwable) {
        // A UserFriendlyException goes to showError2. Any other error is tracked with its message
        // and shown as a generic toast, and progress is hidden in both cases.
        when (throwable) {
            is UserFriendlyException -> showError2(throwable)
            else -> {
                mTravelCardAnalytics.trackError(throwable.message)
                Toast.makeText(this, getString(R.string.error_to_apply_for_extra), Toast.LENGTH_SHORT).show()
            }
        }
        mPresentation.hideProgress()
    }

    override fun onResume() {
        super.onResume()
        mTravelCardAnalytics.trackScreenView()
    }

    override fun addTravelCardClicked(menuItems: List<BasketItem>?, fareId: String?, subtitle: String?, response: AdditionalOptionsResponse?) {

        mTravelCardAnalytics.onAddOrUpdateClicked()

        val result = createResultIntent()
        // Menu items go back through BasketCache, not the result intent. The intent carries the
        // subtitle, the fare id as a String (the start intent carried it as an Int) and the basket
        // messages, which are null when response is null.
        BasketCache.setMenuItems(menuItems)
        result.putExtra("subtitle", subtitle)
        result.putExtra("fare_id", fareId)
        result.putExtra("arg_basket_message", response?.basketMessages)
        setResult(Activity.RESULT_OK, result)
        mPresentation.hideProgress()
        finish()
    }

    fun hideKeyboard() {
        NetworkHelper.hideKeyboard(window.decorView, this)
    }

    override fun onSelectionsUpdated(additionalOptionItemSelections: AdditionalOptionItemSelections) {
        // Offline, no request is sent and only the keyboard is hidden. Online, the outcome arrives
        // later through onOptionsLoaded or onError.
        if (mNetworkHelper.isNetworkAvailable()) {
            mPresentation.showBasketCount(-1)
            mNetworkManager.updateAdditionalOptions(tripId, additionalOptionItemSelections)
        } else {
            hideKeyboard()
        }
    }

    override fun onStop() {
        super.onStop()

        // The shared basket lists must not outlive the screen
        if (isFinishing) {
            // isFinishing is false on a configuration change, so the lists survive for the
            // recreated activity's onCreate.
            BasketStore.menuItems = null
            BasketStore.optionalItems = null
            BasketStore.passengerInfo = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresentation.showErrorMessage()
    }
}
