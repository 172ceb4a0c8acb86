/*
 * Registers NectarCardFragment with the account activity's injector map. The fragment's graph adds
 * no modules. A NectarCardPresenter requested there resolves in the parent to the injected
 * NectarCardPresenterImpl.
 */
package app.di2;

import nectar.card.NectarCardFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributeNectarCardFragment.NectarCardFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributeNectarCardFragment {
  /**
   * The module holds only an abstract binding, so it is never instantiated.
   */
  private MyAccountFragmentBuilder_ContributeNectarCardFragment() {}

  @Binds
  @IntoMap
  @ClassKey(NectarCardFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NectarCardFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface NectarCardFragmentSubcomponent extends AndroidInjector<NectarCardFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NectarCardFragment> {}
  }
}
