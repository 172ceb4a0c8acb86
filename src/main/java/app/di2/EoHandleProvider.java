/*
 * Dagger factory that supplies an AvailabilityCheck by calling AppModule.provideFeatureToggles()
 * on each get(). It has no dependencies and no static create method; a null from the module throws
 * a NullPointerException in provideEoHandle.
 */
package app.di2;

import login.flow.AvailabilityCheck;

public final class EoHandleProvider implements dagger.internal.Factory<AvailabilityCheck> {
  private final AppModule module;

  public EoHandleProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public AvailabilityCheck get() {
    return provideEoHandle(module);
  }

  public static AvailabilityCheck provideEoHandle(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFeatureToggles(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
