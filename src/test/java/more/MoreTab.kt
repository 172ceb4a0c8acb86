package more

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceGroupAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment2
import com.avantiwestcoast.R
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.main.controller.MainHostActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settingsview.SettingsFragment

/** The user's steps from the launcher into the More tab, shared by the More tab's launcher tests. */
class MoreTab {

    val host: MainHostActivity = Robolectric.buildActivity(MainHostActivity::class.java).setup().get()
    val root: MoreScreen

    init {
        idle()
        host.findViewById<View>(BottomBarHostActivity.MORE_TAB).performClick()
        idle()
        root = host.supportFragmentManager.fragments.filterIsInstance<BaseFragment2>().single { it.isVisible } as MoreScreen
    }

    /** The screen on top of the More tab. */
    val top: Fragment get() = root.childFragmentManager.findFragmentById(R.id.tab_container)!!

    /** Taps the menu row (Info 0, Settings 1, Car parking 2) and answers the screen it opened. */
    fun openRow(position: Int): Fragment {
        root.requireView().findViewById<RecyclerView>(R.id.list).tapRow(position)
        return top
    }

    fun openSettings(): SettingsFragment = openRow(1) as SettingsFragment

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /** Idles the main looper until the condition holds (the app's requests run on their own threads). */
        fun waitFor(what: String, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!condition()) {
                assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
                Thread.sleep(50)
                idle()
            }
        }

        fun RecyclerView.tapRow(position: Int) {
            scrollToPosition(position)
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
        }

        /** Taps the settings row of the preference key. */
        fun SettingsFragment.tapPreference(key: Int) {
            val rows = listView
            rows.tapRow((rows.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(getString(key)))
        }
    }
}
