/*
 * Robolectric tests that buy a ticket over the backend with WalletDriver, open the signed-in
 * wallet, go from the ticket's details to its barcode screen, and check what that screen shows and
 * where its buttons lead. openBarcodes is the shared path, and it keeps the barcode screen's
 * controller in screen so a test can later drive its lifecycle. Each step waits with idleUntil for
 * the backend's answers to reach the main thread, and the @After step drains whatever is still
 * queued.
 */
package mytickets2

import android.content.Intent
import android.os.Looper
import android.view.View
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.google.gson.JsonParser
import com.selridex.feature.ticketdetails.jalsator.mvp.JalsaTorActivity
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.controller.TicketDetailsInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import feature.mytickets.MyTicketsPresenterImpl
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: the ticket's details open its barcode screen ("View ticket"), which
 * shows the ticket's stations and number for the barcode bought on the backend; its info button
 * opens the ticket's information; its save button opens the phone wallet's save link with
 * the backend's pass for that booking.
 */
@RunWith(RobolectricTestRunner::class)
class TicketBarcodesTest {

    /** What the screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    /**
     * Set only by openBarcodes; the close test uses it to pause, stop and destroy the screen it
     * built.
     */
    private lateinit var screen: ActivityController<JalsaTorActivity>

    /** A bought ticket's barcode page, opened from its details in the wallet. */
    private fun openBarcodes(drive: WalletDriver, reference: String): JalsaTorActivity {
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.tap(details, "View ticket")
        // The barcode screen is built from the intent the details screen started, so it receives
        // the same extras the app would pass.
        screen = Robolectric.buildActivity(JalsaTorActivity::class.java, drive.nextScreen(details)).setup()
        val barcodes = screen.get()
        // The ticket number is the booking reference plus "-1" (reference ABC123 shows ABC123-1);
        // seeing it means the barcode has loaded.
        drive.idleUntil("the barcode page") { "${reference}-1" in drive.texts(barcodes) }
        return barcodes
    }

    @Test
    fun viewTicketShowsTheBarcodePageAndSavesThePass() {
        val drive = WalletDriver()
        val reference = drive.buyTicket()
        val barcodes = openBarcodes(drive, reference)
        val shown = drive.texts(barcodes)
        // Unlike the details screen, the barcode page shows station names in upper case.
        assertTrue(shown.toString(), "LONDON EUSTON" in shown)
        assertTrue(shown.toString(), "MANCHESTER PICCADILLY" in shown)

        barcodes.findViewById<View>(R.id.buttonInfo).tap()
        val info = drive.follow(barcodes, TicketDetailsInfoActivity::class.java)
        assertFalse(info.isFinishing)
        assertTrue(drive.texts(info).toString(), "${reference}-1" in drive.texts(info))

        val save = barcodes.findViewById<View>(R.id.googleSaveToPayButton)
        assertTrue(save.isShown)
        save.tap()
        var opened: Intent? = null
        drive.idleUntil("the pass link") {
            // Started intents are drained one by one, and any that are not ACTION_VIEW are
            // consumed and dropped.
            opened = generateSequence { shadowOf(barcodes).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            opened != null
        }
        val link = opened!!.data.toString()
        // What remains after the save-link prefix must be a JWT: three dot-separated base64url
        // parts, the last of which may be empty.
        val jwt = link.removePrefix("https://pay.google.com/gp/v/save/")
        assertTrue(link, jwt.matches(Regex("[\\w-]+\\.[\\w-]+\\.[\\w-]*")))
        // The middle part is the payload, so the URL-safe decoder turns it into JSON whose ref and
        // from fields name the booking and its origin.
        val pass = JsonParser.parseString(String(java.util.Base64.getUrlDecoder().decode(jwt.split('.')[1]))).asJsonObject
        assertEquals(reference, pass.get("ref").asString)
        assertEquals("London Euston", pass.get("from").asString)
    }

    @Test
    fun anAnytimeTicketsInfoShowsNoEmptyRestrictionCodeHeading() {
        val drive = WalletDriver()
        val reference = drive.buyTicket(fare = "Anytime Single")
        val barcodes = openBarcodes(drive, reference)

        // touch presses at the button's drawn centre, so a view drawn on top would take the press;
        // a direct tap would not test that.
        touch(barcodes.window.decorView) { it.findViewById(R.id.buttonInfo) }
        val info = drive.follow(barcodes, TicketDetailsInfoActivity::class.java)
        drive.idleUntil("the ticket's information") { "${reference}-1" in drive.texts(info) }
        // For an Anytime fare, the restrictions heading must be absent rather than shown above an
        // empty code.
        assertFalse(drive.texts(info).toString(), info.getString(R.string.ticket_info_restrictions_label) in drive.texts(info))
    }

    @Test
    fun theBarcodePagesCloseActionClosesItAndReleasesIt() {
        val drive = WalletDriver()
        val reference = drive.buyTicket()
        val barcodes = openBarcodes(drive, reference)

        touch(barcodes.window.decorView) { it.findViewById(R.id.close_ticket) }
        assertTrue(barcodes.isFinishing)
        // Destroying the screen through its controller runs onDestroy, after which the presenter
        // must have dropped its view.
        screen.pause().stop().destroy()
        assertNull((barcodes.presenter as MyTicketsPresenterImpl).view)
    }
}
