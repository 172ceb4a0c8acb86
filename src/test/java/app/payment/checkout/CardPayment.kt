package app.payment.checkout

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.ticket.presentation.LoginFragment
import app.ticketsearch.BuyFlowDriver
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.google.gson.JsonObject
import com.selridex.gallania.buttons.PrimaryButtonSurface
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.mvp.ReviewYourOrderFragment
import com.selridex.myaccount.MyAccountContainerActivity
import java.time.Duration
import mytickets2.WalletDriver
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Paying for the basket on the review screen, as a customer does: a customer
 * registered on the backend signs in from the review's "Log in" row (only a signed-in customer gets
 * the payment buttons), taps "Pay by card", and fills the hosted card page the payment screen opens.
 * Under Robolectric the web view loads nothing, so the page's form is sent to the backend over HTTP
 * as the page sends it, and the web view's own client is told where the page goes next.
 */
class CardPayment(private val flow: BuyFlowDriver) {

    /** Speaks to the backend for the customer (register, and read the account afterwards). */
    val customer = WalletDriver()

    init {
        customer.call("POST", "train/customer/register", """{"email":"${customer.email}","password":"secret123","password-repeated":"secret123","firstname":"P","lastname":"C"}""", null)
    }

    private fun FragmentManager.loginScreen(): LoginFragment? =
        fragments.firstNotNullOfOrNull { (it as? LoginFragment) ?: it.childFragmentManager.loginScreen() }

    /** The shown button inside [v] (the design-system button draws one of its two buttons). */
    private fun button(v: View): Button? = when {
        v is Button && v.isShown -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { button(v.getChildAt(it)) }
        else -> null
    }

    /** Taps the review row's design-system button with the id [id]. */
    fun tapReviewButton(id: Int) {
        val list = flow.shown<ReviewYourOrderFragment>().requireView().findViewById<RecyclerView>(R.id.reviewOrderRecycler)
        with(flow) { list.laidOut() }
        val row = (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(id) as? PrimaryButtonSurface }
            ?: error("no ${flow.host.resources.getResourceEntryName(id)} button among ${flow.reviewTexts()}")
        button(row)!!.tap()
        flow.idle()
    }

    /** The review's "Log in" row: the account screen opens over the launcher; the customer signs in there. */
    fun signInFromReview() {
        tapReviewButton(R.id.primaryButton)
        val started = shadowOf(flow.host).nextStartedActivityForResult
        assertEquals(MyAccountContainerActivity::class.java.name, started.intent.component?.className)
        flow.launcher.pause().stop()
        val account = Robolectric.buildActivity(MyAccountContainerActivity::class.java, started.intent).setup().get()
        flow.idle()
        val form = account.supportFragmentManager.loginScreen()!!.requireView()
        form.findViewById<TextView>(R.id.emailEditText).text = customer.email
        form.findViewById<TextView>(R.id.passwordEditText).text = "secret123"
        form.findViewById<View>(R.id.signInButton).tap()
        customer.idleUntil("the sign-in") { account.isFinishing || account.findViewById<View>(R.id.skipButton) != null }
        // The loyalty card step comes next; it is skipped (and the skip confirmed).
        account.findViewById<View>(R.id.skipButton)?.let { skip ->
            skip.tap()
            flow.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        }
        customer.idleUntil("the sign-in") { shadowOf(account).resultCode == Activity.RESULT_OK || account.isFinishing }
        shadowOf(flow.host).receiveResult(started.intent, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        flow.launcher.restart().resume()
        flow.idle()
    }

    /** "Pay by card": the payment screen opens the card page in its web view. */
    fun openCardPage(): WebView {
        tapReviewButton(R.id.actionButton)
        return flow.shown<PaymentWebViewFragment>().requireView().findViewById(R.id.internalWebView)
    }

    fun payOnCardPage(web: WebView, pan: String = "4111111111111111") = sendCardPage(web, pan)

    /** Search → first train → first fare → review → sign in. */
    fun signedInReview() {
        flow.searchJourney("Eus", "London Euston", "Man", "Manchester Piccadilly")
        flow.pickTrain(0)
        flow.pickFare(flow.fareNames().first())
        signInFromReview()
    }

    /** The signed-in review, then pay by card on the card page. */
    fun buyFirstFare() {
        signedInReview()
        payOnCardPage(openCardPage())
    }

    /** The customer's tickets as the backend holds them. */
    fun walletTickets(): List<JsonObject> {
        customer.login = customer.call("POST", "train/customer/login", """{"email":"${customer.email}","password":"secret123"}""", null).getAsJsonObject("data")
        return customer.call("POST", "train/ticket/wallet", "{}").getAsJsonObject("data").getAsJsonObject("attributes")
            .getAsJsonArray("tickets").map { it.asJsonObject }
    }
}

/**
 * Sends the card page's form with [pan] as the page does, tells the web view where the page
 * goes next, and lets the payment screen close (it waits a second): a purchase's or a change of
 * journey's payment screen.
 */
fun sendCardPage(web: WebView, pan: String = "4111111111111111") {
    // The payment screen asks the backend for the page's address before it loads it.
    val end = System.currentTimeMillis() + 20_000
    while (shadowOf(web).lastLoadedUrl == null) {
        check(System.currentTimeMillis() < end) { "the card page never loaded" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    val page = shadowOf(web).lastLoadedUrl.toHttpUrl()
    val sent = page.newBuilder().addPathSegment("authorise").addQueryParameter("pan", pan)
        .addQueryParameter("expiry", "12/39").addQueryParameter("cvc", "123").build()
    val next = OkHttpClient.Builder().followRedirects(false).build()
        .newCall(Request.Builder().url(sent).build()).execute().use { it.header("Location") }
        ?: error("the card page did not move on")
    shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, page.resolve(next).toString())
    shadowOf(Looper.getMainLooper()).idle()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
