package app.selvodor.ralrilin

import app.mvp.Presenter

/**
 * Handle Init before any other intent or before calling getReasonDescription.
 */
interface RalriLinContract: Presenter<RalriLinScreen> {
    fun handleIntent(intent: RalriLinIntent)
    fun getReasonDescription(): String
}
