package com.selridex.main.tabs.tickets.rail.selvodor.net.model

import com.google.gson.annotations.SerializedName as JsonKey

class ServicesNotificationsRequest private constructor(@field:JsonKey("ids")
                                                       val ids: List<String>) {

    companion object {
        private const val ID_NONE = "none"

        /**
         * Creates a request for services notifications.
         * All combinations of the route are provided, with [ID_NONE] standing in for a missing origin or destination.
         */
        @JvmStatic
        fun create(original: String, destination: String): ServicesNotificationsRequest {
            // For "A" and "B" the list is "A-B", "A-none", "none-B", "none", in that order. This
            // asks for notifications on the full route, on either end alone, and on neither end.
            val routeWithDest = "$original-$destination"
            val routeWithNoDest = "$original-$ID_NONE" //origin only
            val routeWithNoOrigin = "$ID_NONE-$destination" //destination only
            val routeWithNoDestOrOrigin = ID_NONE//no origin and no destination

            return ServicesNotificationsRequest(listOf(routeWithDest, routeWithNoDest, routeWithNoOrigin, routeWithNoDestOrOrigin))
        }
    }
}
