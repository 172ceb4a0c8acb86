/*
 * Runs a rail ticket delivery-options screen: it binds views, fills a RecyclerView adapter with
 * delivery options from a response, and switches a ViewFlipper between page 0 (navigateBack), 1
 * (message text), 2 (the option list) and 3 (error with pull-to-refresh). Clicks on option rows
 * record the new and prior positions and pass them to the injected controller, which calls back
 * into this class through methods such as submitDelivery, showTitle, onLocationSelected and
 * showSmartcardResult. Smartcard availability, smartcard return data and details, the auth-token
 * flag and the progress dialog are kept as fields between those callbacks. setupDeliveryView must
 * run first, because the bound views, the adapter and mContext are set there and most methods
 * dereference them with !!.
 */
package com.selridex.main.tabs.tickets.rail.screens.elviria.ui

import app.elviria.DeliveryOptionsHelper
import app.elviria.TicketDeliveryAdapter
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import com.avantiwestcoast.R
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.raldavan.net.model.ITSOSmartcardReturnData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryResponse
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails
import com.microsoft.appcenter.analytics.Analytics
import app.ui.util.NetworkHelper
import app.ui.util.AppLogger.DeliveryOption
import app.ui.util.UiHelper
import elviria.TicketDeliveryView as TicketDeliveryController
import app.feature.flags.FeatureFlags
import expandable.BaseChildItem
import menu.BasketItem
import app.deliveryoptions.BasketHolder
import app.deliveryoptions.DeliveryError as ColoredDeliveryError
import app.deliveryoptions.DeliveryError
import app.garverex.TicketDeliveryView as TicketDeliveryPresentation

/**
 * Acts as both the screen's presentation and the adapter's click listener. The controller comes
 * through the constructor, while the other collaborators are field-injected and must be set before
 * any method that reads them.
 */
class TicketDeliveryPresentationImpl @Inject constructor(private val mController: TicketDeliveryController) : TicketDeliveryPresentation, TicketDeliveryAdapter.ItemClickListener {

    @BindView(R.id.rvElviRia)
    lateinit var rvElviRia: RecyclerView

    @BindView(R.id.viewFlipper)
    lateinit var mViewFlipper: ViewFlipper

    /**
     * Pull-to-refresh asks the controller for smartcard data again; it is turned on only by
     * showErrorView and turned off once the list or page 0 is shown.
     */
    @BindView(R.id.swipeContainer)
    lateinit var swipeContainer: SwipeRefreshLayout

    @BindView(R.id.errorText)
    lateinit var mErrorText: TextView


    private var mContext: Context? = null
    private var mTicketDeliveryAdapter: TicketDeliveryAdapter? = null
    /**
     * Every branch of onChildItemClick except POST copies selectedPosition into previousPosition
     * before overwriting it, so the controller gets the new and prior positions, e.g. a click at 3
     * after the start state sends (3, 1).
     */
    private var selectedPosition = 1 // ticket delivery option initial selection 1
    private var previousPosition = 1

    @Inject
    lateinit var mPreferencesManager: PreferencesManager
    @Inject
    lateinit var interactor: NetworkHelper
    @Inject
    lateinit var secureStorage: SecureStorageManager
    @Inject
    lateinit var featureToggleProvider: FeatureFlags


    @BindView(R.id.smartCardDeliveryTicketContainer)
    lateinit var smartCardDeliveryContainer: LinearLayout
    private var progressDialog: ProgressDialog? = null
    /**
     * Set by showSmartcardResult and cleared when DOWNLOAD is picked; onLocationSelected writes
     * smartcard text only while it is non-null.
     */
    private var itsoSmartcardReturnData: ITSOSmartcardReturnData? = null
    /**
     * Stays null until setDeliveryEnabled runs; only an explicit false hides options in
     * onOptionSelected.
     */
    private var smartCardAvailable: Boolean? = null
    /**
     * Only ever set to true, once a token is seen, so later onOptionChanged calls keep taking the
     * showDeliveryOption branch for the life of this object.
     */
    private var authTokenChecked = false


    /**
     * ButterKnife.bind has to come before setupRecyclerView because that method touches rvElviRia
     * and swipeContainer; mContext is stored only afterwards, so setup uses the passed context
     * directly.
     */
    override fun setupDeliveryView(view: View, savedInstanceState: Bundle?, context: Context?) {
        ButterKnife.bind(this, view)
        setupRecyclerView(context)
        this.mContext = context
    }

    private fun setupRecyclerView(context: Context?) {
        mTicketDeliveryAdapter = TicketDeliveryAdapter(context)
        rvElviRia.layoutManager = LinearLayoutManager(context)
        val dividerItemDecoration = DividerItemDecoration(rvElviRia.context, DividerItemDecoration.VERTICAL)
        rvElviRia.addItemDecoration(dividerItemDecoration)
        rvElviRia.adapter = mTicketDeliveryAdapter
        mTicketDeliveryAdapter!!.setItemClickListener(this)
        setupRefreshListener()
    }

    private fun setupRefreshListener() {
        swipeContainer.setOnRefreshListener {
            mController.onSmartcardRequired()
        }
    }

    /**
     * A null holder does nothing. Each delivery type sends the click to a different controller
     * call, and for COLLECT and ITSO_FULFILLMENT a "viewed" preference picks between two calls.
     */
    override fun onChildItemClick(basketHolder: BasketHolder?, i: Int) {
        basketHolder?.run {
            when (deliveryOption) {
                DeliveryOption.COLLECT -> {

                    previousPosition = selectedPosition
                    selectedPosition = i
                    if (mPreferencesManager.isTicketDeliveryViewed) mController.updateItemCount(i, previousPosition) else mController.setTicketCount(i, previousPosition)
                }
                DeliveryOption.ITSO_FULFILLMENT -> {
                    previousPosition = selectedPosition
                    selectedPosition = i
                    // Once the ITSO delivery view has been seen, the click goes through
                    // onOptionChanged, which checks the auth token and shows a progress dialog;
                    // otherwise the controller is told directly.
                    if (mPreferencesManager.isITSOTicketDeliveryViewed) {
                        onOptionChanged(i, DeliveryOption.ITSO_FULFILLMENT, previousPosition)
                    } else {
                        mController.setItemPrice(i, previousPosition)
                    }
                }
                DeliveryOption.SMART_CARD -> {
                    previousPosition = selectedPosition
                    selectedPosition = i
                    mController.setItemQuantity(i, previousPosition)
                }
                DeliveryOption.DOWNLOAD -> {
                    previousPosition = selectedPosition
                    selectedPosition = i
                    mController.showDeliveryLoading()
                    // Drops smartcard return data so a later onLocationSelected shows no smartcard
                    // number or load location.
                    itsoSmartcardReturnData = null
                    mController.updateDeliveryQuantity(i, previousPosition)
                }
                DeliveryOption.LOAD_TO_WALLET -> {
                    previousPosition = selectedPosition
                    selectedPosition = i
                    mController.updateTicketCount(i, previousPosition)
                }
                DeliveryOption.POST -> {
                    // Unlike the other branches, previousPosition is left unchanged here.
                    selectedPosition = i
                    mController.showDeliveryLoading()
                    mController.showTitle("https://www.rail-operator.example/")
                }
                else -> {
                }

            }
        }
    }

    /**
     * Reacts only to ITSO_FULFILLMENT; every other option is ignored. The stored previousPosition,
     * not the position argument, is sent as the prior position.
     */
    override fun onOptionSelected(position: Int, deliveryOption: DeliveryOption) {
        if (deliveryOption == DeliveryOption.ITSO_FULFILLMENT) {
            if (smartCardAvailable == false) {
                mController.hideDeliveryOptions()
            } else {
                mController.onDeliveryOptionChanged(position, deliveryOption, previousPosition)
            }
        }

    }

    override fun onLocationSelected(parentPosition: Int, mLocationFrom: FirstGroupLocation) {
        // Needs a real position (not -1) and smartcard return data; it then checks that row and
        // shows the card's last four digits and its load location on it.
        if (parentPosition != -1 && null != itsoSmartcardReturnData) {
            val itsoSmartcard = UiHelper.lastFourDigits(itsoSmartcardReturnData!!.itsoSmartcardNumberUnmasked)
            setItemChecked(parentPosition, true)
            showItemError(mContext!!.getString(R.string.delivery_option_smartcard_ending, itsoSmartcard), parentPosition)
            showItemMessage(mContext!!.getString(R.string.itso_load_at_location, itsoSmartcardReturnData!!.itsoSmartcardLoadAtLocationDescription), parentPosition)
        }
    }

    override fun setItemChecked(position: Int, isCheck: Boolean) {
        // Every child's isSelected flag is reset and the adapter notified before the requested row
        // is set.
        clearMenuItemSelections()
        mTicketDeliveryAdapter!!.setItemChecked(position, isCheck)
    }

    fun showProgressDialog(msg: Int) {
        // A dialog that is still showing is cancelled and dismissed before a new one is made; a
        // non-showing one is simply replaced.
        progressDialog?.run {
            if (isShowing) {
                cancel()
                dismiss()
                progressDialog = null
            }
        }
        progressDialog = UiHelper.createLoadingDialog(mContext, msg)
    }


    private fun showDeliveryDescription(basketHolder: BasketHolder?, description: Int) {

        val position = mTicketDeliveryAdapter!!.getParentPosition(basketHolder)
        // Nothing is written if the adapter cannot find a parent row for the holder.
        if (position != RecyclerView.NO_POSITION) {
            showItemError(mContext?.getString(description), position)
        }
    }

    /**
     * Only SMART_CARD and ITSO_FULFILLMENT rows get a description; a missing or other selected
     * child leaves the list unchanged.
     */
    private fun showSelectedDeliveryDescription() {
        mTicketDeliveryAdapter!!.getSelectedChildItem()?.run {
            if (deliveryOption == DeliveryOption.SMART_CARD) {
                showDeliveryDescription(this, R.string.delivery_option_load_on_to_smartcard_description)
            } else if (deliveryOption == DeliveryOption.ITSO_FULFILLMENT) {
                showDeliveryDescription(this, R.string.delivery_option_load_at_station_description)
            }

        }

    }

    override fun isDeliveryOptionValid(response: TicketDeliveryOptionsData?): Boolean {
        // True only when the helper finds an ITSO option, given the feature flag, and a user auth
        // token is stored.
        return DeliveryOptionsHelper.hasItsoOption(response?.data?.deliveryOptions, featureToggleProvider.thirdFlag) && secureStorage.userAuthToken != null
    }

    /**
     * Like showDeliveryResponse, showDeliveryLoading and hideProgress, this only dismisses a
     * showing progress dialog.
     */
    override fun showDeliveryOptions() {
        showEmptyState()
    }

    override fun showDeliveryResponse(ticketDeliveryResponse: TicketDeliveryResponse) {
        showEmptyState()
    }


    override fun submitDelivery(ticketDeliveryOptionsData: TicketDeliveryOptionsData, returnData: ITSOSmartcardReturnData?, previousPosition: Int, selectedParams: JourneyParams?, ticketCount: String?, ticketType: String?, itsoSmartCardDetails: ITSOSmartCardDetails?) {
        // A response with null data changes nothing. Goldcard fares are checked before option
        // count, so a goldcard journey shows its own message even when options exist.
        ticketDeliveryOptionsData.data?.run {
            //GoldCard check
            if (isGoldcardFare) {
                mViewFlipper.displayedChild = 1
                mErrorText.text = mContext!!.getString(R.string.ticket_delivery_goldcard_journey)
            } else if (!hasDeliveryOptions(deliveryOptions)) {
                mViewFlipper.displayedChild = 1
                mErrorText.text = mContext!!.resources.getString(R.string.ticket_delivery_no_options)
            } else {
                // The qualified this@ reads the stored details field, which the parameter of the
                // same name would otherwise shadow; both values go to the helper.
                val deliveryMenu = DeliveryOptionsHelper.buildDeliveryMenu(mViewFlipper.context, deliveryOptions, this@TicketDeliveryPresentationImpl.itsoSmartCardDetails,
                        returnData, selectedParams, ticketCount, ticketType, itsoSmartCardDetails, featureToggleProvider.thirdFlag, smartCardAvailable)

                //order the children by display order, zero last
                val orderList = deliveryMenu["menu_items"] as List<BasketItem>?
                if (!orderList.isNullOrEmpty()) {
                    // Only the first menu item's children are sorted. displayOrder 0 maps to
                    // Int.MAX_VALUE, so orders [2, 0, 1] become [1, 2, 0]; sortedWith is stable,
                    // so several zeros keep their relative order.
                    val sorted = (orderList[0].children as List<BasketHolder>).sortedWith(compareBy { (if (it.displayOrder == 0) null else it.displayOrder) ?: Int.MAX_VALUE })
                    orderList[0].children = sorted
                }

                mTicketDeliveryAdapter!!.setItems(orderList)

                // With smartcards on the journey the child count is passed, one past the last
                // child index, e.g. 3 for three children; otherwise the index of the selected
                // child, or NO_POSITION when none is selected.
                if (selectedParams != null && selectedParams.smartcards.isNotEmpty()) {
                    updateSmartCardCount(

                            orderList!![0].children.size)
                } else {
                    updateSmartCardCount(findSelectedIndex(orderList?.firstOrNull()?.children))

                }

                swipeContainer.isEnabled = false
                swipeContainer.isRefreshing = false
                mViewFlipper.displayedChild = 2
            }
        }
    }


    override fun showDeliveryLoading() {
        showEmptyState()
    }

    override fun showDeliveryMessage(message: String?) {
        mViewFlipper.run {
            displayedChild = 1
            mErrorText.text = message
        }
    }

    override fun navigateBack() {

        swipeContainer.isEnabled = false
        mViewFlipper.displayedChild = 0
    }

    override fun clearSelection() {

        showSelectedDeliveryDescription()
        clearMenuItemSelections()
    }

    override fun showSmartcardDetails(itsoSmartCardDetails: ITSOSmartCardDetails?) {
        this.itsoSmartCardDetails = itsoSmartCardDetails
    }

    override fun setSmartCardOrderTitle(title: String?, parentPosition: Int) {
        mTicketDeliveryAdapter!!.setItemTitle(title, parentPosition)
    }

    /**
     * Any pending progress dialog is dismissed first. The title is compared case-insensitively
     * with two known server messages; a null title matches neither and falls to the generic error.
     * Each alert's OK button dismisses it and asks the controller to show content.
     */
    override fun showTitle(title: String?) {
        showEmptyState()

        //Check collection date errors for smartcard tickets
        if (title.equals("The collection date for the ITSO Smartcard tickets is not valid.", true)) {
            AlertDialog.Builder(mContext!!).create().run {
                setMessage("The collection date for the ITSO Smartcard tickets is not valid.")
                setButton(DialogInterface.BUTTON_POSITIVE, mContext!!.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    mController.showContent()
                }
                show()
            }
        } else if (title.equals("Selected deliveryoptionid is not available for this user", true)) {
            AlertDialog.Builder(mContext!!).create().run {
                // The text shown here is a reworded message, not the string that was matched.
                setMessage("Selected Delivery Option is not available for this user.")
                setButton(DialogInterface.BUTTON_POSITIVE, mContext!!.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    mController.showContent()
                }
                show()
            }
        } else {
            AlertDialog.Builder(mContext!!).create().run {
                setMessage(mContext!!.resources.getString(R.string.unknown_error))
                setButton(DialogInterface.BUTTON_POSITIVE, mContext!!.getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                    mController.showContent()
                }
                show()
            }
        }

    }

    /**
     * Switches to the message page and, when a context is given, shows a long unknown-error toast;
     * with a null context only the page changes.
     */
    override fun openUrl(context: Context?, url: String?) {
        showEmptyState()
        mViewFlipper.displayedChild = 1

        //check context
        context?.run {
            Toast.makeText(this, resources.getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
        }
    }

    override fun onOptionChanged(selectedPosition: Int, deliveryOption: DeliveryOption, previousPosition: Int) {

        // A stored token latches authTokenChecked; without one, and with no earlier token seen,
        // the controller's selectDeliveryOption path runs and no progress dialog appears.
        if (secureStorage.userAuthToken != null) {
            authTokenChecked = true
        }
        if (authTokenChecked) {
            showProgressDialog(-1)

            mController.showDeliveryOption(selectedPosition, deliveryOption, previousPosition)
        } else {
            mController.selectDeliveryOption(selectedPosition, deliveryOption, previousPosition)
        }
    }

    override fun showSmartcardResult(itsoSmartcardReturnData: ITSOSmartcardReturnData?) {
        this.itsoSmartcardReturnData = itsoSmartcardReturnData
    }

    override fun updateTicketItem(deliveryError: DeliveryError?, parentPosition: Int) {
        mTicketDeliveryAdapter!!.setItemInfo(deliveryError, parentPosition)
    }

    /**
     * The station comes from the saved collect-at-station search when it has one, otherwise from
     * the last ticket search's origin; one of them must be non-null before the controller call.
     */
    override fun updateSmartCardCount(i: Int) {

        var searchedStation: FirstGroupLocation? = null
        val collectAtStationLastSearch = mPreferencesManager.collectStationSearchedLocation
        if (collectAtStationLastSearch?.searchedStation != null) {
            searchedStation = collectAtStationLastSearch.searchedStation
        } else {
            val ticketSearchResult = mPreferencesManager.lastTicketSearch
            searchedStation = ticketSearchResult?.origin
        }
        Analytics.trackEvent("ElviRia - collectAtStationLastSearch: $collectAtStationLastSearch from location: $searchedStation")
        mController.onLocationSelected(i, searchedStation!!)
    }

    /**
     * Read by onOptionSelected and passed to the menu builder in submitDelivery.
     */
    override fun setDeliveryEnabled(deliveryEnabled: Boolean) {
        this.smartCardAvailable = deliveryEnabled
    }

    override fun getBasketHolder(): BasketHolder? {
        return mTicketDeliveryAdapter?.getSelectedChildItem()
    }

    override fun showProgress() {

        // Find the parent of the child with type 6 and show the smartcard order texts on it
        var parentPosition: Int? = null
        // Every parent is scanned, so if several hold such a child the last match found sets
        // parentPosition.
        mTicketDeliveryAdapter!!.parentItems.forEach {
            it.children.find { child -> child.childType == 6 }?.run {
                parentPosition = mTicketDeliveryAdapter!!.findParentPosition(this)
            }
        }

        // With no matching child nothing is shown; otherwise the matched row gets the order title,
        // description and an info line coloured contentActionPrimary.
        parentPosition?.run {
            setSmartCardOrderTitle(mContext!!.getString(R.string.delivery_option_load_at_station_smartcard_order_title), this)
            showItemError(mContext!!.getString(R.string.delivery_option_load_at_station_smartcard_order_description), this)
            updateTicketItem(ColoredDeliveryError(mContext!!.getString(R.string.delivery_option_load_at_station_smartcard_order_info), R.color.contentActionPrimary), this)
        }
    }

    override fun showEmptyState() {
        // A dialog that exists but is not showing is kept, and showProgressDialog later replaces
        // it.
        progressDialog?.run {
            if (isShowing) {
                dismiss()
                progressDialog = null
            }
        }
    }

    private fun hasDeliveryOptions(deliveryOptions: List<TicketDeliveryOptionsModel>?): Boolean {
        // Null counts as having options; only an empty non-null list returns false.
        return deliveryOptions == null || deliveryOptions.isNotEmpty()
    }

    override fun showAddressForm() {
        // Clearing the saved location makes updateSmartCardCount fall back to the last ticket
        // search origin.
        mPreferencesManager.saveCollectAtStationLocation(null)
    }

    override fun clearMenuItemSelections() {
        mTicketDeliveryAdapter!!.parentItems.forEach {
            it.children.forEach { bs ->
                (bs as BasketHolder).isSelected = false
            }
        }
        mTicketDeliveryAdapter!!.notifyDataSetChanged()


    }

    override fun hideProgress() {
        showDeliveryOptions()
    }

    /**
     * Pull-to-refresh is enabled only on this page, letting the user retry through
     * onSmartcardRequired.
     */
    override fun showErrorView() {
        swipeContainer.isEnabled = true
        swipeContainer.isRefreshing = false
        mViewFlipper.displayedChild = 3
    }

    /**
     * Only records the position; the list and its views are not changed.
     */
    override fun showErrorAt(i: Int) {
        selectedPosition = i
    }

    override fun showItemError(error: String?, parentPosition: Int) {
        mTicketDeliveryAdapter!!.setItemDescription(error, parentPosition)
    }

    /**
     * Stored by showSmartcardDetails and passed to the menu builder on the next submitDelivery.
     */
    private var itsoSmartCardDetails: ITSOSmartCardDetails? = null


    override fun showItemMessage(stationName: String, parentPosition: Int) {
        mTicketDeliveryAdapter!!.setItemStationName(stationName, parentPosition)
    }

    /**
     * Returns the index of the first selected BasketHolder, e.g. 1 for [unselected, selected]; a
     * null or empty list, or one with no selection, gives NO_POSITION.
     */
    private fun findSelectedIndex(basketHolderList: List<BaseChildItem>?): Int {
        basketHolderList?.run {
            for (i in 0 until size) {
                val item = get(i)
                if (item is BasketHolder && item.isSelected) {
                    return i
                }
            }
        }

        return RecyclerView.NO_POSITION
    }

    companion object
}
