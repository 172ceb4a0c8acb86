package mytickets2

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.ticketsearch.tap
import app.welvimex.load.ItsoLoadTicketFragment
import com.avantiwestcoast.R
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity
import nfc.StandInSmartcard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import viewmodel.FilterModel

/**
 * From the launcher: a ticket bought for smartcard delivery shows in the wallet; its details'
 * "load to smartcard" button opens the load sheet, and holding the customer's card to the phone
 * downloads the ticket from the smartcard retail server onto the card, after which the app tells
 * the backend the ticket is loaded (PUT train/ticket/wallet); the customer's other smartcard ticket
 * stays to be loaded. Another card shows the wrong-card message, and the right card held next loads
 * the ticket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInSmartcard::class])
class LoadToSmartcardFromWalletTest {

    /** What the screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    private val drive = WalletDriver()
    private lateinit var details: TicketDetailsActivity
    private lateinit var sheet: ItsoLoadTicketFragment

    @Before
    fun phoneWithNfc() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_NFC, true)
    }

    @After
    fun takeCardAway() = StandInSmartcard.hold(null)

    private fun directTickets() = drive.call("POST", "train/ticket/wallet", "{}").getAsJsonObject("data")
        .getAsJsonObject("attributes").getAsJsonArray("direct-fulfillment-tickets").map { it.asJsonObject }

    private fun directTicket() = directTickets()[0]

    /** Buys [tickets] for smartcard delivery, opens one's details from the wallet and taps "load to smartcard"; gives the card number. */
    private fun openLoadSheet(tickets: Int = 1): String {
        repeat(tickets) { drive.buyTicket("DirectFulfilment") }
        val card = directTicket().get("smartcard-number").asString
        drive.openWalletSignedIn()
        details = drive.openDetails("London Euston")
        drive.idleUntil("the load button") { "Load to smartcard ending ${card.takeLast(4)}" in drive.texts(details) }
        tapLoad(card)
        return card
    }

    private fun tapLoad(card: String) {
        drive.tap(details, "Load to smartcard ending ${card.takeLast(4)}")
        sheet = details.supportFragmentManager.fragments.filterIsInstance<ItsoLoadTicketFragment>().single()
    }

    /** Holds the card [isrn] to the phone: the NFC adapter's reader mode finds the tag. */
    private fun holdCard(isrn: String) {
        StandInSmartcard.hold(isrn)
        shadowOf(NfcAdapter.getDefaultAdapter(details.applicationContext)).dispatchTagDiscovered(isoDepTag())
    }

    @Test
    fun holdingTheCardLoadsTheTicketAndTellsTheBackend() {
        holdCard(openLoadSheet(tickets = 2))
        drive.idleUntil("the ticket on the card") {
            sheet.viewModel.filterEvents.value != null && directTickets().any { it.get("status").asString == "Completed" }
        }

        // Only the ticket asked for was loaded; the other waits for its own load.
        assertEquals(listOf("Completed", "DirectSmartcardAcknowledged"), directTickets().map { it.get("status").asString }.sorted())
        // The sheet tells the details screen under it that the ticket is on the card.
        assertEquals(FilterModel.ItsoLoad.LoadSuccess, sheet.viewModel.filterEvents.value)
    }

    @Test
    fun anotherCardShowsTheWrongCardMessageAndTheRightCardThenLoads() {
        val card = openLoadSheet()
        holdCard("633597 8189 4242 7777")
        drive.idleUntil("the sheet to close") { details.supportFragmentManager.fragments.none { it is ItsoLoadTicketFragment } }

        // The message names the card as the wallet and the backend do, e.g. "633597 8189 0000 1051".
        val message = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(message.isShowing)
        assertTrue(texts(message.window!!.decorView).toString(),
            details.getString(R.string.order_info_load_to_smartcard_error_incorrect_smartcard_message, card) in texts(message.window!!.decorView))
        assertEquals("DirectSmartcardAcknowledged", directTicket().get("status").asString)

        message.getButton(AlertDialog.BUTTON_NEUTRAL).tap()
        StandInSmartcard.hold(null)
        drive.idle()
        tapLoad(card)
        holdCard(card)
        drive.idleUntil("the ticket on the card") { directTicket().get("status").asString == "Completed" }
        drive.idleUntil("the sheet's success") { sheet.viewModel.filterEvents.value == FilterModel.ItsoLoad.LoadSuccess }
    }

    @Test
    fun theSheetRestoredWithItsScreenStillLoadsTheTicket() {
        val card = openLoadSheet()
        // The system destroys the details screen with its sheet, then restores it.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(details, it) }
        details = Robolectric.buildActivity(TicketDetailsActivity::class.java, details.intent).setup(saved).get()
        sheet = details.supportFragmentManager.fragments.filterIsInstance<ItsoLoadTicketFragment>().single()

        holdCard(card)
        drive.idleUntil("the ticket on the card") { directTicket().get("status").asString == "Completed" }
    }

    /** A tag that offers NFC-A and IsoDep, as a microprocessor smartcard does. */
    private fun isoDepTag(): Tag = Tag::class.java.getMethod(
        "createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType
    ).invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(1, 3), arrayOf(Bundle(), Bundle()), 0L) as Tag
}
