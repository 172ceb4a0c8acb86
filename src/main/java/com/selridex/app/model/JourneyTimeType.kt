package com.selridex.app.model

/** Whether a searched time is when the train leaves or when it arrives. */
enum class JourneyTimeType { LEAVING, ARRIVING }
