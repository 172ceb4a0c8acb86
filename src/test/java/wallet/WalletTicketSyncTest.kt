/*
 * Runs one wallet ticket sync against the test backend, with storage backed by an in-memory map
 * that the repository reads and writes through a proxy. The OkHttp client adds no token, and its
 * interceptor records the path of every PUT. After syncTickets, the test expects an error result,
 * exactly one upload to the wallet endpoint, SC1 gone from the stored loaded-ticket map, and a
 * single crash log with no analytics event.
 */
package wallet

import analytics.CrashReporter
import api.NetworkApiClient
import app.di2.NetworkModule
import backend.BackendServer
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toLoadedTicketMap
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ticketanalytics.AnalyticsTracker
import java.lang.reflect.Proxy

/**
 * Wallet ticket sync's upload: a ticket both in the stored wallet and in the loaded-ticket
 * map is put to the backend; a refused upload (here no session: a 401 arrives as an HttpException)
 * won't load on a retry, so the ticket leaves the loaded-ticket map after its first attempt.
 */
class WalletTicketSyncTest {

    @Test
    fun refusedUploadDropsThePendingTicket() {
        val base = BackendServer.start()
        val puts = mutableListOf<String>()
        // Records only the encoded path of each PUT and passes every request on unchanged.
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            if (chain.request().method == "PUT") puts.add(chain.request().url.encodedPath)
            chain.proceed(chain.request())
        }).build()
        val module = NetworkModule()
        val api = NetworkApiClient(module.createApi(module.createRetrofit(client, base)))

        // The wallet and the loaded-ticket map both name smartcard SC1 with booking BR1, at zero
        // attempts.
        val stored = mutableMapOf(
            "wallet" to """{"attributes":{"direct-fulfillment-tickets":[{"booking-reference":"BR1","smartcard-reference":"SC1"}]}}""",
            "loaded" to """{"SC1":{"bookingReference":"BR1","smartcardReference":"SC1","attempts":0}}"""
        )
        // Answers the four wallet and loaded-ticket methods from stored and returns null for any
        // other method.
        val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SecureStorageManager::class.java)) { _, m, args ->
            when (m.name) {
                "getWallet" -> stored["wallet"]
                "setWallet" -> stored.put("wallet", args[0] as String)
                "getLoadedTickets" -> stored["loaded"]
                "setLoadedTickets" -> stored.put("loaded", args[0] as String)
                else -> null
            }
        } as SecureStorageManager
        val events = mutableListOf<String>()
        val analytics = object : AnalyticsTracker {
            override fun trackLoadAttemptsFinished(attempts: Int, errorCode: String) { events.add("finished $attempts $errorCode") }
            override fun trackLoadAttemptFailed(attempts: Int, errorCode: String) { events.add("failed $attempts $errorCode") }
        }
        val crashes = object : CrashReporter {
            override fun logMessage(message: String) { events.add("crash") }
        }

        val error = WalletTicketRepositoryImpl(api, storage, analytics, crashes).syncTickets().blockingGet()

        assertNotNull(error)
        assertEquals(1, puts.size)
        assertTrue(puts[0].endsWith("train/ticket/wallet"))
        // Reads the map as the repository last wrote it; the SC1 entry must be gone.
        val map = stored["loaded"]!!.toLoadedTicketMap()!!
        assertEquals(null, map["SC1"])
        assertEquals(listOf("crash"), events)
    }
}
