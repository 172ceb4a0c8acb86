package app.di2;

import login.flow.AvailabilityCheck;

public final class EoHandleProvider implements ez.d_2<AvailabilityCheck> {
  private final AppModule module;

  public EoHandleProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public AvailabilityCheck get() {
    return provideEoHandle(module);
  }

  /**
   * Supplies AvailabilityCheck from the module's provideFeatureToggles(); go by the return type.
   */
  public static AvailabilityCheck provideEoHandle(AppModule instance) {
    return ez.g_2.c(instance.provideFeatureToggles(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
