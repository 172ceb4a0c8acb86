/*
 * Factory for the CollectTracker binding of CollectModule. get goes through provideInstance, which
 * obtains a CollectTrackerImpl from the provider. proxyProvideCollectRouter then returns what the
 * module method makes of it after a null check.
 */
package app.rail.collect;

import collecttracking.CollectTracker;
import collecttracking.CollectTrackerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CollectModule_ProvideCollectRouterFactory implements Factory<CollectTracker> {
  private final CollectModule module;

  private final Provider<CollectTrackerImpl> collectTrackerProvider;

  public CollectModule_ProvideCollectRouterFactory(
      CollectModule module,
      Provider<CollectTrackerImpl> collectTrackerProvider) {
    this.module = module;
    this.collectTrackerProvider = collectTrackerProvider;
  }

  public static CollectModule_ProvideCollectRouterFactory create(
      CollectModule module,
      Provider<CollectTrackerImpl> collectTrackerProvider) {
    return new CollectModule_ProvideCollectRouterFactory(module, collectTrackerProvider);
  }

  public static CollectTracker provideInstance(
      CollectModule module, Provider<CollectTrackerImpl> collectTrackerProvider) {
    // The tracker provider is called on every get; this class stores no result between calls.
    return proxyProvideCollectRouter(module, collectTrackerProvider.get());
  }

  public static CollectTracker proxyProvideCollectRouter(
      CollectModule instance, CollectTrackerImpl collectTracker) {
    // A null result throws a NullPointerException with this message, because the binding does not
    // allow null.
    return Preconditions.checkNotNull(
        instance.provideCollectRouter(collectTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CollectTracker get() {
    return provideInstance(module, collectTrackerProvider);
  }
}
