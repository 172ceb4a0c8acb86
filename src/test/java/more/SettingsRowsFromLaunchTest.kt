/*
 * Drives the settings rows that open their own activities, starting from the launcher through
 * MoreTab. The region test catches the activity started for result, builds it with that intent,
 * and waits for the backend's regions. It then taps one and hands the result back to the host by
 * hand so the settings row can update its summary. The guide test builds OnboardingActivity from
 * the started intent and pages it with Skip and the action button.
 */
package more

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.avantiwestcoast.R
import com.selridex.app.model.regions.Region
import com.selridex.app.persistence.PreferencesManagerImpl
import com.selridex.main.controller.BottomBarHostActivity
import com.selridex.onboarding.controller.OnboardingActivity
import com.selridex.regions.controller.SelectRegionActivity
import more.MoreTab.Companion.idle
import more.MoreTab.Companion.tapPreference
import more.MoreTab.Companion.tapRow
import more.MoreTab.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The settings rows that open their own screens, from the launcher: the region row chooses a bus
 * region from the backend's list, the guide row pages through the onboarding slides.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRowsFromLaunchTest {

    /**
     * startTab is static, so it is reset after each test.
     */
    @After
    fun tearDown() {
        BottomBarHostActivity.startTab = -1
    }

    @Test
    fun theRegionRowSavesTheChosenBusRegion() {
        val more = MoreTab()
        val settings = more.openSettings()
        settings.tapPreference(R.string.settings_key_region)

        // The region row starts its screen for a result, so the request is read as a started
        // activity for result.
        val request = shadowOf(more.host).nextStartedActivityForResult
        assertEquals(SelectRegionActivity::class.java.name, request.intent.component?.className)
        val regions = Robolectric.buildActivity(SelectRegionActivity::class.java, request.intent).setup().get()
        val list = regions.findViewById<RecyclerView>(R.id.regionList)
        // The count rises above 1 once the backend's regions arrive; waitFor idles the looper
        // while the request runs on its own thread.
        waitFor("the regions") { (list.adapter?.itemCount ?: 0) > 1 }
        assertEquals("no region, then the backend's four", 5, list.adapter!!.itemCount)
        // Position 3 is London: 0 is "no region selected", then North West, West Midlands, London.
        list.tapRow(3)

        assertTrue(regions.isFinishing)
        assertEquals("London", PreferencesManagerImpl(more.host).regionSelected!!.name)
        // The region screen's result is passed back to the host by hand, which lets settings show
        // the new summary.
        shadowOf(more.host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(regions).resultIntent)
        idle()
        val row = settings.findPreference<androidx.preference.Preference>(settings.getString(R.string.settings_key_region))!!
        assertEquals("London", row.summary)
    }

    @Test
    fun aReloadedRegionListShowsItsNewRows() {
        val more = MoreTab()
        more.openSettings().tapPreference(R.string.settings_key_region)
        val regions = Robolectric.buildActivity(SelectRegionActivity::class.java, shadowOf(more.host).nextStartedActivityForResult.intent).setup().get()
        val list = regions.findViewById<RecyclerView>(R.id.regionList)
        waitFor("the regions") { (list.adapter?.itemCount ?: 0) > 1 }
        // The list is laid out before and after showRegions so the rebound rows exist when they
        // are read.
        list.layOut()
        regions.showRegions(mutableListOf(Region("Wales", "w")))
        list.layOut()
        // Position 1 is the first region, because position 0 holds the "no region selected" entry.
        assertEquals("Wales", list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.regionTitle).text.toString())
    }

    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun theGuideRowPagesThroughTheSlidesAndReturnsToSettings() {
        val more = MoreTab()
        more.openSettings().tapPreference(R.string.settings_key_view_guide)

        val started = shadowOf(more.host).nextStartedActivity
        assertEquals(OnboardingActivity::class.java.name, started.component?.className)
        val guide = Robolectric.buildActivity(OnboardingActivity::class.java, started).setup().get()
        val pager = guide.findViewById<ViewPager>(R.id.viewPager)
        val slides = pager.adapter!!.count
        // The guide has four slides, so Skip lands on index 3.
        assertEquals(4, slides)

        // Skip with no region chosen goes to the last slide instead of closing.
        guide.findViewById<View>(R.id.onBoardingSkipTxt).performClick()
        idle()
        assertEquals(slides - 1, pager.currentItem)
        // The navigation container is hidden on the last slide.
        assertEquals(View.GONE, guide.findViewById<View>(R.id.onBoardingNavigationContainer).visibility)
        guide.findViewById<View>(R.id.actionButton).performClick()

        assertTrue(guide.isFinishing)
        // No further activity is started, so finishing the guide returns to settings.
        assertEquals("opened from settings, it returns there", null, shadowOf(guide).nextStartedActivity)
    }
}
