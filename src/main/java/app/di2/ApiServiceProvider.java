/*
 * Dagger factory that supplies an okhttp3.Authenticator from NetworkModule. It holds four
 * dependency providers whose order matches the parameters of createAuthenticator. get() and the
 * static provideInstance share the same path, so the static form can build an Authenticator from
 * providers without creating this factory. No result is stored, so each get() builds anew.
 */
package app.di2;

import com.selridex.app.persistence.SecureStorageManager;

import config.ConfigManager;
import app.network.OkHttpClientBuilder;
import app.network.SessionIdInterceptor;

public final class ApiServiceProvider implements dagger.internal.Factory<okhttp3.Authenticator> {
  private final NetworkModule module;

  /**
   * The four provider fields are positional: arg0 through arg3 map to the first through fourth
   * parameters of createAuthenticator.
   */
  private final javax.inject.Provider<OkHttpClientBuilder> arg0Provider;

  private final javax.inject.Provider<ConfigManager> arg1Provider;

  private final javax.inject.Provider<SecureStorageManager> arg2Provider;

  private final javax.inject.Provider<SessionIdInterceptor> arg3Provider;

  /**
   * The constructor only stores references and calls no provider, so building the factory cannot
   * fail because a dependency cannot be built.
   */
  public ApiServiceProvider(NetworkModule module, javax.inject.Provider<OkHttpClientBuilder> arg0Provider,
      javax.inject.Provider<ConfigManager> arg1Provider, javax.inject.Provider<SecureStorageManager> arg2Provider,
      javax.inject.Provider<SessionIdInterceptor> arg3Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public okhttp3.Authenticator get() {
    return provideInstance(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  /**
   * create does nothing beyond calling the constructor with the same five arguments in the same
   * order.
   */
  public static ApiServiceProvider create(NetworkModule module,
      javax.inject.Provider<OkHttpClientBuilder> arg0Provider, javax.inject.Provider<ConfigManager> arg1Provider,
      javax.inject.Provider<SecureStorageManager> arg2Provider, javax.inject.Provider<SessionIdInterceptor> arg3Provider) {
    return new ApiServiceProvider(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static okhttp3.Authenticator provideInstance(NetworkModule module,
      javax.inject.Provider<OkHttpClientBuilder> arg0Provider, javax.inject.Provider<ConfigManager> arg1Provider,
      javax.inject.Provider<SecureStorageManager> arg2Provider, javax.inject.Provider<SessionIdInterceptor> arg3Provider) {
    // Dependencies are requested in order OkHttpClientBuilder, ConfigManager, SecureStorageManager,
    // SessionIdInterceptor, on every call. If an earlier get() throws, the later ones are never requested.
    return provideApiService(module, arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get());
  }

  /**
   * A null result from createAuthenticator makes checkNotNull throw a NullPointerException instead
   * of returning null to the caller.
   */
  public static okhttp3.Authenticator provideApiService(NetworkModule instance, OkHttpClientBuilder arg0,
      ConfigManager arg1, SecureStorageManager arg2, SessionIdInterceptor arg3) {
    // The value supplied as okhttp3.Authenticator comes from the module's createAuthenticator with the four
    // dependencies in the same order.
    return dagger.internal.Preconditions.checkNotNull(instance.createAuthenticator(arg0, arg1, arg2, arg3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
