/*
 * Hosts the delivery-option step of a ticket booking. A caller starts it for a result through
 * launch, and createIntent packs the seat reservation model, trip id, journey parameters and the
 * basket's current delivery choice into extras. onCreate reads the extras back under the same keys
 * and hands them to a TicketDeliveryFragment. The screen ends in one of two ways: restoreState
 * returns RESULT_OK with the supplied bundle plus a selection flag, and back or up returns
 * RESULT_CANCELED.
 */
package com.selridex.main.tabs.tickets.rail.screens.elviria

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.elviria.module.TicketDeliveryActivityModule
import elviria.TicketDeliveryFragment
import elviria.TicketDeliveryStateListener
import extensions.letAll3
import logging.Logger
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyParams
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.SeatReservationStateInfoModel
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartCardDetails
import kotlinx.android.synthetic.main.activity_ticket_delivery_container.*

class ElviRiaContainerActivity : BaseActivity(), TicketDeliveryStateListener {

    companion object {
        /**
         * The requestCode is passed through unchanged, so the calling fragment's onActivityResult
         * must match on the same code to read this screen's outcome.
         */
        fun launch(
            fragment: Fragment,
            seatReservationModel: SeatReservationStateInfoModel,
            tripId: Int,
            journeyParams: JourneyParams,
            basketData: BasketData,
            requestCode: Int
        ) {
            fragment.startActivityForResult(
                createIntent(fragment.context, seatReservationModel, tripId, journeyParams, basketData),
                requestCode
            )
        }

        /**
         * Each key written here must match the key read in onCreate, or the value is silently lost
         * there.
         */
        private fun createIntent(
            context: Context?,
            seatReservationModel: SeatReservationStateInfoModel,
            tripId: Int,
            journeyParams: JourneyParams,
            basketData: BasketData
        ): Intent {
            return Intent(context, ElviRiaContainerActivity::class.java)
                .apply {
                    val bundle = Bundle()
                    bundle.putParcelable("seat_reservation_state_model", seatReservationModel)
                    bundle.putInt("trip_id", tripId)
                    bundle.putParcelable("arg_journey_params", journeyParams)

                    // The basket may have no delivery yet or no selected option, and then the
                    // fulfilment name and collection location are stored as null rather than left
                    // out. The fragment then receives nulls.
                    val basketDelivery = basketData.basketDelivery
                    bundle.putString("arg_selected_fulfilment_type_name", basketDelivery?.selectedDeliveryOption?.fulfilmentTypeName?.value)
                    bundle.putString("arg_selected_collection_location", basketDelivery?.selectedDeliveryOption?.collectionLocation)

                    // Smart card details can be null as well, for the same reason.
                    bundle.putParcelable("arg_itso_smart_card_details", basketDelivery?.itsoSmartCardDetails)
                    putExtras(bundle)
                }
        }
    }

    // Copies every entry of the given bundle into a new result intent and always adds
    // "arg_delivery_option_selected" = true. The caller can therefore tell a confirmed choice from
    // a cancel even when the bundle is null.
    override fun restoreState(bundle: Bundle?) {
        val intent = Intent()
        intent.apply {
            if (bundle != null) {
                putExtras(bundle)
            }
            // Added after the bundle's extras, so this flag overrides any same-named entry in the
            // bundle.
            putExtra("arg_delivery_option_selected", true)
        }

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initViews() {
        App.getInstance().component.bindSubcomponent04(TicketDeliveryActivityModule(this)).injectActivity(this)
    }

    // The result is set before super, so the caller sees RESULT_CANCELED whenever the user leaves
    // without a selection.
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_delivery_container)

        setSupportActionBar(elviRiaToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Routing the toolbar's up arrow through onBackPressed gives it the same cancel result as
        // the system back button.
        elviRiaToolbar.setNavigationOnClickListener { onBackPressed() }

        // A missing "trip_id" reads as 0 from Bundle.getInt, not null. Missing parcelables and
        // strings read as null.
        intent.extras?.let {

            val seatReservationModel = it.getParcelable<SeatReservationStateInfoModel>("seat_reservation_state_model")
            val tripId = it.getInt("trip_id")
            val journeyParams = it.getParcelable<JourneyParams>("arg_journey_params")
            val selectedFulfilmentTypeName = it.getString("arg_selected_fulfilment_type_name")
            val selectedCollectionLocation = it.getString("arg_selected_collection_location")
            val smartCardDetails = it.getParcelable<ITSOSmartCardDetails>("arg_itso_smart_card_details")

            // The fragment is added only on a fresh start. After recreation the fragment manager
            // restores the existing fragment itself, and adding another here would stack a
            // duplicate in the container.
            seatReservationModel.letAll3(tripId, journeyParams) { seatReservationModelIn, tripIdIn, journeyParamsIn ->
                if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(
                    R.id.fragmentContainerView,
                    TicketDeliveryFragment.newInstance(
                        seatReservationModelIn,
                        tripIdIn,
                        journeyParamsIn,
                        selectedFulfilmentTypeName,
                        selectedCollectionLocation,
                        smartCardDetails
                    )
                ).commit()
            }
        } ?: Logger.error("Extras were null")
    }
}
