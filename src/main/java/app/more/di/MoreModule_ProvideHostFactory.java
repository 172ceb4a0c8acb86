/*
 * Factory that returns the MoreFragment held by the module as its MoreHost. get, provideHost and
 * proxyProvideHost form a chain that ends in a null check, which throws NullPointerException with
 * the given message.
 */
package app.more.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import more.MoreHost;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreModule_ProvideHostFactory implements Factory<MoreHost> {
  private final MoreModule module;

  public MoreModule_ProvideHostFactory(MoreModule module) {
    this.module = module;
  }

  @Override
  public MoreHost get() {
    return provideHost(module);
  }

  public static MoreModule_ProvideHostFactory create(MoreModule module) {
    return new MoreModule_ProvideHostFactory(module);
  }

  public static MoreHost provideHost(MoreModule instance) {
    return proxyProvideHost(instance);
  }

  public static MoreHost proxyProvideHost(MoreModule instance) {
    return Preconditions.checkNotNull(instance.provideHost(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
