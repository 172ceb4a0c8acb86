package com.selridex.feature.ralrilin.parent

/**
 * The change-of-journey flow's host (RalriLinActivity) as its screens drive it: the progress
 * overlay and leaving the flow.
 */
interface ChangeOfJourneyController {
    fun showProgress(show: Boolean)

    /** Leaves the change-of-journey flow with RESULT_CANCELED. */
    fun cancel()
}
