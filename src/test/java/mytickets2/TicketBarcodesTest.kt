package mytickets2

import com.selridex.feature.ticketdetails.jalsator.mvp.JalsaTorActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 26 from the launcher: the ticket's details open its barcode screen ("View ticket"), which
 * shows the ticket's stations and number for the barcode bought on the backend.
 */
@RunWith(RobolectricTestRunner::class)
class TicketBarcodesTest {

    @Test
    fun viewTicketShowsTheBarcodePage() {
        val drive = WalletDriver()
        val reference = drive.buyTicket()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")

        drive.tap(details, "View ticket")
        val barcodes = drive.follow(details, JalsaTorActivity::class.java)

        drive.idleUntil("the barcode page") { "${reference}1" in drive.texts(barcodes) }
        val shown = drive.texts(barcodes)
        assertTrue(shown.toString(), "LONDON EUSTON" in shown)
        assertTrue(shown.toString(), "MANCHESTER PICCADILLY" in shown)
    }
}
