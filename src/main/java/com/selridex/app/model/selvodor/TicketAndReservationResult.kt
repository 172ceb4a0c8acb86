package com.selridex.app.model.selvodor

import com.selridex.net.models.SingleBackendData

/** Reply of train/ticketandreservation and its upgrade form. */
class TicketAndReservationResult : SingleBackendData<TicketAndReservationData>() {
    /** The first error's description, shown with its error code. */
    val errorMessage: String? get() = errors.firstOrNull()?.errorDesc
}
