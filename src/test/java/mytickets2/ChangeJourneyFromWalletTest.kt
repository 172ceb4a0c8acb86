package mytickets2

import android.view.View
import android.widget.TextView
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.datetimepicker.TimePickerDialogFragment
import com.avantiwestcoast.R
import com.google.android.material.chip.Chip
import com.selridex.feature.ralrilin.parent.RalriLinActivity
import com.selridex.gallania.buttons.PrimaryButton
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job 29 from the launcher: the ticket details' change row opens the change of journey, whose time
 * picker opens on the booked train; choosing a later time and searching lists the backend's later
 * trains; choosing one and its fare puts the change in the basket, and the review shows the new
 * train with the backend's change fee to pay (the same fare again, less the ticket's price).
 * When the backend no longer changes the ticket, the search shows its reason instead.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeJourneyFromWalletTest {

    @Test
    fun theReviewShowsTheNewTrainAndTheChangeFee() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the change row") { "Change your ticket" in drive.texts(details) }
        val orderId = drive.call("GET", "train/ticket/wallet").getAsJsonObject("data").getAsJsonObject("attributes")
            .getAsJsonArray("tickets")[0].asJsonObject.get("order-id").asString
        val fee = drive.call("GET", "train/ticket/postsalesoptions/$orderId").getAsJsonObject("data").get("change-of-journey-admin-fee").asInt

        val coj = chooseNewTime(drive, details, 12)
        composeTap(coj.window.decorView, "Find new trains")

        drive.idleUntil("the later trains") { rows(coj, R.id.serviceList).any { "12:40" in texts(it) } }
        rows(coj, R.id.serviceList).first { "12:40" in texts(it) }.findViewById<View>(R.id.serviceCard).performClick()
        drive.idleUntil("the fares") { rows(coj, R.id.ticketList).any { "Off-Peak Single" in texts(it) } }
        rows(coj, R.id.ticketList).first { "Off-Peak Single" in texts(it) }.findViewById<Chip>(R.id.ticketChip).performClick()

        drive.idleUntil("the review") { rows(coj, R.id.reviewOrderRecycler).any { "12:40" in texts(it) } }
        val review = rows(coj, R.id.reviewOrderRecycler).flatMap { texts(it) }
        assertTrue(review.toString(), "£%d.%02d".format(fee / 100, fee % 100) in review)
    }

    @Test
    fun aTicketTheBackendNoLongerChangesShowsItsReason() {
        val drive = WalletDriver()
        drive.buyTicket()
        drive.openWalletSignedIn()
        val details = drive.openDetails("London Euston")
        drive.idleUntil("the change row") { "Change your ticket" in drive.texts(details) }
        val coj = chooseNewTime(drive, details, 12)
        // Meanwhile a refund of the ticket begins (on the website, say).
        drive.call("POST", "train/ticket/refund/begin", """{"booking-reference":"${drive.bookingReference}"}""")

        composeTap(coj.window.decorView, "Find new trains")

        drive.idleUntil("the failure dialog") { "We could not change your journey" in dialogTexts() }
        assertTrue(dialogTexts().toString(), "A refund is already under way" in dialogTexts())
    }

    /** Opens the change of journey from the ticket details and picks [hour] o'clock on the booked day. */
    private fun chooseNewTime(drive: WalletDriver, details: android.app.Activity, hour: Int): RalriLinActivity {
        drive.tap(details, "Change your ticket")
        val coj = drive.follow(details, RalriLinActivity::class.java)
        drive.idleUntil("the time picker") { coj.supportFragmentManager.fragments.any { it is TimePickerDialogFragment } }
        val picker = (coj.supportFragmentManager.fragments.first { it is TimePickerDialogFragment } as DialogFragment).dialog!!.window!!.decorView
        picker.findViewById<TimePicker>(R.id.timePicker).hour = hour
        picker.findViewById<PrimaryButton>(R.id.selectBtn).buttonPrimary.performClick()
        drive.idle()
        return coj
    }

    /** The texts of the dialog on show. */
    private fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    /** The rows of a list of the change-of-journey screen, laid out at phone size. */
    private fun rows(coj: RalriLinActivity, list: Int): List<View> {
        val l = coj.findViewById<RecyclerView>(list) ?: return emptyList()
        l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        l.layout(0, 0, 1080, 20000)
        return (0 until l.childCount).map { l.getChildAt(it) }
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString().trim())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
