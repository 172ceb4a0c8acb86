/*
 * Builds CollectPresentationImpl objects for Dagger in two steps: the LoadingView from
 * presenterProvider goes into the constructor, then the CollectRouter from interactorProvider is
 * set on the new instance through CollectPresentationInjector.injectPresenter. get() repeats both
 * steps on every call, so each call yields a fresh instance and asks each provider once; create()
 * only wraps the two providers.
 */
package collect;

import collectlogic.CollectRouter;
import app.loading.LoadingView;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.ui.CollectPresentationImpl;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.ui.CollectPresentationInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CollectPresentationImpl_Factory implements Factory<CollectPresentationImpl> {
  private final Provider<LoadingView> presenterProvider;

  private final Provider<CollectRouter> interactorProvider;

  public CollectPresentationImpl_Factory(Provider<LoadingView> presenterProvider,
                                         Provider<CollectRouter> interactorProvider) {
    this.presenterProvider = presenterProvider;
    this.interactorProvider = interactorProvider;
  }

  public static CollectPresentationImpl provideInstance(
      Provider<LoadingView> presenterProvider,
      Provider<CollectRouter> interactorProvider) {
    CollectPresentationImpl instance = new CollectPresentationImpl(presenterProvider.get());
    // The router is set after the constructor returns, so the constructor itself runs without the
    // CollectRouter.
    CollectPresentationInjector.injectPresenter(instance, interactorProvider.get());
    return instance;
  }

  public static CollectPresentationImpl_Factory create(
      Provider<LoadingView> presenterProvider,
      Provider<CollectRouter> interactorProvider) {
    return new CollectPresentationImpl_Factory(presenterProvider, interactorProvider);
  }

  @Override
  public CollectPresentationImpl get() {
    return provideInstance(presenterProvider, interactorProvider);
  }
}
