/*
 * Factory for the "screen" Context binding of CollectModule. get asks the module for its held
 * activity and throws a NullPointerException with the given message if that is null.
 */
package app.rail.collect;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectModule_ProvideContextFactory implements Factory<Context> {
  private final CollectModule module;

  public CollectModule_ProvideContextFactory(CollectModule module) {
    this.module = module;
  }

  public static CollectModule_ProvideContextFactory create(CollectModule module) {
    return new CollectModule_ProvideContextFactory(module);
  }

  public static Context provideInstance(CollectModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(CollectModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}
