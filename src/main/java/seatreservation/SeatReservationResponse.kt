/*
 * Puts an optional SeatReservationData into the SingleBackendData base and defaults to null.
 */
package seatreservation

import com.selridex.net.models.SingleBackendData

class SeatReservationResponse(seatReservationData: SeatReservationData? = null) :
        SingleBackendData<SeatReservationData>(seatReservationData)
