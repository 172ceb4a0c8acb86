/*
 * Maps ChangePasswordFragment to the factory of its own child graph in the account activity's
 * graph. A fragment of that class, injected through the activity's DispatchingAndroidInjector, is
 * filled from this graph.
 */
package app.di2;

import app.changepassword.ChangePasswordFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import selvodor.presentation.di.TicketSelectionPresenterModule;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributeChangePasswordFragment {
  private MyAccountFragmentBuilder_ContributeChangePasswordFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChangePasswordFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangePasswordFragmentSubcomponent.Factory builder);

  /**
   * The one module installed is TicketSelectionPresenterModule, so beyond its parents' bindings
   * the fragment sees only that module's. The factory's create binds the fragment instance itself.
   */
  @Subcomponent(modules = TicketSelectionPresenterModule.class)
  public interface ChangePasswordFragmentSubcomponent extends AndroidInjector<ChangePasswordFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangePasswordFragment> {}
  }
}
