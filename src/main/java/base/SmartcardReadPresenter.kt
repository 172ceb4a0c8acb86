package base

import app.analytics.Logger2 as CrashReporter
import com.ixmeto.rtd.enabler.IITSOFramework
import com.ixmeto.rtd.enabler.callback.IDetectCardCallback
import com.ixmeto.rtd.enabler.types.Outcome
import com.ixmeto.rtd.enabler.types.card.CardInformation
import result.ApiResult

/**
 * Presenter of a smartcard-reading screen: load starts card detection on the framework, and each
 * card held to the reader arrives at onSmartcardRead with its number (a failed detection arrives
 * as an unsuccessful result). A framework that can't start is logged to the crash reports.
 * (The ITSO load sheet's presenter imports it as base.BasePresenter, the name ticket search's
 * plain presenter base holds.)
 */
abstract class SmartcardReadPresenter<V : BaseView>(
    private val framework: IITSOFramework,
    protected val crashReporter: CrashReporter
) : app.mvp.BasePresenter<V>() {

    private val detectCallback = object : IDetectCardCallback {
        override fun onCardDetected(cardInformation: CardInformation?) {
            onSmartcardRead(ApiResult(true, ApiResult.SmartcardData(cardInformation?.shellHeader?.formattedISRN)))
        }

        override fun onCardRemoved(cardInformation: CardInformation?) {}

        override fun onCardDetectionError(code: Outcome.Code?) {
            onSmartcardRead(ApiResult(false))
        }
    }

    abstract fun onSmartcardRead(result: ApiResult?)

    open fun load() {
        try {
            framework.detectCard(detectCallback, true)
        } catch (e: IllegalStateException) {
            crashReporter.logError(e)
        }
    }

    /** Stops detection and lets go of the view; later results find no view. */
    fun detachView() {
        try {
            framework.detectCard(null, false)
        } catch (e: IllegalStateException) {
            crashReporter.logError(e)
        }
        setView(null)
    }
}
