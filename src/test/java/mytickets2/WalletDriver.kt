package mytickets2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.widget.TextView
import app.ticket.presentation.LoginFragment
import app.ticketsearch.tap
import app.tickets.view.RefundConfirmationFragment
import dorradex.PassengerAssistFragment
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity
import com.selridex.gallania.buttons.PrimaryButtonSurface
import com.selridex.myaccount.MyAccountContainerActivity
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.time.LocalDate
import java.util.UUID

/**
 * Shared steps of the wallet tests: a customer buys a ticket over the backend's HTTP API,
 * then the app starts at the launcher, opens the Tickets tab's wallet (page 0), signs in and taps the
 * ticket's row, which opens its details screen.
 *
 * Sign-in: the wallet's login button opens the account screen (request 50); the driver signs in
 * there and hands the wallet the screen's result as the launcher comes back to the front.
 */
class WalletDriver {
    private val http = OkHttpClient()
    private val base = System.getProperty("app.base.url")!!
    private val json = "application/json".toMediaType()

    val email = "wallet-${UUID.randomUUID().toString().take(8)}@example.com"
    lateinit var login: JsonObject
    lateinit var bookingReference: String
    lateinit var host: MainHostActivity
    lateinit var wallet: WalletFragment

    fun call(method: String, path: String, body: String? = null, token: String? = login.get("token").asString): JsonObject {
        val b = Request.Builder().url(base + path).method(method, body?.toRequestBody(json))
        if (token != null) b.header("Authorization", "Bearer $token")
        http.newCall(b.build()).execute().use { r ->
            val text = r.body!!.string()
            check(r.isSuccessful) { "$method $path: ${r.code} $text" }
            return JsonParser.parseString(text).asJsonObject
        }
    }

    /**
     * Registers and logs in (the first time), then buys a refundable standard single for tomorrow (Google Pay, so no card
     * page), delivered as [delivery], for an adult and [children] children; an [advance] (not refundable) single or a
     * monthly [season] in its place; or the fare named [fare].
     */
    fun buyTicket(delivery: String = "ETICKET", children: Int = 0, advance: Boolean = false, season: Boolean = false, fare: String? = null): String {
        if (!::login.isInitialized) {
            call("POST", "train/customer/register", """{"email":"$email","password":"secret123","password-repeated":"secret123","firstname":"W","lastname":"T"}""", null)
            login = call("POST", "train/customer/login", """{"email":"$email","password":"secret123"}""", null).getAsJsonObject("data")
        }
        val day = LocalDate.now().plusDays(1)
        val kind = if (season) """"SEASON","solne-van":{"monthly":true}""" else "\"SINGLE\""
        val search = call("POST", "train/ticket/search", """{"journey-type":$kind,"origin-nlc":"1444","destination-nlc":"2968","outward-time":"${day}T08:00:00","adults":1,"children":$children}""")
        // The first train's fare, or the first train's still on sale (Advance fares run out).
        val chosen = search.getAsJsonObject("data").getAsJsonArray("outward-services").flatMap { service ->
            service.asJsonObject.getAsJsonObject("single-fares")?.getAsJsonArray("standard-class")?.map { it.asJsonObject }.orEmpty()
        }.first { it.get("fare-name").asString.let { name -> name == fare || fare == null && name.startsWith("Advance") == advance } }
        call("POST", "train/ticketandreservation", """{"outward":{"fare-id":"${chosen.get("id").asString}"}}""")
        call("POST", "train/basket/deliveryoptions", """{"fulfilment-method":"$delivery"}""")
        val paid = call("POST", "train/basket/purchase", """{"payment-type":"googlepay"}""").getAsJsonObject("data")
        val done = call("POST", "train/basket/confirm",
            """{"payment-session-id":"${paid.get("payment-session-id").asString}","payment-type":"googlepay","google-pay-token":"t"}""")
        bookingReference = done.getAsJsonObject("data").get("booking-reference").asString
        return bookingReference
    }

    private fun FragmentManager.loginScreen(): LoginFragment? =
        fragments.firstNotNullOfOrNull { (it as? LoginFragment) ?: it.childFragmentManager.loginScreen() }

    private fun FragmentManager.find(): WalletFragment? =
        fragments.firstNotNullOfOrNull { (it as? WalletFragment) ?: it.childFragmentManager.find() }

    /** The customer saves a card on the account (on the website, say): the card page's form, then the confirmation. */
    fun saveCard() {
        val enrol = call("POST", "train/customer/payment-cards/enrol", "{}").getAsJsonObject("data")
        val page = enrol.get("authorization-url").asString.toHttpUrl().newBuilder().addPathSegment("authorise")
            .addQueryParameter("pan", "4111111111111111").addQueryParameter("expiry", "12/39").addQueryParameter("cvc", "123").build()
        http.newCall(Request.Builder().url(page).build()).execute().close()
        call("POST", "train/customer/payment-cards/confirm", """{"payment-id":"${enrol.get("payment-id").asString}"}""")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits for the app's background calls to the backend to come back to the main thread. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Launcher -> Tickets tab -> wallet; taps the login button and signs in. */
    fun openWalletSignedIn(): WalletFragment {
        val launcher = Robolectric.buildActivity(MainHostActivity::class.java).setup()
        host = launcher.get()
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = BottomBarHostActivity.TICKETS_TAB
        idle()
        wallet = host.supportFragmentManager.find()!!
        wallet.requireView().findViewById<View>(R.id.walletLoginButton).performClick()
        idle()
        signIn(host, nextScreen(host), launcher)
        return wallet
    }

    /** Signs in on the account screen [from] started with [signIn]; it covers [under] until it returns its result to [from]. */
    fun signIn(from: Activity, signIn: Intent, under: ActivityController<*>) {
        under.pause().stop()
        val account = Robolectric.buildActivity(MyAccountContainerActivity::class.java, signIn).setup().get()
        idle()
        val form = account.supportFragmentManager.loginScreen()!!.requireView()
        form.findViewById<TextView>(R.id.emailEditText).text = email
        form.findViewById<TextView>(R.id.passwordEditText).text = "secret123"
        form.findViewById<View>(R.id.signInButton).tap()
        idle()
        idleUntil("the sign-in") { account.isFinishing || account.findViewById<View>(R.id.skipButton) != null }
        // The loyalty card step comes next; it is skipped (and the skip confirmed).
        account.findViewById<View>(R.id.skipButton)?.let { skip ->
            skip.tap()
            idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        }
        idleUntil("the sign-in") { shadowOf(account).resultCode == Activity.RESULT_OK || account.isFinishing }
        shadowOf(from).receiveResult(signIn, shadowOf(account).resultCode, shadowOf(account).resultIntent)
        under.restart().resume()
    }

    /** The next screen [from] started (the permission requests it starts are skipped). */
    fun nextScreen(from: Activity): Intent {
        var next = shadowOf(from).nextStartedActivity
        while (next != null && next.component == null) next = shadowOf(from).nextStartedActivity
        return next!!
    }

    /** Whether [from] started a screen (the permission requests it starts are skipped). */
    private fun screenStarted(from: Activity): Boolean {
        while (true) {
            val next = shadowOf(from).peekNextStartedActivity() ?: return false
            if (next.component != null) return true
            shadowOf(from).nextStartedActivity
        }
    }

    /** Starts the next screen [from] started, and lets its first calls to the backend come back. */
    fun <T : Activity> follow(from: Activity, screen: Class<T>): T {
        val next = nextScreen(from)
        assertEquals(screen.name, next.component?.className)
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    /** Taps the row that shows [text], as the user does: on the row's click area (design-system rows) or the row itself. */
    fun tap(screen: Activity, text: String) {
        fun find(v: View): View? = when {
            v is android.widget.TextView && v.isShown && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        texts(screen)
        var v: View? = find(screen.window.decorView) ?: error("no '$text' in ${texts(screen)}")
        while (v != null) {
            val area = v.findViewById<View>(R.id.clickable)
            if (area != null && area.isShown) return run { area.tap(); idle() }
            if (v.hasOnClickListeners()) return run { v!!.tap(); idle() }
            v = v.parent as? View
        }
        error("'$text' can't be tapped")
    }

    fun ticketList(): RecyclerView = wallet.requireView().findViewById(R.id.walletTicketList)

    /** The row that shows [text] (the wallet's rows are a RecyclerView). */
    fun rowWith(text: String): View? {
        val list = ticketList()
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (row.findText(text)) return row
        }
        return null
    }

    /** The texts a screen shows, its lists laid out first. */
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is RecyclerView) { v.measure(0, 0); v.layout(0, 0, 1080, 8000) }
            if (v is android.widget.TextView && v.isShown) out += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun View.findText(text: String): Boolean = when (this) {
        is android.widget.TextView -> this.text?.toString()?.contains(text) == true
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).findText(text) }
        else -> false
    }

    /** Taps the row showing [text] and starts the ticket details screen the wallet asked for. */
    fun openDetails(text: String): TicketDetailsActivity {
        idleUntil("the wallet row '$text'") { ticketList().also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }.let { rowWith(text) != null } }
        // A row tapped while the wallet loads again opens nothing; the wallet takes a tap a second.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            ticketList().also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }
            rowWith(text)?.performClick()
            idle()
            if (screenStarted(host)) break
            check(System.currentTimeMillis() < end) { "the wallet row '$text' opened nothing" }
            Thread.sleep(1100)
            idle()
        }
        return follow(host, TicketDetailsActivity::class.java)
    }
}

/** The Compose texts under [view] (the refund screens draw with Compose). */
fun composeTexts(view: View): List<String> {
    val root = composeRoot(view) ?: return emptyList()
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    return texts(root.semanticsOwner.unmergedRootSemanticsNode)
}

private fun composeRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
    else -> null
}

/** Taps the Compose node that shows [text] (its own click action or its nearest clickable parent's). */
fun composeTap(view: View, text: String) {
    val root = composeRoot(view)!!
    fun find(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }) node
        else node.children.firstNotNullOfOrNull { find(it) }
    var node: SemanticsNode? = find(root.semanticsOwner.unmergedRootSemanticsNode) ?: error("no '$text' in ${composeTexts(view)}")
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** The shown fragment of type [T] among [this] manager's and its fragments' own. */
inline fun <reified T : Fragment> FragmentManager.shown(): T? = shown(T::class.java)

fun <T : Fragment> FragmentManager.shown(type: Class<T>): T? =
    fragments.firstNotNullOfOrNull { f -> f.takeIf { type.isInstance(it) && it.isVisible }?.let(type::cast) ?: f.childFragmentManager.shown(type) }

/** The rows of the list [list] on [screen] (the review's by default), laid out at phone size. */
fun rows(screen: Activity, list: Int = R.id.reviewOrderRecycler): List<View> {
    val l = screen.findViewById<RecyclerView>(list) ?: return emptyList()
    l.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    l.layout(0, 0, 1080, 20000)
    return (0 until l.childCount).map { l.getChildAt(it) }
}

/** The review's pay button on [screen] (a signed-in customer's), as the design-system button draws it. */
fun payButton(screen: Activity): Button? =
    rows(screen).firstNotNullOfOrNull { it.findViewById<View>(R.id.paymentButton) as? PrimaryButtonSurface }?.let { button(it) }

/** The shown button inside [v] (the design-system button draws one of its two buttons). */
private fun button(v: View): Button? = when {
    v is Button && v.isShown -> v
    v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { button(v.getChildAt(it)) }
    else -> null
}

/**
 * Touches the view [find] gives under the window [window] where the window draws it, as a finger
 * does: the window laid out at its own size, its lists scrolled down until [find] gives a shown view,
 * which is scrolled onto the screen; a press and a release at its centre go to the window, so whatever
 * is drawn on top there takes them.
 */
fun touch(window: View, find: (View) -> View?) {
    val main = shadowOf(Looper.getMainLooper())
    // Every view is laid out again (texts() lays lists out taller than the screen).
    fun relayout(v: View) { v.forceLayout(); (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { relayout(g.getChildAt(it)) } } }
    relayout(window)
    window.requestLayout()
    main.idleFor(Duration.ofMillis(100))
    fun lists(v: View): List<RecyclerView> = (v as? RecyclerView)?.let { listOf(it) }
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } }.orEmpty()
    var shown = find(window)?.takeIf { it.isShown }
    var scrolls = 0
    while (shown == null && scrolls++ < 20) {
        lists(window).filter { it.isShown }.forEach { it.scrollBy(0, it.height / 2) }
        main.idleFor(Duration.ofMillis(100))
        shown = find(window)?.takeIf { it.isShown }
    }
    shown ?: error("nothing to touch is shown")
    shown.requestRectangleOnScreen(Rect(0, 0, shown.width, shown.height), true)
    main.idleFor(Duration.ofMillis(100))
    val at = IntArray(2).also { shown.getLocationInWindow(it) }
    val x = at[0] + shown.width / 2f
    val y = at[1] + shown.height / 2f
    assertTrue("($x, $y) is off the screen", x in 0f..window.width.toFloat() && y in 0f..window.height.toFloat())
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        MotionEvent.obtain(time, time, action, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
    }
    main.idle()
}

/** The amount in pence that the row [id] under [v] shows ("£12.30", "-£12.30"); a row not shown shows none: 0. */
fun amount(v: View, id: Int): Int {
    val row = v.findViewById<View>(id)?.takeIf { it.isShown } ?: return 0
    val (sign, pounds, pence) = texts(row).firstNotNullOf { Regex("(-?)£(\\d+)\\.(\\d\\d)").matchEntire(it) }.destructured
    return (pounds.toInt() * 100 + pence.toInt()) * (if (sign == "-") -1 else 1)
}

/** The passenger assistance row of the change's or upgrade's confirmation on [screen], touched where it is drawn, opens the assistance sheet; back closes it. */
fun assistanceFromConfirmation(screen: FragmentActivity) {
    touch(screen.window.decorView) { it.findViewById(R.id.dorraDexListItemView) }
    val confirmation = screen.supportFragmentManager.shown<RefundConfirmationFragment>()!!
    val sheet = confirmation.childFragmentManager.fragments.filterIsInstance<PassengerAssistFragment>().single()
    sheet.dialog!!.onBackPressed()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The page [from] last opened in the browser, if any. */
fun browsed(from: Activity): String? =
    generateSequence { shadowOf(from).nextStartedActivity }.lastOrNull { it.action == Intent.ACTION_VIEW }?.dataString

/** Where the shown text under [v] that starts with [text] begins, in px from the screen's left edge. */
fun leftOf(v: View, text: String): Int = ArrayList<View>().also { v.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
    .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith(text) }.let { it ?: error("no text starts '$text'") }.let { IntArray(2).also(it::getLocationOnScreen)[0] + it.totalPaddingLeft }

/** Every text under [v], trimmed. */
fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString().trim())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
