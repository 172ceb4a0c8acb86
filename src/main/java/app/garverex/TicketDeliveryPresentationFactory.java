/*
 * Dagger factory that assembles a TicketDeliveryPresentationImpl from five providers. Only the
 * TicketDeliveryView is passed to the constructor. newInstance then calls the four
 * TicketDeliveryInjector setters to assign the NetworkHelper, PreferencesManager,
 * SecureStorageManager and FeatureFlags fields. get goes through the static newInstance, which
 * reads each provider once per call and returns a new instance.
 */
package app.garverex;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.main.tabs.tickets.rail.screens.elviria.ui.TicketDeliveryPresentationImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.feature.flags.FeatureFlags;

import elviria.TicketDeliveryView;

import app.ui.util.NetworkHelper;

public final class TicketDeliveryPresentationFactory implements Factory<TicketDeliveryPresentationImpl> {
  /**
   * Names do not match types: presenterProvider gives the view, serviceProvider the NetworkHelper
   * and helperProvider the FeatureFlags.
   */
  private final Provider<TicketDeliveryView> presenterProvider;

  private final Provider<NetworkHelper> serviceProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  private final Provider<SecureStorageManager> secureStorageProvider;

  private final Provider<FeatureFlags> helperProvider;

  public TicketDeliveryPresentationFactory(Provider<TicketDeliveryView> presenterProvider,
      Provider<NetworkHelper> serviceProvider, Provider<PreferencesManager> preferencesProvider,
      Provider<SecureStorageManager> secureStorageProvider,
      Provider<FeatureFlags> helperProvider) {
    this.presenterProvider = presenterProvider;
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public TicketDeliveryPresentationImpl get() {
    return newInstance(presenterProvider, serviceProvider, preferencesProvider, secureStorageProvider, helperProvider);
  }

  public static TicketDeliveryPresentationFactory create(
      Provider<TicketDeliveryView> presenterProvider, Provider<NetworkHelper> serviceProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<SecureStorageManager> secureStorageProvider,
      Provider<FeatureFlags> helperProvider) {
    return new TicketDeliveryPresentationFactory(presenterProvider, serviceProvider, preferencesProvider, secureStorageProvider, helperProvider);
  }

  /** Proxies {@link TicketDeliveryPresentationImpl#TicketDeliveryPresentationImpl}. */
  public static TicketDeliveryPresentationImpl newInstance(
      Provider<TicketDeliveryView> presentationProvider,
      Provider<NetworkHelper> interactorProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<SecureStorageManager> secureStorageManagerProvider,
      Provider<FeatureFlags> featureToggleProvider) {
    // At this point the object has only its view set, and it stays that way until the four setters
    // below run, so its constructor cannot use the injected fields.
    TicketDeliveryPresentationImpl instance = new TicketDeliveryPresentationImpl(presentationProvider.get());
    // No step depends on another: each call reads its own provider and stores the result. If a
    // provider throws, the remaining fields stay unset and no instance is returned.
    TicketDeliveryInjector.injectService(instance, interactorProvider.get());
    TicketDeliveryInjector.injectPreferences(instance, preferencesManagerProvider.get());
    TicketDeliveryInjector.injectSecureStorage(instance, secureStorageManagerProvider.get());
    TicketDeliveryInjector.injectDeliveryHelper(instance, featureToggleProvider.get());
    return instance;
  }
}
