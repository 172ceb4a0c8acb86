package britero;

import com.selridex.main.tabs.plan.savedplaces.search.controller.BriteRoActivity;

/**
 * Injects the dependencies provided by {@link BriteRoModule} into the {@link BriteRoActivity}.
 */
public interface BriteRoInjector {

	/**
	 * Fills the activity's injected members from the bindings declared in BriteRoModule.
	 */
	void inject(BriteRoActivity activity);
}
