/*
 * Static setters that store a value into each of PreferenceBaseFragment's seven @Inject fields,
 * one setter per field. They live in the same package because the fields are package-private. Each
 * setter assigns exactly what it is given, null included, and overwrites any earlier value.
 */
package app.base;

import app.analytics.Tracker2;
import app.config.ResourceProvider;
import app.feature.flags.FeatureFlags;
import app.scheduling.SchedulerProvider;
import app.storage.AuthDao;

import com.selridex.app.persistence.PreferencesManager;

public final class PreferenceBaseFragmentInjector {
  public static void setAuthManager(PreferenceBaseFragment instance,
      AuthDao authManager) {
    instance.authManager = authManager;
  }

  /**
   * Stores a reference to the given builder, so later changes to that builder are visible through
   * this field.
   */
  public static void setRetrofitBuilder(PreferenceBaseFragment instance,
      retrofit2.Retrofit.Builder retrofitBuilder) {
    instance.retrofitBuilder = retrofitBuilder;
  }

  public static void setFeatureFlags(PreferenceBaseFragment instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void setAnalyticsTracker(PreferenceBaseFragment instance,
      Tracker2 analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setPreferences(PreferenceBaseFragment instance,
      PreferencesManager preferences) {
    instance.preferences = preferences;
  }

  public static void setPermissionHelper(PreferenceBaseFragment instance,
      ResourceProvider permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  public static void setNavigator(PreferenceBaseFragment instance,
      SchedulerProvider navigator) {
    instance.navigator = navigator;
  }
}
