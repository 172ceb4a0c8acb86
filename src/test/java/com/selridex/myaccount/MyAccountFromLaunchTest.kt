package com.selridex.myaccount

import android.app.Activity
import android.app.Dialog
import android.app.Instrumentation
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.calrenia.CommunicationPreferencesFragment
import app.changepassword.ChangePasswordFragment
import app.phone.RegisterFragment
import app.ticketsearch.tap
import app.ticket.presentation.LoginFragment
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.avantiwestcoast.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.selridex.myaccount.pushnotifications.messagedetail.MessageDetailActivity
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import directory.DirectoryFragment
import io.LoyaltyClubFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import mytickets2.touch
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pushnotifications.messages.MessageListFragment
import java.io.File
import java.text.DateFormatSymbols
import java.time.Duration
import java.util.Date
import java.util.UUID

/**
 * The account jobs from the launcher's toolbar account item: sign in to an account the backend
 * holds, which registers the device for push with the backend and shows the account menu; add a
 * loyalty card; from the menu, change the password or join the loyalty club and read the inbox and
 * open a message, as a push notification's tap does; or register a new account from the sign-in
 * screen's tab; with the Consentric flag served, choose the communication preferences.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountFromLaunchTest {

    private val http = OkHttpClient()
    /** The server the app talks to (its BuildConfig reads the run's app.base.url once). */
    private val base = com.avantiwestcoast.BuildConfig.BASE_URL

    @Before
    fun inline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        BottomBarHostActivity.startTab = -1
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun post(path: String, body: String): JsonObject {
        val request = Request.Builder().url(base + path).post(body.toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** An account the backend holds, as a customer registered it on the website. */
    private fun account(email: String, password: String): JsonObject = post(
        "train/customer/register",
        """{"title":"Ms","firstname":"Ada","lastname":"Lovelace","email":"$email","password":"$password","password-repeated":"$password"}"""
    ).getAsJsonObject("data")

    private fun <T : Fragment> FragmentManager.findIn(type: Class<T>): T? =
        fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.childFragmentManager.findIn(type) }

    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 6000)
    }

    private fun (Dialog?).confirm() {
        (this as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        idle()
    }

    /** Taps the shown field and types [text] into it. */
    private fun TextView.type(text: String) {
        tap()
        this.text = text
    }

    /** Once Register or Save has checked a good password, each shown checklist row is green (met); the screen is drawn to target/[png]. */
    private fun View.everyRuleMet(png: String) {
        val rows = listOf(R.id.validationTitle, R.id.validationLengthTextView, R.id.validationLowerCaseTextView, R.id.validationUpperCaseTextView,
            R.id.validationNumberTextView, R.id.validationSpecialTextView, R.id.validationForbiddenCharacters, R.id.validationEmailAndName)
            .map { findViewById<TextView>(it) }.filter { it.isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = rootView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }
        // The first drawing ends the form's own scroll to its top; the user then scrolls down to the checklist.
        val drawn = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        rows.last().let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        screen.draw(Canvas(drawn))
        File("target/$png").outputStream().use { drawn.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(rows.size >= 6)
        rows.forEach { assertEquals(it.text.toString(), context.getColor(R.color.password_rule_valid), it.currentTextColor) }
    }

    /** The screen's bar shows [title], and its ← touched where it is drawn closes the screen. */
    private fun Activity.barGoesBack(title: String) {
        assertTrue(window.decorView.texts().any { it.isShown && it.text.toString() == title })
        touch(window.decorView) { d -> ArrayList<View>().also { d.findViewsWithText(it, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull { it.isShown } }
        assertTrue(isFinishing)
    }

    /** The last My Account screen opened, for a test that ends it as the system does. */
    private lateinit var controller: ActivityController<MyAccountContainerActivity>

    /** From the launcher: the toolbar's account item opens My Account, which asks to sign in. */
    private fun openAccount(): MyAccountContainerActivity {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        assertTrue(shadowOf(host).clickMenuItem(R.id.my_account))
        val started = shadowOf(host).nextStartedActivity
        assertEquals("the account menu is asked for", 2, started.getIntExtra("screenType", 0))
        controller = Robolectric.buildActivity(MyAccountContainerActivity::class.java, started).setup()
        val account = controller.get()
        idle()
        return account
    }

    /** From the launcher, the sign-in form sent with the given account; the step after it shows. */
    private fun sendLogin(email: String, password: String): MyAccountContainerActivity {
        val account = openAccount()
        val login = account.supportFragmentManager.findIn(LoginFragment::class.java)!!.requireView()
        login.findViewById<TextView>(R.id.emailEditText).type(email)
        login.findViewById<TextView>(R.id.passwordEditText).type(password)
        login.findViewById<View>(R.id.signInButton).tap()
        idle()
        return account
    }

    /** From the launcher, sign in with the given account. */
    private fun signIn(email: String, password: String): MyAccountContainerActivity {
        val account = sendLogin(email, password)

        // The loyalty card step comes next; it is skipped (and the skip confirmed).
        val nectar = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        nectar.findViewById<View>(R.id.skipButton).tap()
        idle()
        ShadowDialog.getLatestDialog().confirm()
        return account
    }

    private fun get(path: String, token: String): JsonObject {
        val request = Request.Builder().url(base + path).header("Authorization", "Bearer $token").build()
        http.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun MyAccountContainerActivity.menu(): RecyclerView {
        val directory = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue("the account menu shows, not $directory", directory is DirectoryFragment)
        return directory!!.requireView().findViewById<RecyclerView>(R.id.fragment_directory_recyclerview).laidOut()
    }

    @Test
    fun signingInShowsTheAccountMenuAndRegistersForPush() {
        val email = "ada-${UUID.randomUUID()}@example.com"
        val customer = account(email, "Engine123")
        MarketingCloudSdk.requestSdk { it.pushMessageManager.setPushToken("fcm-token-1") }

        val account = signIn(email, "Engine123")

        val rows = account.menu().texts().map { it.text.toString() }
        assertTrue("the menu starts with the signed-in email: $rows", rows.first() == email)
        assertTrue(rows.contains(account.getString(R.string.account_menu_support)))
        val registration = MarketingCloudSdk.getInstance().registrationManager
        assertEquals("urn:" + customer["customer-key"].asString, registration.contactKey)
        assertNotNull(registration.signedString)
    }

    private fun RecyclerView.tap(title: String) {
        texts().first { it.text.toString() == title }.let { row ->
            generateSequence(row as View) { it.parent as? View }.first { it.parent === this }.tap()
        }
        idle()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMenuChangesThePasswordOnTheBackend() {
        val email = "grace-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = signIn(email, "Engine123")

        account.menu().tap(account.getString(R.string.account_menu_support))
        val form = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        assertTrue(form is ChangePasswordFragment)
        val fields = form.requireView()
        fields.findViewById<TextView>(R.id.currentPasswordEditText).type("Engine123")
        fields.findViewById<TextView>(R.id.newPasswordEditText).type("Steamer4567!")
        fields.findViewById<TextView>(R.id.confirmPasswordEditText).type("Steamer4567!")
        fields.findViewById<View>(R.id.saveButton).tap()
        idle()
        fields.everyRuleMet("change-password-saved.png")

        val login = """{"email":"$email","password":"%s"}"""
        assertTrue(post("train/customer/login", login.format("Steamer4567!"))["data"].isJsonObject)
        assertTrue("the old password no longer signs in", post("train/customer/login", login.format("Engine123"))["data"].isJsonNull)
    }

    @Test
    fun theMenuJoinsTheLoyaltyClubOnTheBackend() {
        val email = "ada-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = signIn(email, "Engine123")
        val join = account.getString(R.string.directory_menu_club_enrolment)

        account.menu().tap(join)
        val club = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        assertTrue("the club screen shows, not $club", club is LoyaltyClubFragment)
        club.requireView().findViewById<CheckBox>(R.id.loyaltyClubCheckBox).tap()
        idle()
        club.requireView().findViewById<View>(R.id.btnSubmit).tap()
        idle()

        assertTrue(account.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is CommunicationPreferencesFragment)
        val token = post("train/customer/login", """{"email":"$email","password":"Engine123"}""").getAsJsonObject("data")["token"].asString
        assertTrue(get("train/customer/club-enrolment", token).getAsJsonObject("data")["isEnrolled"].asBoolean)
        account.saveFirstOption()
        val rows = account.menu().texts().map { it.text.toString() }
        assertTrue("the menu no longer offers to join: $rows", join !in rows)

        // Back leaves My Account, as from the menu: neither the club screen nor the old menu comes back.
        account.onBackPressed()
        idle()
        assertTrue("Back brought back ${account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)}", account.isFinishing)
    }

    /** The app goes to the background and comes back: the screen is stopped and started again. */
    private fun Activity.leaveAndComeBack() {
        Instrumentation().run { callActivityOnStop(this@leaveAndComeBack); callActivityOnStart(this@leaveAndComeBack) }
        idle()
    }

    @Test
    fun theClubScreenStillSubmitsAfterTheAppComesBack() {
        val email = "ada-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = signIn(email, "Engine123")
        account.menu().tap(account.getString(R.string.directory_menu_club_enrolment))
        account.leaveAndComeBack()

        val club = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        club.findViewById<CheckBox>(R.id.loyaltyClubCheckBox).tap()
        idle()
        club.findViewById<View>(R.id.btnSubmit).tap()
        idle()
        assertTrue(account.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is CommunicationPreferencesFragment)
    }

    @Test
    fun theInboxListsThePushMessages() {
        val email = "mary-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val inbox = MarketingCloudSdk.getInstance().inboxMessageManager
        inbox.addMessage(InboxMessage("m1", "t1", "Engineering works this weekend", "", null, null, emptyMap(), null, null, Date(), null, null))
        inbox.addMessage(InboxMessage("m2", "Ticket ready", "Your ticket is ready", "", "https://pages.example.com/m2", null, emptyMap(), null, null, Date(), null, null))
        val account = signIn(email, "Engine123")
        val tracker = GoogleAnalytics.getInstance(account).newTracker("UA-00000000-0")
        val before = tracker.sentHits.size

        account.menu().tap(account.getString(R.string.account_menu_primary_action))
        // The Messages row logs its own event.
        assertEquals(listOf("Inbox selected"), tracker.sentHits.drop(before).filter { it["&ec"] == "Directory" }.map { it["&ea"] })
        val list = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        assertTrue(list is MessageListFragment)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.message_list).laidOut()
        val shown = rows.texts().map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Engineering works this weekend", "Your ticket is ready")))

        // A message opens with its title and its page, and is marked read.
        rows.tap("Your ticket is ready")
        openedMessage(shadowOf(account).nextStartedActivity, "Ticket ready", "https://pages.example.com/m2")
        assertTrue(inbox.messages.first { it.id() == "m2" }.read())

        // A tapped push notification opens the same screen.
        val push = NotificationMessage("m3", "Delays tonight", "Check before you travel", "https://pages.example.com/m3", emptyMap())
        val notification = MarketingCloudSdk.getInstance().marketingCloudConfig.notificationCustomizationOptions()
            .notificationBuilder.setupNotificationBuilder(account, push).build()
        openedMessage(shadowOf(notification.contentIntent).savedIntents.last(), "Delays tonight", "https://pages.example.com/m3")
    }

    private fun openedMessage(intent: Intent, title: String, url: String) {
        val detail = Robolectric.buildActivity(MessageDetailActivity::class.java, intent).setup().get()
        idle()
        assertEquals(title, detail.title.toString())
        assertEquals(url, shadowOf(detail.findViewById<WebView>(R.id.message_detail_web_view)).lastLoadedUrl)
        detail.barGoesBack(title)
    }

    /** From the launcher, the sign-in screen's register tab. */
    private fun openRegisterForm(): View {
        val account = openAccount()
        account.findViewById<TabLayout>(R.id.loginTabs).getTabAt(1)!!.select()
        idle()
        return account.supportFragmentManager.findIn(RegisterFragment::class.java)!!.requireView()
    }

    @Test
    fun theSignInFormLabelsItsFieldsAboveSignInAndHidesThePassword() {
        val account = openAccount()
        val login = account.supportFragmentManager.findIn(LoginFragment::class.java)!!.requireView()
        val email = login.findViewById<TextInputLayout>(R.id.emailInputLayout)
        val password = login.findViewById<TextInputLayout>(R.id.passwordInputLayout)
        assertEquals("Email address", email.hint.toString())
        assertEquals("Password", password.hint.toString())
        // Each error shows under its own field: the field is its layout's.
        assertEquals(login.findViewById<View>(R.id.emailEditText), email.editText)
        assertEquals(login.findViewById<View>(R.id.passwordEditText), password.editText)
        assertTrue(password.editText!!.transformationMethod is PasswordTransformationMethod)
        assertTrue(email.bottom <= password.top && password.bottom <= login.findViewById<View>(R.id.signInButton).top)
        account.barGoesBack(account.getString(R.string.home))
    }

    @Test
    fun theSignInFormShowsItsTitleOnlyWithoutItsToolbar() {
        val login = openAccount().supportFragmentManager.findIn(LoginFragment::class.java)!!.requireView()
        assertEquals(!login.findViewById<View>(R.id.toolbar).isShown, login.findViewById<View>(R.id.loginTitle).isShown)
    }

    /**
     * An empty and a badly formed e-mail each get their own message (the register button takes one tap in two seconds);
     * the good password's checklist stays green after the check.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRegisterFormNamesEachEmailMistake() {
        for ((typed, message) in listOf("" to "Enter your email address", "ada@" to "Enter a valid email address")) {
            val form = openRegisterForm()
            form.findViewById<TextView>(R.id.emailEditText).type(typed)
            form.findViewById<TextView>(R.id.newPasswordEditText).type("Steamer4567!")
            form.findViewById<TextView>(R.id.confirmPasswordEditText).type("Steamer4567!")
            form.findViewById<View>(R.id.registerButton).tap()
            idle()
            form.everyRuleMet("register-checked.png")
            assertEquals(message, form.findViewById<TextInputLayout>(R.id.emailInputLayout).error.toString())
            // No marketing choice was made: the form asks for one and keeps the choices shown.
            assertEquals("Please tell us whether you would like to hear from us.",
                (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertTrue(form.findViewById<View>(R.id.quaneTixContainer).isShown)
        }
    }

    @Test
    fun registeringCreatesTheAccountOnTheBackend() {
        val email = "ada-${UUID.randomUUID()}@example.com"
        val form = openRegisterForm()
        form.findViewById<View>(R.id.titleSpinner).tap()
        idle()
        val titles = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val ms = (0 until titles.count).first { titles.adapter.getItem(it) == "Ms" }
        titles.performItemClick(titles.getChildAt(ms), ms, 0)
        form.findViewById<TextView>(R.id.firstNameEditText).type("Ada")
        form.findViewById<TextView>(R.id.lastNameEditText).type("Byron")
        form.findViewById<TextView>(R.id.emailEditText).type(email)
        form.findViewById<TextView>(R.id.confirmEmailEditText).type(email)
        form.findViewById<TextView>(R.id.newPasswordEditText).type("Steamer4567!")
        form.findViewById<TextView>(R.id.confirmPasswordEditText).type("Steamer4567!")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        form.findViewById<View>(R.id.termsAndConditionsCheckBox).tap()
        form.findViewById<View>(R.id.contactMeNoLayout).tap()
        form.findViewById<View>(R.id.registerButton).tap()
        idle()

        val login = post("train/customer/login", """{"email":"$email","password":"Steamer4567!"}""")
        assertEquals("Ada", login.getAsJsonObject("data")["first-name"].asString)
    }

    /** A first name that starts with a hyphen names the hyphen as what it can't contain. */
    @Test
    fun aFirstNameStartingWithAHyphenNamesTheHyphen() {
        val form = openRegisterForm()
        form.findViewById<TextView>(R.id.firstNameEditText).type("-Ada")
        form.findViewById<View>(R.id.registerButton).tap()
        idle()
        assertEquals("Your first name can't contain -", form.findViewById<TextInputLayout>(R.id.firstNameInputLayout).error.toString())
    }

    /** Once the birth year moves off the latest year, the month picker offers the twelve months, no blank one. */
    @Test
    fun theBirthDatePickerOffersTwelveMonthsInAnEarlierYear() {
        val form = openRegisterForm()
        form.findViewById<View>(R.id.dateOfBirthEditText).tap()
        idle()
        val picker = ShadowDialog.getLatestDialog()
        val years = picker.findViewById<NumberPicker>(R.id.year_picker)
        val months = picker.findViewById<NumberPicker>(R.id.month_picker)
        years.value = years.maxValue - 1
        shadowOf(years).onValueChangeListener.onValueChange(years, years.maxValue, years.value)
        assertEquals(DateFormatSymbols().shortMonths.filter { it.isNotEmpty() }, months.displayedValues.toList().subList(months.minValue, months.maxValue + 1))
    }

    @Test
    fun theLoyaltyCardStepAddsACardOfTheRightLength() {
        val email = "ada-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = sendLogin(email, "Engine123")

        val nectar = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        val number = nectar.findViewById<TextView>(R.id.editText)
        number.type("12345")
        nectar.findViewById<View>(R.id.addCardButton).tap()
        idle()
        assertEquals(account.getString(R.string.lengthError), nectar.findViewById<TextInputLayout>(R.id.textInputLayout).error.toString())

        number.type("12345678901")
        nectar.findViewById<View>(R.id.addCardButton).tap()
        idle()
        account.menu()
        val token = post("train/customer/login", """{"email":"$email","password":"Engine123"}""").getAsJsonObject("data")["token"].asString
        val customer = get("train/customer/details", token).getAsJsonObject("customer")
        assertEquals("9826300012345678901", customer["nectar-card-number"].asString)
    }

    @Test
    fun theLoyaltyCardStepStillChecksTheNumberAfterTheAppComesBack() {
        val email = "ada-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = sendLogin(email, "Engine123")
        account.leaveAndComeBack()

        val nectar = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        nectar.findViewById<TextView>(R.id.editText).type("12345")
        nectar.findViewById<View>(R.id.addCardButton).tap()
        idle()
        assertEquals(account.getString(R.string.lengthError), nectar.findViewById<TextInputLayout>(R.id.textInputLayout).error.toString())
    }

    /** The preferences screen's widget once the backend has sent it (the screen loads it as data). */
    private fun MyAccountContainerActivity.widget(): Pair<WebView, String> {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val web = (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? CommunicationPreferencesFragment)
                ?.view?.findViewById<WebView>(R.id.webView)
            val page = web?.let { shadowOf(it).lastLoadData }?.let { if (it.encoding == "base64") String(android.util.Base64.decode(it.data, 0)) else it.data }
            if (page != null) return web to page
            check(System.currentTimeMillis() < end) { "the preferences widget never loaded" }
            idle()
            Thread.sleep(20)
        }
    }

    /** The widget page goes to [url]; the screen's web view client is told, as the web view tells it. */
    private fun WebView.goTo(url: String, redirect: Boolean = false) {
        shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = redirect
            override fun hasGesture() = !redirect
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        idle()
    }

    /**
     * Chooses the widget's first option and saves it: a changed option shows Save, which runs the
     * page's submit script; the form goes to the backend as that script sends it, and the page then
     * goes where the backend sends it. Gives the widget's page.
     */
    private fun MyAccountContainerActivity.saveFirstOption(): String {
        val (web, page) = widget()
        web.goTo("http://loaded")
        web.goTo("http://option-changed")
        findViewById<View>(R.id.submitButton).tap()
        idle()
        assertTrue(shadowOf(web).lastEvaluatedJavascript in listOf("submitForm()", "window.widget.submit()"))
        val action = Regex("""action="([^"]+)"""").find(page)!!.groupValues[1]
        val session = Regex("""name="session" value="([^"]+)"""").find(page)!!.groupValues[1]
        val sent = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(action)
            .post(FormBody.Builder().add("session", session).add("1", "true").build()).build()).execute()
        web.goTo(sent.use { it.header("Location")!! }, redirect = true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return page
    }

    /**
     * The Remote Config service serves the Consentric flag (the app's default is off): after sign-in
     * the preferences widget comes in place of the loyalty card step, and the menu offers it again.
     * Under Robolectric the web view runs no script, so the widget's form is sent to the backend as
     * its submit script sends it, and the web view's client is told where the page goes.
     */
    @Test
    fun communicationPreferencesAreSavedOnTheBackend() {
        FirebaseRemoteConfig.getInstance().setServedValues(mapOf("consentric_marketing_preferences_enabled" to true))
        val email = "ada-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = sendLogin(email, "Engine123")

        val page = account.saveFirstOption()
        assertTrue(page, Regex("""name="1" value="true" onchange""").containsMatchIn(page))

        account.menu().tap(account.getString(R.string.account_menu_wallet))
        val (_, reopened) = account.widget()
        assertTrue(reopened, Regex("""name="1" value="true" checked""").containsMatchIn(reopened))
    }

    /** The user leaves the preferences before their form arrives: the late form is no load failure. */
    @Test
    fun leavingThePreferencesBeforeTheirFormArrivesRecordsNoLoadFailure() {
        FirebaseRemoteConfig.getInstance().setServedValues(mapOf("consentric_marketing_preferences_enabled" to true))
        val email = "ada-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = sendLogin(email, "Engine123")
        account.saveFirstOption()
        val held = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { held }
        account.menu().tap(account.getString(R.string.account_menu_wallet))
        val tracker = GoogleAnalytics.getInstance(account).newTracker("UA-00000000-0")
        val before = tracker.sentHits.size

        account.onBackPressed()
        controller.pause().stop().destroy()
        held.triggerActions()
        idle()
        assertEquals(emptyList<String>(), tracker.sentHits.drop(before).mapNotNull { it["&el"] }.filter { it == "Load failure" })
    }
}
