package upgradedi

import com.selridex.feature.upgrade.mvp.UpgradeFragment
import contract.UpgradeView
import dagger.Module
import dagger.Provides
import selvodor.upgrade.UpgradePresenter
import selvodor.upgrade.UpgradePresenterImpl

/**
 * The upgrade screen's bindings: its host activity as the flow controller and the presenter.
 */
@Module
class UpgradeModule(private val fragment: UpgradeFragment) {

    /** The fragment must be hosted by UpgradeParentActivity, or the cast throws. */
    @Provides
    fun provideController(): UpgradeView = fragment.activity as UpgradeView

    @Provides
    fun providePresenter(presenter: UpgradePresenterImpl): UpgradePresenter = presenter
}
