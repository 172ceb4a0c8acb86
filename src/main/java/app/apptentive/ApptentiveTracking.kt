package app.apptentive

import features.FeatureFlags
import javax.inject.Inject

/**
 * Loads the in-app feedback interactions at start. The SDK stand-in holds no interactions to
 * fetch, so loading has nothing to do here.
 */
class ApptentiveTracking @Inject constructor() : FeatureFlags {
    override fun load() {
    }
}
