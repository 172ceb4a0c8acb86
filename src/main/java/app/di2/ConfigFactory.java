/*
 * Binds okhttp3.Interceptor with no dependencies beyond the NetworkModule it wraps. get(),
 * proxyProvideConfig and provideConfig form a straight chain that ends in a null check.
 */
package app.di2;

import okhttp3.Interceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Interceptor from NetworkModule.createLoggingInterceptor. get() calls the
 * module every time, with no caching.
 */
public final class ConfigFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return proxyProvideConfig(module);
  }

  public static ConfigFactory create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  public static Interceptor proxyProvideConfig(NetworkModule instance) {
    return provideConfig(instance);
  }

  public static Interceptor provideConfig(NetworkModule instance) {
    // A null interceptor from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
