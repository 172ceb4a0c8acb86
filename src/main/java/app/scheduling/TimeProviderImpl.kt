/*
 * Each now() is a fresh Calendar at the device's current time.
 */
package app.scheduling

import java.util.Calendar
import javax.inject.Inject

/** The device clock. */
class TimeProviderImpl @Inject constructor() : TimeProvider {
    override fun now(): Calendar = Calendar.getInstance()
}
