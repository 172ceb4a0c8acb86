package app.di2;

import features.FeatureFlags;
import features.FeatureFlagsConfig;

public final class ProcessorProvider implements ez.d_2<FeatureFlags> {
  private final AppModule module;

  private final k00.a_2<FeatureFlagsConfig> arg0Provider;

  public ProcessorProvider(AppModule module, k00.a_2<FeatureFlagsConfig> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public FeatureFlags get() {
    return provideInstance(module, arg0Provider);
  }

  public static ProcessorProvider create(AppModule module,
      k00.a_2<FeatureFlagsConfig> arg0Provider) {
    return new ProcessorProvider(module, arg0Provider);
  }

  public static FeatureFlags provideInstance(AppModule module,
      k00.a_2<FeatureFlagsConfig> arg0Provider) {
    return provideProcessor(module, arg0Provider.get());
  }

  /**
   * FeatureFlagsConfig is requested on every call. The FeatureFlags come from the module method,
   * and nothing is cached in this class.
   */
  public static FeatureFlags provideProcessor(AppModule instance, FeatureFlagsConfig arg0) {
    return ez.g_2.c(instance.provideApptentiveTracker(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}
