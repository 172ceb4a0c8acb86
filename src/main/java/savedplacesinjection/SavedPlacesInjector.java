package savedplacesinjection;

import com.selridex.main.tabs.plan.savedplaces.controller.SavedPlacesActivity;

import dagger.Subcomponent;

/**
 * Injects the bindings of SavedPlacesModule into the saved place screen.
 */
@Subcomponent(modules = SavedPlacesModule.class)
public interface SavedPlacesInjector {

    void inject(SavedPlacesActivity activity);
}
