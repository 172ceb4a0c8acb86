package settingsview;

import settingspresentation.SettingsPresentation;

/**
 * The settings screen as its presenter drives it.
 */
public interface SettingsView extends SettingsPresentation {
}
