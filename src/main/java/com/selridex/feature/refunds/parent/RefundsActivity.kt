/*
 * Hosts the refund flow. start() launches it for a result, and onCreate copies launch extras into
 * a RefundViewModel, refreshes the ticket repository and may ask it to reserve seats. It then
 * builds a navigation graph whose start destination depends on refundability, flavour and that
 * view-model's state. initNavigation runs after the extras are copied because createNavGraph
 * queries postSalesState. The ModalView callbacks either end the flow with RESULT_OK or
 * RESULT_CANCELED for the caller, or show and hide the progress overlay and set the title.
 */
package com.selridex.feature.refunds.parent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import app.base.BaseActivity
import app.config.FlavourProvider
import app.di.timeutil.RefundsNavigatorProvider
import app.modalview.ModalView
import app.oblavo.TicketRepository
import app.ui.binding.RefundsBinding
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.feature.refunds.refundsummary.mvp.RefundSummaryFragment
import javax.inject.Inject
import refunds.RefundViewModel

class RefundsActivity : BaseActivity(), ModalView {

    @Inject
    lateinit var flavourProvider: FlavourProvider

    @Inject
    lateinit var postSalesRepository: TicketRepository


    private lateinit var navController: NavController
    private var progressOverlay: RefundsBinding? = null
    private lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Created directly with each activity instance, not through a ViewModelProvider; filled in
     * onCreate and read by createNavGraph.
     */
    val postSalesState: RefundViewModel = RefundViewModel()

    companion object Launcher {

        // ticketId, bookingReference and tripId are added only when non-null, so onCreate's
        // containsKey checks find them missing otherwise. isReturning is always false from this
        // launcher, and request code 402 lets the caller recognise the result.
        fun start(
            activity: Activity,
            isOutwardJourneyRefundable: Boolean,
            ticketId: String?,
            tripId: Int?,
            bookingReference: String?
        ) {
            val intent = Intent(activity, RefundsActivity::class.java).apply {
                putExtra("isRefundable", isOutwardJourneyRefundable)
                ticketId?.let {
                    putExtra("ticketId", it)
                }
                bookingReference?.let {
                    putExtra("bookingReference", it)
                }
                tripId?.let {
                    putExtra("tripId", tripId)
                }
                putExtra("isReturning", false)
            }
            activity.startActivityForResult(intent, 402)
        }
    }

    private fun initNavigation() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController
        // With no extras no graph is set. Otherwise the same bundle becomes the start
        // destination's arguments, so the first screen sees the launch extras.
        intent.extras?.let {
            val navGraph =
                createNavGraph(navController, it)
            navController.setGraph(navGraph, it)
        }
        // RefundUnavailable and RefundConfirmation count as top-level, so Up is not offered there.
        // The fallback returning false makes navigateUp report failure, and onSupportNavigateUp
        // then finishes the activity.
        appBarConfiguration =
            AppBarConfiguration.Builder(
                setOf(
                    R.id.RefundUnavailable,
                    R.id.RefundConfirmation
                )
            )
                .setFallbackOnNavigateUpListener { false }
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private fun createNavGraph(
        navController: NavController,
        bundle: Bundle
    ) =
        navController.navInflater.inflate(R.navigation.refunds_navigation).apply {
            // isRefundable true and a season refund gives SytaVan. True on a non-Awc flavour
            // without ticket selection gives RefundSelvoDor. Any other true case gives
            // RefundOptions. A false or missing flag gives RefundUnavailable, since getBoolean
            // defaults to false.
            setStartDestination(
                when {
                    bundle.getBoolean("isRefundable") -> {
                        when {
                            postSalesState.isSeasonRefund() -> R.id.SytaVan
                            flavourProvider.isAwc().not() &&
                                    !postSalesState.isTicketSelectionSupported() -> {
                                R.id.RefundSelvoDor
                            }
                            else -> R.id.RefundOptions
                        }
                    }
                    else -> R.id.RefundUnavailable
                }
            )
        }

    val presenter: RefundsNavigatorProvider = RefundsNavigatorProvider(this)
    private fun getCurrentFragment(): Fragment {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Treats the nav host's first child fragment as the current screen; throws if no fragment
        // has been added yet.
        val fragment = navHostFragment.childFragmentManager.fragments[0]
        return fragment
    }

    override fun initViews() {
        App.getInstance().component
            .bindSubcomponent21(presenter)
            .onActivityReady(this)

    }

    override fun setCloseable(setOn: Boolean) {
        // Shows the overlay when setOn is true; does nothing before onCreate has stored the
        // binding.
        progressOverlay?.progressOverlay?.root?.isVisible = setOn
    }

    override fun dismiss() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setTitle(titleId: Int) {
        title = getString(titleId)
    }


    override fun closeAndCancel(closeActivity: Boolean) {
        // close_activity lets the caller tell a plain cancel from a request to close its own
        // screen too.
        setResult(Activity.RESULT_CANCELED, Intent().apply {
            putExtra("close_activity", closeActivity)
        })
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val refundsLayoutBinding = RefundsBinding.inflate(layoutInflater)
        setContentView(refundsLayoutBinding.root)
        setSupportActionBar(refundsLayoutBinding.toolbar)
        progressOverlay = refundsLayoutBinding
        postSalesRepository.refresh()
        // ticketId is kept only on the Awc flavour. Seats are reserved only when both
        // bookingReference and tripId are present, which is why the !! on bookingReference holds.
        intent.extras?.let { extras ->
            if (flavourProvider.isAwc()) {
                postSalesState.ticketId = extras.getString("ticketId")
            }
            if (extras.containsKey("bookingReference")
                && extras.containsKey("tripId")
            ) {
                postSalesState.bookingReference = extras.getString("bookingReference")
                postSalesRepository.reserveSeats(
                    postSalesState,
                    extras.getString("bookingReference")!!,
                    extras.getInt("tripId")
                )
            }
        }
        initNavigation()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.cancel_refund -> {
                val fragment = getCurrentFragment()
                // On the Awc flavour the summary screen handles cancel itself through goBack.
                // Every other screen or flavour cancels the whole flow. Either way the item counts
                // as handled.
                if ((fragment is RefundSummaryFragment) && flavourProvider.isAwc()) {
                    (fragment as RefundSummaryFragment).goBack()
                } else {
                    closeAndCancel()
                }
                true
            }
            else -> false
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navigateUp = navController.navigateUp(appBarConfiguration)
        // Fails at a top-level destination or the graph's start, so the activity closes instead;
        // the method always reports Up as handled.
        if (navigateUp.not()) {
            finish()
        }
        return true
    }
}
