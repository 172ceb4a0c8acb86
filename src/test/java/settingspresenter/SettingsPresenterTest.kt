/*
 * Runs SettingsPresenter against real PreferencesManagerImpl storage and SettingsScreenImpl
 * analytics, with a view and navigator that append each call to shown and a tracker that appends
 * to tracked. One pass of screen setup and four clicks is checked in order: onViewCreated fills
 * the region, version and distance rows, and each click must produce exactly the listed navigation
 * and analytics entries, nothing more.
 */
package settingspresenter

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenView
import app.settings.SettingsScreenImpl
import com.avantiwestcoast.BuildConfig
import com.selridex.app.model.regions.Region
import com.selridex.app.persistence.PreferencesManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settingsnavigation.SettingsNavigator
import settingsview.SettingsView

/**
 * App settings: the settings presenter over the app's own preferences and analytics.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsPresenterTest {

    private val shown = mutableListOf<String>()
    private val tracked = mutableListOf<String>()

    private val view = object : SettingsView {
        override fun onViewCreated(view: android.view.View, bundle: android.os.Bundle?) = Unit
        override fun setRegion(region: Region?) { shown += "region ${region?.name}" }
        override fun setupToolbarNavigation() = Unit
        override fun setVersion(version: String) { shown += "version $version" }
        override fun setRadioSelection(selection: Int) { shown += "distance $selection" }
        override fun setTitle(title: String) = Unit
    }

    private val navigator = object : SettingsNavigator {
        override fun openRegionSelection() { shown += "regions" }
        override fun openLocationSettings() { shown += "location settings" }
        override fun openGuide() { shown += "guide" }
        override fun openFeedback() { shown += "feedback" }
        override fun openContact() { shown += "contact" }
        override fun showSearchesCleared() { shown += "cleared" }
        override fun goBack() { shown += "back" }
    }

    private val tracker = object : Tracker2 {
        // Only the event's action or the screen's name is kept.
        override fun trackEvent(eventTrack: AnalyticsEvent) { tracked += eventTrack.action }
        override fun trackScreen(screenTrack: ScreenView) { tracked += screenTrack.screenName }
    }

    @Test
    fun rowsShowTheSavedChoicesAndButtonsSaveClearAndReport() {
        val preferences = PreferencesManagerImpl(ApplicationProvider.getApplicationContext<Context>())
        // Saved before the presenter is built, so onViewCreated reads it and shows London.
        preferences.saveSelectedRegion(Region("London", "3"))
        val presenter = SettingsPresenter(view, navigator, SettingsScreenImpl(tracker), preferences)

        presenter.onViewCreated()
        // Saves 1280 but adds nothing to shown; the distance row showed 840 earlier, when
        // onViewCreated ran before any distance was saved.
        presenter.onRadioSelected(1280)
        presenter.onClearSearchesClicked()
        presenter.onFeedbackClicked()
        presenter.onRegionClicked()

        assertEquals(1280, preferences.walkingDistance)
        assertEquals(
            listOf("region London", "version ${BuildConfig.VERSION_NAME}", "distance 840", "cleared", "feedback", "regions"),
            shown
        )
        // A screen name and then two event actions; the radio selection and the region click track
        // nothing.
        assertEquals(listOf("settings_screen", "Clear Recent Searches", "Feedback and suggestions"), tracked)
    }
}
