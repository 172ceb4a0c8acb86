package com.selridex.app.model

/**
 * Whether a searched time is when the train leaves or when it arrives; title is the text the
 * search request's time-type fields carry.
 */
enum class JourneyTimeType {
    LEAVING, ARRIVING;

    val title: String
        get() = name
}
