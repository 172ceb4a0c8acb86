/*
 * Dagger factory that supplies a Retrofit.Builder from NetworkModule.createRetrofit, given an
 * OkHttpClient and a String from two providers. get() delegates to the static provideInstance,
 * which requests the OkHttpClient before the String on every call; no builder is kept.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitBuilderProvider implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> arg0Provider;

  /**
   * This String is passed unchanged as the second argument of createRetrofit.
   */
  private final Provider<String> arg1Provider;

  public RetrofitBuilderProvider(NetworkModule module, Provider<OkHttpClient> arg0Provider,
      Provider<String> arg1Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideInstance(module, arg0Provider, arg1Provider);
  }

  public static RetrofitBuilderProvider create(NetworkModule module,
      Provider<OkHttpClient> arg0Provider, Provider<String> arg1Provider) {
    return new RetrofitBuilderProvider(module, arg0Provider, arg1Provider);
  }

  public static Retrofit.Builder provideInstance(NetworkModule module,
      Provider<OkHttpClient> arg0Provider, Provider<String> arg1Provider) {
    // If the OkHttpClient provider throws, the String is never requested.
    return provideRetrofitBuilder(module, arg0Provider.get(), arg1Provider.get());
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance, OkHttpClient arg0,
      String arg1) {
    // A null from createRetrofit makes checkNotNull throw a NullPointerException with the message
    // shown.
    return Preconditions.checkNotNull(instance.createRetrofit(arg0, arg1), "Cannot return null from a non-@Nullable @Provides method");
  }
}
