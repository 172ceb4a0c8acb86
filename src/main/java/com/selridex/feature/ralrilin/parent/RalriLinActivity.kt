/*
 * Runs the change-of-journey flow as a single activity that other screens start for a result. The
 * ticket, order and options data are put into the launch intent, and those extras are then given
 * to the navigation graph as the arguments of its first screen. Fragments reach this activity
 * through the ChangeOfJourneyController interface to show the progress overlay or cancel the flow.
 * The flow ends with either RESULT_CANCELED or RESULT_OK carrying an id. Wallet results for
 * request code 991 are passed to PaymentViewModel.
 */
package com.selridex.feature.ralrilin.parent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import app.base.BaseActivity
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.persistence.PreferencesManager
import com.selridex.feature.refunds.models.PostSalesOptionsData
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import app.config.FlavourProvider
import app.ui.binding.ChangeOfJourneyBinding
import app.ui.extensions.letAll2
import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController as UpgradeView
import feature.ralrilin.di.ChangeOfJourneyModule
import javax.inject.Inject
import app.payment.wallet.PaymentViewModel
import app.oblavo.TicketRepository

class RalriLinActivity : BaseActivity(), UpgradeView {

    companion object Launcher {

        /**
         * The extra keys set here are read back as navigation arguments by setUpNavigation. If
         * search is null, or its origin or destination is null, the NLC extras are stored as null.
         */
        fun start(
            activity: Activity,
            ticketId: String,
            orderId: String,
            postSalesOptionsData: PostSalesOptionsData,
            search: OriginalSearch?,
            requestCode: Int = 401
        ) {
            val intent = Intent(activity, RalriLinActivity::class.java).apply {
                putExtra("ticketId", ticketId)
                putExtra("orderId", orderId)
                putExtra("oblaVoOptionsData", postSalesOptionsData)
                putExtra("originNLC", search?.origin?.nlc)
                putExtra("destinationNLC", search?.destination?.nlc)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The lateinit fields are filled by initViews and read in onCreate and finishWithResult, so
     * injection must have run before those calls.
     */
    @Inject lateinit var preferencesManager: PreferencesManager
    @Inject lateinit var postSalesRepository: TicketRepository
    @Inject lateinit var flavourProvider: FlavourProvider

    /**
     * The binding stays null until onCreate, and until then showProgress does nothing.
     */
    private var binding: ChangeOfJourneyBinding? = null

    private var navController: NavController? = null
    private var appBarConfiguration: AppBarConfiguration? = null

    override fun initViews() {
        App.getInstance().component.bindSubcomponent63(ChangeOfJourneyModule(this)).inject(this)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
     */
    override fun showProgress(show: Boolean) {
        binding?.progressOverlay?.apply {
            root.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Only request code 991 is handled. With RESULT_OK the parsed PaymentData is posted, and with
     * RESULT_ERROR the Status is posted. Any other code, such as RESULT_CANCELED, posts a void
     * result. If data is null, nothing is posted for OK or error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = PaymentViewModel.obtain(this)
        when (requestCode) {
            991 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        data?.let {
                            PaymentData.getFromIntent(it)?.let(viewModel::postPaymentData)
                        }
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        data?.let {
                            AutoResolveHelper.getStatusFromIntent(it)?.let(viewModel::postStatus)
                        }
                    }
                    else -> {
                        viewModel.postVoidResult()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val afterBinding = ChangeOfJourneyBinding.inflate(layoutInflater)
        setContentView(afterBinding.root)
        setSupportActionBar(afterBinding.toolbar)

        binding = afterBinding

        // onCreate runs again on recreation, so the cache and the service filter map are cleared
        // each time the activity is created, not only on first launch.
        postSalesRepository.clearCache()

        setUpNavigation()

        preferencesManager.clearServiceFilterMap()
    }

    /**
     * Only the cancel item is consumed. Every other item returns false and falls through to
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.cancel_change_of_journey -> {
                cancel()
                return true
            }
        }
        return false
    }

    private fun setUpNavigation() {
        // The cast throws if navHostFragment is not a NavHostFragment.
        val host: NavHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val nav = host.navController.also { this.navController = it }

        // The launch extras become the start destination's arguments, for example ticketId and
        // orderId.
        nav.setGraph(R.xml.coj_navigation, this.intent.extras)

        // OutwardReturnPicker is the only top-level destination, so the action bar shows no Up
        // arrow there.
        appBarConfiguration = AppBarConfiguration
            .Builder(R.id.OutwardReturnPicker)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
            .also { setupActionBarWithNavController(nav, it) }
    }

    /**
     * On SelvoDor, Up acts like Back. Elsewhere NavigationUI is tried first, then the default. If
     * letAll2 yields null, the default handling is used.
     */
    override fun onSupportNavigateUp(): Boolean = letAll2(navController, appBarConfiguration) { nav, config ->
        if (nav.currentDestination?.id == R.id.SelvoDor) {
            onBackPressed()
            true
        } else {
            NavigationUI.navigateUp(nav, config) || super.onSupportNavigateUp()
        }
    } ?: super.onSupportNavigateUp()

    /**
     * The standard flavour returns the given ticketID. Any other flavour ignores it and returns
     * the launch orderId. For example, with launch orderId "A" and ticketID "B", standard returns
     * "B" and the others return "A".
     */
    fun finishWithResult(ticketID: String?) {
        val orderID = if (!flavourProvider.isStandard()) {
            intent.getStringExtra("orderId")
        } else {
            ticketID
        }

        val data = Intent().apply { putExtra("refresh_wallet_and_open_ticket_detail", orderID) }
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
