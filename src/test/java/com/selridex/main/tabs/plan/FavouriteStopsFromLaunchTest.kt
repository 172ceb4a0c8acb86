/*
 * Launches the real main host activity and drives the Plan tab as a user would. RxJava's io and
 * main-thread schedulers are replaced by trampoline, so subscribed work runs on the calling
 * thread. Helpers find the visible PlanScreen's DashboardFragment, force RecyclerView layout so
 * rows exist, and dig the popup menu's ListView out of the latest popup window. Favourites are
 * seeded through PreferencesManagerImpl before launch, and afterwards the test reads them back to
 * check what was stored. The main looper is idled after every action so posted work lands before
 * the next assertion.
 */
package com.selridex.main.tabs.plan

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardFragment
import app.dashboard.PlanScreen
import app.base.BaseFragment2
import app.routeresults.RouteResultsFragment
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selridex.app.model.business.FirstGroupLocation
import com.selridex.app.persistence.Favourite
import com.selridex.app.persistence.PreferencesManagerImpl
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import more.MoreTab.Companion.tapPreference
import more.MoreTab.Companion.tapRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import settingsview.SettingsFragment

/**
 * From the launcher: the Plan tab's saved stops and stations card lists the starred
 * stations, and a row's Rename menu item names the favourite, which the card then shows. The
 * recent searches card lists the journeys planned, newest first, a row plans one again, and
 * Settings' clear empties it.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteStopsFromLaunchTest {

    @Before
    fun inline() {
        // Runs before each test. With trampoline, subscribeOn(io) and observeOn(main) execute
        // synchronously, so results reach the views once the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        // Pending main-looper tasks run while the trampoline schedulers are still installed. Only
        // then do the plugins go back to their defaults.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // startTab is static on the host activity, so resetting it to -1 keeps one test's tab from
        // carrying into the next host launched.
        BottomBarHostActivity.startTab = -1
    }

    /**
     * Runs the main looper's tasks that are due now. It is called after each launch, tap or
     * delivered result.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures the list at 1080 wide and at most 1920 high, then lays it out at its measured
     * height so holders are bound. A position that does not fit in that height has no holder, and
     * the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Depth-first search for the first ListView under view. It returns null when there is none,
     * and tapRename turns that into a failure with !!.
     */
    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    private fun savedStopsCard(host: MainHostActivity): RecyclerView {
        // single throws unless exactly one of the host's fragments is visible, so this is only
        // usable while the Plan tab is showing.
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        val dashboard = plan.childFragmentManager.findFragmentById(R.id.tab_container) as DashboardFragment
        return dashboard.requireView().findViewById<View>(R.id.savedStopsAndStationsCard)
            .findViewById(R.id.cardRecyclerView)
    }

    /** Taps Rename in the menu of the card's row at [position]. */
    private fun tapRename(card: RecyclerView, position: Int) {
        // The row's menu button opens a popup. Its list is reached through the application's
        // latest popup window, not through the row's views.
        card.row(position).findViewById<View>(R.id.rowMenu).tap()
        idle()
        val menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // Picks the position by the rename item's id, so the menu's item order does not matter.
        // single fails if that item is missing or repeated.
        val rename = (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.actionRenameFavourite }
        // performItemClick calls the list's item click listener at that position even with a null
        // view.
        menu.performItemClick(null, rename, 0)
        idle()
    }

    @Test
    fun aRenamedFavouriteIsSavedAndShownOnTheCard() {
        // Written before the host is built, so the dashboard reads both favourites on its first
        // load.
        val preferences = PreferencesManagerImpl(RuntimeEnvironment.getApplication())
        preferences.addFavourite(Favourite("EUS", "favourite_type_rail"))
        preferences.addFavourite(Favourite("MAN", "favourite_type_rail"))

        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        val card = savedStopsCard(host)
        assertEquals(2, card.adapter!!.itemCount)

        tapRename(card, 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The spaces around the name check trimming: both the stored and the shown name are
        // expected as "Home town".
        dialog.findViewById<EditText>(R.id.nameFavouriteStop)!!.setText("  Home town ")
        // The dialog's OK button is its negative one (R.string.dismiss's slot).
        val ok = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(host.getString(android.R.string.ok), ok.text.toString())
        ok.tap()
        idle()

        // Read back from the preferences instance made before launch, finding the favourite by id
        // rather than by position.
        assertEquals("Home town", preferences.favourites.single { it.id == "MAN" }.customName)
        // row() lays the card out again, so the title is read after the rename without rebuilding
        // the screen.
        assertEquals("Home town", card.row(1).findViewById<TextView>(R.id.rowTitle).text.toString())
    }

    @Test
    fun theRenameDialogStillSavesTheNameAfterARotation() {
        val preferences = PreferencesManagerImpl(RuntimeEnvironment.getApplication())
        preferences.addFavourite(Favourite("EUS", "favourite_type_rail"))
        val controller = Robolectric.buildActivity(MainHostActivity::class.java).setup()
        idle()
        tapRename(savedStopsCard(controller.get()), 0)

        // The rename dialog is still open when the host is destroyed and rebuilt, as on a
        // configuration change. The dialog found afterwards must still save the name into the
        // preferences.
        controller.recreate()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.nameFavouriteStop)!!.setText("Work")
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        idle()

        // single also fails if the rename left more than one favourite stored.
        assertEquals("Work", preferences.favourites.single().customName)
    }

    @Test
    fun plannedJourneysAreListedAsRecentSearchesUntilSettingsClearsThem() {
        // The controller is kept, not just the activity, because planJourney pauses and resumes
        // the host through it.
        val controller = Robolectric.buildActivity(MainHostActivity::class.java).setup()
        val host = controller.get()
        idle()
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        fun top() = plan.childFragmentManager.findFragmentById(R.id.tab_container)!!
        // Taps a location field, takes the activity it started for a result, and answers it with
        // RESULT_OK. The reply echoes the request's search_type extra and carries the chosen
        // location under search_location.
        fun pick(field: Int, location: FirstGroupLocation) {
            top().requireView().findViewById<View>(field).tap()
            val search = shadowOf(host).nextStartedActivityForResult
            shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, Intent()
                .putExtra("search_type", search.intent.getStringExtra("search_type")).putExtra("search_location", location))
        }
        // From and to through the location search: the route results open; back to the dashboard.
        fun planJourney(from: FirstGroupLocation, to: FirstGroupLocation) {
            pick(R.id.journeyStartLocation, from)
            pick(R.id.journeyEndLocation, to)
            // A pause and resume come before the check that route results are on top. Back then
            // returns to the dashboard for the next journey.
            controller.pause().resume()
            idle()
            assertTrue(top() is RouteResultsFragment)
            host.onBackPressed()
            idle()
        }
        // The Milton Keynes journey is planned last, so it is expected first among the recent
        // searches.
        planJourney(FirstGroupLocation("Central Library", "PL-1"), FirstGroupLocation("Euston", "EUS"))
        planJourney(FirstGroupLocation("Milton Keynes Central", "MKC"), FirstGroupLocation("Preston", "PRE"))

        fun card() = top().requireView().findViewById<View>(R.id.recentSearchesCard)
        val rows = card().findViewById<RecyclerView>(R.id.cardRecyclerView)
        // Titles read "<from> to <to>", newest first.
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(listOf("Milton Keynes Central to Preston", "Central Library to Euston"),
            (0..1).map { rows.row(it).findViewById<TextView>(R.id.rowTitle).text.toString() })

        // Tapping the older search opens route results again. Its route_start and route_end
        // arguments must hold that search's two locations.
        rows.row(1).tap()
        idle()
        val again = top() as RouteResultsFragment
        assertEquals(listOf("Central Library", "Euston"),
            listOf("route_start", "route_end").map { again.requireArguments().getParcelable<FirstGroupLocation>(it)!!.title })
        assertTrue("routes listed", again.requireView().findViewById<RecyclerView>(R.id.routesRecyclerView).adapter!!.itemCount > 0)
        host.onBackPressed()
        idle()

        // More → Settings → Clear recent searches; back on the Plan tab, the card shows its empty message.
        host.findViewById<View>(BottomBarHostActivity.MORE_TAB).tap()
        idle()
        val more = host.supportFragmentManager.fragments.filterIsInstance<BaseFragment2>().single { it.isVisible }
        // Row 1 of the More tab's list is the one tapped to reach Settings.
        more.requireView().findViewById<RecyclerView>(R.id.list).tapRow(1)
        (more.childFragmentManager.findFragmentById(R.id.tab_container) as SettingsFragment).tapPreference(R.string.settings_key_clear_searches)
        // The bottom bar's selection is set directly to return to Plan. card() is looked up again
        // afterwards, because top() finds whatever fragment is current.
        host.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = BottomBarHostActivity.PLAN_TAB
        idle()
        assertEquals(0, card().findViewById<RecyclerView>(R.id.cardRecyclerView).adapter!!.itemCount)
        // isShown is true only when the message and every ancestor are visible and attached.
        assertTrue(card().findViewById<View>(R.id.cardEmptyMessage).isShown)
    }
}
