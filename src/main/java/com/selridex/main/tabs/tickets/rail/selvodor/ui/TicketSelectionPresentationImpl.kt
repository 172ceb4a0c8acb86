/*
 * Turns the ticket selection presenter's calls into what the screen shows: alert dialogs with an
 * OK button, ViewFlipper pages, a snackbar and the toolbar. ButterKnife fills the four view fields
 * in onViewCreated, so each method that touches them needs that call first, while the dialog
 * methods use only the activity. Flipper child 0 is the error text page and child 1 the empty
 * state.
 */
package com.selridex.main.tabs.tickets.rail.selvodor.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.alerts.showAlertDialog
import app.journey.selection.SelectServiceType
import butterknife.BindView
import butterknife.ButterKnife
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.TicketService
import com.google.android.material.snackbar.Snackbar
import date.NetworkUtils
import app.payment.wallet.TicketSelectionView as TicketSelectionController
import selvodor.presenter.TicketSelectionView
import javax.inject.Inject

class TicketSelectionPresentationImpl @Inject constructor(activity: Activity, controller: TicketSelectionController) : TicketSelectionView {

    @BindView(R.id.selvoDorToolbar) lateinit var mToolbar: Toolbar

    @BindView(R.id.errorText) lateinit var mErrorText: TextView

    @BindView(R.id.viewFlipper) lateinit var mViewFlipper: ViewFlipper

    @BindView(R.id.selvoDorCoordinator) lateinit var mTicketSelectionCoordinator: CoordinatorLayout

    private val activity: AppCompatActivity
    private val controller: TicketSelectionController

    init {
        // The cast throws ClassCastException at construction unless the injected activity is an
        // AppCompatActivity, which setLoading and setTitle need for the support action bar.
        this.activity = activity as AppCompatActivity
        this.controller = controller
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs the generated binder, which looks up the four views by id in view and fails if any
        // is missing.
        ButterKnife.bind(this, view)
    }

    override fun showTicketSelection(title: String, onHomeUp: Boolean) {
        setTitle(title, onHomeUp)
    }

    override fun hideLoading() {
        activity.showAlertDialog(
            titleId = R.string.ticket_selection_seat_reservation_failed_dialog_title,
            messageId = R.string.ticket_selection_seat_reservation_failed_dialog_description,
            positiveId = R.string.ticket_selection_dialog_positive_button_ok
        )
    }

    override fun showPassengerCount(count: Int) {
        mErrorText.text = mErrorText.context.resources.getString(R.string.server_error_generic)
        mViewFlipper.displayedChild = 0
    }

    /**
     * The message is picked at call time: while connected the generic error text is shown, and
     * while offline (for example in airplane mode) the connection error is shown instead.
     */
    override fun showDatePicker() {
        activity.showAlertDialog(
            titleId = R.string.ticket_selection_generic_error_dialog_title,
            messageId = if (NetworkUtils.isConnected(activity))
                R.string.ticket_selection_generic_error_dialog_description
            else
                R.string.internet_connection_error_general,
            positiveId = R.string.ticket_selection_dialog_positive_button_ok
        )
    }

    override fun showEmptyState() {
        mViewFlipper.displayedChild = 1
    }

    /**
     * Unlike showPassengerCount's fixed server error text, this puts the caller's message on the
     * same error page.
     */
    override fun showFareError(resourceId: Int, message: String) {
        mErrorText.text = message
        mViewFlipper.displayedChild = 0
    }

    override fun showTicketList() {
        activity.showAlertDialog(
            titleId = R.string.ticket_selection_no_delivery_options_available_dialog_title,
            messageId = R.string.ticket_selection_no_delivery_options_available_dialog_description,
            positiveId = R.string.ticket_selection_dialog_positive_button_ok
        )
    }

    /**
     * Same promo-code title as showNextScreen and showBackScreen, but the body is the text passed
     * in rather than a string resource.
     */
    override fun showMessage(message: String) {
        activity.showAlertDialog(
            titleId = R.string.ticket_selection_invalid_promo_code_dialog_title,
            message = message,
            positiveId = R.string.ticket_selection_dialog_positive_button_ok
        )
    }

    override fun showNextScreen() {
        activity.showAlertDialog(
            titleId = R.string.ticket_selection_invalid_promo_code_dialog_title,
            messageId = R.string.ticket_selection_invalid_promo_code_dialog_description,
            positiveId = R.string.ticket_selection_dialog_positive_button_ok
        )
    }

    override fun showBackScreen() {
        activity.showAlertDialog(
            titleId = R.string.ticket_selection_invalid_promo_code_dialog_title,
            messageId = R.string.promotion_cannot_be_used,
            positiveId = R.string.ticket_selection_dialog_positive_button_ok
        )
    }

    override fun showTicketOptions(message: Int, ticketService: TicketService?, place: SelectServiceType?) {
        // onDismissed runs however the snackbar closes (timed out after LENGTH_SHORT, swiped or
        // replaced), and in each case the controller gets ticketService and place, either of which
        // may be null.
        Snackbar.make(mTicketSelectionCoordinator, message, Snackbar.LENGTH_SHORT)
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar, event: Int) {
                    controller.showServiceC(ticketService, place)
                }
            })
            .show()
    }

    /**
     * False makes mToolbar the activity's support action bar with a back arrow, and setTitle's
     * true branch then writes to that action bar.
     */
    override fun setLoading(hideToolbar: Boolean) {
        // hide or show toolbar
        if (hideToolbar) {
            mToolbar.visibility = View.GONE
        } else {
            (activity).setSupportActionBar(mToolbar)
            (activity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity).supportActionBar?.setDisplayShowHomeEnabled(true)
            (activity).supportActionBar?.setHomeActionContentDescription(activity.getString(R.string.content_description_back))
            // The arrow goes back a step, as the Back key does.
            mToolbar.setNavigationOnClickListener { activity.onBackPressed() }
        }
    }

    /**
     * showTicketSelection's onHomeUp arrives here as isBooking: true sets the title through the
     * support action bar, and false sets it on the toolbar view, which needs onViewCreated to have
     * run.
     */
    fun setTitle(title: String, isBooking: Boolean) {
        if (isBooking) {
            // The safe call makes the title change a no-op while the activity has no support
            // action bar, such as when setLoading(false) has not installed one.
            with(activity.supportActionBar as? ActionBar) {
                this?.setTitle(title)
            }
        } else mToolbar.title = title
    }
}
