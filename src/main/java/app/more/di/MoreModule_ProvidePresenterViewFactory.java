/*
 * Factory that exposes a MorePresentationImpl as the More screen's MenuView. It holds the module
 * and a provider for the presenter. get resolves the presenter and passes it to
 * MoreModule.providePresenterView, which returns it unchanged, and the proxy rejects a null result
 * with NullPointerException.
 */
package app.more.di;

import com.selridex.main.tabs.more.ui.MorePresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.menu.MenuView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreModule_ProvidePresenterViewFactory implements Factory<MenuView> {
  private final MoreModule module;

  private final Provider<MorePresentationImpl> presenterProvider;

  public MoreModule_ProvidePresenterViewFactory(MoreModule module,
      Provider<MorePresentationImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MenuView get() {
    return providePresenterView(module, presenterProvider);
  }

  public static MoreModule_ProvidePresenterViewFactory create(MoreModule module,
      Provider<MorePresentationImpl> presenterProvider) {
    return new MoreModule_ProvidePresenterViewFactory(module, presenterProvider);
  }

  public static MenuView providePresenterView(MoreModule instance,
      Provider<MorePresentationImpl> presenterProvider) {
    // presenterProvider.get runs on each call. Whether that yields a new presenter or a shared one
    // depends on how the provider is bound, not on this factory.
    return proxyProvidePresenterView(instance, presenterProvider.get());
  }

  public static MenuView proxyProvidePresenterView(MoreModule instance,
      MorePresentationImpl presenter) {
    return Preconditions.checkNotNull(instance.providePresenterView(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
