/*
 * Registers CommunicationPreferencesFragment with the account activity's injector map. Its child
 * graph installs CommunicationPreferencesModule and carries CommunicationPreferencesScope, so
 * bindings in that scope are shared within one graph.
 */
package app.di2;

import app.calrenia.CommunicationPreferencesFragment;
import app.calrenia.CommunicationPreferencesModule;
import app.calrenia.CommunicationPreferencesScope;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributeCommunicationPreferencesFragment.CommunicationPreferencesFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributeCommunicationPreferencesFragment {
  private MyAccountFragmentBuilder_ContributeCommunicationPreferencesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(CommunicationPreferencesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommunicationPreferencesFragmentSubcomponent.Factory builder);

  /**
   * The factory builds a new graph on every injection. An object bound with this scope is
   * therefore made once per injected fragment and is not shared between two fragments.
   */
  @CommunicationPreferencesScope
  @Subcomponent(modules = CommunicationPreferencesModule.class)
  public interface CommunicationPreferencesFragmentSubcomponent extends AndroidInjector<CommunicationPreferencesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommunicationPreferencesFragment> {}
  }
}
