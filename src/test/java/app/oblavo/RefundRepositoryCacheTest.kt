/*
 * Builds RefundRepository on NetworkModule's Retrofit against the backend BackendServer starts. A
 * counting interceptor tallies refund-reason requests, and a TimeProvider fake reads the mutable
 * nowMillis, so moving that value ages the cache. The test checks a hit just before fifteen
 * minutes, a refetch at fifteen, and a refetch straight after refresh. Dependencies the getCoaches
 * path does not use are proxies that answer null.
 */
package app.oblavo

import api.NetworkApiClient
import app.config.AppBuildConfig
import app.config.FlavourChecks
import app.config.ResourceProvider
import app.di2.NetworkModule
import app.scheduling.TimeProvider
import backend.BackendServer
import com.selridex.app.persistence.SecureStorageManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * RefundRepository's refund reasons (getCoaches in the brand flavour) against the replacement
 * backend: a second call within 15 minutes is served from the cache, from the 15th minute on the
 * server is asked again.
 */
class RefundRepositoryCacheTest {

    companion object {
        private lateinit var base: String

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            base = BackendServer.start()
        }
    }

    /**
     * The test only ever moves this value forward; the cache compares times derived from it.
     */
    private var nowMillis = 1_000_000L
    /**
     * Counts only requests whose path ends in train/ticket/refund/reasons.
     */
    private var reasonRequests = 0

    private fun repository(): RefundRepository {
        val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            if (chain.request().url.encodedPath.endsWith("train/ticket/refund/reasons")) reasonRequests++
            chain.proceed(chain.request())
        }).build()
        val module = NetworkModule()
        val api = NetworkApiClient(module.createApi(module.createRetrofit(client, base)))
        val clock = object : TimeProvider {
            // A new Calendar is built on each call, so the repository always sees the current
            // nowMillis.
            override fun now(): Calendar = Calendar.getInstance().apply { timeInMillis = nowMillis }
        }
        val unused = { type: Class<*> -> Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null } }
        return RefundRepository(
            unused(ResourceProvider::class.java) as ResourceProvider,
            api,
            unused(SecureStorageManager::class.java) as SecureStorageManager,
            FlavourChecks(AppBuildConfig()),
            clock
        )
    }

    @Test
    fun refundReasonsAreCachedForFifteenMinutes() {
        val repository = repository()

        // The first call goes to the server, making the count 1.
        val first = repository.getCoaches().blockingGet()
        assertTrue(first.isSuccessful)
        assertTrue(first.data?.amendmentOptions?.isNotEmpty() == true)
        assertEquals(1, reasonRequests)

        // The clock now stands at 1,000,000 + 899,999 = 1,899,999 ms, one millisecond short of
        // fifteen minutes, so the cached value is returned and the count stays 1.
        nowMillis += TimeUnit.MINUTES.toMillis(15) - 1
        assertEquals(first, repository.getCoaches().blockingGet())
        assertEquals(1, reasonRequests)

        // Exactly fifteen minutes have passed, so the cached reasons count as expired and a second
        // request is made.
        nowMillis += 1
        repository.getCoaches().blockingGet()
        assertEquals(2, reasonRequests)

        // refresh drops the cached reasons, so the next call asks the server at once.
        repository.refresh()
        repository.getCoaches().blockingGet()
        assertEquals(3, reasonRequests)
    }
}
