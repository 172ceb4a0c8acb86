package com.selridex.app.provider.model

import com.google.gson.annotations.SerializedName

/**
 * Days whose timetable is not yet confirmed, each with the message shown when it is picked, as
 * remote configuration serves them (a JSON array).
 */
class UnconfirmedTimeTableSearchFixedDates : ArrayList<UnconfirmedTimeTableSearchFixedDates.FixedDate>() {

    data class FixedDate(
        @SerializedName("date") val date: String?,
        @SerializedName("message") val message: String?
    )
}
