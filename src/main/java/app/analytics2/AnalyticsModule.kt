package app.analytics2

import android.content.Context
import app.analytics.Tracker2
import app.analytics.TravelAnalytics
import app.analytics.factory.AnalyticsFactory
import app.analytics.tracking.AnalyticsTracker
import app.analytics.tracking.NoOpTracker
import app.config.FlavourProvider
import app.crashlytics.CrashlyticsLogger
import app.feature.flags.DefaultFeatureFlags
import app.feature.flags.FeatureFlags
import app.firebase.FirebaseAnalyticsLogger
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/** The analytics tracking IDs are build secrets that the sources do not hold: a placeholder that the SDKs accept. */
private const val TRACKING_ID = "UA-00000000-0"

/**
 * The app graph's trackers: the flavour's analytics tracker and travel analytics
 * ([AnalyticsFactory]), the two trackers [AnalyticsProvider.selectAnalytics] chooses between, the
 * crash reporter, and the in-app feedback helper under the names its callers take it by.
 */
@Module
class AnalyticsModule {

    /** One tracker for the whole app: the Google Analytics one holds its own tracker instance. */
    @Provides
    @Singleton
    fun provideTracker(
        googleAnalytics: GoogleAnalytics,
        firebaseAnalytics: FirebaseAnalytics,
        flavourProvider: FlavourProvider
    ): Tracker2 = AnalyticsFactory().createTracker(googleAnalytics, TRACKING_ID, firebaseAnalytics, flavourProvider)

    @Provides
    fun provideTravelAnalytics(
        firebaseAnalytics: FirebaseAnalytics,
        featureFlags: FeatureFlags,
        flavourProvider: FlavourProvider
    ): TravelAnalytics = AnalyticsFactory().createFirebaseTracker(firebaseAnalytics, featureFlags, flavourProvider)

    @Provides
    fun provideFeatureFlags(): FeatureFlags = DefaultFeatureFlags()

    @Provides
    fun provideFirebaseAnalyticsLogger(context: Context): FirebaseAnalyticsLogger = FirebaseAnalyticsLogger(context)

    /** Named events with their parameters (the region screen's) go to Firebase Analytics as they are. */
    @Provides
    fun provideAnalyticsLogger(firebaseAnalytics: FirebaseAnalytics): analytics.AnalyticsLogger =
        object : analytics.AnalyticsLogger {
            override fun logEvent(name: String, params: android.os.Bundle) = firebaseAnalytics.logEvent(name, params)
        }

    @Provides
    fun provideQubitTracker(context: Context): AnalyticsTracker = AnalyticsTracker(context, TRACKING_ID)

    @Provides
    fun provideNoOpTracker(): NoOpTracker = NoOpTracker()

    @Provides
    fun provideCrashReporter(crashReporter: CrashlyticsLogger): analytics.CrashReporter = crashReporter

    @Provides
    fun provideAnalyticsHelper(helper: features.AnalyticsHelper): app.analytics.AnalyticsHelper = helper

    @Provides
    fun provideTrackingHelper(helper: features.AnalyticsHelper): app.tracking.AnalyticsHelper = helper

    @Provides
    fun provideFeedbackHelper(helper: features.AnalyticsHelper): helpers.AnalyticsHelper = helper

    @Provides
    fun provideEngageHelper(helper: features.AnalyticsHelper): apptentive.AnalyticsHelper = helper
}
