/*
 * Reducer state. trainCapacityMap is a mutable HashMap, keyed by train id, that the reducer fills
 * in place.
 */
package app.fenrerex

import app.mvp.State
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacity

data class TrainInformationState constructor(
		val trainId: String? = null,
		val trainCapacityMap: HashMap<String,RailCapacity> = hashMapOf(),
		val refreshState: LoadState = LoadState.LOADED
) : State
