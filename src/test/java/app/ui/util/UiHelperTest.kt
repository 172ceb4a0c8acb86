/*
 * Checks which failure text UiHelper.getReservationFailureMessage picks from a
 * MakeReservationInfo's flags, compared with the app's string resources in a Robolectric context.
 */
package app.ui.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UiHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun reservationFailureMessageFollowsFlagPriorityOnlyWhenNotSuccessful() {
        // With both the seat and the sleeper flag set, the seat message is expected, so the seat
        // flag ranks ahead of the sleeper flag.
        val failed = MakeReservationInfo(successStatus = "N", seatNotAvailable = "Y", sleeperNotAvailable = "Y")
        assertEquals(context.getString(R.string.your_seat_information), UiHelper.getReservationFailureMessage(context, failed))

        val lastFlag = MakeReservationInfo(successStatus = "N", returnBeforeOutward = "Y")
        assertEquals(context.getString(R.string.return_before_outward), UiHelper.getReservationFailureMessage(context, lastFlag))

        // A success status of Y beats any failure flag, and a null info falls back to the same
        // text, the unknown-error string.
        val notFailed = MakeReservationInfo(successStatus = "Y", seatNotAvailable = "Y")
        assertEquals(context.getString(R.string.unknown_error), UiHelper.getReservationFailureMessage(context, notFailed))
        assertEquals(context.getString(R.string.unknown_error), UiHelper.getReservationFailureMessage(context, null))
    }
}
