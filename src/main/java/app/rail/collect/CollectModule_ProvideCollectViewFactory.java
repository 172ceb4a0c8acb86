/*
 * Factory for the LoadingView binding of CollectModule. It needs no provider, since the module
 * returns the activity it holds. get returns that activity after a null check.
 */
package app.rail.collect;

import app.loading.LoadingView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectModule_ProvideCollectViewFactory implements Factory<LoadingView> {
  private final CollectModule module;

  public CollectModule_ProvideCollectViewFactory(CollectModule module) {
    this.module = module;
  }

  public static CollectModule_ProvideCollectViewFactory create(CollectModule module) {
    return new CollectModule_ProvideCollectViewFactory(module);
  }

  public static LoadingView provideInstance(CollectModule module) {
    return proxyProvideCollectView(module);
  }

  public static LoadingView proxyProvideCollectView(CollectModule instance) {
    // If the module was built with a null activity, this throws a NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        instance.provideCollectView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoadingView get() {
    return provideInstance(module);
  }
}
