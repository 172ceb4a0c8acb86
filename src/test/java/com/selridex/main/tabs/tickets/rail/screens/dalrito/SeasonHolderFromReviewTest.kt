package com.selridex.main.tabs.tickets.rail.screens.dalrito

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AlertDialog
import app.payment.checkout.CardPayment
import app.payment.checkout.PaymentWebViewFragment
import app.tickets.view.RefundConfirmationFragment
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.app.persistence.ConfigManagerImpl
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.solnevan.mvp.SolneVanActivity
import com.selridex.main.tabs.tickets.rail.screens.dalrito.controller.DalriToActivity
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import mytickets2.leftOf
import mytickets2.touch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * From the launcher: the season picker's types (its rows tapped as a user does) each list
 * their fares under one name, the annual's card grouping its price's thousands as the review does,
 * and its bar's back arrow closes it without a type; a weekly season's card, review and ticket end
 * it six days after it starts; a season ticket's review opens the holder
 * details form before the card page; the form takes a title, initials, surname and photocard (an
 * empty surname is refused with its message), posts them on the basket, and the payment goes on to
 * the customer's season ticket, its confirmation naming it "Weekly Season" once.
 */
@RunWith(RobolectricTestRunner::class)
class SeasonHolderFromReviewTest {

    @Before
    fun inline() = BuyFlowDriver.inline()

    @After
    fun reset() = BuyFlowDriver.reset()

    @Test
    fun monthlyAndAnnualSeasonsChosenInTheSeasonPickerListTheirFaresNamedOnce() {
        for ((type, fare) in listOf(R.string.tickets_type_season_monthly to "Monthly Season", R.string.tickets_type_season_annual to "Annual Season")) {
            val flow = BuyFlowDriver()
            flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly", R.id.ticketTypeButtonSeason, type)
            flow.pickTrain(0)
            assertEquals(listOf(fare), flow.fareNames().distinct())
        }
    }

    @Test
    fun theSeasonPickersBackArrowTouchedWhereDrawnClosesItWithoutAType() {
        val flow = BuyFlowDriver()
        flow.openTicketSearch().requireView().findViewById<View>(R.id.ticketTypeButtonSeason).tap()
        flow.idle()
        val started = generateSequence { shadowOf(flow.host).nextStartedActivityForResult }.first { it.intent.component != null }
        val picker = Robolectric.buildActivity(SolneVanActivity::class.java, started.intent).setup().get()
        flow.idle()
        touch(picker.window.decorView) { d -> ArrayList<View>().also { d.findViewsWithText(it, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull { it.isShown } }
        assertTrue("the back arrow closes the season picker", picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
    }

    @Test
    fun theAnnualSeasonsCardShowsItsPriceAsTheReviewDoes() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly", R.id.ticketTypeButtonSeason, R.string.tickets_type_season_annual)
        flow.pickTrain(0)
        val price = flow.farePrice("Annual Season")
        assertEquals("£11,590.30", price)
        flow.pickFare("Annual Season")
        assertTrue("$price in ${flow.reviewTexts()}", flow.reviewTexts().any { it.contains(price) })
        // The season's summary lines up with the extras' rows, whose icons sit 16dp in.
        val review = flow.shown<ReviewYourOrderFragment>().requireView()
        val inset = IntArray(2).also(review.findViewById<View>(R.id.tfwlogo)::getLocationOnScreen)[0]
        for (text in listOf("Season Ticket to", flow.host.getString(R.string.order_confirmation_season_validfrom), "London Euston", "Season:", flow.host.getString(R.string.price_label_train)))
            assertEquals(text, inset, leftOf(review, text))
    }

    @Test
    fun aWeeklySeasonEndsSixDaysAfterItStartsOnItsCardAndTheReview() {
        val flow = BuyFlowDriver()
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly", R.id.ticketTypeButtonSeason)
        flow.pickTrain(0)
        val fare = flow.fareNames().first()
        val card = with(flow) { texts(fares().rowWith(R.id.ticketFareName, fare)) }
        val (starts, ends) = listOf("Starts", "Ends").map { prefix -> date(card.single { it.startsWith(prefix) }) }
        assertEquals(card.toString(), starts.plusDays(6), ends)
        flow.pickFare(fare)
        val review = flow.reviewTexts()
        assertEquals(review.toString(), listOf(starts, ends), listOf("Valid from", "Valid to").map { date(review[review.indexOf(it) + 1]) })
    }

    /** The date in [text], written 18 Dec 2026 or 2026-12-18. */
    private fun date(text: String) = Regex("\\d{4}-\\d{2}-\\d{2}").find(text)?.value?.let(LocalDate::parse)
        ?: Regex("\\d{1,2} \\p{L}{3,4} \\d{4}").find(text)?.value?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("d MMM yyyy", Locale.UK)) }
        ?: error("no date in $text")

    @Test
    fun aSeasonTicketTakesItsHoldersDetailsBeforeThePayment() {
        val flow = BuyFlowDriver()
        val pay = CardPayment(flow)
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly", R.id.ticketTypeButtonSeason)
        flow.pickTrain(0)
        val fare = flow.fareNames().first()
        flow.pickFare(fare)
        assertTrue(flow.reviewTexts().toString(), flow.reviewTexts().any { it.contains("Season") })
        pay.signInFromReview()

        // The form closed without details: the review stays, no payment.
        pay.tapReviewButton(R.id.actionButton)
        shadowOf(flow.host).receiveResult(shadowOf(flow.host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        flow.idle()
        assertNull(flow.find(PaymentWebViewFragment::class.java))

        // "Pay by card" opens the holder's form, not the card page.
        pay.tapReviewButton(R.id.actionButton)
        val started = shadowOf(flow.host).nextStartedActivityForResult
        assertEquals(DalriToActivity::class.java.name, started.intent.component?.className)
        assertEquals(ConfigManagerImpl(flow.host).isSeasonCustomerDetailsPhotocardEnabled, started.intent.getBooleanExtra("photocard_id_required", false))
        assertNull(flow.find(PaymentWebViewFragment::class.java))
        flow.launcher.pause()
        val form = Robolectric.buildActivity(DalriToActivity::class.java, started.intent).setup().get()
        flow.idle()
        assertNotNull("the form shows", form.findViewById<ViewFlipper>(R.id.viewFlipper).currentView.findViewById<View>(R.id.dalriToSurname))
        val continueButton = form.findViewById<View>(R.id.continueButton)
        val disabledColour = (continueButton.background.current as ColorDrawable).color

        form.findViewById<View>(R.id.dalriToTitle).performClick()
        val titles = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        titles.performItemClick(titles.adapter.getView(0, null, titles), 0, 0)
        form.findViewById<TextView>(R.id.dalriToInitials).text = "J"
        form.findViewById<TextView>(R.id.dalriToPhotocard).text = "PC1234567"
        form.findViewById<View>(R.id.continueButton).performClick()
        flow.idle()
        assertEquals(form.getString(R.string.season_customer_details_enter_all_details), ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
        // A surname of one space passes the form; the backend refuses it, and its message shows.
        form.findViewById<TextView>(R.id.dalriToSurname).text = " "
        touch(form.window.decorView) { it.findViewById<View>(R.id.continueButton) }
        flow.idle()
        assertEquals("Enter the season ticket holder's surname", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        form.findViewById<TextView>(R.id.dalriToSurname).text = "Holder"
        assertNotEquals("Continue looks different once it can be tapped", disabledColour, (continueButton.background.current as ColorDrawable).color)
        form.findViewById<View>(R.id.continueButton).performClick()
        flow.idle()
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertTrue(form.isFinishing)
        shadowOf(flow.host).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        flow.launcher.resume()
        flow.idle()

        pay.payOnCardPage(flow.shown<PaymentWebViewFragment>().requireView().findViewById<WebView>(R.id.internalWebView))
        val tickets = pay.walletTickets()
        assertEquals(1, tickets.size)
        assertEquals("SEASON", tickets[0].get("ticket-type").asString)
        // The confirmation names the weekly season once, as its fare card does.
        val confirmation = flow.texts(flow.shown<RefundConfirmationFragment>().requireView())
        assertTrue(confirmation.toString(), confirmation.any { it.contains("Weekly Season") } && confirmation.none { it.contains("Weekly Weekly") })
        // A weekly season's last day is six days after its first.
        assertEquals(LocalDate.parse(tickets[0].get("valid-from").asString).plusDays(6).toString(), tickets[0].get("valid-to").asString)
        val holder = pay.customer.call("GET", "train/customer/seasonuserdetails").getAsJsonObject("data").getAsJsonObject("attributes")
        assertEquals("Holder", holder.get("last-name").asString)
        assertEquals("PC1234567", holder.get("photo-card").asString)
    }
}
