package com.selridex.app.model.selvodor

/** A class of travel in which a service still has tickets. */
enum class TicketAvailabilityType { STANDARD, STANDARD_PREMIUM, FIRST_CLASS }
