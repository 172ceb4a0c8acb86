/*
 * A Dagger child graph built from DeparturesModule that fills the injected fields of the live
 * times and train real-time screens.
 */
package app.departures;

import com.selridex.main.tabs.livetimes.ui.LiveTimesFragment;
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeFragment;

import dagger.Subcomponent;

@Subcomponent(modules = DeparturesModule.class)
public interface DeparturesInjector {
    void inject(LiveTimesFragment fragment);

    void inject(TrainRealTimeFragment fragment);
}
