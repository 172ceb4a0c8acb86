/*
 * Creates a new WebViewPresentation on every get(). injectAndCreate resolves the Context, InfoView
 * and NetworkHelper for the constructor, then fills three base-class fields through
 * WebViewBasePresentationFieldSetter. The object is fully set up only after all three setters have
 * run, so nothing should use it before injectAndCreate returns. Providers are resolved one at a
 * time in that order, so a failure in a later one abandons a half-built instance.
 */
package app.presentation.webview;

import android.content.Context;

import com.selridex.app.presentation.WebViewBasePresentationFieldSetter;

import javax.inject.Provider;

import app.alerts.BrowserLauncher;
import app.config.FeatureConfig;
import config.ConfigManager;
import app.ui.util.NetworkHelper;
import dagger.internal.Factory;
import info.view.InfoView;

public final class WebViewPresentationFactory implements Factory<WebViewPresentation> {
  /**
   * The first three providers feed the constructor, in the order of WebViewPresentation's
   * parameters.
   */
  private final Provider<Context> contextProvider;

  private final Provider<InfoView> listenerProvider;

  private final Provider<NetworkHelper> cachePolicyProvider;

  /**
   * bookmarkProvider supplies the ConfigManager passed to setPaymentConfig, navigatorProvider the
   * FeatureConfig for setFeatureFlags, and analyticsProvider the BrowserLauncher for
   * setExternalUrlHandler.
   */
  private final Provider<ConfigManager> bookmarkProvider;

  private final Provider<FeatureConfig> navigatorProvider;

  private final Provider<BrowserLauncher> analyticsProvider;

  public WebViewPresentationFactory(Provider<Context> contextProvider,
      Provider<InfoView> listenerProvider, Provider<NetworkHelper> cachePolicyProvider,
      Provider<ConfigManager> bookmarkProvider, Provider<FeatureConfig> navigatorProvider,
      Provider<BrowserLauncher> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.cachePolicyProvider = cachePolicyProvider;
    this.bookmarkProvider = bookmarkProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public WebViewPresentation get() {
    // No scoping here: each call builds a separate presentation with its own web client.
    return injectAndCreate(contextProvider, listenerProvider, cachePolicyProvider, bookmarkProvider, navigatorProvider, analyticsProvider);
  }

  public static WebViewPresentationFactory create(Provider<Context> contextProvider,
      Provider<InfoView> listenerProvider, Provider<NetworkHelper> cachePolicyProvider,
      Provider<ConfigManager> bookmarkProvider, Provider<FeatureConfig> navigatorProvider,
      Provider<BrowserLauncher> analyticsProvider) {
    return new WebViewPresentationFactory(contextProvider, listenerProvider, cachePolicyProvider, bookmarkProvider, navigatorProvider, analyticsProvider);
  }

  public static WebViewPresentation injectAndCreate(Provider<Context> contextProvider,
      Provider<InfoView> listenerProvider, Provider<NetworkHelper> cachePolicyProvider,
      Provider<ConfigManager> bookmarkProvider, Provider<FeatureConfig> navigatorProvider,
      Provider<BrowserLauncher> analyticsProvider) {
    // Each provider's get() is called once per presentation created.
    WebViewPresentation webViewPresentation = new WebViewPresentation(contextProvider.get(), listenerProvider.get(), cachePolicyProvider.get());
    // The field setters run after construction, so the values they set are not yet available
    // inside the WebViewPresentation constructor.
    WebViewBasePresentationFieldSetter.setPaymentConfig(webViewPresentation, bookmarkProvider.get());
    WebViewBasePresentationFieldSetter.setFeatureFlags(webViewPresentation, navigatorProvider.get());
    WebViewBasePresentationFieldSetter.setExternalUrlHandler(webViewPresentation, analyticsProvider.get());
    return webViewPresentation;
  }
}
