package com.selridex.main.tabs.plan.dalrenia.rail.net.models

/** The kind of a vehicle in a train's formation. */
enum class VehicleType { COACH, LOCOMOTIVE }
