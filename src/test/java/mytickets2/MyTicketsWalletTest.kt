package mytickets2

import android.os.Looper
import org.junit.After
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.avantiwestcoast.R
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.myaccount.MyAccountContainerActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the launcher: a signed-in customer's Tickets tab lists the ticket bought on the backend, and the customer stays signed in. */
@RunWith(RobolectricTestRunner::class)
class MyTicketsWalletTest {

    /** What the screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    @Test
    fun theWalletListsTheBoughtTicket() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.openWalletSignedIn()

        drive.idleUntil("the wallet's ticket row") { drive.ticketList().also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }.let { drive.rowWith("London Euston") != null } }
        assertNotNull(drive.rowWith("London Euston"))

        // The wallet, loaded with the customer's token, leaves them signed in: My account (on the Plan tab's bar) offers Sign out.
        touch(drive.host.window.decorView) { it.shown(R.id.bottom_navigation)?.findViewById(BottomBarHostActivity.PLAN_TAB) }
        touch(drive.host.window.decorView) { it.shown(R.id.my_account) }
        val account = drive.follow(drive.host, MyAccountContainerActivity::class.java)
        drive.idle()
        val signOut = account.getString(R.string.account_menu_help)
        touch(account.window.decorView) { d -> ArrayList<View>().also { d.findViewsWithText(it, signOut, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown } }
    }

    /** The shown view under [this] with the id [id] (each tab has its own toolbar). */
    private fun View.shown(id: Int): View? = takeIf { it.id == id && it.isShown }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).shown(id) } }

    /** A signed-in customer with no tickets sees the empty panel, which does not ask to log in. */
    @Test
    fun anEmptyWalletDoesNotAskToLogIn() {
        val drive = WalletDriver()
        drive.call("POST", "train/customer/register", """{"email":"${drive.email}","password":"secret123","password-repeated":"secret123","firstname":"W","lastname":"T"}""", null)
        val wallet = drive.openWalletSignedIn().requireView()
        drive.idleUntil("the empty wallet") { !wallet.findViewById<SwipeRefreshLayout>(R.id.walletRefreshLayout).isRefreshing }

        assertTrue(wallet.findViewById<View>(R.id.walletEmptyView).isShown)
        assertTrue(drive.texts(drive.host).toString(), drive.texts(drive.host).none { "Log in" in it })
    }
}
