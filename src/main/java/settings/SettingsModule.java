/*
 * Binds the settings screen's dependencies for SettingsComponent: the Activity, Context,
 * PreferenceScreen and SettingsView all come from the SettingsFragment passed to the constructor,
 * while the navigator, screen and presentation interfaces map straight to their Impl classes.
 */
package settings;

import android.app.Activity;
import android.content.Context;

import androidx.preference.PreferenceScreen;

import com.selridex.main.tabs.settings.ui.SettingsPresentationImpl;

import dagger.Module;
import dagger.Provides;
import settingsnavigation.SettingsNavigator;
import settingsnavigation.SettingsNavigatorImpl;
import settingspresentation.SettingsPresentation;
import app.settings.SettingsScreen;
import app.settings.SettingsScreenImpl;
import settingsview.SettingsFragment;
import settingsview.SettingsView;
import javax.inject.Named;

@Module
public class SettingsModule {
    /**
     * The fragment is read each time a provider method runs, so values reflect its state at
     * injection time, not at module construction.
     */
    private SettingsFragment view;

    public SettingsModule(SettingsFragment view) {
        this.view = view;
    }

    @Provides
    Activity provideActivity() {
        return view.getActivity();
    }

    @Provides
    @Named("screen")
    Context provideContext() {
        return view.getContext();
    }

    @Provides
    PreferenceScreen providePreferenceScreen() {
        return view.getPreferenceScreen();
    }

    @Provides
    SettingsNavigator provideSettingsNavigator(SettingsNavigatorImpl settingsNavigator) {
        return settingsNavigator;
    }

    @Provides
    SettingsView provideSettingsView() {
        return view;
    }

    @Provides
    SettingsScreen provideSettingsInteractor(SettingsScreenImpl settingsInteractor) {
        return settingsInteractor;
    }

    @Provides
    SettingsPresentation provideSettingsPresenter(SettingsPresentationImpl settingsPresenter) {
        return settingsPresenter;
    }
}
