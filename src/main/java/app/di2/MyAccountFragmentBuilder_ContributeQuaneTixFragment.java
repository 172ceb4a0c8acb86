package app.di2;

import quanetix.QuaneTixFragment;
import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents =
      MyAccountFragmentBuilder_ContributeQuaneTixFragment.QuaneTixFragmentSubcomponent.class
)
public abstract class MyAccountFragmentBuilder_ContributeQuaneTixFragment {
  private MyAccountFragmentBuilder_ContributeQuaneTixFragment() {}

  @Binds
  @IntoMap
  @ClassKey(QuaneTixFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      QuaneTixFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface QuaneTixFragmentSubcomponent extends AndroidInjector<QuaneTixFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<QuaneTixFragment> {}
  }
}
