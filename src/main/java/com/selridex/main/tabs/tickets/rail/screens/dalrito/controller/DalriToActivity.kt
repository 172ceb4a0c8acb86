/*
 * Shows the season customer details screen: it fetches the customer's saved details, lets the form
 * edit them, posts them back and finishes with a result for the caller. A subcomponent built with
 * this activity as its view supplies the presentation, network manager, connectivity helper and
 * auth store. The network manager reports back through showCustomerDetails, onDetailsPosted,
 * showMessage and onError, and the presentation calls back through postCustomerDetails and
 * hideProgress. Every network request first checks connectivity and either shows the loading child
 * or hides the content and shows a snackbar. The caller gets RESULT_OK after a successful post and
 * RESULT_CANCELED on back or close.
 */
package com.selridex.main.tabs.tickets.rail.screens.dalrito.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostCustomerDetailResponseData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostSeasonCustomerDetailsRequest
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.CustomerDetailData
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.CustomerDetailModel
import app.ui.util.NetworkHelper
import com.avantiwestcoast.R.id as ViewIds
import javax.inject.Inject
import app.evrator.CustomerView as SeasonCustomerView
import app.evrator.SeasonCustomerDetailsModule
import app.quanevel.SeasonCustomerDetailsView as SeasonCustomerDetailsNetworkManager
import app.dalrito.CustomerView as SeasonCustomerDetailsView
import app.storage.AuthDao

class DalriToActivity : BaseActivity(), SeasonCustomerView {
    companion object {
        /**
         * The extra key written here must match the key onCreate reads, and the result goes to the
         * fragment's onActivityResult under requestCode.
         */
        fun startForResult(fragment: Fragment, requestCode: Int, photocardIdRequired: Boolean) {
            val intent = Intent(fragment.context, DalriToActivity::class.java)

            intent.putExtra("photocard_id_required", photocardIdRequired)

            fragment.startActivityForResult(intent, requestCode)
        }
    }

    @Inject
    lateinit var presentation: SeasonCustomerDetailsView

    @Inject
    lateinit var networkManager: SeasonCustomerDetailsNetworkManager

    @Inject
    lateinit var networkHelper: NetworkHelper

    @Inject
    lateinit var authDao: AuthDao

    /**
     * Holds the last fetched model, and onCreate fetches only while it is still null.
     */
    private var customerDetailModel: CustomerDetailModel? = null

    /**
     * When connected, this shows the loading child before the request so the form stays covered
     * until showCustomerDetails switches it back.
     */
    private fun loadDetails() {
        if (networkHelper.isConnected()) {
            presentation.setLoading(true)
            networkManager.fetchCustomerDetails()
        } else {
            presentation.hideContent()
            showNoNetworkError()
        }
    }

    override fun showCustomerDetails(customerDetailData: CustomerDetailData?) {
        // If the response, its data or its model is null, null is stored and passed on, so the
        // form fields are set from null values.
        customerDetailModel = customerDetailData?.data?.customerDetailModel
        presentation.showCustomerDetails(customerDetailModel)
    }

    fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDetailsPosted(data: PostCustomerDetailResponseData) {
        finishWithSuccess()
    }

    /**
     * The lateinit fields below are read in onCreate after super.onCreate, so this injection has
     * to have run by then or an UninitializedPropertyAccessException is thrown.
     */
    override fun initViews() {
        App.getInstance()
                .getComponent()
                .bindSubcomponent85(SeasonCustomerDetailsModule(this))
                .inject(this)
    }

    override fun showMessage(message: String?) {
        presentation.setLoading(false)

        // A null message falls back to the generic unknown-error string.
        val messageToShow = message ?: resources.getString(R.string.unknown_error)

        Toast.makeText(this, messageToShow, Toast.LENGTH_SHORT).show()
    }

    /**
     * The Throwable is not shown, and the user only sees the generic error text.
     */
    override fun onError(error: Throwable) {
        presentation.setLoading(false)

        Toast.makeText(this, resources.getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * The presentation calls this from the toolbar close icon, so closing ends the screen as
     * cancelled.
     */
    override fun hideProgress() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun showToast(message: String?) {
        // Switches the flipper to child 2 first, then toasts only when a message is given.
        presentation.navigateBack()

        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The explicit super qualifier picks BaseActivity's onCreate over any default from the
        // implemented interface.
        super<BaseActivity>.onCreate(savedInstanceState)
        setContentView(R.layout.activity_season_customer_details)
        setSupportActionBar(findViewById(ViewIds.toolbar))

        val view = window.decorView
        // A missing extra counts as not required, so the photocard field becomes optional.
        val photocardIdRequired = intent.getBooleanExtra("photocard_id_required", false)

        presentation.setupView(view, savedInstanceState, this, photocardIdRequired)
        // Passing the login email shows the signed-in label, and a null email hides that label.
        presentation.showError(authDao.loginEmail)

        if (customerDetailModel == null) {
            loadDetails()
        }
    }

    override fun onDestroy() {
        // This unbinds the presentation's views before the activity is torn down.
        presentation.showContent()
        super.onDestroy()
    }

    /** @param postSeasonCustomerDetailsRequest season customer details request
     */
    override fun postCustomerDetails(postSeasonCustomerDetailsRequest: PostSeasonCustomerDetailsRequest) {
        // Follows the same connectivity gate as loadDetails, so an offline post never reaches the
        // network manager.
        if (networkHelper.isConnected()) {
            presentation.setLoading(true)
            networkManager.postCustomerDetails(postSeasonCustomerDetailsRequest)
        } else {
            presentation.hideContent()
            showNoNetworkError()
        }
    }

    fun showNoNetworkError() {
        NetworkHelper.showNoNetworkAlertSnackbar(window.decorView, this)
    }
}
