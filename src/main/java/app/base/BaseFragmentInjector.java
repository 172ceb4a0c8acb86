/*
 * Static setters for BaseFragment's three @Inject fields. dialogs serves showToast, and
 * authManager performs the logout taken on action 1 in onActivityResult.
 */
package app.base;

import app.alerts.BrowserLauncher;
import config.ConfigManager;
import app.storage.AuthDao;

public final class BaseFragmentInjector {
  public static void setAuthManager(BaseFragment instance,
      AuthDao authManager) {
    instance.authManager = authManager;
  }

  public static void setDataStore(BaseFragment instance,
      ConfigManager dataStore) {
    instance.dataStore = dataStore;
  }

  public static void setDialogs(BaseFragment instance,
      BrowserLauncher dialogs) {
    instance.dialogs = dialogs;
  }
}
