/*
 * Factory for the CollectRouter binding of CollectModule. get passes the stored module and
 * provider to provideInstance. provideInstance takes one CollectInteractor from the provider and
 * hands it to proxyProvideCollectInteractor, which calls the module method and rejects a null
 * result.
 */
package app.rail.collect;

import collectlogic.CollectInteractor;
import collectlogic.CollectRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CollectModule_ProvideCollectInteractorFactory implements Factory<CollectRouter> {
  private final CollectModule module;

  private final Provider<CollectInteractor> collectInteractorProvider;

  public CollectModule_ProvideCollectInteractorFactory(
      CollectModule module,
      Provider<CollectInteractor> collectInteractorProvider) {
    this.module = module;
    this.collectInteractorProvider = collectInteractorProvider;
  }

  public static CollectModule_ProvideCollectInteractorFactory create(
      CollectModule module,
      Provider<CollectInteractor> collectInteractorProvider) {
    return new CollectModule_ProvideCollectInteractorFactory(module, collectInteractorProvider);
  }

  public static CollectRouter provideInstance(
      CollectModule module, Provider<CollectInteractor> collectInteractorProvider) {
    // The provider is asked again on each request, so this factory keeps no instance of its own.
    return proxyProvideCollectInteractor(module, collectInteractorProvider.get());
  }

  public static CollectRouter proxyProvideCollectInteractor(
      CollectModule instance, CollectInteractor collectInteractor) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // since the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        instance.provideCollectInteractor(collectInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CollectRouter get() {
    return provideInstance(module, collectInteractorProvider);
  }
}
