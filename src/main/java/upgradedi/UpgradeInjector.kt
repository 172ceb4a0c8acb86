package upgradedi

import com.selridex.feature.upgrade.mvp.UpgradeFragment
import dagger.Subcomponent

/** Dagger subcomponent that fills UpgradeFragment's injected members from UpgradeModule. */
@Subcomponent(modules = [UpgradeModule::class])
interface UpgradeInjector {
    fun inject(fragment: UpgradeFragment)
}
