/*
 * Runs RegionLoader against a backend server started by the test, through the app's network module
 * and NetworkApiClient. Every scheduler is the trampoline, so each load finishes before the call
 * returns. A contract stub records a copy of each list it is handed, then prepends its own entry
 * the way the region screen does. Loading twice checks that this change to the first list does not
 * show up in the second.
 */
package loader

import api.NetworkApiClient
import app.di2.NetworkModule
import app.scheduling.SchedulerProvider
import backend.BackendServer
import com.selridex.app.model.regions.Region
import contract.RegionContract
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Choosing a bus region: the region screen's loader on the app's NetworkApiClient against
 * the replacement backend (GET bus/regions).
 */
class RegionLoaderTest {

    /**
     * Trampoline runs each task on the calling thread, so the request and its result complete
     * inside load().
     */
    private val immediate = object : SchedulerProvider {
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
        override fun ui() = Schedulers.trampoline()
        override fun main() = Schedulers.trampoline()
        override fun mainThread() = Schedulers.trampoline()
    }

    @Test
    fun regionsComeFromTheServerAndEachLoadHandsTheScreenItsOwnList() {
        val module = NetworkModule()
        val api = NetworkApiClient(module.createApi(module.createRetrofit(OkHttpClient(), BackendServer.start())))
        val shown = mutableListOf<List<Region>>()
        val screen = object : RegionContract {
            override fun showRegions(regions: MutableList<Region>) {
                // A copy is taken before the stub changes the list, so shown keeps what the loader
                // sent.
                shown += regions.toList()
                // The region screen puts its "no region selected" entry on top of what it gets.
                regions.add(0, Region("No region selected", "-1"))
            }
            // Rethrowing makes a failed request fail the test.
            override fun showError(throwable: Throwable) = throw throwable
            override fun onCancelled() = Unit
            override fun selectRegion(region: Region) = Unit
        }
        val loader = RegionLoader(api, screen, immediate)

        loader.load()
        loader.load()

        assertEquals(listOf("North West", "West Midlands", "London", "Scotland"), shown[0].map { it.name })
        assertEquals("1", shown[0][0].id)
        // Equal lists mean the entry prepended to the first list did not reach the second load.
        assertEquals(shown[0], shown[1])
    }
}
