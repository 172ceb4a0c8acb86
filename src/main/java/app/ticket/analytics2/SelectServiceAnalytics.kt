/*
 * Declares the service-selection click events; trackScreenView comes from the inherited
 * AnalyticsScreen contract and is implemented alongside these.
 */
package app.ticket.analytics2

import app.analytics.factory.AnalyticsScreen

interface SelectServiceAnalytics : AnalyticsScreen {
    fun trackServiceInfoClicked()
    fun trackServiceClicked()
    fun trackShowLaterServicesClicked()
    fun trackAlreadyDepartedClicked()
    fun trackShowEarlierServicesClicked()
    fun trackServiceMessageClicked()
}
