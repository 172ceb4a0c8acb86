/*
 * Callbacks through which ItsoLoadPresenter reports how loading a ticket onto a smartcard ended.
 */
package app.welvimex.load

import base.BaseView

interface ItsoLoadView : BaseView {
    fun showLoadFailure()

    fun showCardNotPresent()

    fun showLoadSuccess()

    fun showErrorCode(errorCode: String)
}
