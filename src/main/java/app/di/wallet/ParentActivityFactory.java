/*
 * Dagger factory that returns the WalletFragment's grandparent fragment as a BaseFragment2 through
 * FragmentModule.getParentActivity.
 */
package app.di.wallet;

import app.base.BaseFragment2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParentActivityFactory implements Factory<BaseFragment2> {
  private final FragmentModule module;

  public ParentActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseFragment2 get() {
    return provideParentActivity(module);
  }

  public static ParentActivityFactory create(FragmentModule module) {
    return new ParentActivityFactory(module);
  }

  public static BaseFragment2 provideParentActivity(FragmentModule instance) {
    return checkNonNullParentActivity(instance);
  }

  public static BaseFragment2 checkNonNullParentActivity(FragmentModule instance) {
    // A parent without its own parent yields null from the module and fails here; a grandparent of
    // another type already fails in the module's cast.
    return Preconditions.checkNotNull(instance.getParentActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
