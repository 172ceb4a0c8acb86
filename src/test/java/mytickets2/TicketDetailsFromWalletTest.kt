package mytickets2

import android.os.Looper
import android.view.View
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.controller.TicketDetailsActivityOld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: tapping the wallet's ticket opens its details, which show the journey
 * and, from the backend's post-sales options, the refund row; the ticket's "Read more" opens its
 * ticket type's details.
 */
@RunWith(RobolectricTestRunner::class)
class TicketDetailsFromWalletTest {

    /** What the screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    @Test
    fun theTicketsDetailsShowItsJourneyAndRefundOption() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.openWalletSignedIn()

        val details = drive.openDetails("London Euston")

        drive.idleUntil("the post-sales options") { "Refunds" in drive.texts(details) }
        val shown = drive.texts(details)
        assertTrue(shown.toString(), "London Euston" in shown)
        assertTrue(shown.toString(), "Manchester Piccadilly" in shown)
        assertTrue(shown.toString(), shown.any { it.startsWith("OFF-PEAK SINGLE") })
        // The upgrade banner's title lines up with the journey, 16dp in.
        val upgrade = details.getString(R.string.ticket_details_change_upgrade_to_first_class_label)
        drive.idleUntil("the upgrade banner") { upgrade in drive.texts(details) }
        assertEquals(leftOf(details.window.decorView, "London Euston"), leftOf(details.window.decorView, upgrade))
        // "Read more" opens the ticket type's details; Back closes them.
        touch(details.window.decorView) { it.findViewById(R.id.linkableText) }
        val conditions = drive.follow(details, TicketDetailsActivityOld::class.java)
        drive.idleUntil("the ticket type's details") { "Railcard discounts apply" in drive.texts(conditions) }
        assertTrue(drive.texts(conditions).toString(), "Off-Peak Single" in drive.texts(conditions))
        conditions.onBackPressedDispatcher.onBackPressed()
        assertTrue(conditions.isFinishing)
    }

    @Test
    fun aSmartcardTicketsLoadNoteLinesUpWithTheJourney() {
        // A phone with NFC: the note says the ticket is ready to load, 16dp in like the journey.
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        val drive = WalletDriver()
        drive.buyTicket("DirectFulfilment")
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        val body = details.getString(R.string.ticket_details_itso_load_ticket_to_smartcard_body)
        drive.idleUntil("the load note") { body in drive.texts(details) }
        for (text in listOf(details.getString(R.string.ticket_details_itso_load_ticket_to_smartcard_header), body))
            assertEquals(text, leftOf(details.window.decorView, "London Euston"), leftOf(details.window.decorView, text))
    }

    @Test
    fun aSeasonsDetailsShowItsTwoDatesUnderTheirHeadings() {
        val drive = WalletDriver()
        drive.buyTicket(season = true)
        drive.openWalletSignedIn()

        val details = drive.openDetails("London Euston")
        drive.idleUntil("the season's dates") { drive.texts(details); details.findViewById<View>(R.id.validToHeader)?.isShown == true }
        for ((header, heading) in listOf(R.id.validFromHeader to R.string.order_confirmation_season_validfrom, R.id.validToHeader to R.string.order_confirmation_season_validto)) {
            val shown = texts(details.findViewById(header)).filter { it.isNotEmpty() }
            assertTrue(shown.toString(), shown.size == 2 && shown[0].startsWith(details.getString(heading)))
        }
        // The dates, the journey and the price rows line up with the "can't be changed" note, 16dp in.
        val note = details.resources.getQuantityString(R.plurals.ticket_details_coj_error_title, 1)
        drive.idleUntil("the change note") { note in drive.texts(details) }
        val inset = leftOf(details.window.decorView, note)
        for (text in listOf(details.getString(R.string.order_confirmation_season_validfrom), "LONDON EUSTON", "SEASON:", details.getString(R.string.ticket_info_price_label), details.getString(R.string.ticket_details_order_number_label)))
            assertEquals(text, inset, leftOf(details.window.decorView, text))
    }
}
