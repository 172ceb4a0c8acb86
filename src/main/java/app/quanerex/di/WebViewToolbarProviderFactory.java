/*
 * Dagger factory that returns the module's BusServiceListFragment typed as BusRouteView; get,
 * provideWebViewToolbar and proxyProvideWebViewToolbar form a chain that ends in the module's
 * provideWebViewToolbar.
 */
package app.quanerex.di;

import app.base.BusRouteView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewToolbarProviderFactory implements Factory<BusRouteView> {
  private final BusServiceListModule module;

  public WebViewToolbarProviderFactory(BusServiceListModule module) {
    this.module = module;
  }

  @Override
  public BusRouteView get() {
    return provideWebViewToolbar(module);
  }

  public static WebViewToolbarProviderFactory create(BusServiceListModule module) {
    return new WebViewToolbarProviderFactory(module);
  }

  public static BusRouteView provideWebViewToolbar(BusServiceListModule instance) {
    return proxyProvideWebViewToolbar(instance);
  }

  public static BusRouteView proxyProvideWebViewToolbar(BusServiceListModule instance) {
    // Because the module returns its own fragment field, this throws NullPointerException only
    // when the module was built with null.
    return Preconditions.checkNotNull(instance.provideWebViewToolbar(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
