/*
 * Supplies the PersistenceAnalytics interface by handing a PersistenceAnalyticsImpl to
 * AppModule.providePersistenceAnalytics. get() runs provideWithProviders, which resolves the impl,
 * and then providePersistenceAnalytics, which null-checks the module's answer. No instance is
 * kept, so each get() resolves the impl and calls the module again.
 */
package app.di2;

import com.selridex.app.persistence.analytics.PersistenceAnalytics;
import com.selridex.app.persistence.analytics.PersistenceAnalyticsImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersistenceAnalyticsFactory implements Factory<PersistenceAnalytics> {
  private final AppModule module;

  /**
   * Queried once per get(). Whether successive calls share an impl depends on this provider's
   * scoping, not on this class.
   */
  private final Provider<PersistenceAnalyticsImpl> persistenceAnalyticsImplProvider;

  public PersistenceAnalyticsFactory(AppModule module, Provider<PersistenceAnalyticsImpl> persistenceAnalyticsImplProvider) {
    this.module = module;
    this.persistenceAnalyticsImplProvider = persistenceAnalyticsImplProvider;
  }

  public static PersistenceAnalyticsFactory create(AppModule module,
      Provider<PersistenceAnalyticsImpl> persistenceAnalyticsImplProvider) {
    return new PersistenceAnalyticsFactory(module, persistenceAnalyticsImplProvider);
  }

  public static PersistenceAnalytics provideWithProviders(AppModule module,
      Provider<PersistenceAnalyticsImpl> persistenceAnalyticsImplProvider) {
    return providePersistenceAnalytics(module, persistenceAnalyticsImplProvider.get());
  }

  public static PersistenceAnalytics providePersistenceAnalytics(AppModule module,
      PersistenceAnalyticsImpl persistenceAnalyticsImpl) {
    // A null return raises NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePersistenceAnalytics(persistenceAnalyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PersistenceAnalytics get() {
    return provideWithProviders(this.module, this.persistenceAnalyticsImplProvider);
  }
}
