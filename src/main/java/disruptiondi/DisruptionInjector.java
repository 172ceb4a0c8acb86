package disruptiondi;

import app.disruptions.ui.DisruptionsFragment;
import dagger.Subcomponent;

/**
 * Child graph of the disruptions screen (AppComponent.plusDisruption).
 */
@Subcomponent(modules = DisruptionModule.class)
public interface DisruptionInjector {
    void inject(DisruptionsFragment fragment);
}
