package britero;

import dagger.Subcomponent;
import com.selridex.main.tabs.plan.savedplaces.search.controller.BriteRoActivity;

/**
 * Injects the dependencies provided by {@link BriteRoModule} into the {@link BriteRoActivity}.
 */
@Subcomponent(modules = BriteRoModule.class)
public interface BriteRoInjector {

	/**
	 * Fills the activity's injected members from the bindings declared in BriteRoModule.
	 */
	void inject(BriteRoActivity activity);
}
