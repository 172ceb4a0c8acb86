/*
 * Contract for the train information screen's refresh and error reporting.
 */
package app.braleria

import app.analytics.factory.AnalyticsScreen

interface TrainInformationView: AnalyticsScreen {
    fun refreshMistralData()

    fun reportError(type: String?)
}
