/*
 * Shows a full-screen feature demo page that is launched for a result. The companion's start
 * helpers pack a position, resource ids and optional flags into the intent. onCreate unpacks them
 * through readExtras and the position checks, picks a layout and hands the ids to the injected
 * DemoPageView. The view calls back onConfirm or onSkip, and both first record in
 * PreferencesManager that this demo was seen, chosen by its logo and title ids. The activity then
 * finishes with RESULT_OK or RESULT_CANCELED, and initViews must inject both fields before
 * onCreate reaches mPresentation, since reading a lateinit field earlier throws.
 */
package com.selridex.demopage.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.persistence.PreferencesManager
import demopage.controller.DemoPageController as DemoPageContract
import app.ui.UiModule as DemoPageViewModule
import javax.inject.Inject
import logging.Logger
import demopage.di.DemoPageView

class DemoPageActivity: BaseActivity(), DemoPageContract {

    // region Modifiers Declaration

    @Inject
    lateinit var mPresentation: DemoPageView

    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    // endregion

    // region Property Declaration

    private var logoRes: Int = 0
    /**
     * These resource ids are copied from the launching intent by readExtras; a missing int extra
     * reads as 0, while buttonTextRes falls back to -1 and showToolbar to false.
     */
    private var titleRes: Int = 0
    private var subtitleRes: Int = 0
    private var mainTextRes: Int = 0
    private var buttonTextRes: Int = 0
    private var showToolbar: Boolean = false

    /**
     * Position sent back in result intents; it stays 0 when no backPressedPosition was passed, and
     * onConfirm uses 0 to decide to return the launching intent instead of a fresh one.
     */
    private var previousPosition: Int = 0

    /**
     * A value of -1 means no custom layout was passed, so onCreate falls back to
     * activity_demo_page_new.
     */
    private var layoutResourceId: Int = -1

    // endregion

    // region Companion

    companion object {

        /**
         * Launches from an activity and passes no button text, back position, trip id or layout,
         * so a confirm ends by returning this same intent as the result data.
         */
        fun start(activity: AppCompatActivity, position: Int, logoRes: Int, titleRes: Int, subtitleRes: Int, mainTextRes: Int,
                  resultCode: Int, showToolbar: Boolean?) {
            val intent = Intent(activity, DemoPageActivity::class.java).apply {
                putExtra("position", position)
                putDemoExtras(logoRes, titleRes, subtitleRes, mainTextRes, showToolbar = showToolbar)
            }
            activity.startActivityForResult(intent, resultCode)
        }

        /**
         * The fragment variant delivers the result to the fragment through
         * fragment.startActivityForResult; its nullable extras are written only when given, and
         * readExtras otherwise sees their fallback values.
         */
        fun startFromFragment(fragment: Fragment, position: Int, logoRes: Int, titleRes: Int, subtitleRes: Int, mainTextRes: Int, resultCode: Int,
                              buttonTextRes: Int? = null, showToolbar: Boolean? = null, backPressedPosition: Int? = null,
                              tripId: Int? = null, layoutResourceId: Int? = null) {

            val intent = Intent(fragment.context, DemoPageActivity::class.java).apply {
                putExtra("position", position)
                backPressedPosition?.let { putExtra("previous_position", it)}
                putDemoExtras(logoRes, titleRes, subtitleRes, mainTextRes, buttonTextRes, showToolbar, tripId, layoutResourceId)
            }
            fragment.startActivityForResult(intent, resultCode)
        }

        /**
         * The four core ids are always written, but each nullable argument is added only when
         * non-null, so an explicit null and an omitted argument look the same to the receiver.
         */
        private fun Intent.putDemoExtras(logoRes: Int, titleRes: Int, subtitleRes: Int, mainTextRes: Int, buttonTextRes: Int? = null,
                                 showToolbar: Boolean? = null,  tripId: Int? = null, layoutResourceId: Int? = null) {

            putExtra("demo_logo", logoRes)
            putExtra("demo_title", titleRes)
            putExtra("demo_subtitle", subtitleRes)
            putExtra("demo_main_text", mainTextRes)

            tripId?.apply {
                putExtra("trip_id", this)
            }

            buttonTextRes?.apply {
                putExtra("demo_button_text", this)
            }

            showToolbar?.apply {
                putExtra("demo_show_toolbar", this)
            }

            layoutResourceId?.apply {
                putExtra("demo_layout_resource_id", this)
            }
        }

    }

    // endregion

    // region Lifecycle Callbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setContentView because the layout id comes from the extras; for
        // example, started through start() there is no layout extra, getInt returns -1 and the
        // default layout is used.
        readExtras()

        if (layoutResourceId != -1) {
            setContentView(layoutResourceId)
        } else {
            setContentView(R.layout.activity_demo_page_new)
        }

        // Position is overwritten only when its key is present; an intent with no extras at all is
        // logged as an error and leaves the fields at their defaults.
        intent.extras?.let { bundle ->
            if (bundle.containsKey("position")) {
                position = bundle.getInt("position")
            }
            if (bundle.containsKey("previous_position")) {
                previousPosition = bundle.getInt("previous_position")
            }
        } ?: run { Logger.e("Bundle was empty") }

        // The view binds to the decor view first, so setInsets receives the ids only after the
        // content view exists.
        mPresentation.onViewCreated(window.decorView, savedInstanceState)

        mPresentation.setInsets(logoRes, titleRes, subtitleRes, mainTextRes, buttonTextRes, showToolbar)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresentation.onDestroy()
    }

    // endregion

    // region DemoPageContract

    override fun onConfirm() {
        // The demo is marked as seen before the result is set and the activity finishes.
        applyDemoViewStatus()

        // With a back position, this returns a fresh intent carrying both positions; otherwise it
        // returns the launching intent itself, with all its demo extras.
        if (previousPosition != 0) {
            val data = Intent().apply {
                putExtra("position", position)
                putExtra("previous_position", previousPosition)
            }
            setResult(Activity.RESULT_OK, data)
        } else {
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * Skipping also counts as seen, then goes through onBackPressed so the caller receives
     * RESULT_CANCELED.
     */
    override fun onSkip() {
        applyDemoViewStatus()
        onBackPressed()
    }

    // endregion

    // region Helpers

    override fun initViews() {
        // Builds a subcomponent with a UI module bound to this activity and fills the @Inject
        // fields.
        App.getInstance().component.plus(DemoPageViewModule(this /* Activity */)).inject(this)
    }


    /**
     * Back and skip always cancel, but they still report both positions to the caller.
     */
    override fun onBackPressed() {
        val data = Intent().apply {
            putExtra("position", position)
            putExtra("previous_position", previousPosition)
        }
        setResult(Activity.RESULT_CANCELED, data)
        finish()
    }


    private fun readExtras() {
        // The this?. calls yield null only when the intent has no extras, and in that case every
        // field keeps its initial value.
        with(intent?.extras) {
            this?.getInt("demo_logo")?.let {
                logoRes = it
            }

            this?.getInt("demo_title")?.let {
                titleRes = it
            }

            this?.getInt("demo_subtitle")?.let {
                subtitleRes = it
            }

            this?.getInt("demo_main_text")?.let {
                mainTextRes = it
            }

            this?.getInt("demo_button_text", -1)?.let {
                buttonTextRes = it
            }

            this?.getBoolean("demo_show_toolbar", false)?.let {
                showToolbar = it
            }

            this?.getInt("demo_layout_resource_id", -1)?.let {
                layoutResourceId = it
            }
        }
    }

    /**
     * Picks one preference flag from the logo id; the title id splits the seat-reservation logo,
     * e.g. logo seat_reservation_demo with single_selection_demo_title sets the single-selection
     * fares flag, and any other title sets the seat-selected flag.
     */
    private fun applyDemoViewStatus() {

        when (logoRes) {
            R.drawable.plus_bus_demo -> mPreferencesManager.setCaltaRenDemoViewStatus(true)

            R.drawable.seat_reservation_demo -> {
                if (titleRes == R.string.single_selection_demo_title) {
                    mPreferencesManager.setSingleSelectionFaresDemoViewStatus(true)
                } else {
                    mPreferencesManager.setSeatSelectedDemoViewStatus(true)
                }
            }
            R.drawable.ticket_delivery_demo -> mPreferencesManager.setTicketDeliveryDemoStatus(true)

            R.drawable.ticket_delivery_demo_itso -> mPreferencesManager.setITSOTicketDeliveryDemoStatus(true)

            R.drawable.bike_space_demo -> mPreferencesManager.setBikeSpaceDemoViewStatus(true)

            R.drawable.travel_card_demo -> mPreferencesManager.setTravelCardDemoViewStatus(true)

            else -> {
                // This is the title-only fallback for logos not matched above; a title matching
                // neither case stores nothing.
                when(titleRes) {
                    R.string.google_pay_demo_title -> mPreferencesManager.setWalletDemoStatus(true)
                    R.string.load_ticket_onto_itso_smartcard_demo_title -> mPreferencesManager.setLoadTicketOntoITSOSmartcardDemoStatus(true)
                }
            }
        }
    }
    // endregion
}
