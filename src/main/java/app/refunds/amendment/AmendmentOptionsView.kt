/*
 * Presenter contract typed on AmendmentOptionsListener, taking the screen's user actions: option
 * selection, retry, loading visibility, and support or help taps.
 */
package app.refunds.amendment

import app.mvp.Presenter
import app.refunds.model.AmendmentOption

interface AmendmentOptionsView : Presenter<AmendmentOptionsListener> {
    fun onAmendmentSelected(option: AmendmentOption)
    fun onRetry()
    fun setLoadingVisible(isVisible: Boolean = false)
    fun onVisitSupportClicked(isRefund: Boolean = false)
    fun onNeedHelpClicked()
}
