package app.di2;

import api.ApiService;
import api.NetworkApiClient;

public final class ManagerProvider implements ez.d_2<ApiService> {
  private final AppModule module;

  private final k00.a_2<NetworkApiClient> arg0Provider;

  public ManagerProvider(AppModule module, k00.a_2<NetworkApiClient> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public ApiService get() {
    return provideInstance(module, arg0Provider);
  }

  public static ManagerProvider create(AppModule module,
      k00.a_2<NetworkApiClient> arg0Provider) {
    return new ManagerProvider(module, arg0Provider);
  }

  public static ApiService provideInstance(AppModule module,
      k00.a_2<NetworkApiClient> arg0Provider) {
    // NetworkApiClient is requested on every call. The ApiService comes from
    // provideNetworkManager, and this class keeps no instance.
    return provideManager(module, arg0Provider.get());
  }

  public static ApiService provideManager(AppModule instance, NetworkApiClient arg0) {
    return ez.g_2.c(instance.provideNetworkManager(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
