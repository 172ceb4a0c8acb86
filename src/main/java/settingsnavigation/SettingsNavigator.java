/*
 * Actions that settings rows trigger: opening other screens, confirming cleared searches and going
 * back.
 */
package settingsnavigation;

/**
 * Where the settings rows lead.
 */
public interface SettingsNavigator {

    void openRegionSelection();

    void openLocationSettings();

    void openGuide();

    void openFeedback();

    void openContact();

    void showSearchesCleared();

    void goBack();
}
