package app.di2;

import com.selridex.app.persistence.SecureStorageManager;

import configuration.ConfigManager2;
import network.Repository;
import network.Session;

public final class ApiServiceProvider implements dagger.internal.Factory<m10.b_2> {
  private final NetworkModule module;

  private final javax.inject.Provider<Repository> arg0Provider;

  private final javax.inject.Provider<ConfigManager2> arg1Provider;

  private final javax.inject.Provider<SecureStorageManager> arg2Provider;

  private final javax.inject.Provider<Session> arg3Provider;

  public ApiServiceProvider(NetworkModule module, javax.inject.Provider<Repository> arg0Provider,
      javax.inject.Provider<ConfigManager2> arg1Provider, javax.inject.Provider<SecureStorageManager> arg2Provider,
      javax.inject.Provider<Session> arg3Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public m10.b_2 get() {
    return provideInstance(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static ApiServiceProvider create(NetworkModule module,
      javax.inject.Provider<Repository> arg0Provider, javax.inject.Provider<ConfigManager2> arg1Provider,
      javax.inject.Provider<SecureStorageManager> arg2Provider, javax.inject.Provider<Session> arg3Provider) {
    return new ApiServiceProvider(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static m10.b_2 provideInstance(NetworkModule module,
      javax.inject.Provider<Repository> arg0Provider, javax.inject.Provider<ConfigManager2> arg1Provider,
      javax.inject.Provider<SecureStorageManager> arg2Provider, javax.inject.Provider<Session> arg3Provider) {
    // Dependencies are requested in order Repository, ConfigManager2, SecureStorageManager,
    // Session, on every call. If an earlier get() throws, the later ones are never requested.
    return provideApiService(module, arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get());
  }

  public static m10.b_2 provideApiService(NetworkModule instance, Repository arg0,
      ConfigManager2 arg1, SecureStorageManager arg2, Session arg3) {
    // The value supplied as m10.b_2 comes from the module's createAuthenticator with the four
    // dependencies in the same order.
    return dagger.internal.Preconditions.checkNotNull(instance.createAuthenticator(arg0, arg1, arg2, arg3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
