/*
 * Factory for the CollectView binding of CollectModule. On each get, provideInstance pulls a
 * CollectPresentationImpl from the stored provider. proxyProvideCollectPresenter then passes it
 * through the module's provider method and refuses a null return.
 */
package app.rail.collect;

import collect.CollectView;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.ui.CollectPresentationImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CollectModule_ProvideCollectPresenterFactory implements Factory<CollectView> {
  private final CollectModule module;

  private final Provider<CollectPresentationImpl> presentationProvider;

  public CollectModule_ProvideCollectPresenterFactory(
      CollectModule module,
      Provider<CollectPresentationImpl> presentationProvider) {
    this.module = module;
    this.presentationProvider = presentationProvider;
  }

  public static CollectModule_ProvideCollectPresenterFactory create(
      CollectModule module,
      Provider<CollectPresentationImpl> presentationProvider) {
    return new CollectModule_ProvideCollectPresenterFactory(module, presentationProvider);
  }

  public static CollectView provideInstance(
      CollectModule module, Provider<CollectPresentationImpl> presentationProvider) {
    // A new provider lookup happens per request; any sharing of the presentation object has to
    // come from the provider passed in.
    return proxyProvideCollectPresenter(module, presentationProvider.get());
  }

  public static CollectView proxyProvideCollectPresenter(
      CollectModule instance, CollectPresentationImpl presentation) {
    // A null from the module method ends in a NullPointerException with this message rather than a
    // null binding.
    return Preconditions.checkNotNull(
        instance.provideCollectPresenter(presentation),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CollectView get() {
    return provideInstance(module, presentationProvider);
  }
}
