/*
 * Dagger factory for ParentFragmentCallbacks: each get asks the module for the fragment's parent
 * fragment, cast to that interface, and null-checks the result.
 */
package app.quanerex.di;

import app.tabs.ParentFragmentCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParentFragmentProviderFactory implements Factory<ParentFragmentCallbacks> {
  private final BusServiceListModule module;

  public ParentFragmentProviderFactory(BusServiceListModule module) {
    this.module = module;
  }

  @Override
  public ParentFragmentCallbacks get() {
    return provideParentFragmentCallbacks(module);
  }

  public static ParentFragmentProviderFactory create(BusServiceListModule module) {
    return new ParentFragmentProviderFactory(module);
  }

  public static ParentFragmentCallbacks provideParentFragmentCallbacks(BusServiceListModule instance) {
    return proxyProvideParentFragmentCallbacks(instance);
  }

  public static ParentFragmentCallbacks proxyProvideParentFragmentCallbacks(
      BusServiceListModule instance) {
    // A fragment with no parent fails here with NullPointerException; a parent of the wrong type
    // fails earlier, inside the module, with ClassCastException.
    return Preconditions.checkNotNull(instance.provideParentFragmentCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
