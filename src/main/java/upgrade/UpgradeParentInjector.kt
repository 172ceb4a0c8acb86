/*
 * Dagger subcomponent that uses UpgradeParentHolder to inject an UpgradeParentActivity.
 */
package upgrade

import com.selridex.feature.upgrade.parent.UpgradeParentActivity
import dagger.Subcomponent

@Subcomponent(modules = [UpgradeParentHolder::class])
interface UpgradeParentInjector {
    fun inject(upgradeParentActivity: UpgradeParentActivity)
}
