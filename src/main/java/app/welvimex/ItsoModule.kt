/*
 * Dagger module providing the instance from ITSOFramework.getInstance() as IITSOFramework and
 * building an ItsoPresenterImpl from it plus the crash reporter. Neither provider is scoped, so
 * each injection calls it again and gets a new presenter.
 */
package app.welvimex

import dagger.Module
import dagger.Provides
import com.ixmeto.rtd.enabler.IITSOFramework
import com.ixmeto.rtd.enabler.ITSOFramework
import itso.Dialogs
import itso.ItsoPresenter
import itso.ItsoPresenterImpl
import app.analytics.Logger2 as CrashReporter

@Module
class ItsoModule(private val fragment: Dialogs) {

    @Provides
    fun getItsoFramework(): IITSOFramework {
        return ITSOFramework.getInstance()
    }

    @Provides
    fun createItsoPresenter(mITSOFramework : IITSOFramework,
                            crashReporter: CrashReporter): ItsoPresenter {
        return ItsoPresenterImpl(mITSOFramework, crashReporter)
    }
}
