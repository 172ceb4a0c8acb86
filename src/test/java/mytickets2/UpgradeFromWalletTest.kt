package mytickets2

import com.selridex.feature.upgrade.parent.UpgradeParentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 30 from the launcher: the ticket details offer the backend's first-class upgrade; tapping it
 * opens the upgrade screen with the outward journey's upgrade price from the backend's search.
 */
@RunWith(RobolectricTestRunner::class)
class UpgradeFromWalletTest {

    @Test
    fun theUpgradeScreenShowsTheBackendsUpgradePrice() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the upgrade offer") { "Upgrade to First Class" in drive.texts(details) }
        val toPay = drive.call("POST", "train/ticket/upgradejourney/search", """{"ticket-id":"${drive.bookingReference}-1"}""")
            .getAsJsonObject("data").getAsJsonObject("outward").getAsJsonObject("first-class").get("to-pay-pence").asInt

        drive.tap(details, "Upgrade to First Class")
        val upgrade = drive.follow(details, UpgradeParentActivity::class.java)

        drive.idleUntil("the upgrade's outward journey") { "Outward" in drive.texts(upgrade) }
        val shown = drive.texts(upgrade)
        assertTrue(shown.toString(), "What you get with First Class" in shown)
        assertTrue(shown.toString(), "£%d.%02d".format(toPay / 100, toPay % 100) in shown)
    }
}
