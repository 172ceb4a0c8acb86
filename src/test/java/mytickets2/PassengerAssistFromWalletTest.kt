package mytickets2

import android.os.Looper
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.avantiwestcoast.R
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity
import dorradex.PassengerAssistFragment
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the launcher: the ticket details' passenger assistance row opens the assistance
 * sheet, which asks the backend for the order's assistance page and shows it in its web view;
 * sending the page's form closes the sheet, and the details say the request was sent.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerAssistFromWalletTest {

    /** What the Compose screens left queued runs now: Compose's main dispatcher waits for it. */
    @After
    fun flush() = shadowOf(Looper.getMainLooper()).runToEndOfTasks()

    private val drive = WalletDriver()
    private lateinit var details: TicketDetailsActivity
    private lateinit var sheet: PassengerAssistFragment

    private fun openAssistance(): WebView {
        drive.buyTicket()
        drive.openWalletSignedIn()
        details = drive.openDetails("London Euston")
        drive.idleUntil("the assistance row") { "Book passenger assistance" in drive.texts(details) }
        // A finger on the row where it is drawn: whatever lies on top there takes the touch.
        touch(details.window.decorView) { it.findViewById(R.id.listActionItem) }
        sheet = details.supportFragmentManager.fragments.filterIsInstance<PassengerAssistFragment>().single()
        drive.idleUntil("the assistance page") { webView(sheet.requireView())?.let { shadowOf(it).lastLoadedUrl } != null }
        return webView(sheet.requireView())!!
    }

    @Test
    fun theAssistanceSheetShowsTheBackendsAssistancePage() {
        val web = openAssistance()

        val page = drive.call("GET", "train/service/assistance/${drive.bookingReference}").getAsJsonObject("data").get("url").asString
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        assertTrue(composeTexts(sheet.requireView()).toString(), "Passenger assistance" in composeTexts(sheet.requireView()))
    }

    @Test
    fun sendingTheAssistanceFormClosesTheSheetAndSaysSo() {
        val web = openAssistance()

        // The page's form is sent as the web page sends it; the web view is told where it goes next.
        val page = shadowOf(web).lastLoadedUrl.toHttpUrl()
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val sent = Request.Builder().url(page)
            .post("need=Ramp+at+London+Euston".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        val next = page.resolve(http.newCall(sent).execute().use { it.header("Location") }!!).toString()
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(next))
        drive.idleUntil("the sheet to close and say so") {
            // The message slides in: its animation runs as the clock moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            details.supportFragmentManager.fragments.none { it is PassengerAssistFragment } &&
                details.getString(R.string.passenger_assist_submit_success_message) in drive.texts(details)
        }

        assertTrue(drive.texts(details).toString(), details.getString(R.string.passenger_assist_submit_success_message) in drive.texts(details))
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun webView(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { webView(v.getChildAt(it)) }
        else -> null
    }
}
