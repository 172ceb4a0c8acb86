/*
 * Opens the main host on its Tickets tab, finds the wallet fragment by searching the fragment
 * tree, and simulates a click on a phone-wallet ticket. The test checks that the started intent
 * targets the info screen, builds that screen from the intent, and expects the unavailable message
 * as a toast.
 */
package mytickets2

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.controller.BraroFenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The phone-wallet ticket from the launcher: the Tickets tab's wallet opens a phone-wallet
 * ticket's info screen, which says when the phone's wallet can't be used.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneWalletTicketInfoTest {

    /**
     * startTab is static state on BottomBarHostActivity, so it is set back to -1 to keep it from
     * carrying into the next test.
     */
    @After
    fun reset() {
        BottomBarHostActivity.startTab = -1
    }

    /**
     * Depth-first search: a WalletFragment is returned as soon as it is found, otherwise that
     * fragment's children are searched before its siblings. Returns null if there is none.
     */
    private fun FragmentManager.find(): WalletFragment? =
        fragments.firstNotNullOfOrNull { (it as? WalletFragment) ?: it.childFragmentManager.find() }

    @Test
    fun aPhoneWalletTicketOpensItsInfoScreen() {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = BottomBarHostActivity.TICKETS_TAB
        // Runs the work that the tab selection queued on the main looper before the wallet
        // fragment is searched for.
        shadowOf(Looper.getMainLooper()).idle()
        val wallet = host.supportFragmentManager.find()!!

        wallet.onGooglePayTicketClicked(GooglePayTicket(id = "GP1", bookingReference = "GPREF1"))

        // Robolectric only records the intent and does not launch the screen, so the activity
        // below is built from this same intent.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(BraroFenActivity::class.java.name, started.component?.className)
        Robolectric.buildActivity(BraroFenActivity::class.java, started).setup()
        // This checks the most recent toast, so it passes only if the last toast shown was the
        // unavailable message.
        assertEquals(host.getString(R.string.brarofen_google_pay_unavailable), ShadowToast.getTextOfLatestToast())
    }
}
