package app.refunds.selvodor

import app.mvp.Presenter

/**
 * This is the presenter contract; the screen forwards every user action through handleIntent.
 */
interface RefundSelvoDorView : Presenter<RefundSelvoDorViewState> {

    fun handleIntent(intent: RefundSelvoDorIntent)
}
