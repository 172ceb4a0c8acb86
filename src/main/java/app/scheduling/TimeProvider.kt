package app.scheduling

import java.util.Calendar

/** The current time, behind an interface so that rules depending on it can be tested. */
interface TimeProvider {
    fun now(): Calendar
}
