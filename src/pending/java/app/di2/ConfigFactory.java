package app.di2;

import app.http.client.LoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the LoggingInterceptor from NetworkModule.createLoggingInterceptor. get() calls the
 * module every time, with no caching.
 */
public final class ConfigFactory implements Factory<LoggingInterceptor> {
  private final NetworkModule module;

  public ConfigFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public LoggingInterceptor get() {
    return proxyProvideConfig(module);
  }

  public static ConfigFactory create(NetworkModule module) {
    return new ConfigFactory(module);
  }

  public static LoggingInterceptor proxyProvideConfig(NetworkModule instance) {
    return provideConfig(instance);
  }

  /**
   * A null interceptor throws NullPointerException.
   */
  public static LoggingInterceptor provideConfig(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
