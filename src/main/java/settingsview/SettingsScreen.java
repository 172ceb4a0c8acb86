package settingsview;

import app.base.BaseFragment2;

/**
 * The Settings tab's root: it holds the settings screen, shown as a tab (not modal).
 */
public class SettingsScreen extends BaseFragment2 {

    public static SettingsScreen create() {
        return new SettingsScreen();
    }

    @Override
    protected void setupContent() {
        setRootFragment(SettingsFragment.newInstance(false));
    }
}
