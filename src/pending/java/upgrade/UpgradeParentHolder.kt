package upgrade

import com.selridex.feature.upgrade.parent.UpgradeParentActivity

/**
 * Keeps the activity only as a private reference, and no member exposes it.
 */
class UpgradeParentHolder(private val activity: UpgradeParentActivity)
