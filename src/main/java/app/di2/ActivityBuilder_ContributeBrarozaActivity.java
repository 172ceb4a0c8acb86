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
      ActivityBuilder_ContributeBrarozaActivity.BrarozaActivitySubcomponent.class
)
public abstract class ActivityBuilder_ContributeBrarozaActivity {
  private ActivityBuilder_ContributeBrarozaActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BrarozaActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      BrarozaActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface BrarozaActivitySubcomponent extends AndroidInjector<BrarozaActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BrarozaActivity> {}
  }
}
