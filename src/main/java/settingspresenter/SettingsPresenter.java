package settingspresenter;

import com.avantiwestcoast.BuildConfig;
import com.selridex.app.persistence.PreferencesManager;

import javax.inject.Inject;

import app.settings.SettingsScreen;
import settingsnavigation.SettingsNavigator;
import settingsview.SettingsView;

/**
 * The settings screen's logic: it fills the rows from the saved preferences, saves the walking
 * distance, clears recent searches and hands every other row to the navigator, reporting the
 * feedback, contact and clear-searches buttons to analytics.
 */
public class SettingsPresenter {

    private final SettingsView view;
    private final SettingsNavigator navigator;
    private final SettingsScreen analytics;
    private final PreferencesManager preferencesManager;

    @Inject
    public SettingsPresenter(SettingsView view, SettingsNavigator navigator, SettingsScreen analytics,
                             PreferencesManager preferencesManager) {
        this.view = view;
        this.navigator = navigator;
        this.analytics = analytics;
        this.preferencesManager = preferencesManager;
    }

    /**
     * Shows the saved region, the app version and the walking distance, and reports the screen
     * view.
     */
    public void onViewCreated() {
        view.setRegion(preferencesManager.getRegionSelected());
        view.setVersion(BuildConfig.VERSION_NAME);
        view.setRadioSelection(preferencesManager.getWalkingDistance());
        analytics.trackScreenView();
    }

    /**
     * The region may have changed on the region screen.
     */
    public void onRegionChanged() {
        view.setRegion(preferencesManager.getRegionSelected());
    }

    public void onRadioSelected(int walkingDistance) {
        preferencesManager.setWalkingDistance(walkingDistance);
    }

    public void onRegionClicked() {
        navigator.openRegionSelection();
    }

    public void onLocationServicesClicked() {
        navigator.openLocationSettings();
    }

    public void onViewGuideClicked() {
        navigator.openGuide();
    }

    public void onFeedbackClicked() {
        analytics.trackFeedbackClick();
        navigator.openFeedback();
    }

    public void onContactClicked() {
        analytics.trackContactServicesClick();
        navigator.openContact();
    }

    public void onClearSearchesClicked() {
        preferencesManager.clearRecentSearches();
        analytics.trackClearRecentSearches();
        navigator.showSearchesCleared();
    }

    public void onBackClicked() {
        navigator.goBack();
    }
}
