/*
 * Runs the ticket delivery screen: it implements TicketDeliveryView and forwards most calls to the
 * injected presentation. After injection in onViewCreated, a stored user auth token sends the
 * presenter to check the logged-on user; otherwise delivery options load at once. Options received
 * are cached and handed to the presentation together with the earlier choice from the arguments.
 * Several row actions end in submitOption, which checks the row, finds the cached option matching
 * the basket holder and sends its fulfilment type name with an optional station. The response goes
 * to stateListener as a Bundle, and the collect-at-station and order-smartcard screens report back
 * through onActivityResult.
 */
package elviria

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import analytics.TicketDeliveryAnalytics
import app.elviria.module.TicketDeliveryFragmentModule
import app.obnovio.TicketDeliveryPresenter
import app.ui.util.AppLogger
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller.CollectActivity
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsData
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryOptionsRequest
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.TicketDeliveryResponse
import com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp.OrderSmartcardActivity
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.SeatReservationStateInfoModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult
import javax.inject.Inject
import app.garverex.TicketDeliveryView as TicketDeliveryPresentation

/**
 * The delivery screen: looks up a signed-in customer's smartcard, then loads the basket's delivery
 * options, shows them as a menu and sends the option the customer picks. Once the basket takes it,
 * the host gets the choice back (TicketDeliveryStateListener.restoreState) and closes.
 */
class TicketDeliveryFragment : Fragment(), TicketDeliveryView {

    @Inject
    lateinit var presenter: TicketDeliveryPresenter

    @Inject
    lateinit var presentation: TicketDeliveryPresentation

    @Inject
    lateinit var analytics: TicketDeliveryAnalytics

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var secureStorage: SecureStorageManager

    /**
     * When null, showDeliveryResponse only hides the progress indicator and reports the choice
     * nowhere.
     */
    @JvmField
    @Inject
    var stateListener: TicketDeliveryStateListener? = null

    /**
     * Last options received, kept so submitOption can find the option matching the basket holder;
     * a null delivery of options clears it.
     */
    private var deliveryOptions: TicketDeliveryOptionsData? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ticket_delivery, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs here rather than in onAttach or onCreate, so every lateinit field is
        // unset until the view exists. The presentation setup and the first load must come after
        // this line.
        App.getInstance().component.bindSubcomponent31(TicketDeliveryFragmentModule(this)).injectFragment(this)
        presentation.setupDeliveryView(view, savedInstanceState, context)
        onSmartcardRequired()
    }

    override fun onDestroyView() {
        // The presenter is cancelled first, while the view it calls back into still exists.
        presenter.cancel()
        super.onDestroyView()
    }

    /**
     * Read from the arguments on each access; null when there are no arguments or nothing is
     * stored under the key.
     */
    private val journeyParams: JourneyParams?
        get() = arguments?.getParcelable(ARG_JOURNEY_PARAMS)

    override fun showDeliveryOptions(options: TicketDeliveryOptionsData?) {
        deliveryOptions = options
        if (options == null) {
            presentation.showErrorView()
            return
        }
        val arguments = arguments
        // The fulfilment type, collection location and smartcard passed to newInstance go along
        // with the options.
        presentation.submitDelivery(
            options,
            null,
            -1,
            journeyParams,
            arguments?.getString(ARG_FULFILMENT_TYPE_NAME),
            arguments?.getString(ARG_COLLECTION_LOCATION),
            arguments?.getParcelable(ARG_SMART_CARD_DETAILS)
        )
    }

    /** Sends the option of the row at this position to the basket, with the station to collect at if one was picked. */
    private fun submitOption(position: Int, collectAt: FirstGroupLocation? = null) {
        // The row is checked before anything else, so it stays checked even when no basket holder
        // is found and nothing is sent.
        presentation.setItemChecked(position, true)
        val holder = presentation.getBasketHolder() ?: return
        // The option is matched on the holder's id, not on the position. For example, holder id 7
        // against options with ids 3 and 7 picks the second. If nothing matches or no options are
        // cached, the request carries a null fulfilment type name.
        val option = deliveryOptions?.data?.deliveryOptions?.firstOrNull { it.id == holder.id }
        presentation.showDeliveryLoading()
        // collectAt is set only by a station pick coming back in onActivityResult; in every other
        // call the request's location is null.
        presenter.submitDeliveryOptions(TicketDeliveryOptionsRequest(option?.fulfilmentTypeName, collectAt?.title))
    }

    override fun showDeliveryResponse(deliveryResponse: TicketDeliveryResponse?) {
        presentation.hideProgress()
        val result = Bundle()
        // Stored under the same key that newInstance uses for the earlier choice; a null response
        // stores a null name.
        result.putString(ARG_FULFILMENT_TYPE_NAME, deliveryResponse?.data?.fulfilmentTypeName)
        stateListener?.restoreState(result)
    }

    override fun showTitle(title: String) {
        // The string is parsed as a URI and handed to whichever app views that URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(title)))
    }

    override fun showDeliveryLoading() {
        presentation.showDeliveryLoading()
    }

    override fun showError(throwable: Throwable?) {
        presentation.showErrorView()
        Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
    }

    override fun showOptionsError(throwable: Throwable?) {
        presentation.showDeliveryMessage(getString(R.string.ticket_delivery_no_options))
    }

    override fun showDeliveryRetryError(throwable: Throwable?, itemStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int) {
        // This showTitle is the presentation's, which shows text, not this fragment's showTitle,
        // which opens a URI. A null throwable or message passes null through.
        presentation.showErrorAt(quantity)
        presentation.showTitle(throwable?.message)
    }

    /** The customer lookup found no signed-in customer, or failed: the options load without the card. */
    override fun showEmptyState() {
        presentation.showEmptyState()
        presenter.loadDeliveryOptions()
    }

    override fun showContent() {
        presentation.showDeliveryOptions()
    }

    /** Load at station without a smartcard: the choice is undone and a smartcard is offered. */
    override fun hideDeliveryOptions() {
        presentation.clearSelection()
        // The result comes back in onActivityResult under REQUEST_ORDER_SMARTCARD.
        OrderSmartcardActivity.start(this, REQUEST_ORDER_SMARTCARD)
    }

    /** A signed-in customer may take the option; otherwise the choice is undone. */
    override fun setDeliveryOptionEnabled(enabled: Boolean, ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int) {
        presentation.setDeliveryEnabled(enabled)
        // The stock id goes in as submitOption's position, the same index given to setItemChecked.
        if (enabled) submitOption(ticketStockId) else presentation.clearSelection()
    }

    override fun selectDeliveryOption(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int) {
        presenter.selectDeliveryOption(ticketStockId, deliveryOption, quantity)
    }

    override fun showDeliveryOption(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption?, quantity: Int) {
        // Only the stock id goes on; the option sent is whichever cached option matches the basket
        // holder's id.
        submitOption(ticketStockId)
    }

    override fun updateDeliveryQuantity(ticketStockId: Int, quantity: Int) {
        submitOption(ticketStockId)
    }

    override fun onLocationSelected(ticketStockId: Int, location: FirstGroupLocation?) {
        // A null location is dropped without telling the presentation.
        if (location != null) presentation.onLocationSelected(ticketStockId, location)
    }

    override fun showMessage(message: String) {
        // Shown through the presentation's showTitle, unlike this fragment's own showTitle.
        presentation.showTitle(message)
    }

    override fun onDeliveryOptionChanged(ticketStockId: Int, deliveryOption: AppLogger.DeliveryOption, quantity: Int) {
        presentation.onOptionChanged(ticketStockId, deliveryOption, quantity)
    }

    /**
     * On opening and on pull-to-refresh: a signed-in customer's smartcard is looked up before the
     * options load; a guest's options load at once (the customer lookup's 401 would end the basket's
     * session).
     */
    override fun onSmartcardRequired() {
        if (secureStorage.userAuthToken != null) presenter.checkUserLoggedOn() else presenter.loadDeliveryOptions()
    }

    override fun showSmartcardResult(result: ITSOSmartcardResult?) {
        // Only the first card in the result is used. A null result, null data or empty list leaves
        // card null, so delivery is disabled and no card details are shown; with two cards, the
        // first one's details are shown.
        val card = result?.data?.firstOrNull()
        presentation.setDeliveryEnabled(card != null)
        card?.let { presentation.showSmartcardDetails(it) }
        presentation.hideProgress()
        // Options load whether or not a card was found, after the progress indicator is hidden.
        presenter.loadDeliveryOptions()
    }

    override fun showSmartcardError(throwable: Throwable?) {
        // Unlike showSmartcardResult, no options load starts here, and the progress indicator is
        // shown rather than hidden.
        presentation.setDeliveryEnabled(false)
        presentation.showProgress()
    }

    /** Load at station: the row is chosen, then its card and station are sent. */
    override fun setItemPrice(position: Int, price: Int) {
        // The ITSO demo-status flag is set on each call, before the row is selected as ITSO
        // fulfilment.
        preferencesManager.setITSOTicketDeliveryDemoStatus(true)
        presentation.onOptionSelected(position, AppLogger.DeliveryOption.ITSO_FULFILLMENT)
    }

    override fun setItemQuantity(position: Int, quantity: Int) {
        submitOption(position)
    }

    /** Collect at station: the station is picked on its own screen first. */
    override fun updateItemCount(position: Int, ticketCount: Int) {
        // onActivityResult reads the row back from the result's "position" extra, not from this
        // call.
        CollectActivity.startForResult(this, position, ticketCount, REQUEST_COLLECT)
    }

    override fun setTicketCount(position: Int, ticketCount: Int) {
        // Sets the ticket delivery demo flag, then follows the same collect-at-station path as
        // updateItemCount.
        preferencesManager.setTicketDeliveryDemoStatus(true)
        updateItemCount(position, ticketCount)
    }

    override fun updateTicketCount(position: Int, ticketCount: Int) {
        submitOption(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Needs REQUEST_COLLECT, RESULT_OK and a result Intent, so a cancelled pick sends nothing.
        // A missing position extra gives -1, and a missing station gives a null collection
        // location.
        if (requestCode == REQUEST_COLLECT && resultCode == Activity.RESULT_OK && data != null) {
            submitOption(data.getIntExtra("position", -1), data.getParcelableExtra("arg_collect_at_station"))
        }
        // "Buy a different ticket" on the smartcard screen: back to the ticket choice.
        if (requestCode == REQUEST_ORDER_SMARTCARD && resultCode == Activity.RESULT_OK &&
            data?.getBooleanExtra("arg_navigate_to_ticket_selection", false) == true
        ) {
            // Only an OK result with the flag set to true finishes the host activity; when
            // activity is null, after detach, nothing happens.
            activity?.finish()
        }
    }

    companion object {
        /**
         * The two request codes must differ, so onActivityResult can tell the collect result from
         * the smartcard result.
         */
        private const val REQUEST_COLLECT = 31
        private const val REQUEST_ORDER_SMARTCARD = 32
        private const val ARG_SEAT_RESERVATION_MODEL = "seat_reservation_state_model"
        private const val ARG_TRIP_ID = "trip_id"
        private const val ARG_JOURNEY_PARAMS = "arg_journey_params"
        /**
         * Used both for the incoming earlier choice and for the Bundle handed to stateListener.
         */
        private const val ARG_FULFILMENT_TYPE_NAME = "arg_selected_fulfilment_type_name"
        private const val ARG_COLLECTION_LOCATION = "arg_selected_collection_location"
        private const val ARG_SMART_CARD_DETAILS = "arg_itso_smart_card_details"

        fun newInstance(
            seatReservationModel: SeatReservationStateInfoModel,
            tripId: Int,
            journeyParams: JourneyParams,
            selectedFulfilmentTypeName: String?,
            selectedCollectionLocation: String?,
            smartCardDetails: ITSOSmartCardDetails?
        ): TicketDeliveryFragment = TicketDeliveryFragment().apply {
            // A null fulfilment name, location or smartcard is stored as null and read back as
            // null by showDeliveryOptions.
            arguments = Bundle().apply {
                putParcelable(ARG_SEAT_RESERVATION_MODEL, seatReservationModel)
                putInt(ARG_TRIP_ID, tripId)
                putParcelable(ARG_JOURNEY_PARAMS, journeyParams)
                putString(ARG_FULFILMENT_TYPE_NAME, selectedFulfilmentTypeName)
                putString(ARG_COLLECTION_LOCATION, selectedCollectionLocation)
                putParcelable(ARG_SMART_CARD_DETAILS, smartCardDetails)
            }
        }
    }
}
