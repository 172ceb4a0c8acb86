/*
 * Builds the dashboard presentation over the real fragment layout inside a bare Robolectric
 * activity. JDK dynamic proxies implement the view and secure storage interfaces. Two favourites
 * are written through the real preferences manager before the presentation binds. The saved stops
 * card's list is then measured and laid out by hand so its rows exist. A tap on the second row
 * must reach the navigator proxy as its one and only call.
 */
package com.selridex.main.tabs.plan

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardView
import app.ticketsearch.tap
import com.avantiwestcoast.R
import com.selridex.app.persistence.ConfigManagerImpl
import com.selridex.app.persistence.Favourite
import com.selridex.app.persistence.PreferencesManagerImpl
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.plan.dashboard.ui.DashboardPresentationImpl
import com.selridex.main.tabs.plan.dashboard.ui.DecoratedSavedPlacesAdapter
import com.selridex.main.tabs.plan.dashboard.ui.RecentSearchesAdapter
import com.selridex.main.tabs.plan.dashboard.ui.SavedBusRoutesAdapter
import com.selridex.main.tabs.plan.dashboard.ui.SavedStopsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * On the plan dashboard: the saved stops and stations card lists the favourites kept in the
 * preferences, and tapping one opens it through the dashboard's navigator.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    /**
     * Records each call on the navigator proxy as the method name and its argument list, with null
     * args becoming an empty list. The test expects exactly one entry, so any other navigator call
     * made while binding also fails it.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /** The dashboard fragment as the presentation sees it (the fragment waits for the app shell). */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DashboardView::class.java)) { _, method, args ->
        calls.add(method.name to (args?.toList() ?: emptyList())); null
    } as DashboardView

    /**
     * Only getSavedPlaceList gets a value, an empty list, so nothing comes from storage. Every
     * other method returns null.
     */
    private val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SecureStorageManager::class.java)) { _, method, _ ->
        if (method.name == "getSavedPlaceList") emptyList<Any>() else null
    } as SecureStorageManager

    @Test
    fun savedStopsCardOpensTheTappedFavourite() {
        // setup() takes the activity through create, start and resume before the layout is
        // inflated against it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val preferences = PreferencesManagerImpl(activity)
        // The card is expected to keep this order: "MAN", added second, is read at adapter
        // position 1.
        preferences.addFavourite(Favourite("EUS", "favourite_type_rail"))
        preferences.addFavourite(Favourite("MAN", "favourite_type_rail"))
        val root = LayoutInflater.from(activity).inflate(R.layout.fragment_dashboard, null)
        activity.setContentView(root)

        // onViewCreated binds the presentation to root. The assertions below read the adapter it
        // leaves on the saved stops card's list.
        DashboardPresentationImpl(preferences, storage, ConfigManagerImpl(activity), DecoratedSavedPlacesAdapter(),
            SavedStopsAdapter(), SavedBusRoutesAdapter(), RecentSearchesAdapter(), navigator, null)
            .onViewCreated(root, null)

        val list = root.findViewById<View>(R.id.savedStopsAndStationsCard)!!.findViewById<RecyclerView>(R.id.cardRecyclerView)!!
        // Measuring at 1080 exactly and at most 1920, then laying out at the measured height,
        // creates the view holders that findViewHolderForAdapterPosition returns. Without that
        // step the !! on the holder throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        assertEquals(2, list.adapter!!.itemCount)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("MAN", second.findViewById<TextView>(R.id.rowTitle)!!.text.toString())

        // The single recorded call after the tap must be openFavourite, with the Favourite whose
        // id is "MAN" as its first argument.
        second.tap()

        assertEquals("openFavourite", calls.single().first)
        assertEquals("MAN", (calls.single().second[0] as Favourite).id)
    }
}
