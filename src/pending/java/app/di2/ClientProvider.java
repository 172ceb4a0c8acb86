package app.di2;

import network.InterceptorSource;

public final class ClientProvider implements ez.d_2<m10.w_2> {
  private final NetworkModule module;

  private final k00.a_2<InterceptorSource> arg0Provider;

  public ClientProvider(NetworkModule module, k00.a_2<InterceptorSource> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public m10.w_2 get() {
    return provideInstance(module, arg0Provider);
  }

  public static ClientProvider create(NetworkModule module,
      k00.a_2<InterceptorSource> arg0Provider) {
    return new ClientProvider(module, arg0Provider);
  }

  public static m10.w_2 provideInstance(NetworkModule module,
      k00.a_2<InterceptorSource> arg0Provider) {
    return provideClient(module, arg0Provider.get());
  }

  /**
   * The m10.w_2 supplied here comes from asInterceptor(InterceptorSource). RepositoryProvider
   * takes two values of this same type.
   */
  public static m10.w_2 provideClient(NetworkModule instance, InterceptorSource arg0) {
    return ez.g_2.c(instance.asInterceptor(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
