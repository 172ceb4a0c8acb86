/*
 * Supplies a ServiceInitializer by passing a CrashlyticsLogger to
 * AppModule.provideCrashReportingService. get() goes through proxyProvideApiClient to
 * provideApiClient, which rejects a null result. Nothing is cached between calls.
 */
package app.di2;

import javax.inject.Provider;

import app.crashlytics.CrashlyticsLogger;
import app.services.ServiceInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<ServiceInitializer> {
  private final AppModule module;

  private final Provider<CrashlyticsLogger> serviceProvider;

  public ApiClientFactory(AppModule module, Provider<CrashlyticsLogger> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ServiceInitializer get() {
    return proxyProvideApiClient(module, serviceProvider);
  }

  public static ApiClientFactory create(AppModule module,
      Provider<CrashlyticsLogger> serviceProvider) {
    return new ApiClientFactory(module, serviceProvider);
  }

  public static ServiceInitializer proxyProvideApiClient(AppModule instance,
      Provider<CrashlyticsLogger> serviceProvider) {
    // The logger is resolved here, when get() is called, not when the factory is built. A provider
    // that yields fresh instances therefore supplies a new logger for each get().
    return provideApiClient(instance, serviceProvider.get());
  }

  public static ServiceInitializer provideApiClient(AppModule instance,
      CrashlyticsLogger serviceProvider) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // method returns null.
    return Preconditions.checkNotNull(instance.provideCrashReportingService(serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
