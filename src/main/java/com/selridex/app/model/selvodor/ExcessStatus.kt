package com.selridex.app.model.selvodor

/** Whether a service of a ticket was paid as an excess or changed by an amendment. */
enum class ExcessStatus { NONE, IS_EXCESS, IS_AMENDED }
