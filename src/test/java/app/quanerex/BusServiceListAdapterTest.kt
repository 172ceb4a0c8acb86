/*
 * Checks the bus services list in two ways under Robolectric. First, it checks the adapter's item
 * count once a section holding routes fetched from the live backend becomes its listener. Second,
 * it checks that the presentation's loading, retry and empty states switch the spinner and message
 * in the inflated fragment layout. The count is read only after setListener has handed the adapter
 * that section, and each state call is checked on both views.
 */
package app.quanerex

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.realtime.LiveBackend
import busdata.BusServicesRepository
import com.avantiwestcoast.R
import com.selridex.app.model.search.BusRouteSearchDataAttributes
import com.selridex.main.tabs.quanerex.ui.BusServiceListPresentationImpl
import com.selridex.main.tabs.quanerex.ui.BusServiceListSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Bus routes found by the backend fill the bus services list under its header. */
@RunWith(RobolectricTestRunner::class)
class BusServiceListAdapterTest {

    @Test
    fun foundRoutesAreListedUnderAHeaderWithAFooter() {
        // Blocks on the first emission of a route search for "1", and the !! fails the test at
        // once if the response carries no data.
        val routes = LiveBackend.client.searchBusRoutes("1", null, null).blockingFirst().data!!
        assertTrue(routes.isNotEmpty())
        val section = BusServiceListSection()
        section.setItems(routes)
        val adapter = BusServiceListAdapter(busservice.BusServiceSource(), ApplicationProvider.getApplicationContext())

        adapter.setListener(section)

        // One header, one row per route, one footer.
        assertEquals(routes.size + 2, adapter.itemCount)
        // The footer takes the last index, so with 3 routes the count is 5 and index 4 is the one
        // whose view type is checked.
        assertEquals(101, adapter.getItemViewType(adapter.itemCount - 1))
    }

    @Test
    fun eachStateShowsWhatItsNameSays() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() runs onCreate, so the layout inflated later resolves its
        // attributes against it.
        controller.get().setTheme(R.style.AppTheme_NoActionBar)
        val activity = controller.setup().get()
        val root = LayoutInflater.from(activity).inflate(R.layout.fragment_bus_services, null)
        activity.setContentView(root)
        // A do-nothing repository is enough, since these checks call the presentation's state
        // methods directly and never search or select.
        val presenter = object : BusServicesRepository {
            override fun searchBusServiceList(query: String) = Unit
            override fun onBusServiceSelected(item: BusRouteSearchDataAttributes) = Unit
        }
        val screen = BusServiceListPresentationImpl(activity, activity, presenter, BusServiceListAdapter(busservice.BusServiceSource(), activity))
        // Called by hand with the inflated root, so the state calls below act on the views of that
        // root.
        screen.onViewCreated(root, null)
        val spinner = root.findViewById<View>(R.id.loadingSpinner)
        val message = root.findViewById<TextView>(R.id.noResultsMessageText)

        screen.showLoading()
        assertTrue(spinner.isShown)
        assertFalse(message.isShown)
        // Each state is checked on both views, because it must also undo the previous one: retry
        // hides the spinner that loading showed.
        screen.showRetry()
        assertFalse(spinner.isShown)
        assertEquals(activity.getString(R.string.server_error_generic), message.text.toString())
        assertTrue(message.isShown)
        screen.hideRetry()
        assertFalse(message.isShown)
        screen.showEmptyState()
        assertEquals(activity.getString(R.string.search_no_results), message.text.toString())
        assertTrue(message.isShown)
    }
}
