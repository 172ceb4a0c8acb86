/*
 * Builds the bus add-on list from the trip id and basket passed in by start, and keeps each row
 * paired with its basket item in rows. A checkbox change turns every row into one selection and
 * posts the whole set through reservationDependency on the io scheduler. The reply arrives on the
 * main thread. A reply with data sets RESULT_OK and finishes, while no network, a failed call or
 * empty data shows a toast and keeps the screen open. disposable holds the one request in flight,
 * and it is replaced on each post and disposed in onDestroy.
 */
package com.selridex.main.tabs.tickets.rail.screens.caltaren.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket.CaltaRenReservationView
import app.caltaren.CaltaRenModule
import app.caltaren.CaltaRenView
import app.caltaren.reservation.CaltaRenReservationDependency
import app.caltaren.selvodor.TicketSelectionView
import app.ui.util.NetworkHelper
import app.weltadex.CaltaRenJourneyAdapter
import basket.BasketItem
import caltaren.CaltaRenItem
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.persistence.PreferencesManager
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionSelection
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsResponse
import com.selridex.net.models.failuresToException
import expandable.GroupItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The bus add-on screen the review's bus row opens: a row for each bus ticket the basket offers
 * (CaltaRen, FirstBus). A tap ticks or unticks a row and sends the trip's bus selections to the
 * basket; once the basket has them the screen closes with RESULT_OK and the review reloads it. The
 * bar's back arrow closes it without a change.
 * Its fields are the ones CaltaRenReservationActivityInjector sets; the app's graph (CaltaRenInjector)
 * injects the two the screen uses.
 */
class CaltaRenReservationActivity : AppCompatActivity(), CaltaRenReservationView, CaltaRenJourneyAdapter.OnCaltaRenChildListener {

    companion object {
        private const val EXTRA_TRIP_ID = "trip_id"
        private const val EXTRA_BASKET = "basket_data"

        /**
         * The caller's fragment gets the outcome through onActivityResult under requestCode. The
         * basket travels as a parcelable extra.
         */
        fun start(fragment: Fragment, requestCode: Int, tripId: Int, basketData: BasketData) {
            val intent = Intent(fragment.context, CaltaRenReservationActivity::class.java)
                .putExtra(EXTRA_TRIP_ID, tripId)
                .putExtra(EXTRA_BASKET, basketData)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    @JvmField
    var ticketSelectionView: TicketSelectionView? = null

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var reservationDependency: CaltaRenReservationDependency

    @JvmField
    var caltaRenView: CaltaRenView? = null

    @JvmField
    var preferencesManager: PreferencesManager? = null

    private var tripId = 0
    private var basketData: BasketData? = null
    private lateinit var adapter: CaltaRenJourneyAdapter
    /** Each row with the basket item it offers. */
    private val rows = ArrayList<Pair<CaltaRenItem, BasketOptionalItem>>()
    /**
     * Only the latest selection request is kept, so an older reply cannot close the screen after a
     * newer post.
     */
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any other step, because networkHelper and reservationDependency
        // are lateinit and a tap would throw if they were unset.
        App.getInstance().component.plus(CaltaRenModule()).inject(this)
        setContentView(R.layout.activity_caltaren_reservation)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra gives trip id 0, and basketData is null without the basket extra, which
        // leaves the list empty.
        tripId = intent.getIntExtra(EXTRA_TRIP_ID, 0)
        basketData = intent.getParcelableExtra(EXTRA_BASKET)
        // Every row shares one date, the first fare's outward date. It is null when there are no
        // fares.
        val date = basketData?.fareList?.firstOrNull()?.outwardDate
        // A committed basket item starts as "Selected", and any other item starts as "None".
        // onChildChecked and onOptionsLoaded compare against this same string.
        basketData?.plusAndFirstBusTickets?.forEach { item ->
            val selection = if (item.isSelectionCommitted) "Selected" else "None"
            // A null name gives an empty name list, and a null cost becomes 0.0.
            val journey = CaltaRenItem.Journey(listOfNotNull(item.name), date, (item.cost ?: 0).toDouble(), selection)
            // The second CaltaRenItem argument is 2 for a FirstBus item and 1 otherwise.
            rows.add(CaltaRenItem(journey, if (item.isFirstBus) 2 else 1) to item)
        }
        adapter = CaltaRenJourneyAdapter(this)
        adapter.setListener(this)
        // All rows go into a single group under the default extras title, in basket order.
        adapter.setItems(listOf(GroupItem(getString(R.string.ticket_basket_extra_title_default), rows.map { it.first })))
        findViewById<RecyclerView>(R.id.rvCaltaRen).apply {
            layoutManager = LinearLayoutManager(this@CaltaRenReservationActivity)
            adapter = this@CaltaRenReservationActivity.adapter
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The row's own tap toggles it (onChildChecked). */
    override fun onChildClicked(item: CaltaRenItem, position: Int) = Unit

    override fun onChildChecked(position: Int, checked: Boolean) {
        val passengers = basketData?.allPassengerInfo
        // The request always covers every row and not just the toggled one. Each state comes from
        // the row's current selection string. A missing option code falls back to the item type,
        // and missing passenger counts become 0.
        onSelectionsUpdated(AdditionalOptionItemSelections(additionalOptionSelections = rows.map { (row, item) ->
            AdditionalOptionSelection(
                additionalOptionId = item.additionalOption?.additionalOptionId,
                code = item.additionalOption?.code ?: item.type,
                adults = passengers?.adults ?: 0,
                children = passengers?.children ?: 0,
                state = if (row.journey.selection == "Selected") "SelectionCommitted" else "None"
            )
        }))
    }

    override fun onSelectionsUpdated(additionalOptionItemSelections: AdditionalOptionItemSelections) {
        // When offline, nothing is sent and the error toast shows.
        if (!networkHelper.isNetworkAvailable()) {
            onError(IllegalStateException("No network"))
            return
        }
        // The previous request is disposed before the new one is subscribed.
        disposable?.dispose()
        disposable = reservationDependency.selectAdditionalOptions(tripId, additionalOptionItemSelections)
            .failuresToException()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                data.data?.let { onOptionsLoaded(it) } ?: onError(IllegalStateException("No additional options in the reply"))
            }, { onError(it) })
    }

    override fun onOptionsLoaded(additionalOptionsResponse: AdditionalOptionsResponse) {
        // The sum covers only the selected rows' prices, divided by 100. For example, selected
        // costs of 250 and 150 give 400 / 100 = 4.0.
        val grandTotal = rows.filter { it.first.journey.selection == "Selected" }.sumOf { it.first.journey.price } / 100
        onCaltaRenReservationSucceeded(adapter.getRootItems(), grandTotal, additionalOptionsResponse)
    }

    override fun onCaltaRenReservationSucceeded(basket: List<BasketItem>, grandTotal: Double, response: AdditionalOptionsResponse?) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onError(throwable: Throwable) {
        Toast.makeText(this, R.string.error_to_apply_for_extra, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Disposing here stops a late reply from calling setResult or finish on a destroyed
        // activity.
        disposable?.dispose()
        super.onDestroy()
    }
}
