/*
 * Dagger module for the upgrade parent activity, built with that activity instance.
 */
package upgrade

import com.selridex.feature.upgrade.parent.UpgradeParentActivity
import dagger.Module

@Module
class UpgradeParentHolder(private val activity: UpgradeParentActivity)
