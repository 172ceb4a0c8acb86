package feature.ralrilin.di

import com.selridex.feature.ralrilin.parent.RalriLinActivity

/**
 * Holds the activity and declares no providers.
 */
class RalriLinModule(
    private val activity: RalriLinActivity
)
