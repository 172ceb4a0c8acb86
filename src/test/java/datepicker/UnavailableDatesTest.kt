/*
 * Checks the date picker's unavailable-day rules: a listed date blocks its whole day, a fixed date
 * carries its own message, and a weekday count marks days beyond a window as unconfirmed.
 * Calendars come from two helpers, one for a fixed day and one relative to now.
 */
package datepicker

import com.selridex.app.model.UnavailableDatesData
import com.selridex.app.provider.model.UnconfirmedTimeTableSearchFixedDates
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The date picker's checks for days the timetable can't be booked on yet. */
class UnavailableDatesTest {

    /**
     * Takes a 1-based month and passes month - 1 to Calendar; clear() zeroes every other field
     * before the day is set to hour:30.
     */
    private fun day(year: Int, month: Int, day: Int, hour: Int = 10) =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day, hour, 30) }

    /**
     * Keeps the current time of day and shifts only the date.
     */
    private fun daysFromNow(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }

    @Test
    fun aListedUnavailableDateBlocksThatWholeDayOnly() {
        val data = UnavailableDatesData(unavailableDates = listOf("2030-01-02T00:00:00"))

        // 23:30 on the listed day is still blocked, so the whole day is matched, not just
        // midnight.
        assertTrue(data.isDateUnavailable(day(2030, 1, 2, hour = 23)))
        assertFalse(data.isDateUnavailable(day(2030, 1, 3)))
        // A null receiver reports the day as available.
        assertFalse((null as UnavailableDatesData?).isDateUnavailable(day(2030, 1, 2)))
    }

    @Test
    fun aFixedDateGivesItsMessageForThatDay() {
        val fixed = UnconfirmedTimeTableSearchFixedDates().apply {
            add(UnconfirmedTimeTableSearchFixedDates.FixedDate("2030-12-25", "No trains on Christmas Day"))
        }

        assertEquals("No trains on Christmas Day", fixed.findFixedDateMessage(day(2030, 12, 25)))
        assertNull(fixed.findFixedDateMessage(day(2030, 12, 26)))
    }

    @Test
    fun daysBeyondTheSearchWindowInWeeksAreUnconfirmed() {
        // With 2, a day 15 days ahead matches and a day 13 days ahead does not.
        assertTrue(2.matchesDayOfWeek(daysFromNow(15)))
        assertFalse(2.matchesDayOfWeek(daysFromNow(13)))
    }
}
