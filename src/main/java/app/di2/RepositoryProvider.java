/*
 * Dagger factory that supplies an OkHttpClientBuilder from NetworkModule.createClientBuilder,
 * given a ContentTypeInterceptor, two okhttp3.Interceptor values and an AppVersionInterceptor. The
 * provider fields, the constructor, create, provideInstance and provideRepository all keep that
 * positional order, which is the order createClientBuilder takes them in. ApiServiceProvider takes
 * an OkHttpClientBuilder as its first dependency.
 */
package app.di2;

import app.network.AppVersionInterceptor;
import app.network.OkHttpClientBuilder;
import app.network.ContentTypeInterceptor;

public final class RepositoryProvider implements dagger.internal.Factory<OkHttpClientBuilder> {
  private final NetworkModule module;

  private final javax.inject.Provider<ContentTypeInterceptor> arg0Provider;

  /**
   * arg1Provider and arg2Provider share the type okhttp3.Interceptor. Swapping them still compiles but changes
   * which value createClientBuilder gets second and which third.
   */
  private final javax.inject.Provider<okhttp3.Interceptor> arg1Provider;

  private final javax.inject.Provider<okhttp3.Interceptor> arg2Provider;

  private final javax.inject.Provider<AppVersionInterceptor> arg3Provider;

  /**
   * The constructor stores each provider in the field of the same index and calls none of them.
   */
  public RepositoryProvider(NetworkModule module, javax.inject.Provider<ContentTypeInterceptor> arg0Provider,
      javax.inject.Provider<okhttp3.Interceptor> arg1Provider, javax.inject.Provider<okhttp3.Interceptor> arg2Provider,
      javax.inject.Provider<AppVersionInterceptor> arg3Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
    this.arg3Provider = arg3Provider;
  }

  @Override
  public OkHttpClientBuilder get() {
    return provideInstance(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  /**
   * create forwards its five arguments unchanged to the constructor, so the same positional rule
   * for the two Interceptor providers applies here.
   */
  public static RepositoryProvider create(NetworkModule module,
      javax.inject.Provider<ContentTypeInterceptor> arg0Provider, javax.inject.Provider<okhttp3.Interceptor> arg1Provider,
      javax.inject.Provider<okhttp3.Interceptor> arg2Provider, javax.inject.Provider<AppVersionInterceptor> arg3Provider) {
    return new RepositoryProvider(module, arg0Provider, arg1Provider, arg2Provider, arg3Provider);
  }

  public static OkHttpClientBuilder provideInstance(NetworkModule module,
      javax.inject.Provider<ContentTypeInterceptor> arg0Provider, javax.inject.Provider<okhttp3.Interceptor> arg1Provider,
      javax.inject.Provider<okhttp3.Interceptor> arg2Provider, javax.inject.Provider<AppVersionInterceptor> arg3Provider) {
    // get() is called on each holder on every call, left to right. This class stores no
    // OkHttpClientBuilder, so each call reaches createClientBuilder again.
    return provideRepository(module, arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get());
  }

  /**
   * Takes values that are already resolved, so it can be called with instances instead of
   * providers; the argument order must still match createClientBuilder.
   */
  public static OkHttpClientBuilder provideRepository(NetworkModule instance, ContentTypeInterceptor arg0,
      okhttp3.Interceptor arg1, okhttp3.Interceptor arg2, AppVersionInterceptor arg3) {
    // A null builder from createClientBuilder makes checkNotNull throw a NullPointerException; all
    // four arguments have already been fetched by then.
    return dagger.internal.Preconditions.checkNotNull(instance.createClientBuilder(arg0, arg1, arg2, arg3), "Cannot return null from a non-@Nullable @Provides method");
  }
}
