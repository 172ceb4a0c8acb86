/*
 * Chooses analytics implementations from the build flavour. createTracker picks a low-level
 * Tracker2 backed by Firebase or Google Analytics. createFirebaseTracker picks a flavour-specific
 * TravelAnalytics built on Firebase. provideAnalytics returns AppAnalyticsImpl as its AppAnalytics
 * interface. The factory holds no state, so its methods can be called in any order.
 */
package app.analytics.factory

import app.analytics.DefaultTravelAnalytics
import app.analytics.FirebaseTracker
import app.analytics.FirebaseTravelAnalytics
import app.analytics.BaseTravelAnalytics
import app.analytics.GoogleAnalyticsTracker
import app.analytics.LegacyTravelAnalytics
import app.analytics.NoOpTravelAnalytics
import app.analytics.PromoTravelAnalytics
import app.analytics.SimpleTravelAnalytics
import app.analytics.Tracker2
import app.analytics.TravelAnalytics
import app.config.FlavourProvider
import app.feature.flags.FeatureFlags
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsFactory {

    internal fun createTracker(
        analytics: GoogleAnalytics?,
        trackingId: String?,
        firebaseAnalyticsImpl: FirebaseAnalytics?,
        flavourProvider: FlavourProvider
    ): Tracker2 {
        // NoOp and Firebase flavours need a non-null FirebaseAnalytics. Every other flavour needs
        // non-null analytics and trackingId. The !! throws NullPointerException if the argument
        // for the chosen branch is null.
        return if (flavourProvider.isNoOp() || flavourProvider.isFirebase()) {
            FirebaseTracker(firebaseAnalyticsImpl!!)
        } else {
            GoogleAnalyticsTracker(analytics!!, trackingId!!)
        }
    }

    internal fun createFirebaseTracker(
        firebase: FirebaseAnalytics,
        featureToggles: FeatureFlags,
        flavourProvider: FlavourProvider
    ): TravelAnalytics {
        // The first matching flavour check wins, in this order. A flavour that matches none of
        // them falls back to BaseTravelAnalytics.
        return when {
            flavourProvider.isLegacy() -> LegacyTravelAnalytics(firebase, featureToggles)
            flavourProvider.isSimple() -> SimpleTravelAnalytics(firebase, featureToggles)
            flavourProvider.isDefault() -> DefaultTravelAnalytics(firebase, featureToggles)
            flavourProvider.isPromo() -> PromoTravelAnalytics(firebase, featureToggles)
            flavourProvider.isFirebase() -> FirebaseTravelAnalytics(firebase, featureToggles)
            flavourProvider.isNoOp() -> NoOpTravelAnalytics(firebase, featureToggles)
            else -> BaseTravelAnalytics(firebase, featureToggles)
        }
    }

    internal fun provideAnalytics(analytics: AppAnalyticsImpl): AppAnalytics {
        return analytics
    }

}
