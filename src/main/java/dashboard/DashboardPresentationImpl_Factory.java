/*
 * Dagger Factory that builds DashboardPresentationImpl from nine providers: preferences, secure
 * storage, config, four list adapters, a DashboardView held as routerProvider, and Picasso. The
 * constructor and create() only store the providers. Each get() call goes through provideInstance,
 * which asks every provider once and passes the nine values by position to the
 * DashboardPresentationImpl constructor, so nothing is cached here and each call yields a new
 * instance. The field, parameter and constructor-argument order must stay the same in all four
 * places.
 */
package dashboard;

import config.ConfigManager;
import app.dashboard.DashboardView;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.main.tabs.plan.dashboard.ui.DashboardPresentationImpl;
import com.selridex.main.tabs.plan.dashboard.ui.DecoratedSavedPlacesAdapter;
import com.selridex.main.tabs.plan.dashboard.ui.RecentSearchesAdapter;
import com.selridex.main.tabs.plan.dashboard.ui.SavedBusRoutesAdapter;
import com.selridex.main.tabs.plan.dashboard.ui.SavedStopsAdapter;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DashboardPresentationImpl_Factory implements Factory<DashboardPresentationImpl> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<SecureStorageManager> secureStorageProvider;

  /**
   * Provider<ConfigManager> held under the name trackerProvider. It is passed third, in the slot
   * the argument order below gives it.
   */
  private final Provider<ConfigManager> trackerProvider;

  private final Provider<DecoratedSavedPlacesAdapter> decoratedSavedPlacesAdapterProvider;

  private final Provider<SavedStopsAdapter> savedStopsAdapterProvider;

  private final Provider<SavedBusRoutesAdapter> savedBusRoutesAdapterProvider;

  private final Provider<RecentSearchesAdapter> recentSearchesAdapterProvider;

  /**
   * Holds a Provider<DashboardView> despite its name; it fills the eighth constructor slot.
   */
  private final Provider<DashboardView> routerProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until get() runs;
   * parameters arrive in the same order as the fields.
   */
  public DashboardPresentationImpl_Factory(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SecureStorageManager> secureStorageProvider,
      Provider<ConfigManager> trackerProvider,
      Provider<DecoratedSavedPlacesAdapter> decoratedSavedPlacesAdapterProvider,
      Provider<SavedStopsAdapter> savedStopsAdapterProvider,
      Provider<SavedBusRoutesAdapter> savedBusRoutesAdapterProvider,
      Provider<RecentSearchesAdapter> recentSearchesAdapterProvider,
      Provider<DashboardView> routerProvider,
      Provider<Picasso> picassoProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.trackerProvider = trackerProvider;
    this.decoratedSavedPlacesAdapterProvider = decoratedSavedPlacesAdapterProvider;
    this.savedStopsAdapterProvider = savedStopsAdapterProvider;
    this.savedBusRoutesAdapterProvider = savedBusRoutesAdapterProvider;
    this.recentSearchesAdapterProvider = recentSearchesAdapterProvider;
    this.routerProvider = routerProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order; it
   * calls none of them.
   */
  public static DashboardPresentationImpl_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SecureStorageManager> secureStorageProvider,
      Provider<ConfigManager> trackerProvider,
      Provider<DecoratedSavedPlacesAdapter> decoratedSavedPlacesAdapterProvider,
      Provider<SavedStopsAdapter> savedStopsAdapterProvider,
      Provider<SavedBusRoutesAdapter> savedBusRoutesAdapterProvider,
      Provider<RecentSearchesAdapter> recentSearchesAdapterProvider,
      Provider<DashboardView> routerProvider,
      Provider<Picasso> picassoProvider) {
    return new DashboardPresentationImpl_Factory(preferencesManagerProvider, secureStorageProvider, trackerProvider, decoratedSavedPlacesAdapterProvider, savedStopsAdapterProvider, savedBusRoutesAdapterProvider, recentSearchesAdapterProvider, routerProvider, picassoProvider);
  }

  /**
   * Usable without a factory instance: given the providers, it builds one
   * DashboardPresentationImpl directly.
   */
  public static DashboardPresentationImpl provideInstance(
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SecureStorageManager> secureStorageProvider,
      Provider<ConfigManager> trackerProvider,
      Provider<DecoratedSavedPlacesAdapter> decoratedSavedPlacesAdapterProvider,
      Provider<SavedStopsAdapter> savedStopsAdapterProvider,
      Provider<SavedBusRoutesAdapter> savedBusRoutesAdapterProvider,
      Provider<RecentSearchesAdapter> recentSearchesAdapterProvider,
      Provider<DashboardView> routerProvider,
      Provider<Picasso> picassoProvider) {
    // Java evaluates arguments left to right, so the providers are asked in this order,
    // preferences first and Picasso last; if one throws, the later ones are never called and no
    // instance is made.
    return new DashboardPresentationImpl(preferencesManagerProvider.get(), secureStorageProvider.get(), trackerProvider.get(), decoratedSavedPlacesAdapterProvider.get(), savedStopsAdapterProvider.get(), savedBusRoutesAdapterProvider.get(), recentSearchesAdapterProvider.get(), routerProvider.get(), picassoProvider.get());
  }

  /**
   * Delegates to provideInstance with the stored providers, so every call builds a new
   * DashboardPresentationImpl; whether its dependencies are shared depends on what each provider
   * returns.
   */
  @Override
  public DashboardPresentationImpl get() {
    return provideInstance(preferencesManagerProvider, secureStorageProvider, trackerProvider, decoratedSavedPlacesAdapterProvider, savedStopsAdapterProvider, savedBusRoutesAdapterProvider, recentSearchesAdapterProvider, routerProvider, picassoProvider);
  }
}
