package app.quanerex.di;

import app.base.BusRouteView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's fragment as BusRouteView.
 */
public final class WebViewToolbarProviderFactory implements Factory<BusRouteView> {
  private final QuaneRexModule module;

  public WebViewToolbarProviderFactory(QuaneRexModule module) {
    this.module = module;
  }

  @Override
  public BusRouteView get() {
    return provideWebViewToolbar(module);
  }

  public static WebViewToolbarProviderFactory create(QuaneRexModule module) {
    return new WebViewToolbarProviderFactory(module);
  }

  public static BusRouteView provideWebViewToolbar(QuaneRexModule instance) {
    return proxyProvideWebViewToolbar(instance);
  }

  public static BusRouteView proxyProvideWebViewToolbar(QuaneRexModule instance) {
    // Throws NullPointerException if the module holds no fragment.
    return Preconditions.checkNotNull(instance.provideWebViewToolbar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
