/*
 * Application entry point that builds the dependency graph, injects its own fields, then runs a
 * fixed start-up sequence: service and device ID setup, feature flags, logging, smartcard retail
 * server configuration, tracking and SDK start, and finally the shared-code bootstrapper. The
 * process-wide instance and the built component are kept so other code can reach them through
 * getInstance and getComponent. It also observes the process lifecycle, so that each return to the
 * foreground after the first start asks the notification setup held in analyticsTracker to check
 * its initialisation again.
 */
package com.selridex.app;

import app.account.AccountService;
import app.analytics.Logger2;
import app.analytics.Tracker2;
import base.BaseApplication;
import base.MultiDexHelper;
import bootstrap.Bootstrapper;
import app.config.FeatureConfig;
import app.config.FlavourProvider;
import device.DeviceIdProvider;
import app.di2.AppComponent;
import app.di2.AppComponentImpl;
import features.AnalyticsHelper;
import features.FeatureFlags;
import app.kmm.config.KmmConfig;
import log.DebugLog;
import app.solbelix.SalesforceNotificationsSetup;
import app.myaccount.CachedAccountStore;
import app.network.requestsize.ClickTracer;
import app.services.ServiceInitializer;
import app.auth.Settings2;
import setup.Setup;
import app.analytics.tracking.TrackingControl;
import app.ui.util.AppIdentity;
import app.wallet.WalletModule;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.avantiwestcoast.R;
import com.ixmeto.rtd.enabler.AndroidConfigManager;
import com.ixmeto.rtd.enabler.ConfigManager;
import com.ixmeto.rtd.enabler.LogcatHandler;
import com.selridex.app.persistence.DataHolder;
import com.selridex.app.persistence.PreferencesManager;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public class App extends BaseApplication implements dagger.android.HasActivityInjector, LifecycleObserver {

    static {
        // Runs once when the class loads, before any activity inflates layouts, so AppCompat can
        // use vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    /**
     * Set in onCreate, so getInstance returns null to any caller reached before the platform has
     * created the application.
     */
    private static App instance;
    /**
     * Resolved once at class load and shared by getAppKey and the KmmConfig built in onCreate.
     */
    private static final String appKey = AppIdentity.getAppKey();
    /**
     * Stays true until the first process ON_START has been seen; onProcessLifecycleStart uses it
     * to skip that first start.
     */
    private boolean firstLaunch = true;

    @Inject
    AnalyticsHelper lifecycleHandler;

    @Inject
    Logger2 appInitializer;

    @Inject
    FeatureFlags featureFlags;

    @Inject
    PreferencesManager preferences;

    @Inject
    DeviceIdProvider deviceIdProvider;

    @Inject
    SalesforceNotificationsSetup analyticsTracker;

    @Inject
    AccountService networkMonitor;

    @Inject
    Tracker2 sessionManager;

    @Inject
    DispatchingAndroidInjector<Activity> activityInjector;

    @Inject
    CachedAccountStore eventBus;

    @Inject
    TrackingControl tracker;

    @Inject
    DataHolder dataHolder;

    @Inject
    ServiceInitializer serviceInitializer;

    @Inject
    FeatureConfig notifier;
    
    @Inject
    Settings2 settings;

    private AppComponent component;

    @Inject
    FlavourProvider dataStore;
    @Inject
    @Named("versionName")
    String appToken;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so the application already has its base context when
        // the helper receives it, and before onCreate runs any other code.
        MultiDexHelper.install(this);
    }

    /**
     * Registers the application with the analytics helper before loading feature flags; onCreate
     * calls it after the device UUID has been ensured.
     */
    protected void initFeatures() {
            lifecycleHandler.register(this);
            featureFlags.load();
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so it is set up ahead of anything the base application does
        // during its own creation.
        ClickTracer.init(this);
        super.onCreate();
        instance = this;

            // Every @Inject field is null until inject below runs, so no step that touches those
            // fields may move above it.
            component =
                    AppComponentImpl
                    .builder()
                    .application(this)
                    .build();

            component.inject(this);

            Setup.setup(this);

            initServices();
            ensureDeviceUuid();
            initFeatures();
            configureLogging();
            configureRetailUrls();
            // Tracking is switched on or off from a boolean resource, so it can differ per build
            // without code changes.
            tracker.enableTracking(getResources().getBoolean(R.bool.is_qubit_enabled));
            analyticsTracker.initialiseSdk();

            com.microsoft.appcenter.AppCenter.start(this, "APP_CENTER_APP_SECRET", Analytics.class, Crashes.class);


        // From here on, each process ON_START reaches onProcessLifecycleStart.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        firstLaunch = true;

        WalletModule.appContext = getApplicationContext();


        KmmConfig kmmConfig = new KmmConfig(
                "dev.mobileapi.example/api/v4",
                getAppKey(),
                "Android",
                appToken,
                false
        );
        // This step comes last and receives the injected settings and service initializer, so it
        // must stay after inject.
        Bootstrapper.Companion.start(this, kmmConfig, settings, serviceInitializer);

    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onProcessLifecycleStart() {
        // The first ON_START after launch is skipped because onCreate has just called
        // initialiseSdk; later starts, when the process returns to the foreground, ask the SDK to
        // check its initialisation.
        if (!firstLaunch) {
            DebugLog.log("START!");
            analyticsTracker.checkInitialization();
        }
        firstLaunch = false;

    }

    public static App getInstance() {
        return instance;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Builds the ten-entry settings map for the smartcard config manager and initialises it with
     * this application. URI.resolve with an absolute path keeps only the scheme, host and port of
     * the base from app.base.url, so a base that carries a path of its own still yields
     * /isas/retail and /isas/download on that host. The test URLs are never overridden, and each
     * query URL mirrors its matching retail URL.
     */
    private void configureRetailUrls() {
        // A run pointed at this machine (app.base.url) finds the smartcard retail servers on the same host.
        java.net.URI local = System.getProperty("app.base.url") == null ? null : java.net.URI.create(System.getProperty("app.base.url"));
        String rtdRetailUrl = local != null ? local.resolve("/isas/retail").toString() : "https://rtda-certauth.seft.ixmeto.com/isas/retail";
        String rtdDownloadUrl = local != null ? local.resolve("/isas/download").toString() : "https://rtda-certauth.seft.ixmeto.com/isas/download";
        String rtdQueryUrl = rtdRetailUrl;
        String rtdTestUrl = "https://rtda-certauth.staging.seft.ixmeto.com/isas/retail";
        String rtdTestQueryUrl = rtdTestUrl;
        String rtdTestDownloadUrl = "https://rtda-certauth.staging.seft.ixmeto.com/isas/download";


        String rtdOriginatorId = "example-platform";
        String rtdDeviceIdPrefix = "example-platform";
        // Attempt counts go in as strings because the map holds only strings.
        String rtdNetworkConnectionAttempts = "2";
        String rtdDownloadAttempts = "2";

        Map<String, String> configs = new HashMap<>();
        configs.put("RETAIL_URL", rtdRetailUrl);
        configs.put("QUERY_URL", rtdQueryUrl);
        configs.put("DOWNLOAD_URL", rtdDownloadUrl);

        configs.put("TEST_RETAIL_URL", rtdTestUrl);
        configs.put("TEST_QUERY_URL", rtdTestQueryUrl);
        configs.put("TEST_DOWNLOAD_URL", rtdTestDownloadUrl);

        configs.put("ORIGINATOR", rtdOriginatorId);
        configs.put("DEVICE_ID_PREFIX", rtdDeviceIdPrefix);
        configs.put("NETWORK_CONNECTION_ATTEMPTS", rtdNetworkConnectionAttempts);
        configs.put("DOWNLOAD_ATTEMPTS", rtdDownloadAttempts);

        AndroidConfigManager.initialise(this, configs);
        // Test mode is turned off after initialise has already received the map containing both
        // URL sets.
        disableTestMode();
        DebugLog.log("Platform: " + ConfigManager.getInstance().getPlatform() + ", Build ID: "
                + ConfigManager.getInstance().getSoftwareBuildVersion());
    }

    private void disableTestMode(){
        ConfigManager.getInstance().setTestMode(false);
    }

    private void initServices() {
        // Flushes the logger before the service initializer runs; both are injected fields, so
        // this must follow inject.
        appInitializer.flush();
        serviceInitializer.init();
    }

    /**
     * Keeps a stored device UUID only if it parses. A missing value, or one like "not-a-uuid" that
     * makes UUID.fromString throw IllegalArgumentException, leaves uuid null, and a fresh ID is
     * generated and stored. A valid stored ID is never replaced, so it survives restarts.
     */
    private void ensureDeviceUuid() {
        UUID uuid = null;
        if (preferences.getDeviceUUID() != null) {
            try {
                uuid = UUID.fromString(preferences.getDeviceUUID());
            } catch (IllegalArgumentException ignored) {
            }
        }

        if (uuid == null) {
            preferences.setDeviceUUID(deviceIdProvider.generate(false));
        }
    }

    /**
     * Replaces every handler on the root java.util.logging logger with a single LogcatHandler and
     * sets its level to ALL, so records from loggers that propagate to the root reach logcat
     * without passing through any previously attached handler.
     */
    private void configureLogging() {
        java.util.logging.Logger rtdLogger = java.util.logging.Logger.getLogger("");
        Handler[] handlers = rtdLogger.getHandlers();
        for (Handler h : handlers) {
            rtdLogger.removeHandler(h);
        }

        rtdLogger.addHandler(new LogcatHandler());
        rtdLogger.setLevel(java.util.logging.Level.ALL);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    /**
     * Null until onCreate has built the component.
     */
    public AppComponent getComponent() {
        return component;
    }

    public DataHolder getDataHolder() {
        return dataHolder;
    }
}
