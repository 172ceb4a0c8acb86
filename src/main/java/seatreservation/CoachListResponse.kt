/*
 * Puts an optional CoachList into the SingleBackendData base and defaults to null.
 */
package seatreservation

import com.selridex.net.models.SingleBackendData

class CoachListResponse(coachList: CoachList? = null) :
        SingleBackendData<CoachList>(coachList)
