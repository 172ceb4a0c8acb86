/*
 * Uses BaseTravelAnalytics unchanged, adding no behaviour of its own to Firebase events.
 */
package app.analytics

import app.feature.flags.FeatureFlags
import com.google.firebase.analytics.FirebaseAnalytics

class LegacyTravelAnalytics(
    firebaseAnalytics: FirebaseAnalytics,
    featureToggleProvider: FeatureFlags
) : BaseTravelAnalytics(firebaseAnalytics, featureToggleProvider)
