/*
 * Hosts the order smartcard screen. initViews builds a subcomponent that injects an
 * AccountPaymentsPresenter, and onCreate inflates the binding, attaches itself as the presenter's
 * view, and wires the toolbar and two clickable views to presenter calls. The presenter answers by
 * calling showError or openUrl. showError ends the screen with RESULT_OK and a flag extra, which
 * returns to the fragment that used start. The presenter must be injected before onCreate attaches
 * the view, or the lateinit access throws.
 */
package com.selridex.main.tabs.tickets.rail.screens.ordersmartcard.mvp

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import com.avantiwestcoast.R
import com.selridex.app.App
import app.ui.binding.OrderSmartcardBinding
import smartcard2.OrderSmartcardModule
import javax.inject.Inject
import logging.Logger
import app.accountpayments.AccountPaymentsPresenter
import app.accountpayments.AccountPaymentsView

class OrderSmartcardActivity : BaseActivity(), AccountPaymentsView {

    @Inject
    lateinit var mPresenter: AccountPaymentsPresenter

    private lateinit var binding: OrderSmartcardBinding

    companion object {
        /**
         * Launched for a result so that requestCode comes back to this fragment when showError
         * sets the result and finishes the activity.
         */
        fun start(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.context, OrderSmartcardActivity::class.java)
            fragment.startActivityForResult(intent, requestCode)
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setTitle(R.string.order_smartcard_toolbar_title)
            setSupportActionBar(this)
            with (supportActionBar) {
                this?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun setupClickListeners() {
        with(binding) {
            // The order button ends in onAccountPaymentsClick and the purchase ticket text in
            // onCloseClick, each by way of one of the two private handlers below.
            orderButton.setOnClickListener { view -> this@OrderSmartcardActivity.onBackButtonClick(view) }
            purchaseTicketText.setOnClickListener { view -> this@OrderSmartcardActivity.onNextButtonClick(view) }
        }
    }

    override fun initViews() {
        App.getInstance()
            .component
            .plus(OrderSmartcardModule(this))
            .bindActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = OrderSmartcardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mPresenter.attachView(this)

        setupToolbar()

        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar up arrow behaves like the system back button, and every other menu item goes
        // to the base class.
        return if (item?.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    }

    private fun onBackButtonClick(view: View) {
        mPresenter.onAccountPaymentsClick()
    }

    private fun onNextButtonClick(view: View) {
        mPresenter.onCloseClick()
    }

    // Closes this screen and tells the caller to navigate to ticket selection
    override fun showError() {
        Logger.log("navigateToSelvoDor")
        val returnIntent = Intent()
        returnIntent.putExtra("arg_navigate_to_ticket_selection", true)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun openUrl(url: String) {
        showMessage2(url)
    }
}
