/*
 * Dagger factory that supplies a DeviceTypeProvider from AppModule.provideDeviceInfo, given a
 * Context requested from its provider on each call. get() delegates to the static provideInstance,
 * and create wraps the constructor; no result is cached.
 */
package app.di2;

import android.content.Context;

import app.config.DeviceTypeProvider;

public final class StorageProvider implements dagger.internal.Factory<DeviceTypeProvider> {
  private final AppModule module;

  private final javax.inject.Provider<Context> arg0Provider;

  public StorageProvider(AppModule module, javax.inject.Provider<Context> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public DeviceTypeProvider get() {
    return provideInstance(module, arg0Provider);
  }

  public static StorageProvider create(AppModule module, javax.inject.Provider<Context> arg0Provider) {
    return new StorageProvider(module, arg0Provider);
  }

  public static DeviceTypeProvider provideInstance(AppModule module, javax.inject.Provider<Context> arg0Provider) {
    return provideStorage(module, arg0Provider.get());
  }

  public static DeviceTypeProvider provideStorage(AppModule instance, Context arg0) {
    // checkNotNull turns a null DeviceTypeProvider from the module into a NullPointerException
    // rather than returning it.
    return dagger.internal.Preconditions.checkNotNull(instance.provideDeviceInfo(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
