/*
 * Injects a SettingsFragment's dependencies using the bindings in SettingsModule.
 */
package settings;

import dagger.Subcomponent;
import settingsview.SettingsFragment;

@Subcomponent(modules = SettingsModule.class)
public interface SettingsComponent {

    void inject(SettingsFragment preferenceFragment);
}
