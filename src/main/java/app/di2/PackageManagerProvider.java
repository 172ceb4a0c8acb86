/*
 * Dagger factory that supplies a PackageManager from AppModule.providePackageManager, given a
 * Context taken from its provider on every get(). It has no create or provideInstance, so get()
 * calls providePackageManager directly; a null result throws a NullPointerException.
 */
package app.di2;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerProvider implements dagger.internal.Factory<PackageManager> {
  private final AppModule module;

  private final javax.inject.Provider<Context> arg0Provider;

  public PackageManagerProvider(AppModule module, javax.inject.Provider<Context> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, arg0Provider.get());
  }

  public static PackageManager providePackageManager(AppModule instance, Context arg0) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePackageManager(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
