/*
 * Adds LoginFragment's entry to the account activity's injector map. The factory it binds is
 * ActivitySubcomponentBuilders.Builder, from the subcomponent listed on this module.
 */
package app.di2;

import app.di.builders.ActivitySubcomponentBuilders;
import app.ticket.presentation.LoginFragment;
import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitySubcomponentBuilders.class)
public abstract class MyAccountFragmentBuilder_ContributeLoginFragment {
  private MyAccountFragmentBuilder_ContributeLoginFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ActivitySubcomponentBuilders.Builder builder);
}
