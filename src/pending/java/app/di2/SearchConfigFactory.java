package app.di2;

import javax.inject.Provider;

import app.http.Dispatcher;
import app.http.Environment;
import app.http.HeaderProvider;
import app.http.TokenStore;
import app.http.client.HttpClient;
import app.http.client.LoggingInterceptor;
import app.http.client.RequestExecutor;
import app.manager.ConfigManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies an HttpClient from NetworkModule.createHttpClient. Nothing is cached here: every get()
 * resolves all nine providers and asks the module again, so any reuse must come from the binding's
 * scope.
 */
public final class SearchConfigFactory implements Factory<HttpClient> {
  private final NetworkModule module;

  private final Provider<Environment> environmentProvider;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  /**
   * executorProvider and callbackExecutorProvider have the same type, so only their position tells
   * them apart. Swapping them in the constructor or create() still compiles.
   */
  private final Provider<RequestExecutor> executorProvider;

  private final Provider<RequestExecutor> callbackExecutorProvider;

  private final Provider<TokenStore> tokenStoreProvider;

  private final Provider<ConfigManager2> configManagerProvider;

  private final Provider<HeaderProvider> headerProvider;

  /**
   * The Boolean is unboxed in proxyProvideSearchConfig. A provider yielding null makes that call
   * throw NullPointerException before the module is reached.
   */
  private final Provider<Boolean> enabledProvider;

  public SearchConfigFactory(NetworkModule module, Provider<Environment> environmentProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<Dispatcher> dispatcherProvider, Provider<RequestExecutor> executorProvider,
      Provider<RequestExecutor> callbackExecutorProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<ConfigManager2> configManagerProvider,
      Provider<HeaderProvider> headerProvider, Provider<Boolean> enabledProvider) {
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
  public HttpClient get() {
    return proxyProvideSearchConfig(module, environmentProvider, loggingInterceptorProvider, dispatcherProvider, executorProvider, callbackExecutorProvider, tokenStoreProvider, configManagerProvider, headerProvider, enabledProvider);
  }

  public static SearchConfigFactory create(NetworkModule module,
      Provider<Environment> environmentProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<Dispatcher> dispatcherProvider, Provider<RequestExecutor> executorProvider,
      Provider<RequestExecutor> callbackExecutorProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<ConfigManager2> configManagerProvider,
      Provider<HeaderProvider> headerProvider, Provider<Boolean> enabledProvider) {
    return new SearchConfigFactory(module, environmentProvider, loggingInterceptorProvider, dispatcherProvider, executorProvider, callbackExecutorProvider, tokenStoreProvider, configManagerProvider, headerProvider, enabledProvider);
  }

  public static HttpClient proxyProvideSearchConfig(NetworkModule instance,
      Provider<Environment> environmentProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider,
      Provider<Dispatcher> dispatcherProvider, Provider<RequestExecutor> executorProvider,
      Provider<RequestExecutor> callbackExecutorProvider,
      Provider<TokenStore> tokenStoreProvider, Provider<ConfigManager2> configManagerProvider,
      Provider<HeaderProvider> headerProvider, Provider<Boolean> enabledProvider) {
    // Providers are resolved left to right in argument order, so any side effects of their get()
    // calls happen in that order.
    return provideSearchConfig(instance, environmentProvider.get(), loggingInterceptorProvider.get(), dispatcherProvider.get(), executorProvider.get(), callbackExecutorProvider.get(), tokenStoreProvider.get(), configManagerProvider.get(), headerProvider.get(), enabledProvider.get());
  }

  /**
   * The argument order must match createHttpClient exactly. enabled is a primitive here, so
   * callers of this method cannot pass null. A null client throws NullPointerException.
   */
  public static HttpClient provideSearchConfig(NetworkModule instance, Environment environment,
      LoggingInterceptor loggingInterceptor, Dispatcher dispatcher, RequestExecutor executor,
      RequestExecutor callbackExecutor, TokenStore tokenStore, ConfigManager2 configManager,
      HeaderProvider headerProvider, boolean enabled) {
    return Preconditions.checkNotNull(instance.createHttpClient(environment, loggingInterceptor, dispatcher, executor, callbackExecutor, tokenStore, configManager, headerProvider, enabled), "Cannot return null from a non-@Nullable @Provides method");
  }
}
