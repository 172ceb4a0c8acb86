/*
 * Static setters for BaseActivity's fields. analytics must be set before onCreate logs the
 * activity name, and setNavigator replaces the default KeyboardClosingNavigator.
 */
package app.base;

import app.alerts.BrowserLauncher;
import app.analytics.Logger2;
import app.routing.Navigator;

public final class BaseActivityInjector {
  public static void setAnalytics(BaseActivity instance,
      Logger2 analytics) {
    instance.analytics = analytics;
  }

  public static void setDialogs(BaseActivity instance,
      BrowserLauncher dialogs) {
    instance.dialogs = dialogs;
  }

  public static void setNavigator(BaseActivity instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
