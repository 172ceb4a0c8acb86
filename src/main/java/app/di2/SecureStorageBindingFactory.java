/*
 * Supplies BuildConfigProvider from AppModule.provideBuildConfigProvider, fed by the current
 * AppBuildConfig. get() calls provideWithProviders, which resolves that config and passes it to
 * provideSecureStorageBinding, where the module's result is null-checked. Nothing is cached
 * between calls.
 */
package app.di2;

import app.config.AppBuildConfig;
import app.config.BuildConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecureStorageBindingFactory implements Factory<BuildConfigProvider> {
  private final AppModule module;

  /**
   * Queried on every get(), before the module method runs.
   */
  private final Provider<AppBuildConfig> appBuildConfigProvider;

  public SecureStorageBindingFactory(AppModule module, Provider<AppBuildConfig> appBuildConfigProvider) {
    this.module = module;
    this.appBuildConfigProvider = appBuildConfigProvider;
  }

  public static SecureStorageBindingFactory create(AppModule module, Provider<AppBuildConfig> appBuildConfigProvider) {
    return new SecureStorageBindingFactory(module, appBuildConfigProvider);
  }

  public static BuildConfigProvider provideWithProviders(AppModule module,
      Provider<AppBuildConfig> appBuildConfigProvider) {
    return provideSecureStorageBinding(module, appBuildConfigProvider.get());
  }

  /**
   * Static path for callers that already hold an AppBuildConfig.
   */
  public static BuildConfigProvider provideSecureStorageBinding(AppModule module,
      AppBuildConfig appBuildConfig) {
    // A null BuildConfigProvider from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideBuildConfigProvider(appBuildConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BuildConfigProvider get() {
    return provideWithProviders(this.module, this.appBuildConfigProvider);
  }
}
