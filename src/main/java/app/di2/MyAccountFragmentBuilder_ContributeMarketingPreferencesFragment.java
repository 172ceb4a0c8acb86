/*
 * Registers MarketingPreferencesFragment with the account activity's injector map. The fragment's
 * graph has no modules of its own. A BaseMarketingPreferencesPresenter it asks for therefore comes
 * from MyAccountFragmentBuilder, which makes a new MarketingPreferencesPresenter per request.
 */
package app.di2;

import quanetix.MarketingPreferencesFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributeMarketingPreferencesFragment.MarketingPreferencesFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributeMarketingPreferencesFragment {
  private MyAccountFragmentBuilder_ContributeMarketingPreferencesFragment() {}

  /**
   * Dagger can supply the subcomponent's Factory as this parameter because the subcomponent is
   * listed on this module.
   */
  @Binds
  @IntoMap
  @ClassKey(MarketingPreferencesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MarketingPreferencesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface MarketingPreferencesFragmentSubcomponent extends AndroidInjector<MarketingPreferencesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MarketingPreferencesFragment> {}
  }
}
