package app.di2;

import android.content.Context;

import app.config.DeviceTypeProvider;

public final class StorageProvider implements ez.d_2<DeviceTypeProvider> {
  private final AppModule module;

  private final k00.a_2<Context> arg0Provider;

  public StorageProvider(AppModule module, k00.a_2<Context> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public DeviceTypeProvider get() {
    return provideInstance(module, arg0Provider);
  }

  public static StorageProvider create(AppModule module, k00.a_2<Context> arg0Provider) {
    return new StorageProvider(module, arg0Provider);
  }

  public static DeviceTypeProvider provideInstance(AppModule module, k00.a_2<Context> arg0Provider) {
    return provideStorage(module, arg0Provider.get());
  }

  /**
   * Supplies DeviceTypeProvider from the module's provideDeviceInfo(Context). The Context is
   * requested on every get().
   */
  public static DeviceTypeProvider provideStorage(AppModule instance, Context arg0) {
    return ez.g_2.c(instance.provideDeviceInfo(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
