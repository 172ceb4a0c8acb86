package com.selridex.app.model

/**
 * Whether a searched time is when the train leaves or when it arrives; title is the text a search
 * carries as its time type.
 */
enum class JourneyTimeType(val title: String) { LEAVING("Leaving"), ARRIVING("Arriving") }
