package util

import android.content.Context
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationData
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationInfo

/**
 * A canned reservation answer for trying the bike space screen without the server: made ("Y"), or
 * refused for lack of bike spaces.
 */
object MockedReservations {
    fun mockReservationData(context: Context, successful: Boolean): MakeReservationData =
        MakeReservationData(
            MakeReservationInfo(
                reservationMade = successful,
                successStatus = if (successful) "Y" else "N",
                bicycleReservationNotAvailable = if (successful) "N" else "Y"
            ),
            null
        )
}
