package more

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.ticketsearch.touch
import com.avantiwestcoast.R
import com.selridex.app.persistence.PreferencesManagerImpl
import com.selridex.main.controller.BottomBarHostActivity
import more.MoreTab.Companion.idle
import more.MoreTab.Companion.tapPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * From the launcher: the More tab's Settings row opens the settings, whose walking distance
 * row is saved, whose clear-searches row forgets the recent searches, and whose back arrow returns
 * to the More menu; the Info row's page opens without the page's error message.
 */
@RunWith(RobolectricTestRunner::class)
class MoreSettingsFromLaunchTest {

    @After
    fun tearDown() {
        BottomBarHostActivity.startTab = -1
    }

    @Test
    fun settingsFromTheMoreMenuSaveTheWalkingDistanceAndClearSearches() {
        val more = MoreTab()
        val settings = more.openSettings()

        settings.tapPreference(R.string.settings_key_15_min)
        settings.tapPreference(R.string.settings_key_clear_searches)

        assertEquals(1280, PreferencesManagerImpl(more.host).walkingDistance)
        assertEquals(more.host.getString(R.string.settings_text_recent_searches_cleared), ShadowToast.getTextOfLatestToast())

        val toolbar = settings.requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.touch()
        idle()
        assertTrue(more.top is MoreFragment)
    }

    @Test
    fun theInfoRowsPageOpensWithoutTheErrorMessage() {
        val info = MoreTab().openRow(0)
        idle()
        assertFalse("the error message shows", info.requireView().findViewById<View>(R.id.errorMessageView).isShown)
    }
}
