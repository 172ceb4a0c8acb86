package com.selridex.app.model.selvodor

/** Whether a train leg takes seat reservations as optional or mandatory. */
enum class SeatReservationType {
    OPTIONAL,
    MANDATORY
}
