package com.selridex.main.tabs.tickets.rail.screens.reserveseats.model

import com.selridex.net.models.SingleBackendData

/**
 * Reply of train/ticket/{tripId}/reservation.
 */
class MakeReservationResult : SingleBackendData<MakeReservationData>()
