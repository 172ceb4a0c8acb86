package mytickets2

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 24 from the launcher: a signed-in customer's Tickets tab lists the ticket bought on the backend. */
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
    }
}
