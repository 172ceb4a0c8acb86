/*
 * Adds DirectoryFragment to the account activity's dagger-android map. The fragment's graph adds
 * no modules, so everything it injects must already be bound in the activity graph or above.
 */
package app.di2;

import directory.DirectoryFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributeDirectoryFragment.DirectoryFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributeDirectoryFragment {
  private MyAccountFragmentBuilder_ContributeDirectoryFragment() {}

  /**
   * Contributes one entry to the class-keyed map of injector factories; a second entry with the
   * same key fails the graph's build.
   */
  @Binds
  @IntoMap
  @ClassKey(DirectoryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DirectoryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DirectoryFragmentSubcomponent extends AndroidInjector<DirectoryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DirectoryFragment> {}
  }
}
