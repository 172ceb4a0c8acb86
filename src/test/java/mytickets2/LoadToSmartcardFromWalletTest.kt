package mytickets2

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.welvimex.load.ItsoLoadTicketFragment
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity
import nfc.StandInSmartcard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter
import viewmodel.FilterModel

/**
 * Job 31 from the launcher: a ticket bought for smartcard delivery shows in the wallet; its details'
 * "load to smartcard" button opens the load sheet, and holding the customer's card to the phone
 * downloads the ticket from the smartcard retail server onto the card, after which the app tells
 * the backend the ticket is loaded (PUT train/ticket/wallet).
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

    private fun directTicket() = drive.call("POST", "train/ticket/wallet", "{}").getAsJsonObject("data")
        .getAsJsonObject("attributes").getAsJsonArray("direct-fulfillment-tickets")[0].asJsonObject

    /** Buys for smartcard delivery, opens the ticket's details from the wallet and taps "load to smartcard"; gives the card number. */
    private fun openLoadSheet(): String {
        drive.buyTicket("DirectFulfilment")
        val card = directTicket().get("smartcard-number").asString
        drive.openWalletSignedIn()
        details = drive.openDetails("London Euston")
        drive.idleUntil("the load button") { "Load to smartcard ending ${card.takeLast(4)}" in drive.texts(details) }
        drive.tap(details, "Load to smartcard ending ${card.takeLast(4)}")
        sheet = details.supportFragmentManager.fragments.filterIsInstance<ItsoLoadTicketFragment>().single()
        return card
    }

    /** Holds the card [isrn] to the phone: the NFC adapter's reader mode finds the tag. */
    private fun holdCard(isrn: String) {
        StandInSmartcard.hold(isrn)
        shadowOf(NfcAdapter.getDefaultAdapter(details.applicationContext)).dispatchTagDiscovered(isoDepTag())
    }

    @Test
    fun holdingTheCardLoadsTheTicketAndTellsTheBackend() {
        holdCard(openLoadSheet())
        drive.idleUntil("the ticket on the card") {
            sheet.viewModel.filterEvents.value != null && directTicket().get("status").asString == "Completed"
        }

        assertEquals("Completed", directTicket().get("status").asString)
        // The sheet tells the details screen under it that the ticket is on the card.
        assertEquals(FilterModel.ItsoLoad.LoadSuccess, sheet.viewModel.filterEvents.value)
    }

    @Test
    fun anotherCardClosesTheSheetAndLoadsNothing() {
        openLoadSheet()
        holdCard("633597 8189 9999 9999")
        drive.idleUntil("the sheet to close") { details.supportFragmentManager.fragments.none { it is ItsoLoadTicketFragment } }

        assertEquals("DirectSmartcardAcknowledged", directTicket().get("status").asString)
    }

    /** A tag that offers NFC-A and IsoDep, as a microprocessor smartcard does. */
    private fun isoDepTag(): Tag = Tag::class.java.getMethod(
        "createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType
    ).invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(1, 3), arrayOf(Bundle(), Bundle()), 0L) as Tag
}
