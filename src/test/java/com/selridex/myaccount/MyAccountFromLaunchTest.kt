package com.selridex.myaccount

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.changepassword.ChangePasswordFragment
import app.phone.RegisterFragment
import app.ticket.presentation.LoginFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.avantiwestcoast.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import directory.DirectoryFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pushnotifications.messages.MessageListFragment
import java.time.Duration
import java.util.Date
import java.util.UUID

/**
 * The account jobs from the launcher's toolbar account item: sign in to an account the backend
 * holds (job 33), which registers the device for push with the backend (job 42) and shows the
 * account menu; add a loyalty card (job 34); from the menu, change the password (job 34) and read the inbox (job 35); or
 * register a new account from the sign-in screen's tab (job 33).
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
        (this as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** From the launcher: the toolbar's account item opens My Account, which asks to sign in. */
    private fun openAccount(): MyAccountContainerActivity {
        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        assertTrue(shadowOf(host).clickMenuItem(R.id.my_account))
        val started = shadowOf(host).nextStartedActivity
        assertEquals("the account menu is asked for", 2, started.getIntExtra("screenType", 0))
        val account = Robolectric.buildActivity(MyAccountContainerActivity::class.java, started).setup().get()
        idle()
        return account
    }

    /** From the launcher, sign in with the given account. */
    private fun signIn(email: String, password: String): MyAccountContainerActivity {
        val account = openAccount()

        val login = account.supportFragmentManager.findIn(LoginFragment::class.java)!!.requireView()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditText).text = password
        login.findViewById<View>(R.id.signInButton).performClick()
        idle()

        // The loyalty card step comes next; it is skipped (and the skip confirmed).
        val nectar = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        nectar.findViewById<View>(R.id.skipButton).performClick()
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
            generateSequence(row as View) { it.parent as? View }.first { it.parent === this }.performClick()
        }
        idle()
    }

    @Test
    fun theMenuChangesThePasswordOnTheBackend() {
        val email = "grace-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = signIn(email, "Engine123")

        account.menu().tap(account.getString(R.string.account_menu_support))
        val form = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        assertTrue(form is ChangePasswordFragment)
        val fields = form.requireView()
        fields.findViewById<TextView>(R.id.currentPasswordEditText).text = "Engine123"
        fields.findViewById<TextView>(R.id.newPasswordEditText).text = "Steamer4567!"
        fields.findViewById<TextView>(R.id.confirmPasswordEditText).text = "Steamer4567!"
        fields.findViewById<View>(R.id.saveButton).performClick()
        idle()

        val login = """{"email":"$email","password":"%s"}"""
        assertTrue(post("train/customer/login", login.format("Steamer4567!"))["data"].isJsonObject)
        assertTrue("the old password no longer signs in", post("train/customer/login", login.format("Engine123"))["data"].isJsonNull)
    }

    @Test
    fun theInboxListsThePushMessages() {
        val email = "mary-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val inbox = MarketingCloudSdk.getInstance().inboxMessageManager
        inbox.addMessage(InboxMessage("m1", "t1", "Engineering works this weekend", "", null, null, emptyMap(), null, null, Date(), null, null))
        inbox.addMessage(InboxMessage("m2", "t2", "Your ticket is ready", "", null, null, emptyMap(), null, null, Date(), null, null))
        val account = signIn(email, "Engine123")

        account.menu().tap(account.getString(R.string.account_menu_primary_action))
        val list = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        assertTrue(list is MessageListFragment)
        val shown = list.requireView().findViewById<RecyclerView>(R.id.message_list).laidOut().texts().map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Engineering works this weekend", "Your ticket is ready")))
    }

    @Test
    fun registeringCreatesTheAccountOnTheBackend() {
        val email = "ada-${UUID.randomUUID()}@example.com"
        val account = openAccount()
        account.findViewById<TabLayout>(R.id.loginTabs).getTabAt(1)!!.select()
        idle()

        val form = account.supportFragmentManager.findIn(RegisterFragment::class.java)!!.requireView()
        form.findViewById<TextView>(R.id.titleSpinner).text = "Ms"
        form.findViewById<TextView>(R.id.firstNameEditText).text = "Ada"
        form.findViewById<TextView>(R.id.lastNameEditText).text = "Byron"
        form.findViewById<TextView>(R.id.emailEditText).text = email
        form.findViewById<TextView>(R.id.confirmEmailEditText).text = email
        form.findViewById<TextView>(R.id.newPasswordEditText).text = "Steamer4567!"
        form.findViewById<TextView>(R.id.confirmPasswordEditText).text = "Steamer4567!"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        form.findViewById<CheckBox>(R.id.termsAndConditionsCheckBox).isChecked = true
        form.findViewById<View>(R.id.contactMeNoLayout).performClick()
        form.findViewById<View>(R.id.registerButton).performClick()
        idle()

        val login = post("train/customer/login", """{"email":"$email","password":"Steamer4567!"}""")
        assertEquals("Ada", login.getAsJsonObject("data")["first-name"].asString)
    }

    @Test
    fun theLoyaltyCardStepAddsACardOfTheRightLength() {
        val email = "ada-${UUID.randomUUID()}@example.com"
        account(email, "Engine123")
        val account = openAccount()
        val login = account.supportFragmentManager.findIn(LoginFragment::class.java)!!.requireView()
        login.findViewById<TextView>(R.id.emailEditText).text = email
        login.findViewById<TextView>(R.id.passwordEditText).text = "Engine123"
        login.findViewById<View>(R.id.signInButton).performClick()
        idle()

        val nectar = account.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        val number = nectar.findViewById<TextView>(R.id.editText)
        number.text = "12345"
        nectar.findViewById<View>(R.id.addCardButton).performClick()
        idle()
        assertEquals(account.getString(R.string.lengthError), nectar.findViewById<TextInputLayout>(R.id.textInputLayout).error.toString())

        number.text = "12345678901"
        nectar.findViewById<View>(R.id.addCardButton).performClick()
        idle()
        account.menu()
        val token = post("train/customer/login", """{"email":"$email","password":"Engine123"}""").getAsJsonObject("data")["token"].asString
        val customer = get("train/customer/details", token).getAsJsonObject("customer")
        assertEquals("9826300012345678901", customer["nectar-card-number"].asString)
    }
}
