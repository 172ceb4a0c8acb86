/*
 * Both checks compare epoch milliseconds, so time zones don't matter; equal instants make each
 * return false.
 */
package dates

import java.util.Calendar

/**
 * Orders two calendars by their instant.
 */
object DateComparator {
    @JvmStatic
    fun isBefore(date: Calendar, other: Calendar): Boolean = date.timeInMillis < other.timeInMillis

    @JvmStatic
    fun isAfter(date: Calendar, other: Calendar): Boolean = date.timeInMillis > other.timeInMillis
}
