/*
 * Dagger factory that supplies an ApiService built by AppModule.provideNetworkManager from a
 * NetworkApiClient. get() and provideInstance both fetch a NetworkApiClient from the provider on
 * each call before the module method runs, and this class keeps no ApiService between calls.
 */
package app.di2;

import api.ApiService;
import api.NetworkApiClient;

public final class ManagerProvider implements dagger.internal.Factory<ApiService> {
  private final AppModule module;

  private final javax.inject.Provider<NetworkApiClient> arg0Provider;

  public ManagerProvider(AppModule module, javax.inject.Provider<NetworkApiClient> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, arg0Provider);
  }

  public static ManagerProvider create(AppModule module,
      javax.inject.Provider<NetworkApiClient> arg0Provider) {
    return new ManagerProvider(module, arg0Provider);
  }

  public static ApiService provideInstance(AppModule module,
      javax.inject.Provider<NetworkApiClient> arg0Provider) {
    return provideManager(module, arg0Provider.get());
  }

  public static ApiService provideManager(AppModule instance, NetworkApiClient arg0) {
    // A null from provideNetworkManager raises a NullPointerException with the message shown.
    return dagger.internal.Preconditions.checkNotNull(instance.provideNetworkManager(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
