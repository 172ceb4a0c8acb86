/*
 * Factory supplying the fragment's parent as a Loader. The cast happens in the module, so a parent
 * that is not a Loader fails there with ClassCastException. A missing parent reaches the null
 * check in the proxy and fails with NullPointerException.
 */
package app.more.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import more.Loader;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreModule_ProvideParentFragmentFactory implements Factory<Loader> {
  private final MoreModule module;

  public MoreModule_ProvideParentFragmentFactory(MoreModule module) {
    this.module = module;
  }

  @Override
  public Loader get() {
    return provideParentFragment(module);
  }

  public static MoreModule_ProvideParentFragmentFactory create(MoreModule module) {
    return new MoreModule_ProvideParentFragmentFactory(module);
  }

  public static Loader provideParentFragment(MoreModule instance) {
    return proxyProvideParentFragment(instance);
  }

  public static Loader proxyProvideParentFragment(MoreModule instance) {
    return Preconditions.checkNotNull(instance.provideParentFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
