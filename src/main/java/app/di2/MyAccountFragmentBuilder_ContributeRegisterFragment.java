/*
 * Maps RegisterFragment to TicketsActivityBindings.Builder, the factory of the subcomponent listed
 * on this module. That subcomponent's create is what injects a RegisterFragment.
 */
package app.di2;

import app.di3.TicketsActivityBindings;
import app.phone.RegisterFragment;
import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = TicketsActivityBindings.class)
public abstract class MyAccountFragmentBuilder_ContributeRegisterFragment {
  private MyAccountFragmentBuilder_ContributeRegisterFragment() {}

  @Binds
  @IntoMap
  @ClassKey(RegisterFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TicketsActivityBindings.Builder builder);
}
