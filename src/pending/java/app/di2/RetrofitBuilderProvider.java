package app.di2;

import retrofit2.Retrofit;

public final class RetrofitBuilderProvider implements ez.d_2<Retrofit.Builder> {
  private final NetworkModule module;

  private final k00.a_2<m10.z_2> arg0Provider;

  /**
   * Passed as createRetrofit's second argument; any String bound for this holder is accepted as
   * is.
   */
  private final k00.a_2<String> arg1Provider;

  public RetrofitBuilderProvider(NetworkModule module, k00.a_2<m10.z_2> arg0Provider,
      k00.a_2<String> arg1Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module, arg0Provider, arg1Provider);
  }

  public static RetrofitBuilderProvider create(NetworkModule module,
      k00.a_2<m10.z_2> arg0Provider, k00.a_2<String> arg1Provider) {
    return new RetrofitBuilderProvider(module, arg0Provider, arg1Provider);
  }

  public static Retrofit.Builder provideInstance(NetworkModule module,
      k00.a_2<m10.z_2> arg0Provider, k00.a_2<String> arg1Provider) {
    // No builder is kept here. Each call requests both arguments again and calls createRetrofit
    // anew.
    return provideRetrofitBuilder(module, arg0Provider.get(), arg1Provider.get());
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance, m10.z_2 arg0,
      String arg1) {
    return ez.g_2.c(instance.createRetrofit(arg0, arg1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
