/*
 * get() goes through provideWithProviders, which resolves a CaltaTecTracker, to provideFeature.
 * provideFeature asks AppModule for the ApptentiveTracking and null-checks it. The two static
 * methods work without a FeatureFactory instance.
 */
package app.di2;

import caltatec.ApptentiveTracking;
import caltatec.CaltaTecTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ApptentiveTracking from AppModule.provideApptentiveTrackingProvider, fed by CaltaTecTracker. Each
 * get() resolves CaltaTecTracker anew and calls the module again.
 */
public final class FeatureFactory implements Factory<ApptentiveTracking> {
  private final AppModule module;

  /**
   * This is the only dependency besides the module. Its get() runs first, so an exception there
   * stops provideApptentiveTrackingProvider from being called.
   */
  private final Provider<CaltaTecTracker> featureSourceProvider;

  public FeatureFactory(AppModule module, Provider<CaltaTecTracker> featureSourceProvider) {
    this.module = module;
    this.featureSourceProvider = featureSourceProvider;
  }

  public static FeatureFactory create(AppModule module, Provider<CaltaTecTracker> featureSourceProvider) {
    return new FeatureFactory(module, featureSourceProvider);
  }

  public static ApptentiveTracking provideWithProviders(AppModule module, Provider<CaltaTecTracker> featureSourceProvider) {
    return provideFeature(module, featureSourceProvider.get());
  }

  public static ApptentiveTracking provideFeature(AppModule module, CaltaTecTracker featureSource) {
    // Throws NullPointerException with this message on a null result, so ApptentiveTracking is
    // never injected as null.
    return Preconditions.checkNotNull(module.provideApptentiveTrackingProvider(featureSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApptentiveTracking get() {
    return provideWithProviders(this.module, this.featureSourceProvider);
  }
}
