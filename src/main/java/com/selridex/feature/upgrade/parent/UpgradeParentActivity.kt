/*
 * Runs the ticket upgrade flow as a single activity that hosts a navigation graph and reports an
 * outcome to whoever started it for a result. The Launcher companion packs the order id, fare
 * class, ticket type and outward and return upgradeable fares into intent extras. onCreate
 * inflates the binding, and setupNavigation passes those same extras to the graph as its start
 * arguments, so the extra keys must match what the graph's destinations read. Up navigation goes
 * through the NavController with UpgradeFragment as the top-level screen, except on the review
 * screen, where up acts as back. The flow ends through onUpgradeSuccess or cancelUpgrade, which
 * set RESULT_OK or RESULT_CANCELED and then finish.
 */
package com.selridex.feature.upgrade.parent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import app.base.BaseActivity
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.TicketType
import com.selridex.app.model.upgrade.UpgradeableFare
import com.selridex.app.provider.model.FareClassType
import contract.UpgradeView
import app.ui.binding.UpgradeBinding
import app.ui.extensions.letAll2
import upgrade.UpgradeParentHolder

class UpgradeParentActivity : BaseActivity(), UpgradeView {

    // region --------------------------------------------------------------------------- VARIABLES
    private var binding: UpgradeBinding? = null
    /**
     * Both this and navController are assigned only in setupNavigation; while either is null,
     * onSupportNavigateUp falls back to the default handling.
     */
    private var appBarConfiguration: AppBarConfiguration? = null
    private var navController: NavController? = null
    // endregion

    // region ----------------------------------------------------------- LIFECYCLE HOOKS / LISTENERS
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = UpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar has to be the support action bar before setupActionBarWithNavController
        // runs, because that call drives the toolbar's title and up arrow.
        setSupportActionBar(binding.toolbar)
        this.binding = binding
        setupNavigation()
    }
    // endregion

    private fun setupNavigation() {
        // This runs after setContentView so the host fragment from the layout can be found; the
        // cast throws if that id holds a different fragment type.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController
        this.navController = navController
        // Intent extras become the start destination's arguments, which is how the values from
        // createIntent reach the first screen.
        navController.setGraph(R.xml.upgrade_navigation, intent.extras)

        // With UpgradeFragment as the only top-level destination, it shows no up arrow; the
        // fallback listener runs when navigateUp cannot pop any further.
        val appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.UpgradeFragment))
            .setDrawerLayout(null)
            .setFallbackOnNavigateUpListener { super.onSupportNavigateUp() }
            .build()
        this.appBarConfiguration = appBarConfiguration
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    override fun initViews() {
        // Injection goes through a subcomponent built around this activity as the upgrade view.
        App.getInstance().component.bindSubcomponent69(UpgradeParentHolder(this))
            .inject(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // When letAll2 gives null, the result comes from the default super handling.
        return letAll2(navController, appBarConfiguration) { navController, configuration ->
            when (navController.currentDestination?.id) {
                // The review screen goes back instead of navigating up
                R.id.ReviewYourOrder -> {
                    // Returns true so the toolbar treats the up press as handled after the back
                    // press.
                    onBackPressed()
                    true
                }
                else -> navController.navigateUp(configuration)
                    || super.onSupportNavigateUp()
            }
        } ?: super.onSupportNavigateUp()
    }

    /**
     * The result extra's value is read from the launching intent's "orderId" extra, which
     * createIntent stored.
     */
    fun onUpgradeSuccess(orderId: String?) {
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra(
                    "refresh_wallet_and_open_ticket_detail",
                    intent.getStringExtra("orderId")
                )
            }
        )
        finish()
    }

    override fun setContentVisible(visible: Boolean) {
        // true shows the progress overlay; false sets it to GONE, so it takes no layout space.
        binding?.progressOverlay?.root?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun cancelUpgrade() {
        // No data intent is attached, so the caller gets only the cancelled code.
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object Launcher {
        fun createIntent(
            context: Context?,
            orderId: String,
            fareClassType: FareClassType,
            ticketType: TicketType?,
            outwardUpgradeableFare: UpgradeableFare?,
            returnUpgradeableFare: UpgradeableFare?
        ): Intent {
            // The extra keys used here are the names the navigation graph receives as start
            // arguments through setGraph.
            return Intent(context, UpgradeParentActivity::class.java).apply {
                putExtra("orderId", orderId)
                putExtra("fareClassType", fareClassType)
                putExtra("ticketType", ticketType)
                putExtra("outwardUpgradeableFare", outwardUpgradeableFare)
                putExtra("returnUpgradeableFare", returnUpgradeableFare)
            }
        }

        fun launch(
            activity: Activity,
            orderId: String,
            fareClassType: FareClassType,
            ticketType: TicketType? = null,
            outwardUpgradeableFare: UpgradeableFare? = null,
            returnUpgradeableFare: UpgradeableFare? = null,
            requestCode: Int = 401
        ) {
            // The caller's onActivityResult gets back this requestCode, which defaults to 401,
            // along with the code set by onUpgradeSuccess or cancelUpgrade.
            activity.startActivityForResult(
                createIntent(
                    activity,
                    orderId,
                    fareClassType,
                    ticketType,
                    outwardUpgradeableFare,
                    returnUpgradeableFare
                ),
                requestCode
            )
        }
    }

}
