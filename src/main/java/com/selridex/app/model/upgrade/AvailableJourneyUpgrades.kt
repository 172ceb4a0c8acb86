package com.selridex.app.model.upgrade

import com.selridex.app.model.selvodor.OriginalSearch
import com.selridex.app.model.selvodor.TicketService
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The better classes a booked journey can move to, per direction. */
class AvailableJourneyUpgrades : Serializable {
    @SerializedName("outward") var outwardJourney: JourneyUpgrade? = null
    @SerializedName("return") var returnJourney: JourneyUpgrade? = null
    /** The search the booking was made from, which a change of journey starts again from. */
    @SerializedName("original-search") var originalSearch: OriginalSearch? = null

    fun hasUpgrades(): Boolean = outwardJourney?.hasUpgrades() == true || returnJourney?.hasUpgrades() == true

    /** The upgrade fares of one direction's service. */
    class JourneyUpgrade : Serializable {
        @SerializedName("standard-premium") var standardPremium: UpgradeableFare? = null
        @SerializedName("first-class") var firstClass: UpgradeableFare? = null
        @SerializedName("ticket-service") var ticketService: TicketService? = null

        fun hasUpgrades(): Boolean = standardPremium != null || firstClass != null
    }
}
