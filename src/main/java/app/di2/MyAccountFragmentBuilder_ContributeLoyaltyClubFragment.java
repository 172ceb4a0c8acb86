/*
 * Adds LoyaltyClubFragment to the account activity's injector map with a child graph of no
 * modules. Its presenter, LoyaltyClubPresenterImpl over AccountService, comes from
 * MyAccountFragmentBuilder in the parent graph.
 */
package app.di2;

import io.LoyaltyClubFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributeLoyaltyClubFragment.LoyaltyClubFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributeLoyaltyClubFragment {
  private MyAccountFragmentBuilder_ContributeLoyaltyClubFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LoyaltyClubFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoyaltyClubFragmentSubcomponent.Factory builder);

  /**
   * Each injection creates one graph around the given fragment, which is bound there.
   */
  @Subcomponent
  public interface LoyaltyClubFragmentSubcomponent extends AndroidInjector<LoyaltyClubFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoyaltyClubFragment> {}
  }
}
