/*
 * Static setters, one for each @Inject field of App, that assign a dependency directly into the
 * package-private field, so they can only be called from this package. None of them checks for
 * null or triggers any work, so a value set after onCreate is seen only by code that reads the
 * field later, not by the start-up steps that have already run.
 */
package com.selridex.app;

import app.account.AccountService;
import app.analytics.Logger2;
import app.analytics.Tracker2;
import app.config.FeatureConfig;
import app.config.FlavourProvider;
import device.DeviceIdProvider;
import features.AnalyticsHelper;
import features.FeatureFlags;
import app.solbelix.SalesforceNotificationsSetup;
import app.myaccount.CachedAccountStore;
import app.services.ServiceInitializer;
import app.auth.Settings2;
import app.analytics.tracking.TrackingControl;

import android.app.Activity;

import com.selridex.app.persistence.DataHolder;
import com.selridex.app.persistence.PreferencesManager;

import dagger.android.DispatchingAndroidInjector;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class AppInjector {

    public static void setSessionManager(App app, Tracker2 sessionManager) {
        app.sessionManager = sessionManager;
    }

    // onCreate reads appToken once, when it builds KmmConfig, so a value set later does not reach
    // the bootstrapper.
    public static void setAppToken(App app, String appToken) {
        app.appToken = appToken;
    }

    public static void setSettings(App app, Settings2 settings) {
        app.settings = settings;
    }

    public static void setDataHolder(App app, DataHolder dataHolder) {
        app.dataHolder = dataHolder;
    }

    // activityInjector() returns this field on each call, so a replacement applies to activities
    // injected afterwards.
    public static void setActivityInjector(App app, DispatchingAndroidInjector<Activity> activityInjector) {
        app.activityInjector = activityInjector;
    }

    public static void setDataStore(App app, FlavourProvider dataStore) {
        app.dataStore = dataStore;
    }

    public static void setServiceInitializer(App app, ServiceInitializer serviceInitializer) {
        app.serviceInitializer = serviceInitializer;
    }

    public static void setFeatureFlags(App app, FeatureFlags featureFlags) {
        app.featureFlags = featureFlags;
    }

    public static void setLifecycleHandler(App app, AnalyticsHelper lifecycleHandler) {
        app.lifecycleHandler = lifecycleHandler;
    }

    public static void setAppInitializer(App app, Logger2 appInitializer) {
        app.appInitializer = appInitializer;
    }

    // ensureDeviceUuid reads preferences only during onCreate, so replacing them later does not
    // re-check the stored UUID.
    public static void setPreferences(App app, PreferencesManager preferences) {
        app.preferences = preferences;
    }

    public static void setDeviceIdProvider(App app, DeviceIdProvider deviceIdProvider) {
        app.deviceIdProvider = deviceIdProvider;
    }

    public static void setNetworkMonitor(App app, AccountService networkMonitor) {
        app.networkMonitor = networkMonitor;
    }

    public static void setTracker(App app, TrackingControl tracker) {
        app.tracker = tracker;
    }

    public static void setEventBus(App app, CachedAccountStore eventBus) {
        app.eventBus = eventBus;
    }

    public static void setNotifier(App app, FeatureConfig notifier) {
        app.notifier = notifier;
    }

    // onProcessLifecycleStart reads this field on every later foreground start, so a replacement
    // is used from the next start on.
    public static void setAnalyticsTracker(App app, SalesforceNotificationsSetup analyticsTracker) {
        app.analyticsTracker = analyticsTracker;
    }
}
