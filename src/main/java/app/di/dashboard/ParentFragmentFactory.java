/*
 * Supplies the ParentFragment by calling DashboardModule.provideParentFragment on each get. That
 * method casts the fragment's parent, so a missing parent ends here in a NullPointerException and
 * a parent of another type ends in a ClassCastException.
 */
package app.di.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import parentfragment.ParentFragment;

public final class ParentFragmentFactory implements Factory<ParentFragment> {
  private final DashboardModule module;

  public ParentFragmentFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public ParentFragment get() {
    return provideInstance(module);
  }

  public static ParentFragmentFactory create(DashboardModule module) {
    return new ParentFragmentFactory(module);
  }

  public static ParentFragment provideInstance(DashboardModule module) {
    return provideParentFragment(module);
  }

  public static ParentFragment provideParentFragment(DashboardModule instance) {
    return Preconditions.checkNotNull(instance.provideParentFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
