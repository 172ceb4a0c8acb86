package app.quanerex

import androidx.test.core.app.ApplicationProvider
import app.realtime.LiveBackend
import com.selridex.main.tabs.quanerex.ui.BusServiceListSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Bus routes found by the backend fill the bus services list under its header. */
@RunWith(RobolectricTestRunner::class)
class BusServiceListAdapterTest {

    @Test
    fun foundRoutesAreListedUnderAHeaderWithAFooter() {
        val routes = LiveBackend.client.searchBusRoutes("1", null, null).blockingFirst().data!!
        assertTrue(routes.isNotEmpty())
        val section = BusServiceListSection()
        section.setItems(routes)
        val adapter = BusServiceListAdapter(busservice.BusServiceSource(), ApplicationProvider.getApplicationContext())

        adapter.setListener(section)

        // One header, one row per route, one footer.
        assertEquals(routes.size + 2, adapter.itemCount)
        assertEquals(101, adapter.getItemViewType(adapter.itemCount - 1))
    }
}
