package app.di2;

import network.ClientOptions;
import network.Repository;
import network.RepositoryConfig;

public final class RepositoryProvider implements dagger.internal.Factory<Repository> {
  private final NetworkModule module;

  private final javax.inject.Provider<RepositoryConfig> arg0Provider;

  /**
   * arg1Provider and arg2Provider share the type m10.w_2. Swapping them still compiles but changes
   * which value createClientBuilder gets second and which third.
   */
  private final javax.inject.Provider<m10.w_2> arg1Provider;

  private final javax.inject.Provider<m10.w_2> arg2Provider;

  private final javax.inject.Provider<ClientOptions> arg3Provider;

  public RepositoryProvider(NetworkModule module, javax.inject.Provider<RepositoryConfig> arg0Provider,
      javax.inject.Provider<m10.w_2> arg1Provider, javax.inject.Provider<m10.w_2> arg2Provider,
      javax.inject.Provider<ClientOptions> arg3Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public Repository get() {
    return provideInstance(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static RepositoryProvider create(NetworkModule module,
      javax.inject.Provider<RepositoryConfig> arg0Provider, javax.inject.Provider<m10.w_2> arg1Provider,
      javax.inject.Provider<m10.w_2> arg2Provider, javax.inject.Provider<ClientOptions> arg3Provider) {
    return new RepositoryProvider(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static Repository provideInstance(NetworkModule module,
      javax.inject.Provider<RepositoryConfig> arg0Provider, javax.inject.Provider<m10.w_2> arg1Provider,
      javax.inject.Provider<m10.w_2> arg2Provider, javax.inject.Provider<ClientOptions> arg3Provider) {
    // get() is called on each holder on every call, left to right. This class stores no
    // Repository, so each call reaches createClientBuilder again.
    return provideRepository(module, arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get());
  }

  public static Repository provideRepository(NetworkModule instance, RepositoryConfig arg0,
      m10.w_2 arg1, m10.w_2 arg2, ClientOptions arg3) {
    return dagger.internal.Preconditions.checkNotNull(instance.createClientBuilder(arg0, arg1, arg2, arg3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
