/*
 * Declares the analytics callbacks the calling points screen reports, on top of the screen-level
 * analytics it inherits.
 */
package app.di.analytics

import app.analytics.factory.AnalyticsScreen

interface MistralCallingPointsListener: AnalyticsScreen {
    fun viewFacilities()
    fun reportError(message: String?)
    fun refreshData()
    fun onDataLoaded()
    fun onTrainTapped()
}
