/*
 * Supplies the dashboard's Fragment by calling DashboardModule.provideFragment, which returns the
 * DashboardFragment the module was built with. Each get repeats that call, and a null result
 * raises a NullPointerException.
 */
package app.di.dashboard;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DashboardFragmentFactory implements Factory<Fragment> {
  private final DashboardModule module;

  public DashboardFragmentFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideInstance(module);
  }

  public static DashboardFragmentFactory create(DashboardModule module) {
    return new DashboardFragmentFactory(module);
  }

  public static Fragment provideInstance(DashboardModule module) {
    return provideFragment(module);
  }

  /**
   * This method is static so the same lookup works without a factory instance.
   */
  public static Fragment provideFragment(DashboardModule instance) {
    return Preconditions.checkNotNull(instance.provideFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
