package com.selridex.app.model.business

/**
 * The locations one location search found, in the order the server gave them.
 */
data class FirstGroupLocationResult(val firstGroupLocations: List<FirstGroupLocation>)
