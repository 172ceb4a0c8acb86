/*
 * Field setters that TicketDeliveryPresentationFactory.newInstance uses to fill four fields of a
 * TicketDeliveryPresentationImpl after its constructor runs. Each setter assigns one field
 * directly and overwrites any earlier value.
 */
package app.garverex;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.main.tabs.tickets.rail.screens.elviria.ui.TicketDeliveryPresentationImpl;

import app.feature.flags.FeatureFlags;

import app.ui.util.NetworkHelper;

public final class TicketDeliveryInjector {
  /**
   * Despite the method's name, this stores the FeatureFlags in featureToggleProvider.
   */
  public static void injectDeliveryHelper(TicketDeliveryPresentationImpl instance,
      FeatureFlags featureToggle) {
    instance.featureToggleProvider = featureToggle;
  }

  public static void injectPreferences(TicketDeliveryPresentationImpl instance,
      PreferencesManager preferencesManager) {
    instance.mPreferencesManager = preferencesManager;
  }

  /**
   * The NetworkHelper is stored in the field named interactor.
   */
  public static void injectService(TicketDeliveryPresentationImpl instance,
      NetworkHelper interactor) {
    instance.interactor = interactor;
  }

  public static void injectSecureStorage(TicketDeliveryPresentationImpl instance,
      SecureStorageManager secureStorage) {
    instance.secureStorage = secureStorage;
  }
}
