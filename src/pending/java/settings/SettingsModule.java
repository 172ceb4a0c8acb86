package settings;

import android.app.Activity;
import android.content.Context;

import androidx.preference.PreferenceScreen;

import com.selridex.main.tabs.settings.ui.SettingsPresentationImpl;

import settingsnavigation.SettingsNavigator;
import settingsnavigation.SettingsNavigatorImpl;
import settingspresentation.SettingsPresentation;
import app.settings.SettingsScreen;
import app.settings.SettingsScreenImpl;
import settingsview.SettingsFragment;
import settingsview.SettingsView;

/**
 * Bindings for one SettingsFragment, read from it each time they are asked for.
 */
public class SettingsModule {
    private SettingsFragment view;

    public SettingsModule(SettingsFragment view) {
        this.view = view;
    }

    /**
     * getActivity() is null while the fragment is detached; the factory turns that into an
     * exception.
     */
    Activity provideActivity() {
        return view.getActivity();
    }

    Context provideContext() {
        return view.getContext();
    }

    PreferenceScreen providePreferenceScreen() {
        return view.getPreferenceScreen();
    }

    /**
     * Binds the interface to its Impl, as do the two interface bindings below.
     */
    SettingsNavigator provideSettingsNavigator(SettingsNavigatorImpl settingsNavigator) {
        return settingsNavigator;
    }

    SettingsView provideSettingsView() {
        return view;
    }

    SettingsScreen provideSettingsInteractor(SettingsScreenImpl settingsInteractor) {
        return settingsInteractor;
    }

    SettingsPresentation provideSettingsPresenter(SettingsPresentationImpl settingsPresenter) {
        return settingsPresenter;
    }
}
