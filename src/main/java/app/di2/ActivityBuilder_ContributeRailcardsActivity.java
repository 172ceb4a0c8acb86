/*
 * Registers BrarozaActivity with dagger-android under RailcardsActivitySubcomponent. That
 * subcomponent lists no modules, so the activity's fields are filled only from the parent graph's
 * bindings plus the activity instance itself.
 */
package app.di2;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.controller.BrarozaActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_ContributeRailcardsActivity.RailcardsActivitySubcomponent.class
)
public abstract class ActivityBuilder_ContributeRailcardsActivity {
  private ActivityBuilder_ContributeRailcardsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BrarozaActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RailcardsActivitySubcomponent.Factory builder);

  /**
   * Each create call builds a new graph around the activity it is given, and that activity is
   * bound inside the graph.
   */
  @Subcomponent
  public interface RailcardsActivitySubcomponent extends AndroidInjector<BrarozaActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BrarozaActivity> {}
  }
}
