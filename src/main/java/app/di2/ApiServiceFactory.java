/*
 * Builds the TransportApi by taking a Retrofit.Builder from its provider and handing it to
 * NetworkModule.createApi. get() delegates to the static provideWithProviders, which calls
 * provideApiService. A null api from the module becomes a NullPointerException, so callers never
 * receive null.
 */
package app.di2;

import api.TransportApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<TransportApi> {
  private final NetworkModule module;

  /**
   * Read on each get(), so every TransportApi is made from whatever Builder the provider yields at
   * that moment.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ApiServiceFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  public static ApiServiceFactory create(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ApiServiceFactory(module, retrofitBuilderProvider);
  }

  public static TransportApi provideWithProviders(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return provideApiService(module, retrofitBuilderProvider.get());
  }

  public static TransportApi provideApiService(NetworkModule module, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNull(module.createApi(retrofitBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TransportApi get() {
    return provideWithProviders(this.module, this.retrofitBuilderProvider);
  }
}
