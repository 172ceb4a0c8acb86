package itso

import app.analytics.Logger2 as CrashReporter
import com.ixmeto.rtd.enabler.IITSOFramework
import com.ixmeto.rtd.enabler.callback.IDetectCardCallback

/**
 * Asks the framework to report card detection to the callback (cards already present too); a
 * failure to start is logged to the crash reports.
 */
class ItsoPresenterImpl(
    private val framework: IITSOFramework,
    private val crashReporter: CrashReporter
) : ItsoPresenter {

    override fun startDetection(callback: IDetectCardCallback) {
        try {
            framework.detectCard(callback, true)
        } catch (e: IllegalStateException) {
            crashReporter.logError(e)
        }
    }

    override fun stopDetection() {
        try {
            framework.detectCard(null, false)
        } catch (e: IllegalStateException) {
            crashReporter.logError(e)
        }
    }
}
