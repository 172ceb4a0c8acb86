/*
 * Builds the OkHttpClient binding from nine dependencies: a builder, a logging Interceptor, a
 * TokenInterceptor, two Authenticators, a SessionIdInterceptor, the ConfigManager, a
 * CertificatePinnerFactory and a Boolean flag. get() hands the stored providers to
 * proxyProvideSearchConfig, which resolves each one in parameter order and passes the values to
 * provideSearchConfig. There, NetworkModule.createHttpClient does the building. The constructor,
 * create and both static methods take the same arguments in the same order, so any reordering must
 * be made in all of them together.
 */
package app.di2;

import javax.inject.Provider;

import app.network.TokenInterceptor;
import app.network.OkHttpClientBuilder;
import app.network.CertificatePinnerFactory;
import app.network.SessionIdInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import okhttp3.Authenticator;
import config.ConfigManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an OkHttpClient from NetworkModule.createHttpClient. Nothing is cached here: every get()
 * resolves all nine providers and asks the module again, so any reuse must come from the binding's
 * scope.
 */
public final class SearchConfigFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClientBuilder> environmentProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<TokenInterceptor> dispatcherProvider;

  /**
   * executorProvider and callbackExecutorProvider share the type Authenticator, so the compiler
   * cannot catch a swap. Their position alone decides which Authenticator slot of createHttpClient
   * each one fills.
   */
  private final Provider<Authenticator> executorProvider;

  private final Provider<Authenticator> callbackExecutorProvider;

  private final Provider<SessionIdInterceptor> tokenStoreProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<CertificatePinnerFactory> headerProvider;

  /**
   * Supplies a boxed Boolean that provideSearchConfig takes as a primitive boolean. A null from
   * this provider fails with a NullPointerException at unboxing in proxyProvideSearchConfig,
   * before the module is called.
   */
  private final Provider<Boolean> enabledProvider;

  public SearchConfigFactory(NetworkModule module, Provider<OkHttpClientBuilder> environmentProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> dispatcherProvider, Provider<Authenticator> executorProvider,
      Provider<Authenticator> callbackExecutorProvider,
      Provider<SessionIdInterceptor> tokenStoreProvider, Provider<ConfigManager> configManagerProvider,
      Provider<CertificatePinnerFactory> headerProvider, Provider<Boolean> enabledProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.executorProvider = executorProvider;
    this.callbackExecutorProvider = callbackExecutorProvider;
    this.tokenStoreProvider = tokenStoreProvider;
    this.configManagerProvider = configManagerProvider;
    this.headerProvider = headerProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public OkHttpClient get() {
    // Passes the providers themselves, not their values, so resolution happens inside
    // proxyProvideSearchConfig on every call.
    return proxyProvideSearchConfig(module, environmentProvider, loggingInterceptorProvider, dispatcherProvider, executorProvider, callbackExecutorProvider, tokenStoreProvider, configManagerProvider, headerProvider, enabledProvider);
  }

  public static SearchConfigFactory create(NetworkModule module,
      Provider<OkHttpClientBuilder> environmentProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> dispatcherProvider, Provider<Authenticator> executorProvider,
      Provider<Authenticator> callbackExecutorProvider,
      Provider<SessionIdInterceptor> tokenStoreProvider, Provider<ConfigManager> configManagerProvider,
      Provider<CertificatePinnerFactory> headerProvider, Provider<Boolean> enabledProvider) {
    return new SearchConfigFactory(module, environmentProvider, loggingInterceptorProvider, dispatcherProvider, executorProvider, callbackExecutorProvider, tokenStoreProvider, configManagerProvider, headerProvider, enabledProvider);
  }

  public static OkHttpClient proxyProvideSearchConfig(NetworkModule instance,
      Provider<OkHttpClientBuilder> environmentProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<TokenInterceptor> dispatcherProvider, Provider<Authenticator> executorProvider,
      Provider<Authenticator> callbackExecutorProvider,
      Provider<SessionIdInterceptor> tokenStoreProvider, Provider<ConfigManager> configManagerProvider,
      Provider<CertificatePinnerFactory> headerProvider, Provider<Boolean> enabledProvider) {
    // Providers are resolved left to right. If headerProvider throws, for example, the builder,
    // interceptors, authenticators and ConfigManager have already been obtained.
    return provideSearchConfig(instance, environmentProvider.get(), loggingInterceptorProvider.get(), dispatcherProvider.get(), executorProvider.get(), callbackExecutorProvider.get(), tokenStoreProvider.get(), configManagerProvider.get(), headerProvider.get(), enabledProvider.get());
  }

  public static OkHttpClient provideSearchConfig(NetworkModule instance, OkHttpClientBuilder environment,
      Interceptor loggingInterceptor, TokenInterceptor dispatcher, Authenticator executor,
      Authenticator callbackExecutor, SessionIdInterceptor tokenStore, ConfigManager configManager,
      CertificatePinnerFactory headerProvider, boolean enabled) {
    // Only the returned client is null-checked. The ten arguments go to the module as they are.
    return Preconditions.checkNotNull(instance.createHttpClient(environment, loggingInterceptor, dispatcher, executor, callbackExecutor, tokenStore, configManager, headerProvider, enabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
