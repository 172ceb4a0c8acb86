package app.refund.base

import app.mvp.ErrorDisplay

/**
 * View layer required for a presenter extending from [RefundBasePresenter]
 */
interface RefundView : ErrorDisplay {

    /**
     * Set to true when the begin-refund request is subscribed and to false once it finishes,
     * either way.
     */
    fun setLoading(loading: Boolean)
}
