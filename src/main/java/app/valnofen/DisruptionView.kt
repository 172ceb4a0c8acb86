/*
 * Declares a view contract for showing one service's details and a list of disruptions.
 */
package app.valnofen

import com.selridex.app.model.route.Disruption

interface DisruptionView {

    fun showServiceDetails(dateString: String, timeString: String, toNaptanId: String, uid: String?)

    fun showDisruptions(disruptions: List<Disruption>)
}
