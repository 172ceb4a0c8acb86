package upgrade

import com.selridex.feature.upgrade.parent.UpgradeParentActivity

/**
 * Single entry point for supplying the dependencies of UpgradeParentActivity.
 */
interface UpgradeParentInjector {
    fun inject(upgradeParentActivity: UpgradeParentActivity)
}
