package mytickets2

import android.os.Looper
import android.view.View
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.payment.checkout.PaymentWebViewFragment
import app.payment.checkout.sendCardPage
import app.ticketsearch.tap
import app.tickets.view.RefundConfirmationFragment
import app.ui.datetimepicker.TimePickerDialogFragment
import com.avantiwestcoast.R
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.selridex.feature.ralrilin.parent.RalriLinActivity
import com.selridex.gallania.buttons.PrimaryButton
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * From the launcher: the ticket details' change row opens the change of journey, whose time
 * picker opens on the booked train; choosing a later time and searching lists the backend's later
 * trains; choosing one and its fare puts the change in the basket, and the review shows the new
 * train with the backend's change fee to pay (the same fare again, less the ticket's price).
 * Paying it with the customer's saved card on the card page changes the booking on the backend;
 * the change's confirmation shows the new booking, and back in the wallet the ticket
 * leaves on the new train.
 * When the backend no longer changes the ticket, the search shows its reason instead.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeJourneyFromWalletTest {

    /** What the change's Compose screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    @Test
    fun payingTheChangeFeeMovesTheTicketToTheNewTrain() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.saveCard()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the change row") { "Change your ticket" in drive.texts(details) }
        val orderId = drive.call("GET", "train/ticket/wallet").getAsJsonObject("data").getAsJsonObject("attributes")
            .getAsJsonArray("tickets")[0].asJsonObject.get("order-id").asString
        val fee = drive.call("GET", "train/ticket/postsalesoptions/$orderId").getAsJsonObject("data").get("change-of-journey-admin-fee").asInt
        val feeText = "£%d.%02d".format(fee / 100, fee % 100)

        val screen = chooseNewTime(drive, details, 12)
        val coj = screen.get()
        composeTap(coj.window.decorView, "Find new trains")

        drive.idleUntil("the later trains") { rows(coj, R.id.serviceList).any { "12:40" in texts(it) } }
        shownRow(drive, coj, R.id.serviceList, "12:40").findViewById<View>(R.id.serviceCard).tap()
        drive.idleUntil("the fares") { rows(coj, R.id.ticketList).any { "Off-Peak Single" in texts(it) } }
        shownRow(drive, coj, R.id.ticketList, "Off-Peak Single").findViewById<Chip>(R.id.ticketChip).tap()

        drive.idleUntil("the review") { rows(coj, R.id.reviewOrderRecycler).any { "12:40" in texts(it) } }
        val review = rows(coj, R.id.reviewOrderRecycler).flatMap { texts(it) }
        assertTrue(review.toString(), feeText in review)
        // The outward journey is the leg changed.
        assertTrue(review.toString(), "Outward journey" in review && "No change" !in review)
        // The bar that shows names the review.
        assertEquals(coj.getString(R.string.review_your_order_screen_title), coj.supportActionBar?.title)

        // The wallet left the customer signed in: the review offers the saved card.
        drive.idleUntil("the payment row") { payButton(coj) != null }
        assertTrue(rows(coj, R.id.reviewOrderRecycler).flatMap { texts(it) }.toString(),
            rows(coj, R.id.reviewOrderRecycler).flatMap { texts(it) }.containsAll(listOf("Visa", "Card ending 1111")))

        // Pay with the saved card: the card page takes its security code; the page closes a second
        // after the backend confirmed the payment, and the review hands over to the confirmation.
        payButton(coj)!!.tap()
        drive.idleUntil("the card page") { coj.supportFragmentManager.shown<PaymentWebViewFragment>() != null }
        sendCardPage(coj.supportFragmentManager.shown<PaymentWebViewFragment>()!!.requireView().findViewById(R.id.internalWebView))
        drive.idleUntil("the confirmation") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            coj.supportFragmentManager.shown<RefundConfirmationFragment>() != null
        }
        val changed = drive.call("POST", "train/ticket/wallet", "{}").getAsJsonObject("data").getAsJsonObject("attributes")
            .getAsJsonArray("tickets").map { it.asJsonObject }.single { it.get("order-status").asString == "ACTIVE" }
        assertTrue(changed.toString(), changed.getAsJsonArray("legs")[0].asJsonObject.get("aimed-departure-time").asString.endsWith("T12:40:00Z"))
        val confirmation = texts(coj.supportFragmentManager.shown<RefundConfirmationFragment>()!!.requireView())
        assertTrue(confirmation.toString(), confirmation.containsAll(listOf(changed.get("booking-reference").asString, "12:40", feeText)))
        assertEquals(coj.getString(R.string.change_of_journey_label_change_itinerary_successful), coj.supportActionBar?.title)
        assistanceFromConfirmation(coj)

        // "View my tickets": the change closes, the details pass its result on, and the wallet
        // loads again; the ticket there leaves on the new train.
        drive.tap(coj, coj.getString(R.string.change_of_journey_cta_button_label))
        shadowOf(details).receiveResult(coj.intent, shadowOf(coj).resultCode, shadowOf(coj).resultIntent)
        shadowOf(drive.host).receiveResult(details.intent, shadowOf(details).resultCode, shadowOf(details).resultIntent)
        // The old ticket is among the expired ones once the wallet has loaded again.
        drive.idleUntil("the reloaded wallet") { "Ref: ${drive.bookingReference}" in drive.texts(drive.host) }
        val ticket = drive.openDetails("London Euston")
        drive.idleUntil("the new departure") { "12:40" in drive.texts(ticket) }
    }

    @Test
    fun aTicketTheBackendNoLongerChangesShowsItsReason() {
        val drive = WalletDriver()
        val coj = noonChosen(drive)
        // Meanwhile a refund of the ticket begins (on the website, say).
        drive.call("POST", "train/ticket/refund/begin", """{"booking-reference":"${drive.bookingReference}"}""")

        composeTap(coj.window.decorView, "Find new trains")

        drive.idleUntil("the failure dialog") { "We could not change your journey" in dialogTexts() }
        assertTrue(dialogTexts().toString(), "A refund is already under way" in dialogTexts())
    }

    @Test
    fun theHelpLinkOpensTheChangeOfJourneyHelpPage() {
        val drive = WalletDriver()
        val coj = noonChosen(drive)
        composeTap(coj.window.decorView, coj.getString(R.string.change_of_journey_help))
        assertEquals(coj.getString(R.string.url_coj_help_page), browsed(coj))
    }

    @Test
    fun theTimePickerComesBackAsItWasAfterARotation() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the change row") { "Change your ticket" in drive.texts(details) }
        drive.tap(details, "Change your ticket")
        val screen = Robolectric.buildActivity(RalriLinActivity::class.java, drive.nextScreen(details)).setup()
        fun tabs() = (screen.get().supportFragmentManager.fragments.first { it is TimePickerDialogFragment } as DialogFragment)
            .dialog!!.findViewById<TabLayout>(R.id.tabLayout)
        drive.idleUntil("the time picker") { screen.get().supportFragmentManager.fragments.any { it is TimePickerDialogFragment } }
        // The outward leg's picker opens on "depart after".
        assertEquals(0, tabs().selectedTabPosition)

        screen.recreate()
        drive.idle()
        assertEquals(0, tabs().selectedTabPosition)
    }

    /** Buys a ticket, opens its details from the signed-in wallet and picks 12 o'clock in its change of journey. */
    private fun noonChosen(drive: WalletDriver): RalriLinActivity {
        drive.buyTicket()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the change row") { "Change your ticket" in drive.texts(details) }
        return chooseNewTime(drive, details, 12).get()
    }

    /** Opens the change of journey from the ticket details and picks [hour] o'clock on the booked day. */
    private fun chooseNewTime(drive: WalletDriver, details: android.app.Activity, hour: Int): ActivityController<RalriLinActivity> {
        drive.tap(details, "Change your ticket")
        val screen = Robolectric.buildActivity(RalriLinActivity::class.java, drive.nextScreen(details)).setup()
        val coj = screen.get()
        drive.idleUntil("the time picker") { coj.supportFragmentManager.fragments.any { it is TimePickerDialogFragment } }
        val picker = (coj.supportFragmentManager.fragments.first { it is TimePickerDialogFragment } as DialogFragment).dialog!!.window!!.decorView
        picker.findViewById<TimePicker>(R.id.timePicker).hour = hour
        picker.findViewById<PrimaryButton>(R.id.selectBtn).buttonPrimary.tap()
        drive.idle()
        return screen
    }

    /** The row of the list [list] on [screen] that shows [text], as the screen lays the list out (scrolled down to it). */
    private fun shownRow(drive: WalletDriver, screen: android.app.Activity, list: Int, text: String): View {
        val shown = screen.findViewById<RecyclerView>(list).apply { requestLayout() }
        drive.idle()
        repeat(10) {
            (0 until shown.childCount).map { shown.getChildAt(it) }.firstOrNull { text in texts(it) }?.let { return it }
            shown.scrollBy(0, shown.height / 2)
            drive.idle()
        }
        error("no row '$text' shown in the list (${shown.width}x${shown.height})")
    }

    /** The texts of the dialog on show. */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()
}
