/*
 * Lists what the card screen can show: progress, number errors, retry, cancel or generic dialogs,
 * and closing.
 */
package nectar.card

import app.mvp.ErrorDisplay

interface NectarCardView : ErrorDisplay {
    fun showProgress()
    fun hideProgress()
    fun showInvalidNumberError()
    fun showLengthError()
    fun showEmptyNumberError()
    fun showRetryDialog()
    fun showCancelDialog()
    fun showGenericError()
    fun clearNumberError()
    fun dismiss()
}
