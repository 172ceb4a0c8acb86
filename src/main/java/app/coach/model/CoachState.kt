/*
 * Holds one coach's display values, all nullable and null by default; only the code and image can
 * be reassigned after construction.
 */
package app.coach.model

import com.selridex.app.provider.model.FareClassType

data class CoachState(
    var coachCode: String? = null,
    var coachImage: Int? = null,
    val overlayText: String? = null,
    val overlayTextColour: Int? = null,
    val overlayImageTop: Int? = null,
    val overlayImageBottom: Int? = null,
    val coachClass: FareClassType? = null
)
