package app.di2;

import app.feature.Feature;
import app.feature.FeatureSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Feature from AppModule.provideApptentiveTrackingProvider, fed by FeatureSource. Each
 * get() resolves FeatureSource anew and calls the module again.
 */
public final class FeatureFactory implements Factory<Feature> {
  private final AppModule module;

  private final Provider<FeatureSource> featureSourceProvider;

  public FeatureFactory(AppModule module, Provider<FeatureSource> featureSourceProvider) {
    this.module = module;
    this.featureSourceProvider = featureSourceProvider;
  }

  public static FeatureFactory create(AppModule module, Provider<FeatureSource> featureSourceProvider) {
    return new FeatureFactory(module, featureSourceProvider);
  }

  public static Feature provideWithProviders(AppModule module, Provider<FeatureSource> featureSourceProvider) {
    return provideFeature(module, featureSourceProvider.get());
  }

  public static Feature provideFeature(AppModule module, FeatureSource featureSource) {
    // A null result throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(module.provideApptentiveTrackingProvider(featureSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Feature get() {
    return provideWithProviders(this.module, this.featureSourceProvider);
  }
}
