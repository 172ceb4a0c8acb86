package app.ui.util

/** Journey durations worded for the screen reader. */
object DurationAccessibility {

    /** e.g. 125 minutes → "2 hours 5 minutes". */
    fun describeDuration(minutes: Long): String = DelayFormatter.formatDelayLong(minutes)
}
