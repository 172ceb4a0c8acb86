/*
 * Adds PasswordFragment to the account activity's injector map with a child graph of no modules.
 * Its PasswordPresenter comes from MyAccountFragmentBuilder, built over PasswordRulesValidator and
 * ConfigManager on each request.
 */
package app.di2;

import app.password.PasswordFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributePasswordFragment.PasswordFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributePasswordFragment {
  private MyAccountFragmentBuilder_ContributePasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(PasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PasswordFragmentSubcomponent.Factory builder);

  /**
   * Extending AndroidInjector gives the graph an inject method for the fragment, which the
   * dispatching injector calls after create.
   */
  @Subcomponent
  public interface PasswordFragmentSubcomponent extends AndroidInjector<PasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PasswordFragment> {}
  }
}
