/*
 * Dagger factory that returns the module's BusServiceListFragment typed as Fragment, by way of
 * provideFragment and then proxyProvideFragment.
 */
package app.quanerex.di;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentProviderFactory implements Factory<Fragment> {
  private final BusServiceListModule module;

  public FragmentProviderFactory(BusServiceListModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }

  public static FragmentProviderFactory create(BusServiceListModule module) {
    return new FragmentProviderFactory(module);
  }

  public static Fragment provideFragment(BusServiceListModule instance) {
    return proxyProvideFragment(instance);
  }

  public static Fragment proxyProvideFragment(BusServiceListModule instance) {
    // The module returns the fragment it was built with, so this check fails only if the module
    // was constructed with null.
    return Preconditions.checkNotNull(instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
