/*
 * Gives MyAccountContainerActivity its own child graph through dagger-android. The activity's
 * class looks up the factory bound below, and the graph it creates installs
 * MyAccountFragmentBuilder. The fragment factories and presenters listed there therefore live one
 * level below the activity.
 */
package app.di2;

import com.selridex.myaccount.MyAccountContainerActivity;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      ActivityBuilder_ContributeMyAccountContainerActivity
          .MyAccountContainerActivitySubcomponent.class
)
public abstract class ActivityBuilder_ContributeMyAccountContainerActivity {
  private ActivityBuilder_ContributeMyAccountContainerActivity() {}

  @Binds
  @IntoMap
  @ClassKey(MyAccountContainerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MyAccountContainerActivitySubcomponent.Factory builder);

  /**
   * The fragment subcomponents are declared through this module, so a fragment's graph sees this
   * activity graph and AppComponent above it.
   */
  @Subcomponent(modules = MyAccountFragmentBuilder.class)
  public interface MyAccountContainerActivitySubcomponent
      extends AndroidInjector<MyAccountContainerActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyAccountContainerActivity> {}
  }
}
