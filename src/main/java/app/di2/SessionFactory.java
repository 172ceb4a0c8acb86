package app.di2;

import app.http.HttpClientConfig;
import app.config.FeatureConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies HttpClientConfig from AppModule.provideHttpClientConfig, which takes an injected String and a
 * FeatureConfig. The String resolves before the FeatureConfig, and both are fetched anew on each
 * get().
 */
public final class SessionFactory implements Factory<HttpClientConfig> {
  private final AppModule module;

  private final Provider<String> stringProvider;

  private final Provider<FeatureConfig> featureConfigProvider;

  public SessionFactory(AppModule module, Provider<String> stringProvider, Provider<FeatureConfig> featureConfigProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
    this.featureConfigProvider = featureConfigProvider;
  }

  public static SessionFactory create(AppModule module, Provider<String> stringProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    return new SessionFactory(module, stringProvider, featureConfigProvider);
  }

  public static HttpClientConfig provideWithProviders(AppModule module, Provider<String> stringProvider,
      Provider<FeatureConfig> featureConfigProvider) {
    return provideSession(module, stringProvider.get(), featureConfigProvider.get());
  }

  public static HttpClientConfig provideSession(AppModule module, String value, FeatureConfig featureConfig) {
    // A null HttpClientConfig throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideHttpClientConfig(value, featureConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HttpClientConfig get() {
    return provideWithProviders(this.module, this.stringProvider, this.featureConfigProvider);
  }
}
