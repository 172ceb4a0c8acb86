package injection;

import com.selridex.reorder.controller.ReorderSavedPlacesActivity;
import com.selridex.reorder.controller.ReorderSavedStopsActivity;

import dagger.Subcomponent;

/**
 * Injects the reorder screens (saved places, saved stops) from ReorderModule.
 */
@Subcomponent(modules = ReorderModule.class)
public interface ReorderInjector {
    void inject(ReorderSavedPlacesActivity activity);

    void inject(ReorderSavedStopsActivity activity);
}
