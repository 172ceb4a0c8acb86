/*
 * Drives PaymentRequestPresenter against the backend BackendServer starts, through NetworkModule's
 * API on an OkHttp client that carries the app's interceptors. A PaymentView proxy records which
 * callback the presenter picks into calls. Every scheduler is trampoline, so each request
 * completes inside the presenter method. logIn registers and signs in a customer and stores the
 * token that TokenInterceptor then sends. The last test checks payment method ordering and
 * selection from createItemsWithWallets without any network call.
 */
package app.payment

import api.NetworkApiClient
import app.auth.CustomerApi
import app.auth.model.LoginRequest
import app.auth.model.RegisterRequest
import app.di2.NetworkModule
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import app.network.SessionIdInterceptor
import app.network.TokenInterceptor
import app.payment.checkout.PaymentView
import app.payment2.CojPaymentCardData
import app.payment2.GooglePayItem
import app.payment2.NewCardItem
import app.payment2.PayPalItem
import app.payment2.createItemsWithWallets
import app.scheduling.SchedulerProvider
import backend.BackendServer
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardRequest
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.CustomerDataModel
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeliveryDetails
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy

/** Paying: the payment requests against the replacement backend, and the payment method list. */
class PaymentRequestPresenterTest {

    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            base = BackendServer.start()
        }
    }

    /**
     * Null until logIn; the storage proxy reads this field on every request, so a later login
     * takes effect at once.
     */
    private var token: String? = null
    private val calls = mutableListOf<String>()

    /**
     * Only getUserAuthToken is answered; every other method returns null.
     */
    private val storage = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(SecureStorageManager::class.java)
    ) { _, method, _ -> if (method.name == "getUserAuthToken") token else null } as SecureStorageManager

    /**
     * Built on first use. logIn calls the Retrofit directly, and the presenter reuses its OkHttp
     * client.
     */
    private val retrofit: Retrofit by lazy {
        val client = ApiOkHttpClientBuilder(
            ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(), AppVersionInterceptor("4.49.0")
        ).addInterceptor(TokenInterceptor(storage)).addInterceptor(SessionIdInterceptor()).build()
        Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    }

    /** The checkout screen: records which callback the presenter chose, with its first argument. */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentView::class.java)) { _, method, args ->
        calls.add(method.name + (args?.firstOrNull()?.let { "($it)" } ?: ""))
        null
    } as PaymentView

    /**
     * All five scheduler choices are trampoline, so no callback arrives after the assertions.
     */
    private val schedulers = object : SchedulerProvider {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun ui() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
    }

    private val presenter by lazy {
        val module = NetworkModule()
        // The cast recovers the OkHttpClient built above, so NetworkModule's Retrofit sends the
        // same headers and token.
        val api = NetworkApiClient(module.createApi(module.createRetrofit(retrofit.callFactory() as okhttp3.OkHttpClient, base)))
        PaymentRequestPresenter(view, api, schedulers)
    }

    private fun logIn(email: String) {
        val customerApi = retrofit.create(CustomerApi::class.java)
        // The registration outcome is not checked; blockingFirst only waits for the call to
        // finish.
        customerApi.registerCustomer(
            RegisterRequest("Ms", "Ada", "Lovelace", email, "07700900000", "secret123", "secret123", "", "brand", null, "1990-01-01")
        ).blockingFirst()
        // The !! calls fail the test if login returns no body or no data.
        token = customerApi.loginCustomer(LoginRequest(email, "secret123", "brand")).blockingFirst().body()!!.data!!.token
    }

    @Test
    fun unverifiedCardEnrolmentFailsThePaymentRatherThanReportingADuplicate() {
        logIn("cards@example.com")

        // The server refuses with HTTP 400 and a base64 envelope (SAVE_CARD_ERROR, not NETS_0001).
        presenter.confirmPaymentCard(ConfirmPaymentCardRequest("EN-unknown", "local-shop"))

        // Exactly one callback is expected, onPaymentFailed, and no other callback such as a
        // duplicate-card report.
        assertEquals(listOf("onPaymentFailed"), calls)
    }

    @Test
    fun purchaseWithoutABasketCompletesWithOutcomeSix() {
        // No login happens in this test, so no token is sent; the amount is 0 and agreementId is
        // empty.
        presenter.requestPurchase(
            PurchaseRequestModel("1", isTermsAndConditionsAgreed = true, amount = 0,
                customerData = CustomerDataModel(DeliveryDetails("ETICKET")), paymentMethod = "nets-online", agreementId = "")
        )

        assertEquals(listOf("onPaymentCompleted(6)"), calls)
    }

    @Test
    fun walletsComeFirstAndThePreviousMethodStaysSelected() {
        val card = PaymentCardModel("AG1", "**** 1111", "VISA", "12/30", isDefault = true)

        // paymentOptionValue "nets-googlepay" names the previously used method, and the card is
        // marked as the default.
        val items = createItemsWithWallets(listOf(card), googlePayEnabled = true, payPalEnabled = true, paymentOptionValue = "nets-googlepay")

        // Wallets come first (PayPal, then Google Pay), then saved cards, then the new-card item
        // last.
        assertEquals(listOf(PayPalItem::class, GooglePayItem::class, CojPaymentCardData::class, NewCardItem::class), items.map { it::class })
        assertEquals(listOf(false, true), listOf((items[0] as PayPalItem).selected, (items[1] as GooglePayItem).selected))
        // The default card is expected to be selected as well as Google Pay.
        assertTrue((items[2] as CojPaymentCardData).selected)
    }
}
