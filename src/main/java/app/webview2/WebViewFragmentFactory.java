/*
 * Dagger factory that builds a WebViewFragment from five providers. newInstance constructs the
 * fragment with a Context and a WebViewPresenter, then uses WebViewBasePresentationFieldSetter to
 * fill in the ConfigManager, FeatureConfig and BrowserLauncher. A fragment is fully wired only
 * once all three setters have run. get calls newInstance on every request and keeps nothing, so
 * each injection gets a new fragment.
 */
package app.webview2;

import android.content.Context;

import app.alerts.BrowserLauncher;
import app.config.FeatureConfig;
import config.ConfigManager;
import app.webview.WebViewPresenter;
import com.selridex.app.presentation.WebViewBasePresentationFieldSetter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebViewFragmentFactory implements Factory<WebViewFragment> {
  /**
   * Each provider is queried once per newInstance call, and this factory caches none of the
   * results.
   */
  private final Provider<Context> contextProvider;

  private final Provider<WebViewPresenter> presenterProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  private final Provider<BrowserLauncher> browserLauncherProvider;

  public WebViewFragmentFactory(Provider<Context> contextProvider,
      Provider<WebViewPresenter> presenterProvider, Provider<ConfigManager> configManagerProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<BrowserLauncher> browserLauncherProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
    this.configManagerProvider = configManagerProvider;
    this.featureConfigProvider = featureConfigProvider;
    this.browserLauncherProvider = browserLauncherProvider;
  }

  @Override
  public WebViewFragment get() {
    // Passes the providers themselves, not their values, so every dependency is resolved again on
    // each get.
    return newInstance(contextProvider, presenterProvider, configManagerProvider, featureConfigProvider, browserLauncherProvider);
  }

  public static WebViewFragmentFactory create(Provider<Context> contextProvider,
      Provider<WebViewPresenter> presenterProvider, Provider<ConfigManager> configManagerProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<BrowserLauncher> browserLauncherProvider) {
    return new WebViewFragmentFactory(contextProvider, presenterProvider, configManagerProvider, featureConfigProvider, browserLauncherProvider);
  }

  public static WebViewFragment newInstance(Provider<Context> contextProvider,
      Provider<WebViewPresenter> presenterProvider, Provider<ConfigManager> configManagerProvider,
      Provider<FeatureConfig> featureConfigProvider,
      Provider<BrowserLauncher> browserLauncherProvider) {
    WebViewFragment instance = new WebViewFragment(contextProvider.get(), presenterProvider.get());
    // These field setters run after the constructor because the values are not constructor
    // parameters; the fragment lacks them until these three lines finish.
    WebViewBasePresentationFieldSetter.setPaymentConfig(instance, configManagerProvider.get());
    WebViewBasePresentationFieldSetter.setFeatureFlags(instance, featureConfigProvider.get());
    WebViewBasePresentationFieldSetter.setExternalUrlHandler(instance, browserLauncherProvider.get());
    return instance;
  }
}
