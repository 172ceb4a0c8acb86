/*
 * Mutable origin and destination pair that Gson reads and writes under the matching JSON keys.
 */
package com.selridex.app.model.search

import com.selridex.app.model.business.FirstGroupLocation
import com.google.gson.annotations.SerializedName as JsonKey

class LastTicketSearch(
        @JsonKey("origin")
        var origin: FirstGroupLocation,

        @JsonKey("destination")
        var destination: FirstGroupLocation)
