package settings;

import settingsview.SettingsFragment;

/**
 * Injection entry point that fills a SettingsFragment's dependencies.
 */
public interface SettingsComponent {

    void inject(SettingsFragment preferenceFragment);
}
