/*
 * Shows the travelcard choice in one list and reports it to the basket view. showOptionalItems
 * builds the zones and times groups from the offer, and showBasketItems replaces them with the
 * basket's own items; each records the fare id that Add later sends. onViewCreated must run first,
 * because until it creates the adapter, list updates and the progress dialog do nothing. The
 * dialog opens on showBasketCount and closes on hideProgress, showErrorMessage and
 * showAdditionalOptions.
 */
package com.selridex.main.tabs.tickets.rail.screens.travelcard.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.renmedor.BasketView
import app.travelcard.ui.TravelCardAdapter
import app.ui.util.UiHelper
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketOptionalItem
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.PassengerInfo
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsResponse
import expandable.BasketItem
import expandable.GroupItem
import selvodor.view.TicketSelectionView
import ticketing.TicketValidity.TimeType
import travelcardmodel.TravelCardSingleCheckedItem
import travelcardmodel.TravelCardZoneItem
import travelcardmodel.Zone
import javax.inject.Inject

/**
 * The travelcard screen's view: the ticket type and zone list (TravelCardAdapter). A change of
 * choice is sent to the basket through the activity (BasketView.onSelectionsUpdated); "Add" hands
 * the list and the basket's answer back (BasketView.addTravelCardClicked).
 */
class TravelcardReservationPresentationImpl @Inject constructor(
    private val basketView: BasketView
) : TicketSelectionView, TravelCardAdapter.SelectionListener {

    private var adapter: TravelCardAdapter? = null
    private var progress: ProgressDialog? = null
    private var menuItems: List<BasketItem>? = null
    private var fareId: String? = null
    /**
     * Add sends whatever is held here, which is null before any options arrive.
     */
    private var response: AdditionalOptionsResponse? = null

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rvTravelcard)
        adapter = TravelCardAdapter(view.context).also {
            it.setSelectionListener(this)
            list.layoutManager = LinearLayoutManager(view.context)
            list.adapter = it
        }
        // The ticked time's title is sent as null when no time is ticked.
        view.findViewById<Button>(R.id.addTravelcardButton).setOnClickListener {
            val chosen = checkedItem()
            basketView.addTravelCardClicked(menuItems, fareId, chosen?.title, response)
        }
    }

    /**
     * The first ticked single-choice row in the adapter's items. It is null with no adapter, no
     * items or nothing ticked.
     */
    private fun checkedItem(): TravelCardSingleCheckedItem? =
        adapter?.items?.firstOrNull { it is TravelCardSingleCheckedItem && it.isChecked } as TravelCardSingleCheckedItem?

    override fun showOptionalItems(optionalItems: ArrayList<BasketOptionalItem>?, passengerInfo: PassengerInfo?, onlyUpgrades: Boolean, legIndex: Int, icData: String) {
        // Stored before the context check, so the fare id is kept even when the view does not
        // exist yet.
        fareId = icData
        // The travelcard on offer: its zones, then its ticket times (the adapter reads the times as its second group);
        // the time of the basket's travelcard (its committed fare id, icData) is ticked.
        val context = adapter?.context ?: return
        // Only the first optional item's zone list is used; a missing item, option or list gives
        // no zones.
        val details = optionalItems?.firstOrNull()?.additionalOption?.zoneDetailList.orEmpty()
        // A zone without a description is labelled by its code. Its two flags tell whether it has
        // a peak and an off-peak fare id: peakFareId set and offPeakUnrestrictedFareId null gives
        // Zone(label, true, false).
        val zones = details
            .map { Zone(it.description ?: it.zoneCode, it.peakFareId != null, it.offPeakUnrestrictedFareId != null) }
        // With no zones the list is emptied instead of offering times. When icData equals some
        // zone's peak id, the any-time row is ticked and the off-peak row is not, unless a zone
        // also has that id as its off-peak id.
        menuItems = if (zones.isEmpty()) emptyList() else listOf(
            GroupItem(context.getString(R.string.travelcard_zones_title), listOf(TravelCardZoneItem(zones))),
            GroupItem(context.getString(R.string.travelcard_times_title), listOf(
                TravelCardSingleCheckedItem(context.getString(R.string.travelcard_any_time), null, TimeType.DAY_ANY_TIME, details.any { it.peakFareId == icData }),
                TravelCardSingleCheckedItem(context.getString(R.string.travelcard_off_peak), null, TimeType.DAY_OFF_PEAK, details.any { it.offPeakUnrestrictedFareId == icData }))))
        adapter?.setItems(menuItems)
    }

    override fun showBasketItems(basketItems: List<BasketItem>, referenceItems: ArrayList<BasketOptionalItem>?, passengerInfo: PassengerInfo?, showUpgradeOptions: Boolean, legIndex: Int, scheduleId: String) {
        menuItems = basketItems
        fareId = scheduleId
        adapter?.setItems(basketItems)
    }

    /**
     * isSelectable is not read. Nothing is sent while no time is ticked; otherwise the enum name
     * goes out, for example DAY_OFF_PEAK.
     */
    override fun onSelectionChanged(isSelectable: Boolean) {
        val chosen = checkedItem() ?: return
        basketView.onSelectionsUpdated(AdditionalOptionItemSelections(listOf(chosen.timeType.name)))
    }

    override fun showBasketCount(count: Int) {
        setProgressVisible(true)
    }

    override fun hideProgress() {
        setProgressVisible(false)
    }

    /**
     * Opening creates a dialog only when none is held, so repeated calls keep one. Closing
     * dismisses and forgets it, and does nothing when none is open.
     */
    override fun setProgressVisible(visible: Boolean) {
        val context = (adapter ?: return).context
        if (visible && progress == null && context != null) {
            progress = UiHelper.createLoadingDialog(context)
        } else if (!visible) {
            progress?.dismiss()
            progress = null
        }
    }

    override fun showErrorMessage() {
        setProgressVisible(false)
    }

    override fun showAdditionalOptions(additionalOptions: AdditionalOptionsResponse) {
        response = additionalOptions
        setProgressVisible(false)
    }
}
