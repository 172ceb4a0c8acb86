package com.selridex.main.tabs.plan

import android.content.DialogInterface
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
import com.avantiwestcoast.R
import com.selridex.app.persistence.Favourite
import com.selridex.app.persistence.PreferencesManagerImpl
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 7 from the launcher: the Plan tab's saved stops and stations card lists the starred
 * stations, and a row's Rename menu item names the favourite, which the card then shows.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteStopsFromLaunchTest {

    @After
    fun tearDown() {
        BottomBarHostActivity.startTab = -1
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun listIn(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aRenamedFavouriteIsSavedAndShownOnTheCard() {
        val preferences = PreferencesManagerImpl(RuntimeEnvironment.getApplication())
        preferences.addFavourite(Favourite("EUS", "favourite_type_rail"))
        preferences.addFavourite(Favourite("MAN", "favourite_type_rail"))

        val host = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
        idle()
        val plan = host.supportFragmentManager.fragments.single { it.isVisible } as PlanScreen
        val dashboard = plan.childFragmentManager.findFragmentById(R.id.tab_container) as DashboardFragment
        val card = dashboard.requireView().findViewById<View>(R.id.savedStopsAndStationsCard)
            .findViewById<RecyclerView>(R.id.cardRecyclerView)
        assertEquals(2, card.adapter!!.itemCount)

        card.row(1).findViewById<View>(R.id.rowMenu).performClick()
        idle()
        val menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        val rename = (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.actionRenameFavourite }
        menu.performItemClick(null, rename, 0)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.nameFavouriteStop)!!.setText("  Home town ")
        // The dialog's OK button is its negative one (R.string.dismiss's slot).
        val ok = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(host.getString(android.R.string.ok), ok.text.toString())
        ok.performClick()
        idle()

        assertEquals("Home town", preferences.favourites.single { it.id == "MAN" }.customName)
        assertEquals("Home town", card.row(1).findViewById<TextView>(R.id.rowTitle).text.toString())
    }
}
