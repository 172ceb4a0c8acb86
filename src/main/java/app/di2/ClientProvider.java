/*
 * Dagger factory that supplies an okhttp3.Interceptor made from an AuthInterceptor through
 * NetworkModule.asInterceptor. get() runs the static provideInstance, which requests one
 * AuthInterceptor per call; the factory keeps only the module and that provider.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.network.AuthInterceptor;
import okhttp3.Interceptor;

public final class ClientProvider implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<AuthInterceptor> arg0Provider;

  public ClientProvider(NetworkModule module, Provider<AuthInterceptor> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, arg0Provider);
  }

  public static ClientProvider create(NetworkModule module,
      Provider<AuthInterceptor> arg0Provider) {
    return new ClientProvider(module, arg0Provider);
  }

  public static Interceptor provideInstance(NetworkModule module,
      Provider<AuthInterceptor> arg0Provider) {
    // The AuthInterceptor is fetched before asInterceptor runs; if that get() throws, the module
    // method is never called.
    return provideClient(module, arg0Provider.get());
  }

  /**
   * The Interceptor supplied here comes from asInterceptor(AuthInterceptor). RepositoryProvider
   * takes two values of this same type.
   */
  public static Interceptor provideClient(NetworkModule instance, AuthInterceptor arg0) {
    // A null from asInterceptor throws a NullPointerException here.
    return Preconditions.checkNotNull(instance.asInterceptor(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
