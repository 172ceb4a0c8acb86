package britero;

import dagger.Subcomponent;
import com.selridex.main.tabs.plan.savedplaces.search.controller.BriteRoActivity;

/**
 * Injects the dependencies provided by {@link SavedPlaceSearchModule} into the {@link BriteRoActivity}.
 */
@Subcomponent(modules = SavedPlaceSearchModule.class)
public interface SavedPlaceSearchInjector {

	/**
	 * Fills the activity's injected members from the bindings declared in SavedPlaceSearchModule.
	 */
	void inject(BriteRoActivity activity);
}
