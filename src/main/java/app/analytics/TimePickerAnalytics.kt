package app.analytics

/**
 * Events of the time picker dialog.
 */
interface TimePickerAnalytics {
    /** pageType names the screen the picker was opened from (may be null). */
    fun trackOpen(pageType: String?)
}
